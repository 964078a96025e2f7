// Stand-in for the portal host's I18NSupport: picks the request's preferred locale that the
// portal supports.
package atg.portal.framework;

import java.util.Enumeration;
import java.util.Locale;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class I18NSupport {
  /** Sets the best supported locale, and UTF-8, on the response; null if none is supported. */
  public Locale setBestLocaleAndEncoding(ServletRequest pRequest, ServletResponse pResponse) {
    Enumeration<Locale> preferred = pRequest.getLocales();
    while (preferred.hasMoreElements()) {
      Locale locale = preferred.nextElement();
      for (Locale supported : Utilities.getPortal("default").getSupportedLocales()) {
        if (supported.getLanguage().equals(locale.getLanguage())) {
          pResponse.setLocale(supported);
          pResponse.setCharacterEncoding("UTF-8");
          return supported;
        }
      }
    }
    return null;
  }
}
