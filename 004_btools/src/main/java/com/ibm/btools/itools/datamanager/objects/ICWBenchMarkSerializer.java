package com.ibm.btools.itools.datamanager.objects;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * An interface used to represent a benchmark.
 * <P>
 * @see com.ibm.btools.itools.datamanager.objects.ICWObjDescr
 */
public interface ICWBenchMarkSerializer extends ICWObjDescr {

	/**
	 * setObjName, loadFrom and saveTo repeat ICWObjDescr's signatures exactly, so one
	 * implementation of each satisfies both interfaces. The component list is a raw List, so its
	 * element type is fixed only by implementations.
	 */
	public static final String	copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	/**
	 * Sets the name of the benchmark.
	 * <p>@param strName Name
	 */
	public void setObjName(String strName);
	/**
	 * Loads the benchmark from the input stream.
	 * <p>@param is Inputstream to use while loading
	 * <p>@see com.ibm.btools.itools.datamanager.objects.ICWBenchMarkSerializer#saveTo
	 */	
	public boolean loadFrom(InputStream is);
	/**
	 * Saves the benchmark to the specified outputstream.
	 * <p>@param os Outputstream to save the object to
	 * <p>@see com.ibm.btools.itools.datamanager.objects.ICWBenchMarkSerializer#loadFrom
	 */	
	public void saveTo(OutputStream os);

	/**
	 * Sets the benchmark info.
	 * <p>@param info The new benchmark info
	 */ 
    public void setBenchMarkInfo(CWBenchMarkInfo info);

	/**
	 * Gets the current benchmark info.
	 * <p>@return benchmark info
	 */ 
    public CWBenchMarkInfo getBenchMarkInfo();

	/**
	 * Sets the benchmark property entry.
	 * <p>@param strPropKey Property key
	 * <p>@param strPropValue Property value
	 */
	public void setBenchMarkProperty(String strPropKey, String strPropValue);

	/**
	 * Gets the benchmark property for the specified key.
	 * <p>@param strPropKey Property key
	 * <p>@return Property value
	 */ 
    public String getBenchMarkProperty(String strPropKey);

	/**
	 * Sets the list of benchmark components.
	 * <p>@param lstComponents List of components
	 */
	public void setBenchMarkComponents(List lstComponents);

	/**
	 * Gets the list of benchmark components.
	 * <p>@return List of components
	 */
	public List getBenchMarkComponents();	
}
