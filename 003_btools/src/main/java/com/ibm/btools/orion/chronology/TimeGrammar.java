/*
 * Parses hh:mm:ss with an optional fraction into a time, then runs the shared timeZone check.
 * parseTime is protected so that DateTimeGrammar can read the time part after the date's 'T' on
 * the same cursor.
 */
package com.ibm.btools.orion.chronology;

/**
 * Reads the XML Schema lexical form of <code>time</code>:
 * <code>hh:mm:ss(.s+)?</code> and an optional timezone.
 */
class TimeGrammar extends DateGrammar
   {
   TimeGrammar(String str, Instance obj)
      {
      super(str,obj);
      }

   void parse()
      {
      parseTime((time)m_obj);
      timeZone();
      }

   protected void parseTime(time t)
      {
      int hours = digits(2);
      expect(':');
      int minutes = digits(2);
      expect(':');
      // The start is kept so the seconds and their fraction are parsed as one float: "07.25" gives
      // 7.25.
      int start = m_pos;
      digits(2);
      if (m_pos < m_str.length() && m_str.charAt(m_pos) == '.')
         {
         ++m_pos;
         int fraction = m_pos;
         while (m_pos < m_str.length() && Character.isDigit(m_str.charAt(m_pos)))
            ++m_pos;
         // A dot needs at least one digit, so "12:00:07." fails.
         if (m_pos == fraction)
            error();
         }
      t.setTime(hours,minutes,Float.parseFloat(m_str.substring(start,m_pos)));
      }
   }
