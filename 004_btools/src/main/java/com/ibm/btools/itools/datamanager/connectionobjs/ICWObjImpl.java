package com.ibm.btools.itools.datamanager.connectionobjs;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

import java.io.InputStream;

/**
 * An interface used to access Object Implementations
 * related in an CW Project.
 */
public interface ICWObjImpl {

  /**
   * This is the backing implementation that a CWBaseObject forwards to once it is attached through
   * setObjConnection. When none is attached, CWBaseObject treats start, stop, pause,
   * setCallbackState and refresh as no-ops, returns a null input stream and reports state 11.
   * CWBaseObject.setObjectState maps only the values 4, 6 and 8 onto start, stop and pause.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

/**
 * Returns an InputStream for the internal data
 * @return The InputStream.
 * @throws CWCoreException If there was an error creating the InputStream.
 */
public InputStream getInputStream() throws CWCoreException;

/**
 * This method is called to save the object - essentially writing the contents
 * of the given input stream to the appropriate backing store (database/file).
 * @param stream the new contents of the object
 * @return <code>true</code> if the object was saved
 * @throws CWCoreException
 */
public boolean saveObj(InputStream stream) throws CWCoreException;

/**
 * This method is called to update internal properties
 * @param stream the source of the properties
 * @throws CWCoreException
 */
public void updateProperties(InputStream stream) throws CWCoreException;

/**
 * This is called when this object Implementation is started.
 * 
 * @throws CWCoreException
 */
public void start() throws CWCoreException;

/**
 * This is called when this object Implementation is stopped.
 * 
 * @throws CWCoreException
 */
public void stop() throws CWCoreException;

/**
 * This is called when this object Implementation is paused.
 * 
 * @throws CWCoreException
 */
public void pause() throws CWCoreException;
/**
 * This returns the current state of the object.
 * 
 * @return A state as defined in CWProject.
 * @see com.ibm.btools.itools.datamanager.CWProject
 * @throws CWCoreException
 */
public int getState() throws CWCoreException;

/**
 * This allows to set up callbacks of objects total state change.
 * @param cwState the new state of the object.
 */
public void setCallbackState(int cwState);

/**
 * Refresh the object properties on demand if required
 * @throws CWCoreException
 */
public void refresh() throws CWCoreException;
}
