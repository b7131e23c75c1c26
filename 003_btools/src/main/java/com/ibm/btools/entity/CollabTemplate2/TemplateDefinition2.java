/*
 * TemplateDefinition subclass that adds a LongLivedBusinessProcess field, created after the parent
 * constructor runs so that it never starts null.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.TemplateDefinition;

public class TemplateDefinition2 extends TemplateDefinition
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

    public LongLivedBusinessProcess LongLivedBusinessProcess;

    
    public TemplateDefinition2()
    {
		super();

		LongLivedBusinessProcess = new LongLivedBusinessProcess();
    }

}
