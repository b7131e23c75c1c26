/*
 * Primitive element whose Type attribute is limited by an enumeration rule to "Attribute" or
 * "BusObj".
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class IteratorType
  extends PrimitiveXmlObject
{

  private static final String copyright = "(C) Copyright Example Corporation 1997, 2003.";


  //-------- Attributes
  public Attribute Type = new Attribute();


  //-------- Elements


  {
    // This initializer follows the Type field in textual order, so Type already exists when the
    // rule is added; moving the block above the field would leave Type null here.
    ContentRule pattern = new StringRule();
    pattern.addFacet(new EnumerationFacet(new Object[]{"Attribute", "BusObj"}));
    this.Type.addContentRule(pattern);
  }


}
