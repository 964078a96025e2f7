package atg.portal.framework.taglib;

import atg.core.net.URLUtils;
import atg.portal.servlet.GearContext;
import atg.portal.servlet.GearServletRequest;
import atg.portal.servlet.GearServletResponse;
import atg.portal.servlet.PortalContext;
import atg.portal.servlet.PortalServletRequest;
import atg.portal.servlet.PortalServletResponse;

import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag handler that encodes a URL through the portal or gear response and publishes the result
 * under the id and/or var names. The body is skipped unless the portal request and response are
 * present as request attributes.
 */
public class EncodeURLTag implements Tag {

  //-------------------------------------
  /** Class version string. */

  public static final String CLASS_VERSION =
      "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/"
          + "portal/framework/taglib/EncodeURLTag.java#2 $$Change: "
          + "651448 $";

  // tag attributes

  Tag mParent;
  PageContext mPageContext;

  /** Name of scripting variable for holding the encoded URL */
  String mId;

  /**
   * Second variable name. When both id and var are set, both receive the same encoded URL in the
   * same scope.
   */
  String mVar;

  /** Tag scope in which the scripting variable specified by {@link #getId()}
   * should be inserted.
   */
  String mScope;

  /** Holds the encoded URL. */
  String mNewUrl;

  /** URL to be encoded. */
  String mUrl;

  /**
   * When set, this overrides portalContext and gearContext in doStartTag.
   */
  PortalContext mContext;
  PortalContext mPortalContext;
  GearContext mGearContext;

  public EncodeURLTag () {
  }

  /**
   * Set the parent tag handler.
   */
  public void setParent (final Tag pParent) {
    mParent = pParent;
  }

  /**
   * Get the parent tag handler.
   */
  public Tag getParent () {
    return mParent;
  }

  /**
   * Set the page context.
   */
  public void setPageContext (final PageContext pPageContext) {
    mPageContext = pPageContext;
  }

  /**
   * Get the page context.
   */
  public PageContext getPageContext () {
    return mPageContext;
  }

  /**
   * Set the name of the scripting variable for the encoded URL.
   */
  public void setId (final String pId) {
    mId = pId;
  }

  /**
   * Get the name of the scripting variable for the encoded URL.
   */
  public String getId () {
    return mId;
  }

  public void setVar (final String pVar) {
    mVar = pVar;
  }

  /**
   * Get the name of the variable for the encoded URL.
   */
  public String getVar () {
    return mVar;
  }

  /**
   * Set the tag scope in which the scripting variable should be set.
   */
  public void setScope (final String pScope) {
    mScope = pScope;
  }

  /**
   * Get the tag scope in which the scripting variable should be set.
   */
  public String getScope () {
    return mScope;
  }

  /**
   * Set the encoded URL.
   *
   * @beaninfo
   *
   * description: the encoded URL String.
   */
  public void setNewUrl (final String pNewUrl) {
    mNewUrl = pNewUrl;
  }

  /**
   * Get the encoded URL.
   *
   * @beaninfo
   *
   * description: the encoded URL String.
   */
  public String getNewUrl () {
    return mNewUrl;
  }

  /**
   * Set the URL to be encoded.
   *
   * @beaninfo
   *
   * description: the URL to be encoded.
   */
  public void setUrl (final String pUrl) {
    mUrl = pUrl;
  }

  /**
   * Get the URL to be encoded.
   *
   * @beaninfo
   *
   * description: the URL to be encoded.
   */
  public String getUrl () {
    return mUrl;
  }

  /**
   * Set the PortalContext for encoding the URL.  Optional.
   */
  public void setContext (final PortalContext pContext) {
    mContext = pContext;
  }

  /**
   * Get the PortalContext for encoding the URL.
   */
  public PortalContext getContext () {
    return mContext;
  }

  /**
   * Set the PortalContext for encoding the URL.  Optional.
   */
  public void setPortalContext (final PortalContext pPortalContext) {
    mPortalContext = pPortalContext;
  }

  /**
   * Get the PortalContext for encoding the URL.
   */
  public PortalContext getPortalContext () {
    return mPortalContext;
  }

  /**
   * Set the GearContext for encoding the URL.  Optional.
   */
  public void setGearContext (final GearContext pGearContext) {
    mGearContext = pGearContext;
  }

  /**
   * Get the GearContext for encoding the URL.
   */
  public GearContext getGearContext () {
    return mGearContext;
  }

  //-------------------------------------
  /**
   * Properties of parameters to be encoded for adding to the URL.
   */
  Properties mParameters = new Properties();

  /**
   * Set the Properties object which contains parameter key/value
   * pairs for the URL.
   */
  void setParameters (final Properties pParameters) {
    mParameters = pParameters;
  }

