package atg.portal.framework.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Community;
import atg.portal.framework.DeviceOutput;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Gear;
import atg.portal.framework.GearMode;
import atg.portal.framework.GearTitleBarDefinition;
import atg.portal.framework.GearTitleBarMode;
import atg.portal.framework.PortalException;
import atg.portal.framework.impl.repository.GearModeImpl;
import atg.portal.servlet.GearServletRequest;
import atg.portal.servlet.GearServletRequestFactory;
import atg.portal.servlet.GearServletRequestImpl;
import atg.portal.servlet.GearServletResponse;
import atg.portal.servlet.GearServletResponseFactory;
import atg.portal.servlet.GearServletResponseImpl;
import atg.portal.servlet.PortalServletRequestImpl;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.naming.InitialContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** 
 * <p>
 *
 * This tag is used to render the gear's title bar in packaged layout
 * components. Users can specify whether they want to render the
 * title, prepaint or postpaint block of the gear's titlebar. Addtionally
 * they can specify the exact gear for which to render the title bar.
 * Each title bar block (title, prepaint or postpaint) is rendered in a
 * particular display mode and device output.
 */

public class RenderGearTitleTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/RenderGearTitleTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables
  //-------------------------------------

  // Localization constants
  static final String RESOURCE_BUNDLE_NAME =
    "atg.portal.framework.taglib.Resources";
  static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);
  
  /**
   * Specify the community whose gear title bar should be rendered.
   * If the "community" attribute of the tag is not specified
   * then we take the community from the request attribute
   * "atg.portal.servlet.community".
   */
  Community mCommunity;

  public void setCommunity(Community pCommunity) {
    mCommunity = pCommunity;
  }

  public Community getCommunity() {
    return mCommunity;
  }

  /**
   * Specify the gear whose title bar should be rendered.
   */
  Gear mGear;

  public void setGear(Gear pGear) {
    mGear = pGear;
  }

  public Gear getGear() {
    return mGear;
  }

  /**
   * Specify the type of the gear title bar block that should be
   * rendered. Legal values are <b>title</b>, <b>pre</b> or
   * <b>post</b>.
   */
  String mType;

  public void setType(String pType) {
    mType = pType;
  }

  public String getType() {
    return mType;
  }

  /**
   * GearMode under which the gear is being rendered.
   */
  String mGearMode = "content";

  public void setGearMode(String pGearMode) {
    mGearMode = pGearMode;
  }

  public String getGearMode() {
    return mGearMode;
  }

  /**
   * Specify a pointer to the GearServletRequestFactory that can
   * construct GearServletRequest instances.
   *
   */
  GearServletRequestFactory mGearServletRequestFactory;

  public void setGearServletRequestFactory (GearServletRequestFactory pGearServletRequestFactory) {
    mGearServletRequestFactory = pGearServletRequestFactory;
  }

  public GearServletRequestFactory getGearServletRequestFactory () {
    return mGearServletRequestFactory;
  }

  /**
   * Specify a pointer to the GearServletResponseFactory that can
   * construct GearServletResponse instances.
   *
   */
  GearServletResponseFactory mGearServletResponseFactory;

  public void setGearServletResponseFactory (GearServletResponseFactory pGearServletResponseFactory) {
    mGearServletResponseFactory = pGearServletResponseFactory;
  }

  public GearServletResponseFactory getGearServletResponseFactory () {
    return mGearServletResponseFactory;
  }

  /**
   * Specify the gear id parameter name for the gear whose gear 
   * title bar is to be rendered.
   */
  String mGearIdParameterName = "paf_gear_id";

  public void setGearIdParameterName(String pGearIdParameterName) {
    mGearIdParameterName = pGearIdParameterName;
  }

  public String getGearIdParameterName() {
    return mGearIdParameterName;
  }

  /**
   * Specify the gear mode parameter name for the gear whose gear 
   * title bar is to be rendered.
   */
  String mGearModeParameterName = "paf_gm";

  public void setGearModeParameterName(String pGearModeParameterName) {
    mGearModeParameterName = pGearModeParameterName;
  }

  public String getGearModeParameterName() {
    return mGearModeParameterName;
  }

  /**
   * Specify whether or not to initialize the gear style attributes.
   * The tag will initialize <code>atg.paf.Gear</code> and 
   * <code>atg.paf.GearMode</code> attributes on the request if this property
   * is turned on (the default).
   * 
   */
  boolean mInitD5StyleAttributes = true;

  public void setInitD5StyleAttributes(boolean pInitD5StyleAttributes) {
    mInitD5StyleAttributes = pInitD5StyleAttributes;
  }

  public boolean isInitD5StyleAttributes() {
    return mInitD5StyleAttributes;
  }

  /**
   *    Initialize the GearRequest and GearResponse. Set the gear and gear mode for this gear on both of them.
   *    Set the gear id and gear mode parameters that should be decorated onto links. The parameter names to 
   *    use are retrieved from the PortalServletRequest first. If the 
   *    PortalServletRequest doesn't have them, we look at the RenderGearTitle tag's GearIdParameterName and 
   *    GearModeParameterName properties.
   * 
   *   @param pGearServletRequest - the <code>GearServletRequest</code> for the gear being rendered
   *   @param pGearServletResponse - the <code>GearServletResponse</code> for the gear being rendered
   *   
   */
  void initialize (GearServletRequestImpl pGearServletRequest, 
                   GearServletResponseImpl pGearServletResponse)
    throws IOException, PortalException 
  {
    // The request is pointed at itself as its own gear request, so later lookups through it
    // resolve back to this same wrapper.
    pGearServletRequest.setGearServletRequest(pGearServletRequest);
    pGearServletRequest.setGearServletResponse(pGearServletResponse);

    // The gear attribute is required. Without it a PortalException is thrown, and doStartTag turns
    // that into rendering nothing.
    Gear gear = getGear();
    if (gear == null) 
      throw new PortalException("missing parameter gear");

    pGearServletRequest.setGear(gear);

    String gearModeStr = getGearMode();
    // setGearMode can set null, so this falls back to the same "content" default the field starts
    // with.
    if (gearModeStr == null)
      gearModeStr = "content";
    
    // An unrecognized mode name gives null. The request's gear mode and the response's gear mode
    // parameter are then left as they were rather than cleared.
    GearMode gearMode = GearModeImpl.valueOf(gearModeStr); // might be null
    if (gearMode != null)
      pGearServletRequest.setGearMode(gearMode);
    
    // The request must carry this attribute; the cast and the calls below assume it is present.
    PortalServletRequestImpl portalServletRequest = (PortalServletRequestImpl)pGearServletRequest.getAttribute("atg.portal.servlet.portalservletrequest");
    String gearIdParameterName = portalServletRequest.getGearIdParameterName();

    // We first try to get the gearIdParameterName from the PortalServletRequest
    // If it is not set then we get it from the GearTitle tag's 
    // gearIdParameterName property.

    if (gearIdParameterName == null) 
      gearIdParameterName = getGearIdParameterName();

    String gearModeParameterName = portalServletRequest.getGearModeParameterName();

    // We first try to get the gearModeParameterName from the PortalServletRequest
    // If it is not set then we get it from the GearTitle tag's 
    // gearModeParameterName property.

    if (gearModeParameterName == null) 
      gearModeParameterName = getGearModeParameterName();

    // The gear request serves as both the gear request and the portal request seen by the
    // response.
    pGearServletResponse.setGearServletRequest(pGearServletRequest);
    pGearServletResponse.setPortalServletRequest(pGearServletRequest);

    pGearServletResponse.setGearIdParameterName(gearIdParameterName);
    // Links written through this response get the gear id and gear mode decorated onto them as
    // query parameters, under the names chosen above.
    pGearServletResponse.setQueryParameter(gearIdParameterName, gear.getId());

    pGearServletResponse.setGearModeParameterName(gearModeParameterName);
    if (gearMode != null)
      pGearServletResponse.setQueryParameter(gearModeParameterName, gearMode.getName());
  }

  /**
   * Release resources for garbage collection.
   * 
   * @param pGearServletRequest - The <code>GearServletRequest</code> we need to release any resources on
   * @param pGearServletResponse - The <code>GearServletResponse</code> we need to release any resources on
   */
  void unInitialize(GearServletRequestImpl pGearServletRequest, 
                    GearServletResponseImpl pGearServletResponse)
    throws IOException, PortalException
  {
    // The names removed here are the ones initialize set on the response.
    pGearServletResponse.removeQueryParameter(pGearServletResponse.getGearIdParameterName());
    pGearServletResponse.removeQueryParameter(pGearServletResponse.getGearModeParameterName());

    // Clearing these detaches the gear from the wrappers once rendering is done.
    pGearServletRequest.setGearServletRequest(null);
    pGearServletRequest.setGearServletResponse(null);
    pGearServletRequest.setGear(null);
    pGearServletRequest.setGearMode(null);

  }

  /**
   * Create an instance of <code>GearServletRequest</code> to be
   * passed to the <code>GearTitleBar</code> renderer.
   */
  GearServletRequest createGearServletRequest(HttpServletRequest pHttpServletRequest,
                                              HttpServletResponse pHttpServletResponse)
    throws IOException, PortalException
  {    
    // The factory set on the portal request wins. The tag's own factory, filled in by doStartTag
    // if absent, is only the fallback.
    PortalServletRequestImpl portalServletRequest = (PortalServletRequestImpl)pHttpServletRequest.getAttribute("atg.portal.servlet.portalservletrequest");

    // Try to get the GearServletRequestFactory from the PortalServletRequest
    GearServletRequestFactory gearServletRequestFactory = portalServletRequest.getGearServletRequestFactory();

    // If it is not set in the PortalServletRequest then we use
    // the one set on this tag
    if (gearServletRequestFactory == null) {
      gearServletRequestFactory = getGearServletRequestFactory();
    }

    return gearServletRequestFactory.createGearServletRequest(pHttpServletRequest,
                                                              pHttpServletResponse);
  }

  /**
   * Create an instance of <code>GearServletResponse</code> to be 
   * passed to the <code>GearTitleBar</code> renderer.
   *
   */
  GearServletResponse createGearServletResponse(HttpServletRequest pHttpServletRequest,
                                                HttpServletResponse pHttpServletResponse)
    throws IOException, PortalException
  {
    // Same precedence as for the request factory: portal request first, then the tag's factory.
    PortalServletRequestImpl portalServletRequest = (PortalServletRequestImpl)pHttpServletRequest.getAttribute("atg.portal.servlet.portalservletrequest");

    // Try to get the GearServletResponseFactory from the PortalServletRequest
    GearServletResponseFactory gearServletResponseFactory = portalServletRequest.getGearServletResponseFactory();

    // If it is not set in the PortalServletRequest then we use
    // the one set on this tag.
    if (gearServletResponseFactory == null) {
      gearServletResponseFactory = getGearServletResponseFactory();
    }

    return gearServletResponseFactory.createGearServletResponse(pHttpServletRequest,
                                                                pHttpServletResponse);
  }


  //-------------------------------------
  /**
   * Render the gear title represented by our gear and community
   */
  public int doStartTag() 
    throws JspException 
  {          
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

    PortalServletRequestImpl portalServletRequest = (PortalServletRequestImpl)request.getAttribute("atg.portal.servlet.portalservletrequest");

    // The JNDI lookup runs only while a factory is unset. The result is kept on this tag instance,
    // and release does not clear it, so later uses skip the lookup. One object is cast to both
    // factory types. A failed lookup is only printed, and the tag carries on.
    if( (getGearServletRequestFactory() == null) || (getGearServletResponseFactory() == null) )
    {
     try
     {
      InitialContext ctx = new InitialContext();
      Object o = ctx.lookup("dynamo:/atg/portal/servlet/PortalServletFactory");
      setGearServletRequestFactory((GearServletRequestFactory)o);
      setGearServletResponseFactory((GearServletResponseFactory)o);
     }
     catch (Exception e)
     {
      System.err.println(e);
     }
    }

    Community community = getCommunity();
    // A community given on the tag overrides the one on the request. With neither present, nothing
    // is rendered.
    if (community == null)
       community = (Community) request.getAttribute("atg.portal.servlet.community");


    if (community == null)
      return SKIP_BODY;

    GearTitleBarDefinition titleBarDefinition = community.getGearTitleBarDefinition();
    GearTitleBarMode titleBarMode = null;

    // "title" maps to the "content" title bar mode, and so does an omitted type. Any other value
    // leaves the mode null, so nothing is rendered.
    if(mType != null)
    {
     if(mType.equals("title"))
     {
      titleBarMode = titleBarDefinition.getGearTitleBarMode("content");
     } 
     else if(mType.equals("pre"))
     {
      titleBarMode = titleBarDefinition.getGearTitleBarMode("pre");
     }
     else if(mType.equals("post"))
     {
      titleBarMode = titleBarDefinition.getGearTitleBarMode("post");
     }
    }
    else
    {
     titleBarMode = titleBarDefinition.getGearTitleBarMode("content");
    }

    if (titleBarMode == null)
      // the requested titlebar mode is not defined; render nothing
      return SKIP_BODY;


    // The title bar mode must define the display mode the portal request is currently in.
    // Otherwise nothing is rendered.
    DisplayMode displayMode = titleBarMode.getDisplayMode(portalServletRequest.getDisplayMode().getName());

    if(displayMode == null )
    {
      return SKIP_BODY;
    } 

    // The device output likewise must match the portal request's device output, or nothing is
    // rendered.
    DeviceOutput deviceOutput = displayMode.getDeviceOutput(portalServletRequest.getDeviceOutput());

    if(deviceOutput == null )
    {
     return SKIP_BODY;
    } 

    String dispatcherPath = deviceOutput.getURL();

    ServletContext context = pageContext.getServletContext();

    // get our title bar definition
    String contextName = titleBarDefinition.getServletContext();


    // A null or empty context name keeps this page's own servlet context. A name switches to that
    // context, which the servlet API returns as null when it is unknown or cross-context access is
    // not allowed.
    if ((contextName != null) &&
        (contextName.length() != 0)) {
      context = context.getContext(contextName);    
    }
    
    if (context != null) {
      if (dispatcherPath != null) {
        RequestDispatcher dispatcher = context.getRequestDispatcher(dispatcherPath);
        if (dispatcher != null) {
          // Now, initialize our request/response and render
          GearServletRequest gearServletRequest = null;
          GearServletResponse gearServletResponse = null;

          try {
            gearServletRequest = createGearServletRequest(request, response);
            gearServletResponse = createGearServletResponse(request, response);

            try {
              // A missing gear ends rendering quietly. This return still passes through the
              // finally block below, so the attributes are removed and unInitialize runs.
              initialize((GearServletRequestImpl)gearServletRequest, (GearServletResponseImpl)gearServletResponse);
            } catch (PortalException pe) {
              return SKIP_BODY;
            }
            
            // Pass in the HttpServletRequest if we're not running in a 
            // portal-compliant servlet engine.
            Object servletRequest;
            Object servletResponse;

            // The gear wrappers are passed to the include only when the portal request reports
            // wrapping; otherwise the page's own request and response are used.
            if (portalServletRequest.isWrapping()) {
              servletRequest = gearServletRequest;
              servletResponse = gearServletResponse;              
            } else {              
              servletRequest = request;
              servletResponse = response;              
            }           

            // special D5 props
            if (isInitD5StyleAttributes()) {
              // The gear id, not the Gear object, is stored. Both attributes live only for the
              // include, since the finally block removes them.
              request.setAttribute("atg.paf.Gear", getGear().getId());
              request.setAttribute("atg.paf.GearMode", getGearMode());
            }
    
            // check for WebSphere or generic J2EE servers to flush the response,
            // otherwise creates multiple servlet output streams 
            if (ServletUtil.isWebSphere() || ServletUtil.isGenericJ2EEServer()) {
               pageContext.getOut().flush();
            }

            // Include this gear                
            dispatcher.include((ServletRequest)servletRequest, (ServletResponse)servletResponse);
           
          } catch (ServletException se) {
            throw new ContainerJspException(se);            
          } catch (IOException ioe) {
            throw new ContainerJspException(ioe);            
          } finally {
            // special D5 props
            if (isInitD5StyleAttributes()) {
              request.removeAttribute("atg.paf.Gear");
              request.removeAttribute("atg.paf.GearMode");
            }
            
            // make sure we free up our resources
            try {
              unInitialize((GearServletRequestImpl)gearServletRequest, (GearServletResponseImpl)gearServletResponse);            
            } catch (ServletException se) {
                throw new ContainerJspException(se);            
            } catch (IOException ioe) {
                throw new ContainerJspException(ioe);            
            }
          }
        }
      } else {
        // Reached when the matched device output has no URL; mType is passed to the logged
        // message.
        Object[] args = {mType};
        pageContext.getServletContext().log
          (ResourceUtils.getMsgResource("invalidGearTitleType", RESOURCE_BUNDLE_NAME, sResourceBundle, args));
      }
    } else {
      // Reached when the named servlet context could not be obtained.
      Object[] args = {contextName};
      pageContext.getServletContext().log
        (ResourceUtils.getMsgResource("invalidGearTitleServletContext", RESOURCE_BUNDLE_NAME, sResourceBundle, args));
    }

    return SKIP_BODY;
  }
  
  /**
   * Release all allocated resources.
   */
  public void release() {    
    // Only community, gear and type are reset. Factories, gear mode, parameter names and the D5
    // flag keep their values across reuse of the tag.
    super.release();
    setCommunity(null);
    setGear(null);
    setType(null);
  }  

}
