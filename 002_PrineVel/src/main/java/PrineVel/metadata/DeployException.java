package PrineVel.metadata;

import PrineVel.metadata.model.Artifact;

import com.ibm.btools.entity.RepositoryAPI.deployException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The server's repository refused (part of) a deployment, export, delete or compile: the error
 * code of the whole request, whether the work still succeeded, and the artifacts that failed, each
 * with its own error code and message (the wire form is 003's RepositoryAPI deployException).
 */
public class DeployException extends Exception
{
	private final int errorCode;
	private final boolean deploySucceeded;
	private final List artifacts = new ArrayList();

	public DeployException(deployException answer)
	{
		super(answer.getErrorMessage());
		errorCode = answer.getErrorCode();
		deploySucceeded = answer.getDeploySucceeded();
		for (Iterator it = answer.getArtifacts().iterator(); it.hasNext();)
			artifacts.add(new Artifact((com.ibm.btools.entity.RepositoryAPI.artifact) it.next()));
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public boolean deploySucceeded()
	{
		return deploySucceeded;
	}

	/** @return the failed artifacts (PrineVel.metadata.model.Artifact) */
	public List getArtifacts()
	{
		return artifacts;
	}
}
