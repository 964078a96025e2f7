// Stand-in for the portal host's QueryBuilder: comparisons of a property with a constant.
package atg.repository;

public class QueryBuilder {
  public static final int EQUALS = 0;

  public QueryExpression createPropertyQueryExpression(String pProperty) {
    return new QueryExpression(pProperty, null);
  }

  public QueryExpression createConstantQueryExpression(Object pValue) {
    return new QueryExpression(null, pValue);
  }

  public Query createComparisonQuery(QueryExpression pLeft, QueryExpression pRight, int pOperation) {
    return new Query(pLeft, pRight);
  }
}
