/*
 * Lets a HasRoleTag take its roles and barrier attributes as expressions. String values are held
 * in a map keyed by attribute index until doStartTag, which evaluates each one against the page
 * context and hands the typed result to the wrapped tag. The other lifecycle calls go straight to
 * the wrapped instance. The container must call setPageContext before doStartTag, because
 * evaluation reads the stored context.
 */
package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.taglib.HasRoleTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class HasRoleTagWrapper implements IterationTag, Serializable{
  //-------------------------------------
  public HasRoleTagWrapper(){
    super();
    // The wrapped tag is created once per wrapper and kept across release cycles; a subclass can
    // override _createWrapped to supply another HasRoleTag.
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  protected HasRoleTag mWrapped;
  protected HasRoleTag _createWrapped()
  { return  new HasRoleTag();}

  //-------------------------------------
  public  int doAfterBody()
    throws JspException
  {
    return mWrapped.doAfterBody();
  }

  //-------------------------------------
  public  int doEndTag()
    throws JspException
  {
    return mWrapped.doEndTag();
  }

  //-------------------------------------
  public  int doStartTag()
    throws JspException
  {
    // Expressions are resolved here rather than in the setters, so they see the page state at the
    // moment the tag starts.
    evaluateExpressions();
    return mWrapped.doStartTag();
  }

  //-------------------------------------
  public  Tag getParent()
  {
    return mWrapped.getParent();
  }

  //-------------------------------------
  public  void  release()
  {
    // The map is cleared before the wrapped tag is released, so a reused wrapper does not
    // re-evaluate attributes from its previous use.
    initWrapper();
    mWrapped.release();
  }

  //-------------------------------------
  public  void setPageContext(PageContext pageContext)
  {
    mPageContext_ = pageContext;
    mWrapped.setPageContext(pageContext);
  }

  //-------------------------------------
  PageContext mPageContext_;

  //-------------------------------------
  public  void setParent(Tag parent)
  {
    mWrapped.setParent(parent);
  }

  //-------------------------------------
  HashMap mIdToValue;

  //-------------------------------------
  public  void setRoles(java.lang.String pValue)
  {
    if(mIdToValue == null)
      mIdToValue = new HashMap();
    // Key 0 marks the roles attribute, and a second call replaces the earlier expression.
    mIdToValue.put(NumberTable.getInteger(0), pValue);
  }

  //-------------------------------------
  public  void setBarrier(Object pValue)
    throws JspException
  {
    if(pValue instanceof String)
    {
      if(mIdToValue == null)
        mIdToValue = new HashMap();
      mIdToValue.put(NumberTable.getInteger(1), pValue);
    }
    else
    {
      // A non-string value is already an object, so it is coerced to Boolean at once and never
      // enters the map.
      mWrapped.setBarrier((Boolean) ExpressionEvaluatorManager.coerce(pValue, Boolean.class));
    }
  }

  //-------------------------------------
  private void initWrapper()
  {
    mPageContext_ = null;
    mIdToValue = null;
  }

  //-------------------------------------
  private void evaluateExpressions()
    throws JspException
  {
    PageContext pc = mPageContext_;
    if(mIdToValue == null)
      return;
    // HashMap iteration order is not fixed, so roles and barrier may be applied in either order.
    for(Iterator iterEntries = mIdToValue.entrySet().iterator(); iterEntries.hasNext();)
    {
      java.util.Map.Entry entryCur = (java.util.Map.Entry)iterEntries.next();
      int idCur =  ((Integer)entryCur.getKey()).intValue();
      switch(idCur)
      {
        case 0:
          mWrapped.setRoles((String)ExpressionEvaluatorManager.evaluate("roles", (String)entryCur.getValue(), String.class, this, pc));
          break;

        case 1:
          mWrapped.setBarrier((Boolean)ExpressionEvaluatorManager.evaluate("barrier", (String)entryCur.getValue(), Boolean.class, this, pc));
          break;
      }
    }
  }

}
