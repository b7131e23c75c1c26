/*
 * Maps Eclipse workspace projects to CWProject objects and fills them with imported integration
 * objects. A lazily created singleton scans the workspace for three project natures and caches the
 * matches in the system, ICS user and WAS user hash maps inherited from CWDataManager;
 * createICSProject adds entries there too. Objects come either from a server project or from a jar
 * repository copy file. Old-format templates and maps are run through CWConverterWrapper via
 * temporary files. Every other object becomes an XML file in a per-type folder, and maps and
 * templates also get a .java file and per-locale .txt message files. Listeners are notified after
 * a project is created and after each import.
 */
package com.ibm.btools.itools.eclipsedatamanager;

import com.ibm.btools.entity.CWTypeLibrary.property;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.ObjectProperties.object;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.cwconverter.CWConverterWrapper;
import com.ibm.btools.itools.cwconverter.converters.IConverterMonitor;
import com.ibm.btools.itools.cwconverter.utils.Utils;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWDataManager;
import com.ibm.btools.itools.datamanager.CWProject;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.datamanager.objects.CWJobSchedules;
import com.ibm.btools.itools.datamanager.objects.CWMap;
import com.ibm.btools.itools.datamanager.objects.CWRelationship;
import com.ibm.btools.itools.mms.CWImportedObject;
import com.ibm.btools.itools.mms.MMSClientWrapper;
import com.ibm.btools.itools.serverconnection.CWICSServerProject;
import com.ibm.btools.itools.utils.CWToolsEnv;
import com.ibm.btools.itools.utils.DataManagerResource;
import com.ibm.btools.orion.XmlEntity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Eclipse-backed data manager: the project hash maps it fills are inherited fields, so other
 * CWDataManager code sees the same projects.
 */
public class CWEclipseDataManager extends CWDataManager {

	private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";

	/**
	 * Prevent the compiler from synthesizing a public definition
	 */
	private CWEclipseDataManager() {
		super();

	}

	/**
	 * Holds the single instance, created on the first getInstance call and reused by every later
	 * call.
	 */
	private static CWEclipseDataManager m_this = null;

	/**
	 * Returns the cached instance, constructing it through the private constructor only when none
	 * exists yet.
	 */
	public static CWEclipseDataManager getInstance() {
		if (m_this == null) {
			m_this = new CWEclipseDataManager();
		}
		return m_this;
	}

	// Messages are not logged.
	public void logErrorMessage(String message, int severityLevel) {
		return;
	}

	public DatamanagerPlugin getPlugin() {
		return DatamanagerPlugin.getDefault();
	}

	public List getAllUserProjects() {
		// Builds a new list, so changing it does not touch the maps. ICS user projects come first,
		// then WAS user projects; system projects are left out.
		List allProjects = new ArrayList();
		allProjects.addAll(m_hashICSUserProjects.values());
		allProjects.addAll(m_hashWASUserProjects.values());

		return allProjects;
	}

	/*
	 * This method imports all objects of the given server project into the
	 * given user project. Returns false if the server or the workspace
	 * project does not exist.
	 */
	public boolean importProjectFromServer(String userProjectName,
			String serverProjectName, boolean override,
			IProgressMonitor monitor) throws CWCoreException {

		IProgressMonitor myMonitor = monitor;

		// The server is resolved before any workspace work, so an unknown server name returns
		// false without touching the workspace.
		CWProject serverProject = m_ConnectionManager
				.getServer(serverProjectName);
		if (serverProject == null) {
			return false;
		}
		if (myMonitor == null) {
			myMonitor = new NullProgressMonitor();
		}

		IWorkspaceRoot root = DatamanagerPlugin.getWorkspace().getRoot();
		// getProject on the workspace root returns a handle even for a missing project, so the
		// exists() check below is what detects absence.
		IProject eclipseUserProject = root.getProject(userProjectName);
		try {
			if (!eclipseUserProject.exists()) {
				return false;
			}
			// The user project is looked up with the system project type, whatever kind of project
			// the name refers to.
			CWProject userProject = getProject(userProjectName, CWConstants.SYSTEMPROJECT_TYPE);
			// Folder and file operations on a closed project throw CoreException, so the project
			// is opened first.
			if (!eclipseUserProject.isOpen()) {
				eclipseUserProject.open(null);
			}	
				// Categories are imported one call at a time: business objects, collaboration
				// templates, collaboration objects, connectors, maps, dynamic and static
				// relationships, DB connections, benchmarks, then the job schedule. Each call
				// imports without dependencies, and each call that has objects notifies listeners
				// on its own.
				importObjectsFromServer(userProject, serverProject.getBusObjs(false)
						.getChildren(), eclipseUserProject, override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject
						.getCollabTemplates(false).getChildren(),
						eclipseUserProject, override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject
						.getCollabObjs(false).getChildren(), eclipseUserProject,
						override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject
						.getConnectors(false).getChildren(), eclipseUserProject,
						override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject.getMaps(false)
						.getChildren(), eclipseUserProject, override, false,
						myMonitor);
				importObjectsFromServer(userProject, serverProject
						.getDynamicRelationships(false).getChildren(),
						eclipseUserProject, override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject
						.getStaticRelationships(false).getChildren(),
						eclipseUserProject, override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject
						.getDBConnections(false).getChildren(),
						eclipseUserProject, override, false, myMonitor);
				importObjectsFromServer(userProject, serverProject.getBenchMarks(
						false).getChildren(), eclipseUserProject, override, false,
						myMonitor);
				
				// The schedule named "JobSchedule" is wrapped in a one-element array, because the
				// import routine takes an array of objects.
				CWJobSchedules jobschedule = serverProject.getSchedules(
						"JobSchedule", false);
				if (jobschedule != null) { // did not import if jobschedule is null
					Object[] objects = new Object[1];
					objects[0] = jobschedule;
					importObjectsFromServer(userProject, objects,
							eclipseUserProject, override, false, myMonitor);
					objects = null;
				}
				
			
		} catch (CoreException ce) {
			// Eclipse CoreExceptions are rethrown as CWCoreException, the only checked exception
			// this class declares.
			throw new CWCoreException(ce);
		}

		return true;
	}

