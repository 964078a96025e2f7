// Stand-in for the portal host's ServletUtil: request wrapping, server kind and URL escaping.
package atg.servlet;

import atg.core.net.URLUtils;
import atg.servlet.jsp.ContainerJspException;
import java.io.IOException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

public class ServletUtil {
  public static DynamoHttpServletRequest getDynamoRequest(ServletRequest pRequest) {
    if (pRequest instanceof DynamoHttpServletRequest)
      return (DynamoHttpServletRequest) pRequest;
    return new DynamoHttpServletRequest((HttpServletRequest) pRequest);
  }

  public static HttpServletResponse getDynamoResponse(ServletRequest pRequest,
                                                      ServletResponse pResponse) {
    return (HttpServletResponse) pResponse;
  }

  /** The stand-in host runs in Tomcat. */
  public static boolean isWebSphere() {
    return false;
  }

  /** The stand-in host runs in Tomcat, a generic J2EE server. */
  public static boolean isGenericJ2EEServer() {
    return true;
  }

  public static String escapeURLString(String pString) {
    return URLUtils.escape(pString);
  }

  public static void handleJspTagIOException(IOException pException) throws JspException {
    throw new ContainerJspException(pException);
  }
}
