/*
 * Wraps a ReposQueryClient so callers can deploy, export, query, compile, update and delete
 * repository artifacts, turning every client failure into a CWCoreException. For deployment,
 * resources gathered by addObject or addObjects are written by createDeploymentJarStream into a
 * temporary jar: first a META-INF/ReposDependency.xml summary, then one entry per resource in the
 * dependency order set by createOrderedList, then ObjectProperties.xml for relationships. For
 * import, populateObjectsFromJarStream reads an exported jar back into CWImportedObject instances,
 * grouping Java and text entries under objects built from earlier entries. The constructor fetches
 * the server locale once and uses it to load the message bundle that processMetaDataExceptions
 * prints from.
 */
package com.ibm.btools.itools.mms;

import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ReposQueryClient;
import PrineVel.metadata.model.Artifact;

import PrideTia.ITransportSession;

import com.ibm.btools.entity.CWTypeLibrary.property;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.ObjectProperties.object;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWDependancy;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseProject;
import com.ibm.btools.itools.serverconnection.CWICSServerProject;
import com.ibm.btools.itools.utils.ArrayUtility;
import com.ibm.btools.orion.XmlSerializer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/**
 * This class serves as the wrapper class to the MMSClient.This class is used by
 * Project class for any operation with the MMS server.
 */
public class MMSClientWrapper
{

  private static final String copyright = " ";
  /**
   * Client used by every server call; it is created once in the constructor and never replaced.
   */
  private ReposQueryClient myClient;
  /**
   * Message bundle picked from the server locale; it stays null when the "dmresources" bundle
   * cannot be found, so code reading it must allow for null.
   */
  private PropertyResourceBundle myBundle;
  /**
   * Resources queued for the next Deploy(ProcessingInstructions) call; Deploy always empties it in
   * its finally block, so callers must add objects again before each deployment.
   */
  private List m_objectList = new ArrayList();

  /**
   * Connects with the given credentials and session, then picks the message bundle from the locale
   * string the server reports. Any failure while connecting is logged and rethrown as
   * CWCoreException, so no instance exists without a client.
   */
  private MMSClientWrapper(String strUserName,String strPassword, ITransportSession  mms)
    throws CWCoreException
  {
	  String locale = null;
	  Locale myLocale;
    try
    {
      myClient = new ReposQueryClient(strUserName, strPassword,mms);
      locale = myClient.getServerLocale();
      		
      System.out.println("Server Locale is " + locale);
    }    
	catch(MetadataTransportException e){
		processMetaDataExceptions(e);
	  throw new CWCoreException (e);
	}	
	catch(MetadataMessageException e)
	{
		processMetaDataExceptions(e);
		throw new CWCoreException (e);
    }
    catch(Exception e)
    {
      System.out.println(e.getMessage());
      throw new CWCoreException (e);
    }
	try
    {
		// An empty locale string falls back to the US bundle below; a non-empty one is split by
		// position, so it must be at least three characters long.
		if (locale.length()>0) {
		  String lang;
		  String country;
		  
		  // A leading '-' gives a language code from positions 1 to 3, but the bundle is still
		  // loaded for Locale.US.
		  if (locale.charAt(0)=='-') {
			  lang = locale.substring(1,3);
			  
			  
			  myLocale = Locale.US;
		  } else {
			  // Otherwise the first two characters are the language and everything after the
			  // separator at index 2 is the country; for "de_DE", lang is "de", country is "DE",
			  // and the bundle is loaded for Locale("de","DE").
			  lang = locale.substring(0,2);
			  country = locale.substring(3);

			  
			  myLocale = new Locale(lang,country);
			  

			  
		  }
		  myBundle =  (PropertyResourceBundle)ResourceBundle.getBundle("dmresources",myLocale);
		  
		} else {
			myBundle =  (PropertyResourceBundle)ResourceBundle.getBundle("dmresources",Locale.US);
			
		}
    }
    catch(MissingResourceException e)
    {
      // A missing bundle is only logged, leaving myBundle null; processMetaDataExceptions checks
      // for that before looking up messages.
      System.out.println(e.getMessage() + "\n");
    }
  }
  /**
   * Public entry point; it delegates all work to the private constructor.
   */
  public MMSClientWrapper(String strUserName,String strPassword, ITransportSession  mms,boolean bProjectExists)
    throws CWCoreException
  {
    this(strUserName,strPassword,mms);
    
  }
  /**
   * Adds an object to the orderedlist
   * 
   * @param cwobject
   */
  public void addObject(ICWResource cwobject)
  {
    
    m_objectList.add(cwobject);
  }
  /**
   * Queues each resource for deployment, stopping at the first null entry, so a null-padded array
   * is cut off there and anything after the first null is never added.
   */
  public void addObjects(ICWResource[] cwobject)
  {
	int i=0;
    for(i = 0; i < cwobject.length; i++)
    {
      if(cwobject[i] == null)
        break;
      m_objectList.add(cwobject[i]);
    }
  }

  /**
   * Builds the dependency summary written as META-INF/ReposDependency.xml, with one artifact per
   * object up to the first null element; each element must be an ICWResource.
   */
  private static RepositorySummary createReposDependencyObject(Object[] objects)
  {
	RepositorySummary xmlSummary = new RepositorySummary();
	for(int i = 0; i < objects.length; i++)
	{
		if(objects[i] == null)
			break;
		xmlSummary.addArtifact(convertToXMLArtifact((ICWResource)objects[i]));		
    }
	return xmlSummary;
  }

  private static final void testConvertToXMLArtifact(ICWResource obj)
  {	
	CWDependancy dep  = ((CWBaseObject)obj).getImmidiateSubDependancies();
	if(dep != null)
		dep.getDependentsInfo();
  }

