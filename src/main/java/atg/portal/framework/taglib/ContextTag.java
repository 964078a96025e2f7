package atg.portal.framework.taglib;

import atg.portal.servlet.GearContext;
import atg.portal.servlet.PortalContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Description:
 *   Retrieve and scope a portal requests PortalContext in the specified target 
 *   attribute id.  If no scope is provided, then 'page' is assumed.  
 *
 *   Attributes:
 *       
 *       <dl>
 *       <dt>id
 *       <dd>The JSP scripting variable name to store the results to.
 *
 *       <dt>scope
 *       <dd>Optional.  The JSP scope to store the result to.  The "id" is stored 
 *           in the designated scope with the given name.  (The scope is given
 *           as one of the PageContext scope names.)  If not provided, then 'page'
 *           scope is assumed.
 *
 *       </dl>                              
 *         
 *       <p>
 *       The result of this tag is to store in the specified scope such that the
 *       id is now an object of type PortalContext.
 *       
 *       <p>When applying these values to a scripting variable, the type of the
 *       object that is stored is determined by the requests found in the
 *       request attributes.  If a GearServletRequest is found, an
 *       atg.portal.servlet.GearContextImpl is stored; otherwise an
 *       atg.portal.servlet.PortalContextImpl is stored.  If no
 *       PortalServletRequest is found, nothing is stored and the body is
 *       skipped.  This logic can be overridden through the "type" attribute tag.
 */

