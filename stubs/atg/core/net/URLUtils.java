// Stand-in for the portal host's URLUtils: URL escaping handed on to java.net.URLEncoder.
package atg.core.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLUtils {
  public static void escapeAndAppendUrlString(StringBuffer pBuffer, String pString) {
    pBuffer.append(escape(pString));
  }

  public static String escape(String pString) {
    try {
      return URLEncoder.encode(pString, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
