package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Match the ModelNodes.xsd file. Composite of processes
 * 
 */
public class SubDiagramNode extends TypicalNode
{
    /** 
     * A constant containing the copyright notice.
     */
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   
   /** 
	 * The CompositeNode instance.
	 */
	public CompositeNode CompositeNode   = new CompositeNode();

}
