// Stand-in for the portal host's AlertConfigBean: the alert preference a form posts.
package atg.portal.admin;

public class AlertConfigBean {
  String mGearAlertPref;

  public void setGearAlertPref(String pGearAlertPref) {
    mGearAlertPref = pGearAlertPref;
  }

  public String getGearAlertPref() {
    return mGearAlertPref;
  }
}
