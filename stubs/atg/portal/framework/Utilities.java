// Stand-in for the portal host's Utilities: the portal by name, the signed-in user's profile and
// the user directory, all from the component registry.
package atg.portal.framework;

import atg.portal.nucleus.NucleusComponents;
import atg.repository.MutableRepository;
import atg.repository.RepositoryException;
import atg.userdirectory.UserDirectory;
import atg.userprofiling.Profile;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Utilities {
  public static final String PROFILE_REPOSITORY = "dynamo:/atg/userprofiling/ProfileAdapterRepository";
  /** The session attribute holding the signed-in user's login. */
  public static final String LOGIN_ATTRIBUTE = "atg.portal.login";

  static Object lookup(String pName) {
    try {
      return NucleusComponents.lookup(pName);
    } catch (NamingException e) {
      return null;
    }
  }

  public static Portal getPortal(String pName) {
    return (Portal) lookup("dynamo:/atg/portal/framework/Portal/" + pName);
  }

  public static MutableRepository getProfileRepository() {
    return (MutableRepository) lookup(PROFILE_REPOSITORY);
  }

  /** The signed-in user's profile; transient when nobody is signed in. */
  public static Profile getProfile(HttpServletRequest pRequest) {
    HttpSession session = pRequest.getSession(false);
    Object login = session == null ? null : session.getAttribute(LOGIN_ATTRIBUTE);
    try {
      return new Profile(login == null ? null
                         : getProfileRepository().findItem("user", "login", login));
    } catch (RepositoryException e) {
      return new Profile(null);
    }
  }

  public static UserDirectory getUserDirectory(ServletRequest pRequest) {
    return new UserDirectory(getProfileRepository());
  }

  public static void logError(Throwable pError) {
    Logger.getLogger(Utilities.class.getName()).log(Level.SEVERE, pError.toString(), pError);
  }
}
