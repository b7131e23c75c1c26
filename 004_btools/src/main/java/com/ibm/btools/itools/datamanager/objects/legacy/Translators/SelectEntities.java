package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.Grammar;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammaticalSymbol;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.SymbolLineReader;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class SelectEntities extends Grammar {
	// This is a translator that copies from one file to another, looking
	// for xml_entity inside entity. It hones down to only the matching
	// entity.
	
	private String m_entity = null;
	private FileWriter m_fTo = null;
	final String m_newLine =
		System.getProperty("line.separator");

	public SelectEntities(
		String a_workspaceDir,
		String a_outputDir,
		String a_defName)
		throws FileNotFoundException, IOException {
	super(
		new SymbolLineReader(
			new FileReader(a_workspaceDir)));
		m_fTo = new FileWriter(a_outputDir);
		m_entity = a_defName;
	}

	public void Parse() {
		// depth is -1 outside a matching entity. The matching tag sets it to 1, other tags raise
		// it and End lowers it. At 0 the closing End has been written and copying stops. Example:
		// <Entity>, <Child>, <End>, <End> gives depths 1, 2, 1, 0.
		int depth = -1;
		try {
			while (inStream.ready()) {

				GrammaticalSymbol i = readNextSymbol();
				// symbol type 0 is a tag
				if (i.symbolType == 0) {
					// A matching tag resets depth to 1 even when it is nested inside an earlier
					// match.
					if (i.getTag().equalsIgnoreCase(m_entity))
						depth = 1;
					else
						if (depth > -1)
							if (i.getTag().equalsIgnoreCase("End"))
							--depth;
						else
							++depth;
				}
				if (depth > -1)
					m_fTo.write(i.toString() + m_newLine);
				if (depth == 0)
					depth = -1; // escape due to closing entity

			}			
			m_fTo.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * @param args input file, output file and the entity tag to select
	 */
	public static void main(String[] args)
		throws java.io.IOException {
			new SelectEntities(
				args[0],
				args[1],
				args[2])
				.Parse();
	}
}
