// Stand-in for the portal host's RepositoryItem: an id, an item descriptor and property values.
package atg.repository;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepositoryItem {
  final String mId;
  final String mItemDescriptorName;
  final Map<String, Object> mProperties =
    Collections.synchronizedMap(new LinkedHashMap<String, Object>());

  RepositoryItem(String pId, String pItemDescriptorName) {
    mId = pId;
    mItemDescriptorName = pItemDescriptorName;
  }

  public String getRepositoryId() {
    return mId;
  }

  public String getItemDescriptorName() {
    return mItemDescriptorName;
  }

  public Object getPropertyValue(String pName) {
    return mProperties.get(pName);
  }
}
