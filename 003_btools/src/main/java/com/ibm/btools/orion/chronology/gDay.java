package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * gDay is part of the proleptic Gregorian calendar. It extends
 * <code>Instance</code> by adding a field day. It represents a day
 * in the month of an unspecified year.
 *
 */
public class gDay extends Instance implements IDay
   {
   //================================================================
   // Interface
   //================================================================

   public gDay(GregorianCalendar cal)
      {
      // DATE counts from 1, so unlike MONTH it needs no adjustment.
      this(cal.get(Calendar.DATE));
      copyTimeZone(cal);
      }

   public gDay(String str)
      {
      // m_day is 0, outside 1..31, until the grammar sets it.
      new DateGrammar(str,this).parseDayZ();
      }

   public gDay(int dayOfMonth)
      {
      setDay(dayOfMonth);
      }

   /**
    * Converts from gDay to GregorianCalendar. The calendar fields year
    * and month are set to <code>0</code>, the day field to
    * <code>day()</code>, and the zone to the timezone of this instance.
    */
   public GregorianCalendar getCalendar()
      {
      // Month 0 is January, which has 31 days, so every accepted day is kept as given.
      GregorianCalendar cal = new GregorianCalendar(0,0,m_day);
      cal.setTimeZone(timezone());
      return cal;
      }
   
   //================================================================
   // The internal representation
   //================================================================

   private int m_day;

   public int  day() { return m_day; }
   public void setDay(int day)
      {
      // No month is known, so only 1..31 is checked.
      Utilities.assertInterval(null,day,1,31);
      m_day = day;
      }

   //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      // Prints the marker, the day and then the zone, as in "---23+10:00".
      buf.append(DateGrammar.ThreeDashes);
      Utilities.formatFloat(2,day(),buf);
      printZToBuffer(buf);
      }

   static public void main(String args[])
      {
      gDay m = new gDay("---23+10:00");
      System.out.println(m);
      }
   }