	/**
	 * Public entry that resolves the workspace project by the CWProject's name, returns false if
	 * it is absent, opens it if closed, then delegates to the protected overload.
	 */
	public boolean importObjectsFromServer(CWProject userProject, Object[] objs,
			boolean override, boolean includeDependencies, IProgressMonitor monitor)
	throws CWCoreException {

		IWorkspaceRoot root = DatamanagerPlugin.getWorkspace().getRoot();
		IProject eclipseUserProject = root.getProject(userProject.getName());
		try {
			if (!eclipseUserProject.exists()) {
				return false;
			}
			if (!eclipseUserProject.isOpen()) {
				eclipseUserProject.open(null);
			}	
			return importObjectsFromServer(userProject, objs, eclipseUserProject, 
					override, includeDependencies, monitor);
		} catch (CoreException ce) {
			throw new CWCoreException(ce);
		}

	}

	/**
	 * Upgrade the old template to the current format. If the user chooses to import overwriting existing
	 * templates, the existing template will be updated with the upgraded template.
	 * 
	 * @param oldTemplate
	 * @param project
	 * @param overwrite
	 * @param monitor
	 * @throws CWCoreException
	 */
	protected void upgradeTemplate(CWCollabTemplate oldTemplate,
			CWProject project, boolean overwrite, IProgressMonitor monitor)
			throws CWCoreException {

		
		CWConverterWrapper cnvWrap = null;
		int imported = 0;
		// The converter writes its output to this temporary path, and a successful conversion is
		// read back from it into the project.
		String tempFilePath = Utils.getTempFilePath();
		/**
		 * Receives the messages of the conversion tool.
		 */

		IConverterMonitor m_convmonitor = new IConverterMonitor() {

			public void setMessage(String msg) {
			}

			public void setWarningMessage(String msg) {
				writeErrorLog(msg, true);
			}

			public void setErrorMessage(String msg) {
				writeErrorLog(msg, false);
			}

			public void setDebugMessage(String msg) {
			}
		};
		// The monitor above sends converter warnings to writeErrorLog with flag true and errors
		// with flag false; plain and debug messages are dropped.
		cnvWrap = new CWConverterWrapper(m_convmonitor);
		cnvWrap.setToolsHome(CWToolsEnv.getToolsPath());

		// Version "1.0.0" templates are converted straight from the server using the owning
		// project's name, user and password, so only templates from a CWICSServerProject qualify;
		// any other owner returns with nothing done.
		if (oldTemplate.getStructuredVersion().equals("1.0.0")) {
			if (!(oldTemplate.getProject() instanceof CWICSServerProject)) {
				return;
			}
			CWICSServerProject oldProject = (CWICSServerProject) oldTemplate
					.getProject();
			cnvWrap.setServerInfo(oldProject.getName(), oldProject
					.getUserName(), oldProject.getPassword());
			cnvWrap.setSourceFile(oldTemplate.getName());
			cnvWrap.setDestFile(tempFilePath);
			cnvWrap.set3xVersion(true);

		} else if (oldTemplate.getStructuredVersion().equals("2.0.0")) {
			// Version "2.0.0" templates are read from their stream and copied in 4096-byte chunks
			// to a second temporary file, which becomes the converter's source; a null stream
			// returns with nothing done.
			InputStream inStream = oldTemplate.getInputStream();
			if (inStream == null) {
				return;
			}
			try {
				//create a temp file to write the inputstream
				String tempFilePath1 = Utils.getTempFilePath();
				FileOutputStream fos = new FileOutputStream(tempFilePath1);
				byte[] input = new byte[4096];
				int len;
				while ((len = inStream.read(input)) != -1) {
					fos.write(input, 0, len);
				}
				fos.flush();
				fos.close();
				inStream = null;
				cnvWrap.setSourceFile(tempFilePath1);
				cnvWrap.setDestFile(tempFilePath);
			} catch (Exception e) {
			}
		} else {
			// Templates with any other structured version are left as they are.
			return;
		}
		// performConversion reports success as a boolean and writes the converted content to
		// tempFilePath.
		boolean success = cnvWrap.performConversion();
		cnvWrap = null;
		if (success == true) {
			try {
				// Add the templates to the folder
				IFolder templatesFolder = ((CWEclipseProject) project)
						.getIFolder(oldTemplate.getType());
				// The type folder is created with force false and local true, and it is registered
				// with the project only when it is newly created here.
				if (!templatesFolder.exists()) {
					templatesFolder.create(false, true, monitor);
					project.addFolder(oldTemplate.getType());
				}
				// createObject supplies the node whose full name becomes the file name inside the
				// type folder.
				CWBaseObject newTemplateNode = project.createObject(oldTemplate
						.getName(), oldTemplate.getType());
				IFile file = templatesFolder.getFile(newTemplateNode
						.getFullName());
				FileInputStream fin = new FileInputStream(tempFilePath);
				// An existing file is replaced only when overwrite is set; otherwise it is kept as
				// it is, but the node is still added to the project below.
				if (file.exists()) {
					if (overwrite) {
						file.setContents(fin, true, false, monitor);
					}
				} else {
					file.create(fin, overwrite, monitor);
				}

				// Add the collaboration template to the project

				project.addObject(newTemplateNode);
			} catch (CoreException coreE) {
				throw new CWCoreException(coreE);
			} catch (FileNotFoundException fnfe) {
			}
		} else {
			// On a failed conversion a localized message keyed by the template name is logged with
			// flag true, and nothing is added to the project.
			String ErrorMsg
			= DataManagerResource.getString("Template.Upgrade.failed",oldTemplate.getName());
			// Log the message
			writeErrorLog(ErrorMsg, true);

		}
	}