  /**
   * Get the Properties object which contains parameter key/value
   * pairs for the URL.
   */
  Properties getParameters () {
    return mParameters;
  }

  /**
   * Add a parameter to the query string of the URL.
   * @param pName name of the parameter.
   * @param pValue value of the parameter.  This has to be a String object.
   */
  public void addParameter (final String pName, final String pValue) {
    // A null name is ignored entirely. A null value is sent as an empty string, so name "a" gives
    // "&a=". The pair is appended to newUrl now and also kept in mParameters until doEndTag or
    // release clears it.
    if (pName != null) {
      String name = pName;
      String value = pValue;
      if (value == null) {
        value = "";
      }
      mParameters.setProperty (name, value);
      String url = getNewUrl ();
      StringBuffer urlBuffer = new StringBuffer ();
      URLUtils.escapeAndAppendUrlString (urlBuffer, name);
      urlBuffer.append ('=');
      URLUtils.escapeAndAppendUrlString (urlBuffer, value);
      // Joins with '&' whether or not newUrl already contains '?'.
      url = url + '&' + urlBuffer.toString ();
      setNewUrl (url);
      String scope = getScope ();
      // A null or unrecognized scope name falls back to page scope.
      int scopeId = PageContext.PAGE_SCOPE;
      // Determine the variable scope
      if ("request".equals (scope)) {
        scopeId = PageContext.REQUEST_SCOPE;
      } else if ("session".equals (scope)) {
        scopeId = PageContext.SESSION_SCOPE;
      } else if ("application".equals (scope)) {
        scopeId = PageContext.APPLICATION_SCOPE;
      } else if ("page".equals (scope)) {
        scopeId = PageContext.PAGE_SCOPE;
      }
      // Republishes the updated URL so the page variables show every parameter added so far.
      String id = getId ();
      if (id != null) {
        getPageContext ().setAttribute (id, getNewUrl (), scopeId);
      }
      String var = getVar ();
      if (var != null) {
        getPageContext ().setAttribute (var, getNewUrl (), scopeId);
      }
    }
  }

  //-------------------------------------

  /**
   * Encode a URL for a PortalServletRequest.
   */
  void encodePortalURL (
    final PortalServletRequest pPortalServletRequest,
    final PortalServletResponse pPortalServletResponse,
    final String pUrl,
    final PortalContext pPortalContext) {
    // Without both the portal request and response, nothing is encoded and no variable is set.
    if (pPortalServletRequest != null && pPortalServletResponse != null) {
      String url = pPortalServletResponse.encodePortalURL (
              pUrl, pPortalContext);
      Properties parameters = getParameters ();
      // Example: with parameters a=1 and b=2, an encoded URL U becomes "U&a=1&b=2". Pair order
      // follows Properties iteration, not insertion order.
      if (parameters.size () > 0) {
        StringBuffer urlBuffer = new StringBuffer ();
        Set paramNames = parameters.keySet ();
        Iterator it = paramNames.iterator ();
        while (it.hasNext ()) {
          String name = (String) it.next ();
          String value = parameters.getProperty (name);
          URLUtils.escapeAndAppendUrlString (urlBuffer, name);
          urlBuffer.append ('=');
          URLUtils.escapeAndAppendUrlString (urlBuffer, value);
          // Separator only between pairs, so there is no trailing '&'.
          if (it.hasNext ()) {
            urlBuffer.append ('&');
          }
        }
        url = url + '&' + urlBuffer.toString ();
      }
      setNewUrl (url);
      String scope = getScope ();
      int scopeId = PageContext.PAGE_SCOPE;
      // Determine the variable scope
      if ("request".equals (scope)) {
        scopeId = PageContext.REQUEST_SCOPE;
      } else if ("session".equals (scope)) {
        scopeId = PageContext.SESSION_SCOPE;
      } else if ("application".equals (scope)) {
        scopeId = PageContext.APPLICATION_SCOPE;
      } else if ("page".equals (scope)) {
        scopeId = PageContext.PAGE_SCOPE;
      }
      String id = getId ();
      if (id != null) {
        getPageContext ().setAttribute (id, getNewUrl (), scopeId);
      }
      String var = getVar ();
      if (var != null) {
        getPageContext ().setAttribute (var, getNewUrl (), scopeId);
      }
    }
  }

//-------------------------------------

/**
 * Encode a URL for a GearServletRequest.
 */

