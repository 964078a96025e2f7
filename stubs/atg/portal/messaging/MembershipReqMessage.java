// Stand-in for the portal host's membership request message.
package atg.portal.messaging;

import java.io.Serializable;

public class MembershipReqMessage implements Serializable {
  final String mMode;
  final String mCommunityId;
  final String mProfileId;

  public MembershipReqMessage(String pMode, String pCommunityId, String pProfileId) {
    mMode = pMode;
    mCommunityId = pCommunityId;
    mProfileId = pProfileId;
  }

  public String toString() {
    return getClass().getSimpleName() + "(" + mMode + ", " + mCommunityId + ", " + mProfileId + ")";
  }
}
