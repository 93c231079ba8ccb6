// Stand-in for the host IDE's class of this name: the host IDE is not part of this project.
// It holds a project as a folder on disk whose sub-folders are its packages; the host's actions
// (save, restartVM and the rest) each print one line naming the action and its input.
package bluej.extensions;

import bluej.collect.GreenfootInterfaceEvent;

import java.io.File;

/**
 * The host's open project. After close, each member that can throw ProjectNotOpenException does.
 */
public class BProject {

    private final File dir;
    private boolean open = true;
    private boolean closing;
    private boolean vmRestarted;
    private boolean execControlVisible;

    public BProject(File dir) {
        this.dir = dir;
    }

    private void checkOpen() throws ProjectNotOpenException {
        if (!open) {
            throw new ProjectNotOpenException("project " + dir.getName() + " is closed");
        }
    }

    public String getName() throws ProjectNotOpenException {
        checkOpen();
        return dir.getName();
    }

    public File getDir() throws ProjectNotOpenException {
        checkOpen();
        return dir;
    }

    /**
     * Returns the package's folder, or null when there is none.
     */
    public File getPackage(String name) throws ProjectNotOpenException {
        checkOpen();
        File packageDir = new File(dir, name);
        return packageDir.isDirectory() ? packageDir : null;
    }

    public File[] getPackages() throws ProjectNotOpenException {
        checkOpen();
        return dir.listFiles(File::isDirectory);
    }

    public File newPackage(String name) throws PackageAlreadyExistsException, ProjectNotOpenException {
        checkOpen();
        File packageDir = new File(dir, name);
        if (packageDir.exists()) {
            throw new PackageAlreadyExistsException("package " + name + " already exists");
        }
        packageDir.mkdir();
        return packageDir;
    }

    public void close() {
        open = false;
    }

    public void save() throws ProjectNotOpenException {
        checkOpen();
        System.out.println("save");
    }

    public void restartVM() throws ProjectNotOpenException {
        checkOpen();
        System.out.println("restartVM");
    }

    public void haltExecution() {
        System.out.println("haltExecution");
    }

    public void openBrowser(String path) throws ProjectNotOpenException {
        checkOpen();
        System.out.println("openBrowser " + path);
    }

    public void openReadmeEditor() throws ProjectNotOpenException {
        checkOpen();
        System.out.println("openReadmeEditor");
    }

    public void recordEvent(GreenfootInterfaceEvent event) throws ProjectNotOpenException {
        checkOpen();
        System.out.println("recordEvent " + event);
    }

    public void greenfootReady() {
        System.out.println("greenfootReady");
    }

    public void startImportsScan() throws ProjectNotOpenException {
        checkOpen();
        System.out.println("startImportsScan");
    }

    public void setClosing(boolean closing) throws ProjectNotOpenException {
        checkOpen();
        this.closing = closing;
    }

    public void setVmRestarted(boolean vmRestarted) {
        this.vmRestarted = vmRestarted;
    }

    public boolean isVMRestarted() {
        return vmRestarted;
    }

    public void toggleExecControls() {
        execControlVisible = !execControlVisible;
    }

    public boolean isExecControlVisible() throws ProjectNotOpenException {
        checkOpen();
        return execControlVisible;
    }
}
