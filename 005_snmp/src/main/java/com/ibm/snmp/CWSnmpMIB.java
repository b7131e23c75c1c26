package com.ibm.snmp;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.agent.AgentMibUtil;
import com.adventnet.snmp.mibs.agent.InterprettedAgent;
import com.adventnet.utils.agent.utils;

import java.util.Vector;

/**
 *    This class contains definitions of MIB variables.  These definitions
 *    contain all the information required to retrieve the data for these
 *    MIBs.
 */
public class CWSnmpMIB
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2002.";

	private CWSnmpMIB()
	{
	}

	/**
	 * Each element gets a leading dot: {1, 3, 6, 1, 4, 1, 6000} gives ".1.3.6.1.4.1.6000", and an
	 * empty array gives "".
	 */
	public static final String OIDtoString(int[] oid)
	{
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < oid.length; i++)
			buffer.append(".").append(oid[i]);

		return buffer.toString();
	}
	
	
	static final int			ENTERPRISE_ID = 6000;

	/**
	 * 1.3.6.1.4.1 is the SNMP private enterprises arc, and every OID in this class extends this
	 * prefix.
	 */
	static final int[]			ENTERPRISE_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID
	};
	
	/**
	 * Static fields initialise in text order, so each OID array must be declared above the string
	 * built from it, or OIDtoString would get null and throw.
	 */
	static final String			ENTERPRISE_OID_STRING = 
		OIDtoString(ENTERPRISE_OID);

	/*-----------------------------------------------------*/
	static final int			SYSTEM_GROUP = 1;

	static final int[]			SYSTEM_GROUP_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, SYSTEM_GROUP
	};

	static final int			COMMUNITY_ID = 1;

	/**
	 * The trailing 1 is the table's entry node, under which the columns sit.
	 */
	static final int[]			COMMUNITY_ENTRY_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, SYSTEM_GROUP, COMMUNITY_ID, 1
	};
	static final String			COMMUNITY_ENTRY_OID_STRING = 
		OIDtoString(COMMUNITY_ENTRY_OID);
	
	static final String			COMMUNITY_NAME_LABEL =
			"communityName";

	static final int            TRAP_ID = 2;
	
	static final int[] TRAP_ENTRY_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, SYSTEM_GROUP, TRAP_ID, 1
	};

	static final String			TRAP_ENTRY_OID_STRING = 
		OIDtoString(TRAP_ENTRY_OID);
	
	/*-----------------------------------------------------*/
	static final int			SERVER_GROUP = 2;

	static final int[]			SERVER_GROUP_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, SERVER_GROUP
	};

	static final String			SERVER_NAME_LABEL =
		"serverName";

	static final String			SERVER_STATUS_LABEL =
		"serverStatus";

	static final String			SERVER_TABLE_LABEL =
		"serverTable";

	static final int			SERVER_ACCESS_ID = 1;

	static final int[]			SERVER_ACCESS_ENTRY_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, SERVER_GROUP, SERVER_ACCESS_ID, 1
	};

	static final String			SERVER_ACCESS_ENTRY_OID_STRING = 
		OIDtoString(SERVER_ACCESS_ENTRY_OID);
	
	static final int			SERVER_ID = 2;

	static final int[]			SERVER_ENTRY_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, SERVER_GROUP, SERVER_ID, 1
	};

	static final String			SERVER_ENTRY_OID_STRING = 
		OIDtoString(SERVER_ENTRY_OID);
	
	static final String			SERVER_MNGR_HOST_LABEL =
		"serverMngrHost";

	static final String			SERVER_MNGR_SERVER_NAME_LABEL =
		"serverMngrServerName";

	/*-----------------------------------------------------*/
	static final int			COLLABORATION_GROUP = 3;

	static final int[]			COLLABORATION_GROUP_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, COLLABORATION_GROUP
	};

	static final int			COLLABORATION_ID = 1;

	static final int[]			COLLABORATION_ENTRY_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, COLLABORATION_GROUP, COLLABORATION_ID, 1
	};
	static final String			COLLABORATION_ENTRY_OID_STRING = 
		OIDtoString(COLLABORATION_ENTRY_OID);
	
	static final String			COLLAB_NAME_LABEL =
		"collabName";

	static final String			COLLAB_SERVER_NAME_LABEL =
		"collabServerName";

	static final String			COLLAB_TABLE_LABEL =
		"collaborationTable";

	static final String			COLLAB_STATUS_LABEL =
		"collabStatus";

	static final String			COLLAB_ETFAILURES_LABEL =
		"collabEventsTrgdFlwFailed";

	/*-----------------------------------------------------*/
	static final int			CONNECTOR_GROUP = 4;

	static final int[]			CONNECTOR_GROUP_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, CONNECTOR_GROUP
	};

	static final int			CONNECTOR_ID = 1;

	static final int[]			CONNECTOR_ENTRY_OID =
	{
		1, 3, 6, 1, 4, 1, ENTERPRISE_ID, CONNECTOR_GROUP, CONNECTOR_ID, 1
	};
	static final String			CONNECTOR_ENTRY_OID_STRING = 
		OIDtoString(CONNECTOR_ENTRY_OID);
	
	static final String			CONN_NAME_LABEL =
		"connName";

	static final String			CONN_SERVER_NAME_LABEL =
		"connServerName";

	static final String			CONN_TABLE_LABEL =
		"connectorTable";

	static final String			CONN_STATUS_LABEL =
		"connStatus";

	static final String			CONN_AGENT_STATUS_LABEL =
		"connAgentStatus";

	static final String			CONN_APP_STATUS_LABEL =
		"connAppStatus";

	static final int            SERVER_TRAP_STATUS = 1;
	static final int           COLLAB_TRAP_STATUS = 2;
	static final int           COLLAB_TRAP_EVENTS_FAILED = 3;
	static final int           COLLAB_TRAP_EVENTS_LONG_TIME = 4;
	static final int           CONN_TRAP_AGENT_STATUS = 5;
	static final int           CONN_TRAP_CONTROLLER_STATUS = 6;
	static final int          CONN_TRAP_APP_STATUS = 7;
	
	
    /**
	 * Returns the instance index part of a full OID relative to a base OID.
	 * The first element of the difference is the object's own node id and
	 * is dropped; the remaining elements are returned.
	 *
	 * @param baseOID  The objectId at which the nested item starts.
	 * @param fullOID  The oid of the path object whose index we want
	 * @return  The instance index of the object
	 *
	 */	
	public final static int[] getInstanceOID(int[] baseOID, int[] fullOID)
	{
		// This relies on fullOID starting with baseOID. The first element left over is the
		// object's own node id.
		int [] indexIncludingOwn = utils.diffOfIntArrays(fullOID, baseOID);
		// An empty difference makes this length -1, which throws NegativeArraySizeException. For
		// example, a difference of {3, 12, 7} gives {12, 7}.
		int [] indexItemsInParent = new int[indexIncludingOwn.length-1];
		
		for(int i = 0; i < indexItemsInParent.length; i++) // ignore the first element since it is its own index.
			indexItemsInParent[i] = indexIncludingOwn[i+1];
	
		return indexItemsInParent;
	}
	    
	/**
	 * This returns the first index value only, and it throws if the OID carries nothing beyond the
	 * node id.
	 */
	public final static int getIndex( final int[] baseOID, final int[] fullOID )
	{
	    return getInstanceOID( baseOID, fullOID )[0];
	}
	
	/**
	 * This returns the node id directly under baseOID, such as the column number of a table
	 * object.
	 */
	public final static int getNodeID( final int[] baseOID, final int[] fullOID )
	{
	    return utils.diffOfIntArrays( fullOID, baseOID )[0];
	}
	
	/**
	 * Converts the instance OID of a table object into a list of corresponding
	 * index values.
	 *
	 * @param baseOID  The objectId at which the nested item starts.
	 * @param fullOID  The total instanceOID.
	 * @param labels  An array of index labels (order and content) that identify the instance OID.
	 * @return  A list of index values that identify the passed instanceOID, in the
	 * order of the labels, or null if they could not be decoded.
	 *
	 */
	public final static String[] getInstanceIndexList(final int[] baseOID, final int[] fullOID, String[] labels)
	{
		String[] indexList = null;
		int[] instanceOID = getInstanceOID(baseOID, fullOID);
		// labels must not be null and must follow the table's index order, because values are
		// matched to labels by position.
		Vector indexNodes = new Vector(labels.length);
		
		for(int i = 0; i < labels.length; i++)
			indexNodes.add(CWSnmpAgent.interpreter.getMibNode(labels[i]));
			
   		Vector indexes =  null;			
		// Any decode failure, including a value that is not a String, is swallowed and reported as
		// null.
		try
		{
   			indexes = InterprettedAgent.decodeInstance(instanceOID, indexNodes);
   	    // All we are interested in are the index values.
   			if(indexes == null)
   				return indexList;
   			
   			indexList = new String[indexes.size()];
   			for(int i = 0; i < indexes.size(); i++)
   				indexList[i] = (String) indexes.get(i);
	   			
		}
		catch(Exception ex)
		{
		}
		
		return indexList;
	}
	
	
    /**
     * This encodes index values, in the order of indexNames, into an instance OID, the reverse of
     * getInstanceIndexList.
     */
    public static int[] getInstanceIndexOID( Vector indexes, String[] indexNames )
    {
        int[] instanceIdentifier = null;
        
        // The result is null when either argument is null or their sizes differ, and also when
        // encoding throws.
        if ( ( indexes == null ) || ( indexNames == null ) ||
                ( indexes.size() != indexNames.length ) )
        {
            return instanceIdentifier;
        }
        
        try
        { 
            MibOperations ops = CWSnmpAgent.interpreter.getAgentMibOperation();
            Vector indexNodes = new Vector();
            for( String indexName : indexNames )
                indexNodes.add( ops.getMibNode( indexName ) );
            
            instanceIdentifier = AgentMibUtil.encodeInstanceString( indexes, indexNodes );
        }
        catch ( Exception e )
        {
        }
        
        return instanceIdentifier;
    }
}
