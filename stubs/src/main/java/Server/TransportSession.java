package Server;

import PrideTia.ICxServerError;
import PrideTia.ITransportSession;
import PrideTia.ITransportSessionHelper;
import PrideTia.ITransportSessionPOA;

import PrineVel.SOAPServices.CxSOAPDocument;
import PrineVel.SOAPServices.CxSOAPHandler;

import Zenlalor.SOAP.GetServerVersionSOAPHandler;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.UserException;
import org.omg.PortableServer.POA;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in for the InterChange Server's SOAP transport session (IEngine.IgetSOAPSession): it
 * dispatches each request document by module and operation to the server's handler, as the
 * server's SOAP dispatcher does (GetServerVersionSOAPHandler answers "jts"/"getServerVersion", the
 * ReposSOAPHandlers the repository's "repos" operations), and returns the response document. A
 * request that names a user and password must name those of the session's login.
 */
public class TransportSession extends ITransportSessionPOA {

    private final String user;
    private final String password;
    private final Map<String, CxSOAPHandler> handlers = new HashMap<>();

    TransportSession(String user, String password, Repository repository) {
        this.user = user;
        this.password = password;
        register(new GetServerVersionSOAPHandler());
        for (String operation : ReposSOAPHandler.OPERATIONS)
            register(new ReposSOAPHandler(operation, repository));
    }

    private void register(CxSOAPHandler handler) {
        handlers.put(handler.getModule() + "/" + handler.getOperation(), handler);
    }

    /** A transport session for this login (checked as IgetRepositorySession checks it). */
    static ITransportSession open(POA poa, Repository repository, String user, String password) throws ICxServerError {
        if (!System.getProperty("ics.user", "admin").equals(user)
                || !System.getProperty("ics.password", "null").equals(password))
            throw new ICxServerError("Login failed for user " + user);
        try {
            return ITransportSessionHelper.narrow(poa.servant_to_reference(new TransportSession(user, password, repository)));
        } catch (UserException e) {
            throw new ICxServerError(e.toString());
        }
    }

    public String Iinvoke(String moduleName, String operation, String request) throws ICxServerError {
        CxSOAPHandler handler = handlers.get(moduleName + "/" + operation);
        if (handler == null)
            throw new ICxServerError("No handler for module " + moduleName + ", operation " + operation);
        try {
            Element body = CxSOAPDocument.parse(request).getDocumentElement();
            if (body.hasAttribute("user") && (!user.equals(body.getAttribute("user")) || !password.equals(body.getAttribute("password"))))
                throw new ICxServerError("Login failed for user " + body.getAttribute("user"));
            Document response = CxSOAPDocument.newDocument("response");
            handler.handleSOAPRequest(body, response.getDocumentElement());
            return CxSOAPDocument.toString(response);
        } catch (ICxServerError e) {
            throw e;
        } catch (Exception e) {
            throw new ICxServerError(moduleName + "/" + operation + " failed: " + e);
        }
    }
}
