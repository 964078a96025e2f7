// Stand-in for the portal host's GearServletResponseImpl: encodes gear URLs, and adds its query
// parameters (the gear being rendered) to the URLs it encodes.
package atg.portal.servlet;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;

public class GearServletResponseImpl extends PortalServletResponseImpl
  implements GearServletResponse
{
  final Map<String, String> mQueryParameters = new LinkedHashMap<String, String>();
  String mGearIdParameterName = PortalServletFilter.GEAR_ID_PARAMETER;
  String mGearModeParameterName = PortalServletFilter.GEAR_MODE_PARAMETER;
  GearServletRequest mGearServletRequest;
  PortalServletRequest mPortalServletRequest;

  public GearServletResponseImpl(HttpServletResponse pResponse) {
    super(pResponse);
  }

  public void setGearServletRequest(GearServletRequest pRequest) {
    mGearServletRequest = pRequest;
  }

  public void setPortalServletRequest(PortalServletRequest pRequest) {
    mPortalServletRequest = pRequest;
  }

  public void setGearIdParameterName(String pName) {
    mGearIdParameterName = pName;
  }

  public String getGearIdParameterName() {
    return mGearIdParameterName;
  }

  public void setGearModeParameterName(String pName) {
    mGearModeParameterName = pName;
  }

  public String getGearModeParameterName() {
    return mGearModeParameterName;
  }

  public void setQueryParameter(String pName, String pValue) {
    mQueryParameters.put(pName, pValue);
  }

  public void removeQueryParameter(String pName) {
    mQueryParameters.remove(pName);
  }

  public String encodeURL(String pURL) {
    String url = pURL;
    for (Map.Entry<String, String> parameter : mQueryParameters.entrySet())
      url = append(url, parameter.getKey(), parameter.getValue());
    return super.encodeURL(url);
  }

  /** The portal URL of the context, with its gear's id and gear mode. */
  public String encodeGearURL(String pURL, GearContext pContext) {
    String url = portalURL(pURL, pContext);
    if (pContext.getGear() != null) {
      url = append(url, mGearIdParameterName, pContext.getGear().getId());
      if (pContext.getGearMode() != null)
        url = append(url, mGearModeParameterName, pContext.getGearMode().getName());
    }
    return super.encodeURL(url);
  }
}
