/*
 * Receives remote calls aimed at an RProjectImpl and turns each one into a local method call on
 * it, using the older skeleton-based RMI dispatch. The runtime hands dispatch the target object,
 * the open call, and either an operation number or a per-method hash. Dispatch settles on one of
 * twenty-two indices, reads any arguments from the call's input stream, releases that stream,
 * invokes the matching server method and writes the outcome to the result stream. The indices line
 * up with the positions in the operations table, which getOperations exposes as a copy. The only
 * fields are static constants, so one instance holds no per-call state between calls.
 */
package solveren.wrappers;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements the Skeleton contract of dispatch plus getOperations; its only state is the two
 * constants below.
 */
public final class RProjectImpl_Skel implements Skeleton {

    /**
     * Signatures of the remote methods in a fixed order, where the position of each entry is the
     * operation number that dispatch uses. Inserting, removing or reordering an entry means
     * renumbering both the hash chain and the switch cases to match. For example, entry 1 is
     * close(), the hash branch that assigns 1 leads to case 1, and case 1 calls close.
     */
    private static final Operation[] operations = new Operation[]{
            new Operation("void addListener(solveren.wrappers.event.RProjectListener)"),
            new Operation("void close()"),
            new Operation("java.io.File getDir()"),
            new Operation("java.lang.String getName()"),
            new Operation("solveren.wrappers.RPackage getPackage(java.lang.String)"),
            new Operation("solveren.wrappers.RPackage getPackages()[]"),
            new Operation("solveren.wrappers.RObject getRemoteObject()"),
            new Operation("void greenfootReady()"),
            new Operation("void haltExecution()"),
            new Operation("boolean isExecControlVisible()"),
            new Operation("boolean isVMRestarted()"),
            new Operation("solveren.wrappers.RPackage newPackage(java.lang.String)"),
            new Operation("void openBrowser(java.lang.String)"),
            new Operation("void openReadmeEditor()"),
            new Operation("void recordEvent(bluej.collect.GreenfootInterfaceEvent)"),
            new Operation("void removeListener(solveren.wrappers.event.RProjectListener)"),
            new Operation("void restartVM()"),
            new Operation("void save()"),
            new Operation("void setClosing(boolean)"),
            new Operation("void setVmRestarted(boolean)"),
            new Operation("void startImportsScan()"),
            new Operation("void toggleExecControls()")
    };

    /**
     * Hash of the whole remote interface, checked only for calls that arrive with a non-negative
     * operation number; a caller sending any other value is refused before its arguments are read.
     */
    private static final long interfaceHash = 5448637124292937524L;


