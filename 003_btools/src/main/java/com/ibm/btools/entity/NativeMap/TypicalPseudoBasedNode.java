/*
 * Extends TypicalNode with a PseudoState element, which is created eagerly so every new node
 * starts with one.
 */
package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.PseudoState;
import com.ibm.btools.entity.CWTypeLibrary.TypicalNode;

/**
 * A node which has a pseudo state.
 */
public class TypicalPseudoBasedNode extends TypicalNode
{
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	public PseudoState PseudoState = new PseudoState();
}
