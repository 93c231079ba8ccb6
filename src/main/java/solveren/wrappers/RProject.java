/*
 * Declares the calls a client makes on a host project over RMI. Every method declares
 * RemoteException, as RMI requires of a Remote interface. Those that need the project open also
 * declare ProjectNotOpenException, which RProjectImpl passes through from the host project, so
 * after close each of them throws it. Listeners given to addListener are called back by close
 * before the project closes.
 */
package solveren.wrappers;

import bluej.collect.GreenfootInterfaceEvent;
import bluej.extensions.PackageAlreadyExistsException;
import bluej.extensions.ProjectNotOpenException;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;

import solveren.wrappers.event.RProjectListener;

/**
 * The remote view of a project held by the host IDE. RProjectImpl_Stub implements it on the
 * client side and looks up each of these methods by reflection, so every name, parameter list
 * and throws clause here matches the stub's.
 */
public interface RProject extends Remote {

    void addListener(RProjectListener listener) throws RemoteException;

    void close() throws RemoteException;

    File getDir() throws ProjectNotOpenException, RemoteException;

    String getName() throws ProjectNotOpenException, RemoteException;

    /**
     * Returns null, not an error, when the project folder has no sub-folder of that name.
     */
    RPackage getPackage(String packageName) throws ProjectNotOpenException, RemoteException;

    RPackage[] getPackages() throws ProjectNotOpenException, RemoteException;

    /**
     * Returns the same remote object on every call, made once per RProjectImpl.
     */
    RObject getRemoteObject() throws RemoteException;

    void greenfootReady() throws RemoteException;

    void haltExecution() throws RemoteException;

    boolean isExecControlVisible() throws ProjectNotOpenException, RemoteException;

    boolean isVMRestarted() throws RemoteException;

    /**
     * Throws PackageAlreadyExistsException when anything of that name, folder or file, is already
     * in the project folder.
     */
    RPackage newPackage(String packageName) throws PackageAlreadyExistsException, ProjectNotOpenException, RemoteException;

    void openBrowser(String path) throws ProjectNotOpenException, RemoteException;

    void openReadmeEditor() throws ProjectNotOpenException, RemoteException;

    void recordEvent(GreenfootInterfaceEvent event) throws ProjectNotOpenException, RemoteException;

    void removeListener(RProjectListener listener) throws RemoteException;

    void restartVM() throws ProjectNotOpenException, RemoteException;

    void save() throws ProjectNotOpenException, RemoteException;

    void setClosing(boolean closing) throws ProjectNotOpenException, RemoteException;

    void setVmRestarted(boolean vmRestarted) throws RemoteException;

    void startImportsScan() throws ProjectNotOpenException, RemoteException;

    void toggleExecControls() throws RemoteException;
}
