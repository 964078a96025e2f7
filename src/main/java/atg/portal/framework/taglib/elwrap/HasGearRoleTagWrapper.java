package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.taglib.HasGearRoleTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
public class HasGearRoleTagWrapper
 
  implements IterationTag, Serializable
{
  //-------------------------------------
  protected HasGearRoleTag mWrapped = _createWrapped();

  //-------------------------------------
  PageContext mPageContext_;
  /**
   * Maps a slot number to raw attribute text: 0 holds roles, 1 holds barrier. The numbers must
   * match the cases in evaluateExpressions. The map stays null until a setter stores something.
   */
  HashMap mIdToValue;

  //-------------------------------------
  /**
   * Constructs a new HasGearRoleTagWrapper object.
   */
  public HasGearRoleTagWrapper()
  {
    super();
  }

  //-------------------------------------
  /**
   * Creates the wrapped object.
   */
  protected HasGearRoleTag _createWrapped()
  {
    // This runs from the field initializer, so an override runs before the subclass's own fields
    // are initialized.
    return new HasGearRoleTag();
  }

  //-------------------------------------
  // implementing IterationTag

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
   */
  public int doAfterBody() 
    throws JspException 
  {
    return mWrapped.doAfterBody();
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
    // Roles and barrier must be resolved before the wrapped tag makes its start decision.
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
    // Dropping the stored expressions stops a reused handler from re-evaluating stale attribute
    // text.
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
  // property: Roles
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Roles property.
   */
  public void setRoles(String pValue)
  {
    if ( mIdToValue == null ) {
      mIdToValue = new HashMap();
    } // end of if ()
    // A second call overwrites slot 0, so the last value set wins.
    mIdToValue.put(NumberTable.getInteger(0), pValue);
  }

  //-------------------------------------
  // property: Barrier
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Barrier property.
   */
  public void setBarrier(Object pValue)
   
    throws JspException 
  {
    // A null or non-String value, such as a Boolean, is coerced to Boolean and set at once. A
    // String such as "false" or an expression is kept under slot 1 and evaluated to Boolean at
    // start.
    if ( ! ( pValue instanceof String ) ) {
      mWrapped.setBarrier((Boolean)ExpressionEvaluatorManager.coerce(pValue, Boolean.class));
    } else {
      if ( mIdToValue == null ) {
        mIdToValue = new HashMap();
      } // end of if ()
      mIdToValue.put(NumberTable.getInteger(1), pValue);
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
    Iterator iterEntries = mIdToValue.entrySet().iterator();
    // HashMap order is unspecified, so roles and barrier may be set in either order. Entries
    // persist until release.
    while (iterEntries.hasNext()) {
      Map.Entry entryCur = (Map.Entry)iterEntries.next();
      idCur = ((Integer)entryCur.getKey()).intValue();
      switch (idCur) 
      {
      case 0:
        mWrapped.setRoles((String)ExpressionEvaluatorManager.evaluate("roles", (String)entryCur.getValue(), String.class, this, pc));
        break;

      case 1:
        mWrapped.setBarrier((Boolean)ExpressionEvaluatorManager.evaluate("barrier", (String)entryCur.getValue(), Boolean.class, this, pc));
        break;

      default:
        break;
      } // end of switch ()
    } // end of while ()
  }

}
