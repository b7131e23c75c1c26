package com.ibm.btools.orion.xsd;

import com.ibm.btools.orion.IAttributeConstants;

/**
 * The simple type constants; anySimpleType names each one "xsd:" + its field
 * name in lower case. The values are those of IAttributeConstants.
 */
public interface ISimpleTypes {

    /**
     * Named "xsd:string" by anySimpleType, and must stay equal to STRING_ATTR.
     */
    public static final byte STRING = IAttributeConstants.STRING_ATTR;
}
