/*
 * Lets a ParamTag take both its name and value attributes as string expressions evaluated at tag
 * start. setName and setValue only record the raw text in a map, under keys 0 and 1. doStartTag
 * then evaluates each entry as a String against the page context saved by setPageContext and hands
 * the result to the matching setter on the wrapped tag. Release clears the pending entries and
 * then releases the wrapped tag.
 */
package atg.portal.framework.taglib.elwrap;

import atg.apache.taglibs.standard.lang.support.ExpressionEvaluatorManager;
import atg.core.util.NumberTable;
import atg.portal.framework.taglib.ParamTag;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class ParamTagWrapper implements Tag {
  //-------------------------------------
  public ParamTagWrapper(){
    super();
    // One ParamTag is made per wrapper; _createWrapped is the hook for supplying a different
    // ParamTag subtype.
    mWrapped = _createWrapped();
  }

  //-------------------------------------
  protected ParamTag mWrapped;
  protected ParamTag _createWrapped()
  { return  new ParamTag();}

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
    // If neither setter was called, the map is still null and evaluation returns at once.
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
  public  void setName(java.lang.String pValue)
  {
    if(mIdToValue == null)
      mIdToValue = new HashMap();
    // Both attributes are plain strings, so each value is always deferred to doStartTag and never
    // coerced here; a repeat call overwrites key 0.
    mIdToValue.put(NumberTable.getInteger(0), pValue);
  }

  //-------------------------------------
  public  void setValue(java.lang.String pValue)
  {
    if(mIdToValue == null)
      mIdToValue = new HashMap();
    mIdToValue.put(NumberTable.getInteger(1), pValue);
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
    // The two entries use separate keys, so evaluation follows HashMap order rather than the order
    // in which the setters were called.
    for(Iterator iterEntries = mIdToValue.entrySet().iterator(); iterEntries.hasNext();)
    {
      java.util.Map.Entry entryCur = (java.util.Map.Entry)iterEntries.next();
      int idCur =  ((Integer)entryCur.getKey()).intValue();
      switch(idCur)
      {
        case 0:
          mWrapped.setName((String)ExpressionEvaluatorManager.evaluate("name", (String)entryCur.getValue(), String.class, this, pc));
          break;

        case 1:
          mWrapped.setValue((String)ExpressionEvaluatorManager.evaluate("value", (String)entryCur.getValue(), String.class, this, pc));
          break;
      }
    }
  }

}
