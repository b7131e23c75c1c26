/*
 * Models a hierarchical property element: a named entry that can hold values, nested properties, a
 * location, an update method, an implementer and an encryption flag. The constructor builds the
 * name with a string rule and creates empty vectors. During deserialization, initializeScalar
 * returns a new child for each known token. When the element ends, elementComplete supplies a
 * false isEncrypted if the input had none.
 */
package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.LengthFacet;
import com.ibm.btools.orion.XmlObjectVector;

public class property extends PrimitiveXmlObject
{
	private static final String copyright =        
		"(C) Copyright Example Vendor 1997, 2003.";

    public property()
    {
        name = new PrimitiveXmlObject(Schema.targetNamespace);
        ContentRule rule = new StringRule();
        // A minimum length of 1 means an empty name string fails this rule.
        rule.addFacet(new LengthFacet(1, "minLength"));
        name.addContentRule(rule);

        location = new location();
        updateMethod = new updateMethodType();
        value = new XmlObjectVector(value.class);
        value2 = new XmlObjectVector(value2.class);
        property = new XmlObjectVector(property.class);
    }
    public PrimitiveXmlObject name;

    public XmlObjectVector value;
    public XmlObjectVector value2;
    public XmlObjectVector property;
    public location location;
    public updateMethodType updateMethod;
    public implementer implementedBy;
    public PrimitiveXmlObject isEncrypted;

    /**
     * The value, value2 and property tokens return new objects that are not stored in the vectors.
     * The location, implementedBy and isEncrypted tokens replace their fields. Unknown tokens give
     * null.
     */
    public IXmlDeserializable initializeScalar(String token)
    {
        if( token.equals("value") )
            return new value();
        else if( token.equals("value2") )
            return new value2();
        else if( token.equals("property") )
            return new property();
        else if( token.equals("location") )
            return location = new location();
        else if( token.equals("implementedBy") )
            return implementedBy = new implementer();
        else if( token.equals("isEncrypted") )
            return isEncrypted = new PrimitiveXmlObject(Schema.targetNamespace);
        return null;
    }

    /**
     * Runs the inherited checks, then returns true whatever they reported.
     */
    public boolean valid()
    {
        super.valid();
        return true;
    }

	public void elementComplete()
	{
        // When no isEncrypted element was read, it defaults to false, built without the target
        // namespace argument.
        if( isEncrypted == null )
        {
            isEncrypted = new PrimitiveXmlObject();
            isEncrypted.setBoolValue(false);
        }
	}
}
