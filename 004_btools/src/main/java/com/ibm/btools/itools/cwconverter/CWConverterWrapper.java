package com.ibm.btools.itools.cwconverter;

import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.ITransportSession;

import com.ibm.btools.entity.CWTypeLibrary.mapProperty;
import com.ibm.btools.entity.CollabTemplate.Scenario;
import com.ibm.btools.entity.CollabTemplate2.CollabTemplate2;
import com.ibm.btools.entity.CollabTemplate2.GUIDefinition;
import com.ibm.btools.entity.CollabTemplate2.GUIProperty;
import com.ibm.btools.entity.CollabTemplate2.Scenario2;
import com.ibm.btools.entity.NativeMap2.NativeMap2;
import com.ibm.btools.itools.cwconverter.converters.IConverterMonitor;
import com.ibm.btools.itools.mms.CWImportedObject;
import com.ibm.btools.itools.mms.MMSClientWrapper;
import com.ibm.btools.itools.serverconnection.CWOrb;
import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.NoNameSpaceXmlSerializer;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.jar.JarInputStream;

/**
 * Converts a collaboration template or a map of an older format to the
 * current one (4.2.0): a 2.0.0 one read from a file, or a 1.0.0 one (3.x)
 * read by name from the server's repository. The old formats are read
 * through the current entities (CollabTemplate2, NativeMap2), which extend
 * the old ones; what moved is moved, and the versions are set to the
 * current one.
 */
public class CWConverterWrapper {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public static final String CURRENT_VERSION = "4.2.0";

	protected IConverterMonitor m_monitor;
	protected String m_strToolsHome = null;
	protected String m_strServer = null;
	protected String m_strUser = null;
	protected String m_strPassword = null;
	protected String m_strSource = null;
	protected String m_strDest = null;
	protected boolean m_b3xVersion = false;
	protected boolean m_bTemplate = true;

	public CWConverterWrapper(IConverterMonitor monitor) {
		m_monitor = monitor;
	}

	public void setToolsHome(String toolsHome) {
		m_strToolsHome = toolsHome;
	}

	public void setServerInfo(String server, String user, String password) {
		m_strServer = server;
		m_strUser = user;
		m_strPassword = password;
	}

	/**
	 * The file to convert; for a 3.x object, its name in the repository.
	 */
	public void setSourceFile(String source) {
		m_strSource = source;
	}

	public void setDestFile(String dest) {
		m_strDest = dest;
	}

	public void set3xVersion(boolean b3x) {
		m_b3xVersion = b3x;
	}

	/**
	 * true (the default) converts a collaboration template, false a map.
	 */
	public void setTemplateConversion(boolean bTemplate) {
		m_bTemplate = bTemplate;
	}

