package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.Rules.Rule;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObject;

/**
 *@generated
 *
 **/
public abstract class StructureRule extends Rule {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

/**
 *@generated
 *
 **/
public boolean apply(XmlEntity pSource) {
  if (pSource instanceof XmlObject)
    return apply((XmlObject) pSource);
  else
    return true;
}

/**
 *@generated
 * 
 **/ 
public abstract boolean apply(XmlObject pSource);

}
