/*
 * Wraps a RenderLayoutTag, an iteration tag that has no attributes exposed through this class, and
 * forwards each lifecycle call to it. The wrapper keeps the page context passed to setPageContext.
 * On release it clears that context and its map before releasing the wrapped instance.
 */
package atg.portal.framework.taglib.elwrap;

import atg.portal.framework.taglib.RenderLayoutTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

public class RenderLayoutTagWrapper implements IterationTag, Serializable{
  //-------------------------------------
  public RenderLayoutTagWrapper(){
    super();
    // The wrapped tag is built once in the constructor; a subclass may override _createWrapped to
    // substitute another RenderLayoutTag.
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  protected RenderLayoutTag mWrapped;
  protected RenderLayoutTag _createWrapped()
  { return  new RenderLayoutTag();}

  //-------------------------------------
  public  int doAfterBody()
    throws JspException
  {
    // The wrapped tag's return value decides whether the body is evaluated again.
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
    // Wrapper state is reset first and the wrapped tag second, which leaves both ready to be used
    // again by the container.
    initWrapper();
    mWrapped.release();
  }

  //-------------------------------------
  public  void setPageContext(PageContext pageContext)
  {
    mPageContext_ = pageContext;
    // The wrapper keeps its own reference for its evaluation step, and the wrapped tag receives
    // the same context so that both act on the same page.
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
    }
  }
}
