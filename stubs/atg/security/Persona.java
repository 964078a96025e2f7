// Stand-in for the portal host's Persona: a role item of the profile repository.
package atg.security;

import atg.repository.RepositoryItem;

public class Persona {
  final RepositoryItem mRole;

  public Persona(RepositoryItem pRole) {
    mRole = pRole;
  }
}
