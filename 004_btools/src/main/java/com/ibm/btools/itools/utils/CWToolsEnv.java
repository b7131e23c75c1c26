/*
 * Keeps tool settings as sections of key-value strings, loaded from cwtools.cfg in the directory
 * named by the CWTools.home system property and written back to the same file. A single shared
 * instance loads the file lazily on the first getProperty or setProperty. setProperty changes only
 * memory, and save rewrites the whole file from the map. Reading runs readEnvProps,
 * readConfigFile, readData and getNameValuePair in turn, and writing runs save, saveConfigFile and
 * writeData. I/O errors are printed to standard output and never thrown. main sets one value from
 * the command line and saves.
 */
package com.ibm.btools.itools.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class CWToolsEnv {
	private static final String copyright = "\n\nLicensed Materials - Property of Example Holdings\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Example Holdings 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Holdings.\n\n";
	
	/**
	 * Maps each section name to a HashMap of keys and values; it is null until readEnvProps runs.
	 */
	protected HashMap m_hashEnvProps = null;
	protected static CWToolsEnv m_toolsEnv = null;
	protected static String TOOLS_HOME = "CWTools.home";
	protected static String DEFAULT_SECTION = "Default";
	protected static String TOOLS_CONFIG_FILE = "cwtools.cfg";
	/**
	 * Set from CWTools.home; readEnvProps adds a trailing separator to it, while save stores it as
	 * read.
	 */
	public String m_strCfgPath;
private CWToolsEnv() {
	super();
}
/**
 * Creates the instance on the first call and returns the same one afterwards.
 */
public static CWToolsEnv getInstance() {
	if(m_toolsEnv == null){
		m_toolsEnv = new CWToolsEnv();
	}
	return m_toolsEnv;
}
/**
 * Returns strDefault when the section or the key is absent. When CWTools.home is unset, the map
 * loads empty, so every lookup returns the default.
 */
public String getProperty(String strSectionName, String strKey, 
	String strDefault) 
{
	if(m_hashEnvProps == null){
		readEnvProps();
	}	
	HashMap hashProps = (HashMap)m_hashEnvProps.get(strSectionName);
	if(hashProps == null){
		return strDefault;
	}
	String strVal = (String)(hashProps.get(strKey));	
	
	if(strVal == null){
		return strDefault;
	}
	
	return strVal;
}
/**
 * Changes only the in-memory map and writes nothing to disk until save. A new section is created
 * on first use, and an existing key is overwritten.
 */
public void setProperty(String strSectionName, String strKey, String strValue) {
	if(m_hashEnvProps == null){
		readEnvProps();
	}	

	HashMap hashProps = (HashMap)m_hashEnvProps.get(strSectionName);
	if(hashProps == null){
		hashProps = new HashMap();
		m_hashEnvProps.put(strSectionName, hashProps);
	}
	hashProps.put(strKey, strValue);
}
/**
 * Writes nothing if the map was never loaded or if CWTools.home is unset or empty.
 */
public void save(){
	
	if(m_hashEnvProps == null){
		return;
	}
	
	try{
		m_strCfgPath = System.getProperty(TOOLS_HOME);
		if(m_strCfgPath == null || m_strCfgPath.length() == 0){
			return;
		}
	
		saveConfigFile(m_strCfgPath);	
		
	}catch(Exception e){
		System.out.println("Unable to save tools config file : ");
		System.out.println(e.getMessage());
	}	
}
/**
 * Replaces the file with the whole map after adding a separator if needed, so /opt/tools becomes
 * /opt/tools/cwtools.cfg.
 */
public void saveConfigFile(String strPath){
	String strFileSep = System.getProperty("file.separator");
	if(!strPath.endsWith(strFileSep)){
		strPath += strFileSep;
	}
	String strFullPath = strPath + TOOLS_CONFIG_FILE;
	
	try{
		FileOutputStream output = new FileOutputStream(strFullPath);
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output));
		writeData(writer);		
		// Pushes text still held in the BufferedWriter to the stream; closing only the
		// FileOutputStream would otherwise drop it.
		writer.flush();
	
		output.close();
	}catch(Exception e){
		System.out.println("Unable to save tools config file : ");
		System.out.println(e.getMessage());
	}	
}
/**
 * Writes each section as a [name] header, then key=value lines, then a blank line. Order follows
 * HashMap iteration, so it can differ from the order read. Requires the map to be loaded.
 */
