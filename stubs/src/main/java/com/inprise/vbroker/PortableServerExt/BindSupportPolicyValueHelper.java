package com.inprise.vbroker.PortableServerExt;

import org.omg.CORBA.Any;

/**
 * Stand-in for VisiBroker's BindSupportPolicyValueHelper (not available): puts the policy value in
 * an Any for ORB.create_policy.
 */
public class BindSupportPolicyValueHelper {

    public static void insert(Any any, BindSupportPolicyValue value) {
        // In this stub the Any carries type ulong, not the enum's own TypeCode that an IDL helper
        // gives.
        any.insert_ulong(value.value());
    }
}
