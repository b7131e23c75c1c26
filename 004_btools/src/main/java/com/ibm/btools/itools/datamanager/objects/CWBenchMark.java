package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.ICWResource;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.BenchmarkObject;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A BenchMark.
 */
public class CWBenchMark extends CWBaseObject {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Both times are kept as text in minutes and pass through save and load without being parsed
	 * or range-checked.
	 */
	protected String m_strRunTime = ""; /* in minutes */
	protected String m_strStabTime = ""; /* in minutes */
	protected String m_strNumSamples = "";
	protected String m_strNumThreads = "";
	protected boolean m_bIsMapped = true;
	protected String m_strMapDir = "";
	protected String m_strOutName = "";
	/**
	 * Unlike the other string fields these three start as null, and saveObj passes them to the
	 * serializer as they are.
	 */
	protected String m_strBenchCoordinator;
	protected String m_strBenchNumParticipants;
	protected String m_strBenchNumSampleProviders;
	protected List benchMarkComponentList = null;
	protected CWBenchMarkInfo benchMarkConfigurationInfo;
	protected ICWBenchMarkSerializer m_objSerializer = null;

	/**
	 * Keys under which each property is written by saveObj and read by loadthisFromSerializer.
	 * Renaming one stops previously saved values from loading under the new name.
	 */
	static String BENCH_MARK_NAME = "BenchMarkName";
	static String BENCH_TIME = "BenchTimeInMinutes";
	static String BENCH_STEADY_TIME = "BenchMinutesTillSteadyState";
	static String BENCH_TYPE = "BenchMarkType";

	static String BENCH_COORDINATOR = "BenchCoordinator";
	static String BENCH_OUT_FILE = "BenchOutputFile";
	static String BENCH_NUM_SAMPLES = "NumSamples";
	static String MAP_DIR = "ObjectMapDirection";
	static String BENCH_MAPPED = "BenchMapped";
	static String BENCH_TRACE_LEVEL = "BenchTraceLevel";
	static String BENCH_STATUS = "BenchStatus";
	static String BENCH_NUM_PARTICIPANTS = "BenchNumParticipants";
	static String BENCH_SAMPLE_PROVIDERS = "BenchNumSampleProviders";

	/**
	 * Constructor for a BenchMark.
	 * 
	 * @param resource
	 *            The resource containing this BenchMark.
	 */
	public CWBenchMark(ICWResource resource, String name) {
		super(resource, name);
		benchMarkComponentList = new ArrayList();
		benchMarkConfigurationInfo = new CWBenchMarkInfo();
	}

	/**
	 * This method should not be called as it is used only by the impl layer. Use refresh(false) instead.
	 */
	public boolean initialize() {
		// Always reports false. Loading happens through refreshObject instead.
		return false;
	}

	/**
	 * Builds a new serializer on every call, copies each property under its key and writes
	 * everything to memory. The bytes go to the impl layer only when one is attached, yet true is
	 * returned either way. Because m_objSerializer is left set, later refreshObject calls will not
	 * reread stored data.
	 */
	public boolean saveObj() throws CWCoreException {

		m_objSerializer = new BenchmarkObject();

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		m_objSerializer.setObjName(m_strName);
		m_objSerializer.setBenchMarkProperty(BENCH_TIME, m_strRunTime);
		m_objSerializer.setBenchMarkProperty(BENCH_STEADY_TIME, m_strStabTime);
		m_objSerializer.setBenchMarkProperty(BENCH_COORDINATOR, m_strBenchCoordinator);
		m_objSerializer.setBenchMarkProperty(BENCH_OUT_FILE, m_strOutName);
		m_objSerializer.setBenchMarkProperty(BENCH_NUM_SAMPLES, m_strNumSamples);
		m_objSerializer.setBenchMarkProperty(MAP_DIR, m_strMapDir);

		String strMapped;

		// The flag is stored as the text "true" or "false". On load, any text other than exactly
		// "true" becomes false.
		if (m_bIsMapped) {
			strMapped = "true";
		} else {
			strMapped = "false";
		}
		m_objSerializer.setBenchMarkProperty(BENCH_MAPPED, strMapped);
		m_objSerializer.setBenchMarkProperty(BENCH_NUM_PARTICIPANTS, m_strBenchNumParticipants);
		m_objSerializer.setBenchMarkProperty(BENCH_SAMPLE_PROVIDERS, m_strBenchNumSampleProviders);
		
		m_objSerializer.setBenchMarkInfo(benchMarkConfigurationInfo);
		m_objSerializer.setBenchMarkComponents(benchMarkComponentList);
		

		try {
			m_objSerializer.saveTo(outputStream);
		} catch (SerializationException e) {

			// Only the message of the serialization failure is carried into the CWCoreException.
			CWCoreException cwCoreException = new CWCoreException(new Exception(e.getMessage()));
			throw cwCoreException;
		}

		// The impl layer reads from a stream over a separate copy of the serialized bytes.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());

		if (m_objImpl != null)
			m_objImpl.saveObj(inputStream);

		try {
			System.out.write(outputStream.toByteArray());
		} catch (IOException e) {
		}

		inputStream = null;
		outputStream = null;

		return true;

	}

