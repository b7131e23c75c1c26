/*
 * Serves a proxy that asks to build or describe integration components inside a project.
 * saveCreateComponents parses an XML request and, for each named component, translates a source
 * file into a business object schema, copies a business model directory, starts an external
 * designer, or writes collaboration templates, collaborations and connectors and binds their
 * ports, reporting one Result per component. getCollaborationsInfo goes the other way and lists
 * the project's models, collaborations and templates as a Components document. The folder path
 * fields and m_wrapBO are set by saveCreateComponents and createTemplate and then read by
 * createTemplate and bindCollab, so those helpers work only inside a saveCreateComponents call.
 * New files are made by copying template files from getDataHome and replacing placeholder text
 * with replace, then registering them through the proxy.
 */
package com.ibm.btools.itools.datamanager;

import com.ibm.btools.internal.comm.CSMJProxy;
import com.ibm.btools.itools.datamanager.objects.CWBODefVerb;
import com.ibm.btools.itools.datamanager.objects.CWBaseObject;
import com.ibm.btools.itools.datamanager.objects.CWBusObjRef;
import com.ibm.btools.itools.datamanager.objects.CWCollabObj;
import com.ibm.btools.itools.datamanager.objects.CWCollabTemplate;
import com.ibm.btools.itools.datamanager.objects.CWConnector;
import com.ibm.btools.itools.datamanager.objects.legacy.Translators.Hfx2Cw;
import com.ibm.btools.itools.eclipsedatamanager.CWEclipseProject;
import com.ibm.btools.itools.utils.CWToolsEnv;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Hashtable;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.FileLocator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 
 * HFX communication class.
 * 
 * 
 */
public class HFXComm {
	   private static final String copyright  = "\n\nLicensed Materials - Property of IBM\n" +
	   "5724-C11, 5724-C13, 5724-D17\n" +
	   "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" +
	   "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	   	
	/**
	 * Used to look up and check projects and to register each newly written object file with
	 * objectNew.
	 */
	private CSMJProxy m_proxy = null;

	/**
	 * Resolved from the project's folders at the start of each saveCreateComponents call;
	 * createTemplate and bindCollab write their files under these paths, so they hold no useful
	 * value before that call.
	 */
	String m_bofPath;
	String m_ctPath;
	String m_colPath;
	/**
	 * Name of the wrapper business object that createTemplate made for a connector-bound port, or
	 * null. It is reset per request and per non-connector port. bindCollab reads it to fill the
	 * connector file and its supported list.
	 */
	String m_wrapBO;
	String m_conPath;

	public HFXComm(CSMJProxy proxy) {
		this.m_proxy = proxy;
	}

	/*
	 * parameters
	 *     The last parameter works like that :
	 *     0x01 - Create missing collaboration templates
	 *            and collaborations
	 *     0x02 - Force save - create business object
	 *             even if it exists
	 *     0X04 - Run designer to design COllab
	 */

