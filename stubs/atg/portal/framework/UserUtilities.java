// Stand-in for the portal host's UserUtilities.
package atg.portal.framework;

public class UserUtilities {
  /** The stand-in host caches nothing of a user's roles, so there is nothing to invalidate. */
  public static void invalidate(String pLogin) {
  }
}
