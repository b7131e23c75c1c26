/*
 * Tests the XML Schema date and time value classes of this package, gYear through duration. It
 * covers parsing from lexical form, printing back, rejection of malformed input, ordering, and
 * conversion to and from GregorianCalendar. parse maps a type name from the CSV tables to that
 * class's string constructor, so one parameterized body covers every class.
 */
package com.ibm.btools.orion.chronology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ChronologyTest
   {
   private static Object parse(String type, String s)
      {
      switch (type)
         {
         case "gYear":      return new gYear(s);
         case "gYearMonth": return new gYearMonth(s);
         case "gMonth":     return new gMonth(s);
         case "gMonthDay":  return new gMonthDay(s);
         case "gDay":       return new gDay(s);
         case "date":       return new date(s);
         case "time":       return new time(s);
         case "dateTime":   return new dateTime(s);
         // Any name not listed, including "duration", builds a duration, so a misspelt type name
         // in a table would be parsed as a duration.
         default:           return new duration(s);
         }
      }

   @ParameterizedTest
   @CsvSource({"gDay,---23+10:00", "gMonth,--12--+10:18", "gMonthDay,1", "gYear,1", "time,1",
               "date,-2001-11-20", "duration,-P1Y2M3DT40H5M6.45S"})
   void mainsPrint(String cls, String first) throws Exception
      {
      PrintStream old = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out,true));
      try
         {
         // Finds each class's main by its simple name in this package and runs it with no
         // arguments; the captured output must start with the second column.
         Class.forName(getClass().getPackageName() + "." + cls)
            .getMethod("main",String[].class).invoke(null,(Object)new String[0]);
         }
      finally
         {
         System.setOut(old);
         }
      assertTrue(out.toString().startsWith(first),out.toString());
      }

   /** The form prints back as it was read, or as the third column. */
   @ParameterizedTest
   @CsvSource({
      "gYear,-0044Z,",
      "gYearMonth,-9001-11+09:17,",
      "gMonth,--12--+10:18,",
      "gMonth,--05,--05--",
      "gMonthDay,--02-29,",
      "gDay,---01-05:30,",
      "date,2004-02-29Z,",
      "date,-0001-02-29,",
      "time,04:30:54.99,",
      "time,07:08:09.000+00:00,07:08:09Z",
      "dateTime,1992-02-03T10:20:55.111+14:00,",
      "duration,-P1Y2M3DT40H5M6.45S,",
      "duration,PT20M,P0Y0M0DT0H20M0.0S"})
   void lexicalFormsRoundTrip(String type, String s, String printed)
      {
      // An empty third CSV column arrives as null, meaning the input must print back unchanged;
      // otherwise "--05" prints "--05--", "+00:00" prints as "Z", and "PT20M" prints every field,
      // as "P0Y0M0DT0H20M0.0S".
      assertEquals(printed == null ? s : printed, parse(type,s).toString());
      }

   @ParameterizedTest
   @CsvSource({
      // month and day
      "gYearMonth,2001-13", "gMonth,--00--", "date,2001-02-29", "date,2001-04-31", "gDay,---32",
      // year
      "gYear,0000", "gYear,999", "gYear,01999", "gYear,10000",
      // time
      "time,24:00:00", "time,10:00:60", "time,1:00:00", "time,10:00:00.", "dateTime,2001-01-01 10:00:00",
      // timezone
      "time,10:00:00+14:01", "time,10:00:00+10:60", "gYear,2001+1:00", "date,2001-01-01z",
      "dateTime,2001-01-01T10:00:00+10", "gDay,'---01Z '",
      // duration
      "duration,P", "duration,PT", "duration,P1YT", "duration,P1S", "duration,P1M2Y",
      "duration,P-1Y", "duration,P1.5Y", "duration,1Y", "duration,PT1D", "duration,PT1.S"})
   void badFormsAreRejected(String type, String s)
      {
      // Rejected forms include year 0000, three-digit years and five-digit years with a leading
      // zero, 24:00:00, offsets past +14:00 or with minutes 60, a lowercase z, and a trailing
      // space, which the quotes keep in the CSV.
      assertThrows(IllegalArgumentException.class, () -> parse(type,s));
      }

   @Test
   void instancesOrderByTheTimeTheyStandFor()
      {
      // -9332 is later than -9832, so the comparison is positive even though one value carries a
      // +01:30 offset.
      assertTrue(new gYear("-9332+01:30").compareTo(new gYear(-9832)) > 0);
      assertTrue(new date("2001-01-31").compareTo(new date("2001-02-01")) < 0);
      assertTrue(new time("04:30:54.99").compareTo(new time("04:30:55.5")) < 0);
      // 12:00Z and 13:00+01:00 are the same instant, so offsets are applied before comparing.
      assertEquals(0, new dateTime("2000-01-01T12:00:00Z")
                    .compareTo(new dateTime("2000-01-01T13:00:00+01:00")));
      }

   @Test
   void durationsOrderByTheirFields()
      {
      assertTrue(new duration("P1Y").compareTo(new duration("P2Y")) < 0);
      assertTrue(new duration("P2Y").compareTo(new duration("P1Y")) > 0);
      assertEquals(0, new duration("P1D").compareTo(new duration("P1D")));
      // The sign counts: -P5Y orders before P1Y.
      assertTrue(new duration("-P5Y").compareTo(new duration("P1Y")) < 0);
      }

   @Test
   void calendarsGiveAndTakeZoneAndEra()
      {
      GregorianCalendar gc = new GregorianCalendar(TimeZone.getTimeZone("GMT-05:30"));
      gc.clear();
      // Calendar months start at 0, so 1 is February; the 500 ms print as ".5".
      gc.set(2001,1,3,4,5,6);
      gc.set(Calendar.MILLISECOND,500);
      assertEquals("2001-02-03T04:05:06.5-05:30", new dateTime(gc).toString());
      assertEquals(gc.getTimeInMillis(),
            new dateTime("2001-02-03T04:05:06.5-05:30").getCalendar().getTimeInMillis());

      GregorianCalendar bc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
      bc.clear();
      // A lenient GregorianCalendar reads year -2000 as 2001 BC, since year 0 is 1 BC; month 10 is
      // November, so the values print as -2001 and -2001-11-20.
      bc.set(-2000,10,20);
      assertEquals("-2001Z", new gYear(bc).toString());
      assertEquals("-2001-11-20Z", new date(bc).toString());
      }
   }
