/*
 * Gives a busObjAttribute a way to be filled from the name/value pairs of an RC attribute block.
 * It also provides the tables that convert between simple type words and their numeric codes.
 * addField dispatches each pair, matched by case-insensitive name, to a setter that writes into
 * the inherited XML entities. isObjectEventIdAttr lets the grammar recognise the attribute named
 * objecteventid.
 */
package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import com.ibm.btools.entity.ObjectDefinition.busObjAttribute;
import com.ibm.btools.entity.ObjectDefinition.element;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.NameValuePair;
import com.ibm.btools.orion.XmlEntity;

import java.util.TreeMap;

public class TranslatableAttribute extends busObjAttribute {
	private static final String copyright = "(C) Copyright Acme Software 1997, 2003.";

	/**
	 * Maps a simple type word to its numeric code, for example "String" to 4. Any type word not
	 * found here is treated by BusObjSpecGrammar.AttribBody as an object type.
	 */
	public final static TreeMap m_simpleTypes = new TreeMap();
	static {
		m_simpleTypes.put("Boolean", new Integer(0));
		m_simpleTypes.put("String", new Integer(4));
		m_simpleTypes.put("Integer", new Integer(1));
		m_simpleTypes.put("Float", new Integer(3));
		m_simpleTypes.put("Double", new Integer(2));
		m_simpleTypes.put("Date", new Integer(6));
		m_simpleTypes.put("LongText", new Integer(5));
	}

	// This should be made into a GetObjType/GetStrType method
	public final static TreeMap m_typeNosToWords = new TreeMap();
	static {
		m_typeNosToWords.put(new Integer(0), "Boolean");
		m_typeNosToWords.put(new Integer(4), "String");
		m_typeNosToWords.put(new Integer(1), "Integer");
		m_typeNosToWords.put(new Integer(3), "Float");
		m_typeNosToWords.put(new Integer(2), "Double");
		m_typeNosToWords.put(new Integer(6), "Date");
		m_typeNosToWords.put(new Integer(5), "LongText");
	}

	/**
	 * Supports old SimpleAttribute constructors
	 */
	public TranslatableAttribute(String a_newName, int a_newType) {
		super(a_newName,a_newType);
	}

	public TranslatableAttribute(
		String a_newName,
		String a_newType,
		boolean isObjType) {
		super(a_newName,a_newType,isObjType);

	}

	/**
	 * Copies the XML child entity references from the source attribute, so that this wrapper reads
	 * and writes the same entity fields.
	 */
	public TranslatableAttribute(busObjAttribute a_busObjAttr) {
		super(a_busObjAttr);
		annotation = a_busObjAttr.annotation;
		complexType = a_busObjAttr.complexType;
		sequence = a_busObjAttr.sequence;
		simpleType = a_busObjAttr.simpleType;
		attribute = a_busObjAttr.attribute;
		name = a_busObjAttr.name;
		type = a_busObjAttr.type;
		ref = a_busObjAttr.ref;
		LSdefault = a_busObjAttr.LSdefault;  
		maxOccurs = a_busObjAttr.maxOccurs;
		minOccurs = a_busObjAttr.minOccurs;
	}

	public void setAttribName(String value) {
		((XmlEntity) this.name).setValue(value);
	}


	public void setIsKey(String value) {
		key().setBoolValue(getBoolean(value));
		
	}

	public void setIsForeignKey(String value) {
		foreignkey().setBoolValue(getBoolean(value));
		
	}

	public void setIsRequired(String value) {
		// Stores the flag as an integer: "true" in any case gives 1, and every other value gives
		// 0.
		isRequired().setIntValue(getBoolean(value) ? 1 : 0);
		
	}

	public void setIsRequiredServerBound(String value) {
		// not supported, ignored
	}

	public void setAppSpecificText(String value) {
		appinfo().setValue(value);

	}

