package com.ibm.btools.itools.datamanager.objects;

import java.util.HashSet;

/**
 *
 * This interface defines the functionality required for an adapter to use
 * while loading/saving schedules.
 *
 */
public interface ICWScheduleSerializer extends ICWObjDescr
{
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";	

	/**
	 * Entries are exchanged as a raw HashSet, so duplicates collapse under the elements' equals.
	 */
	public abstract void setScheduleEntries(HashSet InputSet);

	public abstract HashSet getScheduleEntries();

}
