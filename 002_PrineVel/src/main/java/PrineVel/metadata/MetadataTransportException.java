package PrineVel.metadata;

/**
 * The request did not reach the server's repository, or no answer came back: the transport session
 * failed (204 CORBA failure, 2813 the server refused the request, 202 unknown transport failure).
 */
public class MetadataTransportException extends Exception
{
	private final int errorCode;

	public MetadataTransportException(int errorCode, String message, Throwable cause)
	{
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