	/**
	 * Upgrade the old map to the current format. If the user chooses to import overwriting existing maps, the
	 * existing map will be updated with the upgraded map.
	 * 
	 * @param oldMap
	 * @param project
	 * @param overwrite
	 * @param monitor
	 * @throws CWCoreException
	 */
	protected void upgradeMap(CWMap oldMap, CWProject project,
			boolean overwrite, IProgressMonitor monitor) throws CWCoreException {
		
		CWConverterWrapper cnvWrap = null;
		int imported = 0;
		// Same flow as upgradeTemplate, except the converter is put into map mode with
		// setTemplateConversion(false) on both version branches.
		String tempFilePath = Utils.getTempFilePath();
		/**
		 * Receives the messages of the conversion tool.
		 */

		IConverterMonitor m_convmonitor = new IConverterMonitor() {

			public void setMessage(String msg) {
			}

			public void setWarningMessage(String msg) {
				writeErrorLog(msg, true);
			}

			public void setErrorMessage(String msg) {
				writeErrorLog(msg, false);
			}

			public void setDebugMessage(String msg) {
			}
		};

		cnvWrap = new CWConverterWrapper(m_convmonitor);
		cnvWrap.setToolsHome(CWToolsEnv.getToolsPath());
		// "1.0.0" maps need a CWICSServerProject owner so the converter can read them from that
		// server; other owners are skipped.
		if (oldMap.getStructuredVersion().equals("1.0.0")) {
			if (!(oldMap.getProject() instanceof CWICSServerProject)) {
				return;
			}
			CWICSServerProject oldProject = (CWICSServerProject) oldMap
					.getProject();
			cnvWrap.setServerInfo(oldProject.getName(), oldProject
					.getUserName(), oldProject.getPassword());
			cnvWrap.setSourceFile(oldMap.getName());
			cnvWrap.setDestFile(tempFilePath);
			cnvWrap.setTemplateConversion(false);
			cnvWrap.set3xVersion(true);
		} else if (oldMap.getStructuredVersion().equals("2.0.0")) {
			// "2.0.0" maps are copied from their stream to a temporary source file; a null stream
			// means nothing is upgraded.
			InputStream inStream = oldMap.getInputStream();
			if (inStream == null) {
				return;
			}
			try {
				//create a temp file to write the inputstream
				String tempFilePath1 = Utils.getTempFilePath();
				FileOutputStream fos = new FileOutputStream(tempFilePath1);
				byte[] input = new byte[4096];
				int len;
				while ((len = inStream.read(input)) != -1) {
					fos.write(input, 0, len);
				}
				fos.flush();
				fos.close();
				inStream = null;
				cnvWrap.setSourceFile(tempFilePath1);
				cnvWrap.setDestFile(tempFilePath);
				cnvWrap.setTemplateConversion(false);
			} catch (Exception e) {
			}
		} else {
			return;
		}

		boolean success = cnvWrap.performConversion();
		cnvWrap = null;
		if (success == true) {
			try {
				// Add the maps to the folder
				IFolder mapsFolder = ((CWEclipseProject) project)
						.getIFolder(oldMap.getType());
				// The maps folder is created and registered with the project only if it does not
				// exist yet.
				if (!mapsFolder.exists()) {

					mapsFolder.create(false, true, monitor);

					project.addFolder(oldMap.getType());

				}
				CWBaseObject newMapNode = project.createObject(oldMap.getName(),
						oldMap.getType());
				IFile file = mapsFolder.getFile(newMapNode.getFullName());
				FileInputStream fin = new FileInputStream(
						tempFilePath);
				// With overwrite false an existing map file is kept; the node is still added
				// below.
				if (file.exists()) {
					if (overwrite) {
						file.setContents(fin, true, false, monitor);
					}
				} else {
					file.create(fin, overwrite, monitor);
				}

			
				// Add the map to the project
				
				project.addObject(newMapNode);
			} catch (CoreException coreE) {			
				throw new CWCoreException(coreE);
			} catch (FileNotFoundException fnfe) {
			}
			} else {
			// A failed map conversion is logged with flag true under the map's name, and nothing
			// is written.
			String ErrorMsg
				= DataManagerResource.getString("Map.Upgrade.failed",oldMap.getName());
			// Log the message
			writeErrorLog(ErrorMsg, true);
		}

	}

