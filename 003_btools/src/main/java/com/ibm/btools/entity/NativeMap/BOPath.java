package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.ContentRule;
import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

/**
 * An object which points to a particular business object or attribute.
 */
public class BOPath extends PrimitiveXmlObject
{
	/**
	 * AttrClass is the only attribute created here; AttrType and AttrCardinality start null.
	 */
	private static final String copyright = "(C) Copyright Example Company 1997, 2003.";

	/**
	 * Path is a dot seperated series of attribute names. If the business object is of a singleton
	 * type, then just the attribute name will be given. If the business object is of a multiple
	 * type, then an asterick (*) will appear before the attribute name.
	 */
	public PrimitiveXmlObject Path = new PrimitiveXmlObject();

	public Attribute AttrType;

	/**
	 * Class specifies what the path points to. It is one of TypeBasic, TypeBOSingle,
	 * TypeBOMultiple or TypeTempVar.
	 */
	public Attribute AttrClass;

	/**
	 * Cardinality specifies whether the specified entity is an array or not.
	 */
	public Attribute AttrCardinality;

	public BOPath()
	{
		ContentRule rule = new StringRule();
		// Restricts AttrClass to exactly these four strings. A new kind of path target needs its
		// name added to this list.
		rule.addFacet(new EnumerationFacet(new Object[]{"TypeBasic", "TypeBOSingle", "TypeBOMultiple", "TypeTempVar"}));

		// AttrClass is created here, not at its declaration, so the rule built above can be
		// attached to it.
		AttrClass = new Attribute();
		AttrClass.addContentRule(rule);

	}
}
