package com.ibm.btools.orion.Types;

/**
 *@generated
 *
 **/
public interface IFacets {

	public final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  /**
   *@generated
   * 
   **/ 
  public static final int ENUM_FACET = 1;

  /**
   *@generated
   * 
   **/ 
  public static final int PATRN_FACET = 2;

  /**
   *@generated
   * 
   **/ 
  public static final int WHSPACE_FACET = 4;

  /**
   *@generated
   * 
   **/ 
  public static final int LEN_FACET = 8;

  /**
   *@generated
   * 
   **/ 
  public static final int MAXLEN_FACET = 16;

  /**
   *@generated
   * 
   **/ 
  public static final int MINLEN_FACET = 32;

  /**
   *@generated
   * 
   **/ 
  public static final int MAXINCL_FACET = 64;

  /**
   *@generated
   * 
   **/ 
  public static final int MAXEXCL_FACET = 128;

  /**
   *@generated
   * 
   **/ 
  public static final int MININCL_FACET = 256;

  /**
   *@generated
   * 
   **/ 
  public static final int MINEXCL_FACET = 512;

  /**
   *@generated
   * 
   **/ 
  static final int OPENINT_FACETS = 960;

}
