/*
 * Overrides the value from the parent URL parameter tag so that it comes back escaped for use in a
 * URL, while a null value stays null.
 */
package atg.portal.framework.taglib;

import atg.servlet.ServletUtil;
import atg.taglib.core.UrlParamTag;

public class EncodingUrlParamTag extends UrlParamTag {
  public static String CLASS_VERSION =
      "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/"
          + "portal/framework/taglib/EncodingUrlParamTag.java#2 $$Change: "
          + "651448 $";

  public Object getValue () {
    if (super.getValue () == null) {
      return null;
    } else {
      // Any non-String value is turned into text with toString before it is escaped.
      return ServletUtil.escapeURLString (super.getValue ().toString ());
    }
  }
}
