/*
 * Messaging settings held in five vectors, each created empty with bounds 1 and Long.MAX_VALUE,
 * for type, host, queue manager, channel and port entries. initializeScalar creates a new,
 * unstored item per element: a nameElement for the four text settings and a rule-checked
 * PrimitiveXmlObject for PORT.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.nameElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;
import com.ibm.btools.orion.XmlObjectVector;

public class messaging extends InitializedXmlObject {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    public XmlObjectVector MESSAGING_TYPE =
            new XmlObjectVector(
                    1L,
                    Long.MAX_VALUE,
                    nameElement.class);
    public XmlObjectVector HOST_NAME =
            new XmlObjectVector(
                    1L,
                    Long.MAX_VALUE,
                    nameElement.class);
    public XmlObjectVector QUEUE_MANAGER =
            new XmlObjectVector(
                    1L,
                    Long.MAX_VALUE,
                    nameElement.class);
    public XmlObjectVector CLIENT_CHANNEL =
            new XmlObjectVector(
                    1L,
                    Long.MAX_VALUE,
                    nameElement.class);
    /**
     * PORT is the only vector that holds PrimitiveXmlObject rather than nameElement.
     */
    public XmlObjectVector PORT =

            new XmlObjectVector(
                    1L,
                    Long.MAX_VALUE,
                    PrimitiveXmlObject.class);

    /**
     * One static, package-visible rule shared by every messaging, logging and tracing object that
     * checks counts or ports; changing it affects all of them.
     */
    static BaseNumTypeRule posIntRule = new BaseNumTypeRule((byte)0x23);

    public IXmlDeserializable initializeScalar(String localName) {
        if (localName.equals("MESSAGING_TYPE") 
                || localName.equals("HOST_NAME")
                || localName.equals("QUEUE_MANAGER")
                || localName.equals("CLIENT_CHANNEL")){
            return new nameElement();
        }else if (localName.equals("PORT")){
            // A new primitive is made per PORT element, so each port value carries the shared
            // rule.
            PrimitiveXmlObject xmlObject = new PrimitiveXmlObject();
            xmlObject.addContentRule(messaging.posIntRule);
            return xmlObject;
        }
        return null;
    }
}
