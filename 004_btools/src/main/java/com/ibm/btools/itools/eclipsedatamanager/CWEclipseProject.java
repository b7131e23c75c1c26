/*
 * Keeps an in-memory tree of folders and objects in step with one Eclipse workspace project, and
 * performs creates, deletes, copies, renames and Java compiles on both sides. The inherited map
 * m_hashFolders holds the project's top-level entries. refreshProject rebuilds that map from the
 * workspace members, and refreshFolder rebuilds one folder's children; a refreshed flag makes
 * repeated calls without force return at once. Most mutating methods resolve the workspace
 * resource, change the workspace, update the map and then notify the data manager's listeners with
 * code 0 for an added resource and 2 for a removed one. The compile methods run JavaMaker on a map
 * or template and then refresh the source, classes and messages folders so the workspace sees the
 * generated files.
 */
package com.ibm.btools.itools.eclipsedatamanager;

import com.ibm.btools.internal.comm.CSMJProxy;
import com.ibm.btools.itools.codeGen.JavaMaker;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWDataManager;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.CWHFXFolder;
import com.ibm.btools.itools.datamanager.CWMapFolder;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.CWRelationshipFolder;
import com.ibm.btools.itools.datamanager.CWTemplateFolder;
import com.ibm.btools.itools.datamanager.ICWAdaptable;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWObjImpl;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWHFXModel;
import com.ibm.btools.itools.datamanager.objects.CWShortcutObject;
import com.ibm.btools.itools.internal.OSFileUtil;
import com.ibm.btools.itools.utils.CWToolsEnv;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This class is the implementation of the business explorer project class
 * 
 */
public class CWEclipseProject extends CWProject {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	/**
	 * Holds the project type passed to the constructor. The initial value is overwritten there;
	 * isSystemsProject and getType read it to choose typed folders, the object-file handling and
	 * the allowed resources.
	 */
	int m_nProjectType = CWConstants.SYSTEMPROJECT_TYPE;

	// Sample locale suffix; its length is used to match message file names
	static final String sampleLocale = "_en_us"; //$NON-NLS-1$

	/**
	 * Set at the end of updateProjectFolders_notused so that a second call on the same instance
	 * returns before it renames anything.
	 */
	boolean m_bCSMProjectUpdated = false;

	/**
	 * Represents the message file for a file
	 * 
	 */
	static public class CWMessageFile {
		/**
		 * Name of the message file inside the messages folder, including its extension, for
		 * example "MyMap_en_us.txt".
		 */
		public String m_strFileName = ""; //$NON-NLS-1$

		/**
		 * Open stream on the file's contents, filled by getMessageStreams. Nothing here closes it,
		 * so whoever receives the CWMessageFile must close it.
		 */
		public InputStream m_inputStream = null;
	}

	/**
	 * The Constructor CWEclipseProject creates a new CWEclipseProject instance.
	 * Default folders are created for a systems project.
	 */
	public CWEclipseProject(CWDataManager manager, String name, int projectType)
		throws CWCoreException {
		// The base class is built first, so m_DataManager and the folder map exist before
		// createDefaultFolders uses them.
		super(manager, name);

		m_nProjectType = projectType;

		// Only systems projects get the standard folder set at construction. createDefaultFolders
		// returns quietly if the workspace project does not exist yet, and in that case no folders
		// are registered.
		if (m_nProjectType == CWConstants.SYSTEMPROJECT_TYPE) {
			createDefaultFolders();
		}
	}

