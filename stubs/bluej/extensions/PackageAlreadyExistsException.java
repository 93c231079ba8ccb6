// Stand-in for the host IDE's class of this name: the host IDE is not part of this project.
package bluej.extensions;

/**
 * Thrown when a package is created under a name the project already has.
 */
public class PackageAlreadyExistsException extends Exception {

    public PackageAlreadyExistsException(String message) {
        super(message);
    }
}
