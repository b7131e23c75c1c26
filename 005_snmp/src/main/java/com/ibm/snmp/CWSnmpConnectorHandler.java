package com.ibm.snmp;

import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;
import com.adventnet.utils.agent.AgentTableModel;
import com.adventnet.utils.agent.utils;

import java.util.Vector;

//-----------------------------------------------------------------------------
// This class extends the CWSnmpHandler class. It is responsible for
// performing operations related to requests received for Connector
// information and return data for such requests.
//
//-----------------------------------------------------------------------------
public class CWSnmpConnectorHandler extends CWSnmpHandler
{
// code identifier
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2002.";

  /**
   * Sub-identifiers of the connector entry columns. Column numbers with no constant here, such as
   * 4 or 6, still reach performConnGet and are returned as SnmpInt.
   */
  private final static int             NAME = 1;
  private final static int      SERVER_NAME = 2;
  private final static int         APP_NAME = 3;
  private final static int  CONNECTOR_STATUS= 5;
  private final static int START_TIME      = 7;
  private final static int UP_TIME         = 8;

  /**
   * This character replaces the first character of a column's MIB label. The result is the
   * attribute name passed to icsMapper.getConnInfo and setConnInfo.
   */
  static final char CONN_PREFIX_CHAR = 'C';
  /**
   * "Ok" hides CWSnmpHandler.OK ("OK"). Successful sets from this class return the mixed-case
   * form.
   */
  static final String OK = "Ok";

// Both index fields (connName, connServerName) are of STRING type.
  static final int INDEX_NUM = 2;

  /**
   * Number of columns in connectorTable, read once in the constructor. It is the highest column
   * served by performConnGet and the last column visited by get-next.
   */
  private int numberConnObject = 0;

  //--------------------------------------------------------------------------
  // Constructor
  // Information Required: None
  //--------------------------------------------------------------------------
  public CWSnmpConnectorHandler ()
  {
/*---------------------------------------------------------------------------*/
/* Find the Number of object entries in Connector Table                      */
/*---------------------------------------------------------------------------*/
    numberConnObject = 0;
    Vector connTable = null;
    connTable = ((CWSnmpAgent.interpreter.getMibNode("connectorTable")).getTableItems());
    // With no table items the count stays 0, so every column except NAME and SERVER_NAME gets
    // noSuchObject.
    if (connTable != null) {
      numberConnObject = connTable.size();
    }
  }

  //--------------------------------------------------------------------------
  // get() request is received for a connector entry.
  // Information received from the MIB
  //   oid - OID of requested object
  //
  // Information returned to the caller:
  //   request-string - value of the requested object
  //--------------------------------------------------------------------------
  public String getReqMesg(int[] oid) throws AgentSnmpException
  {
    String request = null;

    // The base call only writes a trace at level 3 or above, and its "OK" result is ignored.
    super.getReqMesg(oid);
    // Only node 1 under the connector group is served. Any other node gets noSuchInstance.
    int index = CWSnmpMIB.getNodeID(CWSnmpMIB.CONNECTOR_GROUP_OID, oid );
    switch (index)
    {
      //---------------------------------------------------
      // This is a request for the Connector table
      //---------------------------------------------------
      case 1:
        request = getConnRequest(oid);
        break;

      default:
        AgentUtil.throwNoSuchInstance();
    }
    return request;
  }

  //--------------------------------------------------------------------------
  // get_next() request is received for a connector entry.
  // Information received from the MIB
  //   oid - OID of requested object
  //   bindVar - varbind used to return value or error
  //--------------------------------------------------------------------------
  public SnmpVar getNextReqMesg(int[] oid, SnmpVarBind bindVar) throws AgentNoNextObject, AgentSnmpException
  {
    SnmpVar request = null;

    super.getNextReqMesg(oid, bindVar);
    int index = CWSnmpMIB.getNodeID(CWSnmpMIB.CONNECTOR_GROUP_OID, oid );
    switch (index)
    {
      //---------------------------------------------------
      // This is a request for the Connector table
      //---------------------------------------------------
      case 1:
        request = getNextConnRequest(oid, bindVar);
        break;

      default:
        AgentUtil.throwNoSuchInstance();
    }
    return request;
  }

