package PrineVel.metadata;

/**
 * The server answered, but with a message the repository client cannot use (a failure the server
 * reports for the request, or a response document that cannot be read). getErrorCode() gives the
 * server's code (200 unknown failure, 201 unknown message failure, 205 request failed, ...).
 */
public class MetadataMessageException extends Exception
{
	private final int errorCode;

	public MetadataMessageException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public MetadataMessageException(int errorCode, String message, Throwable cause)
	{
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
