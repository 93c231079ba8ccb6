// Stand-in for the host IDE's class of this name: the host IDE is not part of this project.
package bluej.collect;

import java.io.Serializable;

/**
 * An interface event that the client records with the host; it holds the event's name.
 */
public class GreenfootInterfaceEvent implements Serializable {

    private final String name;

    public GreenfootInterfaceEvent(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
