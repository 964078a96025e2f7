package atg.portal.framework.taglib;

import atg.portal.framework.DeviceOutputFactory;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Gear;
import atg.portal.framework.GearMode;
import atg.portal.framework.Page;
import atg.portal.framework.Region;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *
 * The &lt;bean:getGears&gt; tag provides access to all Gears that can be
 * displayed on a page. They will be stored in a GetGearsTag bean.
 *
 * <p>
 *
 * Attributes:
 *
 * <dl>
 * <dt>id</dt>
 * <dd>
 *   The identifier under which the GetGearsTag object will be stored
 * </dd>
 * <dt>regionName</dt>
 * <dd>
 *   The name of the region from where the gears will be retrieved
 * </dd>
 * <dt>gearMode (optional)</dt>
 * <dd>
 *   The gear mode to be considered when determining which Gears exist in
 *   the region. <br>
 *   If this value is not set, the gear mode property of the request will be
 *   taken.
 * </dd>
 * <dt>displayMode (optional)</dt>
 * <dd>
 *   The display mode to be considered when determining which Gears exist in
 *   the region. <br>
 *   If this value is not set, the display mode property of the request will be
 *   taken.
 * </dd>
 * <dt>deviceOutput (optional)</dt>
 * <dd>
 *   The device output to be considered when determining which Gears exist in
 *   the region. <br>
 *   If this value is not set, the device outputs property of the request
 *   will be taken.
 * </dd>
 * </dl>
 *
 * <p>
 *
 * Properties:
 *
 * <dl>
 * <dt>region</dt>
 * <dd>
 *   The region from where the Gears are retrieved. This is only a convenience
 *   property, as this tag does not cache Gears. Therefore a calling instance
 *   may ask for another region.
 * </dd>
 * <dt>id</dt>
 * <dd>
 *   see attributes
 * </dd>
 * <dt>regionName</dt>
 * <dd>
 *   see attributes
 * </dd>
 * <dt>gearMode</dt>
 * <dd>
 *   see attributes
 * </dd>
 * <dt>displayMode</dt>
 * <dd>
 *   see attributes
 * </dd>
 * <dt>deviceOutput</dt>
 * <dd>
 *   see attributes
 * </dd>
 * <dt>gears</dt>
 * <dd>
 *   An array list holding the Gears
 * </dd>
 * </dl>
 */
public class GetGearsTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/GetGearsTag.java#2 $$Change: 651448 $";

  String mId;
  String mRegionName;
  String mGearMode;
  String mDisplayMode;
  String mDeviceOutput;
  Page mPage;
  Region mRegion;
  List mGears;

  public GetGearsTag () {
  }

  public void setId (String pId) {
    mId = pId;
  }

  public String getId () {
    return mId;
  }

  public void setRegionName (String pRegionName) {
    mRegionName = pRegionName;
  }

  public String getRegionName () {
    return mRegionName;
  }

  public void setGearMode (String pGearMode) {
    mGearMode = pGearMode;
  }

  public String getGearMode () {
    return mGearMode;
  }

  public void setDisplayMode (String pDisplayMode) {
    mDisplayMode = pDisplayMode;
  }

  public String getDisplayMode () {
    return mDisplayMode;
  }

  public void setDeviceOutput (String pDeviceOutput) {
    mDeviceOutput = pDeviceOutput;
  }

  public String getDeviceOutput () {
    return mDeviceOutput;
  }

  public void setPage (Page pPage) {
    mPage = pPage;
  }

  public Page getPage () {
    return mPage;
  }

  public void setRegion (Region pRegion) {
    mRegion = pRegion;
  }

  public Region getRegion () {
    return mRegion;
  }

  public void setGears (List pGears) {
    mGears = pGears;
  }

  public List getGears () {
    return mGears;
  }

  /**
   * Collects the region's gears that support the resolved gear mode, display mode and device
   * output. A missing page or region yields an empty list.
   */
  public int doStartTag () {
    List gearList = new ArrayList ();
    Page page = getPage ();
    if (page != null) {
      Region region = page.getRegion (getRegionName ());
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest ();
      if (region != null) {
        // Set only when the region is found, so getRegion is meaningful only when the body runs.
        setRegion (region);
        Gear[] gears = region.getGears ();
        if (gears != null) {
          int len = gears.length;
          // Resolution order for each mode: tag attribute first, then the request attribute or
          // device lookup. The last resort is "content", "shared" or "htmlURL".
          String gearMode = getGearMode ();
          if (gearMode == null) {
            GearMode gm = (GearMode) request
                          .getAttribute (
                            "atg.portal.servlet.gearmode");
            if (gm != null) {
              gearMode = gm.getName ();
            }
            if (gearMode == null) {
              gearMode = "content";
            }
          }
          String displayMode = getDisplayMode ();
          if (displayMode == null) {
            DisplayMode dm = (DisplayMode) request
                             .getAttribute (
                               "atg.portal.servlet.displaymode");
            if (dm != null) {
              displayMode = dm.getName ();
            }
            if (displayMode == null) {
              displayMode = "shared";
            }
          }
          String deviceOutput = getDeviceOutput ();
          if (deviceOutput == null) {
            deviceOutput = DeviceOutputFactory.getSingleton ()
                           .getDeviceOutputName (request);
            if (deviceOutput == null) {
              deviceOutput = "htmlURL";
            }
          }
          for (int i = 0; i < len; i++) {
            Gear gear = gears[i];
            if (gear.hasMode (gearMode, displayMode, deviceOutput)) {
              // add the gear to the gears list
              gearList.add (gear);
            }
          }
        }
      }
    }
    // Set even when empty, so getGears never returns null after doStartTag.
    setGears (gearList);
    // The tag publishes itself under id only when at least one gear matched. Otherwise the body is
    // skipped and no variable is set.
    if (gearList.size () > 0) {
      pageContext.setAttribute (getId (), this);
      return EVAL_BODY_INCLUDE;
    } else {
      return SKIP_BODY;
    }
  }

  /**
   * The mode attributes are not reset here.
   */
  public void release () {
    super.release ();
    setId (null);
    setRegionName (null);
    setPage (null);
    setRegion (null);
    setGears (null);
  }

}  // of class
