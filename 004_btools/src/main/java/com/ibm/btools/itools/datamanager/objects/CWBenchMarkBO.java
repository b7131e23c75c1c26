package com.ibm.btools.itools.datamanager.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A benchmark BO.
 */
public class CWBenchMarkBO {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public String m_strBOName = "";
	public int m_nBOSize = 0;
	public String m_strColName = "";
	public String m_strPort = "";
	public List boVerbList = null;

	/**
	 * Constructor for a BenchMarkBO.
	 */
	public CWBenchMarkBO() {
		boVerbList = new ArrayList();
	}

	/**
	 * Returns the name of the benchmark BO.
	 * 
	 * @return boName The name of the BO.
	 */
	public String getName() {
		return m_strBOName;
	}

	/**
	 * Sets the list of verbs.
	 * 
	 * @param verbList
	 *            The list of verbs to be sent(boVerbList).
	 */
	public void setVerbList(List verbList) {
		// Keeps the given list itself, so addVerb adds to the caller's list. Passing null makes a
		// later addVerb throw.
		boVerbList = verbList;
	}

	/**
	 * Adds a verb to the list of verbs.
	 * 
	 * @param strVerbAdd
	 *            The verb string to add to the list
	 */
	public void addVerb(String strVerbAdd) {
		// Duplicate verbs are kept. The list does not check for them.
		boVerbList.add(strVerbAdd);
	}
}
