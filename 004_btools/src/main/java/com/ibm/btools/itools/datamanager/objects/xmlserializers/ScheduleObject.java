/*
 * Converts between a schedule XML entity and a HashSet of CWScheduleEntry objects.
 * getScheduleEntries reads each XML entry and turns the component type text, date strings and
 * recurrence words into numbers. setScheduleEntries clears the entries and rebuilds them from the
 * set the other way round. Dates use the pattern yyyy-MM-dd'T'HH:mm:ss.SSSz. CWDateDef months run
 * 1 to 12, while Calendar months are its own constants, and convertIntToMonth and
 * convertMonthToInt map between the two. The name is fixed and cannot be set.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.Schedule.Schedule;
import com.ibm.btools.entity.Schedule.ScheduleEntry;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.objects.CWScheduleEntry;
import com.ibm.btools.itools.datamanager.objects.ICWScheduleSerializer;
import com.ibm.btools.itools.serverconnection.monitor.CWDateDef;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.TimeZone;

public class ScheduleObject extends Schedule implements ICWScheduleSerializer
{
    private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";

    /**
     * Component type strings are compared exactly when reading and written as-is when saving.
     */
    public static final String COLLABORATION = "Collaboration";
    public static final String CONNECTOR = "Connector";

    public ScheduleObject()
    {
    }

    /**
     * Returns a fixed name whatever the content, and setObjName does nothing.
     */
    public String getName()
    {
        return "Unnamed schedule";
    }

    public int getType()
    {
        return -1;
    }

    /**
     * Returns false only on SerializationException; other exceptions propagate.
     */
    public boolean loadFrom(InputStream in)
    {
        XmlSerializer ser = new XmlSerializer();
        try
        {
            ser.deserialize(in, this);
            return true;
        }
        catch (SerializationException e)
        {
            return false;
        }
    }

    public void saveTo(OutputStream out)
    {
        XmlSerializer ser = new XmlSerializer();
        ser.serialize(this, out);
    }

    public void setObjName(String name)
    {
    }

    /* ICWScheduleSerializer */
    public HashSet getScheduleEntries()
    {
        // A HashSet does not keep the order of the XML entries. Whether equal entries merge
        // depends on CWScheduleEntry's equals and hashCode.
        HashSet ret = new HashSet();
        for(int i = 0; i < super.entry.size(); i++)
        {
            ScheduleEntry entry = (com.ibm.btools.entity.Schedule.ScheduleEntry)super.entry.getAt((int)i);
            CWScheduleEntry newEntry = new CWScheduleEntry();

            //initialize the schedule entry
            newEntry.m_strStatus            = ((XmlEntity)entry.configuration.status).getValue();
            newEntry.m_lID                  = ((XmlEntity)entry.id).getIntValue();
            newEntry.m_strComponentName     = ((XmlEntity)entry.component.name).getValue();
            // 255 stays as the type when the text is neither "Collaboration" nor "Connector",
            // compared case-sensitively.
            newEntry.m_nComponentType       = 255;
            if(((XmlEntity)entry.component.type).getValue().equals(COLLABORATION))
            {
                newEntry.m_nComponentType   = CWConstants.COLLABOBJ_TYPE;
            }
            else if(((XmlEntity)entry.component.type).getValue().equals(CONNECTOR))
            {
                newEntry.m_nComponentType   = CWConstants.CONNECTOR_TYPE;
            }
            newEntry.m_strComponentVersion  = ((XmlEntity)entry.component.version).getValue();
            newEntry.m_scheduleEvent.m_strAction                = ((XmlEntity)entry.action).getValue();
            // A date string that does not parse gives an uninitialized CWDateDef, not an
            // exception.
            newEntry.m_scheduleEvent.m_Date                     = getDateDefFromDateString(((XmlEntity)entry.initialDate).getValue());
            newEntry.m_scheduleEvent.m_NextOccurence            = getDateDefFromDateString(((XmlEntity)entry.nextOccurrence).getValue());
            newEntry.m_scheduleEvent.m_lRecurrenceWeeks         = ((XmlEntity)entry.recurrence.nWeeks).getIntValue();
            newEntry.m_scheduleEvent.m_lRecurrencePeriod        = ((XmlEntity)entry.recurrence.period).getIntValue();
            // An unrecognized recurrence word gives -1.
            newEntry.m_scheduleEvent.m_lRecurrenceType          = getRecurrenceType(((XmlEntity)entry.recurrence.type).getValue());
            newEntry.m_strComments                              = ((XmlEntity)entry.usercomments).getValue();

            ret.add(newEntry);
        }
        return ret;
    }

    /* ICWScheduleSerializer */
    public void setScheduleEntries(HashSet entries)
    {
        // Existing XML entries are dropped first, so the set replaces the schedule completely.
        super.entry.clear();
        Object[] params = entries.toArray();
        for(int i = 0; i < params.length; i++)
        {
            CWScheduleEntry entry = (CWScheduleEntry)params[i];
            // initializeScalar("entry") creates the new entry, which is appended to the entry
            // vector at the end of the loop.
            com.ibm.btools.entity.Schedule.ScheduleEntry newEntry = (com.ibm.btools.entity.Schedule.ScheduleEntry)super.initializeScalar("entry");
            ((XmlEntity)newEntry.configuration.status).setValue(entry.m_strStatus);
            ((XmlEntity)newEntry.id).setValue(String.valueOf(entry.m_lID));
            ((XmlEntity)newEntry.component.name).setValue(entry.m_strComponentName);
            // Any type other than COLLABOBJ_TYPE, including the 255 default, is written as
            // "Connector". An entry of unknown type therefore reads back as CONNECTOR_TYPE.
            if(entry.m_nComponentType == CWConstants.COLLABOBJ_TYPE) {
            	((XmlEntity)newEntry.component.type).setValue(COLLABORATION);
            } else {
            	((XmlEntity)newEntry.component.type).setValue(CONNECTOR);
            }
            ((XmlEntity)newEntry.component.version).setValue(entry.m_strComponentVersion);
            ((XmlEntity)newEntry.action).setValue(entry.m_scheduleEvent.m_strAction);
            ((XmlEntity)newEntry.initialDate).setValue(getDateStringFromDateDef(entry.m_scheduleEvent.m_Date));
            ((XmlEntity)newEntry.nextOccurrence).setValue(getDateStringFromDateDef(entry.m_scheduleEvent.m_NextOccurence));
            ((XmlEntity)newEntry.recurrence.nWeeks).setValue(String.valueOf(entry.m_scheduleEvent.m_lRecurrenceWeeks));
            ((XmlEntity)newEntry.recurrence.period).setValue(String.valueOf(entry.m_scheduleEvent.m_lRecurrencePeriod));
            ((XmlEntity)newEntry.recurrence.type).setValue(getRecurrenceType(entry.m_scheduleEvent.m_lRecurrenceType));
            ((XmlEntity)newEntry.usercomments).setValue(entry.m_strComments);
            super.entry.add(newEntry);
        }
    }

    protected CWDateDef getDateDefFromDateString(String strDate)
    {
        // The parsed instant is broken down by a new GregorianCalendar in the JVM default zone. So
        // the fields and m_strTimeZone reflect that zone, not the zone in the string. Example:
        // "…T10:00:00.000GMT" read on a GMT+2 machine gives hour 12.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
        CWDateDef dateDef = new CWDateDef();
        try
        {
            Date date = sdf.parse(strDate);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);

            dateDef.m_nDay              = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar's month constant is mapped to 1 to 12, for example Calendar.MARCH becomes
            // 3.
            dateDef.m_nMonth            = convertMonthToInt(calendar.get(Calendar.MONTH));
            dateDef.m_nYear             = calendar.get(Calendar.YEAR);
            dateDef.m_nHour             = calendar.get(Calendar.HOUR_OF_DAY);
            dateDef.m_nMinute           = calendar.get(Calendar.MINUTE);
            dateDef.m_nSecond           = calendar.get(Calendar.SECOND);
            dateDef.m_nMilliSeconds     = calendar.get(Calendar.MILLISECOND);
            dateDef.m_strTimeZone       = calendar.getTimeZone().getID();
        }
        catch(ParseException e)
        {
            //cannot parse new string date ==> return a non initialized datedef
        }
        return dateDef;
    }

    protected String getDateStringFromDateDef(CWDateDef dateDef)
    {
        // Each field down to milliseconds is overwritten, so the current time taken by getInstance
        // leaves no trace in the fields.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, dateDef.m_nYear);
        // A month outside 1 to 12 is treated as January.
        calendar.set(Calendar.MONTH, convertIntToMonth(dateDef.m_nMonth));
        calendar.set(Calendar.DAY_OF_MONTH, dateDef.m_nDay);
        calendar.set(Calendar.HOUR_OF_DAY, dateDef.m_nHour);
        calendar.set(Calendar.MINUTE, dateDef.m_nMinute);
        calendar.set(Calendar.SECOND, dateDef.m_nSecond);
        calendar.set(Calendar.MILLISECOND, dateDef.m_nMilliSeconds);
        // TimeZone.getTimeZone returns GMT for an ID it does not know, including an uninitialized
        // one.
        calendar.setTimeZone(TimeZone.getTimeZone(dateDef.m_strTimeZone));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
        // SimpleDateFormat formats in its own default zone, so the text shows the instant in the
        // JVM default zone rather than in m_strTimeZone.
        return sdf.format(calendar.getTime());
    }

    protected int getRecurrenceType(String strRecurrenceType)
    {
        // Comparisons are exact and case-sensitive, and the words are all different, so at most
        // one test matches. Weekdays run from 20 for Sunday to 26 for Saturday. For example
        // "Wednesday" gives 23, and an unknown word gives -1.
        int nRecurrenceType = -1;
        if(strRecurrenceType.equals("minutes"))
        {
            nRecurrenceType = 1;
        }
        if(strRecurrenceType.equals("hours"))
        {
            nRecurrenceType = 2;
        }
        if(strRecurrenceType.equals("weeks"))
        {
            nRecurrenceType = 4;
        }
        if(strRecurrenceType.equals("days"))
        {
            nRecurrenceType = 3;
        }
        if(strRecurrenceType.equals("months"))
        {
            nRecurrenceType = 5;
        }
        if(strRecurrenceType.equals("years"))
        {
            nRecurrenceType = 6;
        }
        if(strRecurrenceType.equals("Monday"))
        {
            nRecurrenceType = 21;
        }
        if(strRecurrenceType.equals("Tuesday"))
        {
            nRecurrenceType = 22;
        }
        if(strRecurrenceType.equals("Wednesday"))
        {
            nRecurrenceType = 23;
        }
        if(strRecurrenceType.equals("Thursday"))
        {
            nRecurrenceType = 24;
        }
        if(strRecurrenceType.equals("Friday"))
        {
            nRecurrenceType = 25;
        }
        if(strRecurrenceType.equals("Saturday"))
        {
            nRecurrenceType = 26;
        }
        if(strRecurrenceType.equals("Sunday"))
        {
            nRecurrenceType = 20;
        }
        if(strRecurrenceType.equals("last_day_of_month"))
        {
            nRecurrenceType = 30;
        }
        return nRecurrenceType;
    }

    /**
     * The reverse of the string overload: 23 gives "Wednesday", which reads back as 23. An unknown
     * number gives "undefined", which reads back as -1.
     */
    protected String getRecurrenceType(int nRecurrenceType)
    {
        String strRecurrenceType = "undefined";
        switch(nRecurrenceType)
        {
            case 1:
            {
                strRecurrenceType = "minutes";
                break;
            }
            case 2:
            {
                strRecurrenceType = "hours";
                break;
            }
            case 4:
            {
                strRecurrenceType = "weeks";
                break;
            }
            case 3:
            {
                strRecurrenceType = "days";
                break;
            }
            case 5:
            {
                strRecurrenceType = "months";
                break;
            }
            case 6:
            {
                strRecurrenceType = "years";
                break;
            }
            case 21:
            {
                strRecurrenceType = "Monday";
                break;
            }
            case 22:
            {
                strRecurrenceType = "Tuesday";
                break;
            }
            case 23:
            {
                strRecurrenceType = "Wednesday";
                break;
            }
            case 24:
            {
                strRecurrenceType = "Thursday";
                break;
            }
            case 25:
            {
                strRecurrenceType = "Friday";
                break;
            }
            case 26:
            {
                strRecurrenceType = "Saturday";
                break;
            }
            case 20:
            {
                strRecurrenceType = "Sunday";
                break;
            }
            case 30:
            {
                strRecurrenceType = "last_day_of_month";
                break;
            }
        }
        return strRecurrenceType;
    }

    /**
     * Takes a month from 1 to 12 and returns the Calendar constant. Any other value, such as 0 or
     * 13, returns Calendar.JANUARY.
     */
    public static int convertIntToMonth(int nMonth)
    {
        if(nMonth == 1)
        {
            return Calendar.JANUARY;
        }
        if(nMonth == 2)
        {
            return Calendar.FEBRUARY;
        }
        if(nMonth == 3)
        {
            return Calendar.MARCH;
        }
        if(nMonth == 4)
        {
            return Calendar.APRIL;
        }
        if(nMonth == 5)
        {
            return Calendar.MAY;
        }
        if(nMonth == 6)
        {
            return Calendar.JUNE;
        }
        if(nMonth == 7)
        {
            return Calendar.JULY;
        }
        if(nMonth == 8)
        {
            return Calendar.AUGUST;
        }
        if(nMonth == 9)
        {
            return Calendar.SEPTEMBER;
        }
        if(nMonth == 10)
        {
            return Calendar.OCTOBER;
        }
        if(nMonth == 11)
        {
            return Calendar.NOVEMBER;
        }
        if(nMonth == 12)
        {
            return Calendar.DECEMBER;
        }
        return Calendar.JANUARY;
    }

    /**
     * The reverse mapping, giving 1 to 12. A value that is not January through December, such as
     * Calendar.UNDECIMBER, returns 0.
     */
    public static int convertMonthToInt(int nMonth)
    {
        if(nMonth == Calendar.JANUARY)
        {
            return 1;
        }
        if(nMonth == Calendar.FEBRUARY)
        {
            return 2;
        }
        if(nMonth == Calendar.MARCH)
        {
            return 3;
        }
        if(nMonth == Calendar.APRIL)
        {
            return 4;
        }
        if(nMonth == Calendar.MAY)
        {
            return 5;
        }
        if(nMonth == Calendar.JUNE)
        {
            return 6;
        }
        if(nMonth == Calendar.JULY)
        {
            return 7;
        }
        if(nMonth == Calendar.AUGUST)
        {
            return 8;
        }
        if(nMonth == Calendar.SEPTEMBER)
        {
            return 9;
        }
        if(nMonth == Calendar.OCTOBER)
        {
            return 10;
        }
        if(nMonth == Calendar.NOVEMBER)
        {
            return 11;
        }
        if(nMonth == Calendar.DECEMBER)
        {
            return 12;
        }
        return 0;
    }


}
