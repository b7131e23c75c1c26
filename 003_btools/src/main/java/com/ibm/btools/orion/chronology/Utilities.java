package com.ibm.btools.orion.chronology;

import java.math.BigDecimal;

/**
 * Range checks and number printing for the chronology classes. A
 * value out of range raises an <code>IllegalArgumentException</code>
 * naming <code>what</code> (if given).
 */
class Utilities
   {
   /**
    * Takes a float, so int arguments are widened. NaN passes, because NaN < 0 is false.
    */
   static void assertNonNegative(String what, float x)
      {
      if (x < 0)
         fail(what,x,"must not be negative");
      }

   /** <code>left &lt;= x &lt;= right</code> */
   static void assertInterval(String what, int x, int left, int right)
      {
      if (x < left || x > right)
         fail(what,x,"not in ["+left+","+right+"]");
      }

   /** <code>left &lt;= x &lt; right</code> */
   static void assertHalfOpenInterval(String what, float x, float left, float right)
      {
      // Written as a negated range test so that NaN fails too.
      if (!(x >= left && x < right))
         fail(what,x,"not in ["+left+","+right+")");
      }

   /**
    * The day must exist in that month of that year. Years count as in
    * XML Schema: there is no year 0, and -1 is the leap year 1 BC.
    */
   static void assertDate(String what, int year, int month, int day)
      {
      // The month is checked first because the day limit below depends on it.
      assertInterval(what,month,1,12);
      // BC years shift up by one, so -1 becomes 0 and counts as leap, and -5 becomes -4 and is
      // leap too.
      int y = year < 0 ? year+1 : year;
      // Divisible by 4 is leap, except for multiples of 100 that are not multiples of 400. For
      // example, y=100 is not leap and y=400 is.
      boolean leap = y % 4 == 0 && (y % 100 != 0 || y % 400 == 0);
      int last = month == 2 ? (leap ? 29 : 28)
         : (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31;
      assertInterval(what,day,1,last);
      }

   /**
    * Appends <code>x</code> with at least <code>digits</code> digits
    * before the point, and its fraction if it has one.
    */
   static void formatFloat(int digits, float x, StringBuffer buf)
      {
      // The sign goes before the padding: -5 with 2 digits gives -05.
      if (x < 0)
         {
         buf.append('-');
         x = -x;
         }
      // Float.toString gives the short decimal, so 0.1f prints as 0.1. toPlainString avoids
      // exponent form, so 10 prints as "10" rather than "1E+1".
      String s = new BigDecimal(Float.toString(x))
         .stripTrailingZeros().toPlainString();
      int point = s.indexOf('.');
      // Pads only the part before the point: 7.5 with 2 digits gives 07.5, and 123 stays 123.
      for (int i = point < 0 ? s.length() : point; i < digits; ++i)
         buf.append('0');
      buf.append(s);
      }

   /** The whole seconds of <code>s</code>. */
   static float seconds(float s)
      {
      // Uses floor, so a negative s rounds down: -1.5 gives -2.
      return (float) Math.floor(s);
      }

   /** The milliseconds of the fraction of <code>s</code>. */
   static int mseconds(float s)
      {
      // Rounded, not truncated, so the result runs from 0 to 1000. For example 1.25 gives 250, and
      // 2.9996 gives 1000.
      return (int) Math.round((s - Math.floor(s)) * 1000);
      }

   /**
    * A null name is reported as "value", giving for example "month 13 not in [1,12]".
    */
   private static void fail(String what, Object x, String why)
      {
      throw new IllegalArgumentException
         ((what == null ? "value" : what) + " " + x + " " + why);
      }
   }
