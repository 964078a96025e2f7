package atg.portal.framework.taglib;

import atg.portal.framework.Gear;
import atg.portal.framework.rendergear.GearInvocation;
import atg.portal.framework.rendergear.GearRenderers;
import atg.portal.servlet.GearServletRequestFactory;
import atg.portal.servlet.GearServletResponseFactory;
import atg.portal.servlet.PortalServletRequestImpl;

import javax.naming.InitialContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <!-- begin-user-doc -->
 *         This tag creates a GearInvocation instance and adds it to the specified GearRenderers bean.
 * <!-- end-user-doc -->
 *
 **/

public class PrepareGearRendererTag extends TagSupport {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------

  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/PrepareGearRendererTag.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // fields
  //---------------------------------------------------------------------------

  GearRenderers mGearRenderers;

  /**
   * The gear instance for this entry
   **/
  Gear mGear;

  /**
   * Specifies the desired output device for this gear's response (ie. HTML)
   **/
  String mDeviceOutput;

  /**
   * The displayMode can be minimized, normal, maximized, popup, invisible.
   * If the displayMode is not supplied then a default will be
   * selected for this gear
   **/
  String mDisplayMode;

  /**
   * The gear's mode can be view, edit, help and any supported by the gear. If the
   * gear's mode is not supplied then a default will be selected for the gear.
   **/
  String mGearMode;

  /**
   * The region within the specified page into which the response will be inserted
   **/
  String mRegionName;

  /**
   * This factory will be used to get a gear servlet request
   **/
  GearServletRequestFactory mGearServletRequestFactory;

  /**
   * This factory will be used to get a gear servlet response
   **/
  GearServletResponseFactory mGearServletResponseFactory;

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * A reference to the GearRenderers instance into which the this tag
   * inserts a GearInvocationInstance
   **/
  public GearRenderers getGearRenderers(){
    return mGearRenderers;
  }

  public void setGearRenderers(GearRenderers pGearRenderers){
    mGearRenderers = pGearRenderers;
  }

  /**
   * Property: gear
   **/
  public Gear getGear(){
    return mGear;
  }

  public void setGear(Gear pGear){
    mGear = pGear;
  }

  /**
   * The desired output device for this gear's response
   **/
  public void setDeviceOutput(String pDeviceOutput){
    mDeviceOutput = pDeviceOutput;
  }

  public String getDeviceOutput(){
    return mDeviceOutput;
  }

  /**
   * The displayMode can be minimized, normal, maximized, popup, invisible.
   * If the displayMode is not supplied then a default will be
   * selected for this gear
   **/
  public void setDisplayMode(String pDisplayMode){
    mDisplayMode = pDisplayMode;
  }

  public String getDisplayMode(){
    return mDisplayMode;
  }

  /**
   * The gear's mode can be view, edit, help and any supported by the gear. If the
   * gear's mode is not supplied then a default will be selected for the gear.
   **/
  public void setGearMode(String pGearMode){
    mGearMode = pGearMode;
  }

  public String getGearMode(){
    return mGearMode;
  }

  /**
   * The region within the specified page into which the response will be inserted.
   **/
  public void setRegionName(String pRegionName){
    mRegionName = pRegionName;
  }

  public String getRegionName(){
    return mRegionName;
  }

  /**
   * Property: gearServletRequestFactory
   **/
  public void setGearServletRequestFactory(GearServletRequestFactory pGearServletRequestFactory){
    mGearServletRequestFactory = pGearServletRequestFactory;
  }

  public GearServletRequestFactory getGearServletRequestFactory(){
    return mGearServletRequestFactory;
  }

  /**
   * Property: gearServletResponseFactory
   **/
  public void setGearServletResponseFactory(GearServletResponseFactory pGearServletResponseFactory){
    mGearServletResponseFactory = pGearServletResponseFactory;
  }

  public  GearServletResponseFactory getGearServletResponseFactory(){
    return mGearServletResponseFactory;
  }
  
  /**
   * Property: wrapping
   **/
  boolean mWrapping = false;
  
  public void setWrapping(boolean pWrapping){
    mWrapping = pWrapping;
  }

  public boolean isWrapping(){
    return mWrapping;
  }
  

  /**
   * Property: gearIdParameterName
   **/
  String mGearIdParameterName = "paf_gear_id";
  
  public void setGearIdParameterName(String pGearIdParameterName){
    mGearIdParameterName = pGearIdParameterName;
  }