	/**
	 * Upgrade the old templates and maps to the current format
	 * 
	 * @param oldTemplatesMaps
	 * @param project
	 * @param override
	 * @param monitor
	 * @throws CWCoreException
	 */
	protected void upgradeMapsAndTemplates(ArrayList oldTemplatesMaps,
			CWProject project, boolean override, IProgressMonitor monitor)
	throws CWCoreException {
		// Each entry is dispatched by its runtime type, in list order; entries that are neither
		// CWMap nor CWCollabTemplate are ignored.
		CWBaseObject objs[] = (CWBaseObject[]) oldTemplatesMaps
		.toArray(new CWBaseObject[0]);
		for (int i = 0; i < objs.length; i++) {
			if (objs[i] instanceof CWMap) {
				upgradeMap((CWMap) objs[i], project, override, monitor);
			} else if (objs[i] instanceof CWCollabTemplate) {
				upgradeTemplate((CWCollabTemplate) objs[i], project, override,
						monitor);
			}
		}
	}

	protected boolean importObjectsFromServer(CWProject userProject, Object[] objs,
			IProject userWorkspaceProject, boolean override,
			boolean includeDependencies, IProgressMonitor monitor)
	throws CWCoreException {

		// A null monitor is replaced so that the folder and file calls below always receive a
		// monitor.
		IProgressMonitor myMonitor = monitor;
		if (myMonitor == null) {
			myMonitor = new NullProgressMonitor();
		}

		// Old-format templates and maps go to leftCollection for conversion; every other
		// CWBaseObject goes to collection, and non-CWBaseObject entries are dropped.
		ArrayList leftCollection = new ArrayList();
		ArrayList collection = new ArrayList();
		for (int i = 0; i < objs.length; i++) {
			if (objs[i] instanceof CWBaseObject) {
				if ((objs[i] instanceof CWCollabTemplate && ((CWCollabTemplate) objs[i])
						.isOldTemplate())
						|| (objs[i] instanceof CWMap && ((CWMap) objs[i]).isOldMap())) {
					leftCollection.add(objs[i]);
				} else {
					collection.add(objs[i]);
				}
			}
		}
//		Upgrade templates and maps .

		upgradeMapsAndTemplates(leftCollection, userProject, override,
				myMonitor);
		// Upgrades have already run by this point; with nothing else to import the method returns
		// true without notifying listeners.
		if (collection.size() == 0) {
			return true;
		}
		CWBaseObject[] objects = (CWBaseObject[]) collection
		.toArray(new CWBaseObject[0]);
		// The first object's project is used as the source for the whole batch. If it is not an
		// ICS server project, false is returned even though the upgrades above already ran.
		if (!(objects[0].getProject() instanceof CWICSServerProject)) {
			return false;
		}
		CWICSServerProject m_fromProject = (CWICSServerProject) objects[0]
		                                                                .getProject();

		// The server returns one CWImportedObject per requested object, plus dependencies when
		// includeDependencies is set.
		List importedObjects = m_fromProject.getImportedObjectsFromRepository(
				objects, includeDependencies);

		for (int i = 0; i < importedObjects.size(); i++) {
			CWImportedObject importedObj = (CWImportedObject) importedObjects
			.get(i);
			try {

				int objType = importedObj.getType();

				// A generic or dynamic relationship type is resolved by name. If the server has no
				// relationship of that name, it is treated as dynamic; otherwise the
				// relationship's own type is used, so a static one lands in the static folder.
				if (objType == CWConstants.RELATIONSHIP_TYPE
						|| objType == CWConstants.DYNAMICRELATIONSHIP_TYPE) {
					// Get the actual relationship type by its name
					CWRelationship relationship = m_fromProject
					.getRelationship(importedObj.getName(),
							false);
					if (relationship == null) {
						objType = CWConstants.DYNAMICRELATIONSHIP_TYPE;
					} else {
						objType = relationship.getType();
					}

				}

				IFolder objectFolder = ((CWEclipseProject) userProject)
				.getIFolder(objType);

				// Like the upgrade paths, a folder is created and registered with the project only
				// on first use.
				if (!objectFolder.exists()) {
					objectFolder.create(false, true, myMonitor);
					userProject.addFolder(objType);
				}

				// Create the object in the user project.

				CWBaseObject branchObject = userProject.createObject(importedObj
						.getName(), objType);

				
				
				// The folder is chosen by the resolved objType, while the file name comes from the
				// node created for that type.
				IFile iFile = objectFolder.getFile(branchObject.getFullName());
				 // Refreshing just this file syncs the workspace's view with disk, so exists()
				 // also sees files changed outside Eclipse.
				 iFile.refreshLocal(IResource.DEPTH_ZERO, null);
				InputStream is = importedObj.getXMLInputStream();
				// Existing files are overwritten only when override is set; create is passed
				// override as its force flag.
				if (iFile.exists()) {
					if (override) {
						iFile.setContents(is, true, false, myMonitor);
					}
				} else {
					iFile.create(is, override, myMonitor);
				}
				// The original imported type is tested here; only maps and templates carry Java
				// source and message texts.
				if (importedObj.getType() == CWConstants.MAP_TYPE
						|| importedObj.getType() == CWConstants.TEMPLATE_TYPE) {
					writeJavaStreamToFile((CWEclipseProject) userProject,
							importedObj, override, myMonitor);
					writeMessageStreamsToFile((CWEclipseProject) userProject,
							importedObj, override, myMonitor);
				}

				
				

				// The node is added only after its files are written. A CoreException on any
				// object ends the loop, and objects already written stay in place.
				userProject.addObject(branchObject);
			} catch (CoreException coreE) {
				throw new CWCoreException(coreE);
			}
		}

		// Listeners are notified once for the whole batch with code 1, the same code
		// importFromReposCopyFile uses.
		notifyListeners(1, userProject);
		return true;
	}

