/*
 * Wraps one named collaboration on a server project. It reaches the collaboration through two
 * lazily cached remote handles: the repository definition from getReposCollab and the running
 * engine object from getCollaboration. Start, stop, shutdown and pause act on the running object
 * and reset the cached state to 255, so the next getState asks the engine again; setCallbackState
 * lets callbacks push a state in directly. Connector, probe and template lookups read the
 * repository definition, while content and property updates go through the parent project. Most
 * methods turn CORBA SystemException into CWCoreException and ICxServerError into
 * CWICSServerException.
 */
package com.ibm.btools.itools.serverconnection;

import PrideTia.ICollaboration;
import PrideTia.ICollaborationOperations;
import PrideTia.ICollaborationStateOperations;
import PrideTia.ICxServerError;
import PrideTia.IEngineOperations;
import PrideTia.IReposAttrEnumOperations;
import PrideTia.IReposAttributeOperations;
import PrideTia.IReposBusObjRefEnumOperations;
import PrideTia.IReposBusObjReferenceOperations;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationOperations;
import PrideTia.IReposCollaborationTemplateOperations;
import PrideTia.IReposPropertyOperations;
import PrideTia.IReposSessionOperations;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWCollabObjImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.mms.CWImportedObject;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import org.omg.CORBA.SystemException;

