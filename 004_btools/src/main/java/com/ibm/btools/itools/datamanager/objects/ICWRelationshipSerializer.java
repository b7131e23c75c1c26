package com.ibm.btools.itools.datamanager.objects;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving relationships.
 *
 */
public interface ICWRelationshipSerializer extends ICWObjDescr{

	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	public abstract boolean getIsCachedProperty();

	public abstract void setIsCachedProperty(boolean cached);

	/**
	 * Object state can be set, but this interface declares no getter for it.
	 */
	public abstract void setObjectState(int state);

	public abstract String[] getBusinessObjects();
}