  /**
   * Turns a resource into a summary artifact carrying its name, its type as a string, and one
   * child artifact per immediate sub-dependency. The resource must be a CWBaseObject, because the
   * dependency lookup is cast to that class.
   */
  private static final artifact convertToXMLArtifact(ICWResource obj)
  {
	artifact xmlArtifact = new artifact();
	xmlArtifact.setArtifactName(obj.getName());
	xmlArtifact.setType(CWICSServerProject.convertIntTypeToString(obj.getType()));
	CWDependancy dep  = ((CWBaseObject)obj).getImmidiateSubDependancies();
	CWDependancy.Dependent[] dependents =  null;
	
	if(dep != null)
	{
		dependents = dep.getDependentsInfo();
		// Arrays use Object.equals, so this test skips the dependency list only when
		// getDependentsInfo returns the very instance that ArrayUtility.getEmptyArray returns.
		if(!dependents.equals(ArrayUtility.getEmptyArray()))
		{
			xmlArtifact.initializeArray("dependency");
			for(int i = 0; i < dependents.length; i++)
			{
				// Dependents arrays may be null-padded; the loop ends at the first null slot.
				if(dependents[i] == null)
					break;
				CWDependancy.Dependent depn = dependents[i];
				artifact tempArtifact = new artifact();
				tempArtifact.setArtifactName(depn.getName());
				tempArtifact.setType(CWICSServerProject.convertIntTypeToString(depn.getType()));
				xmlArtifact.dependency.add(tempArtifact);
			}
		}
	}
	
    return xmlArtifact;
  }
  
  /**
   * Writes the same deployment jar that Deploy builds into a file named by the caller, rather than
   * into a temporary file, and does not contact the server.
   */
  public static void createJarPackageFile(Object[] objArr,String strFileName)
  	throws CWCoreException
  {
	  try{
		  FileOutputStream outputStream = new FileOutputStream(strFileName);
		 
		  JarOutputStream jarOutputStream = new JarOutputStream (new BufferedOutputStream(outputStream));
		  createDeploymentJarStream(objArr,jarOutputStream);
		  jarOutputStream.flush();
		  jarOutputStream.close();
	  }catch(IOException e)
	  {
		  e.printStackTrace();
		  throw new CWCoreException(e);
	  }
  }
  
  /**
   * Reads each entry of an exported jar into memory and hands its bytes, as an XML stream, to
   * every imported object whose name matches the entry's base name, ignoring case. Read errors are
   * only logged, so objects that have not been reached yet keep whatever stream they had before.
   */
  private void setInputStreamFromJar(CWImportedObject[] objArr,JarInputStream jarInputStream) 
  {
	try
	{
		ZipEntry entry = null;
		byte[] bArr = null;
		
		while ( (entry = jarInputStream.getNextEntry ()) != null)
		{
			String name = entry.getName();
			// The dependency summary describes the package and belongs to no object.
			if(name.equalsIgnoreCase("META-INF/ReposDependency.xml"))
				continue;
			// Root-level entries have no type folder and are skipped here.
			int nPos = name.indexOf('/');
			if(nPos == -1)
			{
				continue;
			}
			name.substring(0,nPos);
			int nPos1 = name.indexOf('.');
			// The object name lies between the first '/' and the first '.'; for
			// "BusinessObject/Order.xml" it is "Order" and the extension is "xml".
			String strName = name.substring(nPos+1,nPos1);

			String strExtension = name.substring(nPos1+1);
			// Java source and text entries belong to an object but are not its XML definition, so
			// they are not matched here.
			if(strExtension.equalsIgnoreCase("java") || strExtension.equalsIgnoreCase("txt"))
				continue;
			int nStart = 0;
			long nRead = 0;
			long nInitial = 0;
			bArr = new byte [1024];
			// Reads the whole entry into a buffer that doubles whenever it fills: after 1024 bytes
			// it becomes 2048, after 2048 it becomes 4096, and so on, while nInitial counts the
			// valid bytes.
			while ((nRead = jarInputStream.read (bArr, (int)nInitial, (int)(bArr.length - nInitial))) > 0)
			{
				nInitial += nRead; // number of bytes read thus far
				if (nInitial == bArr.length)
				{
					byte [] newArr = new byte [2 * bArr.length];
					System.arraycopy (bArr, 0, newArr, 0, bArr.length);
					bArr = newArr;
				}
			}
			System.out.println(myBundle.getString("EXTRACTED_ENTRY") + "-"+name);
			jarInputStream.closeEntry();

			// Only the first nInitial bytes are exposed, so unused space left in the doubled
			// buffer is not read.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr,0,(int)nInitial);

			// The same stream instance is given to every matching object, so objects sharing a
			// name also share one read position.
			for(int i = 0; i < objArr.length; i++)
			{
				if(objArr[i] == null)
					break;
				if(objArr[i].getName().equalsIgnoreCase(strName))
				{
					objArr[i].setXMLInputStream(byteArrayInputStream);
				}
			}
		}
	}
	catch(java.io.IOException e)
	{
		System.out.println(e.getMessage());
		System.out.println(myBundle.getString("IOEXCEPTION")+"\n");
		e.printStackTrace();
	}
	
  }	
  /**
   * Sorts resources into a fixed deployment order: business objects, native maps, relationships,
   * connectors, collaboration templates, collaborations, DB connections and benchmarks. A
   * schedule, then a system relationship default, come last. Only one schedule and one default are
   * kept, so a later one of either kind replaces an earlier one. Unknown types are logged and left
   * out.
   */
  private static List createOrderedList(Object[] objArr)
  	throws CWCoreException	  	  
  {
    List orderedList = new ArrayList();

    List busList = new ArrayList();
    List collList = new ArrayList();
    List collTemplList = new ArrayList();
    List  javaDBConnList = new ArrayList ();    
    List javaConnList = new ArrayList ();
    List nativeMapList = new ArrayList ();
    List relnList = new ArrayList ();
    List benchList = new ArrayList();
    ICWResource schedObject = null;
    ICWResource sysRelnDefault = null;
    boolean bRelShipExists = false;
    for(int i = 0; i < objArr.length; i++)
    {
      if(objArr[i] == null)
        break;
      // Classification goes through the type's string name with case-insensitive matching, so
      // every element before the first null must be an ICWResource.
      String strType = CWICSServerProject.convertIntTypeToString(((ICWResource)objArr[i]).getType());
      if(strType.equalsIgnoreCase("BusinessObject"))
        busList.add(objArr[i]);
      else if(strType.equalsIgnoreCase("Collaboration"))
        collList.add(objArr[i]);
      else if(strType.equalsIgnoreCase("CollaborationTemplate"))
        collTemplList.add(objArr[i]);
      else if(strType.equalsIgnoreCase("DBConnection"))
      	javaDBConnList.add(objArr[i]);
      else if(strType.equalsIgnoreCase("Connector"))
      	javaConnList.add(objArr[i]);
      else if(strType.equalsIgnoreCase("NativeMap"))
      	nativeMapList.add(objArr[i]);
      else if(strType.equalsIgnoreCase("Relationship"))
	  {
		  relnList.add(objArr[i]);
		  // On the first relationship only, the project is asked for its global relationship
		  // object; if one exists it is appended at the end, so relationships deploy together with
		  // the default they depend on.
		  if(bRelShipExists == false)
		  {
			  sysRelnDefault = ((ICWResource)objArr[i]).getProject().getObject(null,CWConstants.GLOBALRELATIONSHIP_TYPE,false);
			  if(sysRelnDefault != null)
				  bRelShipExists = true;
		  }
	  }
      else if(strType.equalsIgnoreCase("Benchmark"))
	  	  benchList.add((ICWResource)objArr[i]);
      else if(strType.equalsIgnoreCase("Schedule"))
	  	  schedObject = (ICWResource)objArr[i];
      else if(strType.equalsIgnoreCase("SystemRelationshipDefault"))
		  sysRelnDefault = (ICWResource)objArr[i];
      else
      {
        System.out.println("An invalid type encountered in creating an OrderedList" +
          "in MMSClientWrapper\n");
      }
    }
    
    // Lists are concatenated in this order so that each group follows the groups it may refer to;
    // reordering these lines changes the order of entries in the deployment jar.
    orderedList.addAll(busList);
    orderedList.addAll(nativeMapList);
    orderedList.addAll(relnList);
    orderedList.addAll(javaConnList);
    orderedList.addAll(collTemplList);
    orderedList.addAll(collList);
    orderedList.addAll(javaDBConnList);
    orderedList.addAll(benchList);
    if(schedObject != null)
    	orderedList.add(schedObject);
    if(sysRelnDefault != null)
		orderedList.add(sysRelnDefault);
    return orderedList;
  }
  /**
   * Starts a new jar entry with the given name and copies the input stream into it in 4096-byte
   * chunks until the stream ends. The entry is closed here, but the input stream is not; the
   * caller still owns it. I/O errors are logged and rethrown unchanged.
   */
  private static void addEntryToPackage(String strName,InputStream iStream,JarOutputStream jarOutputStream)
  	throws IOException
  {
	  byte[] buffer = null;
	  try
	  {
		  final int SIZE = 4096;
		  jarOutputStream.putNextEntry (new  JarEntry(strName));
		  int b = 0; 
		  buffer = new byte  [SIZE];
		  long fileSize = 0 ; 
		  System.out.println("Adding "+strName+" to package ");
		  while ((b = iStream.read (buffer, 0, SIZE)) != -1)
		  {
		  	jarOutputStream.write(buffer, 0, b);
			fileSize += b;
		  }
		  // Flushing before and after closeEntry pushes the entry's bytes through any buffering
		  // beneath the jar stream, so a caller that reads the underlying bytes right away, as
		  // updateProperties does, sees the complete entry.
		  jarOutputStream.flush ();
		  jarOutputStream.closeEntry();
		  jarOutputStream.flush ();
	  }catch(IOException ioe)
	  {
		  processIOException(ioe);
		  throw ioe;
	  }

  }
 
