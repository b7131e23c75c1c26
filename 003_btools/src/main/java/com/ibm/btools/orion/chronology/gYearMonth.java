package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The class <code>gYearMonth</code> is part of the proleptic Gregorian
 * calendar. Objects of this class can represent a particular month
 * of a particular year.  
 *
 */
public class gYearMonth extends gYear implements IMonth
   {

   //================================================================
   // Interface
   //================================================================

   public gYearMonth(GregorianCalendar cal)
      {
      // gYear(cal) already negates BC years and takes the zone; only the month, made one-based, is
      // added here.
      super(cal);
      setMonth(cal.get(Calendar.MONTH)+1);
      }

   public gYearMonth(int year, int month)
      {
      super(year);
      // The m_month initializer runs after super(year) and is replaced here. gMonth checks 1..12.
      m_month = new gMonth(month);
      }

   public gYearMonth(String str)
      {
      // Year 1 and January are placeholders. The date part is parsed before the zone.
      super(1);
      DateGrammar ld = new DateGrammar(str,this);
      ld.parseYearMonth();
      ld.timeZone();
      }

   /**
    * Converts from gYearMonth to GregorianCalendar. The calendar is the
    * one of <code>gYear</code>, with the month field set to
    * <code>month()</code>.
    */
   public GregorianCalendar getCalendar()
      {
      GregorianCalendar cal = super.getCalendar();
      // Replaces gYear's January with this month, zero-based.
      cal.set(Calendar.MONTH,m_month.month()-1);
      return cal;
      }

   //================================================================
   // The internal representation
   //================================================================

   private gMonth  m_month =  new gMonth(1);
   public  void setMonth(int month)
      {
      Utilities.assertInterval(null,month,1,12);
      m_month.setMonth(month);
      }
   public int  month() { return m_month.month(); }

   //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      Utilities.formatFloat(4,year(), buf);
      buf.append('-');
      Utilities.formatFloat(2,m_month.month(),buf);
      printZToBuffer(buf);
      }

   public static void main(String args[])
      {
      new gYearMonth(1000,12);
      new gYearMonth("-9001-11+09:17");
      System.out.println(new gYearMonth((GregorianCalendar)Calendar.getInstance()).getCalendar());
      }
   }
