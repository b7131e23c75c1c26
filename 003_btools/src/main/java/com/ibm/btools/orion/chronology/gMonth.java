package com.ibm.btools.orion.chronology;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * gMonth is part of the proleptic Gregorian calendar. It extends
 * <code>Instance</code> by adding a field month. It represents a month
 * of an unspecified year.
 *
 */
public class gMonth extends Instance implements IMonth
   {
   //================================================================
   // Interface
   //================================================================

   public gMonth(GregorianCalendar cal)
      {
      // Calendar months count from 0, while this class counts from 1.
      this(cal.get(Calendar.MONTH)+1);
      copyTimeZone(cal);
      }

   public gMonth(int mm)
      {
      Utilities.assertInterval(null,mm,1,12);
      m_month = mm;
      }

   public gMonth(String str)
      {
      // m_month is 0, outside 1..12, until the grammar sets it.
      new DateGrammar(str,this).parseMonthZ();
      }

   /**
    * Converts from gMonth to GregorianCalendar. The calendar field year
    * is set to <code>0</code>, day to <code>1</code>, the month field to the value of
    * <code>month()</code>, and the zone to the timezone of this instance.
    */
   public GregorianCalendar getCalendar()
      {
      // Year 0 and day 1 fill the fields a month does not supply. The month is made zero-based
      // again.
      GregorianCalendar cal = new GregorianCalendar(0,m_month-1,1);
      cal.setTimeZone(timezone());
      return cal;
      }
   
   //================================================================
   // The internal representation
   //================================================================

   private int m_month;

   public  void setMonth(int month)
      {
      Utilities.assertInterval(null,month,1,12);
      m_month = month;
      }
   public int 	month() 	
      {
      return m_month;
      }

  //================================================================
   // Print methods
   //================================================================

   public void printToBuffer(java.lang.StringBuffer buf)
      {
      // The month sits between two markers and is followed by the zone, as in "--12--+10:18".
      buf.append(DateGrammar.TwoDashes);
      Utilities.formatFloat(2,month(),buf);
      buf.append(DateGrammar.TwoDashes);
      printZToBuffer(buf);
      }

   static public void main(String args[])
      {
      gMonth m = new gMonth("--12--+10:18");
      System.out.println(m);
      }
   }
