package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

import com.ibm.btools.entity.ObjectDefinition.busObjAttribute;
import com.ibm.btools.entity.ObjectDefinition.busObjDefinition;
import com.ibm.btools.entity.ObjectDefinition.schema;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.Grammar;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammarException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.GrammarRuntimeException;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.NameValuePair;
import com.ibm.btools.itools.datamanager.objects.legacy.Grammar.SymbolLineReader;
import com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition.BusObjVerb;

import java.util.HashSet;

/**
 * Recursive-descent parser for one business object definition in RC form: header, attributes,
 * verbs, properties, then a closing End tag. Results are written into m_boSpec.
 */
public class BusObjSpecGrammar extends Grammar {
 private static final String copyright = "(C) Copyright Acme Software 1997, 2003.";

	/**
	 * Must be set before Parse, because BasicHeader writes into it and nothing in this class
	 * assigns it.
	 */
	public TranslatableBusObjSpec m_boSpec = null; // this is extended
												 // busObjDefinition
	public TranslatableBusObjSpec getParsedBoSpec() {
		return m_boSpec;
	}

	/**
	 * Entries are lowercase because UniqueAttribSequence lowercases each field name before looking
	 * it up.
	 */
	private HashSet validAttrFields = null;

	// the attribute tags
	public static final String ATTRIBUTE_DEFAULT_VALUE = "DefaultValue";

	static final String END_TAG = "End";
	private final String BODEF_TAG = "BusinessObjectDefinition";
	private final String ATTRIB_TAG = "Attribute";
	private final String VERB_TAG = "Verb";
	private final String PROPERTY_TAG = "Property";

	public BusObjSpecGrammar() {
		super();
		init();
	}

	/**
	 * Fills the set of field names allowed inside an attribute definition.
	 */
	private void init() {
		validAttrFields = new HashSet();
		validAttrFields.add(new String("type"));
		validAttrFields.add(new String("cardinality"));
		validAttrFields.add(new String("maxlength"));
		validAttrFields.add(new String("iskey"));
		validAttrFields.add(new String("isforeignkey"));
		validAttrFields.add(new String("isrequired"));
		validAttrFields.add(new String("appspecificinfo"));
		validAttrFields.add(new String("defaultvalue"));
		validAttrFields.add(new String("containedobjectversion"));
		validAttrFields.add(new String("relationship"));
		validAttrFields.add(new String("isrequiredserverbound"));
		validAttrFields.add(new String("comments"));
	}

	public BusObjSpecGrammar(SymbolLineReader sliReader) {
		super(sliReader);
		init();
	}

	/**
	 * The order of steps follows the RC layout. Unchecked grammar errors are wrapped so callers
	 * only see the checked GrammarException.
	 */
	public void Parse() throws GrammarException {
		try {
			BODHeader();
			BOBody();
			ParseTag(END_TAG);
		} catch (GrammarRuntimeException e) {
			throw new GrammarException(e);
		}
	}

	// BODef=BasicDef|BasicDef:AppText
	protected void BODHeader() {
		BasicHeader();
		if (nextIsNameValue())
			m_boSpec.setAppText(AppInfo());
	}

	// BasicDef=<BusinessObjectDefinition>:Name,Version
	protected void BasicHeader() {
		ParseTag(BODEF_TAG);
		m_boSpec.setName(Name());
		m_boSpec.setVersion(Version());
	}

	// BOBody=*Attribute:*VerbDef:PropertySequence
	protected void BOBody() {
		AttribList();
		VerbList();
		PropertyList();
	}

	//	*Attribute
	protected void AttribList() {
		// At least one attribute is required, since AttribDef runs before anything is checked. An
		// ObjectEventId attribute ends the list.
		TranslatableAttribute tempAttrib = AttribDef();

		if (tempAttrib.isObjectEventIdAttr())
			ExpectEndOfAttribList();
		else if (NextIsAttribute())
			AttribList();
	}

	/**
	 * Only peeks at the next symbol; nothing is consumed here.
	 */
	protected void ExpectEndOfAttribList() {
		if (NextIsAttribute())
			; // ignore the previous object event id attribute
	}

	//	*VerbDef
	protected void VerbList() {
		// At least one verb is required, since VerbDef runs before NextIsVerb is checked.
		BusObjVerb aVerb = VerbDef();
		m_boSpec.appendVerb(aVerb);

		if (NextIsVerb())
			VerbList();
	}

	//	PropertySequence
	protected void PropertyList() {
		// symbol type 0 is a tag
		if (nextSymbol().symbolType == 0) {
			// The End tag is left unconsumed so that Parse can read it as the definition's closing
			// tag.
			if (nextSymbol().getTag().equalsIgnoreCase(END_TAG))
				return; // exit at <End>
			// Each Property block is closed by its own End. Its name/value pairs are read and
			// discarded.
			ParseTag(PROPERTY_TAG);
			// symbol type 1 is a name/value pair
			while (nextSymbol().symbolType == 1)
				getNextSymbol(); // ignore Properties for now

			ParseTag(END_TAG);

			if (NextIsProperty())
				PropertyList();
		}
	}

