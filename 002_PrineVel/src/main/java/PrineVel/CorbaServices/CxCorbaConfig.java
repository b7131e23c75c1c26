package PrineVel.CorbaServices;

import java.util.Properties;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

/**
 * The CORBA set-up shared by the server's clients and services: one ORB per process, and names
 * bound and looked up in the CORBA naming service that the ORB finds on localhost at the port of
 * the setting org.omg.CORBA.ORBInitialPort (a system property or a property given to setOrb).
 */
public class CxCorbaConfig {

    private static ORB orb;
    private static POA rootPOA;
    private static POA namedPOA;

    public static synchronized void setOrb(String[] args, Properties props) {
        if (orb != null)
            return;
        Properties orbProps = new Properties();
        orbProps.put("org.omg.CORBA.ORBInitialHost", "localhost");
        orbProps.put("com.sun.corba.ee.ORBServerHost", "localhost");
        if (props != null)
            orbProps.putAll(props);
        orb = ORB.init(args, orbProps);
    }

    public static ORB getOrb() {
        return orb;
    }

    // looks the name up in the naming service and narrows what is bound there with the helper class
    public static org.omg.CORBA.Object cxBind(String name, Class helper) {
        try {
            org.omg.CORBA.Object found = namingContext().resolve_str(name);
            return (org.omg.CORBA.Object) helper.getMethod("narrow", org.omg.CORBA.Object.class).invoke(null, found);
        } catch (UserException | ReflectiveOperationException e) {
            throw new OBJECT_NOT_EXIST(name + ": " + e);
        }
    }

    public static synchronized void setPOA() throws UserException {
        if (rootPOA != null)
            return;
        rootPOA = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        namedPOA = rootPOA.create_POA("CxNamedPOA", rootPOA.the_POAManager(), new Policy[0]);
        rootPOA.the_POAManager().activate();
    }

    public static POA getRootPOA() {
        return rootPOA;
    }

    public static POA getNamedPOA() {
        return namedPOA;
    }

    // activates the servant in the named POA and binds it under the name in the naming service
    public static void cxExport(String name, Servant servant) throws UserException {
        org.omg.CORBA.Object ref = namedPOA.id_to_reference(namedPOA.activate_object(servant));
        NamingContextExt context = namingContext();
        context.rebind(context.to_name(name), ref);
    }

    private static NamingContextExt namingContext() throws UserException {
        return NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
    }
}
