package com.ibm.btools.itools.datamanager;

/**
 * An interface supplies access to implementation specific data
 * for supporting Adaptors. This interface is provided for a CW project
 * as well as for each CW resource via the ICWResource interface.
 * @see ICWResource
 */
public interface ICWAdaptable {

  /**
   * Lets callers ask for an implementation-specific helper by class. CWBaseObject asks its project
   * for this once and then keeps it.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

/**
 * Returns an adaptor which matches the given identifier.  The adaptors
 * are implementation-specific.  This is to support different Datamanager
 * implementations.
 * @param adaptorID The identifier for the requested Adaptor.
 * @return The adaptor for the specified identifier.  If there is no adaptor
 * for that identifier, <code>null</code> is returned.
 */
public Object getAdapter( Class adaptorID );

}