	private void writeJavaStreamToFile(CWEclipseProject project,
			CWImportedObject obj, boolean override, IProgressMonitor monitor)
	throws CWCoreException {

		// The Java folder depends on the object type; the file is named after the object, for
		// example an object "OrderMap" gives "OrderMap.java".
		IFolder iFolder = project.getIFolder(project.getJavaSourceFolder(obj
				.getType()));

		String objName = obj.getName();

		try {
			if (!iFolder.exists()) {
				iFolder.create(false, true, monitor);
			}

			StringBuffer sb = new StringBuffer(50);
			sb.append(objName);
			sb.append(".java");

			IFile iFile = iFolder.getFile(sb.toString());
			// The refresh lets exists() account for files written outside the workspace, so the
			// override rule below holds.
			iFile.refreshLocal(IResource.DEPTH_ZERO, null);
			InputStream is = obj.getJavaInputStream();
			if (iFile.exists()) {
				if (override) {
					iFile.setContents(is, true, false, monitor);
				}
			} else {
				iFile.create(is, override, monitor);
			}

		} catch (CoreException coreE) {
			throw new CWCoreException(coreE);
		}

	}

	private void writeMessageStreamsToFile(CWEclipseProject project,
			CWImportedObject obj, boolean override, IProgressMonitor monitor)
	throws CWCoreException {

		// Message texts go to the type's message folder, one file per locale: a message with
		// locale "en_US" becomes "en_US.txt".
		IFolder iFolder = project.getIFolder(project.getMessageFolder(obj
				.getType()));

		List msgList = obj.getMessageObjectsList();
		String objName = obj.getName();

		try {

			for (int i = 0; i < msgList.size(); i++) {
				CWImportedObject.MessageObject msgObj = (CWImportedObject.MessageObject) msgList
				.get(i);

				// The folder is created inside the loop, so an object with no message objects does
				// not create it.
				if (!iFolder.exists()) {
					iFolder.create(false, true, monitor);
				}

				StringBuffer sb = new StringBuffer(50);
				sb.append(msgObj.getLocale());
				sb.append(".txt");

				IFile iFile = iFolder.getFile(sb.toString());
				iFile.refreshLocal(IResource.DEPTH_ZERO, null);
				InputStream is = msgObj.getTextInputStream();
				// As elsewhere, an existing locale file is replaced only when override is set.
				if (iFile.exists()) {
					if (override) {
						iFile.setContents(is, true, false, monitor);
					}
				} else {
					iFile.create(is, override, monitor);
				}

			}

		} catch (CoreException coreE) {
			throw new CWCoreException(coreE);
		}

	}