  void encodeGearURL (
    final GearServletRequest pGearServletRequest,
    final GearServletResponse pGearServletResponse,
    final String pUrl,
    final GearContext pGearContext) {
    // Without both the gear request and response, nothing is encoded and newUrl and the variables
    // keep their previous values.
    if (pGearServletRequest != null && pGearServletResponse != null) {
      String url = pGearServletResponse.encodeGearURL (pUrl, pGearContext);
      StringBuffer urlBuffer = new StringBuffer ();
      Properties parameters = getParameters ();
      Set paramNames = parameters.keySet ();
      Iterator it = paramNames.iterator ();
      while (it.hasNext ()) {
        String name = (String) it.next ();
        String value = parameters.getProperty (name);
        URLUtils.escapeAndAppendUrlString (urlBuffer, name);
        urlBuffer.append ('=');
        URLUtils.escapeAndAppendUrlString (urlBuffer, value);
        if (it.hasNext ()) {
          urlBuffer.append ('&');
        }
      }
      // An empty parameter set leaves the encoded URL unchanged.
      if (parameters.size () > 0) {
        url = url + '&' + urlBuffer.toString ();
      }
      setNewUrl (url);
      String scope = getScope ();
      int scopeId = PageContext.PAGE_SCOPE;
      // Determine the variable scope
      if ("request".equals (scope)) {
        scopeId = PageContext.REQUEST_SCOPE;
      } else if ("session".equals (scope)) {
        scopeId = PageContext.SESSION_SCOPE;
      } else if ("application".equals (scope)) {
        scopeId = PageContext.APPLICATION_SCOPE;
      } else if ("page".equals (scope)) {
        scopeId = PageContext.PAGE_SCOPE;
      }
      String id = getId ();
      if (id != null) {
        getPageContext ().setAttribute (id, getNewUrl (), scopeId);
      }
      String var = getVar ();
      if (var != null) {
        getPageContext ().setAttribute (var, getNewUrl (), scopeId);
      }
    }
  }


  //-------------------------------------
  /** Implementation of start tag for encoding a URL.
   */
  public int doStartTag () throws JspException {
    ServletRequest request = getPageContext ().
              getRequest ();
    // The portal and gear request/response objects are read from request attributes. The gear pair
    // may be absent.
    PortalServletRequest portalServletRequest = (PortalServletRequest)
              request.getAttribute (
              "atg.portal.servlet.portalservletrequest");
    PortalServletResponse portalServletResponse =
            (PortalServletResponse) request
            .getAttribute (
                    "atg.portal.servlet.portalservletresponse");
    GearServletRequest gearServletRequest = (GearServletRequest)
            request.getAttribute (
                    "atg.portal.servlet.gearservletrequest");
    GearServletResponse gearServletResponse =
            (GearServletResponse) request.getAttribute (
            "atg.portal.servlet.gearservletresponse");

    PortalContext context = getContext ();
    PortalContext portalContext = getPortalContext ();
    GearContext gearContext = getGearContext ();

    // Defaults: the portal context is the portal request itself. The gear context is the gear
    // request, which may be null; in that case portal encoding is used below.
    if (portalServletRequest != null && portalServletResponse != null) {
      if (portalContext == null) {
        portalContext = portalServletRequest;
      }
      if (gearContext == null) {
        gearContext = gearServletRequest;
      }
    } else {
      // No portal request means the body is skipped and newUrl and the variables are left
      // untouched.
      return SKIP_BODY;
    }
    String url = getUrl ();
    if (url == null) { // if url attribute not set, use the portal request URI
      url = portalServletRequest.getPortalRequestURI ();
    }

    if (context != null) {
      if (context instanceof GearContext) {
        encodeGearURL (
          gearServletRequest,
          gearServletResponse,
          url, (GearContext) context);
      } else {
      encodePortalURL (
        portalServletRequest,
        portalServletResponse,
        url,
        context);
      }
    } else {
      // Without an explicit context, a gear context takes priority over the portal context.
      if (gearContext != null) {
        encodeGearURL (
          gearServletRequest,
          gearServletResponse,
          url,
          gearContext);
      } else {
        encodePortalURL (
          portalServletRequest,
          portalServletResponse,
          url,
          portalContext);
      }
    }
    return EVAL_BODY_INCLUDE;
  }

  /**
   * Clears per-use state so a reused handler instance starts with no URL and no parameters.
   */
  public int doEndTag () throws JspException {
    setNewUrl (null); // Reset newUrl vbl to default (null) value
    mParameters.clear ();
    return EVAL_PAGE;
  }

  /**
   * Drops the references and state held between uses.
   */
  public void release () {
    setPageContext (null);
    setParent (null);
    setId (null);
    setUrl (null);
    setPortalContext (null);
    setGearContext (null);
    setNewUrl (null);
    mParameters.clear ();
  }

  //-------------------------------------
  // This method returns the value of the newUrl attribute.

  public String toString () {
    // Null when no URL has been encoded for the current use.
    return getNewUrl ();
  }

}
// of class
