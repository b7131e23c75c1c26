package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * gYear is part of the proleptic Gregorian calendar. A <code>gYear</code>
 * instance represents a whole year in the proleptic Gregorian calendar.
 *
 */
public class gYear extends Instance implements IYear
   {
   //================================================================
   // Interface
   //================================================================

   public gYear(GregorianCalendar cal)
      {
      // YEAR counts within the era and is positive. A BC year is negated with no year zero, so 1
      // BC becomes -1.
      this(cal.get(Calendar.YEAR));
      if (calendarIsBC(cal))
         m_year = -m_year;
      copyTimeZone(cal);
      }

   /**
    * Unlike setYear, this stores the value without the -9999..9999 check.
    */
   public gYear(int year)
      {
      m_year = year;
      }

   public gYear(String str)
      {
      // m_year stays 0 until the grammar sets it.
      new DateGrammar(str,this).parseYearZ();
      }

   /**
    * Converts from gYear to GregorianCalendar. The calendar field year
    * is set to <code>year()</code>, the month field to <code>0</code>,
    * the day field to <code>1</code>, and the zone to the timezone of
    * this instance.
    */
   public GregorianCalendar getCalendar()
      {
      // Month 0 is January.
      GregorianCalendar cal = new GregorianCalendar(m_year,0,1);
      cal.setTimeZone(timezone());
      return cal;
      }
   
   //================================================================
   // The internal representation
   //================================================================

   /**
    * <code>-9999</code> through <code>9999</code>
    */
   private int m_year;

   public void setYear(int y)
      {
      Utilities.assertInterval(null,y,-9999,9999);
      m_year = y;
      }

   public int year() { return m_year; }


   //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      // The year comes first, then whatever Instance prints.
      Utilities.formatFloat(4,year(), buf);
      super.printToBuffer(buf);
      }

   public static void main(String args[])
      {
      gYear y = new gYear(100);
      y       = new gYear(-122);
      Instance x = new gYear("-9332+01:30");
      
      y  =       new gYear(-9832);
      
      System.out.print(x.compareTo(y));
      }
   }
