/*
 * Starts the example portal once per test class and offers helpers that request its pages over
 * HTTP. startPortal adds the test pages ahead of the webapp's own resources and attaches a log
 * handler that copies the context's log lines into sLog. open, body and get share one cookie store
 * across all requests, so a session begun by one request carries over to the next. The tests call
 * them only between startPortal and stopPortal.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import demo.DemoPortal;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the example portal on a free port, with the test-only pages of src/test/webapp at
    /portal/test/, and requests its pages over HTTP. */
public abstract class PortalTestSupport {
  static Tomcat sTomcat;
  /** What the portal's servlet context logged: each message, and its exception if any. */
  static final List<String> sLog = new CopyOnWriteArrayList<String>();
  /**
   * This is the logger name under which embedded Tomcat's /portal context writes its
   * servlet-context log.
   */
  static final Logger sContextLogger =
    Logger.getLogger("org.apache.catalina.core.ContainerBase.[Tomcat].[localhost].[/portal]");

  @BeforeClass
  public static void startPortal() throws Exception {
    // The cookie manager keeps the session cookie between requests; tests that log in through
    // login.jsp depend on it.
    CookieHandler.setDefault(new CookieManager());
    // Port 0 binds a free port, which open reads back from the connector.
    sTomcat = DemoPortal.start(0);
    WebResourceRoot resources = ((Context) sTomcat.getHost().findChild("/portal")).getResources();
    // Pre-resources are consulted before the webapp's own files; mounting src/test/webapp at /test
    // serves its pages under /portal/test/.
    resources.addPreResources(new DirResourceSet(resources, "/test",
      new File("src/test/webapp").getAbsolutePath(), "/"));
    sContextLogger.addHandler(new Handler() {
      public void publish(LogRecord pRecord) {
        // A thrown exception is appended as " | " plus its toString, so checks can match a message
        // and its exception as one line.
        sLog.add(pRecord.getMessage() + (pRecord.getThrown() == null ? "" : " | " + pRecord.getThrown()));
      }
      public void flush() {}
      public void close() {}
    });
  }

  @AfterClass
  public static void stopPortal() throws Exception {
    sTomcat.stop();
    sTomcat.destroy();
  }

  /** Opens a page of the portal; redirects are not followed. */
  static HttpURLConnection open(String pPath) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:"
      + sTomcat.getConnector().getLocalPort() + "/portal/" + pPath).openConnection();
    // Redirects are not followed, so the barrier tests can read a 302 status and its Location
    // header.
    connection.setInstanceFollowRedirects(false);
    return connection;
  }

  static String body(HttpURLConnection pConnection) throws IOException {
    // Responses of 400 or more have their body on the error stream, which may be null, and then
    // the body is empty.
    InputStream in = pConnection.getResponseCode() < 400 ? pConnection.getInputStream()
                                                          : pConnection.getErrorStream();
    return in == null ? "" : new String(in.readAllBytes(), "UTF-8");
  }

  /** The page's HTML; the request must succeed. */
  static String get(String pPath) throws IOException {
    HttpURLConnection connection = open(pPath);
    // The path is the failure message, so a failing check shows which page answered with a status
    // other than 200.
    assertEquals(pPath, 200, connection.getResponseCode());
    return body(connection);
  }

  static void assertContains(String pText, String... pParts) {
    for (String part : pParts)
      assertTrue(part + " in " + pText, pText.contains(part));
  }
}
