package PrineVel.SOAPServices;

import org.w3c.dom.Node;

/**
 * A handler of the server's SOAP dispatcher: it serves the requests of one module and operation
 * (and sub-operation, where there is one), reading the request's body and appending its answer to
 * the response element.
 */
public interface CxSOAPHandler
{
	void handleSOAPRequest(Node request, Node response);

	String getModule();

	String getOperation();

	String getSubOperation();
}
