package solveren.wrappers;

import bluej.collect.GreenfootInterfaceEvent;
import bluej.extensions.BProject;
import bluej.extensions.PackageAlreadyExistsException;
import bluej.extensions.ProjectNotOpenException;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import solveren.wrappers.event.RProjectListener;

/**
 * Server side of RProject: wraps the host IDE's open project and forwards each call to the host
 * member of the same name. RMI pairs it with RProjectImpl_Stub and RProjectImpl_Skel by name, so
 * it implements RProject directly. The listeners are kept here and told when the project closes.
 */
public class RProjectImpl extends UnicastRemoteObject implements RProject {

    private final BProject project;
    private final RObjectImpl remoteObject;
    private final List<RProjectListener> listeners = new CopyOnWriteArrayList<>();

    public RProjectImpl(BProject project) throws RemoteException {
        this.project = project;
        this.remoteObject = new RObjectImpl();
    }

    public void addListener(RProjectListener listener) throws RemoteException {
        listeners.add(listener);
    }

    public void removeListener(RProjectListener listener) throws RemoteException {
        listeners.remove(listener);
    }

    /**
     * Tells each listener still added that the project is closing, then closes the host project.
     */
    public void close() throws RemoteException {
        for (RProjectListener listener : listeners) {
            listener.projectClosing();
        }
        project.close();
    }

    public File getDir() throws ProjectNotOpenException {
        return project.getDir();
    }

    public String getName() throws ProjectNotOpenException {
        return project.getName();
    }

    /**
     * Returns the named package, or null when the project has no such package.
     */
    public RPackage getPackage(String packageName) throws ProjectNotOpenException, RemoteException {
        File dir = project.getPackage(packageName);
        return dir == null ? null : new RPackageImpl(dir);
    }

    public RPackage[] getPackages() throws ProjectNotOpenException, RemoteException {
        File[] dirs = project.getPackages();
        RPackage[] packages = new RPackage[dirs.length];
        for (int i = 0; i < dirs.length; i++) {
            packages[i] = new RPackageImpl(dirs[i]);
        }
        return packages;
    }

    public RPackage newPackage(String packageName) throws PackageAlreadyExistsException, ProjectNotOpenException, RemoteException {
        return new RPackageImpl(project.newPackage(packageName));
    }

    public RObject getRemoteObject() {
        return remoteObject;
    }

    public void greenfootReady() {
        project.greenfootReady();
    }

    public void haltExecution() {
        project.haltExecution();
    }

    public boolean isExecControlVisible() throws ProjectNotOpenException {
        return project.isExecControlVisible();
    }

    public boolean isVMRestarted() {
        return project.isVMRestarted();
    }

    public void openBrowser(String path) throws ProjectNotOpenException {
        project.openBrowser(path);
    }

    public void openReadmeEditor() throws ProjectNotOpenException {
        project.openReadmeEditor();
    }

    public void recordEvent(GreenfootInterfaceEvent event) throws ProjectNotOpenException {
        project.recordEvent(event);
    }

    public void restartVM() throws ProjectNotOpenException {
        project.restartVM();
    }

    public void save() throws ProjectNotOpenException {
        project.save();
    }

    public void setClosing(boolean closing) throws ProjectNotOpenException {
        project.setClosing(closing);
    }

    public void setVmRestarted(boolean vmRestarted) {
        project.setVmRestarted(vmRestarted);
    }

    public void startImportsScan() throws ProjectNotOpenException {
        project.startImportsScan();
    }

    public void toggleExecControls() {
        project.toggleExecControls();
    }
}
