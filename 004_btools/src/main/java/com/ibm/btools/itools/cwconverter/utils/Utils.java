package com.ibm.btools.itools.cwconverter.utils;

import java.io.File;
import java.io.IOException;

/**
 * Helpers of the conversion tool.
 */
public class Utils {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Returns the path of a new, empty temporary file, removed when the JVM
	 * exits.
	 */
	public static String getTempFilePath() {
		try {
			File f = File.createTempFile("cwconv", ".xml");
			f.deleteOnExit();
			return f.getAbsolutePath();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
