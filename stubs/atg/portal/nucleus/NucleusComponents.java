// Stand-in for the portal host's component registry: named components, filled by the example's
// start.
package atg.portal.nucleus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class NucleusComponents {
  static final Map<String, Object> sComponents = new ConcurrentHashMap<String, Object>();

  public static void register(String pName, Object pComponent) {
    sComponents.put(pName, pComponent);
  }

  public static Object lookup(String pName) throws NamingException {
    Object component = (pName == null) ? null : sComponents.get(pName);
    if (component == null)
      throw new NameNotFoundException("No component " + pName);
    return component;
  }
}
