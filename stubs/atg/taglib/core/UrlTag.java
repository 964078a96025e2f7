// Stand-in for the core tag library's URL tag: the value with the parameters of its nested
// UrlParamTags appended as they are given, printed at the end tag.
package atg.taglib.core;

import java.io.IOException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class UrlTag extends TagSupport {
  StringBuilder mURL;

  public void setValue(String pValue) {
    mURL = new StringBuilder(pValue);
  }

  void addParameter(String pName, Object pValue) {
    mURL.append(mURL.indexOf("?") < 0 ? '?' : '&').append(pName).append('=').append(pValue);
  }

  public int doStartTag() {
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      pageContext.getOut().print(mURL);
    } catch (IOException e) {
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }
}
