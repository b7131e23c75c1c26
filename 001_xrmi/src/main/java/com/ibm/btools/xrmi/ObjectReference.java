package com.ibm.btools.xrmi;

/**
 * A class to keep track of an object and the callerId it belongs to.
 */
class ObjectReference {
    /**
     * Both values are fixed at construction; neither is checked for null.
     */
    public ObjectReference(String callerId, Object object) {
        m_callerId = callerId;
        m_object = object;
    }

    final String m_callerId;
    final Object m_object;
}
