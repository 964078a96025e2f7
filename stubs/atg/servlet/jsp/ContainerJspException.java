// Stand-in for the portal host's ContainerJspException: a JspException carrying its cause.
package atg.servlet.jsp;

import javax.servlet.jsp.JspException;

public class ContainerJspException extends JspException {
  public ContainerJspException(Throwable pCause) {
    super(pCause);
  }
}
