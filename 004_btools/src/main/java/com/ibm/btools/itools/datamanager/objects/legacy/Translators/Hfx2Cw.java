package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import com.ibm.btools.entity.ObjectDefinition.bodefWorkspace;

import java.io.File;
import java.util.Iterator;

public class Hfx2Cw {
private static final String copyright = "\n\nLicensed Materials - Property of Acme Software\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Acme Software 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	/**
	 * Returns the directory part of a path, e.g. "a/b/c.xsd" gives "a/b" when the separator is
	 * '/'. Returns "." when there is no separator and null for null input.
	 */
	private static String getPath(String pathName) {
		if (pathName == null)
			return null;
		int index = pathName.lastIndexOf(File.separatorChar);
		if (index < 0)
			return ".";
		return pathName.substring(0, index);
	}

	/**
	 * Convenience main
	 * 
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.out.println("You must provide 2 filenames");
			return;
		}
		// Only the directory of args[1] is used, so "out/xsd" writes into "out", not "out/xsd".
		translate(args[0], args[1]);
	}

	/**
	 * Set up objects needed to write out a schema set. Read xsd file(s)
	 * into a single schema set. Loads all into one xsd. Does strict
	 * checks.
	 */
	public static void validate(String f_specs) throws Exception {
		String xsdDir = getPath(f_specs);
		TransBusObjWorkspace writeDir = new TransBusObjWorkspace(xsdDir);

		// load single schema
		writeDir.fromXsdFile(f_specs, true);

		// write out schema
		writeDir.toXsd();
	}

	public static void translate(String f_specs, String f_xsdDir)
		throws Exception {
		String workDir = getPath(f_specs);
		String xsdDir = getPath(f_xsdDir);

		TransBusObjWorkspace specDir = new TransBusObjWorkspace(workDir);
		TransBusObjWorkspace writeDir = new TransBusObjWorkspace(xsdDir);

		// load single schema
		specDir.fromXsdFile(f_specs, true); // note, specdir does strict
											 // check

		// copy every definition into the target workspace
		Iterator types = specDir.getDefinitionNames().iterator();
		// The definitions are the same instances, now held by both workspaces.
		while (types.hasNext())
			writeDir.addBoSpec(specDir.getBoSpec(types.next()));

		// write out schema
		writeDir.toXsd();
	}
}
