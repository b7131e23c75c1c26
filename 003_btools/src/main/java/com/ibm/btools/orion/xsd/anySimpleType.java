/*
 * Holds the XSD-style facet restrictions of a simple type and checks values against them. Each
 * restriction setter except patterns() first passes assertFacetStructure, which rejects unknown,
 * fixed, sealed, disallowed or conflicting facets. It then records the value and sets the facet's
 * bit in m_facets, and most setters refuse to loosen a bound already set. Validation normalizes
 * whitespace, lets the subclass turn the string into a value through interpretString, and tests
 * enumeration, length, digit and range facets in that order, returning the first violated facet
 * code or 0. The assertValid methods turn that code into an InvalidTypeException whose message
 * comes from the static facet name table.
 */
package com.ibm.btools.orion.xsd;

import com.ibm.btools.orion.Types.IFacets;
import com.ibm.btools.orion.Types.InvalidTypeException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**   
 *                          Class Information
 * 
 * Description: This is the base class for the simple types. This class stores
 * all the facets along with the relevant booleans restricting those on the
 * whitespace, enumeration, patterns and the numerics.
 **/
public abstract class anySimpleType extends anyType implements IFacets {

    protected final static String m_emptyStr = new String("");

    //this is the internal type that the node represents
    public final byte m_type;

    /**
     * Bit set of the facets actually applied to this type. Each setter ORs in its facet code, and
     * isvalid(Object) checks only facets whose bit is set, returning 0 at once when none is.
     */
    private int m_facets = 0;

    //specifies the derivation options for which this type has been sealed
    private byte m_fixedOption = 0;

    //specifies which facets are allowed in this type
    int m_allowedFacets;

    /**
     * The type code is final, so copy() cannot change it; StNameQt maps such a byte to its xsd
     * name.
     */
    protected anySimpleType(byte type) {
        m_type = type;
    }

    /**  <pre>
     * **********************whitespace facet */

    private byte m_wOption = 0;

    /**
     * When true, assertNotFixed makes any later whiteSpace() call throw, even one with the same
     * option.
     */
    private boolean m_wOptionFixed = false;

    /**
     * The options are ordered by strength: whiteSpace() accepts only 0 to 2, and it may keep or
     * raise the current option but never lower it.
     */
    public static final byte WS_PRESERVE = 0x00;

    public static final byte WS_REPLACE = 0x01;

    public static final byte WS_COLLAPSE = 0x02;

    /**
     * Whitespace options setter
     */
    public anySimpleType whiteSpace(byte option, boolean optionFixed) {
        assertFacetStructure(WHSPACE_FACET);

        if (option < 0 || option > 2) throw new InvalidTypeException(
            "Whitespace option " + option + " is invalid");

        // Example: current WS_REPLACE with new WS_PRESERVE throws, while WS_REPLACE to WS_COLLAPSE
        // or WS_REPLACE to WS_REPLACE is accepted.
        if ((m_wOption == WS_COLLAPSE && (option == WS_PRESERVE || option == WS_REPLACE))
            || (m_wOption == WS_REPLACE && (option == WS_PRESERVE)))
            throw new InvalidTypeException("Whitespace option " + option + " cannot override parent option "
                + m_wOption);

        m_wOption = option;
        m_wOptionFixed = optionFixed;
        m_facets |= WHSPACE_FACET;
        return this;
    }

    /**
     * Whitespace options getter
     */
    public byte getWhiteSpace() {
        return m_wOption;
    }

    /**
     * Returns null for null and the input unchanged under WS_PRESERVE. Otherwise tab, line feed
     * and carriage return become spaces, and WS_COLLAPSE also drops leading spaces, squeezes runs
     * to one space and trims a trailing space.
     */
    public String normalizeWhiteSpace(String value) {
        if (value == null) return null;
        if (m_wOption == WS_PRESERVE) return value;

        char ch = 0x20;
        int len = value.length();
        StringBuffer sb = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            ch = value.charAt(i);
            if (ch == 0x09 || ch == 0x0A || ch == 0x0D)
                sb.append((char) 0x20);
            else
                sb.append(ch);
        }

