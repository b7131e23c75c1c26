/*
 * Represents a signed span of years, months, days, hours, minutes and fractional seconds, built
 * from an ISO 8601 string, from separate values or from a GregorianCalendar's fields. All six
 * fields hold magnitudes, and the sign lives only in m_negative. The object can be printed back in
 * P…T…S form, compared with another duration, turned into a calendar, or applied to a Calendar by
 * rolling each field forward or backward.
 */
package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A duration is a time interval, as defined in the ISO 8601 standard.
 *
 * Here are few examples:
 * <pre>
 *    "P1Y2M10DT2H30M"         One year, two months, ten days,
 *                             two hours, and thirty minutes
 *    "-P1Y2M10DT2H30M"        The above duration, but shifted back in time
 *    "P5Y"                    Five years
 *    "-P20M"                  Negative twenty months
 *    "P20M"                   Positive twenty months
 *    "PT20M"                  Twenty minutes
 * </pre>
 *
 */
public class duration implements Comparable
   {
   //================================================================
   // Interface
   //================================================================

   public duration(String s)
      {
      // Parsing is delegated to DurationGrammar, which receives this object as the target of the
      // parse.
      new DurationGrammar(s,this).parse();
      }

   public duration(   boolean negative,
            int year,
            int month,
            int day,
            int hour,
            int min,
            float sec)
      {
      // Each value passes through its setter's non-negative check, so a backward span must be
      // expressed through the negative flag, not through negative fields.
      setYears  (year  );
      setMonths (month );
      setDays   (day   );
      setHours  (hour  );
      setMinutes(min   );
      setSeconds(sec   );

      m_negative = negative;
      }

   /**
    * A duration with the field values of the
    * <code>GregorianCalendar</code>. If the field
    * <code>Calendar.ERA</code> has the value <code>BC</code>,
    * then it will be negated.
    */
   public duration(GregorianCalendar cal)
      {
      // Fields are copied straight from the calendar, bypassing the setters' checks.
      // Calendar.MONTH is zero-based, so a January calendar gives m_month 0.
      m_year   = cal.get(Calendar.YEAR        );
      m_month  = cal.get(Calendar.MONTH       );
      m_date   = cal.get(Calendar.DAY_OF_MONTH);
      m_hour   = cal.get(Calendar.HOUR_OF_DAY );
      m_minute = cal.get(Calendar.MINUTE      );
      m_second = cal.get(Calendar.SECOND      );

      if (cal.get(Calendar.ERA) == GregorianCalendar.BC)
         m_negative = true;
      }

   /**
    * Converts a <code>duration</code> to a <code>GregorianCalendar</code>.
    * A negative duration sets the era to <code>BC</code>.
    */
   public GregorianCalendar getCalendar()
      {
      // m_month goes back as the zero-based calendar month, matching the calendar constructor.
      // Seconds are truncated here, and the fraction is supplied separately as milliseconds.
      GregorianCalendar cal =
         new GregorianCalendar(m_year,
                    m_month,
                    m_date,
                    m_hour,
                    m_minute,
                    (int)m_second);
      cal.set(Calendar.MILLISECOND,
          Utilities.mseconds(m_second));
      if (m_negative)
         cal.set(Calendar.ERA,GregorianCalendar.BC);
      return cal;
      }
   //================================================================
   // Set methods
   //================================================================

   public void setYears  (int   x) { Utilities.assertNonNegative(null,x);  m_year   = x; }
   public void setMonths (int   x)
      {
      Utilities.assertNonNegative(null,x);
      m_month  = x;
      }
   public void setDays   (int   x) { Utilities.assertNonNegative(null,x);  m_date   = x; }
   public void setHours  (int   x)
      {
      Utilities.assertNonNegative(null,x);
      m_hour   = x;
      }
   public void setMinutes(int   x) { Utilities.assertNonNegative(null,x);  m_minute = x; }
   public void setSeconds(float x) { Utilities.assertNonNegative(null,x);  m_second = x; }

   //================================================================
   // Get methods
   //=========================================

   public int   years  () { return m_year;   }
   public int   months () { return m_month;  }
   public int   days   () { return m_date;   }
   public int   hours  () { return m_hour;   }
   public int   minutes() { return m_minute; }
   public float seconds() { return m_second; }

   //================================================================
   // The internal representation
   //================================================================

   private int    m_year   = 0;
   private int    m_month  = 0;
   private int    m_date   = 0;
   private int    m_hour   = 0;
   private int    m_minute = 0;
   private float  m_second = 0;
   /**
    * This public flag is the only place the sign is kept; printing, comparison and rolling all
    * read it.
    */
   public  boolean m_negative=false;

   //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer b)
      {
      if (m_negative)
         b.append('-');
      // Every field is written, zeros included, and the T is always present. For example,
      // (false,300,4,3,20,43,45) prints "P300Y4M3DT20H43M45.0S", because a float seconds value
      // prints with a decimal part.
      b.append('P');
      b.append(abs(m_year  )).append('Y');
      b.append(abs(m_month )).append('M');
      b.append(abs(m_date  )).append('D');
      b.append('T');
      b.append(abs(m_hour  )).append('H');
      b.append(abs(m_minute)).append('M');
      b.append(abs(m_second )).append('S');
      }
   public String toString()
      {
      StringBuffer b = new StringBuffer();
      printToBuffer(b);
      return b.toString();
      }

   /**
    * Magnitudes are printed so that a sign appears only through the leading '-'.
    */
   private int abs(int x)
      {
      return x < 0 ? -x : x;
      }
   private float abs(float x)
      {
      return x < 0 ? -x : x;
      }



   //================================================================
   // Comparison
   //================================================================

   /**
    * Durations are compared by summing the differences of their
    * signed fields, without weighting the fields by their units.
    */
   public int compareTo(Object o)
      {
      if (o instanceof duration)
         {
         duration d = (duration) o;
         int s = m_negative ? -1 : 1, ds = d.m_negative ? -1 : 1;
         float fval = 
            (s * m_year   - ds * d.m_year   ) +
            (s * m_month  - ds * d.m_month  ) +
            (s * m_date   - ds * d.m_date   ) + 
            (s * m_hour   - ds * d.m_hour   ) + 
            (s * m_minute - ds * d.m_minute ) +
            (s * m_second - ds * d.m_second );
         // The float sum is reduced to -1, 0 or 1.
         return fval > 0 ? 1 : (fval < 0 ? -1 : 0);
         }
      else
         {
         return -90000;
         }  
      }

  public void     addTo      (Calendar cal)
     {
     rollCalendarInDirection(cal,true);
     }
     
   public void     subtractFrom      (Calendar cal)
     {
     rollCalendarInDirection(cal,false);
     }

   /**
    * dir is +1 to add and -1 to subtract, and it is flipped for a negative duration, so
    * subtracting a negative span moves forward. Calendar.roll changes one field without carrying
    * into larger fields, so rolling MONTH by 2 from November gives January of the same year.
    */
   private void rollCalendarInDirection(Calendar cal, boolean direction)
     {
     int dir = direction ? 1 : -1;
     if (m_negative) 
       dir = -dir;
     int sec = (int)m_second;
     // The fractional second becomes milliseconds. For example, 6.45 gives sec 6 and a millisecond
     // value near 450, with any sub-millisecond remainder truncated.
     int mil = (int)(1000*(m_second - sec));

     // Fields are rolled from years down to milliseconds, each independently of the others.
     cal.roll(Calendar.YEAR,m_year*dir);
     cal.roll(Calendar.MONTH,m_month*dir);
     cal.roll(Calendar.DAY_OF_MONTH,m_date*dir);
     cal.roll(Calendar.HOUR_OF_DAY,m_hour*dir);
     cal.roll(Calendar.MINUTE,m_minute*dir);
     cal.roll(Calendar.SECOND,sec*dir);
     cal.roll(Calendar.MILLISECOND,mil*dir);
     }

   //================================================================
   // Test
   //================================================================

   static public void main(String args[])
      {
      duration d = new duration("-P39D");

      // This parses a negative duration with a fractional seconds part, then prints it and adds it
      // to the current time to show the calendar before and after.
      d = new duration("-P1Y2M3DT40H5M6.45S");
      
      System.out.println(d);
      new duration(false,300,4,3,20,43,45);
      GregorianCalendar c = new GregorianCalendar();
      
      System.out.println(c);
      d.addTo(c);
      System.out.println(c);
      }
   }
