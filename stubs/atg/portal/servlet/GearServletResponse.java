// Stand-in for the portal host's GearServletResponse.
package atg.portal.servlet;

public interface GearServletResponse extends PortalServletResponse {
  String encodeGearURL(String pURL, GearContext pContext);
}
