package com.ibm.btools.entity.BxSchema;

import com.ibm.btools.orion.Attribute;

/**
 * Describes a business object embedded in this business object.
 */
public class childObjectInfo extends boAttribute {

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

  
  //-------- Attributes
  /**
   * a keyWord. Defaults to Containment
   */
  public Attribute relationship = new Attribute();
  public Attribute version = new Attribute();

  
  
  public childObjectInfo() {
	  // The constructor runs after the field initializer, so every new instance starts as
	  // Containment while version stays unset.
	  relationship.setValue("Containment");
  }

}
