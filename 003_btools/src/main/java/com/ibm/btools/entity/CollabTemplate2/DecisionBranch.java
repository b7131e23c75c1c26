/*
 * Describes one branch of a decision: a string rule limits its Type attribute to four allowed
 * values, and its condition, comment, label and link id are created only when initializeScalar
 * meets a child with the matching name.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class DecisionBranch extends InitializedXmlObject {
    
    private static final String copyright = "(C) Copyright Northwind Software 1997, 2003.";
    
    /**
     * Field initializers run before this body, so Type already exists when the rule is attached to
     * it.
     */
    public DecisionBranch() {
        ContentRule Rule = new StringRule();
        Rule.addFacet(new EnumerationFacet(new Object[] { "NotUsed", "Normal", "Default", "Exception" }));
        this.Type.addContentRule(Rule);
    }
    
    public PrimitiveXmlObject Condition, Comment, Label;
    public PrimitiveXmlObject LinkID;
    public Attribute Type = new Attribute();
    
    /**
     * Each recognised name replaces its field with a fresh object, so a repeated child drops the
     * earlier one; any other name leaves xoi null, and a null name throws from equals.
     */
    public IXmlDeserializable initializeScalar(String typeNamespace) {
        IXmlDeserializable xoi = null;
        
        if (typeNamespace.equals("Comment")) {
            this.Comment = new PrimitiveXmlObject();
            xoi = this.Comment;
        } else if (typeNamespace.equals("Label")) {
            this.Label = new PrimitiveXmlObject();
            xoi = this.Label;
        } else if (typeNamespace.equals("Condition")) {
            this.Condition = new PrimitiveXmlObject();
            xoi = this.Condition;
        } else if (typeNamespace.equals("LinkID")) {
            this.LinkID = new PrimitiveXmlObject();
            xoi = this.LinkID;
        }
        return xoi;
    }
}
