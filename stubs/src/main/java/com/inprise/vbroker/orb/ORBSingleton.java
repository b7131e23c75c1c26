package com.inprise.vbroker.orb;

/**
 * Stand-in for VisiBroker's singleton ORB class (not available): the GlassFish singleton ORB.
 */
public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton {
}
