package com.ibm.btools.itools.codeGen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Makes the Java of a collaboration template (.cwt) or a map (.cwm): writes
 * the Java source the object's XML holds into the source folder, its
 * messages into the messages folder, and compiles the source into the
 * classes folder.
 * <p>
 * The class is named after the object; a template's package, imports and
 * user sections are taken over, and the code fragments of each scenario
 * (template) or method (map) make one method of that name.
 */
public class JavaMaker {
	/**
	 * Kept as a constant so the notice stays in the class file.
	 */
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	protected URL m_objURL;
	protected String m_sourcePath;
	protected String m_classesPath;
	protected String m_messagesPath;

	protected String m_className = null;
	protected boolean m_bSuccess = false;
	protected List m_results = new ArrayList();

	/** One compile result: kind (ERROR, WARNING, ...), line and message. */
	protected static class Result {
		String kind;
		long line;
		String message;

		Result(String kind, long line, String message) {
			this.kind = kind;
			this.line = line;
			this.message = message;
		}
	}

	protected JavaMaker(URL objURL, String sourcePath, String classesPath, String messagesPath) {
		m_objURL = objURL;
		m_sourcePath = sourcePath;
		m_classesPath = classesPath;
		m_messagesPath = messagesPath;
	}

	public static JavaMaker getInstance(URL objURL, String sourcePath, String classesPath, String messagesPath) {
		return new JavaMaker(objURL, sourcePath, classesPath, messagesPath);
	}

