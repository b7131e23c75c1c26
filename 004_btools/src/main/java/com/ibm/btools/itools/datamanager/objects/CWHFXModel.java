package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseProject;

import java.io.File;
import java.io.InputStream;

/**
 * This class represents a Model object in a project. It serves as a wrapper
 * for information about a stored model object.
 */

public class CWHFXModel extends CWBaseObject
{

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
/**
 * Constructor for CWHFXModel.
 * @param project the resource containing the model
 * @param modelUid java.lang.String
 */
public CWHFXModel(ICWResource project, String modelUid)
{
	super(project, modelUid);
}
public void refreshSubDependancies()
{
}
public boolean saveObj() throws CWCoreException
{
	// Always false. saveObj(InputStream) accepts a stream but writes nothing.
	return false;
}
/* Does not save anything.
 * @return always true.
 */
public boolean saveObj(InputStream is) throws CWCoreException
{	
	return true;
}
/* Returns input stream of this Model.
 * @return always null
 */
 public InputStream getInputStream() throws CWCoreException {
 	return null;
 }
public boolean initialize()
{
	return true;
}
/**
 * Returns the type id of a model object.
 */
public int getType() {
    return CWConstants.HFX_TYPE;
}

/**
 * Returns the lower-cased path of the first file in the model's folder
 * whose path contains ".org", or null if there is none.
 */
public String getOrgFile() {
	String retVal = null;
	
	try {
		CWProject theProject = getProject();
		CWFolder folder = theProject.getFolder(CWConstants.HFX_TYPE, false);
		// Throws ClassCastException for a non-Eclipse project, which is caught below and gives
		// null.
		String modelsFolderName = ((CWEclipseProject) theProject).getIResource(folder).getLocation().toOSString();
		String folderName = modelsFolderName + "/" + getName(); //$NON-NLS-1$
		File modelFolder = new File(folderName);
		// listFiles returns null for a missing folder, and the resulting NullPointerException is
		// caught, giving null. File order is unspecified, so "first" can differ between calls.
		File[] files = modelFolder.listFiles();
		for (int i = 0; i < files.length; ++i) {
			String name = files[i].getAbsolutePath().toLowerCase();
			// Matches ".org" anywhere in the lowercased absolute path, not only at the end of the
			// file name.
			if (name.indexOf(".org") != -1) //$NON-NLS-1$
			{
				retVal = name;
				break;
			}
		}
	}
	catch (Throwable e) {			
			
	}
	return retVal;
}
public void refreshSuperDependancies() {
}
}
