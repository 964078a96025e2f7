// Stand-in for the portal host's subscribe request message.
package atg.portal.messaging;

public class MemSubscribeMessage extends MembershipReqMessage {
  public MemSubscribeMessage(String pMode, String pCommunityId, String pProfileId) {
    super(pMode, pCommunityId, pProfileId);
  }
}
