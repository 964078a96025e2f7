// Stand-in for the portal host's security User: the signed-in user's item and its roles.
package atg.security;

import atg.repository.RepositoryItem;
import java.util.Collection;

public class User {
  final RepositoryItem mUser;

  public User(RepositoryItem pUser) {
    mUser = pUser;
  }

  public boolean hasPersona(Persona pPersona) {
    return ((Collection) mUser.getPropertyValue("roles")).contains(pPersona.mRole);
  }
}
