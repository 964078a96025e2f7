// Stand-in for the portal host's RepositoryException.
package atg.repository;

public class RepositoryException extends Exception {
  String mItemDescriptorName;

  public RepositoryException(String pMessage) {
    super(pMessage);
  }

  public RepositoryException(String pMessage, String pItemDescriptorName) {
    super(pMessage);
    mItemDescriptorName = pItemDescriptorName;
  }

  public String getId() {
    return null;
  }

  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }
}
