package solveren.wrappers;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Server side of RPackage, made around the package's folder in the host project.
 */
public class RPackageImpl extends UnicastRemoteObject implements RPackage {

    private final File dir;

    public RPackageImpl(File dir) throws RemoteException {
        this.dir = dir;
    }
}