	/**
	 * Generates the Java file and the message files of the object and
	 * compiles the Java file. Returns true if it compiled without errors.
	 */
	public boolean compile() {
		// Reset first, so a second compile on the same instance reports only its own results and
		// fails unless this run succeeds.
		m_results.clear();
		m_bSuccess = false;
		File javaFile;
		try {
			Document doc;
			InputStream in = m_objURL.openStream();
			try {
				// The stream is closed even when parsing fails.
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			javaFile = generate(doc.getDocumentElement());
		} catch (Exception e) {
			m_results.add(new Result("ERROR", 0, "Cannot generate the Java of " + m_objURL + ": " + e)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		}

		// This is null on a runtime that has no javac, so the failure is reported rather than
		// thrown.
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		if (compiler == null) {
			m_results.add(new Result("ERROR", 0, "No Java compiler is available")); //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		new File(m_classesPath).mkdirs();
		DiagnosticCollector diagnostics = new DiagnosticCollector();
		// UTF-8 matches the encoding that write() uses for the generated source.
		StandardJavaFileManager fm = compiler.getStandardFileManager(diagnostics, Locale.getDefault(), Charset.forName("UTF-8")); //$NON-NLS-1$
		List options = new ArrayList();
		options.add("-d"); //$NON-NLS-1$
		options.add(m_classesPath);
		options.add("-classpath"); //$NON-NLS-1$
		// The classes folder comes first, so classes compiled there earlier are found before those
		// on the JVM's own class path.
		options.add(m_classesPath + File.pathSeparator + System.getProperty("java.class.path")); //$NON-NLS-1$
		options.add("-proc:none"); //$NON-NLS-1$
		m_bSuccess = compiler.getTask(null, fm, diagnostics, options, null, fm.getJavaFileObjects(new File[] {javaFile})).call().booleanValue();
		for (Iterator it = diagnostics.getDiagnostics().iterator(); it.hasNext();) {
			Diagnostic d = (Diagnostic) it.next();
			// NOTE diagnostics are dropped and warnings and errors are kept. A diagnostic without
			// a position has line Diagnostic.NOPOS (-1).
			if (d.getKind() != Diagnostic.Kind.NOTE)
				m_results.add(new Result(d.getKind().toString(), d.getLineNumber(), d.getMessage(Locale.getDefault())));
		}
		try {
			// A failure to close is ignored because the result is already decided.
			fm.close();
		} catch (IOException e) {
		}
		return m_bSuccess;
	}

	/**
	 * Writes the Java source and the message files of the object whose XML
	 * root is given; returns the Java file.
	 */
	protected File generate(Element root) throws IOException {
		// Set first, so the message file names and the result lines use it. An absent Name reads
		// as "" and becomes "_".
		m_className = javaName(root.getAttribute("Name")); //$NON-NLS-1$
		StringBuffer src = new StringBuffer();
		// first() searches all descendants, so the first Package element at any depth is used.
		String pkg = text(first(root, "Package")); //$NON-NLS-1$
		if (pkg.length() > 0) {
			src.append("package ").append(pkg).append(";\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Every ImportName in the whole tree becomes an import, in document order.
		NodeList imports = root.getElementsByTagName("ImportName"); //$NON-NLS-1$
		for (int i = 0; i < imports.getLength(); i++) {
			src.append("import ").append(text(imports.item(i))).append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		src.append("\npublic class ").append(m_className).append(" {\n"); //$NON-NLS-1$ //$NON-NLS-2$
		// User sections 1 to 3 go in that order, and empty or missing ones are skipped.
		for (int i = 1; i <= 3; i++) {
			String section = text(first(root, "GUIUserSection" + i)); //$NON-NLS-1$
			if (section.length() > 0) {
				src.append(section).append('\n');
			}
		}
		// the code fragments, by the scenario or map method that holds them
		Map methods = new LinkedHashMap();
		NodeList fragments = root.getElementsByTagName("CodeFragment"); //$NON-NLS-1$
		for (int i = 0; i < fragments.getLength(); i++) {
			Element frag = (Element) fragments.item(i);
			String type = frag.getAttribute("Type"); //$NON-NLS-1$
			// A fragment with no Type, or Type "java" in any case, is kept; any other type is
			// skipped.
			if (type.length() > 0 && !type.equalsIgnoreCase("java")) { //$NON-NLS-1$
				continue;
			}
			// A fragment outside any Scenario or DLMMethod goes into run().
			String method = "run"; //$NON-NLS-1$
			// The nearest enclosing Scenario or DLMMethod wins. The loop ends at the Document,
			// which is not an Element.
			for (Node n = frag.getParentNode(); n instanceof Element; n = n.getParentNode()) {
				String tag = ((Element) n).getTagName();
				if (tag.equals("Scenario") || tag.equals("DLMMethod")) { //$NON-NLS-1$ //$NON-NLS-2$
					method = javaName(((Element) n).getAttribute("Name")); //$NON-NLS-1$
					break;
				}
			}
			// Fragments of one method are appended in document order. Two names that javaName()
			// turns into the same identifier share one method.
			StringBuffer body = (StringBuffer) methods.get(method);
			if (body == null) {
				methods.put(method, body = new StringBuffer());
			}
			body.append("\t\t").append(text(frag)).append('\n'); //$NON-NLS-1$
		}
		for (Iterator it = methods.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			src.append("\n\tpublic void ").append(e.getKey()).append("() throws Exception {\n") //$NON-NLS-1$ //$NON-NLS-2$
				.append(e.getValue()).append("\t}\n"); //$NON-NLS-1$
		}
		src.append("}\n"); //$NON-NLS-1$

		// The file goes in the source folder itself, not in a package subfolder, whatever the
		// package.
		File javaFile = new File(m_sourcePath, m_className + ".java"); //$NON-NLS-1$
		write(javaFile, src.toString());
		writeMessages(root);
		return javaFile;
	}

	/**
	 * Writes the object's messages, one file per locale: name_locale.txt.
	 */
	protected void writeMessages(Element root) throws IOException {
		Element messages = first(root, "Messages"); //$NON-NLS-1$
		// Without a Messages element or a messages folder, no message files are written.
		if (messages == null || m_messagesPath == null) {
			return;
		}
		String common = text(first(messages, "CommonMessages")); //$NON-NLS-1$
		NodeList specific = messages.getElementsByTagName("SpecificMessages"); //$NON-NLS-1$
		Map byLocale = new LinkedHashMap();
		for (int i = 0; i < specific.getLength(); i++) {
			Element sm = (Element) specific.item(i);
			String locale = sm.getAttribute("locale"); //$NON-NLS-1$
			// Each locale's file starts with the common messages.
			StringBuffer sb = new StringBuffer(common.length() > 0 ? common + "\n" : ""); //$NON-NLS-1$ //$NON-NLS-2$
			NodeList msgs = sm.getElementsByTagName("Msg"); //$NON-NLS-1$
			for (int j = 0; j < msgs.getLength(); j++) {
				Element msg = (Element) msgs.item(j);
				sb.append(msg.getAttribute("msg_key")).append('\n') //$NON-NLS-1$
					.append(text(first(msg, "MsgBody"))).append('\n'); //$NON-NLS-1$
			}
			// A SpecificMessages element without Msg children is taken as plain text.
			if (sm.getElementsByTagName("Msg").getLength() == 0) { //$NON-NLS-1$
				sb.append(text(sm)).append('\n');
			}
			// An empty locale counts as en_US. When the same locale appears twice, the later one
			// wins.
			byLocale.put(locale.length() > 0 ? locale : "en_US", sb.toString()); //$NON-NLS-1$
		}
		// With only common messages, they go to an en_US file.
		if (byLocale.isEmpty() && common.length() > 0) {
			byLocale.put("en_US", common + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (Iterator it = byLocale.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// For example, OrderTemplate with locale en_US gives OrderTemplate_en_US.txt.
			write(new File(m_messagesPath, m_className + "_" + e.getKey() + ".txt"), (String) e.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Returns the compile result: one line per message, "name.java:line:
	 * kind: message"; empty when it compiled cleanly.
	 */
	public String[] getStringsCompileResult() {
		String[] lines = new String[m_results.size()];
		for (int i = 0; i < lines.length; i++) {
			Result r = (Result) m_results.get(i);
			// For example: "OrderTemplate.java:3: ERROR: incompatible types".
			lines[i] = m_className + ".java:" + r.line + ": " + r.kind + ": " + r.message; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return lines;
	}

	/**
	 * Returns the compile result as XML, for the designer.
	 */
	public String getXMLCompileResult() {
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		sb.append("<CompileResult Name=\"").append(escape(m_className == null ? "" : m_className)) //$NON-NLS-1$ //$NON-NLS-2$
			.append("\" Success=\"").append(m_bSuccess).append("\">\n"); //$NON-NLS-1$ //$NON-NLS-2$
		for (Iterator it = m_results.iterator(); it.hasNext();) {
			Result r = (Result) it.next();
			sb.append("  <Message Kind=\"").append(r.kind).append("\" Line=\"").append(r.line).append("\">") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.append(escape(r.message)).append("</Message>\n"); //$NON-NLS-1$
		}
		return sb.append("</CompileResult>\n").toString(); //$NON-NLS-1$
	}

	static String escape(String s) {
		// & is replaced first, so the & of the entities added after it is not escaped again. None
		// of these characters is special in a regex.
		return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	/** Makes a Java identifier of a name. */
	static String javaName(String name) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// One character comes out for each character in. For example, "Create Order" gives
			// "Create_Order" and "1st" gives "_st".
			sb.append((i == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c)) ? c : '_');
		}
		return sb.length() == 0 ? "_" : sb.toString(); //$NON-NLS-1$
	}

	/**
	 * Returns the first match in document order at any depth. A null parent or no match gives
	 * null.
	 */
	static Element first(Element parent, String tag) {
		if (parent == null) {
			return null;
		}
		NodeList nl = parent.getElementsByTagName(tag);
		return nl.getLength() == 0 ? null : (Element) nl.item(0);
	}

	static String text(Node n) {
		// A null node gives "", so a missing element reads as empty. The text is trimmed.
		return n == null ? "" : n.getTextContent().trim(); //$NON-NLS-1$
	}

	static void write(File file, String content) throws IOException {
		file.getParentFile().mkdirs();
		Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8"); //$NON-NLS-1$
		try {
			w.write(content);
		} finally {
			w.close();
		}
	}
}
