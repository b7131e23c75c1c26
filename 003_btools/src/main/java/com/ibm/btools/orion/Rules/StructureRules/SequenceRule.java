package com.ibm.btools.orion.Rules.StructureRules;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.XmlObject;

import java.lang.reflect.Field;
import java.util.LinkedList;

/**
 *@generated
 *
 **/
public class SequenceRule extends StructureRule {

	private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

  LinkedList m_links = new LinkedList();

  int m_position = 0;

  XmlObject m_targetObject;

/**
 *@generated
 * 
 **/ 
public SequenceRule(XmlObject pObject) {
	this(pObject, true);
}

/**
 *@generated
 * 
 **/ 
public SequenceRule(XmlObject me, boolean dummy) {
  m_targetObject = me;

  if (me == null)
    return;

  Field[] list = me.getClass().getFields();
  for (int x = 0; x < list.length; x++) {
    if (list[x].getType().equals(XmlObject.class))
      m_links.add(list[x]);
  }

}

  /**
   *@generated
   *
   **/
  public SequenceRule align(Field field) {
    if (field.getType().equals(Attribute.class))
      return this;
    m_links.add(field);
    return this;
  }

  /**
   *@generated
   *
   **/
  public SequenceRule align(String s, XmlObject o) {
    return this;
  }

/**
 *@generated
 * 
 **/
public boolean apply(XmlObject pVal) {
  return true;
}

/**
 *@generated
 * 
 **/ 
  public synchronized void reset() {
    m_position = 0;
  }

/**
 *@generated
 * 
 **/ 
public XmlObject next() {
	return 
	 	(XmlObject)	m_links.get(m_position++);
}

}