	/**
	 * Each refreshX method looks up one well-known top-level folder by name in m_hashFolders and
	 * passes it to refreshFolder. If the folder is not registered, the lookup gives null and
	 * refreshFolder returns false without touching the workspace.
	 */
	public boolean refreshTemplates(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("Templates"), //$NON-NLS-1$
			force);
	}

	public boolean refreshCollaborations(boolean force)
		throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("Collaborations"), //$NON-NLS-1$
			force);
	}

	public boolean refreshMaps(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("Maps"), //$NON-NLS-1$
			force);
	}

	public boolean refreshBOs(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("BusinessObjects"), //$NON-NLS-1$
			force);
	}

	public boolean refreshConnectors(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("Connectors"), //$NON-NLS-1$
			force);
	}

	public boolean refreshDBConnections(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("DBConnections"), //$NON-NLS-1$
			force);
	}

	public boolean refreshRelationships(boolean force)
		throws CWCoreException {
		// The static and dynamic subfolders are refreshed only when the Relationships folder
		// itself refreshed successfully. The casts rely on the map entry being a
		// CWRelationshipFolder, which createCWFolder and createObjFolder produce for this name in
		// a systems project. The method returns true whatever the two sub-refreshes return.
		if (refreshFolder((CWFolder) m_hashFolders.get("Relationships"), //$NON-NLS-1$
			force)) {
			refreshFolder(((CWRelationshipFolder) m_hashFolders.get("Relationships")) //$NON-NLS-1$
				.getDynamicFolder(), force);
			refreshFolder(((CWRelationshipFolder) m_hashFolders.get("Relationships")) //$NON-NLS-1$
				.getStaticFolder(), force);

			return true;
		}

		return false;
	}

	public boolean refreshIAObjects(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("IntegrationApplications"), //$NON-NLS-1$
			force);
	}

	public boolean refreshHFXObjects(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("BusinessModels"), //$NON-NLS-1$
		    force);
	}

	public boolean refreshADocObjects(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("ADocs"), //$NON-NLS-1$
			force);
	}

	public boolean refreshBlmIIMMaps(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("BlmIIMMaps"), //$NON-NLS-1$
			force);
	}

	public boolean refreshBOPSObjects(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("BOPS"), //$NON-NLS-1$
			force);
	}

	public boolean refreshScreenFlows(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("ScreenFlows"), //$NON-NLS-1$
			force);
	}

	public boolean refreshSolutionTemplates(boolean force)
		throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("SolutionTemplates"), //$NON-NLS-1$
			force);
	}

	public boolean refreshSchedules(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("Schedules"), //$NON-NLS-1$
			force);
	}

	public boolean refreshBenchMarks(boolean force) throws CWCoreException {
		return refreshFolder((CWFolder) m_hashFolders.get("BenchMarks"), //$NON-NLS-1$
			force);
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#refreshProject(boolean)
	 */
	synchronized public boolean refreshProject(boolean force)
		throws CWCoreException {
		// Without force, an earlier successful refresh is reused. With force, the map is always
		// rebuilt, even after a previous refresh.
		if (!force && m_bProjectRefresh) {
			return true;
		}

		try {
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();

			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (!project.exists()) {
				return false;
			}

			if (!project.isOpen()) {
				// A closed project has no readable members, so it is opened first. The null
				// argument means no progress monitor is used.
				project.open(null);
			}

			if (force) {
				// Forcing first syncs the workspace with the file system at full depth, so files
				// changed outside Eclipse appear in members() below.
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
			}

			IResource[] allFolders = project.members();

			if (allFolders != null) {
				// The map is emptied before it is rebuilt. Every top-level entry added earlier
				// through addResource or createObjFolder is replaced by what the workspace holds
				// now, and those entries are created by createCWFolder rather than
				// createObjFolder.
				m_hashFolders.clear();

				for (int i = 0; i < allFolders.length; ++i) {
					if (allFolders[i] instanceof IFolder) {
						// Each workspace folder becomes a CWFolder, typed by name for systems
						// projects, and is keyed by its exact folder name. Its internal data is
						// the workspace-relative full path, for example "/MyProject/Maps".
						CWFolder newFolder = createCWFolder(this, allFolders[i]
							.getName());
						newFolder.setInternalData(allFolders[i].getFullPath()
							.toString());

						m_hashFolders.put(allFolders[i].getName(), newFolder);
					} else if (allFolders[i] instanceof IFile) {
						// ignore the windows shortcuts.
						char[] buf = new char[512];

						// Only files for which getActualFilePath returns false go on to the
						// shortcut check. The 512-char buffer receives the resolved path, which is
						// not used afterwards.
						if (!OSFileUtil.getActualFilePath(
							allFolders[i].getLocation().toString()
								.toCharArray(), buf)) {
							InputStream inputStream = ((IFile) allFolders[i])
								.getContents();

							// try to load shortcut object.
							StringBuffer bufFullName = new StringBuffer();
							StringBuffer bufProjectName = new StringBuffer();
							StringBuffer bufType = new StringBuffer();
							StringBuffer bufState = new StringBuffer();

							// readShortcut fills the four buffers from the file. When it returns
							// false the file is skipped, but the stream is still closed below.
							if (OSFileUtil.readShortcut(inputStream,
								bufFullName, bufType, bufProjectName,
								bufState)) {
								// The map key drops the last extension, for example "Order.cwc"
								// becomes "Order", while setFullName keeps the whole file name.
								// The type and state text must be decimal integers, otherwise
								// Integer.valueOf throws NumberFormatException and the refresh
								// stops part way with the map only partly rebuilt.
								String strName = extractObjName(allFolders[i]
									.getName());
								CWBaseObject obj = new CWShortcutObject(this,
									strName, bufProjectName.toString(),
									bufFullName.toString(),
									Integer.valueOf(bufType.toString()).intValue(),
									Integer.valueOf(bufState.toString()).intValue());
								obj.setFullName(allFolders[i].getName());
								obj.setObjConnection(getObjConnection(
									allFolders[i].getName(),
									CWConstants.SHORTCUT_TYPE, this));
								obj.setInternalData(allFolders[i].getFullPath()
									.toString());
								m_hashFolders.put(obj.getName(), obj);
							}

							try {
								// Close failures are ignored because the shortcut has already been
								// read and registered.
								inputStream.close();
							} catch (IOException ex) {
							}
						}
					}
				}
			}

			// Marked only after a complete pass. A CoreException above leaves the flag unchanged,
			// so the next call without force tries again.
			m_bProjectRefresh = true;

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/**
	 * Always echoes the message to standard output. It also appends the message with the platform
	 * line separator when a writer is given; write errors are ignored so logging never stops the
	 * caller.
	 */
	void writeLog(String strMsg, BufferedWriter bufWriter) {
		System.out.println(strMsg);

		if (bufWriter == null) {
			return;
		}

		try {
			String strSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
			bufWriter.write(strMsg + strSeparator);
		} catch (IOException ex) {
		}
	}

	@SuppressWarnings("unchecked")
	void updateProjectFolders_notused() {
		BufferedWriter bufWriter = null;
		FileOutputStream fos = null;

		String strDebugCSM = CWToolsEnv.getInstance().getProperty(
			"DEBUG_CSM", "updatefolders", null); //$NON-NLS-1$ //$NON-NLS-2$

		// The whole routine runs only when the DEBUG_CSM section's updatefolders property is
		// "true", ignoring case; a missing property or any other value returns at once.
		if ((strDebugCSM == null) || !Boolean.valueOf(strDebugCSM)) {
			return;
		}

		String strLogFileName = CWToolsEnv.getInstance().getProperty(
			"DEBUG_CSM", "logfile", null); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (strLogFileName != null) {
			try {
				// The log file is opened in append mode. If it cannot be opened, logging falls
				// back to standard output only and the update still runs.
				fos = new FileOutputStream(strLogFileName, true);
				bufWriter = new BufferedWriter(new OutputStreamWriter(fos));
			} catch (Exception e) {
				bufWriter = null;
				fos = null;
				writeLog("Unable to open file " + strLogFileName + ". Reason : " //$NON-NLS-1$ //$NON-NLS-2$
					+ e.getMessage(), null);
			}
		} else {
			writeLog("Log file is not specified in the tools configuration file.", //$NON-NLS-1$
				null);
		}

		try {
			// A forced refresh first loads the current top-level folders, so the lookups below see
			// what is on disk now. Errors are ignored.
			refreshProject(true);
		} catch (CWCoreException ex) {
		}

		// Systems projects are skipped; the renames below apply only to other project types.
		if (isSystemsProject()) {
			return;
		}

		if (m_bCSMProjectUpdated) {
			// This instance is already updated
			return;
		}

		// {old folder name, new folder name, descend into the folder}
		String strAllFolderDetails[][] = {
			{"Template Folder", "Templates", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"CollabObj Folder", "Collaborations", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"BusObj Folder", "BusinessObjects", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Map Folder", "Maps", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Connector Folder", "Connectors", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Relationship Folder", "Relationships", "true" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Static Relationship Folder", "StaticRelationships", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Dynamic Relationship Folder", "DynamicRelationships", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Relationship Folder", "Relationships", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"DBConnection Folder", "DBConnections", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"ADoc Folder", "ADocs", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"BOPS Folder", "BOPS", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Solution Template Folder", "SolutionTemplates", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Screen Flow Folder", "ScreenFlows", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"BlmIIMMap Floder", "BlmIIMMaps", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"BenchMark Folder", "BenchMarks", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Integration Applications", "IntegrationApplications", "false" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
			{"Business Models", "BusinessModels", "false" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		};
		
		// The two stacks stay parallel: folderStack holds the container being searched (the
		// project's HashMap or a CWFolder) and nameStack holds its name, starting with the project
		// name.
		Stack folderStack = new Stack();
		Stack nameStack = new Stack();

		folderStack.push(m_hashFolders);
		nameStack.push(getName());
		IResource resTarget = null;

		writeLog("-------------------------", bufWriter); //$NON-NLS-1$
		writeLog("Update Folders for project " + getName(), bufWriter); //$NON-NLS-1$

		for (int i = 0; i < strAllFolderDetails.length; ++i) {
			// The pop happens only for non-descending rows whose old name matches the current
			// container's name, ignoring case. If that empties the stack there is nothing left to
			// search, and the method returns without flushing or closing the log and without the
			// final refresh.
			if (!Boolean.valueOf(strAllFolderDetails[i][2]).booleanValue()
				&& strAllFolderDetails[i][0].equalsIgnoreCase((String) nameStack.peek())) {
				folderStack.pop();
				nameStack.pop();

				if (folderStack.size() == 0) {
					return;
				}
			}

			Object objParent = folderStack.peek();
			Object objSource = null;
			Object objTarget = null;

			// The container at the top of the stack is either a CWFolder after a descent or the
			// project's raw HashMap at the root, so both kinds of lookup are needed.
			if (objParent instanceof CWFolder) {
				objSource = ((CWFolder) objParent).get(strAllFolderDetails[i][0]);
				objTarget = ((CWFolder) objParent).get(strAllFolderDetails[i][1]);
			} else {
				if (objParent instanceof HashMap) {
					objSource = ((HashMap) objParent).get(strAllFolderDetails[i][0]);
					objTarget = ((HashMap) objParent).get(strAllFolderDetails[i][1]);
				}
			}

			// Rows whose old folder does not exist are skipped. For a descending row that means
			// nothing is pushed, so the matching later row finds no match on the stack and is
			// looked up at the current level.
			if (objSource != null && objSource instanceof CWFolder) {
				try {
					if (Boolean.valueOf(strAllFolderDetails[i][2]).booleanValue()) {
						((CWFolder) objSource).refresh(true);
						folderStack.push(objSource);
						nameStack.push(strAllFolderDetails[i][0]);
					} else {
						writeLog("Renaming folder " + strAllFolderDetails[i][0] + //$NON-NLS-1$
							" as " + strAllFolderDetails[i][1], bufWriter); //$NON-NLS-1$

						// An existing folder with the new name is deleted first (force true), so
						// the copy in renameFolder goes into a freshly created, empty folder.
						if (objTarget != null && objTarget instanceof CWFolder) {
							resTarget = getIResource((CWFolder) objTarget);

							if (resTarget != null) {
								resTarget.delete(true, null);
							}
						}

						renameFolder(strAllFolderDetails[i][1], (CWFolder) objSource);
					}
				} catch (CoreException e) {
					// A failure on one row is only logged; the loop goes on with the next row.
					writeLog("Unable to rename folder " + //$NON-NLS-1$ 
						strAllFolderDetails[i][0] + "to" //$NON-NLS-1$ 
						+ strAllFolderDetails[i][1]
						+ ". Error occured when deleting folder" //$NON-NLS-1$ 
						+ strAllFolderDetails[i][0] + "." //$NON-NLS-1$ 
						+ "Reason : " + e.getMessage(), bufWriter); //$NON-NLS-1$ 
				} catch (CWCoreException e) {
					writeLog("Unable to rename folder " + //$NON-NLS-1$ 
						strAllFolderDetails[i][0] + "to" //$NON-NLS-1$ 
						+ strAllFolderDetails[i][1] + ". Reason : " //$NON-NLS-1$ 
						+ e.getMessage(), bufWriter);
				}
			}
		}

		writeLog("-------------------------", bufWriter); //$NON-NLS-1$

		if (bufWriter != null) {
			try {
				bufWriter.flush();
				// The writer was flushed on the line above, so closing the underlying stream loses
				// no buffered text.
				fos.close();

				Object objParent = null;
				Object objSource = null;
			} catch (Exception e) {
			}
		}

		try {
			// A second forced refresh rebuilds the map from the renamed workspace folders.
			// renameFolder registered plain CWFolder objects, and this replaces them with folders
			// from createCWFolder.
			refreshProject(true);
		} catch (CWCoreException ex) {
		}

		m_bCSMProjectUpdated = true;
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#getType()
	 */
	@Override
	public int getType() {
		return m_nProjectType;
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#refreshFolder
	 * (com.ibm.btools.itools.datamanager.CWFolder, boolean)
	 */
	synchronized public boolean refreshFolder(CWFolder folder, boolean force) throws CWCoreException {
		if (folder == null) {
			return false;
		}

		// Without force, a folder already marked refreshed is not read again, and true is returned
		// even if it was never loaded.
		if (!force && folder.isRefreshed()) {
			return true;
		}

		// The flag is set before the workspace lookup, so a folder whose workspace folder is
		// missing is still marked refreshed, and later non-forced calls return true without
		// retrying.
		folder.setRefreshed(true);

		try {
			IFolder iFolder = getIFolder(folder);

			if (iFolder == null || !iFolder.exists()) {
				return false;
			}

			if (force) {
				iFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			}

			// The cast is redundant, since iFolder is already an IFolder. members() lists only the
			// direct children, which is why subfolders become CWFolder entries here and are loaded
			// by their own refreshFolder calls.
			IResource[] allFolders = ((IFolder) iFolder).members();

			if (allFolders != null) {
				// The children are cleared before they are rebuilt, so objects deleted on disk
				// disappear from the folder.
				folder.clear();

				for (int i = 0; i < allFolders.length; ++i) {
					if (allFolders[i] instanceof IFile) {
						// The project is reached through the folder rather than through this
						// instance. In a systems project, every file is a regular object whose
						// type comes from the folder's name.
						if (folder.getProject().getType() == CWConstants.SYSTEMPROJECT_TYPE) {
							// regular file in system project
							String strName = extractObjName(allFolders[i].getName());
							// The key drops the extension, for example "Order.cwm" becomes
							// "Order". A null result from createObject, such as for a folder name
							// with no known type, skips the file.
							CWBaseObject obj = createObject(strName,
								CWProject.getFolderType(folder.getName()));

							if (obj != null) {
								obj.setFullName(allFolders[i].getName());
								obj.setObjConnection(getObjConnection(allFolders[i].getName(),
									obj.getType(), folder));
								// initialize runs only after the object connection is set, and
								// before the internal data path is stored.
								obj.initialize();
								obj.setInternalData(allFolders[i].getFullPath().toString());
								folder.put(strName, obj);
							}
						} else {
							// need to handle the windows shortcut
							char[] buf = new char[512];

							// In other projects, files are read only as shortcut files, using the
							// same test as refreshProject.
							if (!OSFileUtil.getActualFilePath(
								allFolders[i].getLocation().toString().toCharArray(), buf)) {
								InputStream inputStream = ((IFile) allFolders[i]).getContents();

								// try to load shortcut object.
								StringBuffer bufFullName = new StringBuffer();
								StringBuffer bufProjectName = new StringBuffer();
								StringBuffer bufType = new StringBuffer();
								StringBuffer bufState = new StringBuffer();

								if (OSFileUtil.readShortcut(inputStream, bufFullName,
									bufType, bufProjectName, bufState)) {
									String strName = extractObjName(allFolders[i]
										.getName());
									CWBaseObject obj = new CWShortcutObject(folder,
										strName, bufProjectName.toString(),
										bufFullName.toString(),
										Integer.valueOf(bufType.toString()).intValue(),
										Integer.valueOf(bufState.toString()).intValue());
									// Here the full name is set to the extension-free name, unlike
									// refreshProject, which stores the complete file name.
									obj.setFullName(strName);
									obj.setInternalData(allFolders[i].getFullPath()
										.toString());
									obj.setObjConnection(getObjConnection(
										allFolders[i].getName(), CWConstants.SHORTCUT_TYPE,
										folder));

									folder.put(strName, obj);
								}

								try {
									inputStream.close();
								} catch (IOException ex) {
								}
							}
						}
					} else if (allFolders[i] instanceof IFolder) {
						// sub folder or HFX model
						if (folder.getType() == CWConstants.HFX_TYPE) {
							String strName = extractObjName(allFolders[i].getName());
							CWBaseObject obj = new CWHFXModel(folder, allFolders[i]
								.getName());

							if (obj != null) {
								obj.setFullName(allFolders[i].getName());
								obj.setObjConnection(getObjConnection(allFolders[i].getName(),
									obj.getType(), folder));
								obj.initialize();
								obj.setInternalData(allFolders[i].getFullPath().toString());
								folder.put(strName, obj);
							}
						} else {
							// Any other subfolder becomes a CWFolder whose parent is this folder,
							// keyed by its full name, with its own contents left unloaded until it
							// is refreshed.
							CWFolder newFolder = createCWFolder(folder, allFolders[i].getName());
							newFolder.setInternalData(allFolders[i].getFullPath().toString());
							folder.put(allFolders[i].getName(), newFolder);
						}
					}
				}
			}

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#getObjConnection
	 * (java.lang.String, int, com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public ICWObjImpl getObjConnection(
		String strObjName, int objectType, ICWResource root) {
		// A new CWBaseObjImpl is built on every call; nothing is cached or shared between objects.
		return new CWBaseObjImpl(strObjName, objectType, root);
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#addResource
	 * (com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public boolean addResource(ICWResource res) throws CWCoreException {
		// Only direct children of this project are accepted. Resources inside folders go through
		// addResource(res, target).
		if (res.getParent() != this) {
			return false;
		}

		// only folders and shortcut objects are added to a non-systems project
		if ((!isSystemsProject()) && !(res instanceof CWShortcutObject) && !(res instanceof CWFolder)) {
			return false;
		}

		try {
			boolean bAdded = false;
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (!project.exists()) {
				return false;
			}

			if (!project.isOpen()) {
				project.open(null);
			}

			if (res instanceof CWFolder) {
				IFolder iFolder = project.getFolder(res.getName());

				if (!iFolder.exists()) {
					// Creates the folder only if it is missing (force false, local true). An
					// existing workspace folder is simply registered again under the resource's
					// name.
					iFolder.create(false, true, null);
				}

				m_hashFolders.put(res.getName(), res);
				bAdded = true;
			} else if (res instanceof CWShortcutObject) {
				// A shortcut is registered only if its file was written. saveShortcutObject
				// returns false when the file cannot be resolved, and in that case no listener is
				// told.
				if (saveShortcutObject((CWShortcutObject) res)) {
					m_hashFolders.put(res.getName(), res);
					bAdded = true;
				}
			}

			if (bAdded) {
				getDataManager().notifyListeners(0, res);
			}

			// True means the request was handled, not that anything was added. A systems-project
			// object that is neither a folder nor a shortcut passes the checks, adds nothing and
			// still returns true.
			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#deleteResource
	 * (com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public boolean deleteResource(ICWResource res) throws CWCoreException {
		if (res.getParent() != this) {
			return false;
		}

		try {
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (!project.exists()) {
				return false;
			}

			if (!project.isOpen()) {
				project.open(null);
			}

			IResource iRes = null;

			// A base type of 2 selects a folder handle; anything else is looked up as a file named
			// by getName() alone, with no extension added.
			if (res.getBaseType() == 2) {
				iRes = project.getFolder(res.getName());
			} else {
				iRes = project.getFile(res.getName());
			}

			if (iRes != null && iRes.exists()) {
				iRes.delete(true, null);
			}

			// The map entry is removed and listeners get code 2 even when no workspace resource
			// existed.
			m_hashFolders.remove(res.getName());

			getDataManager().notifyListeners(2, res);

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWResource#findResource
	 * (java.lang.String)
	 */
	public ICWResource findResource(String resName) {
		// Searches only the top-level map, not inside folders. Returns null when the name is
		// absent.
		return (ICWResource) m_hashFolders.get(resName);
	}

	public String getFolderLocation(int type) {
		// The folder handle from getIFolder(int) is used without checking that it exists.
		return getIFolder(type).getLocation().toString();
	}

	/**
	 * Returns the file system location of the resource, or null if it is not
	 * found.
	 */
	public String getLocation(ICWResource res) {
		try {
			// Any failure to resolve the resource, whether it is missing or a CoreException
			// wrapped as CWCoreException, is reported as null rather than thrown.
			IResource iResource = getIResource(res);

			if (iResource == null) {
				return null;
			}

			return iResource.getLocation().toString();
		} catch (CWCoreException e) {
			return null;
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#getIResource
	 * (com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public IResource getIResource(ICWResource res) throws CWCoreException {
		try {
			// A project is returned only if it exists in the workspace; unlike the branches below,
			// it is not opened here.
			if (res instanceof CWProject)
			{
				DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();

				IProject project = plugin.getWorkspace().getRoot()
					.getProject(res.getName());

				if (!project.exists()) {
					return null;
				}

				return project;
			} else if (res instanceof CWFolder) {
				return getIFolder((CWFolder) res);
			} else if (res instanceof CWBaseObject) {
				ICWResource parent = res.getParent();
				String strFName = ((CWBaseObject) res).getFullName();

				// Without a stored full name, the file name is built from the name and the type's
				// default extension, for example "Order" of COLLABOBJ_TYPE gives "Order.cwc".
				if ((strFName == null) || (strFName.length() == 0)) {
					strFName = res.getName() + getDefaultExtension(res.getType());
				}

				if (parent instanceof CWProject) {
					DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
					IProject project = plugin.getWorkspace().getRoot()
						.getProject(parent.getName());

					if (!project.exists()) {
						return null;
					}

					if (!project.isOpen()) {
						project.open(null);
					}

					IFile iFile = project.getFile(strFName);

					// Only an existing file is returned. A missing file falls through to the final
					// null, as do resources of any other kind.
					if (iFile.exists()) {
						return iFile;
					}
				} else if (parent instanceof CWFolder) {
					IFolder iFolder = getIFolder((CWFolder) parent);

					if (!iFolder.exists()) {
						return null;
					}

					IFile iFile = iFolder.getFile(strFName);

					if (iFile.exists()) {
						return iFile;
					}
				}
			}

			return null;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/**
	 * Returns the workspace folder for the given object type; relationship
	 * types map to subfolders of the Relationships folder.
	 */
	public IFolder getIFolder(int type) {
		DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
		IProject project = plugin.getWorkspace().getRoot().getProject(getName());

		// Every type other than static or dynamic relationships maps directly to a top-level
		// folder named by CWProject.getFolderName. The returned handle may point to a folder that
		// does not exist, and the project is not opened.
		if ((type != CWConstants.STATICRELATIONSHIP_TYPE) && (type != CWConstants.DYNAMICRELATIONSHIP_TYPE)) {
			return project.getFolder(CWProject.getFolderName(type));
		}

		IFolder relationshipsFolder = project
			.getFolder("Relationships"); //$NON-NLS-1$

		if (type == CWConstants.GLOBALRELATIONSHIP_TYPE) {
			return relationshipsFolder;
		}

		// STATICRELATIONSHIP_TYPE maps to Relationships/StaticRelationships; the remaining type,
		// DYNAMICRELATIONSHIP_TYPE, falls through to Relationships/DynamicRelationships.
		if (type == CWConstants.STATICRELATIONSHIP_TYPE) {
			return relationshipsFolder
				.getFolder("StaticRelationships"); //$NON-NLS-1$
		}

		return relationshipsFolder
			.getFolder("DynamicRelationships"); //$NON-NLS-1$
	}

	/**
	 * Returns the existing workspace folder for the given folder, or null.
	 */
	public IFolder getIFolder(CWFolder folder) throws CWCoreException {
		// Resolves the path by recursion up the parent chain. A top-level folder is found under
		// the project, and a nested one under its parent's workspace folder. Null is returned as
		// soon as any level is missing, for example Maps/Src when Maps does not exist.
		ICWResource parent = folder.getParent();
		try {
			if (parent instanceof CWProject) {
				DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
				IProject project = plugin.getWorkspace().getRoot()
					.getProject(parent.getName());

				if (!project.exists()) {
					return null;
				}

				if (!project.isOpen()) {
					project.open(null);
				}

				IFolder childFolder = project.getFolder(folder.getName());

				if (!childFolder.exists()) {
					return null;
				}

				return childFolder;
			} else if (parent instanceof CWFolder) {
				IFolder iFolder = getIFolder((CWFolder) parent);

				if (iFolder != null) {
					IFolder childFolder = iFolder.getFolder(folder.getName());

					if (!childFolder.exists()) {
						return null;
					}

					return childFolder;
				}
			}
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}

		return null;
	}

	/**
	 * Creates the named folder under the parent if needed and registers the
	 * matching CWFolder in this project.
	 */
	protected void createObjFolder(String strFolderName, IResource parent)
		throws CoreException {
		IFolder iFolder = null;

		// Any parent that is not an IFolder is treated as the IProject, so callers must pass one
		// of the two.
		if (parent instanceof IFolder) {
			iFolder = ((IFolder) parent).getFolder(strFolderName);
		} else {
			iFolder = ((IProject) parent).getFolder(strFolderName);
		}

		if (!iFolder.exists()) {
			iFolder.create(false, true, null);
		}

		// The lookup always uses the project's top-level map, even when the parent is a folder. An
		// existing entry is kept as it is and only its path is updated below.
		CWFolder folder = (CWFolder) m_hashFolders.get(iFolder.getName());

		if (folder == null) {
			// Name matching ignores case. The four names listed get their typed folder classes,
			// which createDefaultFolders relies on when it casts; any other name gets a plain
			// CWFolder.
			if (strFolderName.compareToIgnoreCase("Relationships") == 0) { //$NON-NLS-1$
				folder = new CWRelationshipFolder(this, iFolder.getName());
			} else if (strFolderName.compareToIgnoreCase("Maps") == 0) { //$NON-NLS-1$
				folder = new CWMapFolder(this, iFolder.getName());
			} else if (strFolderName.compareToIgnoreCase("Templates") == 0) { //$NON-NLS-1$
				folder = new CWTemplateFolder(this, iFolder.getName());
			} else if (strFolderName.compareToIgnoreCase("BusinessModels") == 0) { //$NON-NLS-1$
				folder = new CWHFXFolder(this, iFolder.getName());
			} else {
				folder = new CWFolder(this, iFolder.getName());
			}

			m_hashFolders.put(folder.getName(), folder);
		}

		// The internal data is set on every call, so a reused entry also gets the current
		// workspace path.
		folder.setInternalData(iFolder.getFullPath().toString());
	}

	public void createDefaultFolders() throws CWCoreException {
		try {
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (!project.exists()) {
				return;
			}

			// The project must exist, and it is opened if closed, before any folder can be created
			// in it.
			if (!project.isOpen()) {
				project.open(null);
			}

			// creating the templates folder.
			createObjFolder("Templates", project); //$NON-NLS-1$
			IFolder templatePath = project
				.getFolder("Templates"); //$NON-NLS-1$

			// creating the subfolders Classes, Src and Messages.
			IFolder tempFolder = templatePath
				.getFolder("Classes"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWTemplateFolder) m_hashFolders
				.get("Templates")) //$NON-NLS-1$
				.getClassesFolder().setInternalData(
				tempFolder.getFullPath().toString());

			tempFolder = templatePath.getFolder("Src"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWTemplateFolder) m_hashFolders
				.get("Templates")) //$NON-NLS-1$
				.getJavaSourceFolder().setInternalData(
				tempFolder.getFullPath().toString());

			tempFolder = templatePath.getFolder("Messages"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWTemplateFolder) m_hashFolders
				.get("Templates")) //$NON-NLS-1$
				.getMessageFolder().setInternalData(
				tempFolder.getFullPath().toString());

			// creating other major folders in the project.
			createObjFolder("Collaborations", project); //$NON-NLS-1$
			createObjFolder("BusinessObjects", project); //$NON-NLS-1$
			// Maps gets the same Classes, Src and Messages layout as Templates. The casts rely on
			// createObjFolder having registered a CWMapFolder under "Maps".
			createObjFolder("Maps", project); //$NON-NLS-1$
			IFolder mapPath = project
				.getFolder("Maps"); //$NON-NLS-1$

			// creating the subfolders Classes, Src and Messages.
			tempFolder = mapPath.getFolder("Classes"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWMapFolder) m_hashFolders
				.get("Maps")) //$NON-NLS-1$
				.getClassesFolder().setInternalData(
				tempFolder.getFullPath().toString());

			tempFolder = mapPath.getFolder("Src"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWMapFolder) m_hashFolders
				.get("Maps")).getJavaSourceFolder() //$NON-NLS-1$
				.setInternalData(tempFolder.getFullPath().toString());

			tempFolder = mapPath.getFolder("Messages"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWMapFolder) m_hashFolders
				.get("Maps")).getMessageFolder() //$NON-NLS-1$
				.setInternalData(tempFolder.getFullPath().toString());

			createObjFolder("Connectors", project); //$NON-NLS-1$

			// Relationships is created before its two subfolders, and its CWRelationshipFolder
			// supplies the static and dynamic folder objects that get the paths.
			createObjFolder("Relationships", project); //$NON-NLS-1$
			mapPath = project
				.getFolder("Relationships"); //$NON-NLS-1$

			tempFolder = mapPath
				.getFolder("StaticRelationships"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWRelationshipFolder) m_hashFolders
				.get("Relationships")) //$NON-NLS-1$
				.getStaticFolder().setInternalData(
				tempFolder.getFullPath().toString());

			tempFolder = mapPath
				.getFolder("DynamicRelationships"); //$NON-NLS-1$

			if (!tempFolder.exists()) {
				tempFolder.create(false, true, null);
			}

			((CWRelationshipFolder) m_hashFolders
				.get("Relationships")) //$NON-NLS-1$
				.getDynamicFolder().setInternalData(
				tempFolder.getFullPath().toString());

			createObjFolder("DBConnections", project); //$NON-NLS-1$
			createObjFolder("Schedules", project); //$NON-NLS-1$
			createObjFolder("BenchMarks", project); //$NON-NLS-1$

			// The remaining folders depend on static support flags on CWDataManager, so the folder
			// set varies with how the data manager is configured.
			if (CWDataManager.m_bADocSupport) {
				createObjFolder("ADocs", project); //$NON-NLS-1$
				createObjFolder("BOPS", project); //$NON-NLS-1$
				createObjFolder("ScreenFlows", project); //$NON-NLS-1$
				createObjFolder("SolutionTemplates", project); //$NON-NLS-1$
				createObjFolder("BlmIIMMaps", project); //$NON-NLS-1$
			}

			if (CWDataManager.m_bIASupport) {
				createObjFolder("IntegrationApplications", //$NON-NLS-1$
					project);
			}

			if (CWDataManager.m_bHFXSupport) {
				createObjFolder("BusinessModels", project); //$NON-NLS-1$
			}
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#addResource
	 * (com.ibm.btools.itools.datamanager.ICWResource,
	 * com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public boolean addResource(ICWResource res, ICWResource target)
		throws CWCoreException {
		try {
			boolean bAdded = false;
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager)
				.getPlugin();
			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (!project.exists()) {
				return false;
			}

			if (!project.isOpen()) {
				project.open(null);
			}

			// Only folder targets are handled. A target of any other kind leaves everything
			// unchanged and still returns true once the project exists.
			if (target instanceof CWFolder) {
				IFolder iFolder = getIFolder((CWFolder) target);

				// A child folder is created on disk if missing and registered in the target folder
				// under its name.
				if (res instanceof CWFolder) {
					IFolder childFolder = iFolder.getFolder(res.getName());

					if (!childFolder.exists()) {
						childFolder.create(false, true, null);
					}

					((CWFolder) target).put(res.getName(), res);
					bAdded = true;
				} else if (res instanceof CWShortcutObject) {
					if (saveShortcutObject((CWShortcutObject) res)) {
						((CWFolder) target).put(res.getName(), res);
						bAdded = true;
					}
				} else if (res instanceof CWBaseObject) {
					if (((CWBaseObject) res).saveObj()) {
						bAdded = true;
					}
				}
			}

			if (bAdded) {
				getDataManager().notifyListeners(0,
					res);
			}

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#deleteResource
	 * (com.ibm.btools.itools.datamanager.ICWResource,
	 * com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public boolean deleteResource(ICWResource res, ICWResource target)
		throws CWCoreException {
		try {
			boolean bDeleted = false;

			// No project existence check is made here; the target's workspace folder comes from
			// getIFolder.
			if (target instanceof CWFolder) {
				IFolder iFolder = getIFolder((CWFolder) target);

				if (res instanceof CWFolder) {
					IFolder childFolder = iFolder.getFolder(res.getName());

					if (childFolder.exists()) {
						childFolder.delete(true, null);
					}

					((CWFolder) target).remove(res.getName());
					bDeleted = true;
				} else if (res instanceof CWBaseObject) {
					// Objects are deleted by their full file name, but removed from the folder's
					// map by their short name.
					IFile iFile = iFolder.getFile(((CWBaseObject) res).getFullName());

					if (iFile.exists()) {
						iFile.delete(true, null);
					}

					((CWFolder) target).remove(res.getName());
					bDeleted = true;
				}
			}

			if (bDeleted) {
				getDataManager().notifyListeners(2,
					res);
			}

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#delete(boolean)
	 */
	public boolean delete(boolean force) throws CWCoreException {
		try {
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (project.exists()) {
				// Syncing first means files that differ on disk do not make the delete fail when
				// force is false. The second argument true also deletes the project's contents on
				// disk.
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
				project.delete(force, true, null);
			}

			// The project is removed from the data manager even if no workspace project existed.
			getDataManager().removeProject(getName(), getType());

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#delete()
	 */
	public boolean delete() throws CWCoreException {
		return delete(true);
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#copyResource
	 * (com.ibm.btools.itools.datamanager.ICWResource,
	 * com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public boolean copyResource(ICWResource res, ICWResource target)
		throws CWCoreException {
		if (!(res instanceof CWBaseObject)) {
			return false;
		}

		// The source's content stream is read once and written to the new file below; a null
		// stream means nothing can be copied.
		InputStream inputStream = ((CWBaseObject) res).getInputStream();

		if (inputStream == null) {
			return false;
		}

		try {
			// first create a new object.
			CWBaseObject newObj = null;

			// A shortcut copy keeps the same referenced project, object name, type and state, with
			// this project as its parent. Other objects are recreated empty through createObject,
			// which gives the full name name plus default extension, and then get the copied
			// content.
			if (res instanceof CWShortcutObject) {
				String strName = extractObjName(res.getName());
				newObj = new CWShortcutObject(this, strName,
					((CWShortcutObject) res).m_strProjectName,
					((CWShortcutObject) res).m_strObjName,
					((CWShortcutObject) res).m_nType,
					((CWShortcutObject) res).m_nState);
				((CWShortcutObject) newObj).setFullName(((CWShortcutObject) res)
					.getFullName());
				newObj.setObjConnection(getObjConnection(((CWShortcutObject) res)
					.getFullName(), res.getType(), target));
			} else {
				newObj = createObject(res.getName(), res.getType());
			}

			// The new object is registered before its file is written, so an early false return
			// below leaves that entry in place.
			if (target instanceof CWProject) {
				m_hashFolders.put(newObj.getName(), newObj);
			} else {
				((CWFolder) target).put(newObj.getName(), newObj);
			}

			IFile iFile = null;

			if (target instanceof CWProject) {
				DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
				IProject project = plugin.getWorkspace().getRoot()
					.getProject(getName());

				if (!project.exists()) {
					return false;
				}

				if (!project.isOpen()) {
					project.open(null);
				}

				iFile = project.getFile(newObj.getFullName());
			} else if (target instanceof CWFolder) {
				IFolder iFolder = getIFolder((CWFolder) target);

				if ((iFolder == null) || (!iFolder.exists())) {
					return false;
				}

				iFile = iFolder.getFile(newObj.getFullName());
			}

			if (iFile == null) {
				return false;
			}

			// A new file is created with the copied content; an existing file with the same full
			// name has its contents replaced. Force false in both calls.
			if (!iFile.exists()) {
				iFile.create(inputStream, false, null);
			} else {
				iFile.setContents(inputStream, false, false, null);
			}

			inputStream.close();

			newObj.setInternalData(iFile.getFullPath().toString());
			// Listeners get code 0 with the new object, not the source.
			getDataManager().notifyListeners(0, newObj);
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		} catch (IOException ex) {
			throw new CWCoreException(ex);
		}

		return true;
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#copyResource
	 * (com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public boolean copyResource(ICWResource res) throws CWCoreException {
		// Copying without a target puts the copy at the top level of this project.
		return copyResource(res, this);
	}

	/**
	 * Renames a folder by copying its children into a new folder and then
	 * deleting the original folder.
	 */
	public boolean renameFolder(String newName, ICWResource folder)
		throws CWCoreException {
		if (folder == null) {
			return false;
		}

		if (!(folder instanceof CWFolder)) {
			return false;
		}

		// Only folders that exist in the workspace can be renamed; anything else gives false.
		IFolder iFolder = getIFolder((CWFolder) folder);

		if (iFolder == null) {
			return false;
		}

		// copy all the children to the new location and then
		// delete the original folder.
		ICWResource parent = folder.getParent();
		IFolder targetFolder = null;

		if (parent instanceof CWFolder) {
			// The new folder sits beside the old one, under the parent folder's workspace folder
			// or at the project root.
			targetFolder = getIFolder((CWFolder) parent).getFolder(newName);
		} else {
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
			targetFolder = plugin.getWorkspace().getRoot().getProject(
				parent.getName()).getFolder(newName);
		}

		try {
			if (!targetFolder.exists()) {
				targetFolder.create(false, true, null);
			}

			IResource[] allChildren = iFolder.members();
			DatamanagerPlugin defaultPlugin = ((CWEclipseDataManager) m_DataManager)
				.getPlugin();
			// Each direct child of the old folder is copied into the new folder with force false.
			// A status that is not OK returns false, leaving the original folder and the maps
			// unchanged, although any files already copied stay in the new folder.
			IStatus status = defaultPlugin.getWorkspace()
				.copy(allChildren, targetFolder.getFullPath(), false, null);

			if (!status.isOK()) {
				return false;
			}

			// The new entry is always a plain CWFolder with no children loaded, whatever the class
			// of the renamed folder. Its contents appear after a refresh.
			CWFolder targetCWFolder = new CWFolder(parent, newName);

			if (parent instanceof CWFolder) {
				((CWFolder) parent).put(newName, targetCWFolder);
				((CWFolder) parent).remove(folder.getName());
			} else if (parent instanceof CWProject) {
				m_hashFolders.put(newName, targetCWFolder);
				m_hashFolders.remove(folder.getName());
			}

			// The original folder is deleted only after the copy succeeded and the maps were
			// updated. Listeners then get code 2 for the old folder and 0 for the new one.
			iFolder.delete(true, null);

			getDataManager().notifyListeners(2,
				folder);
			getDataManager().notifyListeners(0,
				targetCWFolder);

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/**
	 * Creates the CWFolder for a child folder; systems projects use the
	 * special folder classes for the well-known folder names.
	 */
	protected CWFolder createCWFolder(ICWResource res, String childName) {
		// Typed folders are only made in systems projects, and the name match ignores case, for
		// example "maps" gives a CWMapFolder. In other projects every folder is a plain CWFolder.
		if (isSystemsProject()) {
			if (childName.compareToIgnoreCase("Relationships") == 0) { //$NON-NLS-1$
				return new CWRelationshipFolder(res, childName);
			} else if (childName.compareToIgnoreCase("Maps") == 0) { //$NON-NLS-1$
				return new CWMapFolder(res, childName);
			} else if (childName.compareToIgnoreCase("Templates") == 0) { //$NON-NLS-1$
				return new CWTemplateFolder(res, childName);
			} else if (childName.compareToIgnoreCase("BusinessModels") == 0) { //$NON-NLS-1$
				return new CWHFXFolder(res, childName);
			}
		}

		return new CWFolder(res, childName);
	}

	public CWBaseObject createObject(String name, int type) {
		// After the base class builds the object, its full name becomes name plus the type's
		// default extension, for example "Order" with MAP_TYPE gives "Order.cwm". The object
		// connection uses that full name.
		CWBaseObject baseObj = super.createObject(name, type);

		if (baseObj != null) {
			baseObj.setFullName(name + getDefaultExtension(type));
			baseObj.setObjConnection(getObjConnection(baseObj.getFullName(), type,
				baseObj.getParent()));
		}

		return baseObj;
	}

	/**
	 * It compiles the specified artifact and returns the compile result
	 * strings
	 */
	private String[] compile(java.net.URL objURL, String sourcePath, String classesPath,
		String messagesPath) {
		// JavaMaker generates and compiles the Java file from the object at objURL into the given
		// source, classes and messages directories. The result is read after compile() returns.
		JavaMaker maker = JavaMaker.getInstance(objURL, sourcePath, classesPath, messagesPath);
		maker.compile();

		return maker.getStringsCompileResult();
	}

	/**
	 * It compiles the specified artifact and returns the compile result as
	 * XML
	 */
	private String compileForDesigner(java.net.URL objURL, String sourcePath, String classesPath,
		String messagesPath) {
		// Same as compile but returns the result as one XML string.
		JavaMaker maker = JavaMaker.getInstance(objURL, sourcePath, classesPath, messagesPath);
		maker.compile();

		return maker.getXMLCompileResult();
	}

	/**
	 * It compiles the specified data map.
	 * 
	 * @param mapName
	 *            name of the map
	 * 
	 * @return the compile result strings
	 */
	public String[] compileMap(String mapName) throws Exception {
		// The three folders are turned into file-system paths through getLocation, which gives
		// null for a folder that is missing in the workspace.
		CWFolder sourceFolder = getJavaSourceFolder(CWConstants.MAP_TYPE);
		String sourcePath = getLocation(sourceFolder);

		CWFolder classesFolder = getJavaClassesFolder(CWConstants.MAP_TYPE);
		String classesPath = getLocation(classesFolder);

		CWFolder messagesFolder = getMessageFolder(CWConstants.MAP_TYPE);
		String messagesPath = getLocation(messagesFolder);

		String mapPath = CSMJProxy.getObjectLocation(this, mapName, CWConstants.MAP_TYPE);

		// it generates the java file and compiles it.
		String[] stringResult = compile(new java.net.URL("file:///" + mapPath), //$NON-NLS-1$
			sourcePath, classesPath, messagesPath);

		// need to reflect the new files in the workbench
		try {
			IFolder workbenchSourceFolder = getIFolder(sourceFolder);

			if (workbenchSourceFolder != null) {
				// DEPTH_ZERO refreshes only the folder resource itself, not the files inside it. A
				// CoreException during these refreshes is ignored, so the compile result is still
				// returned.
				workbenchSourceFolder.refreshLocal(IResource.DEPTH_ZERO, null);
			}

			IFolder workbenchClassesFolder = getIFolder(classesFolder);

			if (workbenchClassesFolder != null) {
				workbenchClassesFolder.refreshLocal(IResource.DEPTH_ZERO,
					null);
			}

			IFolder workbenchMessagesFolder = getIFolder(messagesFolder);

			if (workbenchMessagesFolder != null) {
				workbenchMessagesFolder.refreshLocal(IResource.DEPTH_ZERO,
					null);
			}
		} catch (CoreException ex) {
			;
		}

		return stringResult;
	}

	/**
	 * It compiles the specified data map for the designer.
	 * 
	 * @param mapName
	 *            name of the map
	 * 
	 * @return the compile result as XML
	 */
	public String compileMapForDesigner(String mapName) throws Exception {
		CWFolder sourceFolder = getJavaSourceFolder(CWConstants.MAP_TYPE);
		String sourcePath = getLocation(sourceFolder);

		CWFolder classesFolder = getJavaClassesFolder(CWConstants.MAP_TYPE);
		String classesPath = getLocation(classesFolder);

		CWFolder messagesFolder = getMessageFolder(CWConstants.MAP_TYPE);
		String messagesPath = getLocation(messagesFolder);

		String mapPath = CSMJProxy.getObjectLocation(this, mapName, CWConstants.MAP_TYPE);

		// it generates the java file and compiles it.
		String javaContent = compileForDesigner(
			new java.net.URL("file:///" + mapPath), sourcePath, classesPath, messagesPath); //$NON-NLS-1$

		// need to reflect the new files in the workbench
		try {
			IFolder workbenchSourceFolder = getIFolder(sourceFolder);

			if (workbenchSourceFolder != null) {
				workbenchSourceFolder.refreshLocal(IResource.DEPTH_ZERO, null);
			}

			IFolder workbenchClassesFolder = getIFolder(classesFolder);

			if (workbenchClassesFolder != null) {
				workbenchClassesFolder.refreshLocal(IResource.DEPTH_ZERO,
					null);
			}

			IFolder workbenchMessagesFolder = getIFolder(messagesFolder);

			if (workbenchMessagesFolder != null) {
				workbenchMessagesFolder.refreshLocal(IResource.DEPTH_ZERO,
					null);
			}
		} catch (CoreException ex) {
			;
		}

		return javaContent;
	}

	/**
	 * It compiles the specified template.
	 * 
	 * @param templateName
	 *            name of the template
	 * 
	 * @return the compile result strings
	 */
	public String[] compileTemplate(String templateName)
		throws Exception {
		CWFolder sourceFolder = getJavaSourceFolder(CWConstants.TEMPLATE_TYPE);
		String sourcePath = getLocation(sourceFolder);

		CWFolder classesFolder = getJavaClassesFolder(CWConstants.TEMPLATE_TYPE);
		String classesPath = getLocation(classesFolder);

		CWFolder messagesFolder = getMessageFolder(CWConstants.TEMPLATE_TYPE);
		String messagesPath = getLocation(messagesFolder);

		String mapPath = CSMJProxy.getObjectLocation(this, templateName,
			CWConstants.TEMPLATE_TYPE);

		// it generates the java file and compiles it.
		String[] stringResult = compile(new java.net.URL("file:///" + mapPath), //$NON-NLS-1$
			sourcePath, classesPath, messagesPath);

		// need to reflect the new files in the workbench
		try {
			IFolder workbenchSourceFolder = getIFolder(sourceFolder);

			if (workbenchSourceFolder != null) {
				// Templates refresh with DEPTH_ONE, which also picks up files created directly
				// inside each folder by the compile.
				workbenchSourceFolder.refreshLocal(IResource.DEPTH_ONE, null);
			}

			IFolder workbenchClassesFolder = getIFolder(classesFolder);

			if (workbenchClassesFolder != null) {
				workbenchClassesFolder.refreshLocal(IResource.DEPTH_ONE, null);
			}

			IFolder workbenchMessagesFolder = getIFolder(messagesFolder);

			if (workbenchMessagesFolder != null) {
				workbenchMessagesFolder.refreshLocal(IResource.DEPTH_ONE,
					null);
			}
		} catch (CoreException ex) {
			;
		}

		return stringResult;
	}

	/**
	 * It compiles the specified template for the designer.
	 * 
	 * @param templateName
	 *            name of the template
	 * 
	 * @return the compile result as XML
	 */
	public String compileTemplateForDesigner(String templateName)
		throws Exception {
		CWFolder sourceFolder = getJavaSourceFolder(CWConstants.TEMPLATE_TYPE);
		String sourcePath = getLocation(sourceFolder);

		CWFolder classesFolder = getJavaClassesFolder(CWConstants.TEMPLATE_TYPE);
		String classesPath = getLocation(classesFolder);

		CWFolder messagesFolder = getMessageFolder(CWConstants.TEMPLATE_TYPE);
		String messagesPath = getLocation(messagesFolder);

		String mapPath = CSMJProxy.getObjectLocation(this, templateName,
			CWConstants.TEMPLATE_TYPE);

		String javaContent = compileForDesigner(new java.net.URL("file:///" + //$NON-NLS-1$
				mapPath), sourcePath, classesPath, messagesPath);

		// need to reflect the new files in the workbench
		try {
			IFolder workbenchSourceFolder = getIFolder(sourceFolder);

			if (workbenchSourceFolder != null) {
				workbenchSourceFolder.refreshLocal(IResource.DEPTH_ONE, null);
			}

			IFolder workbenchClassesFolder = getIFolder(classesFolder);

			if (workbenchClassesFolder != null) {
				workbenchClassesFolder.refreshLocal(IResource.DEPTH_ONE, null);
			}

			IFolder workbenchMessagesFolder = getIFolder(messagesFolder);

			if (workbenchMessagesFolder != null) {
				workbenchMessagesFolder.refreshLocal(IResource.DEPTH_ONE,
					null);
			}
		} catch (CoreException ex) {
			;
		}

		return javaContent;
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.ICWAdaptable#getAdapter
	 * (com.ibm.btools.itools.datamanager.ICWResource)
	 */
	public ICWAdaptable getAdaptable(ICWResource res) {
		// Each call wraps the resource in a new CWResAdaptable.
		return new CWResAdaptable(res);
	}

	/**
	 * getJavaStream: returns the java source file as InputStream, or null if
	 * it does not exist.
	 * 
	 * @param name
	 *            name of the object without extension
	 * @param folderType
	 *            type of the object (template or map)
	 */
	public InputStream getJavaStream(String name, int folderType)
		throws CWCoreException {
		CWFolder sourceFolder = getJavaSourceFolder(folderType);

		if (sourceFolder == null) {
			return null;
		}

		IFolder workbenchSourceFolder = getIFolder(sourceFolder);

		if (workbenchSourceFolder == null) {
			return null;
		}

		try {
			// The folder is refreshed one level deep first, so a .java file written outside the
			// workspace, for example by a compile, is visible. The returned stream is open and
			// must be closed by the caller.
			workbenchSourceFolder.refreshLocal(IResource.DEPTH_ONE, null);

			IFile file = workbenchSourceFolder.getFile(name + ".java"); //$NON-NLS-1$

			if ((file != null) && file.exists()) {
				return file.getContents();
			} else {
				return null;
			}
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/**
	 * deleteJavaFile: deletes the java file and its class file. Returns true
	 * if the java file was deleted.
	 * 
	 * @param templateName
	 *            Name of the template without extension. The extension will be
	 *            taken care of.
	 * @param folderType
	 *            TEMPLATE or MAP
	 */
	public boolean deleteJavaFile(String templateName, int folderType) {
		CWFolder sourceFolder = getJavaSourceFolder(folderType);

		if (sourceFolder == null) {
			return false;
		}

		try {
			IFolder workbenchSourceFolder = getIFolder(sourceFolder);

			if (workbenchSourceFolder == null) {
				return false;
			}

			workbenchSourceFolder.refreshLocal(IResource.DEPTH_ONE, null);

			IFile javaFile = workbenchSourceFolder.getFile(templateName +
					".java"); //$NON-NLS-1$

			if ((javaFile != null) && javaFile.exists()) {
				// Force true, keep history false. The class file is removed only after the .java
				// file was deleted. Any exception makes the method return false, even when the
				// file was already deleted.
				javaFile.delete(true, false, null);
				deleteClassFile(templateName, folderType);

				return true;
			}
		} catch (CoreException ex) {
		} catch (CWCoreException ex) {
		}

		return false;
	}

	/**
	 * deleteClassFile: deletes the .class file from the system Returns true if
	 * the actual file is deleted
	 * 
	 * @param templateName
	 *            Name of the template without extension. The extension will be
	 *            taken care of.
	 * @param folderType
	 *            TEMPLATE or MAP
	 */
	public boolean deleteClassFile(String templateName, int folderType) {
		// The folder is looked up among the classes folders of the type, so the .class file is
		// removed from there and not from the source folder.
		CWFolder sourceFolder = getJavaClassesFolder(folderType);

		if (sourceFolder == null) {
			return false;
		}

		try {
			IFolder workbenchSourceFolder = getIFolder(sourceFolder);

			if (workbenchSourceFolder == null) {
				return false;
			}

			workbenchSourceFolder.refreshLocal(IResource.DEPTH_ONE, null);

			IFile javaFile = workbenchSourceFolder
				.getFile(templateName + ".class"); //$NON-NLS-1$

			if ((javaFile != null) && javaFile.exists()) {
				javaFile.delete(true, false, null);

				return true;
			}

			return false;
		} catch (CoreException ex) {
		} catch (CWCoreException ex) {
		}

		return false;
	}

	/**
	 * Returns the message files of the given object: files named
	 * &lt;suffix&gt;_&lt;locale&gt;.* in the message folder.
	 */
	public CWMessageFile[] getMessageStreams(String suffix, int folderType)
		throws CWCoreException {
		CWFolder messagesFolder = getMessageFolder(folderType);

		if (messagesFolder == null) {
			return new CWMessageFile[0];
		}

		ArrayList aList = new ArrayList();
		IFolder workbenchMessagesFolder = getIFolder(messagesFolder);

		if (workbenchMessagesFolder == null) {
			return new CWMessageFile[0];
		}

		try {
			workbenchMessagesFolder.refreshLocal(IResource.DEPTH_ONE, null);

			IResource[] allFiles = workbenchMessagesFolder.members();

			for (int i = 0; i < allFiles.length; ++i) {
				if (allFiles[i] instanceof IFile) {
					String fileName = allFiles[i].getName();

					// A file matches when its name starts with suffix plus "_" and its first dot
					// comes right after a locale as long as sampleLocale. For suffix "MyMap",
					// "MyMap_en_us.txt" has its dot at 5 + 6 = 11 and matches, while
					// "MyMap_de.txt" has it at 8 and does not.
					if (fileName.startsWith(suffix + "_") && (fileName.indexOf(".") == (suffix.length() + sampleLocale.length()))) { //$NON-NLS-1$ //$NON-NLS-2$
						CWMessageFile messageFile = new CWMessageFile();
						messageFile.m_strFileName = fileName;
						messageFile.m_inputStream = ((IFile) allFiles[i])
							.getContents(true);
						aList.add(messageFile);
					}
				}
			}
		} catch (CoreException ex) {
			// On a CoreException, the files collected so far are still returned, with their
			// streams open.
			;
		}

		return (CWMessageFile[]) aList.toArray(new CWMessageFile[0]);
	}

	/**
	 * get file name from full object name
	 */
	protected String extractObjName(String objName) {
		String name = objName;
		// Only the last extension is removed, so "a.b.cwm" gives "a.b". A name with no dot is
		// returned unchanged, and a name that starts with its only dot gives an empty string.
		int extPos = objName.lastIndexOf("."); //$NON-NLS-1$

		if (extPos != -1) {
			name = objName.substring(0, extPos);
		}

		return name;
	}

	/**
	 * Returns the default file extension for the given object type.
	 */
	static public String getDefaultExtension(int type) {
		// The three relationship types share ".cwr". Any type not listed gives an empty extension,
		// so the full name then equals the plain name.
		switch (type) {
		case CWConstants.BUSOBJ_TYPE:
			return ".xsd"; //$NON-NLS-1$

		case CWConstants.TEMPLATE_TYPE:
			return ".cwt"; //$NON-NLS-1$

		case CWConstants.COLLABOBJ_TYPE:
			return ".cwc"; //$NON-NLS-1$

		case CWConstants.CONNECTOR_TYPE:
			return ".con"; //$NON-NLS-1$

		case CWConstants.MAP_TYPE:
			return ".cwm"; //$NON-NLS-1$

		case CWConstants.DYNAMICRELATIONSHIP_TYPE:
		case CWConstants.STATICRELATIONSHIP_TYPE:
		case CWConstants.GLOBALRELATIONSHIP_TYPE:
			return ".cwr"; //$NON-NLS-1$

		case CWConstants.DBCONNECTION_TYPE:
			return ".cwd"; //$NON-NLS-1$

		case CWConstants.ADOCOBJECT_TYPE:
			return ".adoc"; //$NON-NLS-1$

		case CWConstants.BOPSOBJ_TYPE:
			return ".bops"; //$NON-NLS-1$

		case CWConstants.SOLUTIONTEMPLATE_TYPE:
			return ".slt"; //$NON-NLS-1$

		case CWConstants.SCREENFLOW_TYPE:
			return ".scr"; //$NON-NLS-1$

		case CWConstants.BLMIIMMAP_TYPE:
			return ".bim"; //$NON-NLS-1$

		case CWConstants.JOBSCHEDULES_TYPE:
			return ".sch"; //$NON-NLS-1$

		case CWConstants.BENCHMARK_TYPE:
			return ".bm"; //$NON-NLS-1$

		case CWConstants.IA_TYPE:
			return ".iax"; //$NON-NLS-1$

		case CWConstants.HFX_TYPE:
			return ".org"; //$NON-NLS-1$
		}

		return ""; //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc) @see
	 * com.ibm.btools.itools.datamanager.CWProject#addExternalObject
	 * (com.ibm.btools.itools.datamanager.objects.CWBaseObject)
	 */
	public void addExternalObject(CWBaseObject obj) {
		// The object is added to the project's map before any workspace checks, so it stays
		// registered even when the method returns early below.
		addObject(obj); // add to the hash map;

		try {
			DatamanagerPlugin plugin = ((CWEclipseDataManager) m_DataManager).getPlugin();
			IProject project = plugin.getWorkspace().getRoot()
				.getProject(getName());

			if (!project.exists()) {
				return;
			}

			if (!project.isOpen()) {
				project.open(null);
			}

			// The workspace folder is resolved from the object's type, and only the object's own
			// file is refreshed (DEPTH_ZERO) so the workspace sees it. A CoreException is ignored.
			IFolder folder = getIFolder(obj.getType());

			if (!folder.exists()) {
				return;
			}

			IFile objFile = folder.getFile(obj.getFullName());
			objFile.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException ex) {
			;
		}
	}

	/**
	 * Writes the shortcut object into its file, creating the file if needed.
	 */
	public boolean saveShortcutObject(CWShortcutObject objShortcut)
		throws CWCoreException {
		/*
		 * get the object file according to its type and name.
		 */
		IResource resource = getIResource(objShortcut);

		// When no existing file is found, a handle is built under the parent's resource as name
		// plus the default extension of the shortcut's type. A parent that cannot be resolved
		// gives false.
		if (resource == null) {
			IResource parentRes = getIResource(objShortcut.getParent());

			if (parentRes == null) {
				return false;
			}

			if (parentRes instanceof IProject) {
				resource = ((IProject) parentRes).getFile(objShortcut
					.getName() + getDefaultExtension(objShortcut.getType()));
			} else if (parentRes instanceof IFolder) {
				resource = ((IFolder) parentRes).getFile(objShortcut.getName() +
						getDefaultExtension(objShortcut.getType()));
			}
		}

		if (!(resource instanceof IFile)) {
			return false;
		}

		try {
			IFile file = (IFile) resource;
			// Syncing the file first lets setContents with force false succeed when the file was
			// changed outside the workspace.
			file.refreshLocal(IResource.DEPTH_ZERO, null);

			// create a temp output stream and then save the obj into it.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The shortcut is written into memory first, with the referenced object name, the real
			// object type, the project name and the state, so the file can then be created or
			// overwritten in a single workspace call.
			OSFileUtil.saveShortcut(baos, objShortcut.m_strObjName,
				String.valueOf(objShortcut.getRealObjectType()),
				objShortcut.m_strProjectName, String.valueOf(objShortcut.getState()));

			InputStream inputStream = new ByteArrayInputStream(baos
				.toByteArray());

			if (!file.exists()) {
				file.create(inputStream, false, null);
			} else {
				file.setContents(inputStream, false, false, null);
			}

			// The stored path is updated after each save, so a newly created file's workspace path
			// is recorded on the object.
			objShortcut.setInternalData(file.getFullPath().toString());

			return true;
		} catch (CoreException ex) {
			throw new CWCoreException(ex);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.btools.itools.datamanager.CWProject#isSystemsProject()
	 */
	public boolean isSystemsProject() {
		// Compares against the type given to the constructor.
		return m_nProjectType == CWConstants.SYSTEMPROJECT_TYPE;
	}
}
