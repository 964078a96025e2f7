// Stand-in for the portal host's QueryExpression: a property of the item, or a constant.
package atg.repository;

public class QueryExpression {
  final String mProperty;
  final Object mConstant;

  QueryExpression(String pProperty, Object pConstant) {
    mProperty = pProperty;
    mConstant = pConstant;
  }

  Object valueFor(RepositoryItem pItem) {
    return mProperty != null ? pItem.getPropertyValue(mProperty) : mConstant;
  }
}