  /**
   * Packages all queued resources into a temporary jar, deploys it with the given instructions,
   * and deletes the file after the server call returns. The queue is cleared whether the
   * deployment succeeds or fails. Failures from the client, from I/O or from packaging all reach
   * the caller as CWCoreException.
   */
  public void Deploy(ProcessingInstructions pi)
  	throws CWCoreException
  {
	try{
		File f = File.createTempFile("deploy_",".jar");

		JarOutputStream jarOutputStream = new JarOutputStream (new BufferedOutputStream(new FileOutputStream (f)));
		Object[] allObjects = m_objectList.toArray();
		createDeploymentJarStream(allObjects,jarOutputStream);
		jarOutputStream.close();
		myClient.deploy(f, pi);
		f.delete();
	}	
	catch(DeployException e)
	{
	  throw new CWCoreException (e);
	}
	catch(IOException ioe) {
		processIOException(ioe);
		throw new CWCoreException (ioe);
	} 
	catch (Exception e)
	{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw new CWCoreException (e);
	} finally
	{
	  m_objectList.clear();		
	}
  } 

  /**
   * Writes a complete deployment package to the stream: the dependency summary, then each resource
   * in createOrderedList order with its definition and, for templates and maps, its Java source
   * and message files, and finally ObjectProperties.xml describing relationships. The caller must
   * close the jar stream afterwards. A template or map without Java source aborts the whole
   * package with CWCoreException.
   */
  public static void createDeploymentJarStream(Object[] allObjects,
  		JarOutputStream jarOutputStream)
  	throws CWCoreException, IOException {
	List relShipList = new ArrayList();
	// The dependency summary must be the first entry; it is built from the unsorted input array,
	// while the entries that follow use the sorted order.
	ZipEntry entry = new JarEntry ("META-INF/ReposDependency.xml");
	jarOutputStream.putNextEntry (entry);
	OutputStreamWriter osw= new OutputStreamWriter(jarOutputStream);

	RepositorySummary xmlSummary = createReposDependencyObject(allObjects);
	xmlSummary.toXML(osw);
	jarOutputStream.closeEntry ();

	byte[] buffer = null;
	ICWResource cwresource;
	// Each resource must be a CWBaseObject, because its content stream is read through that class.
	List orderedList = createOrderedList(allObjects);
	for(Iterator oListIter = orderedList.iterator();oListIter.hasNext();)
	{
		cwresource = (ICWResource)oListIter.next();
		String  strName = cwresource.getName();
		int nType = cwresource.getType();
		String strType = CWICSServerProject.convertIntTypeToString(nType);

		InputStream iStream = ((CWBaseObject)cwresource).getInputStream();
		// Entry names take the form type/name plus an extension picked by type: ".cwc" for
		// collaborations, ".cwt" for templates, ".con" for connectors, ".cwm" for maps and ".xml"
		// otherwise; "Order" of type BusinessObject becomes "BusinessObject/Order.xml".
		StringBuffer sBuffer = new StringBuffer(60);
		sBuffer.append(strType);
		sBuffer.append("/");
		sBuffer.append(strName);
		if(strType.equalsIgnoreCase("Schedule"))
		{
			// A schedule and an object named SystemRelationshipDefault sit at the jar root under
			// fixed names, so only one of each can exist in a package.
			addEntryToPackage("Schedule.xml",iStream,jarOutputStream);
		} else
	  	if(strName.equalsIgnoreCase("SystemRelationshipDefault"))
		{
			addEntryToPackage("SystemRelationshipDefault.xml",iStream,jarOutputStream);
		} else
	  	if(nType == CWConstants.COLLABOBJ_TYPE) 
	  	{
	  		sBuffer.append(".cwc");
	  		addEntryToPackage(sBuffer.toString(),iStream,jarOutputStream);
	  	} else
	  	if(nType == CWConstants.TEMPLATE_TYPE) 
	  	{
	  		sBuffer.append(".cwt");
	  		addEntryToPackage(sBuffer.toString(),iStream,jarOutputStream);
	  	} else
	  	if(nType == CWConstants.CONNECTOR_TYPE) 
	  	{
	  		sBuffer.append(".con");
	  		addEntryToPackage(sBuffer.toString(),iStream,jarOutputStream);
	  	} else
	  	if(nType == CWConstants.MAP_TYPE) 
	  	{
	  		sBuffer.append(".cwm");
	  		addEntryToPackage(sBuffer.toString(),iStream,jarOutputStream);
	  	} 
		else 
		{
	  		sBuffer.append(".xml");
			addEntryToPackage(sBuffer.toString(),iStream,jarOutputStream);
		}

		// Relationships are remembered so that ObjectProperties.xml can record whether each one is
		// static.
		if(strType.equalsIgnoreCase("Relationship"))
			relShipList.add(cwresource);

		// collaboration templates and native maps also carry their java source and message files
		if(nType == CWConstants.TEMPLATE_TYPE || nType == CWConstants.MAP_TYPE)
		{
			StringBuffer sbToAppend = new StringBuffer(60);
			sbToAppend.append(strType);
			sbToAppend.append("/");
			sbToAppend.append(strName);
			sbToAppend.append(".java");
			// Templates and maps must have Java source in the project, stored beside their
			// definition as type/name.java.
			InputStream iIStream = ((CWBaseObject)cwresource).getProject().getJavaStream(strName,nType);

			if(iIStream == null)
				throw new CWCoreException( new Exception("No Java File found for the Component:"+strName));
			addEntryToPackage(sbToAppend.toString(),iIStream,jarOutputStream);

			// The project is cast to CWEclipseProject to reach message files; each one is stored
			// under the type folder with its own file name.
			CWEclipseProject.CWMessageFile[] inputStreams = ((CWEclipseProject)((CWBaseObject)cwresource).getProject()).getMessageStreams(strName,nType);
			for(int i = 0; i < inputStreams.length ; i++)
			{
				addEntryToPackage(strType+"/"+inputStreams[i].m_strFileName,inputStreams[i].m_inputStream,jarOutputStream);
			}
		}
			
		// The content stream is closed here, after every entry for the resource has been written,
		// and any error from closing is ignored.
		try{iStream.close();}catch(Exception e){}
	}
	// The writer created for the summary is reused, and flushed before the entry is closed, so the
	// properties XML ends up inside this entry.
	entry = new JarEntry ("ObjectProperties.xml");
	ObjectProperties objProp = createObjectProperties(relShipList);
	jarOutputStream.putNextEntry(entry);
	objProp.toXML(osw);
	osw.flush();
	jarOutputStream.flush ();
	jarOutputStream.closeEntry ();
	jarOutputStream.flush ();
  }


