package atg.portal.framework.taglib;

import atg.portal.admin.AlertConfigBean;
import atg.portal.framework.Gear;
import atg.portal.framework.GearEnvironment;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *
 * <TABLE CELLPADDING=2 CELLSPACING=1 BORDER=0 WIDTH=100%>
 *
 * <TR VALIGN=TOP><TD><B>Description</B></TD>
 * <TD>
 *  The &lt;paf:handleAlertConfig&gt; tag handles a form that is used to
 *  update the alert preferences of a {@link atg.portal.framework.Gear }
 * </TD></TR>
 *
 * <TR><TD><B>Attribute Syntax</B></TD><TD></TD></TR>
 *
 * <TR VALIGN=TOP><TD><I>formData</I></TD>
 * <TD>
 *   The {@link atg.portal.admin.AlertConfigBean } that holds the update informations<br>
 *   Syntax is identical to scripting variable syntax
 * </TD></TR>
 *
 * <TR VALIGN=TOP><TD><I>gearEnv</I></TD>
 * <TD>
 *   The {@link atg.portal.framework.GearEnvironment } of the chrome
 *   that is used to edit the informations.<br>
 *   Syntax is identical to scripting variable syntax
 * </TD></TR>
 *
 * <TR><TD><B>Properties</B></TD><TD></TD></TR>
 *
 * <TR VALIGN=TOP><TD><I>success</I></TD>
 * <TD>
 *   true if all operations completed successfully
 * </TD></TR>
 *
 * <TR VALIGN=TOP><TD><I>errorMessage</I></TD>
 * <TD>
 *   An error message
 * </TD></TR>
 *
 *</TABLE>
 *
 */
public class HandleAlertConfigTag extends TagSupport {
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/HandleAlertConfigTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // Properties
  //-------------------------------------

  private AlertConfigBean mFormData;
  private GearEnvironment mGearEnv;
  private String mErrorMessage;
  private boolean mSuccess;

  //-------------------------------------
  // Constructors
  //-------------------------------------

  public HandleAlertConfigTag () {
  }

  //-------------------------------------
  // Method: setFormData
  //-------------------------------------
  public void setFormData (AlertConfigBean pFormData) {
    mFormData = pFormData;
  }

  public AlertConfigBean getFormData () {
    return mFormData;
  }

  //-------------------------------------
  // Method: setGearEnv
  //-------------------------------------
  public void setGearEnv (GearEnvironment pGearEnv) {
    mGearEnv = pGearEnv;
  }

  public GearEnvironment getGearEnv () {
    return mGearEnv;
  }

  //-------------------------------------
  // Method: setErrorMessage
  //-------------------------------------
  public void setErrorMessage (String pErrorMessage) {
    mErrorMessage = pErrorMessage;
  }

  public String getErrorMessage () {
    return mErrorMessage;
  }

  //-------------------------------------
  // Method: setSuccess
  //-------------------------------------
  public void setSuccess (boolean pSuccess) {
    mSuccess = pSuccess;
  }

  public boolean getSuccess () {
    return mSuccess;
  }

  //-------------------------------------
  // Method: updateAlertPrefs
  //-------------------------------------
  /**
   * Update global and local alert preferences for the gear.
   */
  protected boolean updateAlertPrefs () {
    // The same form preference is written to the "globalAlertMode" instance parameter and to every
    // alert parameter of the gear. gearEnv must be set, as it is dereferenced without a check.
    getGearEnv ().setGearInstanceParameter (
      "globalAlertMode",
      getFormData ().getGearAlertPref ());
    Gear gear = getGearEnv ().getGear ();
    List alertNames = Arrays.asList (gear.getGearAlertParameterNames ());
    Iterator iter = alertNames.iterator ();
    while (iter.hasNext ()) {
      gear.setGearAlertParameter ((String) iter.next (), getFormData ().getGearAlertPref ());
    }
    // Always true, so success becomes true unless a call above throws.
    return true;
  }

  //-------------------------------------
  // Method: doStartTag
  //-------------------------------------

  public int doStartTag () throws JspException {
    // formData is required. Without it, the tag fails before any preference is written.
    if (getFormData () == null) {
      throw new JspException (
        "HandleAlertConfigTag - no AlertConfigBean set");
    }
    // Reset first so success reflects only this use of the tag.
    setSuccess (false);
    if (updateAlertPrefs ()) {
      setSuccess (true);
    }
    // Published in page scope under id for the body to read success.
    pageContext.setAttribute (getId (), this);
    return EVAL_BODY_INCLUDE;
  }

  //-------------------------------------
  // Method: release
  //-------------------------------------
  public void release () {
    super.release ();
    setFormData (null);
    setGearEnv (null);
    setSuccess (false);
  }

}
// of class
