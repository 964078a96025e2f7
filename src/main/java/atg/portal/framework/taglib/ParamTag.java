/*
 * Adds one name/value pair to the enclosing URL-encoding tag. doStartTag looks at the direct
 * parent only, turns the value into a string and passes the pair to whichever of the two parent
 * types it finds. The tag writes no output of its own, and its body is never evaluated.
 */
package atg.portal.framework.taglib;

import atg.portal.framework.taglib.elwrap.EncodeURLTagWrapper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class ParamTag extends TagSupport {

  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/ParamTag.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // fields
  //---------------------------------------------------------------------------

  String mName;
  /**
   * Any object is accepted here, because it is turned into text with toString when the tag runs:
   * an Integer 5, for example, is added as "5".
   */
  Object mValue;

  //---------------------------------------------------------------------------
  // properties
  //---------------------------------------------------------------------------

  /**
   * Property: name
   **/
  public void setName(String pName){
    mName = pName;
  }

  public String getName(){
    return mName;
  }

  /**
   * Property: value
   **/
  public void setValue(Object pValue){
    mValue = pValue;
  }

  public Object getValue(){
    return mValue;
  }

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------

  public int doStartTag() throws JspException{
    //make sure we're the child of an EncodeURLTag(Wrapper)

    EncodeURLTag urlTag = null;
    EncodeURLTagWrapper urlTagWrapper = null;
    // Only the immediate parent is checked, so a param nested inside another tag within the URL
    // tag is ignored without any error.
    Tag parent = getParent();

    if(parent instanceof EncodeURLTag){
      urlTag = (EncodeURLTag) parent;
    }

    if(parent instanceof EncodeURLTagWrapper) {
      urlTagWrapper = (EncodeURLTagWrapper) parent;
    }

    if(urlTag != null || urlTagWrapper != null){
      String name = getName();
      //skip when there is no name; a null value becomes an empty string
      if(name != null){
        Object value = getValue();
        String strValue = "";
        if(value != null){
          strValue = value.toString();
        }

        // If the parent matched both types, the EncodeURLTag branch wins because it is tested
        // first. With any other parent, nothing is added and no exception is raised.
        if(urlTag != null){
          urlTag.addParameter(name, strValue);
        } else {
          urlTagWrapper.addParameter(name, strValue);
        }
      }
    }
    return SKIP_BODY;
  }

}
