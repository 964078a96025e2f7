package atg.portal.framework.taglib;

/**
 * <!-- begin-user-doc -->
 *         This layout tag allows the embedded JSP code to be executed only for authorized registered users.
 * <!-- end-user-doc -->
 *
 **/

public class RegisteredUserCheck extends IdCheck {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------

  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/RegisteredUserCheck.java#2 $$Change: 651448 $";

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
   *Custom method to see if user is entitled to see this page;
   *a registered user always is.
   * <!-- end-user-doc -->
   *
   **/
  protected boolean hasIdentity(){
    // Always true, so this subclass adds no condition of its own; any other restriction on the
    // body has to come from IdCheck.
    return true;
  }

}
