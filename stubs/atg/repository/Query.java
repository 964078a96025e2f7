// Stand-in for the portal host's Query: two expressions that must be equal.
package atg.repository;

public class Query {
  final QueryExpression mLeft;
  final QueryExpression mRight;

  Query(QueryExpression pLeft, QueryExpression pRight) {
    mLeft = pLeft;
    mRight = pRight;
  }

  boolean matches(RepositoryItem pItem) {
    Object left = mLeft.valueFor(pItem);
    return left == null ? mRight.valueFor(pItem) == null : left.equals(mRight.valueFor(pItem));
  }
}
