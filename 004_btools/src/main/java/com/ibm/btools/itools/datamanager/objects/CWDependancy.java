package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWProject;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This object holds information for objects that are dependent on an object.
 */
public class CWDependancy {
    
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$

    /**
     * An inner class whose equality and hashing ignore the enclosing CWDependancy, so merging sets
     * with addAll drops duplicates.
     */
    public class Dependent {
        private String name;
        private int type;
        
        public Dependent(String name, int type) {
            this.name = name;
            this.type = type;
        }
        
        public String getName() { return this.name; }
        public int getType() { return this.type; }
        
        /**
         * The key is the name followed by the decimal type, e.g. ("Order", 3) gives "Order3".
         */
        private String key() {
            return this.name + this.type;
        }
        
        public int hashCode() {
            return this.key().hashCode();
        }
        
        public boolean equals(Object obj) {
            if (obj instanceof Dependent) {
                return this.key().equals(((Dependent)obj).key());
            }
            else {
                return false;
            }
        }
    }
    
    // Variables
	protected HashSet m_hashDependents = new HashSet();
	
	/**
	 * Constructor for CWDependancy.
	 */
	public CWDependancy() {
		super();
	}
	
	/**
	 * Returns an array of the dependencies objects.
	 * @param proj represents the project associated with the dependencies.
	 * @return CWBaseObject[] represents array of dependency objects.
	 */
	public CWBaseObject[] getDependancyObjs(CWProject proj) {
		ArrayList resArray = new ArrayList();
        Dependent depInfo[] = (Dependent[]) m_hashDependents.toArray(new Dependent[0]);

        for (int i = 0; i < depInfo.length; i++) {
            try {
                // Missing objects and lookups that throw are skipped, so the result can be shorter
                // than getDependentsInfo().
                CWBaseObject obj = proj.getObject(depInfo[i].getName(), depInfo[i].getType(), false);
                if (obj != null) {
                    resArray.add(obj);
                }
            }
            catch (CWCoreException cwce) {
            }
        }

		return (CWBaseObject[]) resArray.toArray(new CWBaseObject[0]);		
	}
	
	/**
	 * Adds an object dependency.
	 * @param strName represents the object name.
	 * @param nType represents the object type.
	 */
	protected void addDependancy(String strName, int nType) {
        // Null or empty names are never recorded.
        if ((null == strName) || (0 == strName.length())) {
            return;
        }
        m_hashDependents.add(new Dependent(strName, nType));
	}
	
	/**
	 * Adds a dependency object.
	 * @param dep represents the dependency object.
	 */
	protected void addDependancy(CWDependancy dep) {
        // dep must not be null. Its Dependent instances are shared, not copied.
        this.m_hashDependents.addAll(dep.m_hashDependents);
	}
	
	/**
	 * Returns the dependency objects info.  
	 * @return Dependent[] represents the dependency objects info.
	 */
	public Dependent[] getDependentsInfo() {
		// Returns a new array on each call, so changing it does not change the set.
		return (Dependent[]) this.m_hashDependents.toArray(new Dependent[0]);
	}
		
	/**
	 * Returns array of the dependency BOs. 
	 * @return String[] represents array of the dependency BOs.
	 */
	public String[] getBOs() {
		// getBOs, getTemplates, getCollabs, getMaps and getRels differ only in the type they keep.
		// An empty set gives an empty array.
		ArrayList resArray = new ArrayList();
	    Dependent depInfo[] = (Dependent[]) this.m_hashDependents.toArray(new Dependent[0]);

	   	for (int klm = 0; klm < depInfo.length; klm++) {
	   	    if (depInfo[klm].getType() == CWConstants.BUSOBJ_TYPE) {
	   	        resArray.add(depInfo[klm].getName());
	   	    }		    
	   	}
	   	return (String[]) resArray.toArray(new String[0]);    	
	}
	
	/**
	 * Returns array of the dependency templates.
	 * @return String[] represents array of the dependency templates.
	 */
	public String[] getTemplates() {
		ArrayList resArray = new ArrayList();
	    Dependent depInfo[] = (Dependent[]) this.m_hashDependents.toArray(new Dependent[0]);

	   	for (int klm = 0; klm < depInfo.length; klm++) {
	   	    if (depInfo[klm].getType() == CWConstants.TEMPLATE_TYPE) {
	   	        resArray.add(depInfo[klm].getName());
	   	    }		    
	   	}
	   	return (String[]) resArray.toArray(new String[0]);    	
	}		
	
	/**
	 * Returns array of the dependency collaborations.
	 * @return String[] represents the dependency collaborations.
	 */
	public String[] getCollabs() {
		ArrayList resArray = new ArrayList();
	    Dependent depInfo[] = (Dependent[]) this.m_hashDependents.toArray(new Dependent[0]);

	   	for (int klm = 0; klm < depInfo.length; klm++) {
	   	    if (depInfo[klm].getType() == CWConstants.COLLABOBJ_TYPE) {
	   	        resArray.add(depInfo[klm].getName());
	   	    }		    
	   	}
	   	return (String[]) resArray.toArray(new String[0]);    	
	}			

	/**
	 * Returns array of the dependency map.
	 * @return String[] represents the dependency map.
	 */
	public String[] getMaps() {
		ArrayList resArray = new ArrayList();
	    Dependent depInfo[] = (Dependent[]) this.m_hashDependents.toArray(new Dependent[0]);

	   	for (int klm = 0; klm < depInfo.length; klm++) {
	   	    if (depInfo[klm].getType() == CWConstants.MAP_TYPE) {
	   	        resArray.add(depInfo[klm].getName());
	   	    }		    
	   	}
	   	return (String[]) resArray.toArray(new String[0]);    	
	}				
	
	/**
	 * Returns the dependency relationships.
	 * @return String[] represents the dependency relationships.
	 */
	public String[] getRels() {
		ArrayList resArray = new ArrayList();
	    Dependent depInfo[] = (Dependent[]) this.m_hashDependents.toArray(new Dependent[0]);

	   	for (int klm = 0; klm < depInfo.length; klm++) {
	   	    if (depInfo[klm].getType() == CWConstants.RELATIONSHIP_TYPE) {
	   	        resArray.add(depInfo[klm].getName());
	   	    }		    
	   	}
	   	return (String[]) resArray.toArray(new String[0]);    	
	}						
	
	/**
	 * Checks for dependency that contains the given object name and type.
	 * @param name represents the object name.
	 * @param type represents the object type.
	 * @return boolean true if object dependency is found and false otherwise.
	 */
	public boolean contains(String name, int type) {
	   	// Matches on the same name-plus-type key that Dependent uses for equality.
	   	return this.m_hashDependents.contains(new Dependent(name, type));    	
	}						
	
}
