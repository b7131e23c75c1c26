/*
 * Wraps one XML element named zipfile whose text content comes under a base64 binary content rule.
 * The string constructor chains to the no-argument one, so the name, namespace and rule set are in
 * place before setContent stores the value. getContent reads the value back through XmlEntity, and
 * toXML hands the whole element to XmlSerializer.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.Base64BinRule;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.Writer;
import java.util.TreeSet;

public class zipfile extends PrimitiveXmlObject {
    
    private static final String copyright = "(C) Copyright Example Vendor Inc. 1997, 2003.";
    
    /**
     * Constructor
     */
    public zipfile()
    {
        super(NameSpace.value);
        setName("zipfile");
        TreeSet rules = new TreeSet();
        rules.add(new Base64BinRule());
        // Replaces the inherited rule set with one holding only Base64BinRule, so this element's
        // content rules are exactly that one rule.
        m_contentRules = rules;        
    }
    
    /**
     * Constructor
     * @param zip 
     */
    public zipfile(String zip)  
    {        
        // Runs first so that the name and content rule set exist before the value is stored.
        this();
        setContent(zip);        
    }
    
    /*
     * Accessor methods for the fields
     */
    
    /** @return String */
    public String getContent(){
        return XmlEntity.getMyValue(this);
    }
    
    /** @param value zip file */
    public void setContent(String value){
        setValue(value);    
    }
    
    /** @see Object#toString() */
    public String toString()
    {
        return new String("xml_zipfile: [" + getContent() + "]");
    }
    
    /** Serializes this element to the given writer */
    public final void toXML(Writer writer)
    {
        XmlSerializer xmlSerial = new XmlSerializer();
        xmlSerial.serialize(this, writer);
    }
}
