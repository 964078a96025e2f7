// Stand-in for the portal host's directory Role: a role item of the profile repository.
package atg.userdirectory;

import atg.repository.RepositoryItem;

public class Role {
  final RepositoryItem mRole;

  public Role(RepositoryItem pRole) {
    mRole = pRole;
  }
}
