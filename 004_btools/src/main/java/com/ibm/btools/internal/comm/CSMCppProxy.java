/*
 * Holds the static RMI links between this process and a remote CSM service. cwConnect looks up the
 * remote ICSM and stores it in csm. cwListen creates a DesignerImpl, binds it in the registry and
 * registers the bound name with csm only if csm is already set, so the callback is announced only
 * when cwConnect ran first. endListen undoes that registration and unexports the callback. ping
 * forwards to csm once it is connected.
 */
package com.ibm.btools.internal.comm;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.server.UnicastRemoteObject;

public final class CSMCppProxy {
	private static final String copyright = "(C) Copyright Examplesoft Inc. 1997, 2003.";

	static ICSM csm;

	static IDesigner designer;

	static String remote_service_name;
	static String local_service_name;

	private CSMCppProxy() {

	}

	public static void cwConnect(String str, int port) throws Exception {
		// The host part is empty, so Naming uses the local host; for example, port 1099 and name
		// "CSM" give "//:1099/CSM".
		remote_service_name = "//:" + port + "/" + str;
		System.out.println("CSMCppProxy.java: " + "trying to lookup '" + remote_service_name + "'");
		csm = (ICSM) Naming.lookup(remote_service_name);
		System.out.println("CSMCppProxy.java: " + "successful lookup for '" + remote_service_name + "'");
	}

	public static void cwListen(String str, int port) throws Exception {
		designer = new DesignerImpl();
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new RMISecurityManager());
		}

		local_service_name = "//:" + port + "/" + str;
		System.out.println("CSMCppProxy.java: " + "trying to export '" + local_service_name + "' ...");
		Naming.rebind(local_service_name, designer);
		System.out.println("CSMCppProxy.java: " + "RMI callback bound '" + local_service_name + "'");

		if (csm != null) {
			csm.addCallbackService(local_service_name);
		}

	}

	public static void endListen(String str) throws Exception {
		csm.removeCallbackService(str);
		System.out.println("CSMCppProxy.java: " + "trying to deactivate service '" + str + "'...");
		UnicastRemoteObject.unexportObject(designer, true);
		System.out.println("CSMCppProxy.java: " + "deactivated service '" + str + "'");

	}

	public static String ping(String str) throws Exception {
		if (csm != null) {
			return csm.ping(str);
		}

		throw new Exception("[CSMCppProxy.ping()] CSM connection hasn't been made yet!");
	}

}
