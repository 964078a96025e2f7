// Stand-in for the portal host's EnvironmentException.
package atg.portal.framework;

public class EnvironmentException extends Exception {
  public EnvironmentException(String pMessage) {
    super(pMessage);
  }
}
