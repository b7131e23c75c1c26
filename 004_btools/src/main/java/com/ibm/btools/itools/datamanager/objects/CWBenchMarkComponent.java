package com.ibm.btools.itools.datamanager.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * BenchMark Component Class. These components will be added to the chart.
 */

public class CWBenchMarkComponent {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	public String m_strCompName = "";
	public int m_nCompType = 0;
	public boolean m_nCompRole;
	public String m_strCompFName = "";
	public String m_strConsumeSuccessRate = "";
	public String m_strAppResponseTimeInMSecs = "";
	public String m_nNumObjectsPerPoll = ""; //Number of objects per poll cycle
	public String m_nPollFrequency = "";
	/**
	 * Counts and rates in this class are held as text and are not validated.
	 */
	public String m_strNumThreads = "";
	
	public boolean isWorkLoadGenerator = false;
	public boolean isSampleProvider = false;

	/**
	 * BOs keep insertion order. addBenchMarkBO accepts duplicates and null entries.
	 */
	public List benchMarkBOArrayList = new ArrayList();

	public void addBenchMarkBO(CWBenchMarkBO benchmarkBO) {
		benchMarkBOArrayList.add(benchmarkBO);
	}

	/**
	 * Gets the name of this benchmark component.
	 */
	public String getName() {
		return m_strCompName;
	}

	/**
	 * Gets the type of this benchmark component. - Endpoint Application - Sample Provider - Rule Engine - Server Provider -
	 * Workload Generator.
	 */
	public int getType() {
		return m_nCompType;
	}
	/**
	 * Sets the number of Threads that this component can use
	 */
	public void setNumThreads(String maxNumThreads) {
		m_strNumThreads = maxNumThreads;
	}
	/**
	 * Gets the number of Threads associated with this component.
	 * @return String Max Number of Threads
	 */
	public String getNumThreads(){
		return m_strNumThreads;
	}
}
