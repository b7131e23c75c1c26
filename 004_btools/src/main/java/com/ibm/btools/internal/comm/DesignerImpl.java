/*
 * Remote Designer callback whose operations are all native methods backed by the SvrIFace2
 * library. Because it extends UnicastRemoteObject, constructing it exports it for RMI, and the
 * constructor also loads the library, so a new instance can serve calls once it is bound.
 */
package com.ibm.btools.internal.comm;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class DesignerImpl extends UnicastRemoteObject implements IDesigner {
	private static final String copyright = "(C) Copyright Examplesoft Inc. 1997, 2003.";
	
	public static final String LIB = "SvrIFace2";

	public DesignerImpl() throws RemoteException {
		String path = System.getProperty("java.library.path");		
		System.out.println("DesignerImpl.java : trying to load library "+LIB+" from libpath ["+path+"]....");
        try{
		System.loadLibrary(LIB);
        } catch (UnsatisfiedLinkError e) {
            // A missing library becomes a checked RemoteException that names the searched path, so
            // CSMCppProxy.cwListen fails with an Exception instead of an Error.
            throw new RemoteException(e.getMessage()+"["+path+"]");
        }
		System.out.println("DesignerImpl.java : successfully loaded library");
	}

	/**
	 * The instance methods are synchronized, so concurrent RMI calls enter the native code one at
	 * a time per object.
	 */
	public synchronized native String ping(String msg);

	public synchronized native void inform(String msg);

	public synchronized native void informObjectModified(String projectname, String name, String owner, int type);

	public synchronized native void informObjectDeleted(String projectname, String name, String owner, int type);

	public synchronized native void informObjectAdded(String projectname, String name, String owner, int type);
	
	public static synchronized native String getName();

}