	/**
	 * Assigns the values from the serializer to properties to this object.
	 */
	public void loadthisFromSerializer() {

		// Requires m_objSerializer to be a loaded BenchmarkObject, because the name is taken from
		// its header.
		XmlEntity entity = (XmlEntity) ((BenchmarkObject) m_objSerializer).header.name;
		m_strName = entity.getValue();

		m_strRunTime = m_objSerializer.getBenchMarkProperty(BENCH_TIME);

		m_strStabTime = m_objSerializer.getBenchMarkProperty(BENCH_STEADY_TIME);

		m_strBenchCoordinator = m_objSerializer.getBenchMarkProperty(BENCH_COORDINATOR);

		m_strOutName = m_objSerializer.getBenchMarkProperty(BENCH_OUT_FILE);

		m_strNumSamples = m_objSerializer.getBenchMarkProperty(BENCH_NUM_SAMPLES);

		m_strMapDir = m_objSerializer.getBenchMarkProperty(MAP_DIR);

		String strMapped = m_objSerializer.getBenchMarkProperty(BENCH_MAPPED);

		if (strMapped.equals("true")) {
			m_bIsMapped = true;
		} else {
			m_bIsMapped = false;
		}
		m_strBenchNumParticipants = m_objSerializer.getBenchMarkProperty(BENCH_NUM_PARTICIPANTS);
		m_strBenchNumSampleProviders = m_objSerializer.getBenchMarkProperty(BENCH_SAMPLE_PROVIDERS);
			
		// These replace the info and component list wholesale, so references obtained before the
		// load no longer belong to this object.
		benchMarkConfigurationInfo = m_objSerializer.getBenchMarkInfo();
		benchMarkComponentList = m_objSerializer.getBenchMarkComponents();
	}

	/**
	 * Update the information in this object with the information retrieved from the implmentation layer.
	 */
	public boolean refreshObject() {

		// Loads at most once. While m_objSerializer is set, it returns true without reading. When
		// no input stream is available, the serializer stays set and every field keeps its current
		// value.
		boolean bRtn = true;

		if (m_objSerializer != null)
			return bRtn;

		m_objSerializer = new BenchmarkObject();

		try {
			InputStream inputStream = getInputStream();
			if (inputStream != null) {
				m_objSerializer.loadFrom(inputStream);
				inputStream.close();
				loadthisFromSerializer();
			}
		} catch (IOException e) {
			bRtn = false;
			// Clearing the serializer on failure makes the next call try the load again. In that
			// case false is returned.
			m_objSerializer = null;
		} catch (SerializationException e) {
			bRtn = false;
			m_objSerializer = null;
		} catch (CWCoreException e) {
			bRtn = false;
			m_objSerializer = null;
		}

		return bRtn;

	}

	/**
	 * This method is used to determine the type of object this is.
	 * 
	 * @return An integer constant indicating the benchmark type.
	 */
	public int getType() {
		return CWConstants.BENCHMARK_TYPE;
	}

	/**
	 * Accessor to get all components of the benchmark.
	 * 
	 * @return A collection of children, which is a CWBenchMarkComponent[] object.
	 */
	public Object[] getAllComponents() {
		Object[] children;

		// Getters refresh first but setters do not. A value set before the first get can therefore
		// be overwritten when that get triggers the load.
		refreshObject();

		children = benchMarkComponentList.toArray();

		return children;
	}
	// Add benchmark components
	public void addBenchMarkComponent(CWBenchMarkComponent newBenchMarkComp) {
		benchMarkComponentList.add(newBenchMarkComp);
	}
	// Remove benchmark components

	public void removeBenchMarkComponent(CWBenchMarkComponent benchMarkComp) {
		CWBenchMarkComponent compMarkComp;
		// Components are matched by name, not by identity.
		for (int i = 0; i < benchMarkComponentList.size(); i++) {
			compMarkComp = (CWBenchMarkComponent) (benchMarkComponentList.get(i));
			if (compMarkComp.getName().equals(benchMarkComp.getName())) {
				benchMarkComponentList.remove(compMarkComp);
			}
		}

	}

