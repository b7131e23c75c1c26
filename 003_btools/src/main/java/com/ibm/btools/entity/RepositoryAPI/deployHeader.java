/*
 * Describes one deploy packet with a packet number, an error code and a continueDeploy flag,
 * defaulting to -1, -1 and true.
 */
package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.InitializedXmlObject;

public class deployHeader extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public packetNumber packetNumber;
	public errorCode errorCode;
	public Attribute continueDeploy;
	
	public deployHeader() {
		packetNumber = new packetNumber();
		errorCode = new errorCode();
		continueDeploy = new Attribute(null, null, null, (byte) 1);	
		setName("deployHeader");
			
		errorCode.setValue("-1");
		packetNumber.setIntValue(-1);
		continueDeploy.setValue("true");
	}
	
	/**
	 * Calls this() first so that all the defaults are set, then overrides only the packet number;
	 * for example, new deployHeader(3) gives packet 3, error code -1 and continue true.
	 */
	public deployHeader(int pn) {
		this();
		packetNumber.setIntValue(pn);
	}

	public int getPacketNumber() { return packetNumber.getIntValue(); }
	public void setPacketNumber(int pn) { packetNumber.setIntValue(pn); }
	public void setErrorCode(int rc) {		errorCode.setIntValue(rc); }
	public int getErrorCode() {			return errorCode.getIntValue(); }

	public boolean continueDeploy() { return continueDeploy.getBoolValue(); }
	public void setContinueDeploy(boolean cd) { continueDeploy.setBoolValue(cd); }

	/**
	 * continueDeploy is left out of this string.
	 */
	public String toString() { 
		return "xml_deployHeader: [" + "errorCode= " + errorCode.getValue() +
									  ", packetNumber= " + getPacketNumber() + "]";
	}
}
