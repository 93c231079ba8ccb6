package solveren.wrappers;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Server side of RObject; each RProjectImpl makes one.
 */
public class RObjectImpl extends UnicastRemoteObject implements RObject {

    public RObjectImpl() throws RemoteException {
    }
}
