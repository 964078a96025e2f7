// Stand-in for the portal host's Profile: the signed-in user's item, or a transient profile.
package atg.userprofiling;

import atg.repository.RepositoryItem;

public class Profile {
  final RepositoryItem mUser;

  public Profile(RepositoryItem pUser) {
    mUser = pUser;
  }

  public boolean isTransient() {
    return mUser == null;
  }

  public RepositoryItem getDataSource() {
    return mUser;
  }

  public String getRepositoryId() {
    return mUser == null ? null : mUser.getRepositoryId();
  }
}
