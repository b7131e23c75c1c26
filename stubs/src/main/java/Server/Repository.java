package Server;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.entity.RepositoryAPI.compileException;
import com.ibm.btools.entity.RepositoryAPI.deployException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the InterChange Server's repository (the server is not rebuilt): what is deployed,
 * kept in memory. Each component has a type ("BusinessObject", "CollaborationTemplate", "NativeMap",
 * ...) and a name, its XML document, the other files deployed with it (a template's or map's Java
 * source and message files) and the components it depends on. Deploying reads a repository jar
 * (META-INF/ReposDependency.xml and the components' entries, as the tools write it); the other
 * operations are those of the repository's deployment service. Failures come back as 003's
 * RepositoryAPI deployException, with the failed artifacts and the codes the tools know (2818 no
 * such component, 2794 missing dependencies, 2752 malformed document, 2760 dependency missing from
 * the repository, 3002 compile problems, 2107 refused, 207 malformed package, 2751 no
 * ReposDependency.xml).
 */
public class Repository {

    public static final String ANY_NAME = "*n";
    public static final String ANY_TYPE = "*t";
    static final String DEPENDENCIES = "META-INF/ReposDependency.xml";

    /** One deployed component. */
    public static class Component {
        final String type;
        final String name;
        String version = "1.0.0";
        String structureVersion = "1.0.0";
        String entryName;
        byte[] document;
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final List<String[]> dependencies = new ArrayList<>();

        Component(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getType() { return type; }
        public String getName() { return name; }
        /** The component's XML document. */
        public String getXml() { return new String(document, StandardCharsets.UTF_8); }
    }

    private final Map<String, Component> components = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Told of each component deployed (the server adds it to its domain). */
    java.util.function.Consumer<Component> onDeploy = c -> { };

    static String key(String type, String name) {
        return type + "/" + name;
    }

    /** The component of this type and name, or null. */
    public synchronized Component get(String type, String name) {
        return components.get(key(type, name));
    }

    /** The components of this name and type; "*n" stands for any name, "*t" for any type. */
    public synchronized List<Component> find(String name, String type) {
        List<Component> found = new ArrayList<>();
        for (Component c : components.values())
            if ((ANY_NAME.equals(name) || c.name.equalsIgnoreCase(name))
                    && (ANY_TYPE.equals(type) || c.type.equalsIgnoreCase(type) || isRelationship(c, type)))
                found.add(c);
        return found;
    }

    // the tools query static and dynamic relationships apart; the configuration's isStatic tells them
    private static boolean isRelationship(Component c, String type) {
        return c.type.equals("Relationship") && type.equalsIgnoreCase((c.getXml().matches("(?s).*isStatic=\"true\".*") ? "Static" : "Dynamic") + "Relationship");
    }

    /**
     * Deploys the repository jar ("create") or only checks it ("validate"). Options: "overwrite"
     * replaces components already there, "ignore" keeps them (else they are refused),
     * "compile_package" compiles the templates and maps deployed. Nothing is stored when any
     * component fails. A null jar validates the repository. Returns null when all went well.
     */
    public deployException deploy(byte[] jar, String operation, List<String> options) {
        // the server hears of what was deployed once the repository is free again (its listeners may call back)
        List<Component> added = new ArrayList<>();
        deployException answer;
        synchronized (this) {
            answer = deploy(jar, operation, options, added);
        }
        added.forEach(onDeploy);
        return answer;
    }

    private deployException deploy(byte[] jar, String operation, List<String> options, List<Component> added) {
        if (jar == null)
            return validate();
        Map<String, byte[]> entries;
        try {
            entries = unzip(jar);
            if (entries.containsKey("repos.in") && !entries.containsKey(DEPENDENCIES))
                entries = unzip(ReposInPackage.toJar(entries.get("repos.in"), encoding(options)));
        } catch (IOException e) {
            return failure(207, "The deployment package is not a jar: " + e.getMessage());
        }
        if (!entries.containsKey(DEPENDENCIES))
            return failure(2751, "The deployment package has no " + DEPENDENCIES);
        RepositorySummary summary;
        try {
            summary = RepositorySummary.deserialize(new ByteArrayInputStream(entries.get(DEPENDENCIES)));
        } catch (RuntimeException e) {
            return failure(207, DEPENDENCIES + " cannot be read: " + e.getMessage());
        }
        boolean overwrite = options.contains("overwrite"), ignore = options.contains("ignore");
        deployException answer = new deployException();
        Map<String, Component> deployed = new LinkedHashMap<>();
        for (Iterator it = summary.getArtifacts().iterator(); it.hasNext();) {
            artifact a = (artifact) it.next();
            Component c = new Component(a.getType(), a.getArtifactName());
            if (a.getVersion() != null && a.getVersion().length() > 0)
                c.version = a.getVersion();
            if (a.getStructureVersion() != null && a.getStructureVersion().length() > 0)
                c.structureVersion = a.getStructureVersion();
            if (a.getDependencies() != null)
                for (Iterator d = a.getDependencies().iterator(); d.hasNext();) {
                    artifact dep = (artifact) d.next();
                    c.dependencies.add(new String[] {dep.getType(), dep.getArtifactName()});
                }
            String problem = readEntries(c, entries);
            if (problem == null && (a.getStructureVersion() == null || a.getStructureVersion().length() == 0))
                c.structureVersion = documentVersion(c.document, c.structureVersion);
            if (problem != null)
                answer.addArtifact(error(c, 2752, problem));
            else if (components.containsKey(key(c.type, c.name)) && !overwrite) {
                if (!ignore)
                    answer.addArtifact(error(c, 2107, c.type + ":" + c.name + " is already in the repository"));
            } else
                deployed.put(key(c.type, c.name), c);
        }
        for (Component c : deployed.values()) {
            artifact missing = null;
            for (String[] dep : c.dependencies)
                if (!deployed.containsKey(key(dep[0], dep[1])) && !components.containsKey(key(dep[0], dep[1]))
                        && !inPackage(summary, dep)) {
                    if (missing == null) {
                        missing = error(c, 2794, c.type + ":" + c.name + " depends on missing components");
                        missing.initializeArray("dependency");
                    }
                    missing.dependency.add(error(dep[0], dep[1], -1, dep[0] + ":" + dep[1] + " is neither in the package nor in the repository"));
                }
            if (missing != null)
                answer.addArtifact(missing);
        }
        if (answer.getArtifacts().size() > 0) {
            answer.setDeploySucceeded(false);
            answer.setErrorMessage("The package was not deployed: " + answer.getArtifacts().size() + " component(s) failed");
            return answer;
        }
        if ("validate".equals(operation))
            return null;
        components.putAll(deployed);
        added.addAll(deployed.values());
        if (options.contains("compile_package"))
            return compileAll(new ArrayList<>(deployed.values()), options.contains("ignore_compile_warnings"));
        return null;
    }

    // the encoding of a pre-4.2 text package, from the "encoding=" option
    private static String encoding(List<String> options) {
        for (String option : options)
            if (option.startsWith("encoding="))
                return option.substring("encoding=".length());
        return null;
    }

    // reads the component's document and files from the package; returns the problem, or null
    private static String readEntries(Component c, Map<String, byte[]> entries) {
        String prefix = c.type + "/" + c.name + ".";
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            String entry = e.getKey();
            String base = entry.substring(entry.indexOf('/') + 1, entry.lastIndexOf('.') < 0 ? entry.length() : entry.lastIndexOf('.'));
            boolean textFile = entry.endsWith(".txt") && entry.startsWith(c.type + "/" + c.name) && base.length() == c.name.length() + 6;
            if (entry.equalsIgnoreCase(c.type + ".xml") || entry.equalsIgnoreCase(c.name + ".xml") && entry.indexOf('/') < 0
                    || entry.startsWith(prefix) && !entry.endsWith(".java") && !entry.endsWith(".txt")) {
                c.entryName = entry;
                c.document = e.getValue();
            } else if (entry.equals(prefix + "java") || textFile)
                c.files.put(entry, e.getValue());
        }
        if (c.document == null)
            return "The package holds no document for " + c.type + ":" + c.name;
        try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(c.document));
        } catch (Exception e) {
            return c.entryName + " is not well-formed XML: " + e.getMessage();
        }
        return null;
    }

    // without one in ReposDependency.xml, a template's or map's document tells its structure version (the root's Version);
    // a document with none (a business object's schema) keeps 1.0.0
    private static String documentVersion(byte[] document, String otherwise) {
        try {
            String version = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(document))
                .getDocumentElement().getAttribute("Version");
            return version.isEmpty() ? otherwise : version;
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static boolean inPackage(RepositorySummary summary, String[] dep) {
        for (Iterator it = summary.getArtifacts().iterator(); it.hasNext();) {
            artifact a = (artifact) it.next();
            if (a.getType().equalsIgnoreCase(dep[0]) && a.getArtifactName().equalsIgnoreCase(dep[1]))
                return true;
        }
        return false;
    }

    /** Checks that every component's dependencies are in the repository; null when they are. */
    public synchronized deployException validate() {
        deployException answer = new deployException();
        for (Component c : components.values())
            for (String[] dep : c.dependencies)
                if (!components.containsKey(key(dep[0], dep[1])))
                    answer.addArtifact(error(c, 2760, c.type + ":" + c.name + " depends on " + dep[0] + ":" + dep[1] + ", which is not in the repository"));
        if (answer.getArtifacts().size() == 0)
            return null;
        answer.setDeploySucceeded(false);
        answer.setErrorMessage("The repository is not consistent");
        return answer;
    }

    /** The requested artifacts, by name and type with wildcards; a missing named one is an error. */
    private Set<Component> resolve(List<String[]> requested, deployException answer) {
        Set<Component> found = new LinkedHashSet<>();
        for (String[] r : requested) {
            List<Component> matches = find(r[1], r[0]);
            if (matches.isEmpty() && !ANY_NAME.equals(r[1]))
                answer.addArtifact(error(r[0], r[1], 2818, r[0] + ":" + r[1] + " is not in the repository"));
            found.addAll(matches);
        }
        return found;
    }

    /**
     * A repository jar of the requested components ({type, name}, wildcards allowed), with their
     * dependencies when deep; null when there is none. A named component that is not there fails
     * the export (its error is added to answer).
     */
    public synchronized byte[] export(List<String[]> requested, boolean deep, deployException answer) throws IOException {
        Set<Component> found = resolve(requested, answer);
        if (answer.getArtifacts().size() > 0) {
            answer.setDeploySucceeded(false);
            answer.setErrorMessage("Nothing was exported");
            return null;
        }
        if (deep)
            for (List<Component> todo = new ArrayList<>(found); !todo.isEmpty();)
                for (String[] dep : todo.remove(0).dependencies) {
                    Component d = components.get(key(dep[0], dep[1]));
                    if (d != null && found.add(d))
                        todo.add(d);
                }
        if (found.isEmpty())
            return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes)) {
            jar.putNextEntry(new JarEntry(DEPENDENCIES));
            jar.write(xml(summaryOf(found)));
            for (Component c : found) {
                jar.putNextEntry(new JarEntry(c.entryName));
                jar.write(c.document);
                for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                    jar.putNextEntry(new JarEntry(f.getKey()));
                    jar.write(f.getValue());
                }
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Deletes the requested components ({type, name}); with cascade also those that depend on them,
     * else a component still used by another is refused. Nothing is deleted when any fails.
     */
    public synchronized deployException delete(List<String[]> requested, boolean cascade) {
        deployException answer = new deployException();
        Set<Component> doomed = resolve(requested, answer);
        for (List<Component> todo = new ArrayList<>(doomed); !todo.isEmpty();) {
            Component gone = todo.remove(0);
            for (Component c : components.values())
                if (!doomed.contains(c) && dependsOn(c, gone)) {
                    if (cascade) {
                        doomed.add(c);
                        todo.add(c);
                    } else
                        answer.addArtifact(error(gone, 2107, gone.type + ":" + gone.name + " is used by " + c.type + ":" + c.name));
                }
        }
        if (answer.getArtifacts().size() > 0) {
            answer.setDeploySucceeded(false);
            answer.setErrorMessage("Nothing was deleted");
            return answer;
        }
        for (Component c : doomed)
            components.remove(key(c.type, c.name));
        return null;
    }

    /** Empties the repository. */
    public synchronized void deleteAll() {
        components.clear();
    }

    private static boolean dependsOn(Component c, Component on) {
        for (String[] dep : c.dependencies)
            if (dep[0].equalsIgnoreCase(on.type) && dep[1].equalsIgnoreCase(on.name))
                return true;
        return false;
    }

    /** Replaces the documents of components already deployed by the jar's Type/Name.xml entries. */
    public synchronized deployException update(byte[] jar) throws IOException {
        deployException answer = new deployException();
        Map<String, byte[]> entries = unzip(jar);
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            String entry = e.getKey();
            int slash = entry.indexOf('/'), dot = entry.lastIndexOf('.');
            if (slash < 0 || dot < slash)
                continue;
            Component c = components.get(key(entry.substring(0, slash), entry.substring(slash + 1, dot)));
            if (c == null)
                answer.addArtifact(error(entry.substring(0, slash), entry.substring(slash + 1, dot), 2818, entry + " names no component of the repository"));
            else
                c.document = e.getValue();
        }
        if (answer.getArtifacts().size() == 0)
            return null;
        answer.setDeploySucceeded(false);
        return answer;
    }

    /** Compiles the requested templates and maps ({type, name}, wildcards allowed). */
    public synchronized deployException compile(List<String[]> requested, boolean ignoreWarnings) {
        deployException answer = new deployException();
        Set<Component> found = resolve(requested, answer);
        return answer.getArtifacts().size() > 0 ? refused(answer, "Nothing was compiled") : compileAll(new ArrayList<>(found), ignoreWarnings);
    }

    private deployException compileAll(List<Component> found, boolean ignoreWarnings) {
        deployException answer = new deployException();
        boolean failed = false;
        for (Component c : found) {
            if (!c.type.equalsIgnoreCase("CollaborationTemplate") && !c.type.equalsIgnoreCase("NativeMap"))
                continue;
            artifact report = error(c, 3002, "Compilation of " + c.type + ":" + c.name + " failed");
            report.initializeArray("compileProblem");
            byte[] source = c.files.get(c.type + "/" + c.name + ".java");
            if (source == null)
                report.compileProblem.add(problem(true, "No Java source was deployed for " + c.name));
            else
                for (Diagnostic<?> d : javac(c.name, new String(source, StandardCharsets.UTF_8)))
                    if (d.getKind() == Diagnostic.Kind.ERROR || !ignoreWarnings && d.getKind() != Diagnostic.Kind.NOTE)
                        report.compileProblem.add(problem(d.getKind() == Diagnostic.Kind.ERROR,
                                c.name + ".java:" + d.getLineNumber() + ": " + d.getMessage(null)));
            boolean errors = false;
            for (Iterator it = report.compileProblem.iterator(); it.hasNext();)
                errors |= !"false".equals(((compileException) it.next()).isError());
            failed |= errors;
            if (report.compileProblem.size() > 0)
                answer.addArtifact(report);
        }
        if (answer.getArtifacts().size() == 0)
            return null;
        answer.setDeploySucceeded(!failed);
        answer.setErrorMessage(failed ? "Compilation failed" : "Compilation warnings");
        return answer;
    }

    // compiles one source file in memory and returns the compiler's diagnostics
    private static List<Diagnostic<? extends JavaFileObject>> javac(String className, String source) {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///" + className + ".java"), JavaFileObject.Kind.SOURCE) {
            public CharSequence getCharContent(boolean ignore) { return source; }
        };
        JavaFileManager discard = new ForwardingJavaFileManager<JavaFileManager>(compiler.getStandardFileManager(null, null, null)) {
            public JavaFileObject getJavaFileForOutput(Location l, String name, JavaFileObject.Kind kind, javax.tools.FileObject sibling) {
                return new SimpleJavaFileObject(URI.create("mem:///" + name + kind.extension), kind) {
                    public java.io.OutputStream openOutputStream() { return new ByteArrayOutputStream(); }
                };
            }
        };
        compiler.getTask(null, discard, diagnostics, List.of("-proc:none", "-Xlint:all", "-classpath", System.getProperty("java.class.path")),
                null, List.of(file)).call();
        return diagnostics.getDiagnostics();
    }

    /** Every component with its dependencies. */
    public synchronized RepositorySummary summary() {
        return summaryOf(components.values());
    }

    static RepositorySummary summaryOf(Collection<Component> list) {
        RepositorySummary summary = new RepositorySummary();
        for (Component c : list) {
            artifact a = error(c.type, c.name, -1, "");
            a.setVersion(c.version);
            a.setStructureVersion(c.structureVersion);
            if (!c.dependencies.isEmpty()) {
                a.initializeArray("dependency");
                for (String[] dep : c.dependencies)
                    a.dependency.add(error(dep[0], dep[1], -1, ""));
            }
            summary.addArtifact(a);
        }
        return summary;
    }

    static byte[] xml(com.ibm.btools.orion.IXmlSerializable entity) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new com.ibm.btools.orion.XmlSerializer().serialize(entity, out);
        return out.toByteArray();
    }

    static Map<String, byte[]> unzip(byte[] jar) throws IOException {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;)
                if (!e.isDirectory())
                    entries.put(e.getName(), in.readAllBytes());
        }
        if (entries.isEmpty())
            throw new IOException("no entries");
        return entries;
    }

    static deployException failure(int code, String message) {
        deployException answer = new deployException();
        answer.setDeploySucceeded(false);
        answer.setErrorCode(code);
        answer.setErrorMessage(message);
        return answer;
    }

    private static deployException refused(deployException answer, String message) {
        answer.setDeploySucceeded(false);
        answer.setErrorMessage(message);
        return answer;
    }

    private static artifact error(Component c, int code, String message) {
        return error(c.type, c.name, code, message);
    }

    static artifact error(String type, String name, int code, String message) {
        artifact a = new artifact();
        a.setType(type);
        a.setArtifactName(name);
        a.setErrorCode(code);
        a.setErrorMessage(message);
        return a;
    }

    private static compileException problem(boolean isError, String message) {
        compileException p = new compileException();
        p.isError.setValue(String.valueOf(isError));
        p.errorCode.setValue(isError ? "3002" : "3003");
        p.errorMessage.setValue(message);
        return p;
    }
}
