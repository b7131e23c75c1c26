package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;

/**
 * The CWBlmIlmMapObject represents a mapping of a BLM Service to an ILM artifact.
 * 
 */
public class CWBlmIlmMapObject extends CWBaseObject {

	/**
	 * This is the copyright.
	 */
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * CWBlmIlmMapObject constructor.
	 * 
	 * @param resource
	 *            The resource containing this map object.
	 */
	public CWBlmIlmMapObject(ICWResource resource, String name) {
		super(resource, name);
	}

	/**
	 * This method should not be called as it is used only by the impl layer. Use refresh(false) instead.
	 */
	public boolean initialize() {
		// Both initialize and saveObj report false, and both dependency refreshes do nothing. This
		// object carries only its name and type.
		return false;
	}

	/**
	 * This method should not be called as it is used only by the BO layer. Use save(false) instead.
	 */
	public boolean saveObj() throws CWCoreException {
		return false;
	}

	/**
	 * This method is used to determine the type of object this is.
	 * 
	 * @return An integer constant indicating the BLM-ILM map type.
	 */
	public int getType() {
		return CWConstants.BLMIIMMAP_TYPE;
	}

	//No dependencies are computed for this object
	public void refreshSubDependancies() {
		// No dependencies are tracked, so this object never shows up as a sub or super dependency.
		return;
	}

	public void refreshSuperDependancies() {
		return;
	}

}
