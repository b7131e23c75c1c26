/*
 * Reads one date form left to right with a single cursor, m_pos, shared with the TimeGrammar
 * subclass. Each parse method takes its pieces in order through digits, expect and parseYear, and
 * stores them in the target instance through casts to IYear, IMonth or IDay. The forms ending in Z
 * finish with timeZone, which also requires that the whole string is used. Any mismatch goes to
 * error, which throws with the position reached.
 */
package com.ibm.btools.orion.chronology;

/**
 * Reads the XML Schema lexical forms of the date types into an
 * instance: <code>-?yyyy-mm-dd</code>, <code>-?yyyy-mm</code>,
 * <code>-?yyyy</code>, <code>--mm--</code> (or <code>--mm</code>),
 * <code>--mm-dd</code> and <code>---dd</code>, each with an optional
 * timezone <code>Z</code> or <code>(+|-)hh:mm</code>. A string that
 * does not fit raises an <code>IllegalArgumentException</code>.
 */
class DateGrammar
   {
   static final String TwoDashes   = "--";
   static final String ThreeDashes = "---";

   protected final String   m_str;
   protected final Instance m_obj;
   /**
    * Index of the next unread character; each piece advances it, so pieces must be called in the
    * order of the form.
    */
   protected int            m_pos = 0;

   DateGrammar(String str, Instance obj)
      {
      m_str = str;
      m_obj = obj;
      }

   //================================================================
   // The forms
   //================================================================

   void parseDate()
      {
      // Reads no timezone and does not check for the end, so a caller such as DateTimeGrammar can
      // go on after the day.
      parseYearMonth();
      expect('-');
      ((IDay)m_obj).setDay(digits(2));
      }

   void parseYearMonth()
      {
      parseYear();
      expect('-');
      ((IMonth)m_obj).setMonth(digits(2));
      }

   void parseYearZ()
      {
      parseYear();
      timeZone();
      }

   void parseMonthZ()
      {
      expect(TwoDashes);
      ((IMonth)m_obj).setMonth(digits(2));
      // Makes the trailing dashes of "--mm--" optional: "--05--Z" and "--05Z" both give month 5
      // with zone Z.
      if (m_str.startsWith(TwoDashes,m_pos))
         m_pos += 2;
      timeZone();
      }

   void parseMonthDayZ()
      {
      expect(TwoDashes);
      ((IMonth)m_obj).setMonth(digits(2));
      expect('-');
      ((IDay)m_obj).setDay(digits(2));
      timeZone();
      }

   void parseDayZ()
      {
      expect(ThreeDashes);
      ((IDay)m_obj).setDay(digits(2));
      timeZone();
      }

   /**
    * The optional timezone, which ends the string.
    */
   void timeZone()
      {
      // At the end of the string no zone is set, so the instance keeps having none.
      if (m_pos < m_str.length())
         {
         char c = m_str.charAt(m_pos++);
         if (c == 'Z')
            m_obj.setZone(false,0,0);
         else if (c == '+' || c == '-')
            {
            // For "-05:30", c is '-', hours is 5, and setZone gets (true, 5, 30).
            int hours = digits(2);
            expect(':');
            m_obj.setZone(c == '-',hours,digits(2));
            }
         else
            error();
         }
      // Rejects trailing text, such as the 'x' in "2004Zx".
      if (m_pos != m_str.length())
         error();
      }

   //================================================================
   // The pieces
   //================================================================

   /**
    * <code>-?</code> and four digits or more, without a leading zero
    * past four; there is no year 0000.
    */
   private void parseYear()
      {
      // A leading '-' is taken only as the sign of the year.
      boolean negative = m_pos < m_str.length() && m_str.charAt(m_pos) == '-';
      if (negative)
         ++m_pos;
      int start = m_pos;
      while (m_pos < m_str.length() && Character.isDigit(m_str.charAt(m_pos)))
         ++m_pos;
      // "123" fails with 3 digits, and "02004" fails with a leading zero past four; "0123" passes
      // here and gives year 123.
      if (m_pos - start < 4 || (m_pos - start > 4 && m_str.charAt(start) == '0'))
         error();
      // More digits than an int holds make parseInt throw NumberFormatException, which is itself
      // an IllegalArgumentException.
      int year = Integer.parseInt(m_str.substring(start,m_pos));
      if (year == 0)
         error();
      ((IYear)m_obj).setYear(negative ? -year : year);
      }

   /** Exactly <code>n</code> digits. */
   protected int digits(int n)
      {
      // Checks the length first, so the loop never reads past the end.
      if (m_pos + n > m_str.length())
         error();
      int x = 0;
      for (int i = 0; i < n; ++i)
         {
         char c = m_str.charAt(m_pos++);
         if (c < '0' || c > '9')
            error();
         // For "07": 10*0+0 gives 0, then 10*0+7 gives 7.
         x = 10*x + (c - '0');
         }
      return x;
      }

   protected void expect(char c)
      {
      if (m_pos >= m_str.length() || m_str.charAt(m_pos) != c)
         error();
      ++m_pos;
      }

   protected void expect(String s)
      {
      // startsWith with an offset returns false past the end instead of throwing.
      if (!m_str.startsWith(s,m_pos))
         error();
      m_pos += s.length();
      }

   protected void error()
      {
      throw new IllegalArgumentException
         ("'" + m_str + "' is not a valid " + m_obj.getClass().getName()
          + " (at position " + m_pos + ")");
      }
   }
