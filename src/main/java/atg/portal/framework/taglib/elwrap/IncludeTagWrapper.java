/*
 * Lets an IncludeTag take its context attribute as a string expression, which is resolved to a
 * PortalContext when the tag starts; all other Tag calls pass straight to the wrapped instance.
 * setContext parks the string in a map under key 0, and doStartTag evaluates it using the page
 * context stored by setPageContext, so that call must come first.
 */
package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.taglib.IncludeTag;
import atg.portal.servlet.PortalContext;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class IncludeTagWrapper implements Tag {
  //-------------------------------------
  public IncludeTagWrapper(){
    super();
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  protected IncludeTag mWrapped;
  protected IncludeTag _createWrapped()
  { return  new IncludeTag();}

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
    // Evaluation comes before delegation, so the wrapped tag already holds the resolved context
    // when its own doStartTag runs.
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
    // Once the map is reset, a reused wrapper has no pending expression; a context that was set
    // directly by coercion lives only in the wrapped tag.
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
  public  void setContext(Object pValue)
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
      // Any non-string value, such as a PortalContext object, skips the map and is coerced
      // immediately.
      mWrapped.setContext((PortalContext) ExpressionEvaluatorManager.coerce(pValue, PortalContext.class));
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
          // Example: setContext("${ctx}") stores the text, which is evaluated here as attribute
          // "context", and the resulting PortalContext is passed to the wrapped tag.
          mWrapped.setContext((PortalContext)ExpressionEvaluatorManager.evaluate("context", (String)entryCur.getValue(), PortalContext.class, this, pc));
          break;
      }
    }
  }

}
