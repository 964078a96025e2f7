// Stand-in for the portal host's GearServletRequest.
package atg.portal.servlet;

public interface GearServletRequest extends PortalServletRequest, GearContext {
}
