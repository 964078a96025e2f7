// Stand-in for the portal host's DynamoHttpServletRequest: a plain wrapper of the servlet request.
package atg.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class DynamoHttpServletRequest extends HttpServletRequestWrapper {
  public DynamoHttpServletRequest(HttpServletRequest pRequest) {
    super(pRequest);
  }
}
