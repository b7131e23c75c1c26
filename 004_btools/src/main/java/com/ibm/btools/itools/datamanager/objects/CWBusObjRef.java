package com.ibm.btools.itools.datamanager.objects;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class represents the BO's that are serviced by a Server definition.
 */
public class CWBusObjRef {

	/**
	 * This is the copyright.
	 */
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	protected String m_strName = "";
	protected String m_strBOType = "";
	protected String m_strBindingRule = "";
	protected String m_strConnectorName = "";
	protected String m_strRemotePortName = "";
	protected boolean m_bIsRequired = false;
	protected boolean m_bIsConfigured = false;

	/**
	 * Null until setVerbs is called or a copy is made from a reference that has verbs.
	 */
	CWBODefVerb[] m_verbs = null;

	public static String INBOUND_MAP = "inbound";
	public static String OUTBOUND_MAP = "outbound";

	public static class ExternalMapInfo {
		public String m_strName;
		public String m_strDirection;

		public ExternalMapInfo(String strName, String strDir) {
			m_strName = strName;
			m_strDirection = strDir;
		}

		public ExternalMapInfo(String strName, boolean bIsInbound) {
			this(strName, bIsInbound ? INBOUND_MAP : OUTBOUND_MAP);
		}

		public boolean isInBound() {
			// Any direction other than exactly "inbound" counts as outbound, including values
			// passed to the string constructor.
			return m_strDirection.equals(INBOUND_MAP);
		}

		/**
		 * Identity is the name followed by the direction, for example "OrderMap" and "inbound"
		 * give "OrderMapinbound". Equality and hashing both use this key, so the set holds one
		 * entry per name and direction.
		 */
		private String key() {
			return new StringBuffer().append(m_strName).append(m_strDirection).toString();
		}

		public int hashCode() {
			return key().hashCode();
		}

		public boolean equals(Object o) {
			if (o instanceof ExternalMapInfo) {
				return key().equals(((ExternalMapInfo) o).key());
			} else {
				return false;
			}
		}
	}

	/**
	 * Adding the same name and direction twice leaves a single entry. Iteration order is not
	 * defined.
	 */
	HashSet m_hashExternalMaps = new HashSet(); // set of ExternalMapInfo

	/**
	 * Constructor for a CWBusObjRef.
	 */
	public CWBusObjRef(String strName) {
		m_strName = strName;
	}

	/**
	 * Copy constructor for CWBusObjRef.
	 */
	public CWBusObjRef(CWBusObjRef objectRef) {
		m_strName = objectRef.getName();
		m_strBOType = objectRef.getBOType();
		m_strBindingRule = objectRef.getBindingRule();
		m_strConnectorName = objectRef.getConnectorName();
		m_strRemotePortName = objectRef.getRemotePortName();
		m_bIsRequired = objectRef.isRequired();
		m_bIsConfigured = objectRef.isConfigured();

		// The copy gets its own verb array, each verb built through CWBODefVerb's copy
		// constructor, and its own set of re-created map entries. Later changes to the copy's
		// array or set do not touch the source.
		if (objectRef.m_verbs != null) {
			m_verbs = new CWBODefVerb[objectRef.m_verbs.length];
			for (int i = 0; i < objectRef.m_verbs.length; i++) {
				m_verbs[i] = new CWBODefVerb(objectRef.m_verbs[i]);
			}
		}

		ExternalMapInfo[] maps = objectRef.getExternalMaps();
		for (int i = 0; i < maps.length; i++) {
			m_hashExternalMaps.add(new ExternalMapInfo(maps[i].m_strName, maps[i].m_strDirection));
		}

	}

