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
import com.adventnet.utils.agent.AgentTableModel;
import com.adventnet.utils.agent.utils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Model for the MIB node Server Access Table.
 * This nodes defines  what servers are allowed to issue sets to the
 * agent.
 *
 */
public class CWSnmpServerAccess implements Serializable {
  
  /**
   * Rows are CWSnmpManagerData objects keyed by an instance OID that carries the host and
   * server-name indexes.
   */
  private static final String copyright = "(C) Copyright IBM Corporation 1997, 2002.";
  //
  // Column identities
  //
  private static final int MNGR_HOST = 1;
  private static final int MNGR_SERVER_NAME = 2;
  private static final int MNGR_ACCESS_CODE = 3;
  private static final int MNGR_ROW_STATUS = 4;
  private static final String OK="OK";
  private AgentTableModel model = null;
   
  /**
   * Default Ctor
   */
  public CWSnmpServerAccess() {
    this(null);
  }
  /**
   * Constructor - takes the list of managers
   * @param managers list of Management servers eligible to use this agent.
   */
  public CWSnmpServerAccess(Vector managers) { 
    setManagers(managers);
  }
  
  /**
   *
   * Set the managers
   * @param managers list of Management servers eligible to use this agent.
   */
  public void setManagers(Vector managers) { 
    // The model is always replaced, so a null or empty vector leaves an empty table.
    model = new AgentTableModel ();
    if ( managers != null && managers.size() > 0) {
      model.setTableElements(managers);
      // Now go thru the model and start the processing 
      int size = model.size();
      for (int i=0; i<size; i++) {
        CWSnmpManagerData ds = (CWSnmpManagerData)model.getEntryAt(i);
        // Only activate the managed servers (status 1); failures become status 2.
         if (ds.getStatus() == 1) {
          if (!CWSnmpAgent.icsMapper.updateNewManagedServer(ds.getInterestServer())) {
            ds.setStatus(2);
          }
        } 
      } 
    } 
  }

  /**
   *
   * Get the vector containing the table of seteligible servers.
   * @return Vector containing the table of eligible servers
   */
  public Vector getManagers() {   
    Vector retValue = null;
    if (model != null && model.size() > 0) {
      retValue = model.getTableElements();
    } 
    return(retValue);
  }

  /**
   *
   * Update the status of a Managed server 
   * @param server string representing the server with changed status
   * @param status an int with the server's new status
   */
  public void changeStatusOfServer(String server, int status) { 
    // Only the first row with a matching server name is changed. No match does nothing.
    for (int i=0; i<model.size(); i++) {
      CWSnmpManagerData sd = (CWSnmpManagerData)model.getEntryAt(i);
      if (sd.getInterestServer().equals(server)) {
        sd.setStatus(status);
        break;
      }
    }
  }
  
