package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;

/**
 * An implementation of ICWResouce used to represent a
 * Business Object Property Set File.
 */
public class CWBOPSObject extends CWBaseObject {
    private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * CWBOPSObject constructor comment.
     * @param parent com.ibm.btools.itools.datamanager.ICWResource
     * @param name java.lang.String
     */
    public CWBOPSObject(final ICWResource parent, final String name) {
        // The parent must not be null, because the inherited dependency and adaptable lookups
        // reach the project through it.
        super(parent, name);
    }

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#initialize()
     */
    @Override
    public boolean initialize() {
        return false; // always fails
    }

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#saveObj()
     */
    @Override
    public boolean saveObj() throws CWCoreException {
        // Nothing is saved here. Content is read only through the inherited getInputStream, which
        // forwards to the attached implementation or returns null.
        return false;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getType()
     */
    public int getType() {
        return CWConstants.BOPSOBJ_TYPE;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#refreshSubDependancies()
     */
    @Override
    public void refreshSubDependancies() {

    }

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#refreshSuperDependancies()
     */
    @Override
    public void refreshSuperDependancies() {
    }
}
