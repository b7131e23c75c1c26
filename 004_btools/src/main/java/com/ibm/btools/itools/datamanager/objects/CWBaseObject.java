package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWAdaptable;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWObjImpl;
import com.ibm.btools.itools.utils.ArrayUtility;

import java.io.InputStream;
import java.util.HashSet;

/**
 * This is the base implementation of an object in the Project Navigator.
 */
public abstract class CWBaseObject implements ICWResource {
    private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    protected ICWResource m_Parent = null;
    protected String m_strName = null;
    protected String m_strFullName = null;
    /**
     * Starts true and is cleared only by the constructor. doCleanup sets it again, and isDead
     * reports it.
     */
    protected boolean m_bDead = true;

    protected ICWObjImpl m_objImpl = null;
    protected String m_strInternalData = "";
    protected int m_nObjState = 0;

    // This Dependancy variable contains all the most immediate sub-object
    // dependancies of a given object.
    protected CWDependancy m_subDependancies = null;

    // This Dependancy variable contains all the most immediate super-object
    // dependancies of a given object.
    protected CWDependancy m_superDependancies = null;

    /**
     * Filled on the first getAdaptable call and then reused. The field is public, so anything
     * assigned here replaces the project's lookup.
     */
    public ICWAdaptable m_cwAdaptable = null;

    /**
     * CWBaseObject constructor comment.
     */
    public CWBaseObject(final ICWResource parent, final String name) {
        super();
        m_Parent = parent;
        m_strName = name;
        // The full name equals the short name until setFullName changes it.
        m_strFullName = name;
        m_bDead = false;
    }

