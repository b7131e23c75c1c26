/*
 * Tests the facet rules of ostring, StringType and NumberType. Facets may only narrow a type,
 * fixed or sealed facets cannot change, values are checked after whitespace normalization, and a
 * type accepts only the facets it supports. Failures raise InvalidTypeException, and error returns
 * its message so the wording can be checked. The structure ChoiceRule is also tested: it accepts
 * exactly one set field.
 */
package com.ibm.btools.orion.xsd;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.btools.orion.Types.IFacets;
import com.ibm.btools.orion.Types.InvalidTypeException;
import com.ibm.btools.orion.Types.NumberType;
import com.ibm.btools.orion.Types.StringType;

import org.junit.jupiter.api.Test;

/** The facet rules of the simple types and the errors they raise; the choice rule of a structure. */
class FacetTest {

    public static class Pick extends com.ibm.btools.orion.InitializedXmlObject {
        /**
         * Both fields start null; the rule holds with only a set and fails once b is set as well.
         */
        public com.ibm.btools.orion.PrimitiveXmlObject a, b;
    }

    @Test
    void aChoiceTakesExactlyOneSetField() {
        Pick p = new Pick();
        com.ibm.btools.orion.Rules.StructureRules.ChoiceRule rule = new com.ibm.btools.orion.Rules.StructureRules.ChoiceRule(p);
        p.a = new com.ibm.btools.orion.PrimitiveXmlObject();
        assertTrue(rule.apply(p));
        p.b = new com.ibm.btools.orion.PrimitiveXmlObject();
        assertFalse(rule.apply(p));
    }

    static String error(Runnable r) {
        // Fails the test if nothing is thrown; otherwise returns the message for contains checks.
        return assertThrows(InvalidTypeException.class, r::run).getMessage();
    }

    @Test
    void lengthFacetsOnlyNarrow() {
        ostring s = new ostring();
        // Starts from max 10 and min 2; the later calls try to widen (11, 1), to cross the bounds
        // (min 12 > max 10), to add length alongside them, or to set a negative value.
        s.maxLength(10, false).minLength(2, false);
        assertTrue(error(() -> s.maxLength(11, false)).contains("with a greater value 11"));
        assertTrue(error(() -> s.minLength(1, false)).contains("with a smaller value 1"));
        assertTrue(error(() -> s.minLength(12, false)).contains("cannot be greater than the \"maxLength\""));
        assertTrue(error(() -> s.length(5, false)).contains("already specified a \"minLength\" or \"maxLength\""));
        assertTrue(error(() -> s.maxLength(-1, false)).contains("non-negative"));
        // The true flag fixes the facet, so even narrowing it from 4 to 3 is refused.
        s.maxLength(4, true);
        assertEquals("You cannot modify a fixed facet", error(() -> s.maxLength(3, false)));
    }

    @Test
    void valuesAreCheckedAfterWhitespaceNormalization() {
        ostring s = new ostring();
        s.whiteSpace(anySimpleType.WS_COLLAPSE, false).maxLength(3, false);
        assertEquals("a b", s.normalizeWhiteSpace("  a \t b  "));
        // "  a \n b  " collapses to "a b", three characters, so it is valid (0); "a b c" has five
        // characters and fails with 16, the number isvalid reports here for maxLength.
        assertEquals(0, s.isvalid("  a \n b  "));
        assertEquals(16, s.isvalid("a b c"));
        assertTrue(error(() -> s.assertValid("a b c")).contains("\"MaxLength\""));
        // Going back to preserve after collapse has been set is refused.
        assertTrue(error(() -> s.whiteSpace(anySimpleType.WS_PRESERVE, false)).contains("cannot override parent option 2"));
    }

    @Test
    void enumerationOnlyShrinksAndTypesOnlyTakeTheirFacets() {
        ostring s = new ostring();
        s.enumeration(new Object[] {"a", "b", "c"});
        // isvalid reports 1 for a value outside the enumeration.
        assertEquals(1, s.isvalid("d"));
        s.enumeration(new Object[] {"a", "b"});
        assertEquals(1, s.isvalid("c"));
        // A new enumeration must be a subset of the current one, and "z" is not.
        assertTrue(error(() -> s.enumeration(new Object[] {"a", "z"})).contains("not a subset"));
        assertEquals("Facet \"MaxInclusive\" is not allowed in this type", error(() -> s.maxInclusive("m", false)));
        s.makeFixed((byte) 4);
        // After makeFixed with 4, further facets are refused as sealed for derivation.
        assertTrue(error(() -> s.maxLength(1, false)).contains("sealed for derivation"));
    }

    @Test
    void typesUseTheSameFacetNumbers() {
        StringType t = new StringType();
        t.maxLength(5, false);
        assertEquals(IFacets.MAXLEN_FACET, t.isvalid("toolong"));
        assertTrue(error(() -> t.length(3, false)).contains("already specified a \"minLength\" or \"maxLength\""));
        assertEquals("Facet \"MaxInclusive\" is not allowed in this type", error(() -> t.maxInclusive(Integer.valueOf(1), false)));
    }

    @Test
    void inclusiveBoundsTakeTheirOwnValue() {
        // Each number kind accepts its lowest allowed value (0 and 1), so its lower bound is
        // inclusive.
        assertEquals(0, new NumberType(NumberType.UINT_NUMBER).isvalid("0"));
        assertEquals(0, new NumberType(NumberType.POS_NUMBER).isvalid("1"));
    }
}