	/**
	 * Return the BindingRule Type INBOUND or OUTBOUND
	 * 
	 * @return int m_nBindingType (INBOUND or OUTBOUND)
	 */
	public int getBindingType() {
		// Only the exact rule "Access::Inbound" gives 0. Any other rule, including an empty one,
		// gives 1.
		if (m_strBindingRule.compareTo("Access::Inbound") == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Set the BindingRule Type INBOUND or OUTBOUND
	 * 
	 * @param int m_nBindingType (INBOUND or OUTBOUND)
	 */
	public void setBindingType(int nBindingType) {
		// Only 0 sets the inbound rule. Any other value clears the rule to empty text, which
		// getBindingType then reports as 1.
		if (nBindingType == 0) {
			m_strBindingRule = "Access::Inbound";
		} else {
			m_strBindingRule = "";
		}
	}

	/**
	 * Returns true if the object reference is configured to a connector
	 */
	public boolean isConfigured() {
		return m_bIsConfigured;
	}

	/**
	 * Set the configured flag; the required flag is set to the same value
	 */
	public void setConfigured(boolean bConfigured) {
		// Sets both flags together. setRequired changes only the required flag, and
		// attachConnector sets configured but leaves required unchanged.
		m_bIsRequired = bConfigured;
		m_bIsConfigured = bConfigured;
	}

	/**
	 * Returns the referenced object's browser UI label.
	 */
	public String getName() {
		return m_strName;
	}

	/**
	 * Returns the name of this object reference's referenced object type.
	 */
	public String getBOType() {
		return m_strBOType;
	}

	/**
	 * Sets the name of this object reference's referenced object type.
	 */
	public void setBOType(String strBOType) {
		m_strBOType = strBOType;
	}

	/**
	 * Return the binding rule associated with the object reference
	 */
	public String getBindingRule() {
		return m_strBindingRule;
	}

	/**
	 * Set the binding rule to an object reference
	 */
	public void setBindingRule(String strRule) {
		m_strBindingRule = strRule;
	}

	/**
	 * Return the connectorName associated with the object reference
	 */
	public String getConnectorName() {
		return m_strConnectorName;
	}

	/**
	 * Method to attach a connector name to an object ref.
	 * 
	 * @param strName
	 *            the name of the connector.
	 */
	public void attachConnector(String strName) {
		m_strConnectorName = strName;
		m_bIsConfigured = true;
	}

	/**
	 * Return the port name on an external connector to which this object reference is attached to.
	 */
	public String getRemotePortName() {
		return m_strRemotePortName;
	}

	/**
	 * Set the name of a port on an external connector to which this object reference is attached to.
	 */
	public void setRemotePortName(String strName) {
		m_strRemotePortName = strName;
	}

	/**
	 * Return whether the object reference must be connected to an external connector.
	 */
	public boolean isRequired() {
		return m_bIsRequired;
	}

	/**
	 * set the binding required flage to the object reference
	 */
	public void setRequired(boolean bRequired) {
		m_bIsRequired = bRequired;
	}

	/**
	 * Return the verbs associated with the object reference
	 */
	public CWBODefVerb[] getVerbs() {
		return m_verbs;
	}

	/**
	 * Method to check the BusObjRef for a subscribed verb.
	 * 
	 * @return true when at least one verb is subscribed false otherwise
	 */
	public boolean hasSubscribedVerbs() {
		boolean bSubscribed = false;

		CWBODefVerb[] verbs = getVerbs();

		if (verbs == null)
			return false;

		for (int i = 0; i < verbs.length; i++) {
			// A verb counts as subscribed when its scenario text is non-empty. The search stops at
			// the first such verb.
			if (verbs[i].m_strScenario.length() > 0) {
				bSubscribed = true;
				break;
			}
		}
		return bSubscribed;
	}

	/**
	 * clear the ConnectorName and RemotePortName
	 */
	public void clearConnector() {
		// Resets the connector, the port, both flags and every external map, in that order.
		m_strConnectorName = "";
		m_strRemotePortName = "";
		setConfigured(false);
		removeAllExternalMaps();
	}

	/**
	 * set the verbs of the object reference
	 */
	public void setVerbs(CWBODefVerb[] verbArray) {
		m_verbs = verbArray;
	}

	public void addExternalMap(String strName, boolean bIsInbound) {
		m_hashExternalMaps.add(new ExternalMapInfo(strName, bIsInbound));
	}

	public void addExternalMap(ExternalMapInfo mapInfo) {
		m_hashExternalMaps.add(mapInfo);
	}

	public void removeExternalMap(String strName, boolean bIsInbound) {
		// Removal matches on both name and direction. A map added with the other direction is left
		// in place.
		m_hashExternalMaps.remove(new ExternalMapInfo(strName, bIsInbound));
	}

	public void removeAllExternalMaps() {
		m_hashExternalMaps.clear();
	}

	public String[] getInboundMaps() {
		List inboundMaps = new ArrayList();
		// Result order follows the hash set and is not stable between runs.
		ExternalMapInfo[] allMaps = (ExternalMapInfo[]) m_hashExternalMaps.toArray(new ExternalMapInfo[0]);
		for (int i = 0; i < allMaps.length; i++) {
			if (allMaps[i].isInBound()) {
				inboundMaps.add(allMaps[i].m_strName);
			}
		}
		return (String[]) inboundMaps.toArray(new String[0]);
	}

	public String[] getOutboundMaps() {
		List outboundMaps = new ArrayList();
		ExternalMapInfo[] allMaps = (ExternalMapInfo[]) m_hashExternalMaps.toArray(new ExternalMapInfo[0]);
		for (int i = 0; i < allMaps.length; i++) {
			if (!allMaps[i].isInBound()) {
				outboundMaps.add(allMaps[i].m_strName);
			}
		}
		return (String[]) outboundMaps.toArray(new String[0]);
	}

	public ExternalMapInfo[] getExternalMaps() {
		return (ExternalMapInfo[]) m_hashExternalMaps.toArray(new ExternalMapInfo[0]);
	}
}
