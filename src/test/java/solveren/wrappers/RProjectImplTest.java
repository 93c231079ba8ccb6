/*
 * Drives RProjectImpl over loopback RMI the way a client would. Each test exports a fresh
 * RProjectImpl around an empty folder, reaches it only through its stub, and force-unexports it
 * afterwards. The checks cover packages made on disk, host actions printed in call order, close
 * calling back only listeners still added, and the older protocol choosing a method by number and
 * hash.
 */
package solveren.wrappers;

import static org.junit.jupiter.api.Assertions.*;

import bluej.collect.GreenfootInterfaceEvent;
import bluej.extensions.BProject;
import bluej.extensions.PackageAlreadyExistsException;
import bluej.extensions.ProjectNotOpenException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.ServerException;
import java.rmi.UnmarshalException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.rmi.server.SkeletonMismatchException;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solveren.wrappers.event.RProjectListener;
import solveren.wrappers.example.ServeProject;

/**
 * Every call goes from a client's RProjectImpl_Stub over loopback RMI to RProjectImpl_Skel and
 * on to an RProjectImpl around the host stand-in for a temporary folder.
 */
@SuppressWarnings("deprecation")
class RProjectImplTest {

    /**
     * A valid operation number sent with any other hash is refused with SkeletonMismatchException,
     * as the hash of 1 below shows.
     */
    private static final long INTERFACE_HASH = 5448637124292937524L;

    /**
     * JUnit gives each test its own empty folder, so the project starts with no packages and its
     * name is the folder's name.
     */
    @TempDir
    File dir;
    private RProjectImpl impl;
    private RProject project;

    @BeforeEach
    void export() throws Exception {
        // The UnicastRemoteObject constructor exports impl on an anonymous port, which is what
        // lets toStub return a stub for it.
        impl = new RProjectImpl(new BProject(dir));
        project = (RProject) RemoteObject.toStub(impl);
    }

    @AfterEach
    void unexport() throws Exception {
        UnicastRemoteObject.unexportObject(impl, true);
    }

    @Test
    void startServesTheFolderInARegistry() throws Exception {
        int port;
        // Port 0 makes the OS pick a free port; the socket closes before main so that the registry
        // can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ServeProject.main(new String[] {dir.getPath(), String.valueOf(port)});
        Object found = LocateRegistry.getRegistry("localhost", port).lookup(dir.getName());
        assertInstanceOf(RProjectImpl_Stub.class, found);
        assertEquals(dir.getName(), ((RProject) found).getName());
    }

    @Test
    void identity() throws Exception {
        assertEquals(dir.getName(), project.getName());
        assertEquals(dir, project.getDir());
    }

    @Test
    void packagesAreReadAndCreated() throws Exception {
        // With an empty folder there is no package a and none listed; after newPackage makes
        // folder a, both calls see it, and a second newPackage on a throws.
        assertNull(project.getPackage("a"));
        assertEquals(0, project.getPackages().length);
        assertNotNull(project.newPackage("a"));
        assertTrue(new File(dir, "a").isDirectory());
        assertNotNull(project.getPackage("a"));
        assertEquals(1, project.getPackages().length);
        assertThrows(PackageAlreadyExistsException.class, () -> project.newPackage("a"));
    }