  /**
   * Handle an SNMP Get request
   *
   * @param requestOID - The OID being queried for
   * @returns a String containing the result of the get operation
   */
  public String processGetRequest(int[] requestOID) throws AgentSnmpException {
    // An unknown instance raises noSuchInstance. The access code column always reads as an empty
    // string.
    String retValue = null;
    // Parse off the object instance
    int [] instanceOID = CWSnmpMIB.getInstanceOID(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, requestOID);
    
    CWSnmpManagerData mngrData = (CWSnmpManagerData)model.get(instanceOID);
    
    if (mngrData==null) {
      AgentUtil.throwNoSuchInstance();
    }
    
    int colID = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, requestOID);
    SnmpVar snmpVar = performAccessGet(colID, mngrData);
    retValue = snmpVar.getVarObject().toString();
    if (retValue==null) {
      AgentUtil.throwGenErr();
    }
    return retValue;
  }
 
  /**
   * Process an SNMP Set request
   *
   * @param requestOID - The OID being set
   * @param bindings - Vector of SnmpVarBinds being requested
   * @returns a String containing the result of the set operation
   */
  public String processSetRequest (int[] requestOID, 
                                Vector bindings )  throws AgentSnmpException {
    String retValue = null;
    // Parse off the object instance
    int[] instanceOID = CWSnmpMIB.getInstanceOID(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, requestOID);
    boolean autoRows = false;  // Did we 'autocreate' rows
    boolean activate = false;  // re-activate managed server.
    // indexes is filled only when a row is created here. On an existing row, any set of the host
    // or server-name column therefore fails as inconsistent, since neither value can equal null.
    String[] indexes = {null, null};
    
    // Get the data from the table for this row
    CWSnmpManagerData mngrRow = (CWSnmpManagerData)model.get(instanceOID);
    // If it wasnt found, check if the user want's to create the row
    if (mngrRow==null) { 
      // Got to be 'two' indexes
      // Verify that user wants to create a row. We are checking regardless
      // of where the row status column is located. Its OK since we enforce
      // the fact that user can only issue creates with createAndGo (4) or createAndWait (5)
      SnmpVarBind varBind = (SnmpVarBind)bindings.get(0);
      SnmpVar snmpVar = varBind.getVariable();
      int[] columnIdentityOID = (int[])varBind.getObjectID().toValue();
      int column = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, columnIdentityOID);
      
      // A missing row can only be created when the first binding is the row status column set to 4
      // or 5, or to 1 with exactly four bindings, which counts as 4. The new row starts at status
      // 2, and that binding is answered as 2 and skipped in the loop below.
      if (column == MNGR_ROW_STATUS) {
        int newval = 0;
        try { 
          String sv = snmpVar.getVarObject().toString();
          newval = Integer.parseInt(sv);
        } catch (Exception e) { 
          // Not a valid SetVar
          AgentUtil.throwInconsistentValue();
        }
        // Active with all four columns is treated as createAndGo
        if ((newval == 1 && bindings.size() == 4)) {
          newval = 4;
        }
        if (newval == 4) {           
          activate = true; // Note, if its not complete, we will still make it inactive
        }
        if ((newval != 5) && 
            (newval != 4)) {
          // Invalid thing to be doing
          AgentUtil.throwInconsistentValue();
        }
        
        // At this point, we know the host name (IDENTITY COLUMN). Now
        // lets build up the indexes so that we get the proper instance
        // getInstanceIndexList checks to see if its actually good data, and returns
        // null if its not.
        String[] indexList = { "serverMngrHost", "serverMngrServerName" };
        indexes = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, requestOID, indexList);
        if (indexes==null || indexes.length != 2) {
          // couldnt derive instance correctly
          AgentUtil.throwNoSuchInstance();
        }   
        mngrRow = new CWSnmpManagerData(indexes[0], indexes[1]);
        mngrRow.setInstanceOID(instanceOID);
        mngrRow.setStatus(2);
        model.addRow(mngrRow);
        // Lets set the varbind so the user knows the row status
        varBind.setVariable(new SnmpInt(2));
        autoRows = true;
      } else {
        // Only the row status column may create a row
        AgentUtil.throwInconsistentValue();
      }
    }  
    // Now process rest of the binds
    int setListSize = bindings.size();
    int indexBetter = 0;
    if (autoRows) {
      // If the rows has already been created, skip the first one thru the list
      indexBetter++;
    }
    
    for (int i=indexBetter; i<setListSize; i++) {
      SnmpVarBind varBind = (SnmpVarBind)bindings.get(i); 
      SnmpVar snmpVar = varBind.getVariable();
      int[] columnIdentityOID = (int[])varBind.getObjectID().toValue();
      int column = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, columnIdentityOID);
      String value = snmpVar.getVarObject().toString();
      // Make sure value is not null
      if (value==null || value.equals("")) {
        // Only a row created by this request is removed. An existing row keeps changes already
        // made by earlier bindings.
        if (autoRows) {
          model.deleteRow(mngrRow);
        }
        AgentUtil.throwBadValue();
      }
      
      switch(column) {
        case CWSnmpServerAccess.MNGR_HOST:
          // The index columns may only repeat the values already in the instance OID. An
          // unresolvable host stores a null IP, which isManagerHasAccess later tries to resolve
          // again.
          if (value.equals(indexes[0])) {
            mngrRow.setHostManager(value);
            try { 
              InetAddress result = InetAddress.getByName(value);
              mngrRow.setIP(result.getHostAddress());  
            } catch (UnknownHostException e) { 
              mngrRow.setIP(null);  
            }
          } else {
            AgentUtil.throwInconsistentValue();
          } 
          break;
        case CWSnmpServerAccess.MNGR_SERVER_NAME:
          if (value.equals(indexes[1])) {
            mngrRow.setInterestServer(value);
          } else {
            AgentUtil.throwInconsistentValue();
          } 
          break; 
        case CWSnmpServerAccess.MNGR_ACCESS_CODE:
          mngrRow.setServerPassword(value);
          break;
        case CWSnmpServerAccess.MNGR_ROW_STATUS:
          // Row status transitions: 2 to 1 needs manageServer to succeed, and 1 or 2 to 2 drops
          // the server from the mapper. 1 to 1 is kept, and 6 deletes the row from any state.
          // Anything else, such as 3 to 1 or 3 to 2, is inconsistent.
          int newStatus = 3;
          int oldStatus = mngrRow.getStatus();
          newStatus = Integer.parseInt(value);
          if ((oldStatus == 2) && (newStatus == 1)) {
            if (!manageServer(mngrRow)) {
              AgentUtil.throwGenErr();
            }
          } else if ((newStatus == 2) && (oldStatus != 3)) {
            // Change the status to not-in-service.
            CWSnmpAgent.icsMapper.removePendingServer(mngrRow.getInterestServer());
            CWSnmpAgent.icsMapper.removeIcs(mngrRow.getInterestServer());
            mngrRow.setStatus(newStatus);

          } else if ((newStatus == 1) && 
                       ((oldStatus == 2) || 
                        (oldStatus == 1))) {
            mngrRow.setStatus(newStatus);

          } else if (newStatus == 6) {
            // Destroy the row.
            model.deleteRow(mngrRow);
            CWSnmpAgent.icsMapper.removePendingServer(mngrRow.getInterestServer());
            CWSnmpAgent.icsMapper.removeIcs(mngrRow.getInterestServer());

          } else {  // For any other combination, throw exception.
            AgentUtil.throwInconsistentValue();
          }
          break;
        default:
          AgentUtil.throwNoSuchObject();
          break;
      }
    }
    
    // If its not completely populated go into the not-ready status
    if (mngrRow.getStatus() != 1) {
      // A row that is not active settles at 3 while isComplete is false and at 2 once it is true,
      // so an incomplete row cannot stay at 2.
      if (!mngrRow.isComplete()) {
        mngrRow.setStatus(3);
      } else { 
        mngrRow.setStatus(2);
      }
    }

    // Only a createAndGo request activates the row here. The outcome, 1 or 2, is written back into
    // the first binding.
    if (activate && mngrRow.isComplete() && (mngrRow.getStatus() == 2)) {
      SnmpVarBind varBind = (SnmpVarBind)bindings.get(0); 
      if (manageServer(mngrRow)) {
        varBind.setVariable(new SnmpInt(1));
      } else {
        varBind.setVariable(new SnmpInt(2));
      }
    }
    // Since all the bindings are set correctly, now its time to save the hosts and persist the states.
    CWSnmpAgent.runtimeDb.setStsSaveTable(CWSnmpRuntimeDb.SERVER_ACCESS_TABLE, model.getTableElements());
    // The whole table is written to disk after every successful set, not only the changed row.
    CWSnmpAgent.runtimeDb.saveRuntimeSts();
    retValue = OK;
  return retValue;
  }

  /**
   * Activation needs a non-empty password that isAccessGranted accepts and the mapper taking the
   * server. Only then does the row become 1.
   */
  private boolean manageServer(CWSnmpManagerData mngrRow) throws AgentSnmpException {
    boolean rc = false;
    if (mngrRow != null && !mngrRow.getServerPassword().equals("") && 
              isAccessGranted(mngrRow.getInterestServer(), 
                               mngrRow.getServerPassword())) {
      if (CWSnmpAgent.icsMapper.updateNewManagedServer(mngrRow.getInterestServer())) {
        mngrRow.setStatus(1);
        rc = true;
      }
    }

    return(rc);
  }
 /**
   * Handle an SNMP Get Next request
   *
   * @param requestOID - The OID being queried for
   * @param bind - SnmpVarbind being requested
   * @returns a Snmpvar containing the result of the getnext operation
   */
  public SnmpVar processGetNextRequest( int [] requestOID,  
                                        SnmpVarBind bind ) 
                                           throws AgentSnmpException , AgentNoNextObject {
    // Walks column by column: all rows in column 1, then all rows in column 2, up to the row
    // status column. With rows r1 and r2 the order is 1.r1, 1.r2, 2.r1, up to 4.r2, then
    // noNextObject.
    SnmpVar retValue = null;
    CWSnmpManagerData mngrData = null;
    CWSnmpManagerData currMngr = null;
    if (model!=null) {
      if (model.size() == 0) AgentUtil.throwNoNextObject();
      int [] destinationOID = null;
      int colID = 1; 
      // Remove the Entry oid to make things easier
      destinationOID = (int[])bind.getObjectID().toValue();
      int[] entryOID = CWSnmpMIB.SERVER_ACCESS_ENTRY_OID;
      int[] entryDiff = null;
      entryDiff = utils.diffOfIntArrays(requestOID, entryOID);
      // A request that stops at the entry or at a column starts at the first row. Column 1 is used
      // when no column is given.
      if (entryDiff.length <= 1) {
        mngrData = (CWSnmpManagerData)model.getFirstEntry();
        if (entryDiff.length == 1) {
          colID = entryDiff[0];
        } else {
          // startcolumn
          colID = 1;
        }
        // GetRow
        entryOID = mngrData.getInstanceOID();
        StringBuffer tmpbuf = new StringBuffer();
        tmpbuf.append(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID_STRING).append(".").append(colID).append(utils.arrayToString(entryOID));
        bind.setObjectID(new SnmpOID(tmpbuf.toString()));
      } else if (entryDiff.length > 1) {
      // Find the current row from the bound OID
      int[] instanceOID = CWSnmpMIB.getInstanceOID(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID, destinationOID);

      // used for NextEntry operation
      currMngr = (CWSnmpManagerData)model.get(instanceOID);

      mngrData = (CWSnmpManagerData)model.getNextEntry(currMngr);
      // Ok so we found the row identiy, lets get its column
      colID = entryDiff[0];
      // Past the last row, or when the next row is the same one, the walk wraps to the first row
      // of the next column. After the row status column, the OID is set to SERVER_ENTRY_OID before
      // noNextObject so the caller can move on.
      if (mngrData==null || 
        (mngrData!=null) && 
          (utils.arrayToString(instanceOID).equals(utils.arrayToString(mngrData.getInstanceOID())))) {
        // Sort of went off the known map. Lets go to the next column 
        mngrData = (CWSnmpManagerData)model.getFirstEntry();
        if (colID < CWSnmpServerAccess.MNGR_ROW_STATUS) {
          colID++;   // Go to the next column
        } else {
          bind.setObjectID(new SnmpOID(utils.arrayToString(CWSnmpMIB.SERVER_ENTRY_OID)));
          // Lets throw no next, user will process
          AgentUtil.throwNoNextObject();
        }
      }
      StringBuffer tmpbuf = new StringBuffer();
      tmpbuf.append(CWSnmpMIB.SERVER_ACCESS_ENTRY_OID_STRING).append(".").append(colID).append(utils.arrayToString(mngrData.getInstanceOID()));
      bind.setObjectID(new SnmpOID(tmpbuf.toString()));
      }
      if (mngrData!=null) {
        retValue = performAccessGet(colID, mngrData);
      } else {
        AgentUtil.throwNoNextObject();
      }
    }
    else { 
          AgentUtil.throwNoNextObject();
    }
    return retValue;
  }
  
  /**
   * A null manager yields SnmpNull. An unknown column raises noSuchObject.
   */
  private SnmpVar performAccessGet(int column, CWSnmpManagerData mngr) throws AgentSnmpException {
    SnmpVar retValue = null;
    if (mngr!=null) { 
      switch (column) {
        case MNGR_HOST: { 
          retValue = new SnmpString(mngr.getHostManager());
          break;
        }
        case MNGR_SERVER_NAME: {
          retValue = new SnmpString(mngr.getInterestServer());
          break;
        }
        case MNGR_ACCESS_CODE: {
          // The access code is write-only, and reads always return an empty string.
          retValue = new SnmpString("");
          break;
        }
        case MNGR_ROW_STATUS: {
          retValue = new SnmpInt(mngr.getStatus());
          break;
        }
        default: {
          AgentUtil.throwNoSuchObject();
        }
      }
    } 
    if (retValue == null) {
      retValue = new SnmpNull();
    } 
    return retValue;
  }
 
  // List and check to see if the serve has been granted access by the manager
  private boolean isAccessGranted(String server, String passwd) {
    // Any non-null server with a non-empty password passes. The password itself is not compared
    // with anything.
    boolean rc = false;

    if (server != null && passwd != null && !passwd.equals("")) {
      // We don't keep track of user id and password.
      rc = true;
    } 

    return(rc);
  }
  
  /**
   * Grants access only for an active (status 1) row of the same server whose host matches the
   * requester by name, by resolved address or by cached IP. An unresolvable requester is refused
   * at once.
   */
  public boolean isManagerHasAccess(String _hostname, String _server) {
    boolean rc = false;
    InetAddress host = null;
    String hostname = null;  // The IP address where the request came from (Primary or alias).
    String mgrhostname = null;  // The IP address of the manager in the sts file (primary or alias).
    int state = 0;
    // Check against the host-manager list. It is possible that the host-manager 
    // was not in the table at start-up time due to a lost dhcp address or no
    // network. So resolve the host address again.
    try {
      host = InetAddress.getByName(_hostname);
      hostname = host.getHostAddress();
    } catch (UnknownHostException e) {
      if ( 5 <= CWSnmpAgent.traceLevel ) {
        CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE,
                       CWSnmpAgent.CMP_NAME,
                       CWSnmpAgent.cx_message.generateMsg(50030,1,
                       _hostname + "(IP=NULL)",_server));
      }
      return(rc);
    }
    
    CWSnmpManagerData smgr = (CWSnmpManagerData)model.getFirstEntry();
    while (smgr != null) {
      mgrhostname = smgr.getHostManager();
      state = smgr.getStatus();
      if (state == 1 && _server.equals(smgr.getInterestServer())) {
        if (mgrhostname.equals(_hostname) || 
            mgrhostname.equals(hostname)) {
          rc = true;
          break;
        } 
        if (smgr.getIP() != null) {
          if (smgr.getIP().equals(hostname)) {
            rc = true;
            break;
          }
        } else {
          // At this point, the host must have recovered from lost dhcp or network. 
          // resolve the address in the sts file and try to check again.
          InetAddress hold = null;
          try {
            hold = InetAddress.getByName(mgrhostname);
            // The resolved address is cached, so later checks compare with it instead of resolving
            // again.
            smgr.setIP(hold.getHostAddress());
          } catch (UnknownHostException e) {
          }
          if (hold != null) {
            String holdhostname = hold.getHostAddress();
            if (holdhostname != null) {
              // The ip in the sts and the IP address of the request must match.
              if (holdhostname.equals(hostname)) {
                if (_server.equals(smgr.getInterestServer())) {
                  rc = true;
                  break;
                }
              }
            }
          }
        }
      }

      smgr = (CWSnmpManagerData)model.getNextEntry(smgr);

    }

    if ((!rc) && (5 <= CWSnmpAgent.traceLevel)) {
      String ipname = (hostname != null) ? hostname : "NULL";
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE,
                       CWSnmpAgent.CMP_NAME,
                       CWSnmpAgent.cx_message.generateMsg(50030,1,
                       _hostname + "(IP=" + ipname + ")", _server));
    }
  
    return(rc);
  }
}
