/*
 * Lets a RenderGearTitleTag, which is an iteration tag, take its gear attribute as a string
 * expression resolved to a Gear at tag start, while type is passed through unevaluated. String
 * gear values wait in a map under key 0 until doStartTag evaluates them with the page context
 * stored by setPageContext. Non-string values are coerced on the spot. Body, end, parent and
 * release calls are forwarded to the wrapped tag.
 */
package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.Gear;
import atg.portal.framework.taglib.RenderGearTitleTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class RenderGearTitleTagWrapper implements IterationTag, Serializable{
  //-------------------------------------
  public RenderGearTitleTagWrapper(){
    super();
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  protected RenderGearTitleTag mWrapped;
  protected RenderGearTitleTag _createWrapped()
  { return  new RenderGearTitleTag();}

  //-------------------------------------
  public  int doAfterBody()
    throws JspException
  {
    // Because doAfterBody is delegated, the wrapped tag decides whether its body is repeated.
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
    // This runs after setGear and setPageContext, and turns any stored gear expression into a Gear
    // before the wrapped tag starts.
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
  public  void setGear(Object pValue)
    throws JspException
  {
    if(pValue instanceof String)
    {
      if(mIdToValue == null)
        mIdToValue = new HashMap();
      mIdToValue.put(NumberTable.getInteger(0), pValue);
    }
    else
    {
      // Example: a Gear object is coerced here and stored directly on the wrapped tag, leaving the
      // map untouched.
      mWrapped.setGear((Gear) ExpressionEvaluatorManager.coerce(pValue, Gear.class));
    }
  }

  //-------------------------------------
  public  void setType(String pValue)
  {
    // This wrapper does not evaluate type; the value reaches the wrapped tag exactly as it was
    // passed in.
    mWrapped.setType(pValue);
  }

  //-------------------------------------
  private void initWrapper()
  {
    // Dropping the page context and the map here keeps a reused wrapper from carrying state over
    // from its previous use.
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
    for(Iterator iterEntries = mIdToValue.entrySet().iterator(); iterEntries.hasNext();)
    {
      java.util.Map.Entry entryCur = (java.util.Map.Entry)iterEntries.next();
      int idCur =  ((Integer)entryCur.getKey()).intValue();
      switch(idCur)
      {
        case 0:
          mWrapped.setGear((Gear)ExpressionEvaluatorManager.evaluate("gear", (String)entryCur.getValue(), Gear.class, this, pc));
          break;
      }
    }
  }

}
