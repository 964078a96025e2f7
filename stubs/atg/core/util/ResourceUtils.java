// Stand-in for the portal host's ResourceUtils: a message from a resource bundle, formatted with
// java.text.MessageFormat.
package atg.core.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class ResourceUtils {
  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle) {
    return pBundle.getString(pKey);
  }

  public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle,
                                      Object[] pArgs) {
    return MessageFormat.format(pBundle.getString(pKey), pArgs);
  }
}