        if (m_wOption == WS_REPLACE) return sb.toString();

        // j holds the index of the last space seen. Starting at -1 makes a space at index 0 count
        // as following a space, so leading spaces are skipped.
        int j = -1;
        StringBuffer collapsed = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            ch = sb.charAt(i);
            if (ch == 0x20) {
                // j++ compares before incrementing: if the previous character was a space, the
                // current one is dropped and j moves to i. Example "a  b": i=1 keeps the space and
                // sets j=1, then i=2 sees j==1 and skips, giving "a b".
                if (j++ == i - 1) // i.e. there was more than one <sp> in a row
                    continue;
                else
                    j = i;
            }
            collapsed.append(ch);
        }
        j = collapsed.length();
        // ch still holds the last character of the space-replaced input; if it is a space, the
        // single space kept at the end of collapsed is cut off. Example "a " gives collapsed "a "
        // and returns "a". An empty or all-space input leaves collapsed empty and returns "".
        return collapsed.substring(0, j == 0 ? 0 : (ch == 0x20 ? j - 1 : j));
    }

    /**  <pre>
     *    ******************************length */


    private int m_length = -1;

    /**
     * Like m_length, -1 marks minLength and maxLength as unset; every setter rejects negatives, so
     * -1 never collides with a real bound.
     */
    private int m_minLen = -1;

    private int m_maxLen = -1;

    private boolean m_lenFixed = false;

    private boolean m_minLenFixed = false;

    private boolean m_maxLenFixed = false;

    /**
     * Accepts only a length no greater than one already set, so a restriction can shorten it but
     * not lengthen it. assertFacetSequenceInType refuses length once minLength or maxLength is
     * set.
     */
    protected anySimpleType length(int len, boolean fixed) {
        assertFacetStructure(LEN_FACET);
        assertNonNegative(len);

        if (m_length != -1 && len > m_length)
            throw new InvalidTypeException(
                "It is an error to override the \"length\" facet with a smaller value");

        m_length = len;
        m_lenFixed = fixed;
        m_facets |= LEN_FACET;
        return this;
    }

    protected int getLength() {
        return m_length;
    }

    /**
     * @param minLen
     *            The minLen to set
     */
    protected anySimpleType minLength(int minLen, boolean fixed) {
        assertFacetStructure(MINLEN_FACET);
        assertNonNegative(minLen);
        // The new minimum must not exceed an existing maxLength and may only raise an existing
        // minLength; equal values pass. Example: with maxLength 5, minLength 6 throws and
        // minLength 5 is kept.
        if (m_maxLen != -1 && minLen > m_maxLen)
            throw new InvalidTypeException("The \"minLength\" restriction " + minLen
                + " cannot be greater than the \"maxLength\" restriction " + m_maxLen);
        if (m_minLen != -1 && minLen < m_minLen)
            throw new InvalidTypeException(
                "It is an error to override the \"minLength\" restriction "
                    + m_minLen + " with a smaller value " + minLen);

        m_minLen = minLen;
        m_minLenFixed = fixed;
        m_facets |= MINLEN_FACET;
        return this;
    }

    protected int getMinLen() {
        return m_minLen;
    }

    /**
     * @param maxLen
     *            The maxLen to set
     */
    protected anySimpleType maxLength(int maxLen, boolean fixed) {
        assertFacetStructure(MAXLEN_FACET);
        assertNonNegative(maxLen);
        // Mirror of minLength: the new maximum must not be below minLength and may only lower an
        // existing maxLength.
        if (m_minLen > -1 && maxLen < m_minLen)
            throw new InvalidTypeException("The \"maxLength\" restriction " + maxLen
                + " cannot be smaller than \"minLength\" " + m_minLen);
        if (m_maxLen != -1 && maxLen > m_maxLen)
            throw new InvalidTypeException(
                "It is an error to override the \"maxLength\" restriction "
                    + m_maxLen + " with a greater value " + maxLen);

        m_maxLen = maxLen;
        m_maxLenFixed = fixed;
        m_facets |= MAXLEN_FACET;
        return this;
    }

    protected int getMaxLen() {
        return m_maxLen;
    }

    /**  <pre>
     * ***********************pattern facet
     *  */
    private Vector m_patterns = new Vector();

    public anySimpleType patterns(String[] pa) {
        // Precondition: addsPatterns() must have run first, since lastElement() throws on an empty
        // vector. Patterns go into the newest group, and duplicates merge in the TreeSet. No
        // assertFacetStructure check runs here, and m_facets is left unchanged.
        TreeSet ts = (TreeSet) m_patterns.lastElement();
        for (int i = 0; i < pa.length; i++)
            ts.add(pa[i]);
        return (this);
    }

    //Starts a new group of patterns
    public void addsPatterns() {
        // Each call appends an empty TreeSet for later patterns() calls to fill; earlier groups
        // stay as they are.
        m_patterns.add(new TreeSet());
    }

    /**  <pre>
     * *****************************enumeration */
    private TreeSet m_enum = new TreeSet();

    /**
     * Replaces the enumeration set with the non-null values of o. A first set is taken as is, and
     * later sets must be subsets of the current one, so restrictions can only narrow it. Elements
     * go into a TreeSet, so they must be mutually comparable, and duplicates merge.
     */
    protected void enumeration(Object[] o) {
        assertFacetStructure(ENUM_FACET);
        assertNotNull(o);
        // An empty array changes nothing and leaves the facet bit as it was.
        if (o.length == 0) return;

        TreeSet en = new TreeSet();
        for (int i = 0; i < o.length; i++) {
            if (o[i] != null) {
                en.add(o[i]);
                // The facet bit is set only if at least one element is non-null.
                m_facets |= ENUM_FACET;
            }
        }

        if (m_enum.isEmpty()) {
            m_enum = en;
            return;
        }

        // Example: current {a,b,c} with new {a,c} narrows to {a,c}; new {a,d} falls through to the
        // exception.
        if (m_enum.containsAll(en)) {
            m_enum = en;
            return;
        }

        throw new InvalidTypeException(
            "It is an error if this type already contains a set of enumeration constraints of the value space and the set of new constraints is not a subset of the current set");
    }

    private void assertNonNegative(int i) {
        if (i >= 0) return;
        throw new InvalidTypeException("Provided value " + i + " is outside the non-negative range");
    }

    /**
     * Throws only when every bit of mask is already sealed through makeFixed; a partial overlap
     * passes.
     */
    void assertTypeNotFixed(byte mask) {
        if ((m_fixedOption & mask) != mask) return;
        throw new InvalidTypeException(
            "This type cannot be modified because it has been sealed for derivation with option \""
                + mask + "\"");
    }

    /**
     * Maps a facet code to its fixed flag and throws if that flag is set. Enumeration has no fixed
     * flag, and any code not listed here throws through the default branch.
     */
    private void assertNotFixed(int facet) {
        switch (facet) {
        case WHSPACE_FACET: // whitespace
            assert_(!m_wOptionFixed);
            break;
        case ENUM_FACET: // enumeration
            break;
        case LEN_FACET: // length
            assert_(!m_lenFixed);
            break;
        case MAXLEN_FACET: // maxLength
            assert_(!m_maxLenFixed);
            break;
        case MINLEN_FACET: // minLength
            assert_(!m_minLenFixed);
            break;
        case MAXINCL_FACET: // maxInclusive
            assert_(!m_maxInclFixed);
            break;
        case MAXEXCL_FACET: // maxExclusive
            assert_(!m_maxExclFixed);
            break;
        case MININCL_FACET: // minInclusive
            assert_(!m_minInclFixed);
            break;
        case MINEXCL_FACET: // minExclusive
            assert_(!m_minExclFixed);
            break;
        case 1024: // totalDigits
            assert_(!m_ttlDigitsFixed);
            break;
        case 2048: // fractionDigits
            assert_(!m_fracDigitsFixed);
            break;
        default:
            assert_(false);
        }
    }

    void assertNotNull(Object o) {
        if (o != null) return;
        throw new InvalidTypeException("Value \"null\" is not allowed");
    }

    private void assert_(boolean b) {
        if (b) return;
        throw new InvalidTypeException("You cannot modify a fixed facet");
    }

    /**
     * m_allowedFacets is set by subclasses; a facet whose bit is absent there is refused.
     */
    private void assertFacetAllowedInType(int facet) {
        if ((m_allowedFacets & facet) != 0) return;
        throw new InvalidTypeException("Facet " + FcNameQt(facet) + " is not allowed in this type");
    }

    /**
     * Refuses length once minLength or maxLength is set, and minLength once length is set. It also
     * refuses an inclusive bound once the exclusive bound on the same side is set, or the reverse.
     * All other codes pass.
     */
    private void assertFacetSequenceInType(int facet) {
        switch (facet) {
        case ENUM_FACET:
            return;

        case LEN_FACET:
            if ((m_facets & (MINLEN_FACET | MAXLEN_FACET)) != 0)
                throw new InvalidTypeException(
                    "You cannot set a \"length\" restriction if you already specified a \"minLength\" or \"maxLength\"");
            break;
        case MINLEN_FACET:
            if ((m_facets & LEN_FACET) != 0)
                throw new InvalidTypeException(
                    "You cannot set the \"minLength\" or \"maxLength\" restriction if you already specified a \"length\""
                        + m_length);
            break;
        case MININCL_FACET:
            if ((m_facets & MINEXCL_FACET) != 0)
                throw new InvalidTypeException(
                    "You cannot set the \"minInclusive\" restriction if you already specified a \"minExclusive\""
                        + m_minExcl);
            break;
        case MINEXCL_FACET:
            if ((m_facets & MININCL_FACET) != 0)
                throw new InvalidTypeException(
                    "You cannot set the \"minExclusive\" restriction if you already specified a \"minInclusive\""
                        + m_minIncl);
            break;
        case MAXINCL_FACET:
            if ((m_facets & MAXEXCL_FACET) != 0)
                throw new InvalidTypeException(
                    "You cannot set the \"maxInclusive\" restriction if you already specified a \"maxExclusive\" "
                        + m_maxExcl);
            break;
        case MAXEXCL_FACET:
            if ((m_facets & MAXINCL_FACET) != 0)
                throw new InvalidTypeException(
                    "You cannot set the \"maxExclusive\" restriction if you already specified a \"maxInclusive\" "
                        + m_maxIncl);
            break;
        default:
            return;
        }
    }

    /**
     * Order matters: the interval check rejects codes outside 1 to 2048 first, then come the fixed
     * flag, the type seal, the allowed mask and the pairing rules. Each caller runs this before
     * changing any state, so a refused facet leaves the type untouched.
     */
    private void assertFacetStructure(int facet) {
        assertInterval(facet, 1.0F, 2048.0F);
        assertNotFixed(facet);
        // Sealing with bit 4 through makeFixed blocks every facet change on this type.
        assertTypeNotFixed((byte) 4);
        assertFacetAllowedInType(facet);
        assertFacetSequenceInType(facet);
    }

    /**  <pre>
     * ****************************max   range */

    private Comparable m_maxIncl = null;

    /**
     * Null means the bound is unset; isvalid reads a bound only when its bit in m_facets is set.
     */
    private Comparable m_maxExcl = null;

    private Comparable m_minIncl = null;

    private Comparable m_minExcl = null;

    private boolean m_maxInclFixed = false;

    private boolean m_maxExclFixed = false;

    private boolean m_minInclFixed = false;

    private boolean m_minExclFixed = false;

    protected anySimpleType maxInclusive(Comparable o, boolean fixed) {
        assertFacetStructure(MAXINCL_FACET);
        assertNotNull(o);
        assertNormalizedRange(MAXINCL_FACET, o);

        // A second maxInclusive must be strictly smaller than the current one. Example: with
        // current 100, a new 100 or 120 throws and a new 90 is stored.
        if (m_maxIncl != null && o.compareTo(m_maxIncl) >= 0)
            throw new InvalidTypeException("It is an error to override the "
                + FcNameQt(MAXINCL_FACET) + " restriction " + m_maxIncl
                + " with a greater or equal value " + o);

        m_maxIncl = o;
        m_maxInclFixed = fixed;
        m_facets |= MAXINCL_FACET;
        return this;
    }

    protected anySimpleType maxExclusive(Comparable o, boolean fixed) {
        assertFacetStructure(MAXEXCL_FACET);
        assertNotNull(o);
        assertNormalizedRange(MAXEXCL_FACET, o);

        // Same rule for maxExclusive: only a strictly smaller value replaces the current one.
        if (m_maxExcl != null && o.compareTo(m_maxExcl) >= 0)
            throw new InvalidTypeException(
                "It is an error to override the \"maxExclusive\" restriction "
                    + m_maxExcl + " with a greater or equal value " + o);

        m_maxExcl = o;
        m_maxExclFixed = fixed;
        m_facets |= MAXEXCL_FACET;
        return this;
    }

    protected anySimpleType minInclusive(Comparable o, boolean fixed) {
        assertFacetStructure(MININCL_FACET);
        assertNotNull(o);
        assertNormalizedRange(MININCL_FACET, o);

        // Unlike the maximum setters, an equal value passes here; only a smaller minInclusive
        // throws.
        if (m_minIncl != null && o.compareTo(m_minIncl) < 0)
            throw new InvalidTypeException(
                "It is an error to override the \"minInclusive\" restriction "
                    + m_minIncl + " with a smaller value " + o);

        m_minIncl = o;
        m_minInclFixed = fixed;
        m_facets |= MININCL_FACET;

        return this;
    }

    protected anySimpleType minExclusive(Comparable o, boolean fixed) {
        assertFacetStructure(MINEXCL_FACET);
        assertNotNull(o);
        assertNormalizedRange(MINEXCL_FACET, o);

        // An equal or greater minExclusive replaces the current one; a smaller one throws.
        if (m_minExcl != null && o.compareTo(m_minExcl) < 0)
            throw new InvalidTypeException(
                "It is an error to override the \"minExclusive\" restriction "
                    + m_minExcl + " with a smaller value " + o);

        m_minExcl = o;
        m_minExclFixed = fixed;
        m_facets |= MINEXCL_FACET;
        return this;
    }

    /**  <pre>
     * ****************************numerics
     *  */
    private int m_ttlDigits = 0;

    private int m_fracDigits = 0;

    private boolean m_ttlDigitsFixed = false;

    private boolean m_fracDigitsFixed = false;

    /**
     * @param ttlDigits
     *            The ttlDigits to set.
     */
    public anySimpleType totalDigits(int ttlDigits, boolean fixed) {
        // Any non-negative value replaces the previous one, with no comparison to the old value or
        // to fracDigits.
        assertFacetStructure(1024);
        assertNonNegative(ttlDigits);
        m_ttlDigits = ttlDigits;
        m_ttlDigitsFixed = fixed;
        m_facets |= 1024;
        return this;
    }

    /**
     * @param fracDigits
     *            The fracDigits to set.
     */
    public anySimpleType fracDigits(int fracDigits, boolean fixed) {
        assertFacetStructure(2048);
        assertNonNegative(fracDigits);
        m_fracDigits = fracDigits;
        m_fracDigitsFixed = fixed;
        m_facets |= 2048;
        return this;
    }

    //Other methods
    protected abstract Object interpretString(String s);

    //-9023 means the length of the value is not applicable
    protected int interpretLength(String s) {
        return -9023;
    }

    /**
     * Normalizes whitespace, lets the subclass parse the string, then checks the facets. Returns 0
     * when the value is valid, a facet code when a facet is violated, or 16348 when any step
     * throws.
     */
    public int isvalid(String o) {
        try {
            return isvalid(interpretString(normalizeWhiteSpace(o)));
        } catch (Exception e) {
            // The exception is kept on the instance so that assertValid(String) can report it; a
            // later failing call on the same instance overwrites it.
            this.m_lastException = e;
            return 16348;
        }
    }

    public void assertValid(String value) {
        int res = isvalid(value);
        if (res == 0) return;
        // 16348 is the failure code set by isvalid(String); every other nonzero code is a facet
        // violation reported by assertViolatedFacet.
        if (res == 16348) throw new InvalidTypeException("Value \"" + value
            + "\" is not valid because it violates its lexical space "
            + "and during its interpretation generates exception "
            + "\"" + m_lastException.getClass().getName() + "\" with message \""
            + m_lastException.getMessage() + "\"");
        assertViolatedFacet(res, value);
    }

    /**
     * Checks the facets in a fixed order (enumeration, length, digits, then range) and returns the
     * code of the first violated one, or 0.
     */
    protected int isvalid(Object o) {
        if (m_facets == 0) return 0;

        // A null value passes every facet.
        if (o == null) return 0;

        String s = o.toString();

        if ((m_facets & ENUM_FACET) != 0) {
            // An enumeration bit with an empty set restricts nothing; otherwise the value must
            // equal a member under the set's ordering.
            if (m_enum.size() > 0 && !m_enum.contains(o)) return ENUM_FACET;
        }

        // Subclasses return a length for s; the default -9023 skips all three length facets.
        int l = interpretLength(s);
        if (l != -9023) {
            if ((m_facets & LEN_FACET) != 0 && l != m_length) return LEN_FACET;
            if ((m_facets & MINLEN_FACET) != 0 && l < m_minLen) return MINLEN_FACET;
            if ((m_facets & MAXLEN_FACET) != 0 && l > m_maxLen) return MAXLEN_FACET;
        }

        int totalDigits = 0;
        int fractionDigits = 0;
        // 3072 combines the totalDigits (1024) and fractionDigits (2048) bits; a value that is not
        // a BigDecimal fails either check with code 3072.
        if ((m_facets & 3072) != 0) {
            if (!(o instanceof BigDecimal)) return 3072;
            BigDecimal b = (BigDecimal) o;
            // Example: -0.050 has unscaled value -50 and scale 3, so fractionDigits is 3 and
            // totalDigits counts the digits of 50, giving 2. Trailing zeros count because the
            // scale is taken as written, and abs() drops the sign.
            fractionDigits = b.scale();

            String nonScaled = b.unscaledValue().abs().toString();
            totalDigits = nonScaled.length();
        }

        if ((m_facets & 1024) != 0 && totalDigits > m_ttlDigits)
            return 1024;
        if ((m_facets & 2048) != 0 && fractionDigits > m_fracDigits)
            return 2048;

        // Non-comparable values pass unless a range facet in OPENINT_FACETS is set, in which case
        // 967 is returned.
        if (!(o instanceof Comparable)) {
            if ((m_facets & OPENINT_FACETS) != 0) return 967;
            return 0; // no other facets to check
        }
        Comparable comparable = (Comparable) o;

        // A bound of another type makes compareTo throw ClassCastException, reported as 967.
        // Example: with minExclusive 10, the value 10 returns the minExclusive code, while
        // minInclusive 10 would accept it.
        try {
            if ((m_facets & MININCL_FACET) != 0 && comparable.compareTo(m_minIncl) < 0)
                return MININCL_FACET;
            if ((m_facets & MINEXCL_FACET) != 0 && comparable.compareTo(m_minExcl) <= 0)
                return MINEXCL_FACET;
            if ((m_facets & MAXINCL_FACET) != 0 && comparable.compareTo(m_maxIncl) > 0)
                return MAXINCL_FACET;
            if ((m_facets & MAXEXCL_FACET) != 0 && comparable.compareTo(m_maxExcl) >= 0)
                return MAXEXCL_FACET;
        } catch (ClassCastException e) {
            return 967;
        }

        return 0; // no more facets to check
    }

    /**
     * Unlike assertValid(String), no whitespace normalization or parsing happens; the object is
     * checked as given.
     */
    protected void assertValid(Object object) {
        int res = isvalid(object);
        if (res == 0) return;

        assertViolatedFacet(res, object);
    }

    /**
     * Turns a nonzero result into an exception; the default branch names the violated facet
     * through FcNameQt.
     */
    private void assertViolatedFacet(int res, Object o) {
        switch (res) {
        case 16348:
            throw new InvalidTypeException("Value \"" + o
                + "\" is not valid because it violated the type's value space");
        case 3072:
            throw new InvalidTypeException("Value \""
                + o
                + "\" is not valid because this type specifies the "
                + FcNameQt(3072)
                + " facet(s) but the value is not an instance of java.math.BigDecimal");
        case 967:
            throw new InvalidTypeException(
                "Value \""
                    + o
                    + "\" is not valid because it is either not comparable or not of the same type as the values specified as range boundries for this type (e.g. you are trying to check if Date 4/6/2003 is in Integer range [90..180])");

        default:
            throw new InvalidTypeException("Value \"" + o
                + "\" is not valid because it violates the value space restricted by "
                + FcNameQt(res));
        }
    }

    /**
     * Keeps the lower bound from exceeding the upper bound. For a max facet the new value is
     * compared with minInclusive, or with minExclusive if that is null; for a min facet it is
     * compared with maxInclusive or else maxExclusive. Equal bounds pass. Example: minInclusive 10
     * then maxInclusive 5 throws, while maxInclusive 10 passes.
     */
    protected void assertNormalizedRange(int facet, Comparable o) {
        boolean isB = facet == MAXINCL_FACET | facet == MAXEXCL_FACET;
        Comparable a, b;
        String relation;
        if (isB) {
            b = o;
            a = m_minIncl == null ? m_minExcl : m_minIncl;
            relation = "less than " + FcNameQt(MININCL_FACET) + " or "
                + FcNameQt(MINEXCL_FACET);
        } else if (facet == MININCL_FACET | facet == MINEXCL_FACET) {
            a = o;
            b = m_maxIncl == null ? m_maxExcl : m_maxIncl;
            relation = "greater than " + FcNameQt(MAXINCL_FACET) + " or "
                + FcNameQt(MAXEXCL_FACET);
        } else
            throw new InvalidTypeException(
                "You cannot normalize the value range by facets other than "
                    + FcNameQt(967) + " facets");

        // The check is skipped when either bound is missing.
        if (a != null && b != null && a.compareTo(b) > 0)
            throw new InvalidTypeException("You cannot specify facet " + FcNameQt(facet) + " " + o
                + " that is " + relation);
    }

    /**
     * Looks up the display name of a facet code and falls back to "Unknown" for any code not
     * entered in FacetNames.
     */
    static final String FacetName(int facet) {
        String res = (String) FacetNames.get(new Integer(facet));
        if (res == null) return "Unknown";
        return res;
    }

    static final String FcNameQt(int facet) {
        return "\"" + FacetName(facet) + "\"";
    }

    /**
     * Same lookup against SimpleTypeNames, with the name quoted; an unknown type code gives a
     * quoted "Unknown".
     */
    static final String StNameQt(byte type) {
        String res;
        Byte b = new Byte(type);
        res = (String) SimpleTypeNames.get(b);
        if (res == null) {
            res = "Unknown";
        } else
            res = res.toString();

        return "\"" + res + "\"";
    }

    /**
     * Keyed by Integer facet code. Besides the single facets, it holds the combined codes 967 and
     * 3072 and entries for union and list.
     */
    static final TreeMap FacetNames = new TreeMap();

    static final TreeMap SimpleTypeNames;

    static {
        FacetNames.put(new Integer(0), "None");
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
        FacetNames.put(new Integer(1024), "TotalDigits");
        FacetNames.put(new Integer(2048), "FractionDigits");
        FacetNames.put(new Integer(967), "Open Interval");
        FacetNames.put(new Integer(3072), "Total(Fraction)Digits");

        FacetNames.put(new Integer(4096), "Union");
        FacetNames.put(new Integer(8192), "List");

        //maps each simple type constant of ISimpleTypes to its xsd name
        SimpleTypeNames = new TreeMap();
        // Reads every public field of ISimpleTypes as a static byte, and the empty catch skips
        // fields that are not static or not convertible to byte. Names are lowercased and prefixed
        // with "xsd:"; if two fields share a value, the one read later wins.
        Class cl = ISimpleTypes.class;
        Field[] fs = cl.getFields();
        for (int i = 0; i < fs.length; i++)
            try {
                byte type = fs[i].getByte(null);
                SimpleTypeNames.put(new Byte(type), "xsd:" + fs[i].getName().toLowerCase());
            } catch (Exception e) {}
    }

    /**
     * Copies facet state from a only when a is of this object's class or a subclass; null, self or
     * unrelated types are ignored silently. The pattern vector and enumeration set are shared by
     * reference, so patterns() on either object adds to the same groups. The type code, seal bits
     * and last exception are not copied.
     */
    public void copy(anySimpleType a) {
        if (a == null || a == this || !this.getClass().isAssignableFrom(a.getClass())) return;

        this.m_facets = a.m_facets;
        this.m_allowedFacets = a.m_allowedFacets;

        this.m_wOption = a.m_wOption;
        this.m_wOptionFixed = a.m_wOptionFixed;

        this.m_patterns = a.m_patterns;

        this.m_enum = a.m_enum;

        this.m_length = a.m_length;
        this.m_minLen = a.m_minLen;
        this.m_maxLen = a.m_maxLen;
        this.m_lenFixed = a.m_lenFixed;
        this.m_minLenFixed = a.m_minLenFixed;
        this.m_maxLenFixed = a.m_maxLenFixed;

        this.m_maxIncl = a.m_maxIncl;
        this.m_maxExcl = a.m_maxExcl;
        this.m_minIncl = a.m_minIncl;
        this.m_minExcl = a.m_minExcl;

        this.m_maxInclFixed = a.m_maxInclFixed;
        this.m_maxExclFixed = a.m_maxExclFixed;
        this.m_minInclFixed = a.m_minInclFixed;
        this.m_minExclFixed = a.m_minExclFixed;

        this.m_ttlDigits = a.m_ttlDigits;
        this.m_fracDigits = a.m_fracDigits;
        this.m_ttlDigitsFixed = a.m_ttlDigitsFixed;
        this.m_fracDigitsFixed = a.m_fracDigitsFixed;

    }

    /**
     * Returns null at this level.
     */
    Object toXsd() {
        return null;
    }

    //Holds the last exception that was found when processing 
    //isvalid(String)...
    Exception m_lastException;

    /**
     * Masks must lie in 1 to 7. Bits accumulate through OR and are never cleared, and
     * assertTypeNotFixed reads them.
     */
    public void makeFixed(byte mask) {
        assertInterval(mask, 1.0F, 7.0F);
        m_fixedOption |= mask;
    }

    /**
     * Takes floats so that byte masks and int facet codes share one bounds check; both ends are
     * inclusive.
     */
    void assertInterval(float value, float left, float right) {
        if (value >= left && value <= right) return;
        throw new InvalidTypeException("Value \"" + value + "\" is not in interval [" + left + ", "
            + right + "]");
    }

    public static void main(String[] args) {
        BigDecimal b = new BigDecimal("4.5e-4");
        System.out.println(b);
        System.out.println(b.unscaledValue().intValue());
    }

}