    /**
     * Entry point for every incoming call. Errors reading arguments surface as UnmarshalException
     * and errors writing the reply as MarshalException. Anything thrown by the server method
     * itself leaves dispatch unchanged, since no case catches it, and the result stream is then
     * never opened for a normal return.
     */
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
            throws Exception {
        // A negative opnum means the caller named the method by its hash rather than by position,
        // so the hash is mapped to a position here; the incoming opnum value is overwritten and
        // not used again.
        if (opnum < 0) {
            // Each constant selects exactly one index and no two constants repeat, so the order of
            // the chain only affects how many comparisons a lookup takes, not which method runs.
            if (hash == 5374188764684157281L) {
                opnum = 0;
            } else if (hash == -4742752445160157748L) {
                opnum = 1;
            } else if (hash == 3854425281461096930L) {
                opnum = 2;
            } else if (hash == 6317137956467216454L) {
                opnum = 3;
            } else if (hash == 5044759313929221165L) {
                opnum = 4;
            } else if (hash == -8833749636834360727L) {
                opnum = 5;
            } else if (hash == -4990861458524410224L) {
                opnum = 6;
            } else if (hash == -2386491459144747112L) {
                opnum = 7;
            } else if (hash == -1927074133760894204L) {
                opnum = 8;
            } else if (hash == -6160172841329040799L) {
                opnum = 9;
            } else if (hash == 7314312067392413136L) {
                opnum = 10;
            } else if (hash == -2894652375271169085L) {
                opnum = 11;
            } else if (hash == 9647870297646422L) {
                opnum = 12;
            } else if (hash == -7889742777178767175L) {
                opnum = 13;
            } else if (hash == -2337003231505127831L) {
                opnum = 14;
            } else if (hash == -3050383017592090966L) {
                opnum = 15;
            } else if (hash == 5327712977822315333L) {
                opnum = 16;
            } else if (hash == -4949911113651036540L) {
                opnum = 17;
            } else if (hash == -7745908656584106132L) {
                opnum = 18;
            } else if (hash == 3653684184896612670L) {
                opnum = 19;
            } else if (hash == -8822870010271227430L) {
                opnum = 20;
            } else if (hash == -3464407267749232644L) {
                opnum = 21;
            } else {
                // An unknown hash rejects the call before any argument is read, the input stream
                // is released or the server is touched.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a non-negative opnum the number is used as a position only after the interface
            // hash matches. Its range is not checked here, so a value such as 22 passes this test
            // and reaches the default case of the switch.
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast throws ClassCastException if the runtime passes an object that is not an
        // RProjectImpl; every case below calls methods through this reference.
        RProjectImpl server = (RProjectImpl) obj;
        // Every case keeps the same order: read arguments, release the input stream, call the
        // server, then open the result stream with true to mark a normal return and write any
        // result. Opening the result stream only after the server method returns means a thrown
        // exception never follows a partly written normal reply.
        switch (opnum) {
            case 0:
            {
                // Method 0: addListener(RProjectListener)
                solveren.wrappers.event.RProjectListener listener;
                // Reading sits inside try so that stream errors and class-resolution errors both
                // become UnmarshalException, with the original exception kept as the cause.
                try {
                    ObjectInput in = call.getInputStream();
                    // The cast throws ClassCastException, not UnmarshalException, if the stream
                    // holds an object of another type; a null written by the caller comes through
                    // as null.
                    listener = (solveren.wrappers.event.RProjectListener) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The finally block releases the input stream whether or not the read
                    // succeeded, so a failed read still frees it before the exception leaves
                    // dispatch.
                    call.releaseInputStream();
                }
                // Runs only after the argument has been fully read and the input stream released.
                server.addListener(listener);
                try {
                    // Nothing is written for a void method; opening the stream with true is by
                    // itself the signal that the call completed normally.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 1:
            {
                // Method 1: close()
                call.releaseInputStream();
                // Because close takes no arguments, the input stream has already been released
                // before the server call; the same pattern repeats in every argument-free case.
                server.close();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2:
            {
                // Method 2: getDir()
                call.releaseInputStream();
                java.io.File $result = server.getDir();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // writeObject serialises the File result, and a null result is written as null
                    // rather than rejected.
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 3:
            {
                // Method 3: getName()
                call.releaseInputStream();
                java.lang.String $result = server.getName();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4:
            {
                // Method 4: getPackage(String)
                String packageName;
                try {
                    ObjectInput in = call.getInputStream();
                    // A null name sent by the caller is handed on to getPackage as null; no check
                    // is made here.
                    packageName = (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                solveren.wrappers.RPackage $result = server.getPackage(packageName);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 5:
            {
                // Method 5: getPackages()
                call.releaseInputStream();
                solveren.wrappers.RPackage[] $result = server.getPackages();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The whole array, including a zero-length array or null elements, goes out as
                    // a single object.
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 6:
            {
                // Method 6: getRemoteObject()
                call.releaseInputStream();
                solveren.wrappers.RObject $result = server.getRemoteObject();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 7:
            {
                // Method 7: greenfootReady()
                call.releaseInputStream();
                server.greenfootReady();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 8:
            {
                // Method 8: haltExecution()
                call.releaseInputStream();
                server.haltExecution();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 9:
            {
                // Method 9: isExecControlVisible()
                call.releaseInputStream();
                boolean $result = server.isExecControlVisible();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // Primitive results are written with writeBoolean rather than writeObject, so
                    // the caller has to read them back with readBoolean; mixing the two would
                    // misread the reply.
                    out.writeBoolean($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 10:
            {
                // Method 10: isVMRestarted()
                call.releaseInputStream();
                boolean $result = server.isVMRestarted();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 11:
            {
                // Method 11: newPackage(String)
                String packageName;
                try {
                    ObjectInput in = call.getInputStream();
                    packageName = (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // newPackage is called only once the name has been read; if reading fails,
                // UnmarshalException is thrown and the server method never runs.
                solveren.wrappers.RPackage $result = server.newPackage(packageName);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeObject($result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 12:
            {
                // Method 12: openBrowser(String)
                String path;
                try {
                    ObjectInput in = call.getInputStream();
                    path = (String) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // openBrowser runs only after a successful read; an exception from it leaves
                // dispatch before the result stream is opened.
                server.openBrowser(path);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 13:
            {
                // Method 13: openReadmeEditor()
                call.releaseInputStream();
                server.openReadmeEditor();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 14:
            {
                // Method 14: recordEvent(GreenfootInterfaceEvent)
                bluej.collect.GreenfootInterfaceEvent event;
                try {
                    ObjectInput in = call.getInputStream();
                    // Resolving the event's class can fail with ClassNotFoundException if that
                    // class is not available on this side; that failure is reported as
                    // UnmarshalException.
                    event = (bluej.collect.GreenfootInterfaceEvent) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.recordEvent(event);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 15:
            {
                // Method 15: removeListener(RProjectListener)
                solveren.wrappers.event.RProjectListener listener;
                try {
                    ObjectInput in = call.getInputStream();
                    listener = (solveren.wrappers.event.RProjectListener) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.removeListener(listener);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 16:
            {
                // Method 16: restartVM()
                call.releaseInputStream();
                server.restartVM();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 17:
            {
                // Method 17: save()
                call.releaseInputStream();
                server.save();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 18:
            {
                // Method 18: setClosing(boolean)
                boolean closing;
                try {
                    ObjectInput in = call.getInputStream();
                    // The flag is read as a primitive with readBoolean, so the caller must have
                    // written it with writeBoolean rather than as a boxed object.
                    closing = in.readBoolean();
                } catch (IOException e) {
                    // Only IOException is caught here, because readBoolean cannot throw
                    // ClassNotFoundException.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.setClosing(closing);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 19:
            {
                // Method 19: setVmRestarted(boolean)
                boolean vmRestarted;
                try {
                    ObjectInput in = call.getInputStream();
                    vmRestarted = in.readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Follows the same read, release, call and reply order as case 18, differing only
                // in which server method receives the flag.
                server.setVmRestarted(vmRestarted);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 20:
            {
                // Method 20: startImportsScan()
                call.releaseInputStream();
                server.startImportsScan();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 21:
            {
                // Method 21: toggleExecControls()
                call.releaseInputStream();
                // Last index in the table; a new remote method added after it needs a new table
                // entry, a new hash branch and a new case.
                server.toggleExecControls();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            default:
                // Reached only when a non-negative opnum outside 0 to 21 passed the interface hash
                // check, because every hash branch assigns an index inside that range. At this
                // point nothing has been read from the call and its input stream has not been
                // released.
                throw new UnmarshalException("invalid method number");
        }

    }

    /**
     * Lists the remote methods in operation-number order, matching the indices that dispatch
     * switches on.
     */
    public Operation[] getOperations() {
        // A clone is returned so that callers cannot replace or reorder entries in the shared
        // static table that dispatch's numbering depends on. The clone is shallow, so the
        // Operation objects themselves are shared rather than copied.
        return operations.clone();
    }

}
