package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.taglib.EncodeURLTag;
import atg.portal.servlet.GearContext;
import atg.portal.servlet.PortalContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
public class EncodeURLTagWrapper
 
  implements Tag
{
  //-------------------------------------
  protected EncodeURLTag mWrapped = _createWrapped();

  //-------------------------------------
  PageContext mPageContext_;
  /**
   * Maps a slot number to the raw attribute text of each String-valued attribute. The numbers must
   * match the cases in evaluateExpressions: 0 id, 1 var, 2 scope, 3 url, 4 portalContext, 5
   * gearContext, 6 context. The map stays null until a setter stores something.
   */
  HashMap mIdToValue;

  //-------------------------------------
  /**
   * Constructs a new EncodeURLTagWrapper object.
   */
  public EncodeURLTagWrapper()
  {
    super();
  }

  //-------------------------------------
  /**
   * Creates the wrapped object.
   */
  protected EncodeURLTag _createWrapped()
  {
    // This runs from the field initializer, so an override runs before the subclass's own fields
    // are initialized.
    return new EncodeURLTag();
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
  // property: Url
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Url property.
   */
  public void setUrl(String pValue)
  {
    if ( mIdToValue == null ) {
      mIdToValue = new HashMap();
    } // end of if ()
    mIdToValue.put(NumberTable.getInteger(3), pValue);
  }

  //-------------------------------------
  // property: PortalContext
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean PortalContext property.
   */
  public void setPortalContext(Object pValue)
   
    throws JspException 
  {
    // A null or non-String value is coerced to PortalContext and set immediately. A String is kept
    // under slot 4 and evaluated at start.
    if ( ! ( pValue instanceof String ) ) {
      mWrapped.setPortalContext((PortalContext)ExpressionEvaluatorManager.coerce(pValue, PortalContext.class));
    } else {
      if ( mIdToValue == null ) {
        mIdToValue = new HashMap();
      } // end of if ()
      mIdToValue.put(NumberTable.getInteger(4), pValue);
    } // end of if-else
  }

  //-------------------------------------
  // property: GearContext
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean GearContext property.
   */
  public void setGearContext(Object pValue)
   
    throws JspException 
  {
    // The same split as above, but coercing to GearContext and using slot 5.
    if ( ! ( pValue instanceof String ) ) {
      mWrapped.setGearContext((GearContext)ExpressionEvaluatorManager.coerce(pValue, GearContext.class));
    } else {
      if ( mIdToValue == null ) {
        mIdToValue = new HashMap();
      } // end of if ()
      mIdToValue.put(NumberTable.getInteger(5), pValue);
    } // end of if-else
  }

  //-------------------------------------
  // property: Context
  //-------------------------------------
  /**
   * Sets the value of the wrapped bean Context property.
   */
  public void setContext(Object pValue)
   
    throws JspException 
  {
    // This property also takes a PortalContext but is separate from portalContext. It uses slot 6,
    // so the two must not share a slot.
    if ( ! ( pValue instanceof String ) ) {
      mWrapped.setContext((PortalContext)ExpressionEvaluatorManager.coerce(pValue, PortalContext.class));
    } else {
      if ( mIdToValue == null ) {
        mIdToValue = new HashMap();
      } // end of if ()
      mIdToValue.put(NumberTable.getInteger(6), pValue);
    } // end of if-else
  }

  //-------------------------------------
  public void addParameter(String pName, String pValue) {
    // Parameters go straight to the wrapped tag without EL evaluation, and initWrapper does not
    // touch them.
    mWrapped.addParameter(pName, pValue);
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
    // HashMap order is unspecified, so the wrapped setters may run in any order. Entries persist,
    // so every doStartTag re-evaluates them until release.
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
        mWrapped.setUrl((String)ExpressionEvaluatorManager.evaluate("url", (String)entryCur.getValue(), String.class, this, pc));
        break;

      case 4:
        // Slot 4 resolves to the same type as slot 6 but sets a different property.
        mWrapped.setPortalContext((PortalContext)ExpressionEvaluatorManager.evaluate("portalContext", (String)entryCur.getValue(), PortalContext.class, this, pc));
        break;

      case 5:
        mWrapped.setGearContext((GearContext)ExpressionEvaluatorManager.evaluate("gearContext", (String)entryCur.getValue(), GearContext.class, this, pc));
        break;

      case 6:
        mWrapped.setContext((PortalContext)ExpressionEvaluatorManager.evaluate("context", (String)entryCur.getValue(), PortalContext.class, this, pc));
        break;

      // Keys without a case are ignored.
      default:
        break;
      } // end of switch ()
    } // end of while ()
  }

}
