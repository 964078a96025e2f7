package atg.portal.framework.taglib;

/**
 * <!-- begin-user-doc -->
 *         This tag allows the embedded JSP code to be executed only
 *         for authorized portal administrators.
 *         Note that users with this role may also have other user roles, such as a community user and/or a community manager.
 * <!-- end-user-doc -->
 *
 **/

public class PortalAdministratorCheck extends IdCheck {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------

  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/PortalAdministratorCheck.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // fields
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  /**
   * <!-- begin-user-doc -->
   *Custom method to retrieve the environment and see if
   *this user is a portal administrator
   * <!-- end-user-doc -->
   *
   **/
  protected boolean hasIdentity(){
    // The answer is the environment's portal-administrator flag alone; being a community user or
    // manager as well changes nothing. mEnvironment must be non-null when this is called, as it is
    // dereferenced without a check.
    return mEnvironment.isPortalAdministrator();
  }

}