	public void refreshSubDependancies() {

	}
	public void refreshSuperDependancies() {

	}
	//get BenchMark Type
	public int getBenchMarkType() {
		refreshObject();
		return benchMarkConfigurationInfo.getBMType();
	}
	//set BenchMark Type
	public void setBenchMarkType(int BMType) {
		benchMarkConfigurationInfo.setBMType(BMType);
	}

	//get BenchMark Status
	public String getBenchMarkStatus() {
		refreshObject();
		return benchMarkConfigurationInfo.getStatus();
	}
	//set BenchMark Status
	public void setBenchMarkStatus(String Status) {
		benchMarkConfigurationInfo.setStatus(Status);
	}

	//get Trace Level
	public String getTraceLevel() {
		refreshObject();
		return benchMarkConfigurationInfo.getTraceLevel();
	}
	//set Trace Level
	public void setTraceLevel(String traceLevel) {

		benchMarkConfigurationInfo.setTraceLevel(traceLevel);
	}

	/**
	 * Returns the map direction for the benchmark.
	 */
	public String getMapDirection() {
		refreshObject();
		return m_strMapDir;
	}

	/**
	 * Sets the map direction for the benchmark.
	 * 
	 * @param strMapDir
	 *            the map direction
	 */
	public void setMapDirection(String strMapDir) {
		m_strMapDir = strMapDir;
	}

	/**
	 * Sets the mapped state for the benchmark.
	 * 
	 * @param bFlag
	 *            to indicate whether the out proto is mapped to an ILM
	 */
	public void setBenchMarkMappedFlag(boolean bFlag) {
		m_bIsMapped = bFlag;
	}

	/**
	 * Gets the mapped state for the benchmark.
	 */
	public boolean getBenchMarkMappedFlag() {
		// This getter does not refresh, so it returns the in-memory flag (initially true) until
		// some other getter has triggered a load.
		return m_bIsMapped;
	}

	/**
	 * Return the Number of Samples for the benchmark.
	 */
	public String getNumSamples() {
		refreshObject();
		return m_strNumSamples;
	}

	/**
	 * Set the Number of Samples for the benchmark.
	 */
	public void setNumSamples(String strNumSamples) {
		m_strNumSamples = strNumSamples;
	}

	/**
	 * Return the Number of Threads for the benchmark.
	 */
	public String getNumThreads() {
		// saveObj never writes this value and loading never sets it, so it holds only what
		// setNumThreads stored.
		refreshObject();
		return m_strNumThreads;
	}

	/**
	 * Set the Number of Threads for the benchmark.
	 */
	public void setNumThreads(String strNumThreads) {
		m_strNumThreads = strNumThreads;
	}

	/**
	 * Gets the run time for the benchmark.
	 */
	public String getRunTime() {
		refreshObject();
		return m_strRunTime;
	}

	/**
	 * Sets the run time for the benchmark.
	 * @param strRunTime
	 *            the run time in mins of this benchmark.
	 */
	public void setRunTime(String strRunTime) {
		/* in minutes */
		m_strRunTime = strRunTime;
	}

	/**
	 * Gets the stabilization time for the benchmark.
	 */
	public String getStabTime() {
		refreshObject();
		return m_strStabTime;
	}

	/**
	 * Sets the stabilization time for the benchmark.
	 * @param strStabTime
	 *            time in mins for the benchmark.
	 */
	public void setStabTime(String strStabTime) {
		/* in minutes */
		m_strStabTime = strStabTime;
	}

	/**
	 * Gets the output filename for the benchmark.
	 */
	public String getOutputName() {
		refreshObject();
		return m_strOutName;
	}

	public void start() throws CWCoreException {
		//super.start should be the first method call prior to any functionality added
		super.start();

		// Listeners are notified only after super.start returns without throwing.
		getProject().getDataManager().notifyListeners(
			1,
			this);
	}

	public void stop() throws CWCoreException {
		//super.stop should be the first method call prior to any functionality added
		super.stop();

		// Listeners are notified only after super.stop returns without throwing.
		getProject().getDataManager().notifyListeners(
			1,
			this);
	}

	/**
	 * Sets the output filename for the benchmark.
	 * 
	 * @param strOutName
	 *            the output filename
	 */
	public void setOutputName(String strOutName) {
		m_strOutName = strOutName;
	}
}
