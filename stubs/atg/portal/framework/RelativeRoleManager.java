// Stand-in for the portal host's RelativeRoleManager: community role names by category.
package atg.portal.framework;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RelativeRoleManager {
  final Map<String, Set<String>> mCategories = new LinkedHashMap<String, Set<String>>();

  public void addRoleCategory(String pCategory, String... pRoles) {
    mCategories.put(pCategory, new LinkedHashSet<String>(Arrays.asList(pRoles)));
  }

  public Set getRoleSet() {
    Set<String> roles = new LinkedHashSet<String>();
    for (Set<String> category : mCategories.values())
      roles.addAll(category);
    return roles;
  }

  public Set getRoleSetForCategory(String pCategory) {
    Set<String> roles = mCategories.get(pCategory);
    return roles == null ? Collections.emptySet() : roles;
  }

  public Set getRoleCategorySet() {
    return mCategories.keySet();
  }
}
