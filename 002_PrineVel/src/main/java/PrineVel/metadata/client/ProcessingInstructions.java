package PrineVel.metadata.client;

import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.entity.RepositoryAPI.processingInstruction;

import java.util.ArrayList;
import java.util.List;

/**
 * What the server does with a deployment package: the operation ("create" deploys, "validate" only
 * checks) and the options, as repos_copy passes them: "ignore" / "overwrite" for duplicates,
 * "compile_package", "ignore_compile_warnings", "ignore_mercator_maps",
 * "OPT_DO_NOT_CREATE_RUNTIME_SCHEMA" with the relationship names, and the encoding of a pre-4.2
 * text package. The wire form is 003's RepositoryAPI processingInstruction.
 */
public class ProcessingInstructions
{
	static final String ENCODING_OPTION = "encoding=";

	private String operation;
	private final List options = new ArrayList();

	public ProcessingInstructions()
	{
		this("create", new ArrayList());
	}

	public ProcessingInstructions(String operation, List options)
	{
		this.operation = operation;
		this.options.addAll(options);
	}

	public void setOperation(String operation)
	{
		this.operation = operation;
	}

	/** The encoding in which the server reads a pre-4.2 text (repos.in) package. */
	public void setReposInEncoding(String encoding)
	{
		options.add(ENCODING_OPTION + encoding);
	}

	/** Components already in the repository are replaced. */
	public void setOverwriteComponents()
	{
		options.remove("ignore");
		options.add("overwrite");
	}

	public String getOperation()
	{
		return operation;
	}

	public List getOptions()
	{
		return options;
	}

	/** The wire form of these instructions. */
	public processingInstruction toXML()
	{
		processingInstruction pi = new processingInstruction();
		pi.operation.setValue(operation);
		pi.initializeArray("option");
		for (int i = 0; i < options.size(); i++)
		{
			shortNameElement option = new shortNameElement();
			option.setValue(String.valueOf(options.get(i)));
			pi.option.add(option);
		}
		return pi;
	}
}