	/**
	 * Creates one object record per relationship, each with an IsStatic property set from its
	 * type.
	 */
	private static ObjectProperties createObjectProperties(List relShipList) {
		ObjectProperties op = new ObjectProperties();
		property p = null;
		for(int i = 0; i < relShipList.size(); i++)
		{
			ICWResource obj = (ICWResource)relShipList.get(i);
			object o = new object();
			o.name.setValue(obj.getName());
			o.type.setValue("Relationship");
			p = new property();
			p.name.setValue("IsStatic");
			// A relationship that is neither the static nor the dynamic type keeps a property with
			// no value set.
			if(obj.getType() == CWConstants.STATICRELATIONSHIP_TYPE)
				p.value.setValue("true");
			else if(obj.getType() == CWConstants.DYNAMICRELATIONSHIP_TYPE)
				p.value.setValue("false");
			o.property.add(p);
			op.object.add(o);
		}
		return op;
	}
  /**
   * Deploys an existing jar as is, without repackaging and without touching the queued objects.
   */
  public void Deploy(File Jar,ProcessingInstructions pi)
  	throws CWCoreException
  {
	try{
		myClient.deploy(Jar, pi);
	}	
	catch(DeployException e)
	{
	  throw new CWCoreException (e);
	}
  } 

  /**
   * Wraps a server configuration stream into a one-entry deployment jar, with a summary that lists
   * a single ServerConfig artifact, and deploys it with overwrite enabled. The caller's stream is
   * read to its end but not closed here.
   */
  public void DeployServerConfiguration(InputStream Jar)
  	throws CWCoreException
  {
	try{
		File f = File.createTempFile("deploy_",".jar");
		JarOutputStream jarOutputStream = new JarOutputStream (new BufferedOutputStream(new FileOutputStream (f)));
		// Write the ReposDependencyObject
		ZipEntry entry = new JarEntry ("META-INF/ReposDependency.xml");
		RepositorySummary xmlSummary = new RepositorySummary();
		artifact xmlArtifact = new artifact();
		xmlArtifact.setArtifactName("ServerConfig");
		xmlArtifact.setType("ServerConfig") ;
		xmlSummary.addArtifact(xmlArtifact);
		OutputStreamWriter osw= new OutputStreamWriter(jarOutputStream);
		jarOutputStream.putNextEntry (entry);
		xmlSummary.toXML(osw);
		jarOutputStream.closeEntry ();
		// The same summary is also written to standard output.
		xmlSummary.toXML(new OutputStreamWriter(System.out));
//		Now write the jar stream

		byte[] buffer = null;
		addEntryToPackage("ServerConfig/ServerConfig.xml",Jar,jarOutputStream);
		jarOutputStream.closeEntry ();
		jarOutputStream.close();
		ProcessingInstructions pi = new ProcessingInstructions();
		// Overwrite is always set, so the deployed configuration replaces the one already on the
		// server.
		pi.setOverwriteComponents();

		myClient.deploy(f, pi);
		f.delete();
	}	
	catch(DeployException e)
	{
	  throw new CWCoreException (e);
	}
	catch(IOException ioe) {
		processIOException(ioe);
		throw new CWCoreException (ioe);
	
	} catch (Exception e)
	{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw new CWCoreException (e);
		}
  } 

/**
 * Exports the ServerConfig artifact and returns the contents of the first entry that is neither
 * the dependency summary nor ObjectProperties.xml, fully buffered in memory. It returns null when
 * the export yields no stream or no such entry.
 */
public InputStream getConfigurationFromServer()
	throws CWCoreException
{
		Artifact xmlArtifact = new Artifact("ServerConfig","ServerConfig"); 
		List allObjects = new ArrayList();	
		allObjects.add(xmlArtifact);
		try
		{
			JarInputStream jis = myClient.export(allObjects,false);
			if(jis != null)
			{
				ZipEntry entry = null;
				byte[] buffer = null;
				while ( (entry = jis.getNextEntry ()) != null)
				{
								
					String strName = entry.getName();
					if(strName.equalsIgnoreCase("META-INF/ReposDependency.xml") || 
					   strName.equalsIgnoreCase("ObjectProperties.xml"))
						continue;
					int nStart = 0;
					long nRead = 0;
					long nInitial = 0;

					// The buffer starts at 16384 bytes and doubles whenever it fills, as in the
					// other entry readers.
					buffer = new byte [16384];
					while ((nRead = jis.read (buffer, (int)nInitial, (int)(buffer.length - nInitial))) > 0)
					{
						nInitial += nRead;
						if (nInitial == buffer.length)
						{
							byte [] newArr = new byte [2 * buffer.length];
							System.arraycopy (buffer, 0, newArr, 0, buffer.length);
							buffer = newArr;
						}
					}
					System.out.println("Debug Msg:Extracted entry is "+strName);
					jis.closeEntry();
					ByteArrayInputStream bais = new ByteArrayInputStream(buffer,0,(int)nInitial);
					System.out.flush();
					// Returning from inside the loop means only the first content entry is read;
					// the rest of the export is not.
					return bais;
				}
			}
			else
			{
				return null;
			}
			jis.close();
		}
		catch(IOException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw new CWCoreException ( e);			
		} catch (DeployException e)
		{
			throw new CWCoreException(e);
		}
		return null;
}
  /**
   * Queries all objects of one type, using the same "*n" name argument that getAllObjectNames
   * passes.
   */
  public List getAllObjects(String strType)
  	throws CWCoreException
  {
		try
		{
			return myClient.query("*n",strType);
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}
  }
	/**
	 * Same query as getAllObjects(String), but it reduces the result to artifact names. It returns
	 * null when the client returns null, and an empty list when no artifacts match.
	 */
	public List getAllObjectNames(String strType)
  	throws CWCoreException
  	{
		List objNames = new ArrayList();
  	  List l = null;;
	  try
		{
			l = myClient.query("*n",strType);
			if(l == null)
				return null;
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}
			// Each element of the query result is cast to Artifact to read its name.
			for(Iterator  it = l.iterator();it.hasNext();)
			{
				Artifact a = (Artifact)it.next();
				objNames.add(a.getName());
			}
			return objNames;
	}


