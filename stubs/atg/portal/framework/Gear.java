// Stand-in for the portal host's Gear: its pages by gear mode, display mode and device output,
// its instance and alert parameters, and its roles (named <gearId>-<role>).
package atg.portal.framework;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Gear {
  final String mId;
  final String mName;
  final Map<String, String> mURLs = new ConcurrentHashMap<String, String>();
  /** Parameters as a property store keeps them: a null value is a parameter with no value. */
  final Map<String, String> mInstanceParameters =
    Collections.synchronizedMap(new LinkedHashMap<String, String>());
  final Map<String, String> mAlertParameters =
    Collections.synchronizedMap(new LinkedHashMap<String, String>());

  public Gear(String pId, String pName) {
    mId = pId;
    mName = pName;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public void setURL(String pGearMode, String pDisplayMode, String pDeviceOutput, String pURL) {
    mURLs.put(pGearMode + "/" + pDisplayMode + "/" + pDeviceOutput, pURL);
  }

  /** The page for the gear mode, display mode and device output, or null. */
  public String getURL(String pGearMode, String pDisplayMode, String pDeviceOutput) {
    return mURLs.get(pGearMode + "/" + pDisplayMode + "/" + pDeviceOutput);
  }

  public boolean hasMode(String pGearMode, String pDisplayMode, String pDeviceOutput) {
    return getURL(pGearMode, pDisplayMode, pDeviceOutput) != null;
  }

  public boolean hasRole(String pRole) {
    return RoleUtilities.currentUserHasRole(mId + "-" + pRole);
  }

  public String getGearInstanceParameter(String pName) {
    return mInstanceParameters.get(pName);
  }

  public void setGearInstanceParameter(String pName, String pValue) {
    mInstanceParameters.put(pName, pValue);
  }

  public String[] getGearAlertParameterNames() {
    return mAlertParameters.keySet().toArray(new String[0]);
  }

  public String getGearAlertParameter(String pName) {
    return mAlertParameters.get(pName);
  }

  public void setGearAlertParameter(String pName, String pValue) {
    mAlertParameters.put(pName, pValue);
  }
}
