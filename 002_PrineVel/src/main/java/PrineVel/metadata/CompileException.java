package PrineVel.metadata;

import com.ibm.btools.entity.RepositoryAPI.compileException;

/**
 * One problem the server's compiler reported for a collaboration template or a map: an error or a
 * warning, with the compiler's message (the wire form is 003's RepositoryAPI compileException).
 */
public class CompileException extends Exception
{
	private final boolean error;
	private final String errorCode;

	public CompileException(compileException problem)
	{
		super(problem.getErrorMessage());
		error = !"false".equalsIgnoreCase(problem.isError());
		errorCode = problem.getErrorCode();
	}

	public boolean isError()
	{
		return error;
	}

	public String getErrorCode()
	{
		return errorCode;
	}
}
