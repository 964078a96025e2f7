// Stand-in for the portal host's UserDirectory: the users of the profile repository.
package atg.userdirectory;

import atg.repository.MutableRepository;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

public class UserDirectory {
  final MutableRepository mProfileRepository;

  public UserDirectory(MutableRepository pProfileRepository) {
    mProfileRepository = pProfileRepository;
  }

  public User findUserByPrimaryKey(String pId) {
    try {
      RepositoryItem user = mProfileRepository.getItem(pId, "user");
      return user == null ? null : new User(user);
    } catch (RepositoryException e) {
      return null;
    }
  }
}
