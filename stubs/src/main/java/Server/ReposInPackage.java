package Server;

import com.ibm.btools.itools.datamanager.objects.legacy.Translators.TransBusObjWorkspace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the InterChange Server's reading of a pre-4.2 text repository package (the
 * "repos.in" entry repos_copy wraps a ReposCopy text file in): after its [ReposCopy] header, each
 * top-level [BusinessObjectDefinition] ... [End] section becomes a business object, translated to
 * its schema by the tools' own legacy translator (TransBusObjWorkspace); the business objects it
 * includes are its dependencies. The result is a repository jar, deployed as any other.
 */
class ReposInPackage {

    private static final Pattern INCLUDE = Pattern.compile("schemaLocation=\"([^\"]+)\\.xsd\"");

    /** The repository jar of the text package; a section of another kind is an IOException. */
    static byte[] toJar(byte[] text, String encoding) throws IOException {
        StringBuilder definitions = new StringBuilder();
        List<String> others = new ArrayList<>();
        int depth = 0;
        boolean header = true;
        for (String line : new String(text, Charset.forName(encoding == null ? "UTF-8" : encoding)).split("\r?\n")) {
            String t = line.trim();
            boolean section = t.startsWith("[") && t.endsWith("]");
            if (header) {
                header = !section || t.indexOf("ReposCopy") >= 0 || t.equalsIgnoreCase("[End]");
                if (header)
                    continue;
            }
            if (section && depth == 0 && !t.equalsIgnoreCase("[BusinessObjectDefinition]"))
                others.add(t);
            if (section)
                depth += t.equalsIgnoreCase("[End]") ? -1 : 1;
            definitions.append(line).append('\n');
        }
        if (!others.isEmpty())
            throw new IOException("The text package holds sections that are not business object definitions: " + others);
        Path dir = Files.createTempDirectory("reposin");
        try {
            TransBusObjWorkspace workspace = new TransBusObjWorkspace(dir.toString() + java.io.File.separator);
            workspace.fromRcBlob(definitions.toString());
            workspace.toXsdDirectory();
            Map<String, List<String>> boDeps = new LinkedHashMap<>();
            StringBuilder summary = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<cw:RepositorySummary xmlns:cw=\"http://www.ibm.com/websphere/valredor/2002/ComponentSchemas\">");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream jar = new ZipOutputStream(bytes)) {
                for (Iterator it = workspace.getDefinitionNames().iterator(); it.hasNext();) {
                    String name = it.next().toString();
                    byte[] schema = Files.readAllBytes(dir.resolve(name + ".xsd"));
                    summary.append("<cw:artifact name=\"").append(name).append("\" type=\"BusinessObject\">");
                    Matcher m = INCLUDE.matcher(new String(schema, "UTF-8"));
                    while (m.find())
                        summary.append("<cw:dependency name=\"").append(m.group(1)).append("\" type=\"BusinessObject\"/>");
                    summary.append("</cw:artifact>");
                    jar.putNextEntry(new ZipEntry("BusinessObject/" + name + ".xml"));
                    jar.write(schema);
                }
                jar.putNextEntry(new ZipEntry(Repository.DEPENDENCIES));
                jar.write(summary.append("</cw:RepositorySummary>").toString().getBytes("UTF-8"));
            }
            return bytes.toByteArray();
        } catch (com.ibm.btools.itools.datamanager.objects.legacy.Translators.BusObjTranslationException e) {
            throw new IOException("The text package cannot be translated: " + e, e);
        } finally {
            try (java.util.stream.Stream<Path> files = Files.list(dir)) {
                files.forEach(f -> f.toFile().delete());
            }
            Files.deleteIfExists(dir);
        }
    }
}
