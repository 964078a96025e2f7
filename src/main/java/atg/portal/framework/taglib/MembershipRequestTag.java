package atg.portal.framework.taglib;

import atg.dtm.TransactionDemarcation;
import atg.dtm.TransactionDemarcationException;
import atg.portal.alert.GearMessagePublisher;
import atg.portal.framework.Environment;
import atg.portal.framework.RoleUtilities;
import atg.portal.framework.UserUtilities;
import atg.portal.framework.Utilities;
import atg.portal.messaging.MemSubscribeMessage;
import atg.portal.messaging.MemUnsubscribeMessage;
import atg.portal.messaging.MembershipReqMessage;
import atg.portal.nucleus.NucleusComponents;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import atg.repository.Query;
import atg.repository.QueryBuilder;
import atg.repository.QueryExpression;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;
import atg.repository.RepositoryView;
import atg.repository.rql.RqlStatement;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.ServletUtil;
import atg.userdirectory.DirectoryModificationException;
import atg.userdirectory.Role;
import atg.userdirectory.User;
import atg.userdirectory.UserDirectory;
import atg.userprofiling.Profile;

import javax.naming.NamingException;
import javax.servlet.jsp.tagext.TagSupport;
import javax.transaction.TransactionManager;

/**
 * <!-- begin-user-doc -->
 *         A MembershipRequestTag instance represents a request by a user to subscribe to a community.
 *         The request might be handled automatically or manually.  In the case of an automatic request, the user
 *         will be granted whatever role is specified by the userRole attribute. In the case of a manual
 *         request, an entry is made into a repository table to document the request- community administration
 *         software will poll this table to determine whether or not a membership request has been submitted.
 * <!-- end-user-doc -->
 *
 **/

public class MembershipRequestTag extends TagSupport {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------

  /** class version string */
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/MembershipRequestTag.java#2 $$Change: 651448 $";

  /**
   * Nucleus path of the message publisher service.
   */
  static final String MESSAGE_PUBLISHER = "dynamo:/atg/portal/alert/GearMessagePublisher";

  /**
   * Parsed once in the static block below and shared by every instance of the tag;
   * processManualRequest is its only user here.
   */
  protected static RqlStatement mRqlStatement;

  //---------------------------------------------------------------------------
  // fields
  //---------------------------------------------------------------------------

  String mId;

  /**
   * Specifies the id of the community in which we wish to enroll
   **/
  String mCommunityId;

  /**
   * The profile of the user making the request
   **/
  private Profile mUser;

  /**
   * Specifies the role granted to a user upon a successful membership
   * request.  For multi-role communities, the role attribute specifies the broadest role
   * granted.
   **/
  private String mUserRole;

  /**
   * Specifies whether or not joining a community should be done automatically, or
   * manually
   **/
  boolean mAutoMembership;

  /**
   * <ul>
   * <li>Subscribe: Subscribe the specified user to the community.
   * <li>Unsubscribe: Unsubscribe the specified user from the community.
   * </ul>
   **/
  private String mEnrollMode;

  /**
   * The environment which was extracted from the request
   **/
  private Environment mEnv;

  /**
   * Indicates the success or failure of the request. This attribute is set by the tag itself.
   **/
  private boolean mSuccess;

  /**
   * Flag indicating that a request for membership is pending.  This can occur when a repeat request to join a community is made without unsubscribing first
   **/
  private boolean mPendingRequest;

  /**
   * The ProfileRepository
   **/
  private MutableRepository mProfileRepository;

  /**
   * The repository used by the portal
   **/
  private MutableRepository mPortalRepository;

  /**
   * The repository used by the membership service
   **/
  private MutableRepository mMembershipRepository;

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  private static TransactionManager sTxnMgr;

  /**
   * Specifies the id by which you can refer to the bean created by this
   * tag in succeeding JSP page code
   **/
  public void setId(String pId){
    mId = pId;
  }

