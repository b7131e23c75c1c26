/*
 * Answers the getServerVersion operation of module jts by appending a fixed version string as text
 * to the response node; the request is ignored.
 */
package Zenlalor.SOAP;

import PrineVel.SOAPServices.CxSOAPHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GetServerVersionSOAPHandler implements CxSOAPHandler
{
	public void handleSOAPRequest(Node request, Node response)
	{
		// The text node is created from the response's owner document because DOM rejects
		// appending a node created by a different document.
		Document doc = response.getOwnerDocument();
		response.appendChild(doc.createTextNode("4.2.1.7"));
	}
	
	public String getModule()
	{
		return "jts";
	}
	
	public String getOperation()
	{
		return "getServerVersion";
	}
	
	public String getSubOperation()
	{
		return null;
	}

}
