// Stand-in for the portal host's PortalException.
package atg.portal.framework;

import javax.servlet.ServletException;

public class PortalException extends ServletException {
  public PortalException(String pMessage) {
    super(pMessage);
  }
}
