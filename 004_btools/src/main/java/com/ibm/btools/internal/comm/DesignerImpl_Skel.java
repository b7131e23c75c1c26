/*
 * Server-side RMI skeleton that turns incoming calls on a DesignerImpl into Java method calls.
 * dispatch first resolves the operation index, either directly from operationNumber after checking
 * the interface hash, or from a per-method hash when operationNumber is negative. It then reads
 * the arguments in declared order through a stream filtered by restrictToStrings, releases the
 * input stream, and calls the matching DesignerImpl method. Finally it opens the result stream,
 * writing a value only for ping. Every read or write failure is rethrown as an UnmarshalException
 * or MarshalException.
 */
package com.ibm.btools.internal.comm;

import java.io.ObjectInput;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;

/**
 * The Skeleton to Designer object.
 */
public final class DesignerImpl_Skel implements java.rmi.server.Skeleton {
    /**
     * The array position of each entry is its operation number: 0 is inform and 4 is ping,
     * matching the case labels in dispatch.
     */
    private static final java.rmi.server.Operation[] operations = { 
        new java.rmi.server.Operation("void inform(java.lang.String)"), 
        new java.rmi.server.Operation(
        "void informObjectAdded(java.lang.String, java.lang.String, java.lang.String, int)"), 
        new java.rmi.server.Operation(
        "void informObjectDeleted(java.lang.String, java.lang.String, java.lang.String, int)"), 
        new java.rmi.server.Operation(
        "void informObjectModified(java.lang.String, java.lang.String, java.lang.String, int)"), 
        new java.rmi.server.Operation("java.lang.String ping(java.lang.String)") };

    /**
     * Compared against the caller's hash whenever operationNumber is zero or more, so a caller
     * built for a different method set is refused.
     */
    private static final long interfaceHash = -7744726318674173436L;

    public java.rmi.server.Operation[] getOperations() {
        // The returned array is a clone, so callers cannot reorder or replace the entries that
        // define the operation numbers.
        return (java.rmi.server.Operation[]) operations.clone();
    }

    /**
     * All operations of this skeleton take only String objects (besides
     * primitives), so the argument stream accepts no other classes.
     */
    private static ObjectInput restrictToStrings(ObjectInput in) {
        // The filter is installed only on an ObjectInputStream; any other ObjectInput is returned
        // unchanged and unfiltered.
        if (in instanceof ObjectInputStream) {
            ((ObjectInputStream) in).setObjectInputFilter(info -> {
                // serialClass is null when the filter is asked about limits such as depth or
                // reference count rather than a class; UNDECIDED then leaves those checks to any
                // other configured limits.
                Class<?> cls = info.serialClass();
                if (cls == null || cls == String.class) {
                    return ObjectInputFilter.Status.UNDECIDED;
                }
                // Any class besides String is rejected, so readObject throws an
                // InvalidClassException, which is an IOException and reaches the
                // UnmarshalException handlers in dispatch.
                return ObjectInputFilter.Status.REJECTED;
            });
        }
        return in;
    }