  static{
    try{
      // ?0, ?1 and ?2 bind to user, community id and request type, in that order; the statement is
      // only used to count matching membershipRequest items.
      mRqlStatement = RqlStatement.parseRqlStatement("user = ?0 AND communityId=?1 AND requestType=?2");
    } catch (RepositoryException r) {
      System.out.println("MembershipRequestTag error parsing RqlStatement - " + r.getMessage());
    }
    try{
      // Looked up once when the class loads; createRequestItem demarcates its transaction with
      // this manager.
      sTxnMgr = (TransactionManager) NucleusComponents.lookup("dynamo:/atg/dynamo/transaction/TransactionManager");
    } catch (NamingException ne) {};
  }

  public String getId(){
    return mId;
  }

  public void setCommunityId(String pCommunityId){
    mCommunityId = pCommunityId;
  }

  public String getCommunityId(){
    return mCommunityId;
  }

  public void setUser(Profile pUser){
    mUser = pUser;
  }

  public Profile getUser(){
    return mUser;
  }

  /**
   * Specifies the role granted to a user upon a successful membership
   * request.  For multi-role communities, the role attribute specifies the broadest role
   * granted.
   **/
  public void setUserRole(String pUserRole){
    mUserRole = pUserRole;
  }

  public String getUserRole(){
    return mUserRole;
  }

  /**
   * Specifies whether or not joining a community should be done automatically, or
   * manually
   **/
  public void setAutoMembership(boolean pAutoMembership){
    mAutoMembership = pAutoMembership;
  }

  public boolean getAutoMembership(){
    return mAutoMembership;
  }

  /**
   * Subscribe or Unsubscribe
   **/
  public void setEnrollMode(String pEnrollMode){
    mEnrollMode = pEnrollMode;
  }

  public String getEnrollMode(){
    return mEnrollMode;
  }

  /**
   * Property for holding environment
   **/
  public void setEnv(Environment pEnv){
    mEnv = pEnv;
  }

  public Environment getEnv(){
    return mEnv;
  }

  /**
   * Indicates success or failure of request for membership
   **/
  public void setSuccess(boolean success){
    mSuccess = success;
  }

  public boolean getSuccess(){
    return mSuccess;
  }

  /**
   * If true, indicates a pending request for membership
   **/
  public void setPendingRequest(boolean pendingRequest){
    mPendingRequest = pendingRequest;
  }

  public boolean getPendingRequest(){
    return mPendingRequest;
  }

  public void setProfileRepository(MutableRepository pRepository){
    mProfileRepository = pRepository;
  }

  public MutableRepository getProfileRepository(){
    return mProfileRepository;
  }

  public void setPortalRepository(MutableRepository pRepository){
    mPortalRepository = pRepository;
  }

  public MutableRepository getPortalRepository(){
    return mPortalRepository;
  }

  public void setMembershipRepository(MutableRepository pRepository){
    mMembershipRepository = pRepository;
  }

  public MutableRepository getMembershipRepository(){
    return mMembershipRepository;
  }


  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  /**
   * <!-- begin-user-doc -->
   *Retrieve a RepositoryItem corresponding to the role specified by the
   *communityId, and userRole attributes of this tag
   * <!-- end-user-doc -->
   *
   **/
  protected RepositoryItem getRoleItem(String pCommunityId, String pRoleName){
    RepositoryItem roleItem = null;
    // Role items are named community id, a hyphen, then role name; for community "c1" and role
    // "member" the query looks for "c1-member".
    String roleName = pCommunityId + '-' + pRoleName;
    try{
      RepositoryView view = getProfileRepository().getView("role");
      QueryBuilder b = view.getQueryBuilder();
      QueryExpression roles = b.createPropertyQueryExpression("name");
      QueryExpression roleNameQuery = b.createConstantQueryExpression(roleName);
      Query roleQuery = b.createComparisonQuery(roles, roleNameQuery, QueryBuilder.EQUALS);
      RepositoryItem[] rolesArray = view.executeQuery(roleQuery);

      // No match is logged and yields null; with several matches the first one returned is used. A
      // repository error is logged and also yields null.
      if(rolesArray == null || rolesArray.length == 0){
        pageContext.getServletContext().log("Membership Request - unable to find the role: " + roleName);
        roleItem = null;
      }else{
        roleItem = rolesArray[0];
      }
    } catch (RepositoryException re){
      pageContext.getServletContext().log("Membership request - exception retrieving role item: ", re);
    }
    return roleItem;
  }

