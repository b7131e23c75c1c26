package PrineVel.metadata.client;

import PrideTia.ICxServerError;
import PrideTia.ITransportSession;

import PrineVel.SOAPServices.CxSOAPDocument;
import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;
import PrineVel.metadata.model.Artifact;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.entity.RepositoryAPI.jarfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.omg.CORBA.SystemException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The client of the server's repository (the metadata service): deploys packages, exports,
 * queries, deletes and compiles components, through the transport session the engine gives
 * (IEngine.IgetSOAPSession). Each call sends one request document of module "repos" to the server:
 * a request element carrying the user and password, the call's flags as attributes and 003's
 * RepositoryAPI documents (processingInstruction, RepositorySummary of artifacts, jarfile with the
 * jar in base64); the response holds the answer's documents, or a deployException when the
 * repository refused the work.
 */
public class ReposQueryClient
{
	public static final String MODULE = "repos";

	private final String user;
	private final String password;
	private final ITransportSession session;

	public ReposQueryClient(String user, String password, ITransportSession session)
	{
		this.user = user;
		this.password = password;
		this.session = session;
	}

	public String getServerLocale() throws MetadataMessageException, MetadataTransportException
	{
		return serverCall("getServerLocale");
	}

	public String getServerMode() throws MetadataMessageException, MetadataTransportException
	{
		return serverCall("getServerMode");
	}

	/** Deploys (or, with operation "validate", checks) the jar; a null jar validates the repository. */
	public void deploy(File jar, ProcessingInstructions pi) throws DeployException
	{
		Document request = request();
		CxSOAPDocument.append(request.getDocumentElement(), pi.toXML());
		try
		{
			if (jar != null)
				CxSOAPDocument.append(request.getDocumentElement(), jarOf(Files.readAllBytes(jar.toPath())));
		}
		catch (IOException e)
		{
			throw refused(207, e.toString());
		}
		repositoryCall("deploy", request);
	}