  //--------------------------------------------------------------------------
  // set() request is received for a Connector Entry.
  // Information received from the MIB
  //   oid - OID of requested object
  //
  // Information returned to the caller:
  //   request-string - value of the requested object
  //--------------------------------------------------------------------------
  public String setReqMesg(int[] oid, Vector bindVarlist) throws AgentSnmpException
  {
    String request = null;
    super.setReqMesg(oid, bindVarlist);

    int index = CWSnmpMIB.getNodeID(CWSnmpMIB.CONNECTOR_GROUP_OID, oid );
    switch (index)
    {
      case 1:
        request = setConnRequest(oid, bindVarlist);
	break;

      default:
        AgentUtil.throwNoSuchInstance();
    }
    return request;
  }


//-----------------------------------------------------------------------
  private String setConnRequest(int[] oid, Vector bindVarlist) throws AgentSnmpException {
    String connName = null;
    String serverName = null;
    String returnString = null;

/*-----------------------------------------------------------------------*/
/* Get the values of the index fields from the OID                       */
/* All index fields should be of STRING type                             */
/*     index fields are   connName.Len.Val   connServerName.Len.Val      */
/*-----------------------------------------------------------------------*/

    String[] indx_names = {"connName", "connServerName"};
    // The instance part of the OID must decode to two strings in index order: connName, then
    // connServerName. Any other count is reported as inconsistentValue.
    String [] indx_values = CWSnmpMIB.getInstanceIndexList( CWSnmpMIB.CONNECTOR_ENTRY_OID, oid, indx_names);
    if (indx_values.length != INDEX_NUM) {
      AgentUtil.throwInconsistentValue();
    }
    connName = indx_values[0];
    serverName  = indx_values[1];

    //-----------------------------------------------------------------------
    // Connection entry does not exist
    //-----------------------------------------------------------------------
    if (! CWSnmpAgent.icsMapper.isConnExist(connName, serverName)) {
       AgentUtil.throwNoSuchInstance();
    }

/*-----------------------------------------------------------------------*/
/* Get the MIB Node ID for each OID in the request                       */
/*-----------------------------------------------------------------------*/

    if (serverName != null && connName != null) {
      int valueSetByUser=0;
      // Varbinds are applied in list order. An error on a later varbind leaves the earlier ones
      // already set.
      for (int loop = 0; loop <  bindVarlist.size(); loop++) {
        SnmpVarBind snmpvb = (SnmpVarBind) bindVarlist.elementAt(loop);
        int attributeValId = CWSnmpMIB.getNodeID( CWSnmpMIB.CONNECTOR_ENTRY_OID, (int[])snmpvb.getObjectID().toValue() );
        String val = snmpvb.getVariable().getVarObject().toString();
        if (val == null) AgentUtil.throwBadValue();
        // Reset for each varbind so the -1 check below reflects only this one.
        valueSetByUser = 0;
        /*---------------------------------------------------------------------------*/
        /* Determine the method to invoke depending on the value of the Node ID      */
        /*---------------------------------------------------------------------------*/
        switch (attributeValId) {
          case CONNECTOR_STATUS:
            try {
              int stateNum = Integer.parseInt(val);
              // Only status values 5, 7 and 9 are accepted. Anything else, including non-numeric
              // text, is badValue.
              if ( (stateNum == 5) || (stateNum == 7 ) || (stateNum == 9)) {
                //---------------------------------------------
                // Set the requested status on the connector
                //---------------------------------------------
                StringBuffer methodName = null;
                // The name is built from the label of CONNECTOR_ENTRY_OID_STRING + ".5", with its
                // first character replaced by CONN_PREFIX_CHAR.
                methodName = new StringBuffer(CWSnmpAgent.interpreter.getMibNode( new SnmpOID(new StringBuffer( CWSnmpMIB.CONNECTOR_ENTRY_OID_STRING
                                                                                   + "." + attributeValId).toString())).getLabel());
                methodName.setCharAt(0,CONN_PREFIX_CHAR);
                valueSetByUser= CWSnmpAgent.icsMapper.setConnInfo(methodName.toString(), serverName, connName, val);
              }
              else {
                AgentUtil.throwBadValue();
              }
              // On a 0 result the varbind is overwritten with the status read back, so the
              // response carries the current value rather than the requested one.
              if (valueSetByUser == 0)	{
                snmpvb.setVariable(performConnGet(connName,serverName, CONNECTOR_STATUS));
              }
            }
            catch (Exception e) {
              AgentUtil.throwBadValue();
            }
            break;
          default:
            // The status column is the only writable one.
            AgentUtil.throwNoSuchObject();
        }
        // A -1 from setConnInfo becomes genErr. The check sits outside the try, so it is not
        // turned into badValue.
        if (valueSetByUser == -1)
          AgentUtil.throwGenErr();
      }
      return OK;
    }

    // Reached only when an index value is null.
    return returnString;
  }

//--------------------------------------------------------------------------
// This method performs the get() request for Connector table.
// The requested attribute is related to the value of the connector.
// This value is returned to the requester.
//--------------------------------------------------------------------------
  private String getConnRequest(int[] oid) throws AgentSnmpException
  {
    String connName = null;
    String serverName = null;
    String returnString = null;
    SnmpVar response = null;

/*-----------------------------------------------------------------------*/
/* Get the values of the index fields from the OID                       */
/*-----------------------------------------------------------------------*/

    String[] indx_names = {"connName", "connServerName"};
    String [] indx_values = CWSnmpMIB.getInstanceIndexList( CWSnmpMIB.CONNECTOR_ENTRY_OID, oid, indx_names);
    if (indx_values.length != INDEX_NUM) {
      AgentUtil.throwInconsistentValue();
    }
    connName = indx_values[0];
    serverName  = indx_values[1];

    //-----------------------------------------------------------------------
    // Connection entry does not exist
    //-----------------------------------------------------------------------
    if (! CWSnmpAgent.icsMapper.isConnExist(connName, serverName)) {
      AgentUtil.throwNoSuchInstance();
    }

/*-----------------------------------------------------------------------*/
/* Get the MIB Node ID for the OID in question                           */
/*-----------------------------------------------------------------------*/
    int attributeValueId = CWSnmpMIB.getNodeID( CWSnmpMIB.CONNECTOR_ENTRY_OID , oid );
    // A null response from performConnGet yields a null string.
    if (serverName != null && connName != null ) {
      response   = performConnGet(connName, serverName, attributeValueId);
      if (response != null) {
        returnString = response.getVarObject().toString();
      }
    }
    else
      AgentUtil.throwInconsistentValue();

    return returnString;
  }

