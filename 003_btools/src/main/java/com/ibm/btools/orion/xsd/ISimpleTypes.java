package com.ibm.btools.orion.xsd;

/**
 * The simple type constants; anySimpleType names each one "xsd:" + its field
 * name in lower case. The values are those of IAttributeConstants.
 */
public interface ISimpleTypes {

    public static final byte STRING = 38;
}
