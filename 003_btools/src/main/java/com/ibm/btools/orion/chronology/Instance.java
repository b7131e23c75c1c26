package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The base of the points and periods of the proleptic Gregorian
 * calendar. It keeps the optional timezone (<code>Z</code> or
 * <code>+hh:mm</code>/<code>-hh:mm</code>) and orders instances by
 * the time their calendars stand for.
 *
 */
public abstract class Instance implements Comparable
   {
   //================================================================
   // The timezone
   //================================================================

   private boolean m_hasZone      = false;
   private boolean m_zoneNegative = false;
   private int     m_zoneHours    = 0;
   private int     m_zoneMinutes  = 0;

   public void setZone(boolean isnegative, int hours, int minutes)
      {
      Utilities.assertInterval(null,minutes,0,59);
      Utilities.assertInterval(null,hours*60+minutes,0,14*60);
      m_hasZone      = true;
      m_zoneNegative = isnegative;
      m_zoneHours    = hours;
      m_zoneMinutes  = minutes;
      }

   /**
    * The zone of this instance, or the default zone if it has none.
    */
   public TimeZone timezone()
      {
      if (!m_hasZone)
         return TimeZone.getDefault();
      StringBuffer id = new StringBuffer("GMT");
      id.append(m_zoneNegative ? '-' : '+');
      Utilities.formatFloat(2,m_zoneHours,id);
      id.append(':');
      Utilities.formatFloat(2,m_zoneMinutes,id);
      return TimeZone.getTimeZone(id.toString());
      }

   /**
    * Takes the zone of the calendar. The fields are set directly:
    * this runs in the constructors, before the subclasses are built.
    */
   protected void copyTimeZone(GregorianCalendar cal)
      {
      int offset = (cal.get(Calendar.ZONE_OFFSET) +
               cal.get(Calendar.DST_OFFSET)) / 60000;
      m_hasZone      = true;
      m_zoneNegative = offset < 0;
      if (offset < 0)
         offset = -offset;
      m_zoneHours    = offset / 60;
      m_zoneMinutes  = offset % 60;
      }

   protected static boolean calendarIsBC(GregorianCalendar cal)
      {
      return cal.get(Calendar.ERA) == GregorianCalendar.BC;
      }

   public abstract GregorianCalendar getCalendar();

   //================================================================
   // Comparison
   //================================================================

   public int compareTo(Object o)
      {
      long a = getCalendar().getTimeInMillis();
      long b = ((Instance)o).getCalendar().getTimeInMillis();
      return a < b ? -1 : (a > b ? 1 : 0);
      }

   //================================================================
   // Print methods
   //================================================================

   protected void printZToBuffer(java.lang.StringBuffer buf)
      {
      if (!m_hasZone)
         return;
      if (m_zoneHours == 0 && m_zoneMinutes == 0)
         {
         buf.append('Z');
         return;
         }
      buf.append(m_zoneNegative ? '-' : '+');
      Utilities.formatFloat(2,m_zoneHours,buf);
      buf.append(':');
      Utilities.formatFloat(2,m_zoneMinutes,buf);
      }

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      printZToBuffer(buf);
      }

   public String toString()
      {
      StringBuffer buf = new StringBuffer();
      printToBuffer(buf);
      return buf.toString();
      }
   }
