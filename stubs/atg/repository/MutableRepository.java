// Stand-in for the portal host's repositories: items kept in memory, by item descriptor.
package atg.repository;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In the library MutableRepository is an interface that repositories implement; here it is a
 * concrete class that keeps the items of each item descriptor named to its constructor in memory.
 */
public class MutableRepository {
  final Map<String, List<RepositoryItem>> mItems = new LinkedHashMap<String, List<RepositoryItem>>();
  final AtomicInteger mLastId = new AtomicInteger();

  public MutableRepository(String... pItemDescriptorNames) {
    for (String name : pItemDescriptorNames)
      mItems.put(name, new CopyOnWriteArrayList<RepositoryItem>());
  }

  List<RepositoryItem> items(String pItemDescriptorName) throws RepositoryException {
    List<RepositoryItem> items = mItems.get(pItemDescriptorName);
    if (items == null)
      throw new RepositoryException("No item descriptor " + pItemDescriptorName, pItemDescriptorName);
    return items;
  }

  public RepositoryView getView(String pItemDescriptorName) throws RepositoryException {
    return new RepositoryView(items(pItemDescriptorName));
  }

  /** A new item, not yet in the repository: addItem adds it. */
  public MutableRepositoryItem createItem(String pItemDescriptorName) throws RepositoryException {
    items(pItemDescriptorName);
    return new MutableRepositoryItem(pItemDescriptorName + mLastId.incrementAndGet(),
                                     pItemDescriptorName);
  }

  public RepositoryItem addItem(MutableRepositoryItem pItem) throws RepositoryException {
    items(pItem.getItemDescriptorName()).add(pItem);
    return pItem;
  }

  public RepositoryItem getItem(String pId, String pItemDescriptorName) throws RepositoryException {
    for (RepositoryItem item : items(pItemDescriptorName))
      if (item.getRepositoryId().equals(pId))
        return item;
    return null;
  }

  /** The first item whose property has the value, or null. */
  public RepositoryItem findItem(String pItemDescriptorName, String pProperty, Object pValue)
    throws RepositoryException
  {
    RepositoryView view = getView(pItemDescriptorName);
    QueryBuilder b = view.getQueryBuilder();
    RepositoryItem[] found = view.executeQuery(b.createComparisonQuery(
      b.createPropertyQueryExpression(pProperty), b.createConstantQueryExpression(pValue),
      QueryBuilder.EQUALS));
    return found.length == 0 ? null : found[0];
  }

  public List<RepositoryItem> getItems(String pItemDescriptorName) throws RepositoryException {
    return new ArrayList<RepositoryItem>(items(pItemDescriptorName));
  }
}