	//	Attribute=<Attribute></Attribute>
	protected TranslatableAttribute AttribDef() {
		TranslatableAttribute attrib;
		ParseTag(ATTRIB_TAG);
		attrib = AttribBody();
		ParseTag(END_TAG);
		return attrib;
	}

	protected TranslatableAttribute AttribBody() {
		busObjAttribute attr = null;
		String attrName = null;
		TranslatableAttribute transAttr;
		try {
			// Name and then Type must be the first two pairs; the remaining fields may follow in
			// any order.
			attrName = Name(); //  must have name
			//  must have type so we can distinguish Object
			//  attributes 
			//  from simple attributes
			String attrType = Type();

			/** if simple type, make simple attribute else
			 * make relationship attribute */
			busObjAttribute tmpA = null;
			// if its a simple type
			if (TranslatableAttribute.m_simpleTypes.containsKey(attrType)) // todo this is
													 // very brute
													 // forceish -
													 // look for a
													 // better way
				tmpA = ((busObjDefinition) m_boSpec).addSimpleAttribute(
					attrName,
					(Integer) TranslatableAttribute.m_simpleTypes.get(attrType));
			else
				// else its an object type
				tmpA = ((busObjDefinition) m_boSpec).addObjectAttribute(
					attrName,
					attrType,
					false);

			transAttr = new TranslatableAttribute(tmpA);

		} catch (Exception e) {
			int i = 9;
			// attrName is still null here if reading the Name pair itself failed.
			throw new GrammarRuntimeException(
				"Cannot start attribute parsing for " + attrName);
		}

		AttribFields(transAttr);

		// When the attribute is not the object event id, the last element of the schema sequence
		// is replaced by the translatable wrapper.
		if (m_boSpec.addIfObjId(transAttr))
			; // object event id attrib, so done
		else
			//make into a schema object
			((schema) m_boSpec)
				.element
				.complexType
				.sequence
				.element
				.setAt(
					((schema) m_boSpec)
						.element
						.complexType
						.sequence
						.element
						.size()
						- 1,
					transAttr);

		return transAttr;
	}

	/**
	 * add the attributes in any order in the <Attrib></Attrib> tags
	 */
	protected void AttribFields(TranslatableAttribute attr) {
		// A fresh copy is used for each attribute, so fields removed while parsing one attribute
		// stay allowed for the next.
		HashSet legitFields = (HashSet) validAttrFields.clone();
		UniqueAttribSequence(attr, legitFields);
	}

	/**
	 * keep adding attribute name value pairs until either all of them are
	 * added or until we run out (i.e. tag with no name or value)
	 */
	protected void UniqueAttribSequence(
		TranslatableAttribute attr,
		HashSet legitFields) {
		// The first occurrence of a field wins, and later duplicates and unknown names are
		// dropped. Once all twelve fields are used, one more pair is read and discarded before the
		// loop stops.
		while (nextSymbol().symbolType == 1) {
			NameValuePair pair = getNextSymbol().getNameValuePair();
			if (legitFields.isEmpty())
				break;
			String key = pair.name.toLowerCase();
			if (legitFields.contains(key)) {
				legitFields.remove(key);
				attr.addField(pair);
			}
		}
	}

	//	VerbDef=<Verb</Verb>:Name:AppText
	protected BusObjVerb VerbDef() {
		BusObjVerb verb;
		ParseTag(VERB_TAG);
		verb = VerbDefBody();
		ParseTag(END_TAG);
		return verb;
	}

	protected BusObjVerb VerbDefBody() {
		String vname = Name();
		String vapp = "";
		// AppSpecificInfo is optional for a verb; without it the verb gets "".
		if (nextIsNameValue())
			vapp = AppInfo();
		BusObjVerb verb = new BusObjVerb(vname, vapp);
		return verb;
	}

	//	AppText = AppSpecificInfo:<string>
	protected String AppInfo() {
		return readAndGetValueForName("AppSpecificInfo");
	}

	protected String Name() {
		return readAndGetValueForName("Name");
	}

	protected String Type() {
		return readAndGetValueForName("Type");
	}

	// Version=Version:<string>
	protected String Version() {
		return readAndGetValueForName("Version");
	}

	// NextIsAttribute=<Attribute
	protected boolean NextIsAttribute() {
		return nextIsTag(ATTRIB_TAG);
	}

	// NextIsVerb=<Verb
	protected boolean NextIsVerb() {
		return nextIsTag(VERB_TAG);
	}

	// NextIsProperty=<Property
	protected boolean NextIsProperty() {
		return nextIsTag(PROPERTY_TAG);
	}
}
