package com.inprise.vbroker.PortableServerExt;

/**
 * Stand-in for VisiBroker's BindSupportPolicyValue enum (not available): the value a POA's
 * bind-support policy is created with.
 */
public class BindSupportPolicyValue {
    /**
     * Only BY_INSTANCE exists in this stub, unlike VisiBroker, which also has BY_POA and NONE.
     */
    public static final BindSupportPolicyValue BY_INSTANCE = new BindSupportPolicyValue(0);

    private final int value;

    private BindSupportPolicyValue(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
