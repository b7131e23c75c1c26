package Server;

import PrideTia.*;

import java.util.Properties;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

/**
 * Stand-in for the InterChange Server (ICS), which is not rebuilt. It starts a GlassFish ORB with a
 * transient CORBA naming service on localhost:port, binds its IEngine there under the server name
 * and serves from memory what the project's clients call. A repository session is given to the
 * user and password of the system properties ics.user and ics.password (default admin / null).
 *
 *   java -Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true Server.InterChangeServer serverName [port]
 *
 * Clients find it with -Dorg.omg.CORBA.ORBInitialPort=port (default 1050).
 */
public class InterChangeServer extends IEnginePOA {

    static final String VERSION = "4.2.1.7";

    private final POA poa;
    final Repository repository = new Repository();

    InterChangeServer(POA poa) {
        this.poa = poa;
    }

    public static void main(String[] args) throws UserException {
        if (args.length < 1) {
            System.out.println("Usage: InterChangeServer serverName [port]");
            System.exit(1);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 1050;
        ORB orb = start(args[0], port);
        System.out.println("InterChange Server stand-in " + args[0] + " ready on localhost:" + port);
        orb.run();
    }

    // starts the ORB and its naming service on localhost:port and binds the engine under serverName
    public static ORB start(String serverName, int port) throws UserException {
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBInitialHost", "localhost");
        props.put("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
        props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", String.valueOf(port));
        props.put("com.sun.corba.ee.ORBServerHost", "localhost");
        ORB orb = ORB.init(new String[0], props);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        NamingContextExt names = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        names.rebind(names.to_name(serverName), poa.servant_to_reference(new InterChangeServer(poa)));
        return orb;
    }

    public String IgetServerVersion() {
        return VERSION;
    }

    public boolean IserverUp() {
        return true;
    }

    public IReposSession IgetRepositorySession(String user, String password) throws ICxServerError {
        if (!System.getProperty("ics.user", "admin").equals(user)
                || !System.getProperty("ics.password", "null").equals(password))
            throw new ICxServerError("Login failed for user " + user);
        try {
            return IReposSessionHelper.narrow(poa.servant_to_reference(new ReposSession()));
        } catch (UserException e) {
            throw new ICxServerError(e.toString());
        }
    }

    public void Irelease(IReposSession session) throws ICxServerError {
        try {
            poa.deactivate_object(poa.reference_to_id(session));
        } catch (UserException e) {
            throw new ICxServerError(e.toString());
        }
    }

    public String Iuptime() { throw new NO_IMPLEMENT(); }
    public long ItotalMemory() { throw new NO_IMPLEMENT(); }
    public long IfreeMemory() { throw new NO_IMPLEMENT(); }
    public String IgetConfiguredMessaging() { throw new NO_IMPLEMENT(); }
    public ITransportSession IgetSOAPSession(String user, String password) throws ICxServerError {
        return TransportSession.open(poa, repository, user, password);
    }
    public IDomainStateManager IgetDomainStateManager() { throw new NO_IMPLEMENT(); }
    public IMonitorManager IgetMonitorManager() { throw new NO_IMPLEMENT(); }
    public ISubmission IgetSubmissionManager() { throw new NO_IMPLEMENT(); }
    public IMapService IgetMapService() { throw new NO_IMPLEMENT(); }
    public IRelationshipServices IgetRelationshipServices(String user, String password) { throw new NO_IMPLEMENT(); }
    public ICxFlowTracing IgetFlowTracing() { throw new NO_IMPLEMENT(); }
    public ICollaboration IloadCollaboration(String name) { throw new NO_IMPLEMENT(); }
    public ICollaboration IgetCollaboration(String name) { throw new NO_IMPLEMENT(); }
    public void IunloadCollaboration(ICollaboration collab, boolean suspend) { throw new NO_IMPLEMENT(); }
    public IConnector IgetConnector(String name) { throw new NO_IMPLEMENT(); }
    public void IshutdownImmediate() { throw new NO_IMPLEMENT(); }
    public void IshutdownGraceful() { throw new NO_IMPLEMENT(); }
}