  /**
   * Field holding the message publisher
   **/
  private static GearMessagePublisher mPublisher;

  /**
   * Allow programmatic injection of the message publisher
   **/
  private void setPublisher(GearMessagePublisher pPublisher){
    mPublisher = pPublisher;
  }

  /**
   * Return a gear message publisher
   **/
  private GearMessagePublisher getPublisher() throws NamingException{
    // Looked up on first use and kept in a static field, so all instances share one publisher;
    // setPublisher replaces it for every instance.
    if (mPublisher == null)
      mPublisher = (GearMessagePublisher)NucleusComponents.lookup(MESSAGE_PUBLISHER);
    return mPublisher;
  }

  /**
   * <!-- begin-user-doc -->
   *Encapsulate sending a membership request message
   * <!-- end-user-doc -->
   *
   **/
  protected void sendMessage(MembershipReqMessage pMessage){
    // Failures are logged, never thrown, so callers carry on whether or not the message went out.
    // A null publisher drops the message without a log entry.
    try{
      GearMessagePublisher publisher = getPublisher();
      if(publisher != null){
        publisher.writeMessage(pMessage);
      }
    }catch(Exception e){
      pageContext.getServletContext().log("Membership request - exception sending message: ", e);
    }
  }

  /**
   * <!-- begin-user-doc -->
   *Create a RepositoryItem to record a membership request
   * <!-- end-user-doc -->
   *
   **/
  protected void createRequestItem(String pRequestType){
    TransactionDemarcation td = new TransactionDemarcation();
    try {
      try {
        // The item is created and added inside one transaction; td.end runs in finally so the
        // transaction is ended even when the repository throws. Repository errors are logged, not
        // rethrown.
        td.begin(sTxnMgr);
        MutableRepositoryItem newRequestItem = (MutableRepositoryItem)mMembershipRepository.createItem("membershipRequest");
        // The user is stored as the profile's data source, the same value processManualRequest
        // passes as the first query parameter, so its duplicate check matches items written here.
        newRequestItem.setPropertyValue("user", getUser().getDataSource());
        newRequestItem.setPropertyValue("communityId", getCommunityId());
        newRequestItem.setPropertyValue("requestType", pRequestType);
        mMembershipRepository.addItem(newRequestItem);
      } catch (RepositoryException repEx) {
        pageContext.getServletContext().log("Unable to add repository element. id is " + repEx.getId() +
                            "itemdescriptor is " + repEx.getItemDescriptorName(), repEx);
      } finally {
        td.end();
      }
    } catch(TransactionDemarcationException txTd) {
      pageContext.getServletContext().log("membershipRequestTag - transaction error...", txTd);
    }

  }


  /**
   * <!-- begin-user-doc -->
   *Allow automatic processing of a membership request. If the user is granted the role specified by the userRole
   *attribute, then this will cause a publish of a message that subscribes the user to the community specified
   *by the communityId attribute
   * <!-- end-user-doc -->
   *
   **/
  public void processAutoRequest(){
    UserDirectory directory = Utilities.getUserDirectory(null);
    User user = directory.findUserByPrimaryKey(mUser.getRepositoryId());
    Role role = RoleUtilities.getCommunityRole(getCommunityId(), getUserRole(), 
                                               ServletUtil.getDynamoRequest(pageContext.getRequest()), 
                                               ServletUtil.getDynamoResponse(pageContext.getRequest(), pageContext.getResponse()));

    // When either the directory user or the community role can't be found, nothing happens: no
    // role change and no message.
    if (user == null || role == null) {
      return; //couldn't find user/role
    }

    try {
      user.assignRole(role);
      // Runs only after assignRole returns normally; a DirectoryModificationException is logged
      // and skips it, and the message below is sent in both cases.
      UserUtilities.invalidate(user.getLogin());
    } catch (DirectoryModificationException dme) {
      pageContext.getServletContext().log("Membership request - exception setting user role: ", dme);
    }
    // The message is marked "automatic" and carries the community id and the profile's repository
    // id.
    MemSubscribeMessage message = new MemSubscribeMessage("automatic", getCommunityId(), getUser().getRepositoryId());
    sendMessage(message);
  }

