// Stand-in for the core tag library's UrlParamTag: a name and value that it hands to its
// enclosing UrlTag.
package atg.taglib.core;

import javax.servlet.jsp.tagext.TagSupport;

public class UrlParamTag extends TagSupport {
  String mName;
  Object mValue;

  public void setName(String pName) {
    mName = pName;
  }

  public String getName() {
    return mName;
  }

  public void setValue(Object pValue) {
    mValue = pValue;
  }

  public Object getValue() {
    return mValue;
  }

  public int doEndTag() {
    ((UrlTag) findAncestorWithClass(this, UrlTag.class)).addParameter(getName(), getValue());
    return EVAL_PAGE;
  }
}
