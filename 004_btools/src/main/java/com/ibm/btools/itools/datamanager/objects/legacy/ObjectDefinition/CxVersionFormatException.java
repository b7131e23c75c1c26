package com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition;

/**
 * This class represents CxObject exceptions that are specific
 * to bad versions.
 *
 */
public class CxVersionFormatException extends Exception {
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";  //$NON-NLS-1$

  /**
   * Creates a CxVersionFormatException with a string explanation.
   */
  public CxVersionFormatException(String description) {
    // Checked exception, thrown by the CxVersion string constructor and hashCode(String);
    // compareTo(String) catches it and returns 0.
    super(description);
  }

}
