package atg.portal.framework.taglib;

/**
 * <!-- begin-user-doc -->
 *         This tag allows the embedded JSP code to be executed only
 *         for authorized portal administrators.
 *         Note that users with this role may also have other user roles, such as a community user and/or a community manager.
 * <!-- end-user-doc -->
 *
 **/

public class PortalAdministratorBarrier extends IdBarrier {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------

  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/PortalAdministratorBarrier.java#2 $$Change: 651448 $";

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
   *Custom method to retrieve the environment and see if user
   *is entitled to see this page
   * <!-- end-user-doc -->
   *
   **/
  protected boolean hasIdentity(){
    // Access depends only on the environment's portal-administrator flag; community roles the user
    // also holds neither grant nor deny it. mEnvironment must be set before this runs, since it is
    // dereferenced without a check.
    return mEnvironment.isPortalAdministrator();
  }

}
