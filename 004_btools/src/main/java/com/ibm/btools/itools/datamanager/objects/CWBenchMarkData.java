package com.ibm.btools.itools.datamanager.objects;

/**
 * BenchMark bundle name class.
 */
public class CWBenchMarkData {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

}
