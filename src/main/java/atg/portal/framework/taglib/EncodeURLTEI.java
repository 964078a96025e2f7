package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Defines the scripting variables
 */
public class EncodeURLTEI
    extends TagExtraInfo
{
    public static String CLASS_VERSION =
        "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/EncodeURLTEI.java#2 $$Change: 651448 $";
    
    /**
     * Returns the Java runtime type of the id attached to this tag.
     */

    protected String getIdType (TagData data) {
        return "java.lang.String";
    }
    
    /**
     * Because this is true, isValid rejects a tag that has neither id nor var.
     */
    protected boolean isRequired () {
        return true;
    }
    
    /**
     * Returns the name of the tag, as defined in the tld.
     */

    protected String getTagName () {
        return "encodeURL";
    }
    
    /**
     * Returns the JspVariableInfo scope for the VariableInfo array.
     */
    
    protected int getVarScope () {
        // NESTED makes the variable visible only between the start and end tags.
        return VariableInfo.NESTED;
    }
    
    /**
     * Retrieves the variable information for the encodeURL tag.
     * @param data the TagData supplying the variable id.
     * @return the VariableInfo[] describing the storage for the variables
     *           made available by this tag
     */
    public VariableInfo[] getVariableInfo (TagData data) {
    	
      /* Retrieve the id */
      String strId = data.getId();
        
      /* If we don't have an id, we don't have anything to do */
      if (strId == null)
        return null;
        
      // getIdType here never returns null, so the String default applies only to a subclass that
      // overrides it.
      String idtype = getIdType(data);
      if (idtype == null)
        idtype = "java.lang.String";
      
      /* Create the VariableInfo array */
      VariableInfo vi [] =
        {new VariableInfo(strId, idtype, true, getVarScope())};
      
      // Only the id attribute declares a scripting variable; a tag that uses var alone gets null
      // here and no declared variable.
      return vi;
    }
    
    // Validates that the "id" and "var" attributes don't both exist;
    // only one is allowed.
    
    public boolean	isValid (TagData data) {

      /* Check for id/var */
      if ((data.getAttribute("id") == null) &&
          (data.getAttribute("var") == null)) {
      
        /* If neither id nor var exists, return whether or not an id/var is
           required */
        if (isRequired())
          return false;
        else
          return true;
      } else {
        
        /* If both id and var exist, that is an error */
        if ((data.getAttribute("id") != null) && (data.getAttribute("var") !=
            null))
          return false;
      }
      
      /* If we made it here, all is well */
      return true;
    }
}
