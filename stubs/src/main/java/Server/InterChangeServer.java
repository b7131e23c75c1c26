package Server;

import PrideTia.*;

import java.util.LinkedHashMap;
import java.util.Map;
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
 *
 * Runtime state, in memory: the domain's members (DomainStateManager) with their states, the
 * monitors counted from what happens (MonitorManager), the loaded collaborations and the connectors.
 * Members are seeded at start from the system property ics.members, a comma-separated list of
 * type:name with type collaboration, connector, map or relationship, e.g.
 *   -Dics.members=collaboration:OrderSync,connector:SAPConnector,map:Order2SAP,relationship:CustId
 * and each starts running, as the server starts its deployed components when it boots; a
 * connector brings its agent (member type 3). Components deployed to the repository (Repository)
 * join the domain stopped, until a client starts them. With -Dics.repository.url (ics.repository.user,
 * ics.repository.password) it opens that repository database at start and creates its table
 * CxReposBlobs there if missing.
 * IshutdownGraceful stops the collaborations and connectors, then ends the ORB; IshutdownImmediate
 * ends the ORB at once; either closes the server's port (main then exits).
 */
public class InterChangeServer extends IEnginePOA {

    static final String VERSION = "4.2.1.7";

    private final POA poa;
    final MonitorManager monitors = new MonitorManager();
    final DomainStateManager domain = new DomainStateManager(monitors);
    private final Map<String, CollaborationImpl> collaborations = new LinkedHashMap<>();
    private final Map<String, ConnectorImpl> connectors = new LinkedHashMap<>();
    private final Map<String, org.omg.CORBA.Object> services = new LinkedHashMap<>();
    private String password = System.getProperty("ics.password", "null");
    final Repository repository = new Repository();
    final ReposObjects.Blobs blobs = new ReposObjects.Blobs();
    final Map<String, Boolean> cachedRelationships = new java.util.HashMap<>();

    InterChangeServer(POA poa, String serverName) {
        this.poa = poa;
        monitors.domain = domain;
        domain.add(serverName, DomainStateManager.SERVER, DomainStateManager.RUNNING);
        for (String member : System.getProperty("ics.members", "").split(",")) {
            String[] typeAndName = member.trim().split(":", 2);
            if (typeAndName.length == 2)
                addMember(typeAndName[1], typeAndName[0], true);
        }
        repository.onDeploy = c -> {
            if (c.getType().matches("(?i)Collaboration|Connector|NativeMap|Relationship"))
                addMember(c.getName(), c.getType(), false);
        };
        try {
            blobs.db(); // the repository database holds its tables while the server runs on it
        } catch (java.sql.SQLException e) {
            throw new IllegalStateException("The repository database " + System.getProperty("ics.repository.url") + " cannot be opened: " + e.getMessage(), e);
        }
    }

    /** Adds a member of type collaboration, connector, map or relationship (as the repository names them too), running or stopped. */
    public void addMember(String name, String type, boolean running) {
        int status = running ? DomainStateManager.RUNNING : DomainStateManager.STOPPED;
        switch (type.toLowerCase()) {
            case "collaboration":
                if (running)
                    synchronized (this) {
                        collaborations.computeIfAbsent(name, n -> new CollaborationImpl(n, domain, poa)).state = CollaborationImpl.ACTIVE;
                    }
                domain.add(name, DomainStateManager.COLLABORATION, status);
                break;
            case "connector": domain.add(name, DomainStateManager.CONNECTOR, status); break;
            case "map": case "nativemap": domain.add(name, DomainStateManager.MAP, status); break;
            case "relationship": domain.add(name, DomainStateManager.RELATIONSHIP, status); break;
            default: throw new IllegalArgumentException("No member type " + type);
        }
    }

