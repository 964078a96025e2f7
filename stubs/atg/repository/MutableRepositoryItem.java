// Stand-in for the portal host's MutableRepositoryItem.
package atg.repository;

public class MutableRepositoryItem extends RepositoryItem {
  MutableRepositoryItem(String pId, String pItemDescriptorName) {
    super(pId, pItemDescriptorName);
  }

  public void setPropertyValue(String pName, Object pValue) {
    mProperties.put(pName, pValue);
  }
}
