// Stand-in for the portal host's GearRenderer.
package atg.portal.framework.rendergear;

import java.io.IOException;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface GearRenderer {
  void renderContents(ServletRequest pRequest, ServletResponse pResponse)
    throws ServletException, IOException;
}
