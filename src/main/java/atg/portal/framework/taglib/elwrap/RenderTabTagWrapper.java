/*
 * Lets a RenderTabTag, which is an iteration tag, take its page attribute as a string expression
 * resolved to a Page when the tag starts. setPage parks string values in a map under key 0, and
 * doStartTag evaluates them with the page context saved by setPageContext before the wrapped tag
 * starts. Other values are coerced immediately. getRenderTabTag exposes the wrapped instance
 * itself, so callers see its state, including any page already set.
 */
package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.Page;
import atg.portal.framework.taglib.RenderTabTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class RenderTabTagWrapper implements IterationTag, Serializable{
  //-------------------------------------
  public RenderTabTagWrapper(){
    super();
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  protected RenderTabTag mWrapped;
  public RenderTabTag getRenderTabTag() {
    // Returns the live wrapped object, not a copy, so changes made through it act on the same tag
    // this wrapper delegates to.
    return mWrapped;
  }

  protected RenderTabTag _createWrapped()
  { return  new RenderTabTag();}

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
    // Evaluation runs first, so a page given as an expression is already set when the wrapped
    // tag's doStartTag is called.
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
  public  void setPage(Object pValue)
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
      // Example: a Page object is coerced and set directly, while a string such as "${p}" is
      // deferred to doStartTag.
      mWrapped.setPage((Page) ExpressionEvaluatorManager.coerce(pValue, Page.class));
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
    for(Iterator iterEntries = mIdToValue.entrySet().iterator(); iterEntries.hasNext();)
    {
      java.util.Map.Entry entryCur = (java.util.Map.Entry)iterEntries.next();
      int idCur =  ((Integer)entryCur.getKey()).intValue();
      switch(idCur)
      {
        case 0:
          // The stored text is evaluated as attribute "page" with expected type Page, and the
          // result is passed to the wrapped tag.
          mWrapped.setPage((Page)ExpressionEvaluatorManager.evaluate("page", (String)entryCur.getValue(), Page.class, this, pc));
          break;
      }
    }
  }

}
