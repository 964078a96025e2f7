// Stand-in for the portal host's DirectoryModificationException.
package atg.userdirectory;

public class DirectoryModificationException extends Exception {
}