	public void exportAsReposCopyFile(Object[] objects, String fileName)
	throws com.ibm.btools.itools.common.exceptions.CWCoreException {
		// Writing the jar package is done entirely by MMSClientWrapper.
		MMSClientWrapper.createJarPackageFile(objects, fileName);

	}

	public void importFromReposCopyFile(String fileName, String userProjectName,
			boolean override, IProgressMonitor monitor) throws CWCoreException {

		// The target project is looked up with the system project type.
		CWProject userProject = getProject(userProjectName,
				CWConstants.SYSTEMPROJECT_TYPE);

		try {
			// The same file is opened twice: as a stream to read the object entries and as a
			// JarFile to read the object properties descriptor.
			JarInputStream jis = new JarInputStream(new FileInputStream(fileName));
			JarFile jarFile = new JarFile(fileName);
			ObjectProperties objProperties = MMSClientWrapper.getObjectPropertiesObj(jarFile);
			List importedObjs = MMSClientWrapper.populateObjectsFromJarStream(jis);
			for (int i = 0; i < importedObjs.size(); i++) {
				CWImportedObject importedObj = (CWImportedObject) importedObjs
				.get(i);
				// A collaboration object named "EmailCollaboration", matched without regard to
				// case, is skipped.
				if (importedObj.getType() == CWConstants.COLLABOBJ_TYPE &&
						importedObj.getName().equalsIgnoreCase("EmailCollaboration")) {
					continue;
				}
				// Resolve the static or dynamic type of imported relationships
				
				if ((importedObj.getType() == CWConstants.DYNAMICRELATIONSHIP_TYPE ||
						importedObj.getType() == CWConstants.STATICRELATIONSHIP_TYPE ||
						importedObj.getType() == CWConstants.RELATIONSHIP_TYPE) &&
						objProperties != null) {
					
					// Relationship types are corrected only when the jar supplied object
					// properties; otherwise the type read from the jar is used.
					setImportedRelationshipType(importedObj,objProperties);
				}
				

				// After type correction the folder, node and XML file are handled as in the server
				// import, but with no refreshLocal before the exists() check.
				IFolder objectFolder = ((CWEclipseProject) userProject)
				.getIFolder(importedObj.getType());

				if (!objectFolder.exists()) {
					objectFolder.create(false, true, monitor);
					userProject.addFolder(importedObj.getType());
				}
				CWBaseObject branchObject = userProject.createObject(importedObj
						.getName(), importedObj.getType());
				IFile iFile = objectFolder.getFile(branchObject.getFullName());
				InputStream is = importedObj.getXMLInputStream();
				if (iFile.exists()) {
					if (override) {
						iFile.setContents(is, true, false, monitor);
					}
				} else {
					iFile.create(is, override, monitor);
				}
				// Maps and templates also get their Java and message files, with the same override
				// rule.
				if (importedObj.getType() == CWConstants.MAP_TYPE
						|| importedObj.getType() == CWConstants.TEMPLATE_TYPE) {
					writeJavaStreamToFile((CWEclipseProject) userProject,
							importedObj, override, monitor);
					writeMessageStreamsToFile((CWEclipseProject) userProject,
							importedObj, override, monitor);
				}
				userProject.addObject(branchObject);
			}

		} catch (CoreException coreE) {
			throw new CWCoreException(coreE);
		} catch (Exception e) {
			// Any other failure, including I/O while reading the jar, is wrapped in
			// CWCoreException; the CoreException handler above is more specific and matches first.
			throw new CWCoreException(e);
		}

		// Listeners are notified only after every entry has been written.
		notifyListeners(1, userProject);

	}

	/**
	 * Looks up the properties object whose name matches the imported object (ignoring case) and
	 * whose type is "Relationship", and reads its "IsStatic" property. "true" gives the static
	 * type, "false" the dynamic type, and any other value leaves the type unchanged. The scan does
	 * not stop at a match, so the last matching property wins.
	 */
	private void setImportedRelationshipType(CWImportedObject importedObj,
			ObjectProperties objProperties) {
				
		for (int i =0; i< objProperties.object.size();i++) {
			@SuppressWarnings("deprecation")
			object obj = (object) objProperties.object.getAt(i);
			if (((XmlEntity)obj.name).getValue().equalsIgnoreCase(importedObj.getName()) && 
					((XmlEntity)obj.type).getValue().equalsIgnoreCase("Relationship")) {
				for (int j =0;j< obj.property.size(); j++) {
					@SuppressWarnings("deprecation")
					property prop = (property) obj.property.getAt(j);
					if (((XmlEntity)prop.name).getValue().equalsIgnoreCase("IsStatic")) {
						if(((XmlEntity)prop.value).getValue().equalsIgnoreCase("true")) {
							importedObj.setType(CWConstants.STATICRELATIONSHIP_TYPE);
							
						} else if (((XmlEntity)prop.value).getValue().equalsIgnoreCase("false")){
							importedObj.setType(CWConstants.DYNAMICRELATIONSHIP_TYPE);
							
						}
					}
				}
				
				
			} 
			
		}
		
	}

