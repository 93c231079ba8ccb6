package solveren.wrappers;

import java.rmi.Remote;

/**
 * The remote view of one package of a project.
 */
public interface RPackage extends Remote {
}
