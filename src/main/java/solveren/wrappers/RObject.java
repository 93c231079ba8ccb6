package solveren.wrappers;

import java.rmi.Remote;

/**
 * The remote object that a project hands out through getRemoteObject.
 */
public interface RObject extends Remote {
}
