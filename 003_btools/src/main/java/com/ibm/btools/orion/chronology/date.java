package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A class representing dates in the Gregorian calendar, which is the
 * <b>only</b> calendar represented by this class.
 *
 */
public class date extends gYearMonth implements IDay
   {
   //================================================================
   // Interface
   //================================================================

   public date(GregorianCalendar cal)
      {
      // Calendar months count from 0, so one is added. YEAR counts within the era and is never
      // negative.
      this(   cal.get(Calendar.YEAR),
         cal.get(Calendar.MONTH)+1,
         cal.get(Calendar.DAY_OF_MONTH));

      // A BC year is negated with no year zero, so 1 BC is stored as -1. setYear rejects results
      // outside -9999..9999.
      if (cal.get(Calendar.ERA) == GregorianCalendar.BC)
         setYear(-year());
      copyTimeZone(cal);
      }

   public date(int year, int month, int day)
      {
      // Year and month must be in place before setDay, because setDay checks the day against them.
      super(year,month);
      setDay(day);
      }

   public date(String str)
      {
      // Year 1, month 1 and day 1 are placeholders until the grammar writes the parsed values into
      // this object.
      super(1,1);
      DateGrammar ld = new DateGrammar(str,this);
      // The date part is read before the zone.
      ld.parseDate();
      ld.timeZone();
      }

   /**
    * Conversion from <code>date</code> to <code>GregorianCalendar</code>
    * will lead to a loss of information if the value of
    * <code>year()</code> is negative, because this is not supported in
    * <code>GregorianCalendar</code>.
    */
   public GregorianCalendar getCalendar()
      {
      // month()-1 converts back to the calendar's zero-based months.
      GregorianCalendar cal = new GregorianCalendar(year(),month()-1,day());
      cal.setTimeZone(timezone());
      return cal;
      }

   //================================================================
   // The internal representation
   //================================================================

   private gDay m_date =  new gDay(1);
   public  void setDay(int day)
      {
      Utilities.assertDate(null,year(),month(),day);
      m_date.setDay(day);
      }
   public int day() { return m_date.day(); }


   //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      Utilities.formatFloat(4,year(), buf);
      buf.append('-');
      Utilities.formatFloat(2,month(),buf);
      buf.append('-');
      Utilities.formatFloat(2,day(),buf);
      printZToBuffer(buf);
      }

   //================================================================
   // Test methods
   //================================================================

   public static void main(String args[])
      {
      GregorianCalendar cal = new GregorianCalendar(-2000,10,20);
      System.out.println(new date(cal));
      }
   }
