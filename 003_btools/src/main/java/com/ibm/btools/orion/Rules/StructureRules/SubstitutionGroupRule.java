package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.XmlObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 *@generated
 *
 **/
public class SubstitutionGroupRule extends StructureRule {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  Set keys = null;

  /**
   *@generated
   *
   **/
  public SubstitutionGroupRule(XmlObject me, String name1, String name2) {
    keys = new HashSet();
    Set keyset = me.getChildFields().keySet();
    for (Iterator it = keyset.iterator(); it.hasNext();) {
      String key = (String) it.next();
      if (key.equals(name1) || key.equals(name2))
        keys.add(key);
    }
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
    while (it.hasNext()) {
      temp = fields.get(it.next());
      if (temp != null) {
        count++;
      }
    }
    if (count != 1)
      return false;
    return true;
  }
}
