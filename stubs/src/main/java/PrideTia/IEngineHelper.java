package PrideTia;

import org.omg.CORBA.UserException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

/**
 * Stand-in for the VisiBroker-generated IEngineHelper (idlj writes no bind): the helper of
 * PrideTia.IEngine, whose bind(orb, name) finds the server engine bound under its server name in
 * the CORBA naming service of the orb (org.omg.CORBA.ORBInitialPort on localhost).
 */
abstract public class IEngineHelper {
    private static String _id = "IDL:PrideTia/IEngine:1.0";
    private static org.omg.CORBA.TypeCode __typeCode = null;

    synchronized public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null)
            __typeCode = org.omg.CORBA.ORB.init().create_interface_tc(id(), "IEngine");
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static IEngine read(org.omg.CORBA.portable.InputStream istream) {
        return narrow(istream.read_Object(_IEngineStub.class));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, IEngine value) {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static IEngine narrow(org.omg.CORBA.Object obj) {
        if (obj == null)
            return null;
        if (obj instanceof IEngine)
            return (IEngine) obj;
        if (!obj._is_a(id()))
            throw new org.omg.CORBA.BAD_PARAM();
        _IEngineStub stub = new _IEngineStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }

    public static IEngine bind(org.omg.CORBA.ORB orb, String name) {
        try {
            NamingContextExt context = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
            return narrow(context.resolve_str(name));
        } catch (UserException e) {
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(name + ": " + e);
        }
    }
}
