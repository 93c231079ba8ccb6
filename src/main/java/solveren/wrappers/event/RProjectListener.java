package solveren.wrappers.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Implemented and exported by a client that wants to hear of a project's events; the project
 * calls it back across RMI.
 */
public interface RProjectListener extends Remote {

    /**
     * Called when the project is about to close.
     */
    void projectClosing() throws RemoteException;
}