  //--------------------------------------------------------------------------
  // This method performs the get_next() request for the Connector table
  // and returns the value of the next connector instance
  //--------------------------------------------------------------------------
  private SnmpVar getNextConnRequest(int[] oid, SnmpVarBind bindVar) throws AgentNoNextObject, AgentSnmpException
  {
    CWSnmpConnectorData  connectorData = null;
    Vector            connectorDataVector = null;
    CWSnmpICSData        icsData        = null;
    SnmpVar           returnSnmpVar = null;


    //-----------------------------------------------------------------------
    // Get the values of the index fields from the OID
    //-----------------------------------------------------------------------
    String[] indx_names = {"connName", "connServerName"};
    // The result is null or short when the OID stops at the entry or a column without a full
    // instance. That means the walk starts at the first instance.
    String [] indx_values = CWSnmpMIB.getInstanceIndexList( CWSnmpMIB.CONNECTOR_ENTRY_OID, oid, indx_names);

    //-----------------------------------------------------------------------
    // Build a table model over all the servers
    //-----------------------------------------------------------------------
    AgentTableModel icsTableModel = new AgentTableModel();
    // The server table is rebuilt from icsMapper on every get-next.
    icsTableModel.setTableElements(CWSnmpAgent.icsMapper.getICS());

    if (icsTableModel != null) {
      icsData = null;
      connectorData=null;
      connectorDataVector = null;
      Vector    values    = null;
      int       nodeID    = 1; //Node-id starts from 1
      int []  diff        = null;

      // The column is the first sub-identifier past the entry OID. For entry + [3, ...] nodeID is
      // 3. For the bare entry OID it stays 1.
      diff = utils.diffOfIntArrays(oid, CWSnmpMIB.CONNECTOR_ENTRY_OID);
      if (diff.length > 0) {
        nodeID = diff[0];
      }

      // Decremented so the increment at 344 lands back on the same column. Column 3 becomes 2 and
      // then 3 again, starting at its first instance.
      if (indx_values == null || indx_values.length != INDEX_NUM ) {
        nodeID--;
      }

      //-----------------------------------------------------------------------
      // If the index values are given then the search will start from
      // the next entry else the walk will start from the first entry
      //-----------------------------------------------------------------------
      if(indx_values != null && indx_values.length == INDEX_NUM) {
        values   = new Vector();
        values.add(new SnmpString(indx_values[1]));

        icsData = (CWSnmpICSData)icsTableModel.get(CWSnmpMIB.getInstanceIndexOID(values, new String[] {"connServerName"}));
        if (icsData == null) {
          // An unknown server name ends the walk.
          AgentUtil.throwNoNextObject();
        }
        AgentTableModel connectorTableModel = new AgentTableModel();
        connectorTableModel.setTableElements(icsData.getAllConnectorData());

        values.set(0, new SnmpString(indx_values[0]));
        // The result is null when the current connector is the last in its server or is not found.
        connectorData = (CWSnmpConnectorData)connectorTableModel.getNextEntry((CWSnmpConnectorData)connectorTableModel.get(
                                                        CWSnmpMIB.getInstanceIndexOID(values, new String[] {"connName"})));

        // The current server is exhausted, so move on to the next server that has connectors. If
        // one exists, the decrement undoes the increment at 344 so the walk stays in this column.
        // If none exists, nodeID advances to the next column and the walk restarts from the first
        // server.
        if (connectorData == null) {
          icsData = (CWSnmpICSData) icsTableModel.getNextEntry(icsData);
          while (icsData != null && (icsData.getAllConnectorData() == null || icsData.getAllConnectorData().size() == 0)) {
            icsData = (CWSnmpICSData) icsTableModel.getNextEntry(icsData);
          }
          if (icsData != null) {
            nodeID--; // reduce the node id value since we need this object again
          }
        }
      }


      // Reached on a walk start, or when the current server ran out of connectors and a column
      // remains. When a next connector was found in the same server, neither branch runs and
      // nodeID and icsData stay as they are. The walk is column by column: within a column, every
      // server in table order, and each server's connectors in order.
      if (indx_values == null || (indx_values != null && indx_values.length != INDEX_NUM) || (indx_values != null && connectorData == null && nodeID < numberConnObject)) {
        nodeID++;
        // Keeps the server found at 332. Otherwise the column starts from the first server.
        if (icsData == null) {
          icsData = (CWSnmpICSData)icsTableModel.getFirstEntry();// gets the inst of the first server
        }
        //-----------------------------------------------------------------------
        // Now from this inst we get the inst of all the connector data
        // This while loop find the valid inst which has atleast one connector data
        // otw it will search tiil the end of all inst
        //-----------------------------------------------------------------------
        while(icsData != null){
          connectorDataVector = icsData.getAllConnectorData();
          if (connectorDataVector != null && connectorDataVector.size() > 0)  {
            break;
          }
          icsData = (CWSnmpICSData)icsTableModel.getNextEntry(icsData);
          connectorDataVector = null; // so that running out of servers is detected below
        }
        if (connectorDataVector != null) {
          AgentTableModel connectorTableModel = new AgentTableModel();
          connectorTableModel.setTableElements(connectorDataVector);
          connectorData = (CWSnmpConnectorData)connectorTableModel.getFirstEntry();//gets the first connector data inst or node id 1 connector data
        }
        else {
          // no server has any connector data left
          bindVar.setObjectID(new SnmpOID(utils.arrayToString(new int[] {1, 3, 6, 1, 4, 1, 6000, 5})));
          AgentUtil.throwNoNextObject();
        }
      }

      else {
        // The last column is exhausted, so the walk ends at the entry OID.
        if (indx_values != null && connectorData == null && nodeID >= numberConnObject ) {
          bindVar.setObjectID(new SnmpOID(CWSnmpMIB.CONNECTOR_ENTRY_OID_STRING));
          AgentUtil.throwNoNextObject();
        }
      }

      //-----------------------------------------------------------------------
      // Create new oid and call the method
      //-----------------------------------------------------------------------

      String agentName     = icsData.getName();
      String agentOid      = utils.arrayToString(icsData.getInstanceOID());
      String connectorName = connectorData.getConnName();
      String connectorOid  = utils.arrayToString(connectorData.getInstanceOID());
      // The connector's instance suffix comes before the server's, matching the index order
      // connName, connServerName.
      bindVar.setObjectID(new SnmpOID( CWSnmpMIB.CONNECTOR_ENTRY_OID_STRING  + "." + nodeID + connectorOid + agentOid));

      //-----------------------------------------------------------------------
      // Return the value only if the manager has access to this server
      //-----------------------------------------------------------------------
      if (CWSnmpAgent.serverAccess.isManagerHasAccess(CWSnmpAgent.currentManager,agentName)) {
        returnSnmpVar = performConnGet(connectorName, agentName, nodeID);
      }
    }

    return returnSnmpVar;

  }

