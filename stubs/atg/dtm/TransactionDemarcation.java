// Stand-in for the portal host's TransactionDemarcation: begins a transaction on the given JTA
// manager when none is running, and commits it at end().
package atg.dtm;

import javax.transaction.TransactionManager;

public class TransactionDemarcation {
  TransactionManager mManager;
  boolean mBegun;

  public void begin(TransactionManager pManager) throws TransactionDemarcationException {
    mManager = pManager;
    try {
      if (pManager.getTransaction() == null) {
        pManager.begin();
        mBegun = true;
      }
    } catch (Exception e) {
      throw new TransactionDemarcationException(e);
    }
  }

  public int end() throws TransactionDemarcationException {
    if (!mBegun)
      return 0;
    mBegun = false;
    try {
      mManager.commit();
      return 0;
    } catch (Exception e) {
      throw new TransactionDemarcationException(e);
    }
  }
}
