/*
 * Extends Scenario by adding "Desc" to the inherited excluded-children set and adding a
 * GUIDefinition field. It also replaces GUIDiagrams and ModelScenario with GUIDiagrams2 and
 * ModelScenario2 instances after the parent constructor has run.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CollabTemplate.Scenario;

public class Scenario2 extends Scenario
{
    private static final String copyright =
		"(C) Copyright IBM Corporation 1997, 2003.";

    public GUIDefinition GUIDefinition;
    
    public Scenario2()
    {
		super();
		m_excludedChildren.add( "Desc" );

		GUIDefinition = new GUIDefinition();
		GUIDiagrams = new GUIDiagrams2();
		ModelScenario = new ModelScenario2();
    }


}
