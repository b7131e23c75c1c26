/*
 * Combines a calendar date, inherited from date, with a time value held in m_time, and treats the
 * time part as the owner of the zone: timezone() and setZone both go to m_time. Values come from a
 * GregorianCalendar, from separate numeric fields, or from a string handed to DateTimeGrammar with
 * this object as its target. getCalendar builds on the time part's calendar and then overwrites
 * its date fields. printToBuffer writes the date, a 'T', then the time part's own rendering.
 */
package com.ibm.btools.orion.chronology;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class dateTime extends date
   {

   //================================================================
   // Interface
   //================================================================

   public dateTime(GregorianCalendar gc)
      {
      // The date part reads year, month, day and era from gc, and then m_time is rebuilt from the
      // same calendar's clock fields and zone.
      super(gc);
      m_time = new time(gc);
      }

   public dateTime(int year,
             int month,
             int day,
             int hours,
             int minutes,
             float seconds)
      {
      super(year,month,day);
      m_time = new time(hours,minutes,seconds);
      }



   public dateTime(String str)
      {
      // The placeholder date 0001-01-01 and the field's default midnight time are the values in
      // place before the parser runs on this instance.
      super(1,1,1);
      new DateTimeGrammar(str,this).parse();
      }

   /**
    * Conversion from <code>dateTime</code> to
    * <code>GregorianCalendar</code> will lead to a loss of information
    * if the value of <code>year()</code> is negative, because this is
    * not supported in <code>GregorianCalendar</code>.
    */
   public GregorianCalendar getCalendar()
      {
      // Starts from the time part's calendar, which carries the zone and clock fields, then
      // replaces its date; for 1992-02-03 the call is set(1992, 1, 3) because Calendar months
      // count from zero.
      GregorianCalendar cal = m_time.getCalendar();
      cal.set(year(),month()-1,day());
      return cal;
      }
   
   //================================================================
   // The internal representation
   //================================================================

   time m_time = new time(0,0,0);

   //================================================================
   // Get methods
   //================================================================

   public time         time    () { return m_time;            }
   /**
    * Overrides the inherited zone, so the zone stored on the time part is the one reported.
    */
   public TimeZone     timezone() { return m_time.timezone(); }

   //================================================================
   // The timezone is kept by the time part
   //================================================================

   public   void     setZone (boolean isnegative, int hours, int minutes)
      {
      m_time.setZone(isnegative,hours,minutes);
      }

   //================================================================
   // Print methods
   //================================================================

   public void   printToBuffer(java.lang.StringBuffer buf)
      {
      Utilities.formatFloat(4,year(), buf);
      buf.append('-');
      Utilities.formatFloat(2,month(),buf);
      buf.append('-');
      Utilities.formatFloat(2,day(),buf);
      buf.append('T');

      m_time.printToBuffer(buf);
      }

   //================================================================
   //Tests
   //================================================================

   public static void main(String args[])
      {
      try
         {
         // Times 100000 parses of the same string, first with dateTime and then with
         // SimpleDateFormat using an XXX offset pattern, and prints each elapsed time in
         // milliseconds.
         DateFormat sdf  =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
      
         String str = "1992-02-03T10:20:55.111+10:10";
         long s,e;
            {
            s=System.currentTimeMillis();
            for (int i=0; i<100000;++i)
               new dateTime(str);
            e=System.currentTimeMillis();
            System.out.println(e-s);
            }
            {
            System.out.println(sdf.format(new Date()));
            s=System.currentTimeMillis();
            for (int i=0; i<100000;++i)
               sdf.parse(str);
            e=System.currentTimeMillis();
            System.out.println(e-s);
            }
         }
      catch (Exception ex)
         {
         ex.printStackTrace();
         }
      }
   }