  /**
   * <!-- begin-user-doc -->
   *Allow automatic processing of an unsubscribe. The role specified by the userRole
   *attribute is removed from the user, then this will cause a publish of a message that unsubscribes the user from the community specified
   *by the communityId attribute.
   * <!-- end-user-doc -->
   *
   **/
  public void processAutoUnsubscribe(){
    UserDirectory directory = Utilities.getUserDirectory(null);
    User user = directory.findUserByPrimaryKey(mUser.getRepositoryId());
    Role role = RoleUtilities.getCommunityRole(getCommunityId(), getUserRole(), 
                                               ServletUtil.getDynamoRequest(pageContext.getRequest()), 
                                               ServletUtil.getDynamoResponse(pageContext.getRequest(), pageContext.getResponse()));

    // Same lookups and early return as processAutoRequest, so no unsubscribe message goes out for
    // an unknown user or role.
    if (user == null || role == null) {
      return; //couldn't find user/role
    }

    try {
      user.removeRole(role);
      UserUtilities.invalidate(user.getLogin());
    } catch (DirectoryModificationException dme) {
      pageContext.getServletContext().log("Membership request - exception removing user role: ", dme);
    }
    MemUnsubscribeMessage message = new MemUnsubscribeMessage("automatic", getCommunityId(), getUser().getRepositoryId());
    sendMessage(message);

  }

  /**
   * <!-- begin-user-doc -->
   *Allow processing of a manual membership request. Check to see if this user has already applied for membership
   *in this community. If so, don't do anything - just set the success attribute to false. If not,  then
   *this will cause a publish of a message that subscribes the user to the community specified
   *by the communityId attribute, and also create a RepositoryItem recording the request.
   * <!-- end-user-doc -->
   *
   **/
  public void processManualRequest(DynamoHttpServletRequest pReq){
    // check to see if we have already requested this membership
    try{
      // Counts existing "subscribe" requests for this user and community; the parameter order has
      // to match the RQL statement: user, community id, request type.
      RepositoryView view = mMembershipRepository.getView("membershipRequest");
      Object qryParams[] = new Object[3];
      qryParams[0] = getUser().getDataSource();
      qryParams[1] = getCommunityId();
      qryParams[2] = "subscribe";
      int count = mRqlStatement.executeCountQuery(view, qryParams);

      // A count above zero marks the request pending and unsuccessful, which stops a second
      // message and a second request item below.
      if(count > 0){     // we have already requested this membership - don't duplicate effort
        mPendingRequest = true;
        mSuccess = false;
      }
    } catch (RepositoryException excp) {
      // error doing search
      pageContext.getServletContext().log("Error reading membershipRequest item", excp);
      // A failed count clears success but leaves pendingRequest false, so the message and the
      // request item are still produced.
      mSuccess = false;
    }

    // if there isn't an existing entry for this user in the table
    if(!getPendingRequest()){

      // we need to communicate this request
      MemSubscribeMessage message = new MemSubscribeMessage("manual", mCommunityId, getUser().getRepositoryId());
      // The message goes out before the request item is written; each step logs its own failure
      // and neither undoes the other.
      sendMessage(message);

      // create an entry in the membershipRequest itemdescriptor
      createRequestItem("subscribe");
    }
  }

