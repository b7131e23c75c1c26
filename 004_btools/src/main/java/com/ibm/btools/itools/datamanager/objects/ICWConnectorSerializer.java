/*
 * Declares what a connector serializer adds to the name, load and save contract it inherits from
 * ICWObjDescr: supported business object names, standard and user properties, associated map and
 * business object names, and a connector resource list.
 */
package com.ibm.btools.itools.datamanager.objects;

import java.util.Enumeration;
import java.util.List;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving connectors.
 *
 */
public interface ICWConnectorSerializer extends ICWObjDescr 
{
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";

	public abstract boolean isAgentSuppBusinessObject(String strBOName);

	/**
	 * The property comes back as a plain Object, so callers can only hold it or pass it back
	 * without casting.
	 */
	public abstract Object addConnectorProperty(String strPropName, String strPropType);

	public abstract void addConnectorProperty(Object objProp, String strPropName, String strPropLabel, Object objDummy);

	public abstract String getStandardPropValue(String strName);

	/**
	 * The state is a bare int, the same way the collaboration, map and relationship serializers
	 * declare setObjectState.
	 */
	public abstract void setObjectState(int state);

	public abstract int getObjectState();

	public abstract void addSupportedBO(String strBOName);

	public abstract Enumeration getStandardProperties();

	public abstract String[] getAssociatedMapNames();

	public abstract List getConnectorResourceList();

	public abstract void setStandardPropValue(String strPropName, String strPropValue);

	public abstract String[] getSupportedBONames();

	public abstract Enumeration getUserProperties();

	public abstract void setConnectorResources(List newList);

	public abstract void clearMapDescription();

	public abstract void addAssociatedMapandBOInfo(String strMapName, String strBOName);
    
}
