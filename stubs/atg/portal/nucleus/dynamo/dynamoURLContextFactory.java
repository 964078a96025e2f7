// Stand-in for the portal host's JNDI "dynamo:" URL context: names resolve through the component
// registry (found through java.naming.factory.url.pkgs=atg.portal.nucleus).
package atg.portal.nucleus.dynamo;

import atg.portal.nucleus.NucleusComponents;
import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

public class dynamoURLContextFactory implements ObjectFactory {
  public Object getObjectInstance(Object pObject, Name pName, Context pContext,
                                  Hashtable<?, ?> pEnvironment) throws NamingException {
    return new InitialContext(true) {
      public Object lookup(String pComponentName) throws NamingException {
        return NucleusComponents.lookup(pComponentName);
      }
    };
  }
}