public void writeData(BufferedWriter writer){
	String[] strSections = (String[])(m_hashEnvProps.keySet().toArray(new String[0]));
	String strNewLine = System.getProperty("line.separator");
	int i=0, j=0;
	try{
		for(i=0;i<strSections.length;i++){
			HashMap hashSects = (HashMap)(m_hashEnvProps.get(strSections[i]));
			writer.write("[" + strSections[i] + "]" + strNewLine);
			String[] strKeys = (String[])(hashSects.keySet().toArray(new String[0]));
			for(j=0;j<strKeys.length;j++){
				String strVal = (String)(hashSects.get(strKeys[j]));
				writer.write(strKeys[j] + "=" + strVal + strNewLine);
			}
			writer.write(strNewLine);
		}
	}catch(IOException e){
		System.out.println("Unable to save tools config file : ");
		System.out.println(e.getMessage());
	}	
}
/**
 * Discards any earlier map first, so unsaved setProperty changes are lost. If CWTools.home is
 * unset, the map stays empty.
 */
public void readEnvProps() {
	m_hashEnvProps = new HashMap();
	try{
		m_strCfgPath = System.getProperty(TOOLS_HOME);
		if(m_strCfgPath == null || m_strCfgPath.length() == 0){
			return;
		}
		String strFileSep = System.getProperty("file.separator");
		if(!m_strCfgPath.endsWith(strFileSep)){
			m_strCfgPath += strFileSep;
		}
		readConfigFile(m_strCfgPath);	
		
	}catch(Exception e){
		System.out.println("Unable to read tools config file : ");
		System.out.println(e.getMessage());
	}	
}


/**
 * If the file is missing or unreadable, the error is printed and the map keeps whatever it held.
 */
public void readConfigFile(String strPath){
	String strFileSep = System.getProperty("file.separator");
	if(!strPath.endsWith(strFileSep)){
		strPath += strFileSep;
	}
	String strFullPath = strPath + TOOLS_CONFIG_FILE;
	
	try{
		FileInputStream input = new FileInputStream(strFullPath);
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		readData(reader);		
	}catch(Exception e){
		System.out.println("Unable to read tools config file : ");
		System.out.println(e.getMessage());
	}	
}
/**
 * Blank lines are skipped and a bracketed line opens a section. Any other line is split at its
 * first '=', so 'port = 80' under [Net] stores port with value 80 in Net.
 */
public void readData(BufferedReader reader){
	String strLine = null;
	String strSection = DEFAULT_SECTION;
	HashMap hashSects = new HashMap();
	// Registered before reading so that key lines before the first header have a section.
	m_hashEnvProps.put(strSection, hashSects);	
	try{
		strLine = reader.readLine();
		while(strLine != null){
			strLine = strLine.trim();
			if(strLine.length() == 0){
				strLine = reader.readLine();
				continue;
			}
				
			// A repeated header puts a fresh map under that name, dropping keys read earlier for
			// it.
			if(strLine.startsWith("[") && strLine.endsWith("]")){
				strSection = strLine.substring(1,  strLine.length() - 1);
				hashSects = new HashMap();
				m_hashEnvProps.put(strSection, hashSects);
			}else{
				hashSects = (HashMap)m_hashEnvProps.get(strSection);
				StringBuffer sbKey = new StringBuffer();
				StringBuffer sbValue = new StringBuffer();				
				getNameValuePair(strLine, sbKey, sbValue);
				hashSects.put(sbKey.toString(), sbValue.toString());
			}
			strLine = reader.readLine();
		}
	}catch(IOException e){
		System.out.println("Unable to read tools config file : ");
		System.out.println(e.getMessage());
	}	
}
/**
 * The key is the text before the first '='. Switching the delimiter to the empty string makes
 * nextToken return the rest of the line, whose leading '=' substring(1) drops, so a=b=c gives key
 * a and value b=c. A line with no '=' keeps its text as the key and leaves the value empty.
 */
private void getNameValuePair(String strLine, StringBuffer sbKey, StringBuffer sbValue){
	StringTokenizer tokens = new StringTokenizer(strLine, "=");
	try{
		sbKey.append(tokens.nextToken().trim());
		sbValue.append(tokens.nextToken("").substring(1).trim());
	}catch(NoSuchElementException e){}
}
/**
 * Reads the system property each time, independent of the loaded map.
 */
public static String getToolsPath() {
	return System.getProperty(TOOLS_HOME);
}
/**
 * Expects exactly three non-empty arguments: section, key and value. Default home /x writes
 * home=/x into [Default] and saves. Any other count prints a usage line, and an empty argument
 * exits silently.
 */
public static void main(String[] args) {
	
	if((args.length < 3) || (args.length > 3)){
		System.out.println("Print usage: ");
		return;
	}
	if((args[0].length() <= 0) || (args[1].length() <= 0) || (args[2].length() <= 0)){
		return;
	}
	CWToolsEnv envTools = CWToolsEnv.getInstance();
	// Loads existing entries so that save writes them back alongside the new value.
	envTools.readEnvProps();
	envTools.setProperty(args[0], args[1], args[2]);
	envTools.save();
}
}
