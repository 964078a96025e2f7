// Stand-in for the portal host's GearMessagePublisher: keeps the messages it is given.
package atg.portal.alert;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GearMessagePublisher {
  final List<Serializable> mMessages = new CopyOnWriteArrayList<Serializable>();

  public void writeMessage(Serializable pMessage) {
    mMessages.add(pMessage);
  }

  public List<Serializable> getMessages() {
    return mMessages;
  }
}
