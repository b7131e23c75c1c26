/*
 * Wraps a bodefWorkspace so that its definitions can be loaded from XSD files or RC text and
 * written back out as XSD or RC. The XSD and RC loaders both leave TranslatableBusObjSpec objects
 * in the inherited schema map, which is what the getBoSpec cast depends on. main drives a
 * command-line conversion: it loads one input file, writes the workspace's dependency names to one
 * file, and then writes either the RC text or the definition names plus the XSD output.
 */
package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import com.ibm.btools.entity.ObjectDefinition.bodefWorkspace;
import com.ibm.btools.entity.ObjectDefinition.busObjDefinition;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammarException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.SymbolLineReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.TreeMap;

public class TransBusObjWorkspace extends bodefWorkspace {
private static final String copyright = "\n\nLicensed Materials - Property of Acme Software\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Acme Software 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	public TransBusObjWorkspace(String a_dir) {
		super(a_dir);
	}

	/**
	 * Just to cope with cast problem.
	 * @param a_boSpec
	 */
	public boolean addBoSpec(TranslatableBusObjSpec a_boSpec) {
		boolean rc = false;

		super.addDefinition(a_boSpec);
		return rc;
	}

	/**
	 * Just to cope with cast problem.
	 * @param a_boSpecName
	 */
	public TranslatableBusObjSpec getBoSpec(Object a_boSpecName) {
		TranslatableBusObjSpec boDef =
			(TranslatableBusObjSpec) getDefinition(a_boSpecName.toString());
		return boDef;
	}

	/**
	 * The file name must contain a dot, because the schema name passed to fromXsd is the short
	 * name up to the first dot. For example, /x/Customer.xsd gives Customer, and a.b.xsd gives a.
	 */
	public void fromXsdFile(String fileName, boolean a_strict)
		throws java.io.FileNotFoundException, BusObjTranslationException {
		File schemaFile = new File(fileName);
		String shortFileName = schemaFile.getName();
		fromXsd(
			shortFileName.substring(0, shortFileName.indexOf(".")),
			a_strict,
			true);

		// sort the bodefs by name
		TreeMap boSpecs = new TreeMap();
		Iterator types = super.m_schemas.values().iterator();
		busObjDefinition boSpec = null;
		while (types.hasNext()) {
			boSpec = (busObjDefinition) types.next();

			TranslatableBusObjSpec tranBoSpec = new TranslatableBusObjSpec(boSpec);
			boSpecs.put(tranBoSpec.getName(), tranBoSpec);
		}

		// The map is cleared before refilling, so that no plain busObjDefinition values remain for
		// getBoSpec to cast.
		super.m_schemas.clear();
		super.m_schemas.putAll(boSpecs);
	}

	public void toXsdDirectory() throws java.io.IOException,
			BusObjTranslationException {
		toXsd();
	}

	/**
	 * Read the definitions of a UTF-8 RC file into this workspace.
	 * 
	 * @param fullPathName - fully qualified path name of the RC file
	 */
	public void fromRcFile(String fullPathName)
		throws java.io.FileNotFoundException, BusObjTranslationException {

		InputStreamReader isReader = null;

		try {
			isReader =
				new InputStreamReader(
					new FileInputStream(fullPathName),
					"UTF8");

			fromRcStream(new SymbolLineReader(isReader));
		} catch (FileNotFoundException e) {
			throw e;

		} catch (IOException e) {
			e.printStackTrace();

		} catch (BusObjTranslationException e) {
			e.printStackTrace();
			e.translationException.printStackTrace();
			((GrammarException) e.translationException)
				.runtimeException
				.printStackTrace();

			throw e;

		}

	}

	/**
	 * @return the RC form of all definitions, appended together
	 */
	public String toRcBlob() throws java.io.IOException {
		StringBuffer rcFile = new StringBuffer();
		StringWriter sw = null;
		// Builds a fresh StringWriter for each definition and appends the RC text in the order
		// returned by getDefinitionNames.
		Iterator boDefs = getDefinitionNames().iterator();
		TranslatableBusObjSpec boSpec = null;
		while (boDefs.hasNext()) {
			boSpec = getBoSpec(boDefs.next());

			// write out the rc files
			sw = new StringWriter();
			boSpec.toRC(sw);

			rcFile.append(sw.toString());
		}

		return rcFile.toString();
	}

	/**
	 * Read the definitions of an RC string into this workspace.
	 */
	public void fromRcBlob(String rcBlob)
		throws IOException, BusObjTranslationException {
		fromRcStream(new SymbolLineReader(new StringReader(rcBlob)));
	}

	/**
	 * Each fromRC call consumes one definition from the shared reader, and the loop keeps going
	 * while the reader reports more input.
	 */
	public void fromRcStream(SymbolLineReader sliReader)
		throws java.io.IOException, BusObjTranslationException {

		while (sliReader.ready()) {
			TranslatableBusObjSpec boSpec = new TranslatableBusObjSpec();
			boSpec.fromRC(sliReader);
			addBoSpec(boSpec);
		}
	}

	/**
	 * @param params mode ("r" reads xsd, otherwise rc), input file,
	 *            bodefs directory, dependency file and name file
	 */
	public static void main(java.lang.String[] params) {
		try {
			// A first parameter of "r" means the input is read as XSD and written out as RC. Any
			// other value means the input is read as RC and written out as XSD.
			boolean rcMode = params[0].equals("r");
			String rcFile = params[1];
			String bodefsRoot = params[2];
			String depFile = params[3];
			String nameFile = params[4];

			// The directory is the text before the last separator. With no separator the index is
			// forced to 0, giving an empty string; for example, dir/a.xsd gives dir.
			int index = rcFile.lastIndexOf(File.separatorChar);
			if (index < 0) index = 0;
			String rcFileDir = rcFile.substring(0, index);

			// bodefsDir
			if (rcMode) bodefsRoot = rcFileDir;

			TransBusObjWorkspace bodefs = new TransBusObjWorkspace(bodefsRoot);

			// file to blob
			if (!rcMode) bodefs.fromRcFile(rcFile);
			else bodefs.fromXsdFile( rcFile, true);
			
			// return names used in import files
			Object[] referenceNames = bodefs.getWkspDependencies().toArray();
			// Each dependency name is written on its own line, ending in CRLF.
			FileWriter fileWriter = new FileWriter(depFile);
			for (int ix = 0; ix < referenceNames.length; ix++)
				fileWriter.write((String) referenceNames[ix] + "\r\n");
			fileWriter.close();

			if (rcMode) {
				fileWriter =
					new FileWriter(nameFile);
				fileWriter.write(bodefs.toRcBlob());
				fileWriter.close();
			} else {
				// write to next file the names!
				Object[] boDefs = bodefs.getDefinitionNames().toArray();
				fileWriter = new FileWriter( nameFile);
				for (int ix = 0; ix < boDefs.length; ix++)
					fileWriter.write((String) boDefs[ix] + "\r\n");
				fileWriter.close();
				bodefs.toXsdDirectory();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof BusObjTranslationException) {
				((BusObjTranslationException) e)
					.translationException
					.printStackTrace();
			}
			// Any failure ends the process with exit code -1, and a normal run ends with 400.
			System.exit(-1);
		}
		System.exit(400);
	}
	
}