	public String saveCreateComponents(String strSource, int nQualifier)
			throws RemoteException {
		// Decode the bit flags documented above; e.g. nQualifier 5 (0x1 | 0x4) gives createMissing
		// and invokeDesigner true and forceSave false.
		boolean forceSave = (nQualifier & 0x2) == 0x2;
		boolean invokeDesigner = (nQualifier & 0x4) == 0x4;
		boolean createMissing = (nQualifier & 0x1) == 0x1;
		// Collects one Result element per handled component; addError builds each one, with code 0
		// meaning success.
		StringBuffer strXML = new StringBuffer();

		strXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		strXML.append("<Results>");

		// Parse source XML
		
		InputSource cSource;
		DOMParser cParser;
		Document doc;

		try {
			cParser = new DOMParser();
			// external entities resolve to nothing
			cParser.setEntityResolver(new EntityResolver() {
				// Any external entity or DTD reference is read as empty text, so parsing never
				// fetches outside content.
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			StringReader cStringIn = new StringReader(strSource);

			cSource = new InputSource(cStringIn);

			try {
				// A request that does not parse yields a Results document holding only error 111,
				// and no component is handled.
				cParser.parse(cSource);
				doc = cParser.getDocument();
			} catch (Throwable t) {
				strXML.append(addError(111, "NoName", t.toString(), t
						.getMessage()));
				strXML.append("</Results>");
				return (strXML.toString());
			}

			// Only the first Project element is used. If there is none, projNode is null, and the
			// resulting exception reaches the outer catch, which answers with onError.
			Element elementRoot = doc.getDocumentElement();
			NodeList cProjNodes = elementRoot.getElementsByTagName("Project");
			Element projNode = (Element) cProjNodes.item(0);
			String strProject = projNode.getAttribute("Name");

			CWProject cProject = null;
			// The lookup result must be a CWEclipseProject; a failed lookup or cast is reported as
			// error 112 and ends the request.
			try {
				cProject = (CWEclipseProject) m_proxy
						.getAndCheckProject(strProject);
			} catch (Throwable t) {
				strXML.append(addError(112, strProject, "Project", t
						.getMessage()));
				strXML.append("</Results>");
				return (strXML.toString());
			}

			CWFolder cDataFolder;

			// Turn each object type's project folder into a file system path; the files written
			// later go straight into these folders.
			cDataFolder = ((CWEclipseProject) cProject)
					.getFolder(CWConstants.BUSOBJ_TYPE, false);
			m_bofPath = ((CWEclipseProject) cProject).getIResource(
					cDataFolder).getLocation().toOSString();
			cDataFolder = ((CWEclipseProject) cProject)
					.getFolder(CWConstants.TEMPLATE_TYPE, false);
			m_ctPath = ((CWEclipseProject) cProject).getIResource(
					cDataFolder).getLocation().toOSString();
			cDataFolder = ((CWEclipseProject) cProject)
					.getFolder(CWConstants.COLLABOBJ_TYPE, false);
			m_colPath = ((CWEclipseProject) cProject).getIResource(
					cDataFolder).getLocation().toOSString();
			cDataFolder = ((CWEclipseProject) cProject)
					.getFolder(CWConstants.CONNECTOR_TYPE, false);
			m_conPath = ((CWEclipseProject) cProject).getIResource(
					cDataFolder).getLocation().toOSString();

			cDataFolder = ((CWEclipseProject) cProject)
					.getFolder(CWConstants.HFX_TYPE, false);
			// Only business models use this folder, so it stays local instead of becoming a field.
			String modelPath = ((CWEclipseProject) cProject).getIResource(
					cDataFolder).getLocation().toOSString();

			// getElementsByTagName matches Component elements at any depth below Project, in
			// document order.
			NodeList arrayNodes = projNode.getElementsByTagName("Component");
			Hashtable hashNames = new Hashtable();
			// Clear any wrapper name left over from an earlier request, so bindCollab does not
			// reuse it.
			m_wrapBO = null;

			// Components are walked from last to first, so results appear in reverse order. For a
			// repeated name the last occurrence wins: with A, B, A the third A is handled, then B,
			// and the first A is skipped.
			for (int i = arrayNodes.getLength(); i > 0; i--) {
				Element nodeElement = (Element) arrayNodes.item(i - 1);

				String strType = nodeElement.getAttribute("Type");
				String strName = nodeElement.getAttribute("Name");
				// A missing Type attribute (DOM gives an empty string) is error 103, reported
				// under the name or "NoName".
				if ((strType == null) || (strType.length() == 0)) {
					if ((strName == null) || (strName.length() == 0)) {
						strName = "NoName";
					}
					strXML.append(addError(103, strName, "NoType",
							"Type is not specified"));
					continue;
				}
				// A missing Name attribute is error 108, reported under the name "NoName".
				if ((strName == null) || (strName.length() == 0)) {
					if ((strType == null) || (strType.length() == 0)) {
						strType = "NoName";
					}
					strXML.append(addError(108, "NoName", strType,
							"Type is not specified"));
					continue;
				}
				// Derived name used when a template has to be created or found for the component;
				// e.g. "Order" gives "Ordertemplate".
				String strTemplateName = strName + "template";
				// Hashtable.contains tests values, but each name is stored as both key and value,
				// so this acts as a duplicate-name check.
				if (hashNames.contains(strName)) {	// skip already processed
					continue;
				} else {
					hashNames.put(strName, strName);
				}

				String strValue;
				// Unless forceSave is set, an existing business object of this name is error 101
				// and nothing is written.
				if (strType.equals("BusinessObject")) {
					// watch out for the exist already
					if ( !forceSave && ((CWProject) cProject).getObject(strName, CWConstants.BUSOBJ_TYPE, false) != null) {
						strXML.append(addError(101, strName, strType, "Object already exists"));
						continue;
					}
					try {
						strValue = null;
						NodeList cNodeList = nodeElement
								.getElementsByTagName("Path");
						// A missing Path element or text node throws a NullPointerException here.
						// That exception, a null value or an unreadable file all land in the catch
						// below as error 100.
						strValue = cNodeList.item(0).getFirstChild().getNodeValue();
						if (strValue == null) {
							throw new Exception();
						}
						File f = new File(strValue);
						if (!f.canRead()) {
							throw new Exception();
						}
					} catch (Throwable t) {
						strXML.append(addError(100, strName, strType, t
								.getMessage()));
						continue;
					}

					//translate using method in Hfx2Cw class
					Hfx2Cw.translate(strValue,m_bofPath + "/" + strName + ".xsd");
					// update result
					strXML.append(addError(0, strName, strType, "Success"));
					// The translated schema is registered with the proxy, then the project is
					// refreshed from disk. An exception from either call skips the local catches
					// and reaches the outer catch, which replaces the whole response.
					m_proxy.objectNew(strName, "HFX", strProject, CWConstants.BUSOBJ_TYPE);
					((CWEclipseProject) cProject).refresh(true);
				} else if (strType.equals("Collaboration")) {
					// The template is looked up by the component name, then by the derived
					// "...template" name, then through an existing collaboration of that name.
					// E.g. for "Order" with collaboration Order built on template T, the designer
					// is opened on T.
					if (invokeDesigner) {
						// check if template  thus collab can be used
						CWCollabTemplate cCT = (CWCollabTemplate) ((CWProject) cProject).
								getObject(strName, CWConstants.TEMPLATE_TYPE,false);
						if (cCT == null) {
							cCT = (CWCollabTemplate) ((CWProject) cProject).
								getObject(strTemplateName, CWConstants.TEMPLATE_TYPE,false);
							if (cCT == null) {
								// check if collaboration exists
								CWCollabObj cCollab = (CWCollabObj) (((CWProject) cProject).
									getObject(strName, CWConstants.COLLABOBJ_TYPE, false));
								// A collaboration whose parent template cannot be found is error
								// 109.
								if (cCollab != null) {
									cCT = (CWCollabTemplate) (((CWProject) cProject).
											getCollabTemplate(cCollab.getTemplate(),false));
									if (cCT == null) {
										strXML.append(addError(109, strName, strType, "Parent template doesn't exist"));
										continue;
									}
									strName = cCT.getName();
								}
							}
						}

						String strCommand;
						if (cCT == null) {
							// With no template found, createMissing builds "<name>template" from
							// the component's ports; without it the component is error 100.
							if (createMissing) {
								createTemplate(strTemplateName, nodeElement, (CWProject) cProject);
								strName = strTemplateName;
							} else {
								strXML.append(addError(100, strName, strType, "No such template"));
								continue;
							}
						} else {
							strName = cCT.getName();
						}

						// The designer command comes from the tools environment, "cmd.exe" by
						// default. Template and project names are appended, e.g. "cmd.exe
						// -oOrdertemplate -jProj".
						strCommand = CWToolsEnv.getInstance().getProperty("Designers","ProcessDesigner", "cmd.exe");

						strCommand = strCommand + " -o" + strName + " -j"
								+ ((CWProject) cProject).getName();

						// just call designer
						Runtime rt = Runtime.getRuntime();
						try {
							// Runtime.exec only starts the process and does not wait, so success
							// here means the launch worked, not the design.
							rt.exec(strCommand.trim());
							strXML.append(addError(0, strName, strType,
									"Success"));
						} catch (Throwable t) {
							strXML.append(addError(104, strName, strType, t
									.toString()
									+ t.getMessage()));
						}
					} else { // create or replace collaboration and bind ports
						// Without the designer flag, collaborations are handled only when
						// createMissing is set; otherwise the result is error 105.
						if ( !createMissing ) {	// does not support command for Collab
							strXML.append(addError(105, strName, strType, "Unknown Command."));
							continue;
						}
						try {
							/* create template and/or collaboration and bind ports
							 *     1. Get template from collaboration 
							 *     2. if no template create it
							 *     3. if no Collab - create - bind it to template
							 *     4. if collab - bind it to template
							 */
							CWCollabTemplate cCT = (CWCollabTemplate) ((CWProject) cProject).getObject(strName, CWConstants.TEMPLATE_TYPE, false);
							// Both the plain and the "...template" names are looked up, because
							// either may already exist.
							CWCollabTemplate cCTTemplate = (CWCollabTemplate) ((CWProject) cProject).getObject(strTemplateName, CWConstants.TEMPLATE_TYPE, false);
							// With no template, an existing collaboration is rebound to its ports.
							// Otherwise the template is created first, then the collaboration on
							// it, then the ports are bound. This order is needed: bindCollab
							// fetches the collaboration by name and relies on m_wrapBO set by
							// createTemplate.
							if (cCT == null && cCTTemplate == null) {
								// check if collaboration exists
								CWCollabObj cCollab = (CWCollabObj) (((CWProject) cProject).getObject(strName, CWConstants.COLLABOBJ_TYPE, false));
								if (cCollab != null) { // Collab exists
									// check for parent template exists
									cCT = (CWCollabTemplate) (((CWProject) cProject).getCollabTemplate(cCollab.getTemplate(),true));
									if (cCT == null) {
										strXML.append(addError(109, strName, strType, "Parent template doesn't exist"));
										continue;
									}
									bindCollab(nodeElement, cCollab, (CWProject) cProject);
								} else { // no Collab, no template, create it
									createTemplate(strTemplateName, nodeElement, (CWProject) cProject);
									createCollab(strName, strTemplateName, (CWProject) cProject);
									bindCollab(nodeElement, (CWCollabObj) (((CWProject) cProject).getObject(strName, CWConstants.COLLABOBJ_TYPE, false)), (CWProject) cProject);
								}
							} else { // template exists
								String strTempName ;
								// A template named exactly like the component is preferred over
								// the "...template" one.
								if (cCT != null) {
									strTempName = cCT.getName();
								} else {
									strTempName = cCTTemplate.getName();
								}
								// check if collaboration exists
								CWCollabObj cCollab = (CWCollabObj) (((CWProject) cProject).getObject(strName, CWConstants.COLLABOBJ_TYPE, false));
								if (cCollab != null) {
									bindCollab(nodeElement, cCollab, (CWProject) cProject);
								} else { // no Collab, but template, create it
									// createTemplate does not run on this path, so m_wrapBO may
									// still be null; bindCollab then takes the wrapper name from
									// the collaboration's port.
									createCollab(strName, strTempName, (CWProject) cProject);
									bindCollab(nodeElement, (CWCollabObj) (((CWProject) cProject).getObject(strName, CWConstants.COLLABOBJ_TYPE, false)), (CWProject) cProject);
								}
								
							}
						} catch (Exception e) {
							// Failures from creating or binding, including hfxException codes 106
							// and 107, are reported here as error 110 with the exception text.
							// Files already written stay in place.
							strXML.append(addError(110, strName, strType, e.toString()	+ e.getMessage()));			
						}
					}
				}
				else if (strType.equals("Connector")) {
					// connectors are not created from this request
				}
				else if( strType.equals("BusinessModel")) {
					// A business model's Path must name a directory. Its top-level entries are
					// copied into modelPath/<name>/ and the model is registered as an HFX object.
					try {
						strValue = null;
						NodeList cNodeList = nodeElement
								.getElementsByTagName("Path");
						strValue = cNodeList.item(0).getFirstChild().getNodeValue();
						if (strValue == null) {
							throw new Exception();
						}
						File f = new File(strValue);
						if (!f.isDirectory()) {
							throw new Exception("Has to be a directory name");
						}

						//copying directory
						String strDir = strValue;
						File fileDir = new File(strDir);
						File [] fileFrom = fileDir.listFiles(); 
						File fileNew = new File(modelPath + "/" + strName);
						// mkdir returns false if the directory already exists; the copy still goes
						// ahead and overwrites files of the same name.
						fileNew.mkdir();
						for(int j = 0; j < fileFrom.length; j++) {
							String strDest = modelPath + "/" + strName + "/" + fileFrom[j].getName();
							copyFile(fileFrom[j].getAbsolutePath(), strDest);
						}
						
						m_proxy.objectNew(strName, "HFX", strProject, CWConstants.HFX_TYPE);
						// update result
						strXML.append(addError(0, strName, strType, "Success"));
						
					} catch (Throwable t) {
						// A missing path, a path that is not a directory, or a failed registration
						// is reported as error 100.
						strXML.append(addError(100, strName, strType, t.getMessage()));
						continue;
					}
				} 
				else
					strXML.append(addError(103, strName, strType,
							"This Component Type is not supported"));
			}

		} catch (Throwable t) {
			// Any exception not caught above throws away the results collected so far and answers
			// with a single onError message. toString stands in when the message is empty.
			String strError = t.getMessage();

			if ((strError == null) || (strError.length() == 0))
				strError = t.toString();
			System.out
					.println("[HFXComm.saveCreateComponents()] Exception occurred: "
							+ strError);

			t.printStackTrace();

			return (onError(true, strError));
		}

		strXML.append("</Results>");
		return (strXML.toString());
	}

	/*
	 * Just my own exception
	 */

	private static class hfxException extends Exception {
		/**
		 * Carries the numeric code (106 or 107) with the message. In this document it is caught
		 * only as a plain Exception, so just its text reaches the result.
		 */
		public int ID;
        private final HFXComm hfxComm;

		hfxException(HFXComm hfxComm2, int nID, String msg) {
            super (msg);
            hfxComm=hfxComm2;
			ID = nID;
		}
	}

	/*
	 * Generate the BusObj variable declaration for a port
	 */
	private String getGeneratedVars(String strName, String strBO) {
		// Builds one variable declaration for a template's GeneratedVars; e.g. "In" and "OrderBO"
		// give: BusObj  InBusObj = new BusObj("OrderBO"); A null argument gives an empty string.
		String returnString = "";

		if ((strName == null) || (strBO == null))
			return (returnString);
		returnString += "BusObj  ";
		returnString += strName;
		returnString += "BusObj = new BusObj(\"";
		returnString += strBO;
		returnString += "\");";
		return (returnString);
	}

	/*
	 * Generate the BusObjRef element for a port
	 */

	private String getBusObjRef(String strName, String strBO, String strType,
			String strVerb) {
		// Every reference lists all four verbs, which start out not subscribed with an empty
		// scenario.
		String strCreate = "<Verb Name=\"Create\" IsSubscribeEvent=\"No\"><ScenarioName/></Verb>";
		String strRetrieve = "<Verb Name=\"Retrieve\" IsSubscribeEvent=\"No\"><ScenarioName/></Verb>";
		String strUpdate = "<Verb Name=\"Update\" IsSubscribeEvent=\"No\"><ScenarioName/></Verb>";
		String strDelete = "<Verb Name=\"Delete\" IsSubscribeEvent=\"No\"><ScenarioName/></Verb>";

		if ((strName == null) || (strBO == null))
			return ("");
		// The name and business object type are inserted as given, without escaping.
		String returnString = "<BusObjRef Name=\"" + strName
				+ "\" BusObjType=\"" + strBO
				+ "\" IsRequired=\"Yes\" IsConfigured=\"No\"><ConnectorName/><Verbs>";

		// An "out" direction or a missing direction or verb leaves all four verbs unsubscribed.
		if ((strType == null) || (strVerb == null)
				|| (strType.equalsIgnoreCase("out")))
			strVerb = "";

		// At most one verb is switched to subscribed with scenario Main, matched without regard to
		// case; e.g. direction "in" with verb "update" marks only Update.
		if (strVerb.equalsIgnoreCase("Create"))
			strCreate = "<Verb Name=\"Create\" IsSubscribeEvent=\"Yes\"><ScenarioName>Main</ScenarioName></Verb>";
		else if (strVerb.equalsIgnoreCase("Delete"))
			strDelete = "<Verb Name=\"Delete\" IsSubscribeEvent=\"Yes\"><ScenarioName>Main</ScenarioName></Verb>";
		else if (strVerb.equalsIgnoreCase("Retrieve"))
			strRetrieve = "<Verb Name=\"Retrieve\" IsSubscribeEvent=\"Yes\"><ScenarioName>Main</ScenarioName></Verb>";
		else if (strVerb.equalsIgnoreCase("Update"))
			strUpdate = "<Verb Name=\"Update\" IsSubscribeEvent=\"Yes\"><ScenarioName>Main</ScenarioName></Verb>";

		returnString += strCreate;
		returnString += strRetrieve;
		returnString += strUpdate;
		returnString += strDelete;
		returnString += "</Verbs></BusObjRef>";

		return (returnString);
	}

	/*
	 * create template
	 * 
	 */

	private Element[] createTemplate(String strName, Element PortNode,
			CWProject cProject) throws Exception {
		// These values carry over from one port to the next. An out port handled after an in port
		// is therefore checked against the earlier in port's binding.
		String strBO_in = null;
		String strBO_out = null;
		String strTYPE_in = null;
		String strGeneratedVars = "<GeneratedVars>";
		String strBusObjRefs = "<BusObjRefs>";
		boolean bConnector;
		// The data folder is resolved first, so a failure here throws before any file is written.
		String strHome = getDataHome();

		Element elementBOOK_in = null;
		Element elementBOOK_out = null;

		NodeList cNodeList;

		// create template file
		// find all Bus Objects
		// find pointers to ports

		boolean bDone = false;

		Element elementRequires = null;
		Element elementImplements = null;

		// The loop runs at most twice: first over the first Implements element, then over the
		// first Requires element, with bDone ending it after the second pass.
		elementImplements = getFirstChild(PortNode, "Implements");
		// Port names already emitted; a name repeated in either section adds its variable and
		// BusObjRef only once.
		HashSet	processed = new HashSet();

		while (elementImplements != null) { // Implements first, then Requires

			cNodeList = elementImplements.getElementsByTagName("Port");
			if (cNodeList != null) {
				for (int i = 0; i < cNodeList.getLength(); i++) {
					Element nodeElement = (Element) cNodeList.item(i);
					String strDir = nodeElement.getAttribute("Direction");
					String strPortName;
					String strValue = null;

					// "in" records the input business object, its operation and its binding, and
					// "out" the output ones. Any other direction is treated as input with no
					// binding, so it can never be connector-bound.
					if (strDir.equals("in")) {
						strBO_in = nodeElement.getAttribute("portType");
						strValue = strBO_in;					
						strTYPE_in = nodeElement.getAttribute("Operation");
						elementBOOK_in = getFirstChild(nodeElement,
								"Binding");
						strPortName = nodeElement.getAttribute("Name");
					} else if (strDir.equals("out")) {
						strBO_out = nodeElement.getAttribute("portType");
						strValue = strBO_out;					
						elementBOOK_out = getFirstChild(nodeElement,
								"Binding");
						strPortName = nodeElement.getAttribute("Name");
					} else {
						strBO_in = nodeElement.getAttribute("portType");
						strValue = strBO_in;					
						strTYPE_in = nodeElement.getAttribute("Operation");
						strPortName = nodeElement.getAttribute("Name");
						elementBOOK_in = null;
					}

					String strType = null;

					// If both an in and an out binding are known and their ComponentType values
					// differ, the template cannot be built; e.g. Connector in and Collaboration
					// out throws 107. An absent attribute is an empty string and counts as
					// different.
					if (elementBOOK_in != null) {
						strType = elementBOOK_in
								.getAttribute("ComponentType");
						if (elementBOOK_out != null) {
							String strType2 = elementBOOK_out
									.getAttribute("ComponentType");
							if ((strType2 != null)
									&& !strType2.equals(strType)) {
								throw new hfxException(this, 107,
										"Can't bind to multiple types");
							}
						}
					}

					bConnector = false;
					if ((strType != null)
							&& strType.equalsIgnoreCase("Connector")) {
						bConnector = true;
					}

					// A connector-bound port gets a wrapper business object built from
					// HFX_Wrapper_Template.xsd, with its name and input and output type
					// placeholders replaced.
					if (bConnector) {
						m_wrapBO = "HFX_Wrapper";

						// copy Template file
						File tlFile = new File(strHome
								+ "HFX_Wrapper_Template.xsd");
						FileInputStream fin = new FileInputStream(tlFile);
						// The whole file is read with one read into a buffer of the file's length
						// and decoded with the platform's default charset.
						byte[] strBuf = new byte[(int) tlFile.length()];
						fin.read(strBuf);
						String strTemplate = new String(strBuf);
						int i3 = 0;
						// The wrapper name is chosen so it does not clash with an existing
						// business object: HFX_Wrapper, then HFX_Wrapper_0, HFX_Wrapper_1 and so
						// on. If the first two exist, HFX_Wrapper_1 is used.
						while (((CWProject) cProject).getObject(m_wrapBO, CWConstants.BUSOBJ_TYPE, false) != null) {
							// we don't want wrapper interface to clash with
							// existing one
							m_wrapBO = "HFX_Wrapper_" + i3;
							i3++;
						}
						strTemplate = replace(strTemplate, "HFX_Wrapper",
								m_wrapBO);
						if (strBO_in != null)
							strTemplate = replace(strTemplate,
									"HFX_InputBO", strBO_in);
						if (strBO_out != null)
							strTemplate = replace(strTemplate,
									"HFX_OutputBO", strBO_out);
						// The wrapper schema goes into the business object folder as <wrapper>.xsd
						// before it is validated.
						File flTemplate = new File(m_bofPath + "/"
								+ m_wrapBO + ".xsd");
						FileOutputStream fOut = new FileOutputStream(
								flTemplate);
						fOut.write(strTemplate.getBytes());
						fOut.close();
						// verify if the specified BO are ready
						try {
							// If validation or registration fails, error 106 is thrown; the
							// written wrapper file is not removed.
							Hfx2Cw.validate(flTemplate.getAbsolutePath());
							m_proxy.objectNew(m_wrapBO, "HFX", (cProject).getName(), CWConstants.BUSOBJ_TYPE);
						} catch (Throwable t1) {
							throw new hfxException(
									this,
									106,
									"Specified Business Objects are not in available");
						}

					} else {
						// A port without a connector binding clears the wrapper name, so after the
						// loop m_wrapBO reflects only the last port handled.
						m_wrapBO = null;
					}

					// check if variable is not already generated
					if (processed.contains(strPortName)) {
						continue;
					} else {
						processed.add(strPortName);
					}

					// A connector-bound port declares its variable and reference with the wrapper
					// type instead of the port's own portType.
					if (bConnector)
						strGeneratedVars += getGeneratedVars(strPortName,
								m_wrapBO);
					else
						strGeneratedVars += getGeneratedVars(strPortName,
								strValue);

					if (bConnector)
						strBusObjRefs += getBusObjRef(strPortName, m_wrapBO,
								strDir, strTYPE_in);
					else
						strBusObjRefs += getBusObjRef(strPortName, strValue,
								strDir, strTYPE_in);
				}
			}
			if (bDone)
				break;
			// If there is no Requires element, the loop ends after the Implements pass.
			elementRequires = getFirstChild(PortNode, "Requires");
			elementImplements = elementRequires;
			bDone = true;
		}

		strGeneratedVars += "</GeneratedVars>";
		strBusObjRefs += "</BusObjRefs>";

		// copy Template file
		File tlFile = new File(strHome + "HFX_TEMPLATE.cwt");
		FileInputStream fin = new FileInputStream(tlFile);
		byte[] strBuf = new byte[(int) tlFile.length()];
		fin.read(strBuf);
		String strTemplate = new String(strBuf);
		strTemplate = replace(strTemplate, "HFX_TEMPLATE", strName);
		strTemplate = replace(strTemplate, "<BusObjRefs/>", strBusObjRefs);
		strTemplate = replace(strTemplate, "<GeneratedVars/>",
				strGeneratedVars);

		// Written to the template folder as <name>.cwt and then registered with the proxy as a
		// template.
		File flTemplate = new File(m_ctPath + "/" + strName + ".cwt");
		FileOutputStream fOut = new FileOutputStream(flTemplate);

		fOut.write(strTemplate.getBytes());
		fOut.close();
		m_proxy.objectNew(strName, "HFX", cProject.getName(), CWConstants.TEMPLATE_TYPE);

		// Holds the last in and out bindings seen; the callers in this document do not use the
		// returned array.
		Element[] elements = new Element[2];
		elements[0] = elementBOOK_in;
		elements[1] = elementBOOK_out;
		return elements;

	}

	/*
	 * The templates' folder: $CWTools.home/Data/, else the one shipped with the tools' classes
	 */
	private static String getDataHome() throws Exception {
		// A non-empty tools path gives <path>/Data/. Otherwise the folder holding the bundled
		// HFX_TEMPLATE.cwt is found through Eclipse's FileLocator, and the result ends with a
		// slash so file names can be appended.
		String strHome = CWToolsEnv.getToolsPath();
		if (strHome != null && strHome.length() > 0) {
			return strHome + "/Data/";
		}
		URL url = FileLocator.toFileURL(HFXComm.class.getResource("/Data/HFX_TEMPLATE.cwt"));
		return new File(url.getPath()).getParent() + "/";
	}

	/**
	 * Returns the first descendant element with the tag at any depth, in document order, not only
	 * a direct child; it returns null when there is none.
	 */
	private Element getFirstChild(Element Parent, String strKey) {
		Element elementMain = null;
		NodeList cHFXNode = Parent.getElementsByTagName(strKey);

		if (cHFXNode != null) {
			elementMain = (Element) cHFXNode.item(0);
		}
		return (elementMain);
	}

	/*
	 * create collaboration
	 */

	private void createCollab(String strName, String strCT, CWProject cProject)
			throws Exception {
		// The collaboration is created on the named template, added to the project and saved. It
		// must exist before bindCollab, which fetches it by name.
		CWCollabObj cCol = (CWCollabObj) (cProject.createObject(strName,
				CWConstants.COLLABOBJ_TYPE));
		cCol.initializeCollab(strCT);
		cProject.addObject(cCol);
		cCol.saveObj();
	}

	/*
	 * bind ports
	 */
	private void bindCollab(Element PortNode, CWCollabObj cCol,
			CWProject cProject) throws Exception {
		// Binds each port that has a Binding, walking each section's ports from last to first.
		// Connector bindings get a connector file or supported-type entry; Collaboration bindings
		// point the port at another collaboration's port.
		String strBO_in = null;
		String strBinding_in;

		Element elementBOOK_in = null;
		Element elementRequires = null;
		Element elementImplements = null;

		NodeList cNodeList;
		boolean bDone = false;

		// bind the ports of Implements and Requires

		elementImplements = getFirstChild(PortNode, "Implements");

		while (elementImplements != null) { // Implements first, then Requires
			cNodeList = elementImplements.getElementsByTagName("Port");

			for (int i = cNodeList.getLength(); i > 0; i--) {
				Element nodeElement = (Element) cNodeList.item(i - 1);
				strBO_in = nodeElement.getAttribute("portType");
				strBinding_in = nodeElement.getAttribute("Name");
				elementBOOK_in = getFirstChild(nodeElement, "Binding"); // Assume 1 Binding per port
				if (elementBOOK_in == null) {
					continue;
				}
				String strName = elementBOOK_in.getAttribute("Name");
				String strType = elementBOOK_in.getAttribute("ComponentType");
				String strAddress = elementBOOK_in.getAttribute("Address");

				if (strType.equals("Connector")) {
					// When createTemplate made no wrapper, the business object type of the
					// collaboration's own port stands in as the wrapper name.
					if (m_wrapBO == null) {
						CWBusObjRef cBOR = (CWBusObjRef) cCol
								.getPort(strBinding_in);
						if (cBOR != null) {
							m_wrapBO = cBOR.getBOType();
						}
					}
					// create connector file - bind to BO
					CWConnector cConn = (CWConnector) (cProject.getObject(
							strName, CWConstants.CONNECTOR_TYPE,false));
					// A missing connector is created from HFX_CONN.con. If m_wrapBO is still null,
					// replace leaves the text unchanged, so the HFX_BO placeholder stays in the
					// file.
					if (cConn == null) {
						String strHome = getDataHome();
						// read connector file
						File ctFile = new File(strHome + "HFX_CONN.con");
						FileInputStream fin = new FileInputStream(ctFile);
						byte[] strBuf = new byte[(int) ctFile.length()];
						fin.read(strBuf);

						String strConn = new String(strBuf);
						strConn = replace(strConn, "HFX_CONN", strName);
						strConn = replace(strConn, "HFX_BO", m_wrapBO);

						File flConnect = new File(m_conPath + "/" + strName
								+ ".con");
						FileOutputStream fOut = new FileOutputStream(flConnect);
						fOut.write(strConn.getBytes());
						fOut.close();
						m_proxy.objectNew(strName, "HFX", cProject.getName(), CWConstants.CONNECTOR_TYPE);
					} else {
						// An existing connector gets the wrapper type added to its supported list
						// only when the type is known and not yet listed.
						if (m_wrapBO != null) {
							String[] strSupportedBO = cConn
									.getSupportedBONames();
							boolean bFound = false;
							for (int is = 0; is < strSupportedBO.length; is++) {
								if (strSupportedBO[is].equals(m_wrapBO)) {
									bFound = true;
									break;
								}
							}
							if (!bFound) {
								// A failure to add or save the supported type is ignored; the port
								// is still bound below.
								try {
									cConn.addSupportedBO(m_wrapBO);
									cConn.saveObj();
								} catch (Exception ee) {
									// nothing
								}
							}
						}
					}
					cCol.bindConnector(strBinding_in, strName);
				} else if (strType.equals("Collaboration")) {
					try {
						// The Address has the form "name:collab"; e.g. "Billing:Main" gives name
						// Billing and collaboration Main. Without a colon, the whole address is
						// the name and the collaboration is empty.
						strName = strAddress;
						String strCollabName = "";
						int i2 = strAddress.indexOf(":");
						if (i2 != -1) {
							strName = strAddress.substring(0, i2);
							strCollabName = strAddress.substring(i2 + 1, strAddress.length());
						}
						cCol.bindCollaboration(strBinding_in, strName, strCollabName);
						// After binding, the target collaboration is saved if it is found in the
						// project. Any failure in this block becomes "Invalid destination
						// address".
						CWCollabObj cColTmp = (CWCollabObj) (cProject.getCollabObj(strName, false));
						if (cColTmp != null)
							cColTmp.saveObj();
					} catch (Throwable t1) {
						throw new Exception("Invalid destination address");
					}
				} else {
					// Only Connector and Collaboration bindings are accepted; any other
					// ComponentType aborts the binding with an exception.
					throw new Exception("Wrong component type for binding");
				}
				// The collaboration is saved after each bound port, so ports bound before a later
				// failure stay saved.
				cCol.saveObj();
			}
			if (bDone)
				break;
			elementRequires = getFirstChild(PortNode, "Requires");
			elementImplements = elementRequires;
			bDone = true;
		}
	}

	// --------------------------------------------------------------

	private String onError(boolean bErrorResponse, String strErrorMessage) {
		// Builds a whole Results document with a single Result holding the message as given,
		// flagged by bErrorResponse.
		StringBuffer strXML = new StringBuffer();

		strXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		strXML.append("<Results>");
		strErrorMessage = "<Message>" + strErrorMessage + "</Message>";
		strXML.append("<Result isError=\"" + ((bErrorResponse) ? "Yes" : "No")
				+ "\">");
		strXML.append(strErrorMessage);
		strXML.append("</Result>");
		strXML.append("</Results>");

		return (strXML.toString());
	}

	private String addError(int aErrorCode, String aComponentName,
			String aComponentType, String aError) {
		if (aError == null)
			aError = "";
		String bError = "No";

		// Codes 100 to 199 are flagged isError="Yes", anything else "No"; e.g. 101 gives Yes and 0
		// (success) gives No. A null error text becomes empty.
		if (aErrorCode > 99 && aErrorCode < 200)
			bError = "Yes";
		return ("<Result isError=\"" + bError
				+ "\"><Error ID=\"" + aErrorCode + "\" ComponentName=\""
				+ escapeXml(aComponentName) + "\" CompnentType=\"" + escapeXml(aComponentType) + "\">"
				+ escapeXml(aError) + "</Error></Result>");
	}

	/**
	 * Escapes the four characters that would break an attribute or text value; a null input is
	 * returned as null.
	 */
	private static String escapeXml(String s) {
		if (s == null)
			return s;
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&')
				b.append("&amp;");
			else if (c == '<')
				b.append("&lt;");
			else if (c == '>')
				b.append("&gt;");
			else if (c == '"')
				b.append("&quot;");
			else
				b.append(c);
		}
		return b.toString();
	}

	public String getCollaborationsInfo(String strProjectName)
			throws RemoteException {
		// Answers with a Components document: business models first, then collaborations with the
		// interface of their template, then templates no collaboration uses. The Port and Binding
		// layout matches what saveCreateComponents reads back.
		StringBuffer strBuffer = new StringBuffer();
		CWProject cProject = null;
		Hashtable hashTemplateNames = new Hashtable();

		strBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		strBuffer.append("<Components>");
		try {

			// try to open project
			cProject = m_proxy.getAndCheckProject(strProjectName);

			// take HFX business models in the project
			CWFolder cFolder = cProject
					.getHFXObjects(true);

			if (cFolder != null) {
				Object[] cF = cFolder.getChildren();

				if (cF != null) {
					for (int i = 0; i < cF.length; i++) {
						String strName = ((CWBaseObject) (cF[i])).getName();
						strBuffer.append(
								"<Component Name=\"" + strName +
						"\" Type=\"BusinessModel\">");
						strBuffer.append("<Path>");
						// Each model's path is <model folder>/<name>/<name>.org, the layout that
						// saveCreateComponents creates when copying a model directory.
						String modelPath = ((CWEclipseProject) cProject).getIResource(
								cFolder).getLocation().toOSString();
			
						strBuffer.append(modelPath + "/" + strName + "/" + strName + ".org");
						strBuffer.append("</Path>");
						strBuffer.append("</Component>");
					}
				}
			}

			// take collaborations
			cFolder = cProject.getCollabObjs(false);

			if (cFolder != null) {
				Object[] cF = cFolder.getChildren();

				if (cF != null) {
					for (int i = 0; i < cF.length; i++) {
						Object cO = cF[i];
						if (cO instanceof CWCollabObj) {
							CWCollabObj cCol = (CWCollabObj) (cF[i]);
							strBuffer	.append("<Component Name=\""
											+ cCol.getName()
											+ "\" Type=\"Collaboration\">");
							strBuffer.append("<Interface>");
						    // Ports whose reference has subscribed verbs go into Implements, one
						    // Port for each verb with a non-empty scenario. All others go into
						    // Requires with Operation "Unknown". Requires is built in cBuf and
						    // appended after Implements closes.
						    CWCollabTemplate cCT = (CWCollabTemplate) (cProject.getCollabTemplate(cCol.getTemplate(),true));
							if (cCT != null) {
								// Remembers templates already described through a collaboration so
								// the template pass below skips them.
								hashTemplateNames.put(cCT.getName(),cCT
										.getName());
								Object[] cBO = cCT
										.getBORefs();
								strBuffer.append("<Implements>");
								StringBuffer cBuf = new StringBuffer();
								cBuf.append("<Requires>");
								for (int i2 = 0; i2 < cBO.length; i2++) {
									CWBusObjRef cRef = (CWBusObjRef) cBO[i2];
									if (cRef.hasSubscribedVerbs()) {								
										CWBODefVerb[] cVerbs = cRef.getVerbs();
										for (int i3 = 0; i3 < cVerbs.length; i3++) {
											if (cVerbs[i3].m_strScenario == null) {
												continue;
											} else if (cVerbs[i3].m_strScenario
													.length() > 0) {
												strBuffer.append("<Port Name=\""
														+ cRef.getName()
														+ "\" portType=\""
														+ cRef.getBOType()
														+ "\" Operation=\""
														+ cVerbs[i3].m_strName
														+ "\">");						
												// A binding is written only for verbs that subscribe
												// to events and for ports the collaboration has
												// configured.
												if (cVerbs[i3].m_bSubscribesEvents) {		
													// The collaboration's own port of the same name
													// supplies the binding details.
													cRef = cCol.getBORef(cRef.getName());
													if (cRef != null && cRef.isConfigured()) {
														String strCollab = cRef.getRemotePortName();
														strBuffer.append("<Binding ");
														// An empty remote port name means a connector
														// binding. Otherwise it is a collaboration binding
														// with Address "connector:remotePort", the form
														// bindCollab splits at the colon.
														if (strCollab == null || strCollab.length() == 0) {
															strBuffer.append("Name = \"" 
																	+ cRef.getName()
																	+ "\" Address=\"" 
																	+ cRef.getConnectorName()
																	+ "\" ComponentType=\"Connector\" />");
														} else {
															strBuffer.append("Name = \"" 
																	+ cRef.getName()
																	+ "\" Address=\"" 
																	+ cRef.getConnectorName()
																	+ ":" + strCollab
																	+ "\" ComponentType=\"Collaboration\" />");
														}
													}
												}
												strBuffer.append("</Port>");
											}
										}
									} else {
										cBuf.append("<Port Name=\""
												+ cRef.getName()
												+ "\" portType=\""
												+ cRef.getBOType()
												+ "\" Operation=\""
												+ "Unknown"
												+ "\">");
										CWBusObjRef qRef = cCol.getBORef(cRef.getName());
										if (qRef != null && qRef.isConfigured()) {
											String strCollab = qRef.getRemotePortName();
											cBuf.append("<Binding ");
											if (strCollab == null || strCollab.length() == 0) {
												cBuf.append("Name = \"" 
														+ qRef.getName()
														+ "\" Address=\"" 
														+ qRef.getConnectorName()
														+ "\" ComponentType=\"Connector\" />");
											} else {
												cBuf.append("Name = \"" 
														+ qRef.getName()
														+ "\" Address=\"" 
														+ qRef.getConnectorName()
														+ ":" + strCollab
														+ "\" ComponentType=\"Collaboration\" />");
											}													
										}
										cBuf.append("</Port>");												
									}
								}
								cBuf.append("</Requires>");
								strBuffer.append("</Implements>");
								strBuffer.append(cBuf
										.toString());
							}
							strBuffer.append("</Interface>");
							strBuffer.append("</Component>");
						}
					}
				}
			}

			// take collaboration templates
			cFolder = cProject.getCollabTemplates(false);

			if (cFolder != null) {
				Object[] cF = cFolder.getChildren();

				if (cF != null) {
					for (int i = 0; i < cF.length; i++) {
						Object cO = cF[i];
						if (cO instanceof CWCollabTemplate) {
							CWCollabTemplate cT = (CWCollabTemplate) (cF[i]);
							if ((hashTemplateNames.contains(cT
									.getName())))
								continue;
							strBuffer
									.append("<Component Name=\""
											+ cT.getName()
											+ "\" Type=\"Collaboration\">");
							// Templates without a collaboration get the same Implements/Requires
							// split, but with no bindings and with self-closed Port elements.
							Object[] cBO = cT
									.getBORefs();
							strBuffer.append("<Interface>");
							strBuffer.append("<Implements>");
							StringBuffer cBuf = new StringBuffer();
							cBuf.append("<Requires>");
							for (int i2 = 0; i2 < cBO.length; i2++) {
								CWBusObjRef cRef = (CWBusObjRef) cBO[i2];
								if (cRef.hasSubscribedVerbs()) {
									CWBODefVerb[] cVerbs = cRef.getVerbs();
									for (int i3 = 0; i3 < cVerbs.length; i3++) {
										if (cVerbs[i3].m_strScenario == null) {
											continue;
										} else if (cVerbs[i3].m_strScenario.length() > 0) {
											strBuffer
													.append("<Port Name=\""
															+ cRef.getName()
															+ "\" portType=\""
															+ cRef.getBOType()
															+ "\" Operation=\""
															+ cVerbs[i3].m_strName
															+ "\"/>");
										}
									}
								} else {
									cBuf
											.append("<Port Name=\""
													+ cRef.getName()
													+ "\" portType=\""
													+ cRef.getBOType()
													+ "\" Operation=\""
													+ "Unknown"
													+ "\"/>");
								}
							}
							cBuf.append("</Requires>");

							strBuffer.append("</Implements>");
							strBuffer.append(cBuf.toString());
							strBuffer.append("</Interface>");
							strBuffer.append("</Component>");
						}
					}
				}
			}
		} catch (Throwable t) {
			// Any failure discards the partial document and is passed on as a RemoteException
			// carrying only the message.
			String strError = t.getMessage();

			System.out
					.println("[HFXComm.getCollaborationsInfo()] Exception occurred: "
							+ strError);

			t.printStackTrace();

			throw (new RemoteException(strError));
		}

		strBuffer.append("</Components>");

		return (strBuffer.toString());
	}

	private static boolean copyFile(String source_name, String dest_name) {
		// Returns false when the source is missing or copying fails; otherwise copies byte by byte
		// through buffered streams and overwrites the destination.
		File source_file = new File(source_name);
		if (!source_file.exists()) {
			return false;
		}

		File destination_file = new File(dest_name);
		try {
			BufferedInputStream reader = new BufferedInputStream(
					new FileInputStream(source_file));
			BufferedOutputStream writer = new BufferedOutputStream(
					new FileOutputStream(destination_file));
			int c;
			while ((c = reader.read()) != -1) {
				writer.write(c);
			}

			reader.close();
			writer.close();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private static String replace(String text, String searchText,
			String newText) {
		// A null argument returns the text unchanged, so an unknown value leaves its placeholder
		// in place.
		if (text == null || searchText == null || newText == null)
			return (text);

		return (replace(text.toCharArray(), searchText.toCharArray(), newText
				.toCharArray()).toString());
	}

	/*
	 * Replace an instance of "character string" in with another
	 */

	private static StringBuffer replace(char[] entireArray, char[] varChars,
			char[] newVarChars) {
		// Scans left to right and replaces matches that do not overlap; replacement text is never
		// rescanned. E.g. text "aaa", search "aa", new "b": a match at 0 appends b and jumps to 2,
		// and the lone a there fails to match, giving "ba".
		StringBuffer resultArray = new StringBuffer();
		int i = 0;
		int j, inc;
		boolean found = false;

		while (i < entireArray.length) {
			inc = 1;
			if (entireArray[i] == varChars[0]) {
				j = 1;
				found = true;
				while (j < varChars.length) {
					// Stops a partial match near the end of the text from reading past the array.
					if (i + j >= entireArray.length || entireArray[i + j] != varChars[j]) {
						found = false;
						break;
					}
					j++;
				}
				if (found) {
					resultArray.append(newVarChars);
					inc = varChars.length;
				}
			}
			if (!found)
				resultArray.append(entireArray[i]);
			i += inc;
			found = false;
		}
		return resultArray;
	}

	public static void main(String[] args) {
		

	}

}
