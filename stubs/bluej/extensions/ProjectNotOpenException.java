// Stand-in for the host IDE's class of this name: the host IDE is not part of this project.
package bluej.extensions;

/**
 * Thrown by a project member called after the project was closed.
 */
public class ProjectNotOpenException extends Exception {

    public ProjectNotOpenException(String message) {
        super(message);
    }
}
