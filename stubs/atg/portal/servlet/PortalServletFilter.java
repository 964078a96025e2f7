// Stand-in for the portal host's portal servlet: before each page it signs in the user named by
// the "user" parameter, picks page, display mode, device output, gear and gear mode from the
// request's parameters (or the defaults), and sets the portal request attributes.
package atg.portal.servlet;

import atg.portal.framework.Community;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Gear;
import atg.portal.framework.Page;
import atg.portal.framework.Portal;
import atg.portal.framework.Utilities;
import atg.portal.framework.impl.repository.GearModeImpl;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.userprofiling.Profile;
import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PortalServletFilter implements Filter {
  public static final String COMMUNITY_PARAMETER = "paf_community_id";
  public static final String PAGE_PARAMETER = "paf_page_id";
  public static final String DISPLAY_MODE_PARAMETER = "paf_dm";
  public static final String DEVICE_OUTPUT_PARAMETER = "paf_device";
  public static final String GEAR_ID_PARAMETER = "paf_gear_id";
  public static final String GEAR_MODE_PARAMETER = "paf_gm";
  /** Paths outside any portal (init parameter "exclude", comma-separated path prefixes). */
  String[] mExcluded = {};

  public void init(FilterConfig pConfig) {
    String excluded = pConfig.getInitParameter("exclude");
    if (excluded != null)
      mExcluded = excluded.trim().split("\\s*,\\s*");
  }

  public void destroy() {
  }

  static String parameter(HttpServletRequest pRequest, String pName, String pDefault) {
    String value = pRequest.getParameter(pName);
    return value == null ? pDefault : value;
  }

  /** The sign-in stand-in: user=LOGIN signs that user in for the session, user= signs out. */
  static void signIn(HttpServletRequest pRequest) {
    String login = pRequest.getParameter("user");
    HttpSession session = pRequest.getSession(login != null && login.length() > 0);
    if (login != null && session != null)
      session.setAttribute(Utilities.LOGIN_ATTRIBUTE, login.length() > 0 ? login : null);
  }

  public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
    throws IOException, ServletException
  {
    HttpServletRequest request = (HttpServletRequest) pRequest;
    for (String path : mExcluded) {
      if (request.getServletPath().startsWith(path)) {
        pChain.doFilter(pRequest, pResponse);
        return;
      }
    }
    signIn(request);
    Profile profile = Utilities.getProfile(request);
    ThreadSecurityManager.setThreadUser(profile.isTransient() ? null : new User(profile.getDataSource()));
    try {
      Portal portal = Utilities.getPortal("default");
      String pageId = request.getParameter(PAGE_PARAMETER);
      Page page = null;
      for (Community community : portal.getCommunities())
        for (Page candidate : community.getPages())
          if (candidate.getId().equals(pageId))
            page = candidate;
      if (page == null) {
        Community community = portal.getCommunity(request.getParameter(COMMUNITY_PARAMETER));
        page = (community == null ? portal.getCommunities().get(0) : community).getPage(pageId);
      }
      DisplayMode displayMode = new DisplayMode(parameter(request, DISPLAY_MODE_PARAMETER, "shared"));
      PortalServletRequestImpl portalRequest = new PortalServletRequestImpl(request, page,
        displayMode, parameter(request, DEVICE_OUTPUT_PARAMETER, "html"));
      PortalServletResponseImpl portalResponse =
        new PortalServletResponseImpl((HttpServletResponse) pResponse);
      request.setAttribute("atg.portal.servlet.portalservletrequest", portalRequest);
      request.setAttribute("atg.portal.servlet.portalservletresponse", portalResponse);
      request.setAttribute("atg.portal.servlet.page", page);
      request.setAttribute("atg.portal.servlet.community", page.getCommunity());
      request.setAttribute("atg.portal.servlet.displaymode", displayMode);
      request.setAttribute("atg.paf.ProfileRepositoryLocation", Utilities.PROFILE_REPOSITORY);

      Gear gear = page.getGear(request.getParameter(GEAR_ID_PARAMETER));
      if (gear == null) {
        pChain.doFilter(portalRequest, portalResponse);
        return;
      }
      GearServletRequestImpl gearRequest = new GearServletRequestImpl(portalRequest, portalRequest);
      GearServletResponseImpl gearResponse = new GearServletResponseImpl(portalResponse);
      gearRequest.setUp(gear, GearModeImpl.valueOf(parameter(request, GEAR_MODE_PARAMETER, "content")),
                        gearResponse);
      request.setAttribute("atg.portal.servlet.gearmode", gearRequest.getGearMode());
      pChain.doFilter(gearRequest, gearResponse);
    } finally {
      ThreadSecurityManager.setThreadUser(null);
    }
  }
}
