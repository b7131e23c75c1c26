package com.inprise.vbroker.ObjLocation;

/**
 * Stand-in for VisiBroker's smart agent LocationService (not available): lists the registered
 * instances of an interface.
 */
public interface AgentOperations {
    Desc[] all_instances_descs(String repository_id);
}
