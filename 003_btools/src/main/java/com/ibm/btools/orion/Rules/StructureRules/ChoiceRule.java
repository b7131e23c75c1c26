package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.XmlObject;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 *@generated
 *
 **/
public class ChoiceRule extends StructureRule {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  Set keys = null;

  public ChoiceRule(XmlObject me) {
    keys = me.getChildFields().keySet();
  }

  /**
   *@generated
   *
   **/
  public boolean apply(XmlObject pVal) {
    Iterator it = keys.iterator();
    TreeMap fields = pVal.getChildFields();
    Object temp;
    int count = 0;
    try {
      while (it.hasNext()) {
        temp = fields.get(it.next());
        if (temp != null && ((Field) temp).get(pVal) != null) { // count the fields that are set
          count++;
        }
      }
    } catch (IllegalAccessException e) {
      return false;
    }
    if (count != 1)
      return false;
    return true;
  }

}
