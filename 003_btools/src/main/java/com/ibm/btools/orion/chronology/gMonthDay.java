package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * gMonthDay is part of the proleptic Gregorian calendar. It extends
 * <code>gMonth</code> by adding a field day. It can represent, say,
 * the second of September in <b>any</b> particular year, but not what year.
 *
 */
public class gMonthDay extends gMonth implements IDay
   {
   //================================================================
   // Interface
   //================================================================

   public gMonthDay(GregorianCalendar cal)
      {
      // gMonth(cal) sets the month first, so setDay can check the day against it.
      super(cal);
      setDay(cal.get(Calendar.DATE));
      copyTimeZone(cal);
      }

   public gMonthDay(int month, int day)
      {
      super(month);
      // The check uses 2000, a leap year, so February 29 is accepted even though no year is kept.
      Utilities.assertDate(null,2000,month,day);
      setDay(day);
      }

   public gMonthDay(String str)
      {
      // Month 1 and day 1 are placeholders until the grammar sets the parsed values.
      super(1);
      new DateGrammar(str,this).parseMonthDayZ();
      }

   /**
    * Converts from gMonthDay to GregorianCalendar. The calendar is the
    * one of <code>gMonth</code>, with the day field set to
    * <code>day()</code>.
    */
   public GregorianCalendar getCalendar()
      {
      GregorianCalendar cal = super.getCalendar();
      cal.set(Calendar.DATE,day());
      return cal;
      }
   
   //================================================================
   // The internal representation
   //================================================================

   private gDay m_day  =  new gDay(1);
   public  void setDay(int day)
      {
      // The day is checked only against the current month, so when both change the month must be
      // set first.
      Utilities.assertDate(null,2000,month(),day);
      m_day.setDay(day);
      }
   public int day() { return m_day.day(); }

   //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      // Prints the marker, the month, a dash and the day, then the zone.
      buf.append(DateGrammar.TwoDashes);
      Utilities.formatFloat(2,month(),buf);
      buf.append('-');
      Utilities.formatFloat(2,day(),buf);
      printZToBuffer(buf);
      }

   static public void main(String args[])
      {
      gMonthDay m = new gMonthDay(2,3);
      System.out.println
         (new gMonthDay(2,2)
            .compareTo(new gMonthDay(2,1)));
      }
   }
