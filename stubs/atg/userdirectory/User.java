// Stand-in for the portal host's directory User: grants and removes role items on the user item.
package atg.userdirectory;

import atg.repository.RepositoryItem;
import java.util.Collection;

public class User {
  final RepositoryItem mUser;

  public User(RepositoryItem pUser) {
    mUser = pUser;
  }

  public String getLogin() {
    return (String) mUser.getPropertyValue("login");
  }

  Collection<RepositoryItem> roles() {
    return (Collection<RepositoryItem>) mUser.getPropertyValue("roles");
  }

  public void assignRole(Role pRole) throws DirectoryModificationException {
    roles().add(pRole.mRole);
  }

  public void removeRole(Role pRole) throws DirectoryModificationException {
    roles().remove(pRole.mRole);
  }
}
