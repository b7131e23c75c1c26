package Server;

import PrineVel.SOAPServices.CxSOAPDocument;
import PrineVel.SOAPServices.CxSOAPHandler;

import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.entity.RepositoryAPI.jarfile;
import com.ibm.btools.entity.RepositoryAPI.processingInstruction;
import com.ibm.btools.orion.XmlEntity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the handlers of the InterChange Server's repository service (module "repos"), as
 * its SOAP dispatcher calls them: each reads the request documents that PrineVel.metadata's
 * ReposQueryClient sends, does the operation on the server's Repository and appends the answer
 * (or the deployException of a refusal) to the response.
 */
public class ReposSOAPHandler implements CxSOAPHandler {

    static final String[] OPERATIONS = {
        "getServerLocale", "getServerMode", "deploy", "export", "query", "summary", "delete", "compile", "update"};

    private final String operation;
    private final Repository repository;

    ReposSOAPHandler(String operation, Repository repository) {
        this.operation = operation;
        this.repository = repository;
    }

    public String getModule() { return "repos"; }
    public String getOperation() { return operation; }
    public String getSubOperation() { return null; }

    public void handleSOAPRequest(Node request, Node response) {
        Element req = (Element) request;
        deployException refused = null;
        try {
            switch (operation) {
            case "getServerLocale":
                Locale l = Locale.getDefault();
                text(response, l.getCountry().isEmpty() ? "-" + l.getLanguage() : l.getLanguage() + "_" + l.getCountry());
                break;
            case "getServerMode":
                text(response, System.getProperty("ics.mode", "production"));
                break;
            case "deploy":
                processingInstruction pi = new processingInstruction();
                CxSOAPDocument.read(CxSOAPDocument.child(req, "processingInstruction"), pi);
                List<String> options = new ArrayList<>();
                if (pi.getOptions() != null)
                    for (Iterator it = pi.getOptions().iterator(); it.hasNext();)
                        options.add(XmlEntity.getMyValue((shortNameElement) it.next()));
                refused = repository.deploy(jar(req), pi.getOperation(), options);
                break;
            case "export":
                refused = new deployException();
                byte[] jar = repository.export(artifacts(req), flag(req, "deep"), refused);
                if (refused.getArtifacts().size() == 0)
                    refused = null;
                if (jar != null) {
                    jarfile out = new jarfile();
                    out.setContent(Base64.getEncoder().encodeToString(jar));
                    CxSOAPDocument.append(response, out);
                }
                break;
            case "query":
                CxSOAPDocument.append(response, Repository.summaryOf(repository.find(req.getAttribute("name"), req.getAttribute("type"))));
                break;
            case "summary":
                CxSOAPDocument.append(response, repository.summary());
                break;
            case "delete":
                if (flag(req, "wholeRepository"))
                    repository.deleteAll();
                else
                    refused = repository.delete(artifacts(req), flag(req, "cascade"));
                break;
            case "compile":
                refused = repository.compile(artifacts(req), flag(req, "ignoreWarnings"));
                break;
            case "update":
                refused = repository.update(jar(req));
                break;
            default:
                throw new IllegalArgumentException("No repository operation " + operation);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (refused != null)
            CxSOAPDocument.append(response, refused);
    }

    private static void text(Node response, String value) {
        response.appendChild(response.getOwnerDocument().createTextNode(value));
    }

    private static boolean flag(Element request, String name) {
        return Boolean.parseBoolean(request.getAttribute(name));
    }

    private static byte[] jar(Element request) {
        Element jar = CxSOAPDocument.child(request, "jarfile");
        return jar == null ? null : Base64.getDecoder().decode(jar.getTextContent().trim());
    }

    // the request's artifacts, each as {type, name}
    private static List<String[]> artifacts(Element request) {
        List<String[]> list = new ArrayList<>();
        Element element = CxSOAPDocument.child(request, "RepositorySummary");
        if (element == null)
            return list;
        RepositorySummary summary = new RepositorySummary();
        CxSOAPDocument.read(element, summary);
        for (Iterator it = summary.getArtifacts().iterator(); it.hasNext();) {
            artifact a = (artifact) it.next();
            list.add(new String[] {a.getType(), a.getArtifactName()});
        }
        return list;
    }
}