  /**
   * <!-- begin-user-doc -->
   *For the manual case, simply sending out a message which follows the publish-subscribe protocol that
   *the user with repositoryId equal to getUser().getRepositoryId() has unsubscribed from the community
   *communityId, is the mechanism that causes community subscription management software to take corrective
   *actions.
   * <!-- end-user-doc -->
   *
   **/
  public void processManualUnsubscribe(){

    // we need to communicate this membership removal
    MemUnsubscribeMessage message = new MemUnsubscribeMessage("manual", mCommunityId, getUser().getRepositoryId());
    // Manual unsubscribes have no duplicate check; every call sends a message and writes an
    // "unsubscribe" request item.
    sendMessage(message);

    // create an entry in the membershipRequest itemdescriptor
    createRequestItem("unsubscribe");

  }

  /**
   * <!-- begin-user-doc -->
   *Handle the membership request. If a auto membership is in place no repository write take place - a message is
   *sent out that requests that the user identified by this tag be subscribed to the community. The user
   *will be given whatever role is specified by the userRole attribute to this tag.
   *
   *With manual memberships, this tag checks to see whether or not a rep item specifying this membership request
   *already exists. If so, it doesn't do anything. If not, it creates one.
   * <!-- end-user-doc -->
   *
   **/
  public int doStartTag(){
    // Success starts true and pendingRequest false on every run because a tag instance can be
    // reused; any failed repository lookup below clears success and returns without processing the
    // request or binding the page attribute.
    setSuccess(true);
    setPendingRequest(false);
    if(mProfileRepository == null){
      try{
        // The profile repository's Nucleus path comes from the request attribute
        // "atg.paf.ProfileRepositoryLocation"; repositories already set on the tag are kept and
        // not looked up again.
        String repositoryLocation =
          (String) pageContext.getRequest().getAttribute("atg.paf.ProfileRepositoryLocation");
        setProfileRepository((MutableRepository)NucleusComponents.lookup(repositoryLocation));
      }catch(NamingException e){
          pageContext.getServletContext().log("MembershipRequest - exception looking up profile repository: " + e);
            setSuccess(false);
            return EVAL_BODY_INCLUDE;
          }
      }

      if(mPortalRepository == null){
        try{
          setPortalRepository((MutableRepository)NucleusComponents.lookup("dynamo:/atg/portal/framework/PortalRepository"));
        }catch(NamingException e){
          pageContext.getServletContext().log("MembershipRequest - exception looking up portal repository: " + e);
          setSuccess(false);
          return EVAL_BODY_INCLUDE;
        }
      }

      if(mMembershipRepository == null){
        try{
          setMembershipRepository((MutableRepository)NucleusComponents.lookup("dynamo:/atg/portal/framework/MembershipRepository"));
        }catch(NamingException e){
          pageContext.getServletContext().log("MembershipRequest - exception looking up membership repository: " + e);
          setSuccess(false);
          return EVAL_BODY_INCLUDE;
        }
      }

        // Only the exact string "unsubscribe" unsubscribes; null or any other mode is treated as a
        // subscribe.
        if (mEnrollMode != null && mEnrollMode.equals("unsubscribe")){
           if(mAutoMembership){
            processAutoUnsubscribe();
          } else{
            processManualUnsubscribe();
          }
        } else{
          if(mAutoMembership){
            processAutoRequest();
          } else{
            processManualRequest(ServletUtil.getDynamoRequest(pageContext.getRequest()));
          }
        }
        // The tag itself is bound in page scope under the id attribute, so later page code can
        // read success and pendingRequest.
        pageContext.setAttribute(getId(), this);
        return EVAL_BODY_INCLUDE;
  }

  /**
   * <!-- begin-user-doc -->
   *Reset the tag's attributes to their defaults
   * <!-- end-user-doc -->
   *
   **/
  public void release(){
    super.release();
    setId(null);
    setCommunityId(null);
    setUser(null);
    setUserRole(null);
    // After release the defaults are automatic membership and subscribe mode; repositories,
    // environment and success are not reset here.
    setAutoMembership(true);
    setEnrollMode("subscribe");
    setPendingRequest(false);
  }

}
