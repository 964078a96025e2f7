// Stand-in for the portal host's TransactionDemarcationException.
package atg.dtm;

public class TransactionDemarcationException extends Exception {
  public TransactionDemarcationException(Throwable pCause) {
    super(pCause);
  }
}
