package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * An action element restricted to "start", "stop" or "pause".
 */
public class actionElement extends nameElement implements IAttributeConstants {
	/** A constant containing the copyright notice. */
	static private final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * the actionCommands instance.
     */
    protected final EnumerationFacet actionCommands;
    
    /**
	 * Creates an action element that formats a string in the form: "<action>".
	 */
	public actionElement() {
        // Relies on the first rule inherited from nameElement being a StringRule; otherwise this
        // cast throws ClassCastException. The facet narrows it to three values.
        actionCommands = new EnumerationFacet(
            new Object[] {"start", "stop", "pause"});
        ((StringRule) m_contentRules.first()).addFacet(actionCommands);
    }
}
