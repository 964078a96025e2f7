package atg.portal.framework.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

//-------------------------------------------------------------------------------------
  /**
   * Builds the URL of an image from its "src" attribute.
   *
   * The value of the "src" attribute is taken as relative to the context path
   * of the including web-application.  A leading slash is therefore not
   * <b>required</b>.<p>
   *
   * An "id" or "var" attribute may be specified; "id" is kept as an alias for
   * "var".  If one is given then doStartTag() sets the URL as a page
   * attribute of that name.  Otherwise doStartTag() writes the URL out to the
   * current JspWriter.
   */

public class
ImageURLTag
  extends TagSupport
{
//------------------------------
  /**
   * static variable for version
   */
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/ImageURLTag.java#2 $$Change: 651448 $";

//------------------------------
  private String m_src   = null;
  /**
   * Last URL built by getValue().
   */
  private String m_value = null;
  /**
   * Holds both "id" and "var", so whichever setter runs last decides the attribute name.
   */
  private String m_id    = null;

//----------------------------------------
  /**
   *
   * @param p_src string source for this image URL
   */

  public void
  setSrc (String p_src)
  {
    m_src = p_src;
  }

//----------------------------------------

  /**
   * @return String value of the src attribute
   */

  public String
  getSrc()
  {
    return m_src;
  }

//----------------------------------------
  /**
   * Sets the "id" attribute, which is a <b>deprecated</b> alias for the "var"
   * attribute.
   * @param p_id value for id tag attribute
   */

  public void
  setId (String p_id)
  {
    m_id = p_id;
  }

//----------------------------------------
  /**
   * Gets the value of the "id" attribute, which is a <b>deprecated</b> alias
   * for the "var" attribute.
   * @return String value of id tag attribute
   */

  public String
  getId()
  {
    return m_id;
  }

//----------------------------------------
  /**
   * Sets the "var" attribute, the name of the variable.
   * @param p_var value for var tag attribute
   */

  public void
  setVar(String p_var)
  {
    // Shares the field with setId(), which makes "var" and "id" interchangeable.
    m_id = p_var;
  }

//----------------------------------------
  /**
   * Gets the value of the "var" attribute, the name of the variable.
   * @return String value of var tag attribute
   */

  public String
  getVar()
  {
    return m_id;
  }

//--------------------------------------------------
  /**
   * Writes the image URL out, or sets it as a page attribute if a variable
   * name was given.
   * @return int SKIP_BODY, since the tag has no body to process.
   * @throws JspException
   */

  public int
  doStartTag() throws JspException
  {
    try
    {
      // If the "id" attribute name doesn't exist then evaluate the text and
      // write it to the current JspWriter.

      if (m_id == null)
      {
        JspWriter out = pageContext.getOut();
        // Without a variable name, the URL is written straight into the page output.
        out.print(getValue());
      }

      else
      {
        // Set the value as an attribute on the page.

        pageContext.setAttribute(m_id, getValue());
      }
    }

    catch(IOException e)
    {
      // Writer failures surface as a JspException carrying the original message.
      throw new JspException("IOException: "+e.getMessage());
    }

    return SKIP_BODY;
  }

//--------------------------------------------------
  /**
   *<br>
   * Get the value of the source image. The source attribute must be a
   * path relative to the web application's root; the value is the including
   * context path followed by the source attribute.
   * @return Object current value of the tag
   * @throws JspException
   */
  public Object getValue() throws JspException {

    if(m_src == null || "".equals(m_src)) {
      throw new JspException("The src attribute of paf:img must not be empty");
    }

    //get the image path
    String pathPrefix =
        (String)((HttpServletRequest)pageContext.getRequest())
            .getAttribute("javax.servlet.include.context_path");
    //if the pathprefix does not end with a / then add one
    if(!pathPrefix.endsWith("/")) {
      // The context path of an application at the root is "", which becomes "/". For example,
      // "/portal" with src "images/a.gif" gives "/portal/images/a.gif".
      pathPrefix =  pathPrefix +"/";
    }
    //set the value of the image URL
    m_value = (pathPrefix + m_src);
    // Cached in m_value and returned each time.
    return m_value;
  }

  /**
   * Release any resources held
   */
  public void release() {
    super.release();

    m_src   = null;
    m_value = null;
    // All three fields are cleared so a reused instance starts with no src or variable name.
    m_id    = null;
  }
}
