package com.inprise.vbroker.orb;

import org.omg.CORBA.ORBPackage.InvalidName;

/**
 * Stand-in for VisiBroker's ORB class (not available): hands everything on to the GlassFish ORB.
 * The smart agent's "LocationService" is answered by the CORBA naming service, which
 * com.inprise.vbroker.ObjLocation.AgentHelper reads.
 */
public class ORB extends com.sun.corba.ee.impl.orb.ORBImpl implements com.inprise.vbroker.CORBA.ORB {

    public org.omg.CORBA.Object resolve_initial_references(String name) throws InvalidName {
        // VisiBroker answers "LocationService" with its smart agent; this stub gives the naming
        // service instead.
        return super.resolve_initial_references("LocationService".equals(name) ? "NameService" : name);
    }
}
