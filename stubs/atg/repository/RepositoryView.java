// Stand-in for the portal host's RepositoryView: the items of one item descriptor.
package atg.repository;

import java.util.ArrayList;
import java.util.List;

public class RepositoryView {
  final List<RepositoryItem> mItems;

  RepositoryView(List<RepositoryItem> pItems) {
    mItems = pItems;
  }

  public QueryBuilder getQueryBuilder() {
    return new QueryBuilder();
  }

  public RepositoryItem[] executeQuery(Query pQuery) {
    List<RepositoryItem> found = new ArrayList<RepositoryItem>();
    for (RepositoryItem item : mItems)
      if (pQuery.matches(item))
        found.add(item);
    return found.toArray(new RepositoryItem[found.size()]);
  }
}
