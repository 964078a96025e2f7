// Stand-in for the portal host's ThreadSecurityManager: the user of the current request's thread,
// set by the portal filter.
package atg.security;

public class ThreadSecurityManager {
  static final ThreadLocal<User> sUser = new ThreadLocal<User>();

  public static User currentUser() {
    return sUser.get();
  }

  public static void setThreadUser(User pUser) {
    sUser.set(pUser);
  }
}