    @Test
    void hostActionsReachTheHost() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Host actions print to System.out, so swapping it in captures one line per call; the
        // finally block restores it even if a call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            project.save();
            project.restartVM();
            project.haltExecution();
            project.openBrowser("index.html");
            project.openReadmeEditor();
            project.recordEvent(new GreenfootInterfaceEvent("run"));
            project.greenfootReady();
            project.startImportsScan();
        } finally {
            System.setOut(out);
        }
        assertEquals(String.join(System.lineSeparator(), "save", "restartVM", "haltExecution",
                "openBrowser index.html", "openReadmeEditor", "recordEvent run", "greenfootReady",
                "startImportsScan", ""), printed.toString());
    }

    @Test
    void flagsAreKept() throws Exception {
        // Both flags start false; setVmRestarted(true) and one toggle turn each of them true.
        assertFalse(project.isVMRestarted());
        project.setVmRestarted(true);
        assertTrue(project.isVMRestarted());
        assertFalse(project.isExecControlVisible());
        project.toggleExecControls();
        assertTrue(project.isExecControlVisible());
    }

    @Test
    void remoteObjectIsTheProjectsOne() throws Exception {
        assertNotNull(project.getRemoteObject());
        // Stubs compare equal when they refer to the same remote object, so two calls yielding
        // equal stubs show there is one RObjectImpl per project.
        assertEquals(project.getRemoteObject(), project.getRemoteObject());
    }

    @Test
    void closeTellsListenersStillAddedThenRefusesCalls() throws Exception {
        AtomicInteger kept = new AtomicInteger();
        AtomicInteger removed = new AtomicInteger();
        RProjectListener keptListener = kept::incrementAndGet;
        RProjectListener removedListener = removed::incrementAndGet;
        // Exporting gives the host a stub it can call back across RMI.
        project.addListener((RProjectListener) UnicastRemoteObject.exportObject(keptListener, 0));
        RProjectListener removedStub = (RProjectListener) UnicastRemoteObject.exportObject(removedListener, 0);
        project.addListener(removedStub);
        // The stub reaches the server deserialized, yet removal still finds it, since stubs to one
        // object are equal.
        project.removeListener(removedStub);
        // Called before close, because setClosing checks that the project is open.
        project.setClosing(true);
        project.close();
        assertEquals(1, kept.get());
        assertEquals(0, removed.get());
        assertThrows(ProjectNotOpenException.class, () -> project.getName());
        UnicastRemoteObject.unexportObject(keptListener, true);
        UnicastRemoteObject.unexportObject(removedListener, true);
    }

    @Test
    void olderProtocolDispatchesByOperationNumber() throws Exception {
        // RProject has 22 methods, so valid numbers run from 0 to 21; number 3 answers with the
        // project name, so it reaches getName.
        Operation[] operations = new RProjectImpl_Skel().getOperations();
        assertEquals(dir.getName(), callByNumber(operations, 3, INTERFACE_HASH));
        // getOperations returns a fresh array each time, so clearing this copy leaves a new
        // skeleton's table intact.
        operations[3] = null;
        assertNotNull(new RProjectImpl_Skel().getOperations()[3]);

        assertInstanceOf(SkeletonMismatchException.class, refusal(operations, 3, 1L));
        Throwable pastLast = refusal(operations, 22, INTERFACE_HASH);
        assertInstanceOf(UnmarshalException.class, pastLast);
        assertEquals("invalid method number", pastLast.getMessage());
        // A negative number selects dispatch by method hash alone, and a hash of 1 matches no
        // method.
        Throwable unknownHash = refusal(operations, -1, 1L);
        assertInstanceOf(UnmarshalException.class, unknownHash);
        assertEquals("invalid method hash", unknownHash.getMessage());
    }

    private Throwable refusal(Operation[] operations, int opnum, long hash) {
        // The server wraps the skeleton's refusal in ServerException, and its cause is the refusal
        // itself.
        return assertThrows(ServerException.class, () -> callByNumber(operations, opnum, hash)).getCause();
    }

    private Object callByNumber(Operation[] operations, int opnum, long hash) throws Exception {
        RemoteRef ref = ((RemoteObject) project).getRef();
        // newCall with an operation number and hash is the older protocol; done releases the
        // connection in finally, even when reading the result fails.
        RemoteCall call = ref.newCall((RemoteObject) project, operations, opnum, hash);
        ref.invoke(call);
        try {
            return call.getInputStream().readObject();
        } finally {
            ref.done(call);
        }
    }
}
