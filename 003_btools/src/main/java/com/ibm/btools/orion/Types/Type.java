/*
 * Holds the facet restrictions of a simple value type and checks values against them: lengths,
 * enumeration, patterns, whitespace handling and inclusive or exclusive bounds. Each facet setter
 * first passes through assertFacetStructure, which rejects fixed facets, facets the subclass
 * disallows and clashing combinations. The setter then checks that the new value only narrows the
 * one already held, stores it and ORs the facet's bit into m_facets. isvalid reads that bitmask to
 * pick which checks run and returns the bit of the first facet a value breaks, or 0; assertValid
 * turns a nonzero result into an InvalidTypeException named through FacetNames.
 */
package com.ibm.btools.orion.Types;

import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public abstract class Type implements IFacets {
	private final static String copyright = "(C) Copyright Acme Software 1997, 2003.";
	protected static final String m_emptyStr = new String("");
	/**
	 * Kind of this value type, set by the subclass constructor; the kind constants below are
	 * distinct single bits.
	 */
	public byte m_type;
	
	
	/**
	 * Bitmask of the facets set so far; setters OR in their bit and isvalid only runs checks whose
	 * bits are present, so 0 lets every value pass.
	 */
	private int m_facets = 0;

	// Type
	public static final byte STRING_TYPE = 0x0001;
	public static final byte BASE64_TYPE = 0x0002;
	public static final byte BOOL_TYPE = 0x0004;
	public static final byte DTIME_TYPE = 0x0008;
	public static final byte NUMBER_TYPE = 0x0010;


	protected Type(byte type) {
		m_type = type;
	}

	/**
	 * Options are ordered PRESERVE < REPLACE < COLLAPSE, and whiteSpace only lets this move upward
	 * or stay the same.
	 */
	private byte m_wOption = WS_PRESERVE;

	/**
	 * Once true, any later whiteSpace call fails in assertNotFixed before the option is examined.
	 */
	private boolean m_wOptionFixed = false;

	// Whitespace option
	public static final byte WS_PRESERVE = 0x0000;
	public static final byte WS_REPLACE = 0x0001;
	public static final byte WS_COLLAPSE = 0x0002;

	public Type whiteSpace(byte option, boolean fixed) {
		assertFacetStructure(WHSPACE_FACET);

		// Only 0, 1 and 2 are accepted; anything else is not a known option.
		if (option < WS_PRESERVE || option > WS_COLLAPSE)
			throw new InvalidTypeException(
				"Whitespace option " + option + " is invalid");

		// If we have collapse - must not accept either replace or
		// preserve
		if (m_wOption == WS_COLLAPSE
			&& (option == WS_PRESERVE || option == WS_REPLACE))
			throw new InvalidTypeException(
				"Whitespace option "
					+ option
					+ " cannot override parent option "
					+ m_wOption);
		// Same for attempting to override replace with preserve
		if (m_wOption == WS_REPLACE && option == WS_PRESERVE)
			throw new InvalidTypeException(
				"Whitespace option "
					+ option
					+ " cannot override parent option "
					+ m_wOption);

		// Ok now just update
		m_wOption = option;
		// Re-setting the same option passes, e.g. REPLACE then REPLACE, and the new fixed flag
		// replaces the old one.
		m_wOptionFixed = fixed;
		m_facets |= WHSPACE_FACET;
		return this;
	}

	public byte getWhiteSpace() {
		return m_wOption;
	}

	// If the item is null returns null
	// Always returns an instance of a String
	public String normalizeWhiteSpace(String item) {
		// Null passes straight through; the replace and collapse steps below build new strings.
		if (item == null)
			return null;

		//Return the string if no changes are to be made
		if (m_wOption == WS_PRESERVE)
			return item;

		int length = item.length();
		char ch = ' ';

		// Now replace all TABs and CRs with SPACE
		StringBuffer replacedBuffer = new StringBuffer(length);
		// Tab, newline and carriage return each become one space, so the buffer keeps the input's
		// length and indexes line up with the collapse pass.
		for (int n = 0; n < length; n++) {
			ch = item.charAt(n);
			if ((ch == '\t') || (ch == '\n') || (ch == '\r')) {
				replacedBuffer.append(' ');
			}
			else {
				replacedBuffer.append(ch);
			}
		}

		if (m_wOption == WS_REPLACE)
			return replacedBuffer.toString();

		// Now collapse
		StringBuffer collapsedBuffer = new StringBuffer(length);
		// Index of the last space seen; starting at -1 makes a space at index 0 look like a
		// repeat, so leading spaces are dropped.
		int prevSpacePos = -1;
		for (int n = 0; n < length; n++) {
			ch = replacedBuffer.charAt(n);
			// Wipe out the superfluous blanks
			if (ch == ' ') {
				// The post-increment compares the old value and then moves it forward, so inside a
				// run of spaces it stays one behind n and every space after the first is skipped.
				// Trace "  a  b ": both leading spaces are skipped, one space is kept after a, and
				// the final space is kept here, giving "a b ".
				if (prevSpacePos++ == (n - 1))
					continue;
				prevSpacePos = n;
			}
			collapsedBuffer.append(ch);
		}

		// Remove last single space
		int len = collapsedBuffer.length();
		// A kept trailing space can only be there when the last input char was a space, so ch
		// decides the trim: "a b " becomes "a b". An empty or all-space input leaves len 0, which
		// yields "".
		return collapsedBuffer.substring(
			0,
			len == 0 ? 0 : ch == ' ' ? len - 1 : len);
	}

	/**
	 * In m_length, m_minLen and m_maxLen, -1 means the facet is unset; assertNonNegative keeps
	 * stored values at 0 or more.
	 */
	public Type length(int length, boolean fixed) {
		assertFacetStructure(LEN_FACET);
		assertNonNegative(length);

		if (m_length != -1 && length > m_length)
			throw new InvalidTypeException(
				"It is an error to override the \"length\" facet with a smaller value");

		m_length = length;
		m_lenFixed = fixed;
		m_facets |= LEN_FACET;
		return this;
	}

	public int getLength() {
		return m_length;
	}

	public Type minLength(int minLen, boolean fixed) {
		assertFacetStructure(MINLEN_FACET);
		assertNonNegative(minLen);

		// minLength may not pass maxLength and may only grow. For example, with maxLength 4,
		// minLength 5 throws; after minLength 3, minLength 2 throws.
		if (m_maxLen != -1 && minLen > m_maxLen)
			throw new InvalidTypeException(
				"The \"minLength\" restriction "
					+ minLen
					+ " cannot be greater than the \"maxLength\" restriction "
					+ m_maxLen);

		if (m_minLen != -1 && minLen < m_minLen)
			throw new InvalidTypeException(
				"It is an error to override the \"minLength\" restriction "
					+ m_minLen
					+ " with a smaller value "
					+ minLen);

		m_minLen = minLen;
		m_minLenFixed = fixed;
		m_facets |= MINLEN_FACET;
		return this;

	}

	public int getMinLen() {
		return m_minLen;
	}

	public Type maxLength(int maxLen, boolean fixed) {
		assertFacetStructure(MAXLEN_FACET);
		assertNonNegative(maxLen);

		// maxLength may not go below minLength and may only shrink. For example, after maxLength
		// 10, maxLength 12 throws and 8 passes.
		if (m_minLen > -1 && maxLen < m_minLen)
			throw new InvalidTypeException(
				"The \"maxLength\" restriction "
					+ maxLen
					+ " cannot be smaller than \"minLength\" "
					+ m_minLen);

		if (m_maxLen != -1 && maxLen > m_maxLen)
			throw new InvalidTypeException(
				"It is an error to override the \"maxLength\" restriction "
					+ m_maxLen
					+ " with a greater value "
					+ maxLen);

		m_maxLen = maxLen;
		m_maxLenFixed = fixed;
		m_facets |= MAXLEN_FACET;
		return this;
	}

	public int getMaxLen() {
		return m_maxLen;
	}

	public Type addPatterns(String[] pat) {
		// Adds to the newest group, so addsPatterns must run first; Vector.lastElement throws
		// NoSuchElementException on an empty vector.
		TreeSet regex = (TreeSet) m_patterns.lastElement();
		for (int n = 0; n < pat.length; n++)
			regex.add(pat[n]);
		return this;
	}
	
	/**
	 * Starts a new, empty pattern group; later addPatterns calls fill this group.
	 */
	public void addsPatterns(){
		m_patterns.add(new TreeSet());	
	}

	public String[] getPatterns() {
		Vector all = new Vector();
		// Flattens the groups in the order they were added; each group is sorted and free of
		// duplicates, but a string found in two groups appears twice.
		for (int n = 0; n < m_patterns.size(); n++)
			all.addAll((TreeSet) m_patterns.get(n));
		String[] res = new String[all.size()];
		all.toArray(res);
		return res;
	}

	public Type addEnumeration(Object[] values) {
		for (int n = 0; n < values.length; n++) {
			// Null values and values whose text is empty are skipped. Numbers are stored as Float
			// text, so Integer 5 is kept as "5.0". Other Comparables, such as Strings, are kept as
			// their own text.
			if (values[n] != null && values[n].toString().length() != 0)
				m_enum.add((values[n] instanceof Comparable ? numberToFloat((Comparable) values[n]) : values[n]).toString());
		}
		// The bit is set even when every value was skipped; isvalid also requires a nonempty set,
		// so such an enumeration accepts anything.
		m_facets |= ENUM_FACET;
		return this;
	}

	public TreeSet getEnumeration() {
		// Returns a copy, so callers cannot change the stored enumeration.
		return new TreeSet(m_enum);
	}

	/**
	 * Vector of TreeSet groups of pattern strings, one group per addsPatterns call.
	 */
	private Vector m_patterns = new Vector();
	private TreeSet m_enum = new TreeSet();

	private int m_length = -1;
	private int m_minLen = -1;
	private int m_maxLen = -1;

	private boolean m_lenFixed = false;
	private boolean m_minLenFixed = false;
	private boolean m_maxLenFixed = false;

	private void assertNonNegative(int length) {
		if (length < 0)
			throw new InvalidTypeException(
				"Provided value " + length + " is outside the non-negative range");
	}

	/**
	 * Only facets with a fixed flag are listed; any other facet type reaches default and is
	 * reported as fixed.
	 */
	private void assertNotFixed(int facetType) {
		switch (facetType) {
			case LEN_FACET :
				assert_(!m_lenFixed);
				break;
			case MINLEN_FACET :
				assert_(!m_minLenFixed);
				break;
			case MAXLEN_FACET :
				assert_(!m_maxLenFixed);
				break;

			case MAXINCL_FACET :
				assert_(!m_maxInclFixed);
				break;
			case MAXEXCL_FACET :
				assert_(!m_maxExclFixed);
				break;
			case MININCL_FACET :
				assert_(!m_minInclFixed);
				break;
			case MINEXCL_FACET :
				assert_(!m_minExclFixed);
				break;

			case WHSPACE_FACET :
				assert_(!m_wOptionFixed);
				break;
			default :
				assert_(false);
		}
	}

	private void assertNotNull(Comparable o) {
		if (o == null)
			throw new InvalidTypeException("Value \"null\" is not allowed");
	}

	private void assert_(boolean isTrue) {
		if (!isTrue)
			throw new InvalidTypeException("You cannot modify a fixed facet");
	}

	/**
	 * Subclasses throw here for facets that do not apply to their kind of value.
	 */
	protected abstract void assertFacetAllowedInType(int facetType);

	/**
	 * Rejects combinations of facets that cannot coexist; facets with no case here pass.
	 */
	private void assertFacetSequenceInType(int facetType) {
		switch (facetType) {
			case ENUM_FACET :
				break;

			case LEN_FACET :
				// "length" is refused once minLength or maxLength has been set.
				if ((m_facets & (MINLEN_FACET | MAXLEN_FACET)) != 0) {
					throw new InvalidTypeException(
						"You cannot set a \"length\" restriction if you already specified a \"minLength\" or \"maxLength\"");
				}
				break;

			case MINLEN_FACET :
				if ((m_facets & LEN_FACET) != 0) {
					throw new InvalidTypeException(
						"You cannot set the \"minLength\" or \"maxLength\" restriction if you already specified a \"length\""
							+ m_length);
				}
				break;
			// An upper or a lower bound is either inclusive or exclusive,
			// not both
			case MAXINCL_FACET :
				// A bound is either inclusive or exclusive, so each inclusive and exclusive facet
				// rejects its counterpart if that was set first.
				if ((m_facets & MAXEXCL_FACET) != 0) {
					throw new InvalidTypeException(
						"You cannot set the \"maxInclusive\" restriction if you already specified a \"maxInclusive\""
							+ m_maxIncl);
				}
				break;
			case MAXEXCL_FACET :
				if ((m_facets & MAXINCL_FACET) != 0) {
					throw new InvalidTypeException(
						"You cannot set the \"maxExclusive\" restriction if you already specified a \"maxExclusive\""
							+ m_maxExcl);
				}
				break;
			case MININCL_FACET :
				if ((m_facets & MINEXCL_FACET) != 0) {
					throw new InvalidTypeException(
						"You cannot set the \"minInclusive\" restriction if you already specified a \"minExclusive\""
							+ m_minExcl);
				}
				break;
			case MINEXCL_FACET :
				if ((m_facets & MININCL_FACET) != 0) {
					throw new InvalidTypeException(
						"You cannot set the \"minExclusive\" restriction if you already specified a \"minInclusive\""
							+ m_minIncl);
				}
				break;

			case WHSPACE_FACET :
				break;
			default :
				break;
		}
	}

	private void assertFacetStructure(int facetType) {

		// Folds values below ENUM_FACET or above MINEXCL_FACET to those ends before the checks.
		if (facetType < ENUM_FACET)
			facetType = ENUM_FACET;
		else if (facetType > MINEXCL_FACET)
			facetType = MINEXCL_FACET;
		
		// The fixed check runs first, so a fixed facet is reported as fixed even when the subclass
		// would also reject it.
		assertNotFixed(facetType);
		assertFacetAllowedInType(facetType);
		assertFacetSequenceInType(facetType);

	}

	// Inclusive values for maxIncl/minIncl: the new type's value must
	// be
	// LESS than the value in the parent
	public Type maxInclusive(Comparable maxIncl, boolean fixed) {
		assertFacetStructure(MAXINCL_FACET);

		assertNotNull(maxIncl);

		// Converting to Float first lets Integer, Long or Double bounds compare; e.g. after
		// maxInclusive(100), maxInclusive(100L) throws as equal, and 90 passes.
		maxIncl = numberToFloat(maxIncl);

		if (m_maxIncl != null && maxIncl.compareTo(m_maxIncl) >= 0)
			throw new InvalidTypeException(
				"It is an error to override the \"maxInclusive\" restriction "
					+ m_maxIncl
					+ " with a greater or equal value "
					+ maxIncl);

		m_maxIncl = maxIncl;
		m_maxInclFixed = fixed;
		m_facets |= MAXINCL_FACET;
		return this;
	}

	// Exclusive values for minExcl and maxExcl: the new type's value must
	// be
	// LESS than the value in the parent
	public Type maxExclusive(Comparable maxExcl, boolean fixed) {
		assertFacetStructure(MAXEXCL_FACET);

		assertNotNull(maxExcl);

		maxExcl = numberToFloat(maxExcl);

		if (m_maxExcl != null && maxExcl.compareTo(m_maxExcl) >= 0)
			throw new InvalidTypeException(
				"It is an error to override the \"maxExclusive\" restriction "
					+ m_maxExcl
					+ " with a greater or equal value "
					+ maxExcl);

		m_maxExcl = maxExcl;
		m_maxExclFixed = fixed;
		m_facets |= MAXEXCL_FACET;
		return this;
	}

	// Inclusive values for minIncl, maxIncl: the new type's value must
	// be
	// EQUAL OR MORE than the value in the parent
	public Type minInclusive(Comparable minIncl, boolean fixed) {
		assertFacetStructure(MININCL_FACET);

		assertNotNull(minIncl);
		minIncl = numberToFloat(minIncl);

		// The new lower bound may equal or exceed the old one: after minInclusive(10), 10 and 15
		// pass and 9 throws.
		if (m_minIncl != null && minIncl.compareTo(m_minIncl) < 0)
			throw new InvalidTypeException(
				"It is an error to override the \"minInclusive\" restriction "
					+ m_minIncl
					+ " with a smaller value "
					+ minIncl);

		m_minIncl = minIncl;
		m_minInclFixed = fixed;
		m_facets |= MININCL_FACET;
		return this;
	}

	public Type minExclusive(Comparable minExcl, boolean fixed) {
		assertFacetStructure(MINEXCL_FACET);

		assertNotNull(minExcl);
		minExcl = numberToFloat(minExcl);

		// Same rule as minInclusive: an equal or larger minExclusive is accepted, a smaller one
		// throws.
		if (m_minExcl != null && minExcl.compareTo(m_minExcl) < 0)
			throw new InvalidTypeException(
				"It is an error to override the \"minExclusive\" restriction "
					+ m_minExcl
					+ " with a smaller value "
					+ minExcl);

		m_minExcl = minExcl;
		m_minExclFixed = fixed;
		m_facets |= MINEXCL_FACET;
		return this;
	}

	/**
	 * Null means the bound is unset; stored bounds are already passed through numberToFloat.
	 */
	private Comparable m_maxIncl = null;
	private Comparable m_maxExcl = null;
	private Comparable m_minIncl = null;
	private Comparable m_minExcl = null;
	private boolean m_maxInclFixed = false;
	private boolean m_maxExclFixed = false;
	private boolean m_minInclFixed = false;
	private boolean m_minExclFixed = false;

	// Return 0 if everything is OK
	public int isvalid(Object value) {
		//Check if we have anything to check at all
		if (m_facets == 0)
			return 0;

		// Null values are not checked
		if (value == null)
			return 0;

		String value_as_string = value.toString();

		Comparable comparableVal = null;

		// The enumeration holds text, so the value is compared by its text after number
		// conversion: Double 5.0 and Integer 5 both match "5.0". The converted value is kept for
		// the range checks below.
		if ((m_facets & ENUM_FACET) != 0 && m_enum.size() > 0) {
			Object enumValue = value;
			// Numbers are looked up as Float
			if (value instanceof Comparable)
				enumValue = comparableVal = numberToFloat((Comparable) value);
			if (!m_enum.contains(enumValue.toString()))
				return ENUM_FACET;
		}

		// Length facets measure the value's toString, so Integer 12345 counts as length 5.
		if ((m_facets & LEN_FACET) != 0
			&& value_as_string.length() != m_length)
			return LEN_FACET;
		if ((m_facets & MINLEN_FACET) != 0
			&& value_as_string.length() < m_minLen)
			return MINLEN_FACET;
		if ((m_facets & MAXLEN_FACET) != 0
			&& value_as_string.length() > m_maxLen)
			return MAXLEN_FACET;

		// A value that cannot be compared fails when any range facet is set, since OPENINT_FACETS
		// is used here as a mask of those bits.
		if (!(value instanceof Comparable)) {
			if ((m_facets & OPENINT_FACETS) != 0)
				return OPENINT_FACETS;

			return 0;
		}

		// Date, number, etc. 
		if (comparableVal == null)
			comparableVal = numberToFloat((Comparable) value);

		// Compares against each bound; e.g. Integer 7 with minInclusive 10 becomes 7.0 < 10.0 and
		// returns MININCL_FACET.
		try {
			if ((m_facets & MININCL_FACET) != 0
				&& comparableVal.compareTo(m_minIncl) < 0)
				return MININCL_FACET;
			if ((m_facets & MINEXCL_FACET) != 0
				&& comparableVal.compareTo(m_minExcl) <= 0)
				return MINEXCL_FACET;
			if ((m_facets & MAXINCL_FACET) != 0
				&& comparableVal.compareTo(m_maxIncl) > 0)
				return MAXINCL_FACET;
			if ((m_facets & MAXEXCL_FACET) != 0
				&& comparableVal.compareTo(m_maxExcl) >= 0)
				return MAXEXCL_FACET;
		} catch (ClassCastException e) {
			// Trying to check comparable values against incompatible
			// limits - ok, so we have a bad situation here
			return OPENINT_FACETS;
		}
		return 0;
	}

	public void assertValid(Object value) {
		int facetType = isvalid(value);
		if (facetType != 0) {
			//Tell them why it's wrong
			if ((facetType & OPENINT_FACETS) == OPENINT_FACETS) {
				throw new InvalidTypeException(
					"Value "
						+ value
						+ " is not valid because it is either not comparable or it is not of the same type"
						+ " as the values specified as range boundries for this type (e.g. you are trying to"
						+ " check if Date 4/6/2003 is in Integer range [90..180]");
			}
			else
				throw new InvalidTypeException(
					"Value "
						+ value
						+ " is not valid because it violates facet "
						+ FacetName(facetType));
		}
	}

	/**
	 * Maps each facet bit, boxed as Integer, to the name used in assertValid messages.
	 */
	static final TreeMap FacetNames = new TreeMap();

	static {
		FacetNames.put(new Integer(ENUM_FACET), "Enumeration");
		FacetNames.put(new Integer(PATRN_FACET), "Pattern");
		FacetNames.put(new Integer(WHSPACE_FACET), "Whitespace");

		FacetNames.put(new Integer(LEN_FACET), "Length");
		FacetNames.put(new Integer(MAXLEN_FACET), "MaxLength");
		FacetNames.put(new Integer(MINLEN_FACET), "MinLength");

		FacetNames.put(new Integer(MAXINCL_FACET), "MaxInclusive");
		FacetNames.put(new Integer(MAXEXCL_FACET), "MaxExclusive");
		FacetNames.put(new Integer(MINEXCL_FACET), "MinExclusive");
		FacetNames.put(new Integer(MININCL_FACET), "MinInclusive");

		FacetNames.put(new Integer(OPENINT_FACETS), "Open Interval");
	}

	/**
	 * Converts any Number to java.lang.Float so that numeric facet values
	 * of different number types can be compared; other values are
	 * returned unchanged.
	 * @param val Comparable
	 */
	Comparable numberToFloat(Comparable val) {
		// Float holds exact integers only up to 2^24, so Integer 16777217 becomes 1.6777216E7 and
		// compares equal to 16777216.
		if (val instanceof Number) {
			return new Float(((Number) val).floatValue());
		}
		else {
			return val;
		}
	}

	static final String FacetName(int facetType) {
		// Facet values with no entry, such as a combination of bits, give "Unknown".
		String res = (String) FacetNames.get(new Integer(facetType));
		if (res == null)
			return "Unknown";
		return res;
	}
}
