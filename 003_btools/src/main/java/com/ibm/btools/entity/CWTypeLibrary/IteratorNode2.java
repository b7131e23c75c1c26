/*
 * Alternate iterator node: it excludes two inherited children, adds a Type attribute limited to
 * three keywords, and creates its four optional elements only when the parser names them.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class IteratorNode2
  extends IteratorNode
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  public IteratorNode2()
  {
    // The two inherited fields are excluded by their field names, so renaming those fields in
    // IteratorNode would break this exclusion.
    m_excludedChildren.add("BusinessObj");
    m_excludedChildren.add("IteratorType");
    ContentRule pattern = new StringRule();
    // Type must be "Attribute", "BusObj" or "Loop"; IteratorType allows only the first two.
    pattern.addFacet(new EnumerationFacet(new Object[]{"Attribute", "BusObj", "Loop"}));
    // Type comes from its field initializer, which runs before this constructor body, so it is
    // non-null here.
    this.Type.addContentRule(pattern);
  }


  //-------- Attributes
  public Attribute Type = new Attribute();


  //-------- Elements
  public PrimitiveXmlObject ThruThisObject;
  public PrimitiveXmlObject Start;
  public PrimitiveXmlObject Condition;
  public PrimitiveXmlObject Increment;


   public IXmlDeserializable initializeScalar(String elementName)
  {
    // Each element is created only when its name arrives, stored in its field and returned; until
    // then the field stays null, and other names fall through to the superclass version.
    if (elementName.equals("ThruThisObject")) return (ThruThisObject = new PrimitiveXmlObject());
    else if (elementName.equals("Start")) return (Start = new PrimitiveXmlObject());
    else if (elementName.equals("Condition")) return (Condition = new PrimitiveXmlObject());
    else if (elementName.equals("Increment")) return (Increment = new PrimitiveXmlObject());
    else return super.initializeScalar(elementName);
  }

}