  /**
   * Queries with the "*n" and "*t" pair that getFullRepository and compileAll also pass.
   */
  public List getAllObjects()
  	throws CWCoreException
  {
  		try
		{
			return myClient.query("*n","*t");
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}

  }
	/**
	 * Passes the name and type straight to the client query and returns its list.
	 */
	public List getObject(String strName,String strType)
		throws CWCoreException
	{
  		try
		{
			
			return myClient.query(strName,strType);
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			
			throw new CWCoreException (e);

		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}

	}

  /**
   * Returns the client's repository summary; each of the four client failure types becomes a
   * CWCoreException.
   */
  public RepositorySummary getSummary()
  	throws CWCoreException
  {
		try
		{
			return myClient.summary();
		} catch (DeployException e)
		{
			throw new CWCoreException (e);
		}
		catch(MetadataMessageException ee)
		{
			processMetaDataExceptions(ee);
			throw new CWCoreException (ee);
		}
		catch(MetadataTransportException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(IOException ei)
		{
			processIOException(ei);
			throw new CWCoreException (ei);
		}
  }
  
/**
 * Deletes one artifact, with cascade and local options passed through. When both name and type are
 * null, a null list is passed to the client instead of the one-element list.
 */
public void deleteObject(String strName,String strType,boolean bCascade,boolean isLocal)
  	throws CWCoreException
	
{
		Artifact xmlArtifact = new Artifact(strName,strType); 
		List allObjects = new ArrayList();	
		allObjects.add(xmlArtifact);
  		try
		{
				if(strName == null && strType == null)
					myClient.delete(null,bCascade,isLocal,false);
				else
					myClient.delete(allObjects,bCascade,isLocal,false);
		} catch (MetadataMessageException e)
		{
				processMetaDataExceptions(e);
				throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
				processMetaDataExceptions(me);
				throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
				throw new CWCoreException (de);
		}
	}


	/**
	 * Deletes the given artifacts; the last client flag is always false here, unlike
	 * deleteEntireRepository.
	 */
	public void deleteObjects(List allObjects,boolean bCascade,boolean isLocal)
		throws CWCoreException
	{
  		try
		{
			myClient.delete(allObjects,bCascade,isLocal,false);
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}
	}

	/**
	 * Calls delete with a null list and all three flags true, which is the only call in this class
	 * that sets the last flag.
	 */
	public void deleteEntireRepository()
	  	throws CWCoreException

	{
  		try
		{
			myClient.delete(null,true,true,true);
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}
	}
  
  /**
   * Exports one artifact and returns the client's jar stream, which the caller must read and
   * close.
   */
  public JarInputStream getFromRepository(String strName,String strType,boolean bLocal)
  	throws CWCoreException
  {
	Artifact xmlArtifact = new Artifact(strName,strType); 
	List allObjects = new ArrayList();	
	allObjects.add(xmlArtifact);	
	try
	{
		return myClient.export(allObjects,bLocal);
	}
	catch(DeployException e)
	{
	  throw new CWCoreException (e);
	}
	catch(IOException ioe)
	{
		processIOException(ioe);
	  throw new CWCoreException (ioe);	
	}
	
  }

  /**
   * Exports the caller's artifact list; like the single-artifact form, the caller owns the
   * returned stream.
   */
  public JarInputStream getFromRepository(List allObjects, boolean bLocal)
  	throws CWCoreException {
	try
	{
		return myClient.export(allObjects, bLocal);
	} catch (IOException ioe)
	{
		processIOException(ioe);
		throw new CWCoreException (ioe);
	}
	catch (DeployException de)
	{
		throw new CWCoreException (de);
	}
  }
  /**
   * Exports with the "*n"/"*t" artifact and the local flag set to false.
   */
  public JarInputStream getFullRepository()
  	throws CWCoreException
  {
	try
	{
		Artifact xmlArtifact = new Artifact("*n","*t");
		List allObjects = new ArrayList();
		allObjects.add(xmlArtifact);
		return myClient.export(allObjects, false); 
	} catch (IOException ioe)
	{
		processIOException(ioe);
		throw new CWCoreException (ioe);
	}
	catch (DeployException de)
	{
		throw new CWCoreException (de);
	}

  }
	/**
	 * Returns the client's server mode string and turns client errors into CWCoreException.
	 */
	public String getServerMode()
		throws CWCoreException
	{
			try
			{
				return myClient.getServerMode();
			} catch (MetadataMessageException e)
			{
				processMetaDataExceptions(e);
				throw new CWCoreException (e);
			}
			catch(MetadataTransportException me)
			{
				processMetaDataExceptions(me);
				throw new CWCoreException (me);
			}
	}

	/**
	 * Asks the server to validate by deploying no file with "validate" instructions and an empty
	 * list.
	 */
	public void validateRepository()
		throws CWCoreException
	{
		try
		{
			ProcessingInstructions pi = new ProcessingInstructions("validate",Collections.EMPTY_LIST);
			myClient.deploy(null,pi);
		} catch (DeployException de)
		{
			throw new CWCoreException(de);
		} catch (Exception e)
		{
			throw new CWCoreException (e);
		}
	}
	/**
	 * Compiles the given artifacts; compileAllCollabs, compileAllMaps and compileAll all funnel
	 * into this method.
	 */
	public void compileObjects(List l,boolean statusReportEnabled)
		throws CWCoreException
	{
		try
		{
			myClient.compile(l,statusReportEnabled);
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}
	}

	/**
	 * Compiles every collaboration template through compileObjects with one "*n" pattern artifact.
	 */
	public void compileAllCollabs(boolean statusReportEnabled)
		throws CWCoreException
			{
				Artifact xmlArtifact = new Artifact("*n","CollaborationTemplate");
				List l = new ArrayList();
				l.add(xmlArtifact);
				compileObjects(l,statusReportEnabled);
	}
	/**
	 * Same as compileAllCollabs but for the NativeMap type.
	 */
	public void compileAllMaps(boolean statusReportEnabled)
		throws CWCoreException
			{
				Artifact xmlArtifact = new Artifact("*n","NativeMap");
				List l = new ArrayList();
				l.add(xmlArtifact);
				compileObjects(l,statusReportEnabled);
	}
	public void compileAll(boolean statusReportEnabled)
		throws CWCoreException
	{
		List l = new ArrayList();
		Artifact xmlArtifact = new Artifact("*n","*t");
		l.add(xmlArtifact);
		compileObjects(l,statusReportEnabled);
	}

	/**
	 * Behaves the same as deleteObjects: a list delete with the last client flag false.
	 */
	public void deleteObject(List allObjects,boolean bCascades,boolean isLocal)
		throws CWCoreException
	{
		try
		{
			myClient.delete(allObjects,bCascades,isLocal,false);
		} catch (MetadataMessageException e)
		{
				processMetaDataExceptions(e);
				throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
				processMetaDataExceptions(me);
				throw new CWCoreException (me);
		}
		catch(DeployException de)
		{
				throw new CWCoreException (de);
		}
		
	}
	/**
	 * Sends each resource's current content as a property update, one server call per element.
	 * Every element must be a non-null CWBaseObject, and its stream is closed after the update
	 * even if closing fails.
	 */
	public void updateProperties(ICWResource[] objArr)
		throws CWCoreException
	{
		int nLen = 1024;
		for(int i =0; i < objArr.length ; i++)
		{
			CWBaseObject obj = (CWBaseObject)objArr[i];
			InputStream iStream = obj.getInputStream();
			updateProperties(obj.getName(),obj.getType(),iStream);	
			try
			{iStream.close();}catch(Exception e){}
		}
		
	}
	/**
	 * Builds an in-memory jar holding a single "type/name.xml" entry and passes it to the client's
	 * update call. For a BusinessObject named "Order", the entry is "BusinessObject/Order.xml".
	 */
	public void updateProperties(String strName,int nType,InputStream iStream)
		throws CWCoreException		
	{
		try
		{
			MyByteArrayOutputStream outBAOS = new MyByteArrayOutputStream();
			JarOutputStream jarOutputStream = new JarOutputStream (outBAOS);
			BufferedInputStream bis = new BufferedInputStream(iStream);
			String strTypeName = CWICSServerProject.convertIntTypeToString(nType);
			addEntryToPackage(strTypeName+"/"+strName+".xml",bis,jarOutputStream);
			// The bytes are taken after addEntryToPackage has closed and flushed the entry, so the
			// JarInputStream reads one complete entry even though the jar stream itself is closed
			// only after the update.
			ByteArrayInputStream bais = new ByteArrayInputStream(outBAOS.getByteArray(),0,outBAOS.size());
			JarInputStream jarIStream = new JarInputStream(new BufferedInputStream(bais));
			myClient.update(jarIStream);
			jarOutputStream.close();
			jarIStream.close();
		}
		catch(MetadataMessageException e)
		{
			processMetaDataExceptions(e);
			throw new CWCoreException (e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
			throw new CWCoreException (me);
		}
		catch(IOException ioe)
		{
			processIOException(ioe);
			throw new CWCoreException (ioe);
		}
		catch(DeployException de)
		{
			throw new CWCoreException (de);
		}
	}
	
	/**
	 * Unlike the other calls, client errors here are only logged, so a failure gives a null return
	 * instead of an exception.
	 */
	public String getServerLocale()
	{
		String strLoc = null;
		try
		{
			strLoc = myClient.getServerLocale();
		} catch (MetadataMessageException e)
		{
			processMetaDataExceptions(e);
		}
		catch(MetadataTransportException me)
		{
			processMetaDataExceptions(me);
		}	
		return strLoc;
	}
	
	/**
	 * Wraps the caller's stream as a single root entry named "repos.in" in a temporary jar and
	 * deploys it with the given instructions.
	 */
	public void deployPreSapphirePackage(InputStream iStream,ProcessingInstructions pi)
		throws CWCoreException
	{
		try{
			
			File f = File.createTempFile("deploy_",".jar");
			JarOutputStream jarOutputStream = new JarOutputStream (new BufferedOutputStream(new FileOutputStream (f)));
			String strEntry = "repos.in";
			addEntryToPackage(strEntry,iStream,jarOutputStream);
			jarOutputStream.close();
	
			myClient.deploy(f, pi);
			f.delete();
		}
		catch(IOException ioe) {
			processIOException(ioe);
			throw new CWCoreException (ioe);
		} 
		catch(DeployException de1)
		{
		  throw new CWCoreException (de1);
		}
	} 


  /**
   * Prints a localized message for known error codes when a bundle is loaded, then always prints
   * the exception's message and stack trace. It never throws; each caller rethrows on its own.
   */
  private void processMetaDataExceptions(Exception ex)
  {
	  if(myBundle != null && ex instanceof MetadataMessageException)
	  {
		MetadataMessageException em = (MetadataMessageException)ex;

			  // Codes that are not listed fall through to the default and print no localized
			  // message.
			  switch(em.getErrorCode())
			  {
				  case 200:System.out.println(myBundle.getString("UNKNOWN_FAILURE"));
					  break;
				  case 201:System.out.println(myBundle.getString("UNKNOWN_MSG_FAILURE"));
					  break;
				  case 2783:System.out.println(myBundle.getString("COMPONENT_ACTIVE"));
					  break;
				  // These codes are recognized but print nothing beyond the common message and
				  // trace.
				  case 2784: break;	
				  case 2785: break;	
				  case 2786: break;	
				  case 206:System.out.println(myBundle.getString("DATABASE_CONN_FAILED"));
					  break;
				  case 205:System.out.println(myBundle.getString("MSG_RQ_FAILED"));
					  break;
				  default:;
			  }
	  }
	  else
	  if(myBundle != null && ex instanceof MetadataTransportException)
	  {
		  MetadataTransportException et = (MetadataTransportException)ex;
			  switch(et.getErrorCode())
			  {
				  case 200:System.out.println(myBundle.getString("ERR_UNKNOWN_FAILURE"));
					  break;
				  case 202:System.out.println(myBundle.getString("ERR_UNKNOWN_TRANSPORT_FAILURE"));
					  break;
				  case 206:System.out.println(myBundle.getString("DATABASE_CONN_FAILED"));
					  break;
				  case 204:System.out.println(myBundle.getString("ERR_CORBA"));
					  break;
				  case 2813:System.out.println(myBundle.getString("ERR_SERVER"));
					  break;
				  case 2783:System.out.println(myBundle.getString("COMPONENT_ACTIVE"));
				  		break;
				  case 2784: break;	
				  case 2785: break;	
				  case 2786: break;	
				  default:;
			  }
	  }
	  System.out.println(ex.getLocalizedMessage());
		ex.printStackTrace();
    
  }
	/**
	 * Logs an I/O failure; callers rethrow it themselves.
	 */
	private static void processIOException(IOException ioe)
	{
		System.out.println(ioe.getLocalizedMessage());
		ioe.printStackTrace();
	}

	/**
	 * Rebuilds imported objects from an exported jar in entry order. Definition entries create new
	 * objects, while Java and text entries attach to an object created earlier and are skipped
	 * when none matches. So a definition must come before its Java and text entries in the jar.
	 * Format problems and all other errors are logged and rethrown as CWCoreException.
	 */
	public static List populateObjectsFromJarStream(JarInputStream jarStream)
		throws CWCoreException
	{
		ZipEntry entry = null;
		int iInit = 4096;
		ByteArrayInputStream byteArrayInputStream = null;
		List objList = new ArrayList();
		try
		{
			while ((entry = jarStream.getNextEntry ()) != null)
			{
				String strName = entry.getName();
				if(strName.equalsIgnoreCase("META-INF/ReposDependency.xml") || 
					strName.equalsIgnoreCase("ObjectProperties.xml"))
					continue;
            
				CWImportedObject iObj = null;
				// Entries without a type folder are the root-level schedule and system
				// relationship default written by createDeploymentJarStream.
				int nPos = strName.indexOf('/');
				String strName1 = "_en_US";
				String strType = "";
				if(nPos == -1)
				{
					iObj = null;
					// A root schedule becomes an object named "JobSchedule", whatever the entry is
					// named.
					if(strName.equalsIgnoreCase("schedule.xml"))
						iObj = new CWImportedObject(CWICSServerProject.convertStringTypeToInt("Schedule"),"JobSchedule");
					if(strName.equalsIgnoreCase("SystemRelationshipDefault.xml"))
						iObj = new CWImportedObject(CWConstants.GLOBALRELATIONSHIP_TYPE,"SystemRelationshipDefault");
					// The object is added even when neither root name matched, in which case null
					// is added to the list.
					objList.add(iObj);
				} 
				else
				{
					// The folder gives the type, and the text between '/' and the first '.' gives
					// the name; for "NativeMap/M1.java", the type is "NativeMap", the name is "M1"
					// and the extension is "java".
					strType = strName.substring(0,nPos);
					int nPosForExtension = strName.indexOf('.');
					String strExtension = strName.substring(nPosForExtension+1);
					strName1 = strName.substring(nPos+1,nPosForExtension);
				
					if(strExtension.equalsIgnoreCase("txt"))
					{
              			String lastWord = null;

						// text entries carry a six character locale suffix after the object name
						String strObjName = strName1.substring(0,strName1.length() - 6);
						lastWord = strName1.substring(strName1.length() - 6);
						// For "Order_en_US", length 11 minus 6 gives the owner name "Order", which
						// is looked up under the entry's type.
						iObj = getCWImportedObject(objList,strObjName,strType);
						iInit = 4096;
						if(iObj == null)
						{
							continue;
						}
					}
					else
					if(strExtension.equalsIgnoreCase("java"))
					{
						// Java entries attach only to templates and maps; for any other type, iObj
						// stays null and the entry is skipped.
						if((strType.equalsIgnoreCase("CollaborationTemplate")) || 
						   (strType.equalsIgnoreCase("NativeMap"))) 
						{
							iObj = getCWImportedObject(objList,strName1,strType);
						}
						iInit = 4096;
						if(iObj == null)
						{
							continue;
						}
					} else
					{
						// Any other extension is an object definition: a new object is created,
						// and its read buffer is sized by type.
						iObj = new CWImportedObject(CWICSServerProject.convertStringTypeToInt(strType),strName1 );
						objList.add(iObj);
						iInit = getInitialBufferSize(strType);
					}
				}

				// Recomputed here because the root-level branch never set an extension; for
				// "schedule.xml" it gives "xml".
				String strExtension = strName.substring(strName.indexOf('.')+1);
				
				byte[] bArr;

				long nInitial = 0;
				int nStart = 0;
				long nRead = 0;
				// The buffer starts at the type-based size and doubles when full, so a small
				// starting size only costs extra copies; a 4096-byte buffer holding 5000 bytes
				// grows once, to 8192.
				bArr = new byte [iInit];

				while ((nRead = jarStream.read (bArr, (int)nInitial, (int)(bArr.length - nInitial))) > 0)
				{
					nInitial += nRead; // number of bytes read thus far
					int nLen = bArr.length;
					if (nInitial==nLen)
					{                      
						byte [] newArr = new byte [2 * nLen];
						System.arraycopy (bArr, 0, newArr, 0, nLen);
						bArr = newArr;
					}
				}
				System.out.println("Extracted Entry is-"+strName);
				jarStream.closeEntry();
				byteArrayInputStream = new ByteArrayInputStream(bArr,0,(int)nInitial);

				System.out.flush();
				// The extension decides the slot: Java source, a text stream keyed by the full
				// suffixed name, or otherwise the XML definition.
				if(strExtension.equalsIgnoreCase("java"))
				{
					iObj.setJavaInputStream(byteArrayInputStream);
				} else
				if(strExtension.equalsIgnoreCase("txt"))
				{
					iObj.addTextInputStream(strName1, byteArrayInputStream);
				}
				else
				{
					iObj.setXMLInputStream(byteArrayInputStream);
				}
			}

			return objList;
		}
		catch(java.util.zip.ZipException e)
		{
			System.out.println(e.getMessage());
			System.out.println("Please check the contents of the file.It has to " +
				"be a jar file");
			throw new CWCoreException (e);
		}
		catch (java.io.IOException e)
		{
			System.out.println(e.getMessage());
			throw new CWCoreException (e);
		}
		catch(Exception e1)
		{
			System.out.println(e1.getMessage());
			throw new CWCoreException (e1);
		}
	}
  
  /**
   * Returns the first object whose name matches ignoring case and whose type number equals the
   * converted type string, or null when none matches.
   */
  private static CWImportedObject getCWImportedObject(List l,String strName,String strType)
  {
	CWImportedObject obj1;
  	for(Iterator iter = l.iterator();iter.hasNext();)
	{
		obj1 = (CWImportedObject)iter.next();
		if(obj1.getName().equalsIgnoreCase(strName) &&
		   obj1.getType() == CWICSServerProject.convertStringTypeToInt(strType))
		   	return obj1;
	}
	return null;
  }
/**
 * Starting read-buffer sizes per type name. They only set the initial capacity, since readers
 * double the buffer as needed; unknown types get 4096.
 */
private static int getInitialBufferSize(String strType)
{
		if(strType.equalsIgnoreCase("BusinessObject"))
			return 4096;
		else if(strType.equalsIgnoreCase("CollaborationTemplate"))
			return 131072;
		else if(strType.equalsIgnoreCase("Collaboration"))
			return 4096;
		else if(strType.equalsIgnoreCase("Connector"))
			return 16*1024;
		else if(strType.equalsIgnoreCase("NativeMap"))
			return 16*1024;
		else if(strType.equalsIgnoreCase("Relationship"))
			return 4096;
		else if(strType.equalsIgnoreCase("Benchmark"))
            return 16*1024;
		else if(strType.equalsIgnoreCase("DBConnection"))
			return 4096;
		else if(strType.equalsIgnoreCase("Schedule"))
			return 4096;
		else if(strType.equalsIgnoreCase("SystemRelationshipDefault"))
			return 2048;
		else
			return 4096;
}
	/**
	 * Reads ObjectProperties.xml from a jar file into an ObjectProperties object, returning null
	 * when the jar has no such entry.
	 */
	public static ObjectProperties getObjectPropertiesObj(JarFile thisJarFile)
		throws CWCoreException
	{
		ObjectProperties op = null;
		ZipEntry entry = null;
		try
		{
			if((entry = thisJarFile.getEntry("ObjectProperties.xml")) != null)
			{
				InputStream is = thisJarFile.getInputStream(entry);
				XmlSerializer serializer = new XmlSerializer();
				op = new ObjectProperties();
				serializer.deserialize(is,op);
			}
			return op;
		}
		catch(java.io.IOException e)
		{
			System.out.println(e.getMessage());
			throw new CWCoreException (e);
		}
		catch(Exception e1)
		{
			System.out.println(e1.getMessage());
			throw new CWCoreException (e1);
		}
	}
/**
 * Copies every entry's bytes to standard output and prints each entry's name and total size;
 * format and read errors are rethrown as CWCoreException.
 */
private void extractFromJar(JarInputStream jarStream)
	throws CWCoreException
{
	ZipEntry entry = null;
	long nRead = 0;
	long nTotal = 0;
	byte[] buffer = new byte [1024 * 4];

	try
	{
		while ( (entry = jarStream.getNextEntry ()) != null)
		{
			nTotal = 0;

			while ((nRead = jarStream.read (buffer, 0, 1024 * 4)) != -1)
			{
				nTotal += nRead;

				System.out.write(buffer,0,(int)nRead);
				System.out.flush();
			}
			System.out.println("Debug Msg:Extracted entry is "+entry.getName());
			System.out.println("Debug - Size is "+nTotal);

			jarStream.closeEntry();
			}
		}
		catch(java.util.zip.ZipException e)
		{
			System.out.println(e.getMessage());
			System.out.println("Please check the contents of the file .It has to " +
				" be a Jar File");
			e.printStackTrace();
			throw new CWCoreException (e);
		}
		catch (java.io.IOException e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
			throw new CWCoreException (e);
			
		}
  }
/**
 * Forces garbage collection, then prints the heap in use, in kilobytes.
 */
private void memoryTrace()
{
	long nBefore = 0;
	Runtime r = Runtime.getRuntime();
	System.gc();
	long nAfter = (r.totalMemory() - r.freeMemory());

	System.out.println((nAfter/1024));
}
}