	/**
	 * Converts the source to the destination file. Returns true on success;
	 * the reasons of a failure go to the monitor's error messages.
	 */
	public boolean performConversion() {
		String what = (m_bTemplate ? "template " : "map ") + m_strSource;
		m_monitor.setDebugMessage("Converting " + what + (m_strToolsHome != null ? " (tools in " + m_strToolsHome + ")" : ""));
		InputStream in = null;
		try {
			in = m_b3xVersion ? readFromServer() : new FileInputStream(m_strSource);
			if (in == null) {
				m_monitor.setErrorMessage("The " + what + " was not found on server " + m_strServer);
				return false;
			}
			OutputStream out = new FileOutputStream(m_strDest);
			try {
				if (m_bTemplate) {
					convertTemplate(in, out);
				} else {
					convertMap(in, out);
				}
			} finally {
				out.close();
			}
			m_monitor.setMessage("Converted " + what + " to version " + CURRENT_VERSION);
			return true;
		} catch (Exception e) {
			m_monitor.setErrorMessage("Cannot convert the " + what + ": " + e);
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads the XML of the 3.x object from the server's repository.
	 */
	protected InputStream readFromServer() throws Exception {
		IEngine engine = IEngineHelper.bind(CWOrb.getORB(), m_strServer);
		ITransportSession session = engine.IgetSOAPSession(m_strUser, m_strPassword);
		MMSClientWrapper mms = new MMSClientWrapper(m_strUser, m_strPassword, session, false);
		JarInputStream jar = mms.getFromRepository(m_strSource, m_bTemplate ? "CollaborationTemplate" : "NativeMap", false);
		if (jar == null) {
			return null;
		}
		List objects = MMSClientWrapper.populateObjectsFromJarStream(jar);
		for (Iterator it = objects.iterator(); it.hasNext();) {
			CWImportedObject obj = (CWImportedObject) it.next();
			if (m_strSource.equals(obj.getName()) && obj.getXMLInputStream() != null) {
				return obj.getXMLInputStream();
			}
		}
		return null;
	}

	/**
	 * Template: the properties of the template definition become GUI
	 * properties, each scenario's description moves into its GUI
	 * definition, and the template, its definition and its scenarios get the
	 * current version.
	 */
	protected void convertTemplate(InputStream in, OutputStream out) throws Exception {
		CollabTemplate2 t = new CollabTemplate2();
		new XmlSerializer().deserialize(in, t);

		String oldVersion = value(t.Version);
		if (oldVersion.length() > 0 && !oldVersion.equals("1.0.0") && !oldVersion.equals("2.0.0") && !oldVersion.equals(CURRENT_VERSION)) {
			m_monitor.setWarningMessage("Unknown template version " + oldVersion + " of " + value(t.Name));
		}

		XmlObjectVector guiProps = t.GUITemplateDefinition.GUIProperties.GeneralProperties.GUIProperty;
		Set known = new HashSet();
		for (int i = 0; i < guiProps.size(); i++) {
			known.add(value(((GUIProperty) guiProps.getAt(i)).Name));
		}
		XmlObjectVector props = t.TemplateDefinition.Properties.Property;
		for (int i = 0; i < props.size(); i++) {
			String name = value(((mapProperty) props.getAt(i)).Name);
			if (name.length() == 0 || !known.add(name)) {
				continue;
			}
			GUIProperty p = new GUIProperty();
			p.Name = new Attribute();
			((XmlEntity) p.Name).setValue(name);
			p.GUIPropertyType = new PrimitiveXmlObject();
			((XmlEntity) p.GUIPropertyType).setValue("String");
			guiProps.add(p);
			m_monitor.setDebugMessage("Property " + name + " converted");
		}

		XmlObjectVector scenarios = t.Scenarios.Scenario;
		for (int i = 0; i < scenarios.size(); i++) {
			Scenario s = (Scenario) scenarios.getAt(i);
			if (s instanceof Scenario2) {
				GUIDefinition gui = ((Scenario2) s).GUIDefinition;
				if (value(gui.Desc).length() == 0 && value(s.Desc).length() > 0) {
					gui.Desc = new PrimitiveXmlObject();
					((XmlEntity) gui.Desc).setValue(value(s.Desc));
				}
			}
			setVersion(s.Version);
		}
		setVersion(t.Version);
		setVersion(t.TemplateDefinition.Version);
		new XmlSerializer().serialize(t, out);
	}

	/**
	 * Map: read through the current map entity and given the current version.
	 */
	protected void convertMap(InputStream in, OutputStream out) throws Exception {
		NativeMap2 m = new NativeMap2();
		new NoNameSpaceXmlSerializer().deserialize(in, m);
		setVersion(m.Version);
		setVersion(m.DLMInfo.Version);
		new NoNameSpaceXmlSerializer().serialize(m, out);
	}

	static void setVersion(Attribute version) {
		if (version != null) {
			((XmlEntity) version).setValue(CURRENT_VERSION);
		}
	}

	static String value(Object entity) {
		if (entity == null) {
			return "";
		}
		String v = ((XmlEntity) entity).getValue();
		return v == null ? "" : v;
	}
}