public
class ContextTag 
implements Tag
{
  public static String CLASS_VERSION =
      "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/ContextTag.java#2 $$Change: 651448 $";
    
  /** Parent tag. */
  Tag mParent;
  /** the PageContext associated with the request object for this tag. */
  PageContext mPageContext;
  /** Attribute id for this tag. */
  String mId;
  /** Scripting variable associated with this tag. */
  String mVar;
  /** Scope of the scripting variable associated with this tag. */
  String mScope;
  /** Scripting variable type associated with this tag. */
  Class mType;
   
  /** Default constructor. */
  public ContextTag () {
  }

  /**
   * Sets the parent tag instance.
   * @param parent ancestor of this Tag.
   */
  public void setParent(Tag parent) {
     mParent = parent;
  }

  /**
   * Retrieve the parent tag instance.
   * @return the current parent Tag instance.
   */
  public Tag getParent() {
     return(mParent);
  }

  /**
   * Sets the page context variable.
   * @param page the page context for this Tag.
   */
  public void setPageContext(PageContext page) {
     mPageContext = page;
  }

  /**
   * Retrieves the pageContext assigned to this Tag.
   * @return the page context for this Tag.
   */
  public PageContext getPageContext() {
     return(mPageContext);
  }

  /**
   * Set the id attached to this Tag.
   * @param id The name of the attribute to scope.
   */
  public void
  setId(String id)
  {
    mId = id;
  }

  /**
   * Retrieves the value of of the attribute id.
   * @return String the id associated with this tag.
   */
  public String
  getId()
  {
    return(mId);
  }

  /**
   * Set the variable attached to this Tag.
   * @param var The name of the scripting variable made available to the page.
   */
  public void setVar(String var)  {
    mVar = var;
  }                                                                                         

  /**
   * Retrieves the value of of the 'var' for the scripting variable.
   * @return String containing the scripting variable name.
   */
  public String getVar()  {
    return (mVar);
  }

  /**
   * Set the scope attached to this Tag.
   * @param scope The scripting variable scoping in the page.
   */
  public void setScope(String scope)  {
    mScope = scope;
  }                                                                                         

  /**
   * Retrieves the value of of the 'scope' for the scripting variable.
   * @return String containing the scripting variable scope name.
   */
  public String getScope()  {
    return (mScope);
  }

  /**
   * Set the type attached to this Tag.
   * @param pType The object type for the scripting variable made available 
   *              to the page.
   */
  public void setType(Class pType)  {
    mType = pType;
  }                                                                                         

  /**
   * Retrieves the object type for the scripting variable.
   * @return Class the scripting variable type.
   */
  public Class getType()  {
    return (mType);
  }

  /**
   * Stores a context for the current portal request under the id and var
   * attributes.
   * @return int Tag.EVAL_BODY_INCLUDE, or Tag.SKIP_BODY if this is not a
   *         portal request.
   */
  public int
  doStartTag()
    throws javax.servlet.jsp.JspException
  {
    javax.servlet.ServletRequest request = getPageContext().getRequest();
    // This request attribute marks a portal request. Without it the tag skips its body and stores
    // nothing.
    atg.portal.servlet.PortalServletRequest portalServletRequest = 
      (atg.portal.servlet.PortalServletRequest)
        request.getAttribute("atg.portal.servlet.portalservletrequest");

    // May be null; this only means the request is not a gear request.
    atg.portal.servlet.GearServletRequest gearServletRequest =
      (atg.portal.servlet.GearServletRequest)request.getAttribute("atg.portal.servlet.gearservletrequest");
    
    // First determine what type of context to fetch from the request.
    Class type = getType();
  
    atg.portal.servlet.GearContext gearContext = null;
    atg.portal.servlet.PortalContext portalContext = null;
    java.lang.Object context = null;

    // This test comes before any context is built, so every branch below has a non-null portal
    // request to fall back on.
    if (portalServletRequest == null)
    {
      return Tag.SKIP_BODY;
    }
    // The portal servlet request itself serves as the PortalContext.
    portalContext = portalServletRequest;
    gearContext = gearServletRequest;

    // With no type given, a gear request gets a gear context and anything else gets a portal
    // context.
    if (type == null)
    {
       if (gearContext != null)
       {
         context = new atg.portal.servlet.GearContextImpl(gearContext); 
       }
       else
       {
         context = new atg.portal.servlet.PortalContextImpl(portalContext); 
       }
    }
    else
    {
      // Types are compared by exact class, so a subclass or an implementation class falls to the
      // last branch and is treated like no type.
      if (type == GearContext.class)
      {
       if (gearContext != null)
       {
         context = new atg.portal.servlet.GearContextImpl(gearContext); 
       }
       else
       {
         // A gear context is requested but there is no gear request, so the portal context is
         // wrapped in a GearContextImpl.
         context = new atg.portal.servlet.GearContextImpl(portalContext); 
       }
      }
      else
      if (type == PortalContext.class)
      {
       if (gearContext != null)
       {
         // A portal context is requested even though a gear request exists, so the gear context is
         // passed on as a PortalContext.
         context = new atg.portal.servlet.PortalContextImpl(
           (atg.portal.servlet.PortalContext)gearContext);
       }
       else
       {
         context = new atg.portal.servlet.PortalContextImpl(portalContext); 
       }
      }
      else
      {
       if (gearContext != null)
       {
         context = new atg.portal.servlet.GearContextImpl(gearContext);
       }
       else
       {
         context = new atg.portal.servlet.PortalContextImpl(portalContext); 
       }
      }        

    }

    String scope = getScope();  
    // Page scope is the default, and any scope name other than request, session or application
    // also ends up in page scope.
    int scopeId = PageContext.PAGE_SCOPE;

    if (scope != null)
    {
      // At this point the request value will be one of the standard scopes
      if ("request".equals(scope)) 
      {
        scopeId = PageContext.REQUEST_SCOPE;
      }
      else if ("session".equals(scope))
      {
        scopeId = PageContext.SESSION_SCOPE;
      }
      else if ("application".equals(scope))
      {
        scopeId = PageContext.APPLICATION_SCOPE;
      }
    }

    String id = getId();
    if (id != null)
    {
      // The same context object is stored under id and under var when both are set. If neither is
      // set, the context is built but not stored.
      getPageContext().setAttribute(id, context, scopeId);
    }

    String var = getVar();
    if (var != null)
    {
      getPageContext().setAttribute(var, context, scopeId);
    }

    // Return this when we need to process the body.
    return Tag.EVAL_BODY_INCLUDE;
  }

  /**
   * Evaluates all remaining JSP on the page.
   * @return int Tag.EVAL_PAGE.
   */

  public int
  doEndTag()
    throws JspException
  {
    // The rest of the page is always evaluated.
    return Tag.EVAL_PAGE;
  }

  /** 
   * Place any necessary cleanup in here.
   */
  public void
  release()
  {
    setPageContext(null);	
    setParent(null);
    setId(null);
    setType(null);
  }
}
