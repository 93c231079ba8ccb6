package solveren.wrappers.example;

import bluej.extensions.BProject;

import java.io.File;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import solveren.wrappers.RProjectImpl;

/**
 * Does the host's part: serves the project in a folder through an RMI registry on localhost.
 * Usage: ServeProject folder [port], the port 1099 by default. The exported project keeps the VM
 * serving after main returns, until it is stopped.
 */
public class ServeProject {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "localhost");
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : Registry.REGISTRY_PORT;
        BProject project = new BProject(new File(args[0]).getAbsoluteFile());
        Registry registry = LocateRegistry.createRegistry(port);
        registry.bind(project.getName(), new RProjectImpl(project));
        System.out.println("Serving project " + project.getName() + " on port " + port);
    }
}