	public InputStream getFileReader(String projectName, String folderName,
			String fileName) throws CWCoreException {

		try {
			// Returns null when the project, the folder or the file is missing, and opens a closed
			// project before looking inside it.
			IWorkspaceRoot root = DatamanagerPlugin.getWorkspace().getRoot();
			IProject project = root.getProject(projectName);

			if (project.exists()) {
				if (!project.isOpen()) {
					project.open(null);
				}
				IFolder folderObj = project.getFolder(folderName);
				if (!folderObj.exists()) {
					return null;

				}
				IFile file = folderObj.getFile(fileName);
				if (!file.exists()) {
					return null;
					
				}
				// getContents returns an open stream that the caller must close.
				return file.getContents(); 
			} else {
				return null;

			}
		} catch (CoreException coreE) {
			throw new CWCoreException(coreE);
		}
		
	}

	public InputStream getFileReader(String projectName, String fileName,
			int folderType) throws CWCoreException {
		// The folder type is turned into a folder name by CWProject.getFolderName, then the
		// name-based overload does the lookup.
		String folderName = CWProject.getFolderName(folderType);
		return getFileReader(projectName, folderName, fileName);
	}

	public boolean refreshProject(String projName, int projectType,
			boolean refreshContents) throws CWCoreException {
		// Returns false when no project of that name and type is known; otherwise the project's
		// own refresh result is returned.
		CWProject project = getProject(projName, projectType);
		if (project == null) {
			return false;
		}
		return project.refreshProject(refreshContents);
		

	}

	/**
	 * Creates a system project if isSystemProject is set, otherwise a user project.
	 */
	public boolean createICSProject1(String userProjectName,
			String fileSystemLocation, boolean isSystemProject,
			IProgressMonitor monitor) throws CWCoreException {
		// isSystemProject selects the system project type; otherwise the ICS user project type is
		// used.
		return createICSProject(userProjectName, fileSystemLocation,
				(isSystemProject) ? CWConstants.SYSTEMPROJECT_TYPE
						: CWConstants.ICSUSERPROJECT_TYPE, monitor);
	}

	/**
	 * This method creates project inside the workspace for the given projectName.
	 * If location is specified and workspace location is same then location need not
	 * be specified. The project type selects the nature of the project.
	 */
	public boolean createICSProject(String userProjectName,
			String fileSystemLocation, int projectType, IProgressMonitor monitor)
	throws CWCoreException {

		// This rescans the workspace only when no system project is cached yet, so the project
		// maps are filled before the new entry is added.
		refreshProjects(false);

		IProgressMonitor myMonitor = monitor;

		IWorkspaceRoot root = DatamanagerPlugin.getWorkspace().getRoot();
		IProject userProject = root.getProject(userProjectName);
		// Returns false without change if the workspace already holds a project of that name.
		if (userProject.exists()) {
			return false;
		}
		if (myMonitor == null) {
			myMonitor = new NullProgressMonitor();
		}

		IProjectDescription description;
		try {
			description = DatamanagerPlugin.getWorkspace().newProjectDescription(
					userProject.getName());
			// When the given location equals the workspace root, the location is cleared so
			// Eclipse creates the project in its default place under the workspace.
			Path fsLocation = new Path(fileSystemLocation);
			// if location provided is workspace root then set it as
			// null.
			if (Platform.getLocation().equals(fsLocation)) {
				fsLocation = null;
			}
			description.setLocation(fsLocation);
			// Creation and nature setup each take 15 ticks of the parent monitor.
			userProject.create(description, new SubProgressMonitor(myMonitor, 15));
			// The user project nature is the default, so the ICS user type and any unlisted type
			// both get it; only the system and WAS types switch nature.
			String nature = "com.ibm.btools.itools.datamanager.UserProjectNature";
			switch (projectType) {
			case CWConstants.SYSTEMPROJECT_TYPE:
				nature = "com.ibm.btools.itools.datamanager.ICSNature";
				break;
			case CWConstants.WASUSERPROJECT_TYPE:
				nature = "com.ibm.btools.itools.datamanager.WASProjectNature";
				break;
			}
			addNatureToProject(userProject, nature, new SubProgressMonitor(
					myMonitor, 15));
		} catch (CoreException coreE) {
			throw new CWCoreException(coreE);
		}

		try {
			if (!userProject.isOpen()) {
				userProject.open(myMonitor);
			}
			// A full refresh brings any content already on disk at the chosen location into the
			// workspace.
			userProject.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException coreE) {
			throw new CWCoreException(coreE);
		}
		// The new project is cached under its name in the map for its type; the default branch
		// takes ICS user projects and any other type.
		CWProject newProject = new CWEclipseProject(this, userProject.getName(),
				projectType);

		switch (projectType) {
		case CWConstants.SYSTEMPROJECT_TYPE:
			m_hashSystemsProjects.put(userProject.getName(), newProject);
			break;
		case CWConstants.WASUSERPROJECT_TYPE:
			m_hashWASUserProjects.put(userProject.getName(), newProject);
			break;
		default:
			m_hashICSUserProjects.put(userProject.getName(), newProject);
		}

		// Code 0 is sent after a project is created, unlike code 1 after imports.
		notifyListeners(0, newProject);

		return true;
	}

