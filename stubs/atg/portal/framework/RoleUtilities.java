// Stand-in for the portal host's RoleUtilities: role items of the profile repository, by name.
package atg.portal.framework;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.security.Persona;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.userdirectory.Role;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RoleUtilities {
  static RepositoryItem findRole(String pName) {
    try {
      return Utilities.getProfileRepository().findItem("role", "name", pName);
    } catch (RepositoryException e) {
      return null;
    }
  }

  /** The persona of a portal-wide role, or null if there is no such role. */
  public static Persona getRolePersona(String pName) {
    RepositoryItem role = findRole(pName);
    return role == null ? null : new Persona(role);
  }

  /** The role <communityId>-<roleName>, or null if there is no such role. */
  public static Role getCommunityRole(String pCommunityId, String pRoleName,
                                      HttpServletRequest pRequest, HttpServletResponse pResponse) {
    RepositoryItem role = findRole(pCommunityId + '-' + pRoleName);
    return role == null ? null : new Role(role);
  }

  public static boolean currentUserHasRole(String pName) {
    Persona persona = getRolePersona(pName);
    User user = ThreadSecurityManager.currentUser();
    return persona != null && user != null && user.hasPersona(persona);
  }
}
