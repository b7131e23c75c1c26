package com.ibm.btools.orion.xsd;

/**
 * The xsd:string simple type: any text, with the length, pattern, whitespace
 * and enumeration facets.
 */
public class ostring extends closedIntervalType {

    public ostring() {
        super(ISimpleTypes.STRING);
    }

    public anySimpleType maxLength(int maxLen, boolean fixed) {
        return super.maxLength(maxLen, fixed);
    }

    protected Object interpretString(String s) {
        return s;
    }

    protected int interpretLength(String s) {
        return s.length();
    }
}
