package com.ibm.btools.orion;

import java.io.IOException;
import java.io.Writer;

public class NoNameSpaceXmlSerializer extends XmlSerializer
{
	private static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";
		
	// Tags are written without a name space: the entity's name space is cleared
	// while the tag is written and restored afterwards.
	protected void openTag(IXmlSerializable xmlElement, Writer outStream) throws IOException {
		// Only XmlEntity elements are accepted here. setEntityNameSpace returns the previous name
		// space, which is put back once the tag is written.
		NameSpace ns = setEntityNameSpace((XmlEntity) xmlElement, null);
		super.openTag(xmlElement, outStream);
		setEntityNameSpace((XmlEntity) xmlElement, ns);
	}
	protected void closeTag(IXmlSerializable xmlElement, Writer outStream, boolean emptyTag) throws IOException { 
		// Same clear-and-restore as openTag, so the entity keeps its name space for later use.
		NameSpace ns = setEntityNameSpace((XmlEntity) xmlElement, null);
		super.closeTag(xmlElement, outStream, emptyTag);
		setEntityNameSpace((XmlEntity) xmlElement, ns);
	}
	
}
