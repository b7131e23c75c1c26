package com.ibm.btools.entity.BxSchema;

//The name space that should be attached to all elements defined in the schema
public class NameSpace {

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  /**
   * Keep this prefix and URI identical to Schema.targetNamespace; both are built separately.
   */
  public static final com.ibm.btools.orion.NameSpace value = new com.ibm.btools.orion.NameSpace("bx","http://www.vendor.example/websphere/valredor/2002/BOSchema");


}
