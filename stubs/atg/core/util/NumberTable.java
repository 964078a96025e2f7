// Stand-in for the portal host's NumberTable: Integer objects for small numbers.
package atg.core.util;

public class NumberTable {
  public static Integer getInteger(int pValue) {
    return Integer.valueOf(pValue);
  }
}
