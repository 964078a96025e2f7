package atg.portal.framework.taglib.elwrap;

import atg.portal.framework.taglib.DefaultTabTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
public class DefaultTabTagWrapper
 
  implements IterationTag, Serializable
{
  //-------------------------------------
  protected DefaultTabTag mWrapped = _createWrapped();

  //-------------------------------------
  PageContext mPageContext_;
  /**
   * Slot-number-to-expression map shared by the wrapper pattern. This class defines no setter that
   * stores into it, so it remains null.
   */
  HashMap mIdToValue;

  //-------------------------------------
  /**
   * Constructs a new DefaultTabTagWrapper object.
   */
  public DefaultTabTagWrapper()
  {
    super();
  }

  //-------------------------------------
  /**
   * Creates the wrapped object.
   */
  protected DefaultTabTag _createWrapped()
  {
    // This runs from the field initializer, so an override runs before the subclass's own fields
    // are initialized.
    return new DefaultTabTag();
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
    // Nothing is ever stored, so this returns immediately and start-tag handling goes straight to
    // the wrapped tag.
    if ( mIdToValue == null ) {
      return;
    } // end of if ()

    int idCur;
    Iterator iterEntries = mIdToValue.entrySet().iterator();
    while (iterEntries.hasNext()) {
      Map.Entry entryCur = (Map.Entry)iterEntries.next();
      idCur = ((Integer)entryCur.getKey()).intValue();
      switch (idCur) {
      // This tag has no slots, so every key is ignored.
      default:
        break;
      } // end of switch ()
    } // end of while ()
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
    // The page context and stored expressions are cleared first, then the wrapped tag is released.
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
  // implementing IterationTag

  //-------------------------------------
  /* (non-Javadoc)
   * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
   */
  public int doAfterBody() 
    throws JspException 
  {
    // Iteration control is left to the wrapped tag.
    return mWrapped.doAfterBody();
  }

}
