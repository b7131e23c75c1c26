/*
 * Serves the trap forwarding table, whose rows hold a trap ID, manager host, manager port and row
 * status, to SNMP get, get-next and set requests, and sends enterprise-specific and generic traps.
 * Rows live in one AgentTableModel keyed by instance OID. get and get-next read columns through
 * processGetReq, while set creates rows from a row-status binding, applies each column through
 * processSetReq, recomputes the row status and then saves the table through the runtime database.
 * sendStatusTrap turns an event ID into a trap index plus variable bindings and passes them to
 * sendTrap. sendTrap and sendGenericTrap set the enterprise OID, trap index, agent address and
 * version on the inherited service before each send, so most public methods are synchronized on
 * the instance.
 */
package com.ibm.snmp;

import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;
import com.adventnet.snmp.snmp2.agent.SnmpAgent;
import com.adventnet.snmp.snmp2.agent.SnmpTrapService;
import com.adventnet.snmp.snmp2.agent.TrapForwardingTableInterface;
import com.adventnet.snmp.snmp2.agent.TrapRequestEvent;
import com.adventnet.utils.agent.AgentTableModel;
import com.adventnet.utils.agent.utils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class CWSnmpTrapService  extends    SnmpTrapService
                                implements TrapForwardingTableInterface,

                                           Serializable  {


        private static final String copyright =
                "(C) Copyright Example Vendor 1997, 2002.";



    /**
     * Returned by setTrapInfo when every binding has been applied and the table has been saved.
     */
    private static final String     OK = "Ok";
    /**
     * Rows are CWSnmpTrapData objects, kept in model order and keyed by their instance OID. The
     * get, get-next and set handlers and the row accessors below share this model, and
     * saveForwardingTable persists it.
     */
    private AgentTableModel model = new AgentTableModel();
    //
    //  Column IDs of the trap forwarding table.
    private static final int TRAP_ID = 1;
    private static final int HOST =    2;
    private static final int PORT =    3;
    /**
     * ROW_STATUS is the highest column, so getNextTrapInfo uses it as the last column to walk
     * before the table counts as exhausted.
     */
    private static final int ROW_STATUS = 4;

    //  ---Traps----------------------------------
    private static final int COLD_START_TRAP          =  0;
    /**
     * These generic trap numbers are passed to sendGenericTrap as the trap index, using SNMPv1
     * numbering: 0 is coldStart and 4 is authenticationFailure.
     */
    private static final int AUTH_FAILURE_TRAP        =  4;

    //------------------------------------------------------------
    //
    //  Function:    getTrapInfo()
    //
    //  Description: Returns the value of the requested column
    //               of a row in the trap forwarding table.
    //
    public synchronized String getTrapInfo(int[]oid)
                throws AgentSnmpException
    {
        CWSnmpMIB.getIndex(CWSnmpMIB.TRAP_ENTRY_OID, oid);
        // The instance OID is the row index that follows the entry OID and column subidentifier in
        // the request, and it is the model key.
        int instanceOID[] = CWSnmpMIB.getInstanceOID(CWSnmpMIB.TRAP_ENTRY_OID, oid);
        CWSnmpTrapData trapData = (CWSnmpTrapData)model.get(instanceOID);
        // A request for a row that does not exist is answered with noSuchObject, and processGetReq
        // is not reached.
        if(trapData == null)
        {
            AgentUtil.throwNoSuchObject();
        }
        // The column ID comes from the subidentifier after the entry OID. An unset column comes
        // back as SnmpNull, so its text is returned rather than null.
        return processGetReq(trapData,CWSnmpMIB.getNodeID(CWSnmpMIB.TRAP_ENTRY_OID, oid)).toString();
    }
    /**
     * Walks the table column by column: every row of column 1 in model order, then every row of
     * column 2, and so on up to ROW_STATUS. It returns the first value after the requested OID and
     * rewrites the binding's OID to name it.
     */
    public synchronized SnmpVar getNextTrapInfo(int[] oid, SnmpVarBind snmpVarBind) throws AgentNoNextObject,AgentSnmpException{
            int[] reqOid = (int[])snmpVarBind.getObjectID().toValue();
            int columnID = -1;
            CWSnmpTrapData trapEntry = null;
            // A request that ends at the entry OID, with no column subidentifier, starts at column
            // 1 and the first row.
            if(reqOid.length < CWSnmpMIB.TRAP_ENTRY_OID.length+1)
            {
                columnID = TRAP_ID;
                trapEntry = (CWSnmpTrapData)model.getFirstEntry();
            }
            else
            {
                // The subidentifier after the entry OID is the column, and the rest is the row
                // instance. getNext then yields the row that follows that instance.
                columnID = reqOid[CWSnmpMIB.TRAP_ENTRY_OID.length];
                int instance[]= AgentUtil.getInstance(reqOid,CWSnmpMIB.TRAP_ENTRY_OID.length+1);
                trapEntry = (CWSnmpTrapData)model.getNext(instance);
            }
            // When the rows of a column run out and the column is below ROW_STATUS, the walk moves
            // to the next column's first row. For example, after the last row of column 2 it goes
            // to column 3, row 1. Past column 4 the loop ends.
            while(trapEntry !=null || columnID < ROW_STATUS)
            {
                if(trapEntry == null)
                {
                    columnID++;
                    trapEntry = (CWSnmpTrapData)model.getFirstEntry();
                    continue;
                }
                SnmpVar value = null;
                try
                {
                    // The OID is set before returning, so the response names the row and column
                    // actually read. An unknown column, such as 0, throws here, and that row is
                    // skipped.
                    value = processGetReq(trapEntry,columnID);
                    snmpVarBind.setObjectID(AgentUtil.getColumnarOid(CWSnmpMIB.TRAP_ENTRY_OID,columnID,trapEntry.getInstanceOID()));
                }
                catch(AgentSnmpException e)
                {
                    trapEntry = (CWSnmpTrapData)model.getNextEntry(trapEntry);
                    continue;
                }
                if(value != null)
                {
                    return value;
                }
                trapEntry = (CWSnmpTrapData)model.getNextEntry(trapEntry);
            }
            // When no rows remain, the binding points at the server access entry OID before
            // no-next is signalled.
            snmpVarBind.setObjectID(new SnmpOID(utils.arrayToString(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID)));
            AgentUtil.throwNoNextObject();
        return null;
    }

    /**
     * A null or empty vector leaves the current rows unchanged. Any other vector replaces the
     * table contents.
     */
    public void loadTrapForwardingTable (Vector vt){
        if(vt != null && vt.size() >0)
        {
            model.setTableElements(vt);
        }
    }
    /* This method does both set and create operation
       create operation is detected if corresponding row doesnt exists.
    */
    public synchronized String setTrapInfo(int[] oid,Vector bindings)throws AgentSnmpException
    {
        boolean createEntry = false;
        boolean activated = false;
        // The row index becomes the trap ID of a row created by this request.
        int index = CWSnmpMIB.getIndex(CWSnmpMIB.TRAP_ENTRY_OID,oid);
        int instanceOID[] = CWSnmpMIB.getInstanceOID(CWSnmpMIB.TRAP_ENTRY_OID,oid);
        CWSnmpTrapData trapData = (CWSnmpTrapData)model.get(instanceOID);
        // A missing row can only be created by a first binding on the row status column with value
        // createAndGo (4) or createAndWait (5). Any other first binding gives inconsistentValue.
        if(trapData == null)
        {
            SnmpVarBind varBind = (SnmpVarBind)bindings.get(0);
            SnmpVar value = varBind.getVariable();
            int colid = CWSnmpMIB.getNodeID(CWSnmpMIB.TRAP_ENTRY_OID ,(int[])varBind.getObjectID().toValue());
            if(colid == ROW_STATUS)
            {
                int rowStatus = 0;
                try
                {
                    // A row status value that is not numeric is rejected as inconsistentValue.
                    rowStatus = Integer.parseInt(value.getVarObject().toString());
                }
                catch(Exception e)
                {
                    AgentUtil.throwInconsistentValue();
                }
                // An active (1) value on a new row, sent with exactly four bindings (all columns),
                // is handled as createAndGo. For example, {rowStatus=1, id, host, port} becomes
                // status 4.
                if(rowStatus == 1 && bindings.size() == 4 )
                {
                    rowStatus = 4;
                }
                if(rowStatus == 4)
                {
                    // Records createAndGo, so the row is made active at the end if it is complete
                    // by then.
                    activated = true;
                }
                if(rowStatus == 5 || rowStatus == 4)
                {
                   //create entry
                   trapData = new CWSnmpTrapData();
                   // A new row starts as notReady (3) with its trap ID already set. It enters the
                   // model before the other columns are applied, and the first binding reports 3
                   // unless it is raised later.
                   trapData.setId(new SnmpInt(index));
                   trapData.setRowStatus(new SnmpInt(3));
                   trapData.setInstanceOID(instanceOID);
                   model.addRow(trapData);
                   createEntry = true;
                   varBind.setVariable(new SnmpInt(3));
                }
                else
                {
                    AgentUtil.throwInconsistentValue();
                }
            }
            else
            {
                AgentUtil.throwInconsistentValue();
            }
        }

        int mark = 0;
        if(createEntry)
        {
            // Skips the first binding when it was the row status binding used to create the row.
            mark++;
        }
        for(;mark < bindings.size();mark++)
        {
            SnmpVarBind varBind = (SnmpVarBind)bindings.elementAt(mark);
            int columnId = CWSnmpMIB.getNodeID(CWSnmpMIB.TRAP_ENTRY_OID ,(int[])varBind.getObjectID().toValue());
            SnmpVar value = varBind.getVariable();
            if(columnId == ROW_STATUS)
            {
                // destroy requested
                if(value.getVarObject().toString().equals("6"))
                {
                    // Destroy (6) removes the row and stops the loop, so any bindings after it are
                    // not applied.
                    model.deleteRow(trapData);
                    break;
                }
            }
            try
            {
                // Any failure is reported as inconsistentValue, whatever error processSetReq
                // raised. A row created by this same request is removed first, so a failed create
                // leaves no partial row behind.
                processSetReq(trapData,value,columnId);
            }
            catch(Exception e)
            {
                  if(createEntry)
                  {
                      model.deleteRow(trapData);
                  }
                  AgentUtil.throwInconsistentValue();
            }
        }
        if(trapData !=null)
        {
            // A notReady row that now has both host and port becomes notInService (2). If the
            // first binding was on the row status column, the response shows 2.
            if(Integer.parseInt(trapData.getRowStatus().getVarObject().toString())==3
                        && trapData.getManagerHost() !=null
                         && trapData.getManagerPort() !=null)
            {
                SnmpVarBind varBind = (SnmpVarBind)bindings.get(0);
                int columnId = CWSnmpMIB.getNodeID(CWSnmpMIB.TRAP_ENTRY_OID,(int[])varBind.getObjectID().toValue());
                if(columnId == ROW_STATUS)
                {
                    varBind.setVariable(new SnmpInt(2));
                }
                trapData.setRowStatus(new SnmpInt(2));
            }
            // An incomplete row is forced back to notReady, even if it was active before.
            if(trapData.isComplete() == false)
            {
                trapData.setRowStatus(new SnmpInt(3));
            }

            // Handles rows that isComplete reports as finished even though the host and port check
            // above did not promote them.
            if(Integer.parseInt(trapData.getRowStatus().getVarObject().toString())==3
                   && trapData.isComplete())
            {
                trapData.setRowStatus(new SnmpInt(2));
            }

            // Only a request that created the row as createAndGo can activate it here, and only if
            // the row is complete. The first binding then reports active (1).
            if(activated && trapData.isComplete())
            {
                trapData.setRowStatus(new SnmpInt(1));
                ((SnmpVarBind)bindings.get(0)).setVariable(new SnmpInt(1));
            }
        }
        // Runs only when no binding threw, so a rejected set is not saved. A destroy is saved.
        saveForwardingTable();
        return OK;
    }

    /*
     *  name:           processGetReq
     *
     *  function:       Return the value of the given column of a row
     *                  for a get request.
     *                  Function throws NoSuchObject error for an unknown
     *                  node id.
     *
     *  inputs:         nodeID          -   column ID
     *
     */
    private SnmpVar      processGetReq(CWSnmpTrapData trpData,int nodeID )
                  throws AgentSnmpException{

        // Columns 1 to 4 map to the row's getters. Any other column raises noSuchObject.
        Object snmpObj = null;
        switch( nodeID )
        {
            case TRAP_ID:
                snmpObj = trpData.getId();
                break;

            case HOST:
                snmpObj = trpData.getManagerHost();
                break;

            case PORT:
                snmpObj = trpData.getManagerPort();
                break;

            case ROW_STATUS:
                snmpObj = trpData.getRowStatus();
                break;
            default:
                // this is invoked when no such object
                AgentUtil.throwNoSuchObject();
        }
        if(snmpObj == null)
        {
            // An unset column becomes SnmpNull, so callers always receive a value. For example, a
            // row without a host returns SnmpNull for column 2.
            snmpObj = new SnmpNull();
        }
        return (SnmpVar)snmpObj;
    }

    /*
     *  name:           processSetReq
     *
     *  function:       Set the given column of a row based on the node id
     *
     *
     *  inputs:         nodeID          -   column ID
     *
     */

    private void processSetReq(CWSnmpTrapData trapData,SnmpVar var,int nodeId)throws AgentSnmpException
    {
        // A missing value raises badValue before any column changes.
        if(var == null || var.getVarObject() == null)
        {
             AgentUtil.throwBadValue();
        }
        switch( nodeId )
        {
            case TRAP_ID:
                // The trap ID column accepts only the first subidentifier of the row's instance
                // OID. For a row with instance {7}, only 7 is accepted. Any other value, including
                // text that is not numeric, gives inconsistentValue.
                int trapId = trapData.getInstanceOID()[0];
                try
                {
                    if(trapId == Integer.parseInt(var.toString()))
                    {
                        trapData.setId(var);
                    }
                    else
                     AgentUtil.throwInconsistentValue();
                }
                catch(Exception e)
                {
                    AgentUtil.throwInconsistentValue();
                }
                break;
            case HOST:
                // Host and port are stored as given, with no type or range check here.
                trapData.setManagerHost(var);
                break;
            case PORT:
                trapData.setManagerPort(var);
                break;
            case ROW_STATUS:
                int rsValue = 0;
                int oldRsVal = 0;
                try
                {
                     // Both the requested status and the current status must parse as integers, or
                     // inconsistentValue is raised.
                     rsValue = Integer.parseInt(var.getVarObject().toString());
                     oldRsVal = Integer.parseInt(trapData.getRowStatus().getVarObject().toString());
                }
                catch(Exception e)
                {
                     AgentUtil.throwInconsistentValue();
                }
                // Allowed changes are: to active (1) only from notInService (2) or active; to
                // notInService from any status except notReady (3); destroy (6) passes through for
                // the caller to handle. createAndGo or createAndWait on an existing row is
                // rejected, and so is a notReady row asking for active.
                if(rsValue == 1 && (oldRsVal == 2 || oldRsVal == 1))
                {
                    trapData.setRowStatus(var);
                }
                else if(rsValue == 2 && oldRsVal !=3)
                {
                    trapData.setRowStatus(var);
                }
                else if( rsValue == 6)
                {
                    // destroy is handled by the caller
                }
                else
                {
                    AgentUtil.throwInconsistentValue();
                }
                break;

            default:
                // this is invoked when no such object
                AgentUtil.throwNoSuchObject();
        }
    }

    //  Use the event ID to determine what trap we want to send.  Then
    //  fill in the varbinds for that trap and call sendTrap
    public synchronized  void sendStatusTrap( String serverName, String mngrName, int eventID, int eventState )
    {
        // Event IDs select the trap as follows: 0 gives server status (index 1), 1 gives
        // collaboration (index 2 or 3), 3 gives connection agent (index 5), 2 or 4 gives
        // connection status (index 6), and 5 gives connection app (index 7).
        SnmpOID trapID;
        int     trapIndex   = 0;
        Vector vBindVec = new Vector();


        //  If we are dealing with a server trap, then add the server
        //  name to the trap arguments and get the appropriate trap index.
        if ( eventID == 0 )
        {
            // Binding OIDs are looked up by label in the MIB held by CWSnmpAgent.interpreter.
            vBindVec.add(new SnmpVarBind( new SnmpOID(CWSnmpAgent.interpreter.getMibNode("serverName").getOID()),
                                        new SnmpString(serverName)));
            trapID = new SnmpOID(CWSnmpAgent.interpreter.getMibNode("serverStatus").getOID());
            trapIndex = 1;
        }

        //  If we are dealing with a collaboration trap, then add the
        //  collaboration name and server name that collaboration is
        //  running on to the trap arguments, and get the appropriate
        //  trap index.
        else if ( eventID == 1 )
        {
            vBindVec.add(new SnmpVarBind(new SnmpOID(CWSnmpAgent.interpreter.getMibNode("collabName").getOID()),
                new SnmpString(mngrName)));
            vBindVec.add(new SnmpVarBind(new SnmpOID(CWSnmpAgent.interpreter.getMibNode("collabServerName").getOID()),
                new SnmpString(serverName)));

           // this is a collaboration trap denoting failed events
           if(eventState >= 1000)
              {
                // A state of 1000 or more marks a failed-event collaboration trap, and the offset
                // is removed. For example, 1003 is reported as 3 on the failed-events trap with
                // index 3.
                int oldValue = eventState - 1000;
                eventState = oldValue;
           	    trapID = new SnmpOID(CWSnmpAgent.interpreter.getMibNode("collabEventsTrgdFlwFailed").getOID());
                trapIndex = 3;
              }
            else
                {
                    trapID = new SnmpOID(CWSnmpAgent.interpreter.getMibNode("collabStatus").getOID());
                    trapIndex = 2;
                }
        }

        //  If we are dealing with a connection trap, then add the
        //  connection name and server name that connection is
        //  running on to the trap arguments and get the appropriate
        //  trap index.
        else  if ( eventID == 3 )
        {

            vBindVec.add(new SnmpVarBind(new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connName").getOID()),
                new SnmpString(mngrName)));
            vBindVec.add(new SnmpVarBind(new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connServerName").getOID()),
                new SnmpString(serverName)));
            trapID = new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connAgentStatus").getOID());
            trapIndex = 5;
        }
        else if ( eventID == 4 || eventID == 2 )
        {
            vBindVec.add(new SnmpVarBind( new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connName").getOID()),
                new SnmpString(mngrName)));
            vBindVec.add(new SnmpVarBind(new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connServerName").getOID()),
                new SnmpString(serverName)));
            trapID = new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connStatus").getOID());
            trapIndex = 6;
        }
        else  if ( eventID == 5 )
        {

            vBindVec.add(new SnmpVarBind(new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connName").getOID()),
                new SnmpString(mngrName)));
            vBindVec.add(new SnmpVarBind(
                   new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connServerName").getOID()),
                   new SnmpString(serverName)));
            trapID = new SnmpOID(CWSnmpAgent.interpreter.getMibNode("connAppStatus").getOID());
            trapIndex = 7;
        }
        else
        {
            // Unknown event IDs send nothing.
            return;
        }

         // The status value is always the last binding, under the selected trap's own OID.
         vBindVec.add(new SnmpVarBind(trapID, new SnmpInt(eventState)));
         sendTrap( trapIndex, vBindVec );
    }

    // Sending an enterprise specified trap
     public synchronized  void  sendTrap( int trapIndex, Vector vBindVec )

    {
        SnmpOID             compID      =   null    ;
        String              compIDStr   =   null    ;
        TrapRequestEvent    trapRequestEvent = null;
        StringBuffer        varBindStr      = new StringBuffer("");

        // Every enterprise trap uses ENTERPRISE_OID_STRING plus ".5" as its enterprise OID. The
        // value is held on the inherited service between calls.
        compIDStr = CWSnmpMIB.ENTERPRISE_OID_STRING + ".5";
        compID = new SnmpOID( compIDStr );
        if(compID.toValue() !=null)
        {
            setEnterpriseOID(compID.toString());
        }

        // Set the trapIndex id for the trap to be sent out.
        setTrapIndex(trapIndex);
        // One event, carrying the bindings and the agent uptime, is reused for each version sent
        // below.
        trapRequestEvent = new TrapRequestEvent(this,vBindVec,1,
                                                    ((SnmpAgent)CWSnmpAgent.snmpAgent).getUpTime());

        // Collect the variable bindings as text for the trace message.
        if (vBindVec != null && vBindVec.size() > 0)
        {
            // The bindings are rendered as "label:value " pairs for the trace message only.
            for ( int vBindCount=0; vBindCount < vBindVec.size(); vBindCount++)
            {
                SnmpVarBind varBind = (SnmpVarBind)vBindVec.get(vBindCount);
                varBindStr.append( CWSnmpAgent.interpreter.getMibNode( varBind.getObjectID()).getLabel());
                varBindStr.append(":");
                varBindStr.append(varBind.getVariable().getVarObject());
                varBindStr.append(" ");
            }
        }

        // Enterprise Specific Trap
        SnmpOID trapID = null;
        // Used only for the trace message: index 2 gives the enterprise string plus ".5.2", whose
        // MIB label is logged.
        trapID = new SnmpOID(CWSnmpMIB.ENTERPRISE_OID_STRING+".5."+ trapIndex);

        // Get the MIB II Agent IP address
        try
        {
            // If the local address cannot be resolved, the trap is still sent, with whatever agent
            // address was set before.
            setAgentAddr( InetAddress.getLocalHost().getHostAddress() );
        }
        catch( UnknownHostException excep )
        {
            // We have to send the trap anyway, so continue...
        }

        // Send the trap based on the runtime knowledge of the
        // SNMP Protocols supported.
        if (isSnmpVersion(1))
        {
            // The SNMP wire version is 0 for v1 and 1 for v2c, so when both are enabled one trap
            // goes out per version.
            setVersion(0);
            sendTrap(trapRequestEvent);
        }
        if (isSnmpVersion(2))
        {
            setVersion(1);
            sendTrap(trapRequestEvent);
        }

       //
       //  Log the trap in the trace file
       //
       if ( 3 <= CWSnmpAgent.traceLevel )
       {
           // The trap is logged only at trace level 3 or above.
           CWSnmpAgent.cx_logging.logMsg(
                    CWSnmpAgent.SUBSYS_TYPE,
                    CWSnmpAgent.CMP_NAME,
                    CWSnmpAgent.cx_message.generateMsg(
                                             50027,
                                             4,
                                             trapID.toTagString(),
                                             CWSnmpAgent.interpreter.getMibNode(trapID).getLabel(),
                                             varBindStr.toString()) );
       }
}
    public synchronized  void  sendTrapColdStart()
    {
       // Cold start is sent for both v1 and v2c without checking isSnmpVersion, unlike the
       // authentication failure trap.
       sendGenericTrap(COLD_START_TRAP,0);
       sendGenericTrap(COLD_START_TRAP,1);
    }
    
    /**
     * Sends the authentication failure trap once for each enabled version, using wire version 0
     * for v1 and 1 for v2c.
     */
    public synchronized  void  sendTrapAuthenticationFailure()
    {
        // Determine the protocols known by this agent at run-time,

        // send the trap to the manager.
        if ( isSnmpVersion(1) )
        {
            sendGenericTrap(AUTH_FAILURE_TRAP,0);
        }
        if ( isSnmpVersion(2) )
        {
            sendGenericTrap(AUTH_FAILURE_TRAP,1);
            
        }
    }
    // Sending a generic trap
     private synchronized  void  sendGenericTrap( int trapIndex, int trapArg )
    {
        // Sends a generic trap with no variable bindings. trapArg is passed straight to setVersion
        // as the wire version.
        SnmpOID             compID      =   null    ;
        SnmpOID trapID = null;
        String              compIDStr   =   null    ;

        //Initialize enterprise id
        compIDStr = CWSnmpMIB.ENTERPRISE_OID_STRING + ".5";
        compID = new SnmpOID( compIDStr );
        if(compID.toValue() !=null)
        {
            setEnterpriseOID(compID.toString());
        }

        // Set the trapIndex id for the trap to be sent out.
        setTrapIndex(trapIndex);

        // Any exception, including an unresolvable local host, drops both the trap and its log
        // entry without notice.
        try{
        TrapRequestEvent trapRequestEvent = null;
        trapRequestEvent = new TrapRequestEvent(this,1,
                            ((SnmpAgent)CWSnmpAgent.snmpAgent).getUpTime());
        // get agent address
        setAgentAddr( InetAddress.getLocalHost().getHostAddress() );
        setVersion(trapArg);
        super.sendTrap( trapRequestEvent );

       // For the log only: the enterprise string plus ".5.0" for cold start or ".5.4" for
       // authentication failure.
       trapID = new SnmpOID(CWSnmpMIB.ENTERPRISE_OID_STRING+".5."+ trapIndex);

               //
               //  Log the trap in the trace file
               //
               if ( 3 <= CWSnmpAgent.traceLevel )
                 {
                     CWSnmpAgent.cx_logging.logMsg(
                         CWSnmpAgent.SUBSYS_TYPE,
                         CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50028, 6, trapID.toTagString(), CWSnmpAgent.interpreter.getMibNode(trapID).getLabel()));

                       }

        }
    catch(Exception e){}

    }
    private boolean isSnmpVersion(int version)
    {
        boolean result = false;
        // A mask of 0 means no restriction, so every version is enabled. Otherwise bit 1 is v1 and
        // bit 2 is v2: a mask of 3 enables both, and a mask of 2 enables v2 only.
        if (CWSnmpAgent.mngrVersions == 0 ||
                (CWSnmpAgent.mngrVersions & version) == version)
        {
            result = true;
        }
        return result;
    }
    
    private void saveForwardingTable() {
        
        // The whole table is stored under the key "trap", and then the run-time status is written
        // out.
        Vector vector = model.getTableElements();
        CWSnmpAgent.runtimeDb.setStsSaveTable( "trap", vector );
        //  Save the run-time status
        CWSnmpAgent.runtimeDb.saveRuntimeSts();
    }
    public synchronized int getNumRows() {
        // Counts every row in the model, whatever its row status.
        return model.size();
    }
   
    /**
     * Rows are addressed by position in model order. The result is null when the row or host is
     * missing or the getter throws.
     */
    public synchronized String getManagerHost(int rowIndex) {
        CWSnmpTrapData trapData = (CWSnmpTrapData)model.getEntryAt(rowIndex);
        String result = null;
        try
        {
            if(trapData != null)
            {
                SnmpVar snmpVar = trapData.getManagerHost();
                if(snmpVar != null)
                {
                    result = snmpVar.toString();
                }
            }
        }
        catch(AgentSnmpException e)
        {
        }
        return result;
    }
    /**
     * Returns -1 when the row or port is missing or the getter throws.
     */
    public synchronized int getManagerPort(int rowIndex) {
        CWSnmpTrapData trapData = (CWSnmpTrapData)model.getEntryAt(rowIndex);
        if(trapData == null)
        {
            return -1;
        }
        SnmpInt snmpInt = null;
        try
        {
            snmpInt = (SnmpInt)trapData.getManagerPort();
        }
        catch(AgentSnmpException e)
        {
            return -1;
        }
        if(snmpInt == null)
        {
            return -1;
        }
        return snmpInt.intValue();
    }
    
    /**
     * Returns -1 when the row is missing or the getter throws. Otherwise the trimmed row status
     * text is parsed as an integer.
     */
    public synchronized int getRowStatus(int rowIndex) {
        CWSnmpTrapData trapData = (CWSnmpTrapData)model.getEntryAt(rowIndex);
        String result = null;
        if(trapData==null)
        {
            return -1;
        }
        try
        {
            result = trapData.getRowStatus().toString().trim();
        }
        catch(AgentSnmpException e)
        {
            return -1;
        }
        return (new Integer(result)).intValue();
    }
}
