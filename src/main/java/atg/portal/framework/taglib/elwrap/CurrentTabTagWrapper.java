package atg.portal.framework.taglib.elwrap;

import atg.portal.framework.taglib.CurrentTabTag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

//--------------------------------------------------------------------------------
public class CurrentTabTagWrapper
 
  implements IterationTag, Serializable
{
  //-------------------------------------
  protected CurrentTabTag mWrapped = _createWrapped();

  //-------------------------------------
  PageContext mPageContext_;
  /**
   * Slot-number-to-expression map shared by the wrapper pattern. No setter in this class stores
   * anything in it, so it stays null here.
   */
  HashMap mIdToValue;

  //-------------------------------------
  /**
   * Constructs a new CurrentTabTagWrapper object.
   */
  public CurrentTabTagWrapper()
  {
    super();
  }

  //-------------------------------------
  /**
   * Creates the wrapped object.
   */
  protected CurrentTabTag _createWrapped()
  {
    // This runs from the field initializer, so an override runs before the subclass's own fields
    // are initialized.
    return new CurrentTabTag();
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
    // With nothing stored, this returns at once and doStartTag passes straight through to the
    // wrapped tag.
    if ( mIdToValue == null ) {
      return;
    } // end of if ()

    int idCur;
    Iterator iterEntries = mIdToValue.entrySet().iterator();
    while (iterEntries.hasNext()) {
      Map.Entry entryCur = (Map.Entry)iterEntries.next();
      idCur = ((Integer)entryCur.getKey()).intValue();
      switch (idCur) {
      // No slot numbers are defined for this tag, so any key falls through.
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
    // The wrapper state is reset before the wrapped tag is released, so a reused handler starts
    // clean.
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
    // Whether the body repeats is decided entirely by the wrapped tag.
    return mWrapped.doAfterBody();
  }

}