    /**
     * Set the <code>BasObject</code> as dead
     */
    public void doCleanup() {
        m_bDead = true;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getProject()
     */
    public CWProject getProject() {
        // Delegates up the parent chain, so a null parent throws NullPointerException here and in
        // every method that needs the project.
        return m_Parent.getProject();
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getName()
     */
    public String getName() {
        return m_strName;
    }

    /**
     * Returns the fully qualified name of this object
     * @return The fully qualified name of this object
     */
    public String getFullName() {
        return m_strFullName;
    }

    /**
     * Sets the fully qualified name of this object
     * @param str The fully qualified name of this object
     */
    public void setFullName(final String str) {
        m_strFullName = str;
    }

    /**
     * Get the name of this <code>BaseObject</code>
     * @param isFullName Returns the full name if true
     * @return A <code>String</code> with the name of this resource
     */
    public String getDisplayName(final boolean isFullName) {
        String name = "";
        if (isFullName) {
            name = getName();
        } else {
            name = getName();
            // Without the full name, everything from the last dot on is dropped: "order.adc" gives
            // "order", "a.b.c" gives "a.b", and "README" stays as it is.
            final int index = getName().lastIndexOf(".");
            if (index != -1) {
                name = getName().substring(0, index);
            }
        }
        return name;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getType()
     */
    public abstract int getType();

    /**
     * Returns the cleanup status of this object
     * @return If Object is dead or not
     */
    public boolean isDead() {
        return m_bDead;
    }

    /**
     * Method used by UI to get State Information
     * @see com.ibm.btools.itools.datamanager.CWProject
     */
    public int getObjectState() {
        // A failing query is shown as the same unknown state as a missing implementation.
        try {
            return getState();
        } catch (final CWCoreException e) {
            // unknown state
            return 11;
        }
    }

    /**
     * Method used by UI to change State Information
     */
    public void setObjectState(final int cwState) {
        try {
            // Values other than 4, 6 and 8 are ignored, and a failure in the called transition is
            // not reported to the caller.
            switch (cwState) {
                case 8: // paused
                    pause();
                    break;
                case 4: // running
                    start();
                    break;
                case 6: // stopped
                    stop();
                    break;
            }
        } catch (final CWCoreException e) {
            // Errors while changing the state are ignored.
        }
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getChildren()
     */
    public Object[] getChildren() {
        // Every base object is a leaf here, so callers get an empty array, never null.
        return ArrayUtility.getEmptyArray();
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getParent()
     */
    public ICWResource getParent() {
        return m_Parent;
    }

    /**
     * @param obj the object implementation backing this object
     */
    public void setObjConnection(final ICWObjImpl obj) {
        m_objImpl = obj;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.connectionobjs.ICWObjImpl#getInputStream()
     */
    public InputStream getInputStream() throws CWCoreException {
        if (m_objImpl != null) {
            return m_objImpl.getInputStream();
        } else {
            return null;
        }
    }

    /**
     * Method saveObj.
     * 
     * @return boolean
     * @throws CWCoreException
     */
    public abstract boolean saveObj() throws CWCoreException;

    /**
     * Gets the Base Type of this Object, which is the file base type.
     */
    public int getBaseType() {
        return 1;
    }

    /**
     * Gets Internal Data produced by short-lived Extensions.
     */
    public String getInternalData() {
        return m_strInternalData;
    }

    /**
     * Sets Internal Data produced by short-lived Extensions.
     */
    public void setInternalData(final String data) {
        m_strInternalData = data;
    }

    // Methods Added due to Composite Pattern
    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#addResource(ICWResource)
     */
    public boolean addResource(final ICWResource resource) {
        // Leaf objects refuse container operations by returning false or null instead of throwing.
        return false;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#deleteResource(ICWResource)
     */
    public boolean deleteResource(final ICWResource resource) {
        return false;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#findResource(String)
     */
    public ICWResource findResource(final String name) {
        return null;
    }

    /**
     * Creates no resource; always returns <code>null</code>.
     */
    public ICWResource newResource(final String name, final int type) {
        return null;
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#copyResource(ICWResource)
     */
    public boolean copyResource(final ICWResource source) throws CWCoreException {
        return false;
    }

    /**
     * Method used to initialize the object.
     * The main purpose of this is to ensure that all files necessary are present, etc.
     */
    public abstract boolean initialize();

    /**
     * Get all sub-resources which are dependent on this one.
     * The Dependancies may be of all different types.
     */
    public CWDependancy getSubDependancies() {
        // A fresh visited set for each call keeps cycle protection from carrying over between
        // queries.
        return getSubDependancies(new HashSet());
    }

    /**
     * Get direct descendants of the object.
     */
    public CWDependancy getImmidiateSubDependancies() {
        // Returns the cached instance itself, not a copy, so any change the caller makes alters
        // what later queries see.
        if (m_subDependancies == null) {
            // initialize dependancy vector
            m_subDependancies = new CWDependancy();
            // update vector
            refreshSubDependancies();
        }
        return m_subDependancies;
    }

    /**
     * Get all sub-resources which are dependent on this one.
     * The Dependancies may be of all different types.
     */
    protected CWDependancy getSubDependancies(final HashSet parentlist) {
        // Built once on first use and then kept; nothing in this class clears it.
        if (m_subDependancies == null) {
            // initialize dependancy vector
            m_subDependancies = new CWDependancy();
            // update vector
            refreshSubDependancies();
        }

        // Make a copy so we don't screw up the original
        final CWDependancy retval = new CWDependancy();

        // The visited set stops any descendant from being expanded twice, which also ends cycles.
        // This object itself is not in the set, so in a cycle it is expanded once more before the
        // walk stops. With A depending on B and B on A, A's query visits B, then A, and stops at
        // B.
        final CWBaseObject[] kids = m_subDependancies.getDependancyObjs(getProject());
        // Iterate through first layer of children
        for (int j = 0; j < kids.length; j++) {
            // Protection against deep recursion
            if (!parentlist.contains(kids[j])) {
                // Descendant lineage has not been examined
                // Insert this node
                parentlist.add(kids[j]);

                // Change to use descendant list
                final CWDependancy desc = kids[j].getSubDependancies(parentlist);
                // insert all from this child's descendants
                retval.addDependancy(desc);
            }
        }
        // Direct dependancies are added last, after all descendants. The result is a new object,
        // so merging never changes the cache.
        retval.addDependancy(m_subDependancies);
        return retval;
    }

    /**
     * Get a set of sub objects depending on this object.
     */
    public Object[] getSubDependancyObjs() {
        return (getSubDependancies()).getDependancyObjs(getProject());
    }

    /**
     * Get a set of super objects this object depends on.
     */
    public Object[] getSuperDependancyObjs() {
        return (getSuperDependancies()).getDependancyObjs(getProject());
    }

    /**
     * Get all super-resources of this one, directly or indirectly.
     * The Dependancies may be of all different types.
     */
    public CWDependancy getSuperDependancies() {
        return (getSuperDependancies(new HashSet()));
    }

    /**
     * Get a set of super objects, skipping those already in the given set.
     */
    public CWDependancy getSuperDependancies(final HashSet sublist) {
        // Same lazy fill and cycle-guarded walk as getSubDependancies, but over
        // super-dependancies. The caller's set is updated in place.
        if (m_superDependancies == null) {
            // initialize dependancy vector
            m_superDependancies = new CWDependancy();
            // update vector
            refreshSuperDependancies();
        }

        // Make a copy so we don't screw up the original
        final CWDependancy retval = new CWDependancy();

        final CWBaseObject[] parents = m_superDependancies.getDependancyObjs(getProject());
        // Iterate through first layer of parents
        for (int i = 0; i < parents.length; i++) {
            // Protection against deep recursion
            if (!sublist.contains(parents[i])) {
                // Ancestor lineage has not been examined
                // Insert this node
                sublist.add(parents[i]);

                // Change to use ancestor list
                final CWDependancy desc = parents[i].getSuperDependancies(sublist);
                // insert all from this parent's ancestors
                retval.addDependancy(desc);
            }
        }
        retval.addDependancy(m_superDependancies);
        return retval;
    }

    /**
     * Force the resource to update the super-level objects with
     * a dependancy to this object.
     */
    public abstract void refreshSuperDependancies();

    /**
     * Force the resource to update the sub-level objects with
     * a dependant to this object.
     */
    public abstract void refreshSubDependancies();

    /**
     * This is called when this object Implementation is started.
     * 
     * @throws CWCoreException
     */
    public void start() throws CWCoreException {
        if (m_objImpl != null) {
            m_objImpl.start();
        }
    }

    /**
     * This is called when this object Implementation is stopped.
     * 
     * @throws CWCoreException
     */
    public void stop() throws CWCoreException {
        if (m_objImpl != null) {
            m_objImpl.stop();
        }
    }

    /**
     * This is called when this object Implementation is paused.
     * 
     * @throws CWCoreException
     */
    public void pause() throws CWCoreException {
        if (m_objImpl != null) {
            m_objImpl.pause();
        }
    }

    /**
     * This returns the current state of the resource.
     * 
     * @return A state as defined in CWProject.
     * @see com.ibm.btools.itools.datamanager.CWProject
     */
    public int getState() throws CWCoreException {
        // Without a backing implementation the state is reported as 11, the same value
        // getObjectState uses on error.
        if (m_objImpl != null) {
            return m_objImpl.getState();
        } else {
            // unknown state
            return 11;
        }
    }

    /**
     * This allows to set up callbacks of objects total state change.
     * @param state the new state of the object.
     */
    public void setCallbackState(final int state) {
        if (m_objImpl != null) {
            m_objImpl.setCallbackState(state);
        }
    }

    /**
     * Get the {@link ICWAdaptable}
     * @return The {@link ICWAdaptable}.
     */
    public ICWAdaptable getAdaptable() {
        if (m_cwAdaptable == null) {
            // Cached after the first non-null lookup. A null answer is looked up again on the next
            // call.
            m_cwAdaptable = getProject().getAdaptable(this);
        }
        return m_cwAdaptable;
    }

    /**
     * This function is designed to force a refresh on the resource.
     * This can also be used as a way for developers to choose between
     * deep and standard levels of refresh.
     */
    public void refresh(final boolean deep) throws CWCoreException {
        // A standard refresh does nothing here. Only a deep refresh with an attached
        // implementation reaches the backing object.
        if (deep && (m_objImpl != null)) {
            m_objImpl.refresh();
        }
    }

    /**
     * Adds every object in the given folder whose sub-dependancies contain
     * this object to the super-dependancies of this object.
     */
    void refreshSuperDependancies(final CWFolder base) {
        try {
            // m_superDependancies must already exist, which getSuperDependancies ensures before
            // calling refreshSuperDependancies. Each child is matched by name and type, and its
            // full transitive sub-dependancies are computed for the test.
            final Object[] kids = base.getChildren();
            for (int i = 0; i < kids.length; i++) {
                if ((kids[i] instanceof CWBaseObject)
                        && ((CWBaseObject) kids[i]).getSubDependancies().contains(this.getName(), this.getType())) {
                    // Create the new dependancy
                    m_superDependancies.addDependancy(
                            ((CWBaseObject) kids[i]).getName(),
                            ((CWBaseObject) kids[i]).getType());
                }
            }
        } catch (final CWCoreException e) {
            // If the folder cannot list its children, nothing is added and the error is not passed
            // on.
            return;
        }
    }

    /**
     * Updates the resource properties. Does nothing by default.
     * @throws CWCoreException
     */
    public void updateProperties() throws CWCoreException {
    }

}
