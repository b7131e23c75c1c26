package com.ibm.btools.orion.chronology;

/**
 * Reads the XML Schema lexical form of <code>dateTime</code>:
 * <code>-?yyyy-mm-ddThh:mm:ss(.s+)?</code> and an optional timezone,
 * which the <code>dateTime</code> keeps in its time part.
 */
class DateTimeGrammar extends TimeGrammar
   {
   DateTimeGrammar(String str, dateTime obj)
      {
      super(str,obj);
      }

   void parse()
      {
      parseDate();
      expect('T');
      parseTime(((dateTime)m_obj).time());
      timeZone();
      }
   }
