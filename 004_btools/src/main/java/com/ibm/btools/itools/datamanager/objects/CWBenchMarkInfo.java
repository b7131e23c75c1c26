package com.ibm.btools.itools.datamanager.objects;

/**
 * This class represents the BenchMark.
 */
public class CWBenchMarkInfo {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public int m_nBMType = 0; //Benchmark Type
	/**
	 * Defaults are type 0, status "disabled" and trace level "0". A new CWBenchMark reports these
	 * until stored data is loaded.
	 */
	public String m_Status = "disabled";
	public String m_nTraceLevel = "0"; //Trace Level
	/**
	 * Constructor for BenchMarkInfo.
	 */
	public CWBenchMarkInfo() {
	}

	/**
	 * Arguments are stored unchecked, so a null status or trace level is kept.
	 */
	public CWBenchMarkInfo(int benchType, String status, String traceLev) {

		m_nBMType = benchType;
		m_Status = status;
		m_nTraceLevel = traceLev;
	}

	/**
	 * Gets the benchMarkType for the benchmark.
	 */
	public int getBMType() {
		return m_nBMType;
	}

	public void setBMType(int benchType) {
		m_nBMType = benchType;
	}

	/**
	 * Gets the status for the benchmark.
	 */
	public String getStatus() {
		return m_Status;
	}

	public void setStatus(String status) {
		m_Status = status;
	}
	/**
	 * Gets the trace level for the benchmark.
	 */
	public String getTraceLevel() {
		return m_nTraceLevel;
	}

	public void setTraceLevel(String traceLev) {
		m_nTraceLevel = traceLev;
	}
}