	/** A jar of the artifacts (with their dependencies when deep), or null when the repository has none of them. */
	public JarInputStream export(List artifacts, boolean deep) throws DeployException, IOException
	{
		Document request = request();
		request.getDocumentElement().setAttribute("deep", String.valueOf(deep));
		CxSOAPDocument.append(request.getDocumentElement(), summaryOf(artifacts));
		Element jar = CxSOAPDocument.child(repositoryCall("export", request), "jarfile");
		if (jar == null)
			return null;
		return new JarInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(jar.getTextContent().trim())));
	}

	/** The artifacts of this name and type ("*n" any name, "*t" any type). */
	public List query(String name, String type)
		throws MetadataMessageException, MetadataTransportException, DeployException
	{
		Document request = request();
		request.getDocumentElement().setAttribute("name", name);
		request.getDocumentElement().setAttribute("type", type);
		return artifactsOf(call("query", request));
	}

	/** Every component of the repository with its dependencies. */
	public RepositorySummary summary()
		throws DeployException, MetadataMessageException, MetadataTransportException, IOException
	{
		return summaryIn(call("summary", request()));
	}

	/** Deletes the artifacts (with what depends on them when cascading), or the whole repository. */
	public void delete(List artifacts, boolean cascade, boolean local, boolean wholeRepository)
		throws MetadataMessageException, MetadataTransportException, DeployException
	{
		Document request = request();
		request.getDocumentElement().setAttribute("cascade", String.valueOf(cascade));
		request.getDocumentElement().setAttribute("local", String.valueOf(local));
		request.getDocumentElement().setAttribute("wholeRepository", String.valueOf(wholeRepository || artifacts == null));
		if (artifacts != null)
			CxSOAPDocument.append(request.getDocumentElement(), summaryOf(artifacts));
		call("delete", request);
	}

	/** Compiles the collaboration templates and maps named (wildcards allowed). */
	public void compile(List artifacts, boolean ignoreWarnings)
		throws MetadataMessageException, MetadataTransportException, DeployException
	{
		Document request = request();
		request.getDocumentElement().setAttribute("ignoreWarnings", String.valueOf(ignoreWarnings));
		CxSOAPDocument.append(request.getDocumentElement(), summaryOf(artifacts));
		call("compile", request);
	}

	/** Replaces the documents of components already in the repository by the jar's entries. */
	public void update(JarInputStream jar)
		throws MetadataMessageException, MetadataTransportException, DeployException, IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		JarOutputStream copy = new JarOutputStream(bytes);
		for (ZipEntry entry; (entry = jar.getNextEntry()) != null;)
		{
			copy.putNextEntry(new ZipEntry(entry.getName()));
			jar.transferTo(copy);
			copy.closeEntry();
		}
		copy.close();
		Document request = request();
		CxSOAPDocument.append(request.getDocumentElement(), jarOf(bytes.toByteArray()));
		call("update", request);
	}

	private Document request()
	{
		Document request = CxSOAPDocument.newDocument("request");
		request.getDocumentElement().setAttribute("user", user);
		request.getDocumentElement().setAttribute("password", password == null ? "" : password);
		return request;
	}

	// sends the request and returns the response element; a deployException in it is thrown
	private Element call(String operation, Document request)
		throws MetadataMessageException, MetadataTransportException, DeployException
	{
		String answer;
		try
		{
			answer = session.Iinvoke(MODULE, operation, CxSOAPDocument.toString(request));
		}
		catch (ICxServerError e)
		{
			throw new MetadataTransportException(2813, e.IerrorMessage, e);
		}
		catch (SystemException e)
		{
			throw new MetadataTransportException(204, e.toString(), e);
		}
		Element response;
		try
		{
			response = CxSOAPDocument.parse(answer).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new MetadataMessageException(201, "Unreadable answer to " + operation + ": " + e, e);
		}
		Element refused = CxSOAPDocument.child(response, "deployException");
		if (refused != null)
		{
			deployException answerDoc = new deployException();
			CxSOAPDocument.read(refused, answerDoc);
			throw new DeployException(answerDoc);
		}
		return response;
	}

	// for the calls that report every failure as a DeployException
	private Element repositoryCall(String operation, Document request) throws DeployException
	{
		try
		{
			return call(operation, request);
		}
		catch (MetadataTransportException e)
		{
			throw refused(e.getErrorCode(), e.getMessage());
		}
		catch (MetadataMessageException e)
		{
			throw refused(e.getErrorCode(), e.getMessage());
		}
	}

	private static DeployException refused(int code, String message)
	{
		deployException answer = new deployException();
		answer.setDeploySucceeded(false);
		answer.setErrorCode(code);
		answer.setErrorMessage(message);
		return new DeployException(answer);
	}

	// the text of a call about the server itself; a refusal is a message failure there
	private String serverCall(String operation) throws MetadataMessageException, MetadataTransportException
	{
		try
		{
			return call(operation, request()).getTextContent().trim();
		}
		catch (DeployException e)
		{
			throw new MetadataMessageException(e.getErrorCode(), e.getMessage(), e);
		}
	}

	private static jarfile jarOf(byte[] bytes)
	{
		jarfile jar = new jarfile();
		jar.setContent(Base64.getEncoder().encodeToString(bytes));
		return jar;
	}

	private static RepositorySummary summaryOf(List artifacts)
	{
		RepositorySummary summary = new RepositorySummary();
		for (Iterator it = artifacts.iterator(); it.hasNext();)
			summary.addArtifact(((Artifact) it.next()).toXML());
		return summary;
	}

	private static RepositorySummary summaryIn(Element response) throws MetadataMessageException
	{
		Element element = CxSOAPDocument.child(response, "RepositorySummary");
		if (element == null)
			throw new MetadataMessageException(201, "The answer holds no RepositorySummary");
		RepositorySummary summary = new RepositorySummary();
		CxSOAPDocument.read(element, summary);
		return summary;
	}

	private static List artifactsOf(Element response) throws MetadataMessageException
	{
		List list = new ArrayList();
		for (Iterator it = summaryIn(response).getArtifacts().iterator(); it.hasNext();)
			list.add(new Artifact((com.ibm.btools.entity.RepositoryAPI.artifact) it.next()));
		return list;
	}
}
