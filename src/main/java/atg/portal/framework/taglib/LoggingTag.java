/*
 * Writes a message to the servlet context log when the start tag runs, passing the throwable along
 * when one is set, and never evaluates the tag's body.
 */
package atg.portal.framework.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

//-------------------------------------------------------------------------------------

public class LoggingTag extends TagSupport {
    //------------------------------
    /**
     * @beaninfo description: Revision
     */
    static public String CLASS_VERSION =
        "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/LoggingTag.java#2 $$Change: 651448 $";

    private String mMessage;
    private Throwable mThrowable;

    public void
    setMessage(String pMessage) {
        mMessage = pMessage;
    }

    public String
    getMessage() {
        return mMessage;
    }

    public void
    setThrowable(Throwable pThrowable) {
        mThrowable = pThrowable;
    }

    public Throwable
    getThrowable() {
        return mThrowable;
    }

    public int
    doStartTag() throws JspException {
        // The message must be set for anything to be logged; a throwable without a message is
        // dropped silently.
        if (mMessage != null && mThrowable != null) {
            pageContext.getServletContext().log(mMessage, mThrowable);
        } else if (mMessage != null && mThrowable == null) {
            pageContext.getServletContext().log(mMessage);
        }
        return SKIP_BODY;
    }

    public void
    release() {
        super.release();
        // With both fields cleared, this instance logs nothing until a new message is set.
        mMessage = null;
        mThrowable = null;
    }
}
