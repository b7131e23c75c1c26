package com.ibm.btools.itools.common;

public interface ICWProgressMonitor {
	final static String copyright =
		"(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

}
