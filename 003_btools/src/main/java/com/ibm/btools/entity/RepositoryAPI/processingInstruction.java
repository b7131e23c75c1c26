package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.entity.CWTypeLibrary.shortNameElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;

/**
 * <b>Description</b><br>Describes service processing instructions <br>
 * 
 */
public class processingInstruction extends PrimitiveXmlObject {
    
    private static final String  copyright = "(C) Copyright Example Vendor Inc. 1997, 2003.";
    
    /**
     * Operation to be performed
     * @see deployOperation
     */
    public deployOperation operation;

    /**
     * Options of the processing instruction
     */
    public XmlObjectVector option;
    
    /**
     * Create an instance of a processing instruction
     *
     */
    public processingInstruction()
    {
        super();
        setName("processingInstruction");
        // operation never starts null: it is built from the byte code 5, and getOperation reads
        // its value.
        operation = new deployOperation((byte) 5);
    }
    
    /**
     * Only an "option" child gets an object to fill, a shortNameElement; any other element name
     * returns null.
     */
    public IXmlDeserializable initializeScalar(String elementName)
    {
        if (elementName.equals("option"))
            return new shortNameElement();
        else
            return null;        
    }      
    
    /**
     * option stays null until this is called with "option", so toString and callers of getOptions
     * must allow a null vector.
     */
    public void initializeArray(String elementName)
    {
        if (elementName.equals("option"))
            option = new XmlObjectVector(com.ibm.btools.entity.CWTypeLibrary.shortNameElement.class);
    }
    
    /**
     * Output looks like xml_processingInstruction[operation=X, options(a, b)]; with no options
     * read it ends in "options()]".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        sb.append("xml_processingInstruction[operation=" + getOperation());
        sb.append(", options(");
        if (option != null){
            Iterator i = option.iterator();
            while (i.hasNext()){
                shortNameElement op = (shortNameElement)i.next();
                sb.append(XmlEntity.getMyValue(op));
                // The separator goes only between items, so there is no trailing ", ".
                if (i.hasNext())
                    sb.append(", ");
            }
        }
        sb.append(")]");
        return sb.toString();

    }
    
    public final void toXML(Writer writer) {
        XmlSerializer xmlSerial = new XmlSerializer();
        xmlSerial.serialize(this, writer);
    }
    
    /**
     * Returns the operation attribute of the processingInstruction element
     * 
     * @return the operation of the processing instruction in String format
     */
    public String getOperation()
    {
        return XmlEntity.getMyValue(operation);
    }
    
    /**
     * Returns the options attribute of the processingInstruction element
     * 
     * @return the array containing the options tag of the processing instruction
     */
    public XmlObjectVector getOptions()
    {
        // Returns the field itself, not a copy, and null if no option element was read.
        return option;
    }    
    
    /**
     * Main method for stand alone testing
     * 
     * @param args
     *            input file
     * @exception Exception
     *                deserializing exception
     */
    public static void main(String[] args) throws Exception
    {
        // args[0] must name the input file; run with no argument, this throws
        // ArrayIndexOutOfBoundsException.
        processingInstruction pi = new processingInstruction();
        
        XmlSerializer xmlSerial = new XmlSerializer();
        xmlSerial.deserialize(new FileInputStream(args[0]), pi);
        
        System.out.println("----------------------\n" + pi.toString() + "\n" + "----------------------");
        
        OutputStreamWriter writer = new FileWriter("n:\\schemas\\processingInstruction2.xml");
        
        xmlSerial.serialize(pi, (Writer)writer);
        writer.close();
    }
}
