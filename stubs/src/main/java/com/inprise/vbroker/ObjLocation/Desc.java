package com.inprise.vbroker.ObjLocation;

/**
 * Stand-in for VisiBroker's smart agent object description (not available): the name an object
 * instance is registered under.
 */
public class Desc {
    public String instance_name;

    public Desc(String instance_name) {
        this.instance_name = instance_name;
    }
}