    public void dispatch(java.rmi.Remote remote,
            java.rmi.server.RemoteCall call, int operationNumber, long hash) throws java.lang.Exception {
        if (operationNumber < 0) // hash is for partial method ordering
        {
            // Each known hash maps to one index; for example, a call with operationNumber -1 and
            // hash 5076081080909947825L becomes 2, informObjectDeleted.
            if (hash == 7551851199502978248L) {
                operationNumber = 0;
            } else if (hash == 753016340179018155L) {
                operationNumber = 1;
            } else if (hash == 5076081080909947825L) {
                operationNumber = 2;
            } else if (hash == 3974926546100785282L) {
                operationNumber = 3;
            } else if (hash == 3857789348218197513L) {
                operationNumber = 4;
            } else {
                // An unknown hash stops the call before any argument is read.
                throw new java.rmi.UnmarshalException("invalid method hash");
            }
        } else {
            if (hash != interfaceHash)
                throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
        }

        // A remote object that is not a DesignerImpl fails here with ClassCastException before any
        // argument is read.
        DesignerImpl server = (DesignerImpl) remote;
        switch (operationNumber) {
        case 0: // inform(java.lang.String)
            {
                String $param_String_1;
                {
                    try {
                        // Arguments must be read in the same order the caller wrote them; here
                        // that is a single String.
                        ObjectInput in = restrictToStrings(call.getInputStream());
                        $param_String_1 = (String) in.readObject();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } finally {
                        // Releasing in finally frees the input stream on both success and failure,
                        // before the server method runs.
                        call.releaseInputStream();
                    }
                }

                // An exception thrown by the implementation propagates out of dispatch, and the
                // result stream is not opened.
                server.inform($param_String_1);

                try {
                    // Passing true marks a normal return; inform returns void, so nothing is
                    // written to the stream.
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

        case 1: // informObjectAdded(java.lang.String, java.lang.String, java.lang.String, int)
            {
                String $param_String_1;
                String $param_String_2;
                String $param_String_3;
                int $param_int_4;
                {
                    try {
                        ObjectInput in = restrictToStrings(call.getInputStream());
                        $param_String_1 = (String) in.readObject();
                        $param_String_2 = (String) in.readObject();
                        $param_String_3 = (String) in.readObject();
                        // The int is read as a primitive, so it is not a serialized object and the
                        // class filter does not apply to it.
                        $param_int_4 = in.readInt();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } finally {
                        call.releaseInputStream();
                    }
                }

                // The three Strings go to the implementation in the order they were read, and the
                // int is passed last.
                server.informObjectAdded($param_String_1,
                        $param_String_2, $param_String_3,$param_int_4);

                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

        case 2: // informObjectDeleted(java.lang.String, java.lang.String, java.lang.String, int)
            {
                String $param_String_1;
                String $param_String_2;
                String $param_String_3;
                int $param_int_4;
                {
                    try {
                        ObjectInput in = restrictToStrings(call.getInputStream());
                        $param_String_1 = (String) in.readObject();
                        $param_String_2 = (String) in.readObject();
                        $param_String_3 = (String) in.readObject();
                        $param_int_4 = in.readInt();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } finally {
                        call.releaseInputStream();
                    }
                }

                // Same read and release sequence as case 1, dispatching to informObjectDeleted
                // instead.
                server.informObjectDeleted($param_String_1,
                        $param_String_2, $param_String_3,$param_int_4);

                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

        case 3: // informObjectModified(java.lang.String, java.lang.String, java.lang.String, int)
            {
                String $param_String_1;
                String $param_String_2;
                String $param_String_3;
                int $param_int_4;
                {
                    try {
                        ObjectInput in = restrictToStrings(call.getInputStream());
                        $param_String_1 = (String) in.readObject();
                        $param_String_2 = (String) in.readObject();
                        $param_String_3 = (String) in.readObject();
                        $param_int_4 = in.readInt();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } finally {
                        call.releaseInputStream();
                    }
                }

                // Same sequence again, dispatching to informObjectModified.
                server.informObjectModified($param_String_1,
                        $param_String_2, $param_String_3,$param_int_4);

                try {
                    call.getResultStream(true);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

        case 4: // ping(java.lang.String)
            {
                String $param_String_1;
                {
                    try {
                        ObjectInput in = restrictToStrings(call.getInputStream());
                        $param_String_1 = (String) in.readObject();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException(
                                "error unmarshalling arguments", e);
                    } finally {
                        call.releaseInputStream();
                    }
                }

                // ping is the only operation with a result; the native call's String is kept until
                // the stream is released.
                String $result = server.ping($param_String_1);

                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The reply is written as a serialized object; a null result is written as a
                    // null reference.
                    out.writeObject($result);
                } catch (java.io.IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            }

        default:
            // An operation number of 5 or more from a caller whose interface hash matched ends
            // here.
            throw new java.rmi.UnmarshalException("invalid method number");
        }
    }
}
