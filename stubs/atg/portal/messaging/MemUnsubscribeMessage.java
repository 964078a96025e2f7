// Stand-in for the portal host's unsubscribe request message.
package atg.portal.messaging;

public class MemUnsubscribeMessage extends MembershipReqMessage {
  public MemUnsubscribeMessage(String pMode, String pCommunityId, String pProfileId) {
    super(pMode, pCommunityId, pProfileId);
  }
}
