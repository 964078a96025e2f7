// Stand-in for the portal host's RqlStatement: "prop = ?N" terms joined by AND, run as a count.
package atg.repository.rql;

import atg.repository.QueryBuilder;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RqlStatement {
  static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?(\\d+)");
  /** Each term: the property name and the index of its parameter. */
  final List<Object[]> mTerms;

  RqlStatement(List<Object[]> pTerms) {
    mTerms = pTerms;
  }

  /**
   * This parser accepts only "property = ?N" terms joined by AND and throws RepositoryException
   * for anything else, whereas the real RQL parser also accepts OR, NOT and comparisons other than
   * equality.
   */
  public static RqlStatement parseRqlStatement(String pStatement) throws RepositoryException {
    List<Object[]> terms = new ArrayList<Object[]>();
    for (String term : pStatement.trim().split("\\s+AND\\s+")) {
      Matcher m = TERM.matcher(term.trim());
      if (!m.matches())
        throw new RepositoryException("Cannot parse RQL term: " + term);
      terms.add(new Object[] {m.group(1), Integer.valueOf(m.group(2))});
    }
    return new RqlStatement(terms);
  }

  public int executeCountQuery(RepositoryView pView, Object[] pParams) throws RepositoryException {
    QueryBuilder b = pView.getQueryBuilder();
    Set<RepositoryItem> found = null;
    for (Object[] term : mTerms) {
      RepositoryItem[] items = pView.executeQuery(b.createComparisonQuery(
        b.createPropertyQueryExpression((String) term[0]),
        b.createConstantQueryExpression(pParams[(Integer) term[1]]), QueryBuilder.EQUALS));
      if (found == null)
        found = new HashSet<RepositoryItem>(Arrays.asList(items));
      else
        found.retainAll(Arrays.asList(items));
    }
    return found == null ? 0 : found.size();
  }
}
