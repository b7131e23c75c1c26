package com.ibm.btools.itools.datamanager.objects;

import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving objects.
 *
 */
public interface ICWObjDescr {


	/**
	 * This is the base contract for all serializers in this package. loadFrom reports failure
	 * through its boolean result. saveTo returns void and declares no checked exception, so an
	 * implementation can signal a failed save only by an unchecked exception.
	 */
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	
	/**
	 * 
	 * Sets the name of the object.
	 * <p>@param strName Object name
	 * <p>@see #saveTo
	 * <p>@see #loadFrom
	 */
	public void setObjName(String strName);

	/**
	 * 
	 * Performs the loading of the object from the input stream.
	 * <p>@param is Input stream of the file system
	 * <p>@return Returns true if no error occurs
	 * <p>@see #saveTo
	 */
	public boolean loadFrom(InputStream is);

	/**
	 * 
	 * Performs the saving of the object to the output stream
	 * <p>@param os Output stream of the file system
	 * <p>@see #loadFrom
	 * <p>@see #setObjName
	 */
	public void saveTo(OutputStream os);	
}
