/*
 * Command-line entry point that loads the cwcomms native library and then hands control to native
 * code. The library must load first, or the native setEnv and listen throw UnsatisfiedLinkError;
 * setEnv runs before listen.
 */
package com.ibm.btools.internal.comm;

public class Debug {
	private static final String copyright = "\n\n"
		+ "Licensed Materials - Property of Examplesoft\n"
		+ "5724-C11, 5724-C13, 5724-D17\n"
		+ "(C) Copyright Examplesoft Inc. 1997, 2003. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";
	
	public Debug() 
	{}
		
	public static native void listen();
	
	public static native void endListen();
	
	public static native void setEnv();
	
	
	public static void main(String args[]) throws Exception {
			
		System.loadLibrary("cwcomms");
		System.out.println("(java) lib loaded");
		
		setEnv();
				
		listen();
	}
}
