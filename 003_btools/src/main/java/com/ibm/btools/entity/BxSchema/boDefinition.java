package com.ibm.btools.entity.BxSchema;

import com.ibm.btools.orion.Attribute;

/**
 * Defines a Business Object Definition.
 */
public class boDefinition
  extends boAttribute
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

  
  //-------- Attributes
  public Attribute version = new Attribute();

  
  /**
   * Attribute info and child object info are mutually exclusive; setting one clears the other.
   */
  public void setAttributeInfo(attributeInfo v) {
	  // Writing the public fields directly skips this clearing, so both fields can end up set.
	  attributeInfo = v; 
	  childObjectInfo = null;
  }
  /**
   * This mirrors setAttributeInfo. Passing null leaves both fields empty.
   */
  public void setChildInfo(childObjectInfo v){
	  childObjectInfo = v;
	  attributeInfo = null;
  }

}
