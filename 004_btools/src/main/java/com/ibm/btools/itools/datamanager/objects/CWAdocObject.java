/*
 * Keeps an adapter object's file, and a companion WSDL file, in one folder of the Eclipse
 * workspace project that has the same name as the CW project. Each file method resolves the same
 * chain before touching a file. The data manager must be a CWEclipseDataManager, the workspace
 * project must exist (it is opened if closed), and the folder chosen by
 * CWProject.getFolderName(ADOCOBJECT_TYPE) must exist. A missing link gives false or null, and
 * Eclipse exceptions are wrapped in CWCoreException, except in getEclipseResource, which returns
 * null. The WSDL name is the object name with its last ".adc" replaced by ".wsdl".
 */
package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseDataManager;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * An implementation of ICWResouce used to represent an Adapter Object
 * in a CW Project.
 */
public class CWAdocObject extends CWBaseObject {
    private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * Suffix of adapter object files; its last occurrence in the name is what the WSDL name
     * derivation replaces.
     */
    public static final String ADOC_SUFFIX = ".adc";
    public static final String WSDL_SUFFIX = ".wsdl";

    /**
     * CWAdocObject constructor comment.
     * @param parent com.ibm.btools.itools.datamanager.ICWResource
     * @param name java.lang.String
     */
    public CWAdocObject(final ICWResource parent, final String name) {
        super(parent, name);
    }

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#initialize()
     */
    @Override
    public boolean initialize() {
        // No files are checked here, so initialization is reported as successful for every adapter
        // object.
        return true; // always succeeds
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

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#saveObj()
     */
    @Override
    public boolean saveObj() throws CWCoreException {
        // The stream-less save writes nothing and reports false; content is written only through
        // saveObj(InputStream).
        return false;
    }

    /**
     * Writes the given stream to the adapter file of this object in the Eclipse workspace.
     */
    public boolean saveObj(final InputStream instream) throws CWCoreException {
    	try {
	        final CWProject cwproject = this.getProject();
            // Only the Eclipse data manager gives access to the workspace, so with any other
            // manager nothing is written and false is returned.
            if (!(cwproject.getDataManager() instanceof CWEclipseDataManager)) {
            	return false;
            }
	        final CWEclipseDataManager edm = (CWEclipseDataManager)cwproject.getDataManager();
	        final String projectName = cwproject.getName();
	        // The same ADOCOBJECT_TYPE constant selects the folder in every file method of this
	        // class, so adapter and WSDL files share one folder.
	        final String folderName = CWProject.getFolderName(CWConstants.ADOCOBJECT_TYPE);
	        final String resourceName = this.getName();
	
	        // Get Eclipse resources needed for the save operation.
	        final IProject project = edm.getPlugin().getWorkspace().getRoot().getProject(projectName);
	        // A missing project or folder is reported as false rather than created; only the file
	        // itself is created on demand.
	        if (!project.exists()) {
	            return false;
	        }
	        if (!project.isOpen()) {
	            // A closed project must be opened before its folders and files can be read or
	            // written; null passes no progress monitor.
	            project.open(null);
	        }
	        final IFolder folder = project.getFolder(folderName);
	        if (!folder.exists()) {
	            return false;
	        }
	        final IFile file = folder.getFile(resourceName);
	        if (!file.exists()){
	            // IFile.create fails on an existing file, hence the branch. With force false, both
	            // create and setContents fail on a file out of sync with the file system, and
	            // setContents keeps no local history.
	            file.create(instream, false, null);
	        } else {
	            file.setContents(instream,false,false, null);
	        }
	        return true;
    	} catch (Exception e) {
            // Any workspace or stream failure is wrapped, so callers handle only CWCoreException.
            throw new CWCoreException(e);
    	}
    }

    /**
     * @see com.ibm.btools.itools.datamanager.objects.CWBaseObject#getInputStream()
     */
    @Override
    public InputStream getInputStream() throws CWCoreException {
    	// Overrides the base version, which reads through the object implementation; here the
    	// adapter file is read straight from the workspace.
    	try {
	        final CWProject cwProject = this.getProject();
            if (!(cwProject.getDataManager() instanceof CWEclipseDataManager)) {
            	return null;
            }
	        final CWEclipseDataManager edm = (CWEclipseDataManager)cwProject.getDataManager();
	        final String projectName = cwProject.getName();
	        final String folderName = CWProject.getFolderName(CWConstants.ADOCOBJECT_TYPE);
	        final String resourceName = this.getName();
	        // Get Eclipse resources needed for the read operation.
	        final IProject project = edm.getPlugin().getWorkspace().getRoot().getProject(projectName);
	        if (!project.exists()) {
	            return null;
	        }
	        if (!project.isOpen()) {
	            project.open(null);
	        }
	        final IFolder folder = project.getFolder(folderName);
	        if (!folder.exists()) {
	            return null;
	        }
	        final IFile file = folder.getFile(resourceName);
	        if (!file.exists()) {
	            return null;
	        }
	        // The returned stream is open and must be closed by the caller.
	        return file.getContents();
    	} catch (Exception e) {
            throw new CWCoreException(e);
    	}
    }

    /**
     * @see com.ibm.btools.itools.datamanager.ICWResource#getType()
     */
    public int getType() {
        return CWConstants.ADOCOBJECT_TYPE;
    }

    public boolean saveWSDLObj(final InputStream instream) throws CWCoreException {
    	try {
	        final CWProject cwproject = this.getProject();
            if (!(cwproject.getDataManager() instanceof CWEclipseDataManager)) {
            	return false;
            }
	        final CWEclipseDataManager edm = (CWEclipseDataManager)cwproject.getDataManager();
	        final String projectName = cwproject.getName();
	        final String folderName = CWProject.getFolderName(CWConstants.ADOCOBJECT_TYPE);
	        final String resourceName = this.getName();
	        String wsdlName = null;
	        // The rule sufpos > 0 needs text before the suffix. "Order.adc" gives sufpos 5 and
	        // "Order.wsdl". A name without ".adc" gets the suffix appended ("Order" becomes
	        // "Order.wsdl"), and so does a name that is exactly ".adc" (sufpos 0), which becomes
	        // ".adc.wsdl".
	        final int sufpos = resourceName.lastIndexOf(ADOC_SUFFIX);
	        if (sufpos > 0) {
	            wsdlName = resourceName.substring(0, sufpos) + WSDL_SUFFIX;
	        } else {
	            wsdlName = resourceName + WSDL_SUFFIX;
	        }
	
	        // Get Eclipse resources needed for the save operation.
	        final IProject project = edm.getPlugin().getWorkspace().getRoot().getProject(projectName);
	        if (!project.exists()) {
	            return false;
	        }
	        if (!project.isOpen()) {
	            project.open(null);
	        }
	        final IFolder folder = project.getFolder(folderName);
	        if (!folder.exists()) {
	            return false;
	        }
	        // The WSDL file is created or overwritten next to the adapter file, in the same
	        // folder.
	        final IFile file = folder.getFile(wsdlName);
	        if (!file.exists()) {
	            file.create(instream, false, null);
	        } else {
		        file.setContents(instream,false,false, null);
	        }
	        return true;
    	} catch (Exception e) {
            throw new CWCoreException(e);
    	}
    }

    /**
     * Returns the contents of the WSDL file belonging to this object.
     */
    public InputStream getWSDLInputStream() throws CWCoreException {
    	try {
	        final CWProject cwProject = this.getProject();
            if (!(cwProject.getDataManager() instanceof CWEclipseDataManager)) {
            	return null;
            }
	        final CWEclipseDataManager edm = (CWEclipseDataManager)cwProject.getDataManager();
	        final String projectName = cwProject.getName();
	        final String folderName = CWProject.getFolderName(CWConstants.ADOCOBJECT_TYPE);
	        final String resourceName = this.getName();
	        String wsdlName = null;
	        // Same derivation as saveWSDLObj and getWSDLName; the three must stay in step, or
	        // reads and writes would address different files.
	        final int sufpos = resourceName.lastIndexOf(ADOC_SUFFIX);
	        if (sufpos > 0) {
	            wsdlName = resourceName.substring(0, sufpos) + WSDL_SUFFIX;
	        } else {
	            wsdlName = resourceName + WSDL_SUFFIX;
	        }
	        // Get Eclipse resources needed for the read operation.
	        final IProject project = edm.getPlugin().getWorkspace().getRoot().getProject(projectName);
	        if (!project.exists()) {
	            return null;
	        }
	        if (!project.isOpen()) {
	            project.open(null);
	        }
	        final IFolder folder = project.getFolder(folderName);
	        if (!folder.exists()) {
	            return null;
	        }
	        final IFile file = folder.getFile(wsdlName);
	        if (!file.exists()) {
	            return null;
	        }
	        // Returns null when the WSDL file has not been saved yet, so callers must check before
	        // reading.
	        return file.getContents();
    	} catch (Exception e) {
            throw new CWCoreException(e);
    	}
    }

    /**
     * Returns the adapter file only when it already exists. Unlike the other accessors, any
     * exception gives null instead of a CWCoreException, so failures and absence look alike.
     */
    public IFile getEclipseResource() {
    	try {
	        final CWProject cwProject = this.getProject();
            if (!(cwProject.getDataManager() instanceof CWEclipseDataManager)) {
            	return null;
            }
	        final CWEclipseDataManager edm = (CWEclipseDataManager)cwProject.getDataManager();
	        final String projectName = cwProject.getName();
	        final String folderName = CWProject.getFolderName(CWConstants.ADOCOBJECT_TYPE);
	        final String resourceName = this.getName();
	        // Get Eclipse resources needed to locate the file.
	        final IProject project = edm.getPlugin().getWorkspace().getRoot().getProject(projectName);
	        if (!project.exists()) {
	            return null;
	        }
	        if (!project.isOpen()) {
	            project.open(null);
	        }
	        final IFolder folder = project.getFolder(folderName);
	        if (!folder.exists()) {
	            return null;
	        }
	        final IFile file = folder.getFile(resourceName);
	        if (!file.exists()) {
	            return null;
	        }
	        return file;
    	} catch (Exception e) {
    		return null;
    	}
    }

    /**
     * ".adc" is tested before ".wsdl", and a name with neither suffix yields the empty string; for
     * example, "Order.xml" gives "".
     */
    public String getSuffix() {
    	if (this.getName().endsWith(ADOC_SUFFIX)) {
    		return ADOC_SUFFIX;
    	} else if (this.getName().endsWith(WSDL_SUFFIX)) {
    		return WSDL_SUFFIX;
    	} else return "";
    }

    /**
     * Computes the companion WSDL name without touching the workspace, by the same rule the WSDL
     * save and read methods use.
     */
    public String getWSDLName() {
        final String resourceName = this.getName();
        String wsdlName = null;
        final int sufpos = resourceName.lastIndexOf(ADOC_SUFFIX);
        if (sufpos > 0) {
            wsdlName = resourceName.substring(0, sufpos) + WSDL_SUFFIX;
        } else {
            wsdlName = resourceName + WSDL_SUFFIX;
        }
    	return wsdlName;
    }
}
