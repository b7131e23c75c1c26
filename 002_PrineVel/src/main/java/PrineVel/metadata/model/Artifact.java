package PrineVel.metadata.model;

import PrineVel.metadata.CompileException;

import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.entity.RepositoryAPI.compileException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A repository component as the repository client names it: its name and type ("*n" and "*t" stand
 * for any name and any type), and, as the server reports it, its versions, dependencies, error
 * code and message and compile problems. The wire form is 003's RepositoryAPI artifact.
 */
public class Artifact
{
	private final String name;
	private final String type;
	private String version;
	private String structureVersion;
	private int errorCode = -1;
	private String errorMessage;
	private final List dependencies = new ArrayList();
	private final List compileProblems = new ArrayList();

	public Artifact(String name, String type)
	{
		this.name = name;
		this.type = type;
	}

	/** An artifact as the server reported it. */
	public Artifact(artifact reported)
	{
		this(reported.getArtifactName(), reported.getType());
		version = reported.getVersion();
		structureVersion = reported.getStructureVersion();
		if (reported.errorCode.getValue() != null && reported.errorCode.getValue().length() > 0)
			errorCode = reported.getErrorCode();
		errorMessage = reported.getErrorMessage();
		if (reported.getDependencies() != null)
			for (Iterator it = reported.getDependencies().iterator(); it.hasNext();)
				dependencies.add(new Artifact((artifact) it.next()));
		if (reported.getCompileProblems() != null)
			for (Iterator it = reported.getCompileProblems().iterator(); it.hasNext();)
				compileProblems.add(new CompileException((compileException) it.next()));
	}

	/** The wire form of this artifact's name and type. */
	public artifact toXML()
	{
		artifact a = new artifact();
		a.setArtifactName(name);
		a.setType(type);
		return a;
	}

	public String getName() { return name; }
	public String getType() { return type; }
	public String getVersion() { return version; }
	public String getStructureVersion() { return structureVersion; }
	public int getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
	/** @return the artifacts this one depends on (Artifact) */
	public List getDependencies() { return dependencies; }
	/** @return the compiler's problems (CompileException) */
	public List getCompileProblems() { return compileProblems; }

	public String toString()
	{
		return type + ":" + name;
	}
}
