package com.ibm.btools.orion.chronology;

/**
 * Reads the XML Schema lexical form of <code>duration</code>:
 * <code>-?PnYnMnDTnHnMnS</code>, where each part may be left out
 * but one must stand, the parts keep that order, <code>T</code>
 * stands if and only if a time part follows, and only the seconds
 * may have a fraction. A string that does not fit raises an
 * <code>IllegalArgumentException</code>.
 */
class DurationGrammar
   {
   private final String   m_str;
   private final duration m_obj;
   private int            m_pos = 0;

   DurationGrammar(String str, duration obj)
      {
      m_str = str;
      m_obj = obj;
      }

   void parse()
      {
      if (m_str.startsWith("-"))
         {
         m_obj.m_negative = true;
         ++m_pos;
         }
      if (!m_str.startsWith("P",m_pos))
         error();
      ++m_pos;
      String designators = "YMDTHMS";
      int next = 0;           // the first designator still allowed
      boolean any = false;    // a part has been read
      boolean inTime = false;
      while (m_pos < m_str.length())
         {
         if (m_str.charAt(m_pos) == 'T' && next <= 3)
            {
            ++m_pos;
            next = 4;
            inTime = true;
            any = false;
            continue;
            }
         int start = m_pos;
         while (m_pos < m_str.length() && Character.isDigit(m_str.charAt(m_pos)))
            ++m_pos;
         int digitsEnd = m_pos;
         if (m_pos < m_str.length() && m_str.charAt(m_pos) == '.')
            {
            ++m_pos;
            while (m_pos < m_str.length() && Character.isDigit(m_str.charAt(m_pos)))
               ++m_pos;
            }
         if (digitsEnd == start || m_pos == digitsEnd + 1 || m_pos >= m_str.length())
            error();
         int d = designators.indexOf(m_str.charAt(m_pos), inTime ? 4 : 0);
         if (d < next || d == 3 || (!inTime && d > 3)
             || (m_pos != digitsEnd && d != 6))
            error();
         String number = m_str.substring(start,m_pos);
         ++m_pos;
         next = d + 1;
         any = true;
         switch (d)
            {
            case 0: m_obj.setYears  (Integer.parseInt(number)); break;
            case 1: m_obj.setMonths (Integer.parseInt(number)); break;
            case 2: m_obj.setDays   (Integer.parseInt(number)); break;
            case 4: m_obj.setHours  (Integer.parseInt(number)); break;
            case 5: m_obj.setMinutes(Integer.parseInt(number)); break;
            case 6: m_obj.setSeconds(Float.parseFloat(number)); break;
            }
         }
      if (!any)
         error();
      }

   private void error()
      {
      throw new IllegalArgumentException
         ("'" + m_str + "' is not a valid duration (at position " + m_pos + ")");
      }
   }
