package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.taglib.ContextTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
public class ContextTagWrapper
 
  implements Tag
{
  //-------------------------------------
  protected ContextTag mWrapped = _createWrapped();

  //-------------------------------------
  PageContext mPageContext_;
  /**
   * Maps a slot number to the raw attribute text of each String-valued attribute. The numbers must
   * match the cases in evaluateExpressions: 0 id, 1 var, 2 scope, 3 type. The map stays null until
   * a setter stores something.
   */
  HashMap mIdToValue;

  //-------------------------------------
  /**
   * Constructs a new ContextTagWrapper object.
   */
  public ContextTagWrapper()
  {
    super();
  }

  //-------------------------------------
  /**
   * Creates the wrapped object.
   */
  protected ContextTag _createWrapped()
  {
    // This runs from the field initializer, so an override runs before the subclass's own fields
    // are initialized.
    return new ContextTag();
  }

  //-------------------------------------
  // implementing Tag

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doEndTag()
   */
  public int doEndTag() 
    throws JspException 
  {
    return mWrapped.doEndTag();
  }

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#doStartTag()
   */
  public int doStartTag() 
    throws JspException 
  {
    // Stored expressions are evaluated before the wrapped tag starts, because only now is the page
    // context available to resolve them.
    evaluateExpressions();
    return mWrapped.doStartTag();
  }

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#getParent()
   */
  public Tag getParent()
  {
    return mWrapped.getParent();
  }

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#release()
   */
  public void release()
  {
    // Dropping the stored expressions stops a reused handler from carrying attribute text into its
    // next use.
    initWrapper();
    mWrapped.release();
  }

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
   */
  public void setPageContext(PageContext pageContext)
  {
    mPageContext_ = pageContext;
    mWrapped.setPageContext(pageContext);
  }

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
   */
  public void setParent(Tag parent)
  {
    mWrapped.setParent(parent);
  }

  //-------------------------------------
  // properties

  //-------------------------------------
  // property: Id
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Id property.
   */
  public void setId(String pValue)
  {
    if ( mIdToValue == null ) {
      mIdToValue = new HashMap();
    } // end of if ()
    // A second call overwrites slot 0, so the last value set wins.
    mIdToValue.put(NumberTable.getInteger(0), pValue);
  }

  //-------------------------------------
  // property: Var
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Var property.
   */
  public void setVar(String pValue)
  {
    if ( mIdToValue == null ) {
      mIdToValue = new HashMap();
    } // end of if ()
    mIdToValue.put(NumberTable.getInteger(1), pValue);
  }

  //-------------------------------------
  // property: Scope
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Scope property.
   */
  public void setScope(String pValue)
  {
    if ( mIdToValue == null ) {
      mIdToValue = new HashMap();
    } // end of if ()
    mIdToValue.put(NumberTable.getInteger(2), pValue);
  }

  //-------------------------------------
  // property: Type
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Type property.
   */
  public void setType(Object pValue)
   
    throws JspException 
  {
    // A null or non-String value, such as a Class from a runtime expression, is coerced and handed
    // to the wrapped tag at once. Only String values are kept, to be evaluated to a Class later.
    if ( ! ( pValue instanceof String ) ) {
      mWrapped.setType((Class)ExpressionEvaluatorManager.coerce(pValue, Class.class));
    } else {
      if ( mIdToValue == null ) {
        mIdToValue = new HashMap();
      } // end of if ()
      mIdToValue.put(NumberTable.getInteger(3), pValue);
    } // end of if-else
  }

  //-------------------------------------
  // helper methods
  //-------------------------------------
  /**
   * Resets the state of this wrapper.
   */
  private void initWrapper()
  {
    mPageContext_ = null;
    mIdToValue = null;
  }

  //-------------------------------------
  /**
   * Evaluates any EL expressions associated with any of the bean
   * properties of the wrapped tag.
   *
   * @throws JspException
   */
  private void evaluateExpressions()
    throws JspException 
  {
    PageContext pc = mPageContext_;
    // No String attribute was set, so there is nothing to evaluate.
    if ( mIdToValue == null ) {
      return;
    } // end of if ()

    int idCur;
    // HashMap order is unspecified, so the wrapped setters may run in any order. Entries are never
    // removed here, so every doStartTag re-evaluates them until release.
    Iterator iterEntries = mIdToValue.entrySet().iterator();
    while (iterEntries.hasNext()) {
      Map.Entry entryCur = (Map.Entry)iterEntries.next();
      idCur = ((Integer)entryCur.getKey()).intValue();
      switch (idCur) 
      {
      case 0:
        mWrapped.setId((String)ExpressionEvaluatorManager.evaluate("id", (String)entryCur.getValue(), String.class, this, pc));
        break;

      case 1:
        mWrapped.setVar((String)ExpressionEvaluatorManager.evaluate("var", (String)entryCur.getValue(), String.class, this, pc));
        break;

      case 2:
        mWrapped.setScope((String)ExpressionEvaluatorManager.evaluate("scope", (String)entryCur.getValue(), String.class, this, pc));
        break;

      case 3:
        mWrapped.setType((Class)ExpressionEvaluatorManager.evaluate("type", (String)entryCur.getValue(), Class.class, this, pc));
        break;

      // Keys without a case are ignored.
      default:
        break;
      } // end of switch ()
    } // end of while ()
  }

}