    /** An event for busObj submitted to a collaboration or sent by a connector, counted by the monitors. */
    public void submitEvent(String component, String busObj) throws ICwServerException {
        int type = domain.contains(component, DomainStateManager.COLLABORATION) ? DomainStateManager.COLLABORATION
            : domain.contains(component, DomainStateManager.CONNECTOR) ? DomainStateManager.CONNECTOR : -1;
        if (type == -1)
            throw new ICwServerException("No collaboration or connector " + component);
        monitors.event(type, component, busObj, domain.status(component, type));
        if (type == DomainStateManager.COLLABORATION && domain.status(component, type) == DomainStateManager.RUNNING)
            probe(component, busObj);
    }

    // a collaboration whose property BOProbe.<busObj> is true keeps what it processed as a repository blob
    private void probe(String collab, String busObj) throws ICwServerException {
        Repository.Component c = repository.get("Collaboration", collab);
        if (c == null || !"true".equalsIgnoreCase(ReposObjects.properties(ReposObjects.parse(c.getXml())).get("BOProbe." + busObj)))
            return;
        try {
            blobs.put("Collaboration", collab + ".BOProbe." + busObj + "." + System.nanoTime(), ("<BusinessObject>" + busObj
                + "</BusinessObject><Time>" + new java.util.Date() + "</Time>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.sql.SQLException e) {
            throw new ICwServerException(e.toString());
        }
    }

    synchronized void changePassword(String user, String oldPassword, String newPassword) throws ICxServerError {
        if (!System.getProperty("ics.user", "admin").equals(user) || !password.equals(oldPassword))
            throw new ICxServerError("Wrong user or password for " + user);
        password = newPassword;
    }

    // one servant per service, activated on first use
    synchronized org.omg.CORBA.Object service(String name, java.util.function.Supplier<org.omg.PortableServer.Servant> servant) {
        org.omg.CORBA.Object reference = services.get(name);
        if (reference == null)
            services.put(name, reference = reference(servant.get()));
        return reference;
    }

    org.omg.CORBA.Object reference(org.omg.PortableServer.Servant servant) {
        try {
            return poa.servant_to_reference(servant);
        } catch (UserException e) {
            throw new org.omg.CORBA.INTERNAL(e.toString());
        }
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
        System.out.println("InterChange Server stand-in " + args[0] + " shut down");
        System.exit(0);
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
        names.rebind(names.to_name(serverName), poa.servant_to_reference(new InterChangeServer(poa, serverName)));
        return orb;
    }

    public String IgetServerVersion() {
        return VERSION;
    }

    public boolean IserverUp() {
        return true;
    }

    public IReposSession IgetRepositorySession(String user, String password) throws ICxServerError {
        synchronized (this) {
            if (!System.getProperty("ics.user", "admin").equals(user) || !this.password.equals(password))
                throw new ICxServerError("Login failed for user " + user);
        }
        try {
            IReposSession session = IReposSessionHelper.narrow(poa.servant_to_reference(new ReposSession(this)));
            monitors.sessionOpened();
            return session;
        } catch (UserException e) {
            throw new ICxServerError(e.toString());
        }
    }

    public void Irelease(IReposSession session) throws ICxServerError {
        try {
            release(poa.reference_to_id(session));
        } catch (UserException e) {
            throw new ICxServerError(e.toString());
        }
    }

    // ends a repository session once (Irelease or its Iclose)
    void release(byte[] sessionId) throws UserException {
        poa.deactivate_object(sessionId);
        monitors.sessionClosed();
    }

    public String Iuptime() {
        return new java.util.Date(monitors.boot).toString();
    }

    public long ItotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public long IfreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    public String IgetConfiguredMessaging() {
        return System.getProperty("ics.messaging", "IIOP");
    }

    public ITransportSession IgetSOAPSession(String user, String password) throws ICxServerError {
        synchronized (this) {
            if (!System.getProperty("ics.user", "admin").equals(user) || !this.password.equals(password))
                throw new ICxServerError("Login failed for user " + user);
        }
        return TransportSession.open(poa, repository, user, password);
    }

    public IDomainStateManager IgetDomainStateManager() {
        return IDomainStateManagerHelper.narrow(service("domain", () -> domain));
    }

    public IMonitorManager IgetMonitorManager() {
        return IMonitorManagerHelper.narrow(service("monitors", () -> monitors));
    }

    public ISubmission IgetSubmissionManager() {
        return ISubmissionHelper.narrow(service("submission", EngineServices.Submission::new));
    }

    public IMapService IgetMapService() {
        return IMapServiceHelper.narrow(service("maps", () -> new EngineServices.MapService(repository)));
    }

    public IRelationshipServices IgetRelationshipServices(String user, String password) throws ICwServerException {
        synchronized (this) {
            if (!System.getProperty("ics.user", "admin").equals(user) || !this.password.equals(password))
                throw new ICwServerException("Login failed for user " + user);
        }
        return IRelationshipServicesHelper.narrow(service("relationships", () -> new EngineServices.RelationshipServices(domain)));
    }

    public ICxFlowTracing IgetFlowTracing() {
        return ICxFlowTracingHelper.narrow(service("flowTracing", EngineServices.FlowTracing::new));
    }

    public ICollaboration IloadCollaboration(String name) throws ICxServerError {
        if (!domain.contains(name, DomainStateManager.COLLABORATION))
            throw new ICxServerError("No collaboration " + name);
        return ICollaborationHelper.narrow(reference(load(name)));
    }

    // loads a collaboration that is not loaded yet
    private CollaborationImpl load(String name) {
        CollaborationImpl collab;
        synchronized (this) {
            collab = collaborations.get(name);
            if (collab != null)
                return collab;
            collaborations.put(name, collab = new CollaborationImpl(name, domain, poa));
        }
        collab.setState(CollaborationImpl.LOADED);
        return collab;
    }

    public synchronized ICollaboration IgetCollaboration(String name) throws ICxServerError {
        CollaborationImpl collab = collaborations.get(name);
        if (collab == null)
            throw new ICxServerError("Collaboration " + name + " is not loaded");
        return ICollaborationHelper.narrow(reference(collab));
    }

    public void IunloadCollaboration(ICollaboration collab, boolean suspend) throws ICxServerError {
        CollaborationImpl loaded;
        try {
            loaded = (CollaborationImpl) poa.reference_to_servant(collab);
            synchronized (this) {
                if (collaborations.remove(loaded.name) == null)
                    throw new ICxServerError("Collaboration " + loaded.name + " is not loaded");
            }
            loaded.release();
        } catch (UserException | ClassCastException e) {
            throw new ICxServerError("Not a collaboration of this server: " + e);
        }
        loaded.setState(CollaborationImpl.UNLOADED);
    }

    public synchronized IConnector IgetConnector(String name) throws ICxServerError {
        if (!domain.contains(name, DomainStateManager.CONNECTOR))
            throw new ICxServerError("No connector " + name);
        return IConnectorHelper.narrow(reference(connectors.computeIfAbsent(name, n -> new ConnectorImpl(n, domain, poa))));
    }

    public void IshutdownImmediate() {
        stop(_orb(), false);
    }

    public void IshutdownGraceful() {
        // stops the collaborations and the connectors before the server ends
        for (IDomainMemberDef member : domain.all()) {
            if (member.type == DomainStateManager.COLLABORATION && member.status != DomainStateManager.STOPPED) {
                CollaborationImpl collab;
                synchronized (this) {
                    collab = collaborations.remove(member.name);
                }
                if (collab != null)
                    collab.setState(CollaborationImpl.UNLOADED);
            } else if (member.type == DomainStateManager.CONNECTOR || member.type == DomainStateManager.AGENT
                    || member.type == DomainStateManager.SERVER) {
                domain.setStatus(member.name, member.type, DomainStateManager.STOPPED);
            }
        }
        stop(_orb(), true);
    }

    // ends the ORB once the shutdown call has been answered
    private static void stop(ORB orb, boolean wait) {
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // stop now
            }
            orb.shutdown(wait);
            orb.destroy();
        }).start();
    }
}