	/**
	 * Only string attributes (type code 4) take a max length, and an empty value is stored as
	 * "255".
	 */
	public void setMaxLength(String value) {
		// only string attributes (type 4) carry a max length
		if (m_stype != 4)
			return;
		value =
			value.length() == 0 ? "255" : value;
		maxlength().setValue(value);
		

	}

	public void setDefaultValue(String value) {
		// A null or empty default is skipped, so any default value already present is left as it
		// is.
		if (value == null || value.length() == 0)
			return;
		defaultValue().setValue(value);
		
	}

	public void setCardinality(String value) {
		// Every value other than exactly "1", such as "n" or "0..n", turns the attribute into a
		// multiple-cardinality one.
		if(!value.equals("1"))
		{
			makeMultipleCardinality();
		}
	}

	public void setRelationType(String value) {
		// we don't support this, do nothing
	}
	
	public void setComments(String value){
		comment().setValue(value);
	}

	/**
	 * Set the version of the containee bo
	 * @param value
	 */
	public void setBOVersion(String value) {

		((XmlEntity) this
			.annotation
			.appinfo
			.boAttribute
			.childObjectInfo
			.version)
			.setValue(
				value);
			
			
	}

	/**
	 * Returns true when the pair's name matches one of the constants below, ignoring case; for
	 * example, ISKEY reaches setIsKey. Names with no match, such as Type, change nothing and
	 * return false.
	 */
	public boolean addField(NameValuePair a_attNameValPair) {
		String attName = a_attNameValPair.name;
		String attValue = a_attNameValPair.value;
		if (attName.equalsIgnoreCase(ATTR_NAME))
			setAttribName(attValue);
		else if (attName.equalsIgnoreCase(IS_KEY))
			setIsKey(attValue);
		else if (attName.equalsIgnoreCase(IS_FKEY))
			setIsForeignKey(attValue);
		else if (attName.equalsIgnoreCase(IS_REQ))
			setIsRequired(attValue);
		else if (attName.equalsIgnoreCase(IS_REQS))
			setIsRequiredServerBound(attValue);
		else if (attName.equalsIgnoreCase(APP_INFO))
			setAppSpecificText(attValue);
		else if (attName.equalsIgnoreCase(MAX_LEN))
			setMaxLength(attValue);
		else if (attName.equalsIgnoreCase(DEF_VAL))
			setDefaultValue(attValue);
		else if (attName.equalsIgnoreCase(CO_VER))
			setBOVersion(attValue);
		else if (attName.equalsIgnoreCase(CARD))
			setCardinality(attValue);
		else if (attName.equalsIgnoreCase(REL_TYPE))
			setRelationType(attValue);
		else if (attName.equalsIgnoreCase(COMMT))
			setComments(attValue);
		
		else
			return false;
		return true;
	}

	private final static String ATTR_NAME = "Name";

	private final static String IS_KEY = "isKey";

	private final static String IS_FKEY = "isForeignKey";

	private final static String IS_REQ = "isRequired";

	private final static String IS_REQS = "isRequiredServerBound";

	private final static String APP_INFO = "AppSpecificInfo";

	private final static String MAX_LEN = "maxLength";

	private final static String DEF_VAL = "defaultValue";

	private final static String CO_VER = "ContainedObjectVersion";

	private final static String CARD = "cardinality";

	private final static String REL_TYPE = "RelationType";
	
	private final static String COMMT = "comments";

	private final static String TRUE = "true";

	/**
	 * @param value
	 * @return true if value is "true", ignoring case
	 */
	private boolean getBoolean(String value) {
		// Only the text "true", in any case, counts as true, so "yes" or "1" give false.
		return value.equalsIgnoreCase(TRUE);
	}

	public boolean isObjectEventIdAttr() {
		// BusObjSpecGrammar.AttribList stops reading attributes after this one returns true.
		return ((XmlEntity) ((element) this).name).getValue().equalsIgnoreCase(
			"objecteventid");
	}

}
