package atg.portal.framework.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.DeviceOutput;
import atg.portal.framework.DeviceOutputFactory;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Layout;
import atg.portal.framework.Page;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** Render JSP layout component specified. The default is to use
 * the current display mode and device output string. This
 * can be overridden using the taglib attributes.
 */
public class RenderLayoutTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/RenderLayoutTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables
  //-------------------------------------
  
  // Localization constants
  static final String RESOURCE_BUNDLE_NAME =
    "atg.portal.framework.taglib.Resources";
  static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  
  String mDisplayMode;
  
  /**
   * The name of the display mode to use.  If left unspecified the default
   * mechanism will be in the same manner as the Layout JSP would be rendered.
   */
  public void setDisplayMode(String pDisplayMode) {
    mDisplayMode = pDisplayMode;
  }
  
  public String getDisplayMode() {
    return mDisplayMode;
  }
  
  String mDeviceOutput;
  
  /**
   * The name of the device output to use.  If left unspecified the default
   * mechanism will be in the same manner as the Layout JSP would be rendered.
   */
  public void setDeviceOutput(String pDeviceOutput) {
    mDeviceOutput = pDeviceOutput;
  }
  
  public String getDeviceOutput() {
    return mDeviceOutput;
  }
  
  Page mPage;
  
  /**
   * Optionally define the Page to use.  If left blank, the Page will be
   * taken from the request.
   */
  public void setPage(Page pPage) {
    mPage = pPage;
  }

  public Page getPage() {
    return mPage;
  }

  /**
   * When true, doEndTag returns SKIP_PAGE. Release sets it back to false.
   */
  private boolean mRedirecting = false;

  /**
   * Render the layout of our page.
   */
  public int doStartTag() throws JspException {  
    Page page = getPage();
    // A page given on the tag overrides the request's page. The next line assumes one of the two
    // is present.
    if (page == null)
      page = (Page) pageContext.getRequest().getAttribute("atg.portal.servlet.page");
      
    Layout layout = page.getLayout();     
    ServletContext servletContext = pageContext.getServletContext();

    // If null, look it up
    String displayModeName = getDisplayMode();
    // When no display mode is set on the tag, the request's current display mode is used, and the
    // name stays null if that is absent too.
    if (displayModeName == null) {
      DisplayMode dm = (DisplayMode) pageContext.getRequest().getAttribute("atg.portal.servlet.displaymode");
      if (dm != null) {
        displayModeName = dm.getName();
      }
    }
    
    // If this is a legitimate display mode for this layout, get it
    if (!layout.hasDisplayMode(displayModeName)) {
      Object[] args = {displayModeName, layout.getId()};
      servletContext.log
        (ResourceUtils.getMsgResource("invalidDisplayMode", RESOURCE_BUNDLE_NAME, sResourceBundle, args));
      return SKIP_BODY;
    }
    DisplayMode displayMode = layout.getDisplayMode(displayModeName);
    
    // If null, look up and compute
    String deviceOutputName = getDeviceOutput();
    if (deviceOutputName == null) {
      // When no device output is set on the tag, it is computed from the request by the shared
      // factory.
      deviceOutputName = DeviceOutputFactory.getSingleton().getDeviceOutputName
        ((HttpServletRequest) pageContext.getRequest());
    }
    
    // If this is a legitimate device output for this layout, get it
    if (!displayMode.hasDeviceOutput(deviceOutputName)) {
      Object[] args = {deviceOutputName, layout.getId()};
      servletContext.log
        (ResourceUtils.getMsgResource("noDeviceOutputs", RESOURCE_BUNDLE_NAME, sResourceBundle, args));
      return SKIP_BODY;
    }
    DeviceOutput deviceOutput = displayMode.getDeviceOutput(deviceOutputName);
    
    String dispatcherPath = deviceOutput.getURL();   
    String layoutContext = layout.getServletContext();
    
    // The layout's context name is passed straight to getContext. A null result falls through to
    // the invalidServletContext log.
    ServletContext context = servletContext.getContext(layoutContext);
    
    if (context != null) {
      if (dispatcherPath != null) {
        RequestDispatcher dispatcher = context.getRequestDispatcher(dispatcherPath);
        if (dispatcher != null) {
          try {
            // check for WebSphere or generic J2EE servers to flush the response,
            // otherwise creates multiple servlet output streams 
            if (ServletUtil.isWebSphere() || ServletUtil.isGenericJ2EEServer()) {
              pageContext.getOut().flush();
            }
            
            // We will include whatever the layout renders
            dispatcher.include(pageContext.getRequest(), pageContext.getResponse());

          } catch (ServletException se) {
            throw new ContainerJspException(se);
          } catch (IOException ioe) {
            throw new ContainerJspException(ioe);
          }
        }
      } else {
        // Reached when the device output has no URL. It is logged on the target context with the
        // tag's display mode attribute.
        Object[] args = {getDisplayMode(), layout.getId()};
        context.log
          (ResourceUtils.getMsgResource("noURL", RESOURCE_BUNDLE_NAME, sResourceBundle, args));
      }
    } else {
      Object[] args = {layoutContext, layout.getId()};
      pageContext.getServletContext().log
        (ResourceUtils.getMsgResource("invalidServletContext", RESOURCE_BUNDLE_NAME, sResourceBundle, args));
    }

    return SKIP_BODY;
  }

  /**
   * Skip the rest of the page if we are redirecting.
   */
  public int doEndTag() throws JspException {
    if (mRedirecting) {
      // SKIP_PAGE stops evaluation of the rest of the JSP after this tag.
      return javax.servlet.jsp.tagext.Tag.SKIP_PAGE;
    }

    return EVAL_PAGE;
  }
  
  /**
   * Release all allocated resources.
   */
  public void release() {
    super.release();
    setDisplayMode(null);
    setPage(null);
    mRedirecting = false;
  }
}
