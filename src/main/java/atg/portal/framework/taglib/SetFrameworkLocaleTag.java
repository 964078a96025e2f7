package atg.portal.framework.taglib;

import atg.portal.framework.I18NSupport;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** Set the best supported portal framework locale based on the 
 *  incoming preferred locales.  See
 *  {@link atg.portal.framework.I18NSupport} for more information on how 
 *  this is carried out.
 *  <p>
 *  In addition, if a locale is found, we set it on the page using the
 *  JSTL fmt locale key (needed for fmt:message).
 * 
 */
public class SetFrameworkLocaleTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/SetFrameworkLocaleTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables
  //-------------------------------------
  
  private static I18NSupport m_i18n;
    static {
      // One I18NSupport instance is shared by every instance of this tag, on every request thread.
      m_i18n = new I18NSupport();
    }

  /**
   * Set the best locale and headers.
   */
  public int doStartTag() throws JspException {

    // Set the 'best' available locale.

    Locale locale = m_i18n.setBestLocaleAndEncoding(pageContext.getRequest(), pageContext.getResponse());
    
    // The locale is stored in page scope under the JSTL fmt locale key, so fmt:message on this
    // page uses it. A null result sets nothing.
    if (locale != null) 
      pageContext.setAttribute("javax.servlet.jsp.jstl.fmt.locale", locale);


    return SKIP_BODY;
  }
  
}
