package com.ibm.btools.entity.BxSchema;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.xsd.ostring;

/**
 * Application specific info element of the schema namespace, limited to 4000 characters.
 */
public class appSpecificInfo extends nameElement
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

  /**
   * Each instance is bound to Schema.targetNamespace and limited to a string of at most 4000
   * characters.
   */
  public appSpecificInfo() {
    m_namespace = Schema.targetNamespace;
    setXsdType(new ostring().maxLength(4000, false));
  }

}
