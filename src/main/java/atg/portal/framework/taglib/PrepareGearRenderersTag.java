package atg.portal.framework.taglib;

import atg.portal.framework.rendergear.GearRenderers;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * <!-- begin-user-doc -->
 *         A PrepareGearRenderersTag tag creates instance of the GearRenderers framework class and
 *         binds it to the id to which is points.
 * <!-- end-user-doc -->
 *
 **/

public class PrepareGearRenderersTag extends TagSupport {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------

  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/PrepareGearRenderersTag.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // fields
  //---------------------------------------------------------------------------

  String mId;
  GearRenderers mGearRenderers;

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * A string which is used to bind this tag into the scripting variables
   **/
  public String getId(){
    return mId;
  }

  public void setId( String pId ){
    mId = pId;
  }

  public GearRenderers getGearRenderers(){
    return mGearRenderers;
  }

  public void setGearRenderers(GearRenderers pGearRenderers){
    mGearRenderers = pGearRenderers;
  }

  //---------------------------------------------------------------------------
  // initializer methods
  //---------------------------------------------------------------------------

  /**
   * <!-- begin-user-doc -->
   *Create a scripting variable with the name equal to the value of the
   *id attribute; this object will be available via the service interface of this
   *tag.
   * <!-- end-user-doc -->
   *
   **/
  public int doStartTag(){
    // A fresh GearRenderers on every start, so invocations added during an earlier use of this
    // instance never carry over.
    mGearRenderers = new GearRenderers();
    // The tag itself, not the GearRenderers, is bound under the id, matching the type
    // PrepareGearRenderersTEI declares; page code reaches the collection through getGearRenderers.
    pageContext.setAttribute(mId, this);
    // The body is evaluated so the tags inside it can add invocations to the collection.
    return EVAL_BODY_INCLUDE;
  }

  /**
   * <!-- begin-user-doc -->
   *Clear the tag's state for reuse.
   * <!-- end-user-doc -->
   *
   **/
  public void release(){
    super.release();
    this.mId = null;
    mGearRenderers = null;
  }

}