  public String getGearIdParameterName(){
    return mGearIdParameterName;
  }


  /**
   * Property: gearModeParameterName
   **/
  String mGearModeParameterName = "paf_gm";

  public void setGearModeParameterName(String pGearModeParameterName){
    mGearModeParameterName = pGearModeParameterName;
  }

  public String getGearModeParameterName(){
    return mGearModeParameterName;
  }

  /**
   * Property: initD5StyleAttributes
   **/
  boolean mInitD5StyleAttributes = true;
  
  public void setInitD5StyleAttributes(boolean pInitD5StyleAttributes){
    mInitD5StyleAttributes = pInitD5StyleAttributes;
  }

  public boolean isInitD5StyleAttributes(){
    return mInitD5StyleAttributes;
  }


  //---------------------------------------------------------------------------
  // initializer methods
  //---------------------------------------------------------------------------

  /**
   * <!-- begin-user-doc -->
   *Create a GearInvocation instance and add it to the specified GearRenderers instance.
   * <!-- end-user-doc -->
   *
   **/
  public int doStartTag(){

    // If the gear servlet request and/or response factories have not been explicitly
    // set, look them up from the portal servlet factory
 
    if((getGearServletRequestFactory() == null) || 
       (getGearServletResponseFactory() == null) ){
      // Both factories come from the one PortalServletFactory component, which must implement both
      // interfaces; this replaces an explicitly set factory when only the other was missing. A
      // failed lookup or cast is only printed to standard error.
      try{
        InitialContext ctx = new InitialContext();
        Object obj = ctx.lookup("dynamo:/atg/portal/servlet/PortalServletFactory");
        setGearServletRequestFactory((GearServletRequestFactory)obj);
        setGearServletResponseFactory((GearServletResponseFactory)obj);
      } catch (Exception e) {
        System.err.println (e);
      }    
    } 
    
    // Without a gear nothing is added. With one, the request attribute
    // "atg.portal.servlet.portalservletrequest" must hold a PortalServletRequestImpl; its
    // factories and parameter names take precedence, and this tag's values fill in only where it
    // returns null.
    if(getGear() != null){

	// take the attributes from the portal servlet request, falling back to this tag's settings

	PortalServletRequestImpl pafRequest = (PortalServletRequestImpl)pageContext.getRequest().getAttribute("atg.portal.servlet.portalservletrequest");
	GearServletRequestFactory gearServletRequestFactory = pafRequest.getGearServletRequestFactory();
	GearServletResponseFactory gearServletResponseFactory = pafRequest.getGearServletResponseFactory();
	String gearIdParameterName = pafRequest.getGearIdParameterName();
	String gearModeParameterName = pafRequest.getGearModeParameterName();

	if (gearServletRequestFactory == null)
	    gearServletRequestFactory = getGearServletRequestFactory();
	if (gearServletResponseFactory == null)
	    gearServletResponseFactory = getGearServletResponseFactory();
	// The tag's own defaults are "paf_gear_id" for the gear id parameter and "paf_gm" for the gear
	// mode parameter.
	if (gearIdParameterName == null)
	    gearIdParameterName = getGearIdParameterName();
	if (gearModeParameterName == null)
	    gearModeParameterName = getGearModeParameterName();
          
        // Device output, display mode, gear mode and region are passed as set on the tag,
        // including null when an attribute was omitted.
        GearInvocation gi = new GearInvocation( 
            getGear(),
            getDeviceOutput(),
            getDisplayMode(),
            getGearMode(),
            getRegionName(),
            pageContext.getServletContext(),
            pageContext.getRequest(),          
            pageContext.getResponse(),
            false,
            gearServletRequestFactory,
            gearServletResponseFactory,
          isWrapping(),
          gearIdParameterName,          
          gearModeParameterName,
          isInitD5StyleAttributes());
      // gearRenderers must be set whenever a gear is given; each run appends one invocation.
      getGearRenderers().addGearRenderer(gi);
    }
    // The body is never evaluated.
    return SKIP_BODY;
  }

  /**
   * <!-- begin-user-doc -->
   *Clear the tag's state for reuse.
   * <!-- end-user-doc -->
   *
   **/
  public void release(){
    super.release();
    // Device output, the factories, wrapping, the parameter names and initD5StyleAttributes are
    // not cleared, so a reused instance keeps them.
    mGearRenderers = null;
    mGear = null;
    mDisplayMode = null;
    mGearMode = null;
    mRegionName = null;
  }

}
