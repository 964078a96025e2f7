// Stand-in for the portal host's GearMode.
package atg.portal.framework;

public interface GearMode {
  String getName();
}