	public static void addNatureToProject(IProject proj, String natureId,
			IProgressMonitor monitor) throws CoreException {

		// getDescription requires an open project, so a closed one is opened first.
		if (!proj.isOpen()) {
			proj.open(monitor);
		}

		IProjectDescription description = proj.getDescription();
		String[] natures = description.getNatureIds();
		// The nature id is appended after the existing ones in a copied array, then the
		// description is written back; the order of existing natures is kept.
		String[] newNatures = new String[natures.length + 1];
		System.arraycopy(natures, 0, newNatures, 0, natures.length);
		newNatures[natures.length] = natureId;
		description.setNatureIds(newNatures);

		proj.setDescription(description, null);
	}

	/**
	 * This method iterates over the resources in the workspace and searches
	 * within each IProject to see if the IProject has ICS conventions Creates
	 * ICS Server, User and WAS project.
	 */
	public synchronized void refreshProjects(boolean refreshContents)
	throws CWCoreException {
		// flag to check if we need to open the projects.
		boolean openProj = true;
		// The workspace is scanned when refreshContents is set or when no system project is cached
		// yet; otherwise the method returns at once.
		if (refreshContents | (m_hashSystemsProjects.size() == 0)) {
			IWorkspaceRoot root = DatamanagerPlugin.getWorkspace().getRoot();
			IProject[] projects = root.getProjects();
			if (projects == null) {
				return;
			}
			try {
				// openProj is always true, so every closed project is opened, since hasNature
				// needs an open project.
				for (int i = 0; i < projects.length; i++) { // Projects
					// must be open
					// in order to test
					// for nature.
					if (openProj) {
						if (!projects[i].isOpen()) {
							projects[i].open(null);
						}
					}

					// 0xFF marks a project with none of the three natures. The checks run in
					// order, so a project with several of them is classed as system first, then
					// ICS user, then WAS.
					int type = 0xFF;

					if (projects[i].hasNature("com.ibm.btools.itools.datamanager.ICSNature")) {
						type = CWConstants.SYSTEMPROJECT_TYPE;
					} else if (projects[i]
					                    .hasNature("com.ibm.btools.itools.datamanager.UserProjectNature")) {
						type = CWConstants.ICSUSERPROJECT_TYPE;
					} else if (projects[i]
					                    .hasNature("com.ibm.btools.itools.datamanager.WASProjectNature")){
						type = CWConstants.WASUSERPROJECT_TYPE;
					}

					if (type != 0xFF) {
						// Only recognised projects are refreshed, and only when refreshContents is
						// set; the refresh reloads their whole resource tree from disk.
						if (refreshContents) {
							if (!projects[i].isOpen()) {
								projects[i].open(null);
							}
							projects[i].refreshLocal(IResource.DEPTH_INFINITE, null);
						}
						// A fresh CWEclipseProject replaces any cached entry with the same name in
						// the matching map.
						CWProject newProject = new CWEclipseProject(this, projects[i]
						                                                               .getName(), type);
						// The internal data is the workspace-relative full path string, for
						// example "/Orders" for a project named Orders.
						newProject.setInternalData(projects[i].getFullPath()
								.toString());
						switch (type) {
						case CWConstants.SYSTEMPROJECT_TYPE:
							m_hashSystemsProjects.put(projects[i].getName(), newProject);
							break;
						case CWConstants.ICSUSERPROJECT_TYPE:
							m_hashICSUserProjects.put(projects[i].getName(), newProject);
							break;
						case CWConstants.WASUSERPROJECT_TYPE:
							m_hashWASUserProjects.put(projects[i].getName(), newProject);
							break;
						}
					}
				}
			} catch (CoreException coreE) {
				throw new CWCoreException(coreE);
			}

		}
	}

	/**
	 * Deletes the given project; returns true if no such project exists.
	 */
	public boolean deleteProject(String projectName, int projectType,
			boolean deleteContents) throws CWCoreException {
		// Eclipse-backed projects are deleted with the deleteContents flag; any other project type
		// ignores the flag. An unknown project counts as already deleted and gives true.
		CWProject project = getProject(projectName, projectType);
		if (project != null) {
			if (project instanceof CWEclipseProject) {
				return ((CWEclipseProject) project).delete(deleteContents);
			} else {
				return project.delete();
			}
		}
		return true;

	}

}
