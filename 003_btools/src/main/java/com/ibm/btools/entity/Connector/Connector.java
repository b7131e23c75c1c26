/*
 * Connector configuration element that holds the component's sections as public fields, some built
 * eagerly and others left null until the matching child element appears. During deserialization,
 * initializeScalar maps each child element name to the field that should receive it and creates
 * the object only when that field is still null; initializeArray does nothing. main shows the
 * round trip: XmlSerializer reads an XML file into a new Connector, then serializes the same
 * object to another file.
 */
package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.ConfigurationInfo;
import com.ibm.btools.entity.CWTypeLibrary.baseComponent;
import com.ibm.btools.entity.CWTypeLibrary.configProperties;
import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.transactionLevel;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class Connector extends baseComponent {
   
    

    private static final String copyright = "\n\nLicensed Materials - Property of IBM\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * ConfigurationInfo, properties, maxTranLevel and ConfigurationState exist from construction;
     * the null fields below exist only if their element was read.
     */
    public ConfigurationInfo ConfigurationInfo = new ConfigurationInfo();
    public configProperties properties = new configProperties();
    public supportedBusinessObjects supportedBusinessObjects = null;
    public resources resources = null;
    public associatedMaps associatedMaps = null;

    public logging LOGGING = null;
    public tracing TRACING = null;
    public messaging MESSAGING = null;
    public dataHandler DATAHANDLERS = null;
    public transactionLevel maxTranLevel = new transactionLevel();
    public configuration ConfigurationState = new configuration();
    
    /* (non-Javadoc)
     * @see com.ibm.btools.orion.IXmlDeserializable#initializeScalar(java.lang.String)
     */
    public IXmlDeserializable initializeScalar(String localName) {
        // Works as lookup-or-create: a null field is built, otherwise the existing object is
        // returned, so two LOGGING blocks fill the same logging object rather than replacing it.
        // Names not listed, such as properties or maxTranLevel, return null.
        if (localName.equals("ConfigurationInfo")) {
            // The eager fields pass this check unless they were set to null from outside, so the
            // pre-built object is the one that gets filled.
            if (ConfigurationInfo == null)
                ConfigurationInfo = new ConfigurationInfo();
            return ConfigurationInfo;
        }
        if (localName.equals("supportedBusinessObjects")) {
            if (supportedBusinessObjects == null)
                supportedBusinessObjects = new supportedBusinessObjects();
            return supportedBusinessObjects;
        }
        if (localName.equals("resources")) {
            if (resources == null)
                resources = new resources();
            return resources;
        }
        if (localName.equals("associatedMaps")) {
            if (associatedMaps == null)
                associatedMaps = new associatedMaps();
            return associatedMaps;
        }
        if (localName.equals("LOGGING")) {
            if (LOGGING == null)
                LOGGING = new logging();
            return LOGGING;
        }
        if (localName.equals("TRACING")) {
            if (TRACING == null)
                TRACING = new tracing();
            return TRACING;
        }
        if (localName.equals("MESSAGING")) {
            if (MESSAGING == null)
                MESSAGING = new messaging();
            return MESSAGING;
        }
        // The element name DATAHANDLERS maps to a single dataHandler object, not to a collection.
        if (localName.equals("DATAHANDLERS")) {
            if (DATAHANDLERS == null)
                DATAHANDLERS = new dataHandler();
            return DATAHANDLERS;
        }
        if (localName.equals("ConfigurationState")) {
            if (ConfigurationState == null)
                ConfigurationState = new configuration();
            return ConfigurationState;
        }
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.btools.orion.IXmlDeserializable#initializeArray(java.lang.String)
     */
    public void initializeArray(String localName) {
    }

    /**
     * Reads one connector file and writes it back through the same serializer; the writer is
     * closed after serialize returns, so buffered output reaches the file.
     */
    public static void main(String[] args) throws Exception {
        Connector server = new Connector();
        XmlSerializer ser = new XmlSerializer();
        
        InputStream stream = new FileInputStream("P:\\lightswitch\\devuser\\Loopback1Connector.xml");

        
        ser.deserialize(stream, server);
        
        OutputStreamWriter osw =  new FileWriter("p:\\lightswitch\\devuser\\Connector2.xml");
        ser.serialize(server, osw);
        osw.close();
    }
}