public class CWICSCollabImpl
    implements
        ICWCollabObjImpl {
    private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

    /**
     * Collaboration name, used as the key for every engine, repository and project lookup.
     */
    protected String m_strName = "";
    /**
     * Parent project that supplies the engine, the repository session, and object import and
     * property updates.
     */
    protected CWICSServerProject m_icsServerProject = null;

    /**
     * Filled on first use by getReposCollab and never cleared in this class.
     */
    public IReposCollaboration m_reposCollab = null;
    /**
     * Filled by getCollaboration and cleared by stop, so a later lookup fetches a fresh handle
     * from the engine.
     */
    public ICollaboration m_collab = null;
    // 255 means the state is not yet known and has to be queried
    int m_nState = 255;

    /**
     * @param strName
     *            collaboration name
     * @param serverProject
     *            collaboration's parent
     */
    public CWICSCollabImpl(String strName, CWICSServerProject serverProject) {
        m_strName = strName;
        m_icsServerProject = serverProject;
    }

    /**
     * Walks every business object reference of the collaboration template and collects each
     * non-empty connector name. Duplicates are kept, so two references to one connector give two
     * entries; the result is an empty array when there are none.
     */
    public Object[] getConnectors() throws CWCoreException {
        Vector connVector = new Vector();
        try {
            IReposCollaborationTemplateOperations template = (IReposCollaborationTemplateOperations) getReposCollab();

            // get each bus obj
            IReposBusObjRefEnumOperations busObjs = template.IgetAllBusObjRefs();
            while (busObjs.IhasMoreElements()) {
                // get connector info

                IReposBusObjReferenceOperations busObj = busObjs.InextElement();
                String connName = busObj.IconnectorName();
                if (connName != null && connName.length() > 0) { // not null
                    connVector.add(busObj.IconnectorName());
                }
            }
        } catch (SystemException e) {
            throw new CWCoreException(e);
        } catch (ICxServerError e) {
            throw new CWICSServerException(e);
        }

        return connVector.toArray();

    }

    /**
     * @return InputStream
     */
    public InputStream getInputStream() throws CWCoreException {
        // Returns null when the project has no object with this name.
        CWBaseObject baseWrapped = m_icsServerProject.getCollabObj(m_strName, false);
        if (baseWrapped == null)
            return null;
        CWBaseObject[] objs = new CWBaseObject[1];
        objs[0] = baseWrapped;
        List importedObjectList = m_icsServerProject.getImportedObjectsFromRepository(objs, false);
        // Exactly one imported object is accepted; zero or several give null rather than an
        // exception.
        if (importedObjectList.size() == 0 || importedObjectList.size() > 1) { // problem - not retrieved or
                                                                              // more than one
            return null;
        }
        return ((CWImportedObject) importedObjectList.get(0)).getXMLInputStream();

    }

    /**
     * @return boolean
     */
    public boolean saveObj(InputStream is) throws CWCoreException {
        return false;
    }

    public void updateProperties(InputStream is) throws CWCoreException {
        // Passes the collaboration type constant so the project knows what kind of object the name
        // refers to.
        m_icsServerProject.updateProperties(m_strName, CWConstants.COLLABOBJ_TYPE, is);
    }

    public synchronized void start() throws CWCoreException {
        // Fetching the repository handle first means a repository failure throws before any engine
        // call.
        getReposCollab();
        // Forces getState to query the engine instead of trusting a callback value. State 6 leads
        // to load and activate, state 8 to resume, and any other state, such as 4, does nothing.
        m_nState = 255; // the state is read again from the server
        switch (getState()) {
            case 6: { // STOPPED/ENDED
                try {
                    IEngineOperations engine = (IEngineOperations) m_icsServerProject.getIEngine();
                    engine.IloadCollaboration(m_strName);
                    // After loading, getCollaboration asks the engine for the newly loaded object;
                    // if it returns null, activation is skipped without error.
                    ICollaborationOperations collab = getCollaboration();
                    if (collab != null) {
                        collab.Iactivate();
                    }
                } catch (SystemException e) {
                    throw new CWCoreException(e);
                } catch (ICxServerError e) {
                    throw new CWICSServerException(e);
                }
                break;
            }
            case 8: { // suspended

                ICollaborationOperations collab = getCollaboration();
                if (collab != null) {
                    try {
                        collab.Iresume();
                    } catch (SystemException e) {
                        throw new CWCoreException(e);
                    } catch (ICxServerError e) {
                        throw new CWICSServerException(e);
                    }
                }
                break;
            }

        }
        // Reset again so the next getState shows the result of the load or resume.
        m_nState = 255;
    }

    public synchronized void stop() throws CWCoreException {
        stop(true);

    }

    /**
     * Does nothing when the engine has no running object. The flag goes to the unload call: stop
     * passes true and shutdown passes false.
     */
    protected synchronized void stop(boolean suspend) throws CWCoreException {
        ICollaboration collab = getCollaboration();
        if (collab == null) {
            return;
        }
        try {
            IEngineOperations engine = (IEngineOperations) m_icsServerProject.getIEngine();
            engine.IunloadCollaboration(collab, suspend);
            // The unloaded handle is stale, so it is dropped and the next getCollaboration asks
            // the engine again.
            m_collab = null;
            m_nState = 255;
        } catch (SystemException e) {
            throw new CWCoreException(e);
        } catch (ICxServerError e) {
            throw new CWICSServerException(e);
        }

    }

    public synchronized void shutdown() throws CWCoreException {
        stop(false);

    }

    public void pause() throws CWCoreException {
        // Does nothing when there is no running object; after a suspend the state is reset so it
        // is queried again.
        ICollaborationOperations collab = getCollaboration();
        if (collab != null) {
            try {
                collab.Isuspend(false);
                m_nState = 255;
            } catch (SystemException e) {
                throw new CWCoreException(e);
            }
        }
    }

    /**
     * @return int
     */
    public int getState() throws CWCoreException {
        // Any value other than 255 is returned without a server call. It comes from
        // setCallbackState or from an earlier query.
        if (m_nState != 255)
            return m_nState; // callbacks handle updates

        ICollaborationOperations collab = getCollaboration();
        // The 6 is not cached, so each call keeps asking the engine until the collaboration is
        // loaded.
        if (collab == null) {
            // not loaded: stopped/ended, not cached
            return 6;
        }

        try {
            ICollaborationStateOperations state = (ICollaborationStateOperations) collab.IgetState();
            // For example, an engine value of 3 maps to 8, which is cached until something resets
            // it to 255.
            m_nState = convertObjectState(state.IcollaborationStateValue());
        } catch (SystemException e) {
            throw new CWCoreException(e);
        }
        return m_nState;
    }

    /**
     * Maps an ICS collaboration state to the data manager state.
     * 
     * @param icsCreationState
     *            ics state
     * @return int data manager state
     */
    public int convertObjectState(int icsCreationState) {
        // Mapping: -1 gives 6, 0 and 3 give 8, 1 and 2 give 4, and anything else, such as 5, gives
        // 11. The 6 and 8 results are the values start switches on.
        switch (icsCreationState) {
            case -1 /* unloaded */:
                return 6;

            case 0:
            case 3:
                return 8;

            case 1:
            case 2:
                return 4;

            default:
                return 11;
        }

    }

    public IReposCollaboration getReposCollab() throws CWCoreException {
        // If the session returns null, nothing is cached and the next call asks again.
        if (m_reposCollab != null)
            return m_reposCollab;
        try {
            IReposSessionOperations reposImpl = (IReposSessionOperations) m_icsServerProject.getIReposSession();
            m_reposCollab = reposImpl.IgetCollaboration(m_strName);
        } catch (SystemException e) {
            throw new CWCoreException(e);
        } catch (ICxServerError e) {
            throw new CWICSServerException(e);
        }
        return m_reposCollab;

    }

    public ICollaboration getCollaboration() throws CWCoreException {
        if (m_collab != null)
            return m_collab;
        try {
            IEngineOperations engineImpl = (IEngineOperations) m_icsServerProject.getIEngine();
            m_collab = engineImpl.IgetCollaboration(m_strName);
        } catch (SystemException e) {
            throw new CWCoreException(e);
        } catch (ICxServerError e) {
            // can't get collaboration interface
            // for this
            // one
        }

        return m_collab;

    }

    /**
     * @return String[]
     */
    public String[] getBOProbes() {
        // Collects names of attributes in the PropertyValues property that start with "BOProbe."
        // and whose value equals "true" ignoring case. For example, BOProbe.Order set to TRUE is
        // included.
        Vector probesVector = new Vector();

        // get probe for this implementation of BO
        try {
            IReposCollaborationTemplateOperations template = (IReposCollaborationTemplateOperations) getReposCollab();
            IReposPropertyOperations property = (IReposPropertyOperations) template
                    .IgetProperty("PropertyValues");
            IReposAttrEnumOperations attrEnum = property.IgetAllAttributes(true);
            while (attrEnum.IhasMoreElements()) {
                IReposAttributeOperations attr = attrEnum.InextElement();
                String name = attr.Iname();
                String value = attr.Ivalue();
                if (name.startsWith("BOProbe.") && value.compareToIgnoreCase("true") == 0) {
                    probesVector.add(name);
                }
            }
        } catch (Exception e) {

        } // just return empty
        return (String[]) probesVector.toArray(new String[0]);
    }

    /**
     * This method notifies the object that its callback status has changed
     * 
     * @param state
     *            callback status
     */
    public void setCallbackState(int state) {
        // Stored as given; getState returns it with no server call until a lifecycle method resets
        // it. Passing 255 forces the next getState to query the engine.
        m_nState = state;
    }

    public void refresh() throws CWCoreException {
    }

    /**
     * @return String name of the object that was used to create an instance of
     *         the object
     */
    public String getTemplate() throws CWCoreException {
        // Reads the name of the template this collaboration was created from; only SystemException
        // is wrapped here.
        String strCreatedFrom = null;
        try {
            IReposCollaborationOperations reposCollab = (IReposCollaborationOperations) getReposCollab();
            strCreatedFrom = reposCollab.IfromTemplate();
        } catch (SystemException e) {
            throw new CWCoreException(e);
        }

        return strCreatedFrom;

    }

}
