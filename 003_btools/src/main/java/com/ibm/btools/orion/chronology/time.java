/*
 * Models a wall-clock time as hours, minutes and fractional seconds, with the zone kept in
 * inherited Instance state. Values come from TimeGrammar parsing a string, from numeric fields
 * passed through setTime, or from a GregorianCalendar's clock fields and zone; each setter checks
 * its field against fixed bounds before storing it. getCalendar converts back to a calendar, and
 * printToBuffer writes hours, minutes and seconds separated by colons, followed by the
 * superclass's output.
 */
package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A class representing wall-clock times in one particular calendar
 * day, which is the <b>only</b>  time representation this class
 * operates on.
 *
 */
public class time extends Instance
   {
   //================================================================
   // Interface
   //================================================================

   public time(String str)
      {
      new TimeGrammar(str,this).parse();
      }

   public time( int hours,
          int minutes,
          float seconds)
      {
      setTime(hours,
          minutes,
          seconds);
      }

   public time(GregorianCalendar cal)
      {
      // Calendar SECOND is a whole number, so the fraction is added afterwards from MILLISECOND,
      // e.g. 54 s and 990 ms give 54.99; that sum is stored directly without going through
      // setSeconds.
      this(cal.get(Calendar.HOUR_OF_DAY),
         cal.get(Calendar.MINUTE),
         cal.get(Calendar.SECOND));
      m_seconds += cal.get(Calendar.MILLISECOND)/1000.0f;
      copyTimeZone(cal);
      }

   /**
    * Converting <code>time</code> to <code>GregorianCalendar</code> may
    * lead to a loss of information. The date fields are set to
    * <code>(0,0,0)</code>, which lies before the beginning of the AD
    * era, so the ERA field will be <code>GregorianCalendar.BC</code>.
    */
   public GregorianCalendar getCalendar()
      {
      // The calendar starts at the current instant in this time's zone, then set replaces year,
      // month and day with 0 and the clock fields with the stored values; whole seconds and
      // milliseconds are both derived from m_seconds by Utilities helpers.
      GregorianCalendar c = new GregorianCalendar(timezone());
      int s = (int) Utilities.seconds(m_seconds);
      c.set(0,0,0,
         m_hours,
         m_minutes,
         s
         );
      c.set(Calendar.MILLISECOND,Utilities.mseconds(m_seconds));
      return c;
      }

   //================================================================
   // Set methods
   //================================================================

   public   void  setTime   (int   hours,
                  int   minutes,
                  float seconds)
      {
      // Each field goes through its own checked setter: hours first, then minutes, then seconds.
      setHours  (hours  );
      setMinutes(minutes);
      setSeconds(seconds);
      }

   public   void  setHours  (int hours)
      {
      Utilities.assertInterval(null,hours,0,23);
      m_hours = hours;
      }

   public   void     setMinutes  (int min)
      {
      Utilities.assertInterval(null,min,0,59);
      m_minutes = min;
      }

   public   void     setSeconds  (float sec)
      {
      // Seconds are checked against the bounds 0 and 60 by the half-open interval helper, so
      // fractional values such as 59.5 fall between them.
      Utilities.assertHalfOpenInterval(null,sec,0,60);
      m_seconds = sec;
      }

   //================================================================
   // The internal representation
   //================================================================

   int m_hours   = 0;
   /**
    * Like m_hours, these fields have package access, so classes in this package can assign them
    * without the setters' checks.
    */
   int m_minutes = 0;
   float  m_seconds = 0;

   //================================================================
   // Get methods
   //================================================================

   public int    hours  () { return m_hours;   }
   public int    minutes() { return m_minutes; }
   public float seconds() { return m_seconds; }


   //================================================================
   // Print methods
   //================================================================

   public void   printToBuffer(java.lang.StringBuffer buf)
      {
      Utilities.formatFloat(2,m_hours,   buf); buf.append(':');
      Utilities.formatFloat(2,m_minutes, buf); buf.append(':');
      Utilities.formatFloat(2,m_seconds, buf);
      super.printToBuffer(buf);
      }
   //================================================================
   // Test methods
   //================================================================

   public static void main(String args[])  throws java.lang.Exception
      {

      // Builds two times one second apart and prints how the later one compares to the earlier one
      // through Instance.compareTo.
      time d = new time("04:30:54.99");
      {
      Instance x = new time("04:30:55.99");

      System.out.println(x.compareTo(d));
      }
      }


   }
