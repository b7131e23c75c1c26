package com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition;

/**
 * Thrown when an attribute type is invalid.
 *
 */
public class CxObjectInvalidAttrException extends Exception {
	
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";  //$NON-NLS-1$
  
  
  /**
   * Creates a CxObjectInvalidAttrException with a string explanation.
   */
  public CxObjectInvalidAttrException(String str) {

    // Checked exception, thrown by the int and (String, int) constructors of CxObjectAttrType with
    // the offending number in the message.
    super(str);

  }
  
}
