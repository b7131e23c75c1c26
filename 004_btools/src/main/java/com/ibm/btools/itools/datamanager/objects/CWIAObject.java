package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseDataManager;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseProject;
import com.ibm.btools.itools.eclipsedatamanager.DatamanagerPlugin;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * This class represents an Implementation Assignment object in a project.
 */
public class CWIAObject extends CWBaseObject
{

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$

	/**
	 * The file name is the object name plus this, e.g. "Assign1" is stored as "Assign1.iax".
	 */
	public static final String IA_EXT		= ".iax"; //$NON-NLS-1$
		
	/**
	 * Constructor for IA object (iax file).
	 * @param folder
	 * @param uid
	 */
	public CWIAObject(ICWResource folder, String uid)
		{
		super(folder, uid);			
		}

	public boolean initialize() {

		return true;
	}

	public void refreshSubDependancies() {
	}

	public void refreshSuperDependancies() {
		return;
	}

	public boolean saveObj() throws CWCoreException
	{
		return false;
	}

	/**
	 * Saves object into the IA folder.
	 * @return true if saved without errors, false if the project or folder is missing.
	 */
	public boolean saveObj(InputStream is) throws CWCoreException {
		boolean bRetVal = true;
		
		try {
			CWProject project = (CWProject)(this.getProject());
			// For a non-Eclipse data manager, returns false without reading the stream.
			if( !(project.getDataManager() instanceof CWEclipseDataManager) )
				return false;
			
			CWEclipseDataManager edm	= (CWEclipseDataManager)project.getDataManager();
			String sProjName	= project.getName();
			String sFolderName	= CWProject.getFolderName(CWConstants.IA_TYPE);
			String sModName		= this.getName() + IA_EXT;
			// Open the project if necessary
			edm.getPlugin();
			IProject ip	= DatamanagerPlugin.getWorkspace().getRoot().getProject(sProjName);
			if( !((IResource) ip).exists() ) {
				return false;
			}	
			// A closed project is opened here and stays open after the call.
			if( !ip.isOpen() )
				ip.open(null);
			
			// Get reference to folder containing IA objects
			IFolder iaFolder = ip.getFolder(sFolderName);
			// The IA folder is never created, so a missing folder gives false.
			if( !((IResource) iaFolder).exists() ) {
				return false;
			}	
			
			// Get reference to the IA file
			IFile iaFile = iaFolder.getFile( sModName );

			// save the IA object (iax file)
			if( !((IResource) iaFile).exists() ) {
				// With force false, Eclipse fails the write when the resource is out of sync with
				// the file system. That failure is wrapped below.
				iaFile.create( is, false, null );
			}
			else {
				iaFile.setContents( is, false, false, null );
			}
			
		} catch( Exception e) {
			// Every failure, including a CoreException or a null project, becomes a
			// CWCoreException.
			throw new CWCoreException(e);
		}
		
		return bRetVal;
	}

 	/**
 	 * Returns the contents of the IA file, or null if it does not exist.
 	 */
 	public InputStream getInputStream() throws CWCoreException {
 		// Returns null, not an exception, for a non-Eclipse manager or a missing project, folder
 		// or file. The caller must close a returned stream.
 		try {
 			InputStream is = null;
 			
 			CWProject project = (CWProject)(this.getProject());
 			if( !(project.getDataManager() instanceof CWEclipseDataManager) )
 				return null;
 			
 			CWEclipseDataManager edm	= (CWEclipseDataManager)project.getDataManager();
 			String sProjName	= project.getName();
 			String sFolderName	= CWProject.getFolderName(CWConstants.IA_TYPE);
 			String sModName		= this.getName() + IA_EXT;
 			// Open the project if necessary
 			edm.getPlugin();
 			IProject ip	= DatamanagerPlugin.getWorkspace().getRoot().getProject(sProjName);
 			if( !((IResource) ip).exists() ) {
 				return null;
 			}	
 			if( !ip.isOpen() )
 				ip.open(null);
 			
 			// Get reference to folder containing IA objects
 			IFolder iaFolder = ip.getFolder(sFolderName);
 			if( !((IResource) iaFolder).exists() ) {
 				return null;
 			}	
 			
 			// Get reference to the IA file
 			IFile iaFile = iaFolder.getFile( sModName );
 			
 			// read the IA object (iax file)
 			if( !((IResource) iaFile).exists() ) {
 				return null;
 			}
 			else {
 			    is = iaFile.getContents();
 			}
 			
 			return is;	
 		} catch( Exception e) {
 			throw new CWCoreException(e);
 		}
 	}

	/**
	 * Returns the type id of an IA object.
	 */
	public int getType() {
		return CWConstants.IA_TYPE;
	}

	/**
	 * @return the .iax file of this object, or null if it does not exist
	 */
	public IFile getIResource()
	{
		IFile rIFile = null;
		
		// Unlike getInputStream, this does not open the project, and it returns null rather than
		// throwing on any failure.
		try {
			CWEclipseProject proj = (CWEclipseProject) getProject();
			if( null == proj )
				return rIFile;
			IFolder iFolder = proj.getIFolder( CWConstants.IA_TYPE );
			if( null == iFolder || !((IResource) iFolder).exists() )
				return rIFile;
				
			rIFile = iFolder.getFile(getName() + IA_EXT);
			if( null == rIFile || !((IResource) rIFile).exists() )
				rIFile = null;	
		} catch( Exception e ) {
			rIFile = null;
		}
		return rIFile;
	}
			
}
