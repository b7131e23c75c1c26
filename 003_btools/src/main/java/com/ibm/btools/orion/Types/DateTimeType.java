package com.ibm.btools.orion.Types;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *@generated
 *
 **/
public class DateTimeType extends Type {

	private final static String copyright = "\n\nLicensed Materials - Property of IBM\n" + //$NON-NLS-1$
        "5724-C11, 5724-C13, 5724-D17\n" + //$NON-NLS-1$
        "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

public DateTimeType() {
	 super((byte) 8);	
}

public DateTimeType addEnumeration(String astring) {
  super.addEnumeration(new Object[]{makeCalendar(astring)});
  return this;
}

public DateTimeType addEnumeration(Date datetime) {
  super.addEnumeration(new Object[]{makeCalendar(datetime)});
  return this;
}

public static Calendar makeCalendar(Object parameter) {
  try {
    Calendar myCal = Calendar.getInstance();
    Date temp;
    if (parameter instanceof String)
      temp = m_format.parse(parameter.toString());
    else if (parameter instanceof Date)
      temp = (Date) parameter;
    else
      return null;

    myCal.setTime(temp);
    return myCal;
  } catch (Exception e) {
    throw new InvalidTypeException();
  }
}

private static SimpleDateFormat m_format =
  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");

protected void assertFacetAllowedInType(int n) {
	if ((n & (	IFacets.ENUM_FACET | 
      IFacets.PATRN_FACET | 
      IFacets.WHSPACE_FACET | 
      IFacets.MAXEXCL_FACET | 
      IFacets.MAXINCL_FACET | 
      IFacets.MINEXCL_FACET | 
      IFacets.MININCL_FACET)) == 0)
  throw new InvalidTypeException();
	
}

public static void main(String[] args) {
  Calendar t1 = Calendar.getInstance();
  Calendar t2 = Calendar.getInstance();
  t2.clear();
  Date t11 = t1.getTime();
  t2.roll(Calendar.MINUTE, -10);
  Date t22 = t2.getTime();
  System.out.println(t11);
  System.out.println(t22);
  t22.compareTo(null);
  Type foo = new DateTimeType();
  foo.minExclusive(t11, true);
  foo.minExclusive(t22, true);
}
}