  //--------------------------------------------------------------------------
  // This method returns the requested connector info to the caller
  //--------------------------------------------------------------------------
  private SnmpVar  performConnGet(String connectorName, String serverName, int nodeID) throws AgentSnmpException {
    Object  variable           = null;

    //-----------------------------------------------------------------------
    // If the query is the connector name or the server name
    // then return the string from previous call
    //-----------------------------------------------------------------------
    if (nodeID == NAME)
      return (SnmpVar)(new SnmpString(connectorName));

    if (nodeID == SERVER_NAME)
      return (SnmpVar)(new SnmpString(serverName));

    //-----------------------------------------------------------------------
    //  For the remaining  fields we query the CWSnmpAgent.icsMapper data
    //-----------------------------------------------------------------------
    if (nodeID <= numberConnObject) {
      String infoString;
      StringBuffer methodName = null;
      methodName = new StringBuffer(CWSnmpAgent.interpreter.getMibNode( new SnmpOID(new StringBuffer(CWSnmpMIB.CONNECTOR_ENTRY_OID_STRING
                                                                                         + "." + nodeID).toString())).getLabel());
      methodName.setCharAt(0, CONN_PREFIX_CHAR);
      infoString = CWSnmpAgent.icsMapper.getConnInfo(methodName.toString(), connectorName, serverName);
      // The type depends on the column. APP_NAME and START_TIME are strings, UP_TIME is timeticks
      // parsed as a long, and any other column is parsed as an int. A null info string gives
      // SnmpNull, and non-numeric text for a numeric column throws NumberFormatException.
      if (infoString != null)
        if (nodeID == APP_NAME ||  nodeID == START_TIME) {
          variable = new SnmpString(infoString);
        }
        else {
          if (nodeID == UP_TIME)
            variable = new SnmpTimeticks(Long.parseLong(infoString));
          else {
            variable = new SnmpInt(Integer.parseInt(infoString));
          }
        }
      else
        variable = new SnmpNull();

    }
    else {
      AgentUtil.throwNoSuchObject();
    }
    if (variable == null)
      variable = new SnmpNull();
    return (SnmpVar)variable;
  }
}
