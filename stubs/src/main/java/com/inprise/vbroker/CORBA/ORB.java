package com.inprise.vbroker.CORBA;

/**
 * Stand-in for VisiBroker's ORB type (not available): what callers test with instanceof to know
 * that the VisiBroker ORB (here com.inprise.vbroker.orb.ORB, a GlassFish ORB) is the one in use.
 */
public interface ORB {
}
