// Stand-in for the portal host's SecurityException.
package atg.security;

public class SecurityException extends java.lang.SecurityException {
}
