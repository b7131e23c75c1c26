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

/**
 * This class handles the request relate to collaboration table.
*/
public class CWSnmpCollaborationHandler extends CWSnmpHandler
{
  private static final String copyright = "(C) Copyright Example Company 1997, 2002.";
  private static final int NAME           = 1;
  private static final int SERVER_NAME    = 2;
  private static final int STATUS         = 3;
  private static final int START_TIME     = 5;
  private static final int UP_TIME        = 6;
  /**
   * Rows are indexed by two strings, the collaboration name and then the server name, so a full
   * instance must yield exactly two.
   */
  private static final int NUM_INDEX      = 2;
  private static final char COLLAB_PREFIX_CHAR       = 'C'; //replaces the first char of a MIB label to form the collaboration attribute name
  private static final String OK                     = "Ok";
  /**
   * Number of columns in collaborationTable. Columns above this are rejected, and a GETNEXT walk
   * ends once the column number reaches it.
   */
  private int numberCollabObject = 0;

  public CWSnmpCollaborationHandler()
  {
    numberCollabObject = 0;
    // Read once at construction; if the table has no items the count stays 0, and only the name
    // and server-name columns can then be answered.
    Vector tableItems = CWSnmpAgent.interpreter.getMibNode("collaborationTable").getTableItems();
    if (tableItems != null)
    {
      numberCollabObject = tableItems.size();
    }
  }

  public String getReqMesg(int[] oid) throws AgentSnmpException
  {
    String result = null;
    super.getReqMesg(oid);
    //Collaboration nodes
    if (CWSnmpMIB.getNodeID(CWSnmpMIB.COLLABORATION_GROUP_OID, oid) == 1)
    {
      result = getCollabRequest(oid);
    }
    else
      AgentUtil.throwNoSuchInstance();
    return result;
  }

  public SnmpVar getNextReqMesg(int[] oid, SnmpVarBind bind) throws AgentNoNextObject, AgentSnmpException
  {
    SnmpVar value = null;
    super.getNextReqMesg(oid, bind);
    //Collaboration nodes
    if (CWSnmpMIB.getNodeID(CWSnmpMIB.COLLABORATION_GROUP_OID, oid) == 1)
    {
      value = getNextCollabRequest(oid, bind);
    }
    else
      AgentUtil.throwNoSuchInstance();
    return value;
  }

  public String setReqMesg(int[] oid, Vector binds) throws AgentSnmpException
  {
    String result = null;
    super.setReqMesg(oid, binds);
    //Collaboration nodes
    if (CWSnmpMIB.getNodeID(CWSnmpMIB.COLLABORATION_GROUP_OID, oid) == 1)
    {
       result = setCollabRequest(oid, binds);
    }
    else
      AgentUtil.throwNoSuchInstance();
    return result;
  }

  private String getCollabRequest(int[] oid) throws AgentSnmpException
  {
    String result = null;
    String strFields[] = {"collabName", "collabServerName"};
    String[] names = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.COLLABORATION_ENTRY_OID, oid, strFields);
    // Anything other than two index names is treated as inconsistentValue before the row is looked
    // up.
    if (names.length != NUM_INDEX)
    {
      AgentUtil.throwInconsistentValue();
    }
    String name = names[0];
    String serverName = names[1];
    // The row must exist before any column is read, otherwise noSuchInstance.
    if (!CWSnmpAgent.icsMapper.isCollabExist(name, serverName))
    {
      AgentUtil.throwNoSuchInstance();
    }
    int nodeID = CWSnmpMIB.getNodeID(CWSnmpMIB.COLLABORATION_ENTRY_OID, oid);
    if ((serverName != null) && (name != null))
    {
      SnmpVar value = performCollabGet(name, serverName, nodeID);
      if (value != null)
      {
        result = value.getVarObject().toString();
      }
      // A missing value, or one whose text is blank, is reported as genErr rather than as an empty
      // answer.
      if (result == null || result.trim().equals(""))
      {
        AgentUtil.throwGenErr();
      }
    } //end if
    else
    {
      AgentUtil.throwInconsistentValue();
    } 
    return result;
  }

  private String setCollabRequest(int[] oid, Vector binds) throws AgentSnmpException
  {
    String result = null;
    String strFields[] = {"collabName", "collabServerName"};
    String[] names = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.COLLABORATION_ENTRY_OID, oid, strFields);
    if (names.length != NUM_INDEX)
    {
      AgentUtil.throwInconsistentValue();
    }
    String name = names[0];
    String serverName = names[1];
    if (!CWSnmpAgent.icsMapper.isCollabExist(name, serverName))
    {
      AgentUtil.throwNoSuchInstance();
    }
    if ((serverName != null) && (name != null))
    {
      int size = binds.size();
      // Binds are applied in order with no rollback, so binds before a failing one stay applied.
      for (int i = 0; i < size; i++)
      {
        SnmpVarBind bind = (SnmpVarBind) binds.elementAt(i);
        StringBuffer stringBuff = null;
        int[] tableOid = (int[]) bind.getObjectID().toValue();
        int nodeID = CWSnmpMIB.getNodeID(CWSnmpMIB.COLLABORATION_ENTRY_OID, tableOid);
        String status = bind.getVariable().getVarObject().toString();
        if (status == null)
          AgentUtil.throwBadValue();
        int startStatus = 0; 
        int success = 0;

        if (nodeID == STATUS)
        {
          try
          {
             // The value must parse as an integer; this catch turns any exception here, including
             // one from the mapper call, into badValue.
             startStatus = Integer.parseInt(status);
             //only these status values may be set
             if (startStatus == 5 || startStatus == 7 || 
                 startStatus == 9 || startStatus == 12)
             {
                String str = CWSnmpAgent.interpreter.getMibNode(new SnmpOID(CWSnmpMIB.COLLABORATION_ENTRY_OID_STRING + "." + nodeID)).getLabel(); 
                stringBuff = new StringBuffer(str);
                stringBuff.setCharAt(0,COLLAB_PREFIX_CHAR);//replacing the label's first char to get the attribute name
                // Returns 0 on success and -1 on failure; note that the server name comes before
                // the collaboration name here, the reverse of getCollabInfo.
                success = CWSnmpAgent.icsMapper.setCollabInfo(stringBuff.toString(), serverName, name, status);
                if (success == 0)//setting was successfull
                {
                   // The bind gets the status read back, so the response shows the value now in
                   // effect rather than the one requested.
                   bind.setVariable(performCollabGet(name, serverName, STATUS));//to reflect the status set in the current bind 
                }

             }//end if
             else
             {
               AgentUtil.throwBadValue();
             }
          }//end try
          catch (Exception e)
          {
              AgentUtil.throwBadValue();
          }
        }//end if ID=STATUS
        else 
            AgentUtil.throwNoSuchObject();
        // genErr carries the index of the failing bind.
        if (success == -1)
           AgentUtil.throwGenErr(i);
      } //end for 
      result = OK;
    } //end if
    return result;
  }

  private SnmpVar getNextCollabRequest(int[] oid, SnmpVarBind bind) throws AgentNoNextObject, AgentSnmpException
  {
    SnmpVar value = null;
    CWSnmpICSData ics = null;
    CWSnmpCollaborationData collab = null;
    // Column number of the walk. The table is walked one column at a time across every server's
    // collaborations, then on to the next column.
    int temp=1;
    String serverName = null;
    String name = null;
    String indexes[] = {"collabName", "collabServerName"};
    String[] instance = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.COLLABORATION_ENTRY_OID, oid, indexes);
    AgentTableModel icsTableModel = new AgentTableModel();
    icsTableModel.setTableElements(CWSnmpAgent.icsMapper.getICS());
    if (icsTableModel != null)
    {
      int[] nextIndexOID1 = null;
      int[] nextIndexOID = null;
      // The first sub-identifier past the entry OID is the requested column.
      int[] diffOID = utils.diffOfIntArrays(oid, CWSnmpMIB.COLLABORATION_ENTRY_OID);
      if(diffOID.length>0)
        temp = diffOID[0];
      if (instance != null && instance.length == NUM_INDEX )
      {
        Vector initValues = new Vector();
        initValues.add(new SnmpString(instance[1]));
        nextIndexOID = CWSnmpMIB.getInstanceIndexOID(initValues, new String[]{"collabServerName"});
        ics = (CWSnmpICSData)icsTableModel.get(nextIndexOID);
        if (ics == null)
        {
          AgentUtil.throwNoNextObject();
        }
        AgentTableModel collaborationTableModel = new AgentTableModel();
        collaborationTableModel.setTableElements(ics.getAllCollaborationData());
        initValues.set(0, new SnmpString(instance[0]));
        nextIndexOID1 = CWSnmpMIB.getInstanceIndexOID(initValues, new String[]{"collabName"});
        // Locates the current collaboration within its server, then takes the one after it.
        collab = (CWSnmpCollaborationData) collaborationTableModel.getNextEntry((CWSnmpCollaborationData)collaborationTableModel.get(nextIndexOID1));
        if (collab == null)
        {
          // No later collaboration on this server, so skip ahead to the next server that has any.
          ics = (CWSnmpICSData) icsTableModel.getNextEntry(ics);
          while (ics != null && (ics.getAllCollaborationData() == null || ics.getAllCollaborationData().size() == 0))
          {
            ics = (CWSnmpICSData) icsTableModel.getNextEntry(ics);
          }
          if (ics != null)
          {
            // Offsets the increment below, so the walk stays in the same column starting at that
            // server.
            temp--;
          }
        }
      }//end if
      else
      {
        // No full index: the walk starts at the first row. For example, a bare entry OID gives
        // temp 1, then 0 here, then 1 again below.
        temp--;
      }
      // Step to the next column and start again from the first server when the index was partial,
      // or when this column is exhausted and more columns remain.
      if (instance == null ||
          ((instance != null) &&
            instance.length != NUM_INDEX) ||
          ((instance != null) &&
            collab == null && temp < numberCollabObject))
      {
        temp++;
        if (ics == null)
        {
          ics = (CWSnmpICSData) icsTableModel.getFirstEntry();
        }
        // Finds the first server, from ics onward, that has at least one collaboration; if none is
        // left the walk ends.
        while (true)
        {
          if (ics == null)
          {
            String message = CWSnmpAgent.cx_message.generateMsg(50047, 8).toString();
            AgentUtil.throwNoNextObject();
          }
          Vector colList = ics.getAllCollaborationData();//contains collab elem for single ics 
          if ((colList != null) && (colList.size() > 0))
          {
            AgentTableModel collaborationTableModel = new AgentTableModel();
            collaborationTableModel.setTableElements(colList);
            collab = (CWSnmpCollaborationData) collaborationTableModel.getFirstEntry();
            break;//sets collab to be first coll elem in colList
          }
          ics = (CWSnmpICSData) icsTableModel.getNextEntry(ics);
        }  //end while sets ics to be the next ics if current one doesnt have collab elems
      }   //sets collab elem first elem

      else if (instance != null && collab == null && temp >= numberCollabObject)
      {
        // Last column exhausted: the bind is reset to the entry OID before signalling the end.
        bind.setObjectID(new SnmpOID(CWSnmpMIB.COLLABORATION_ENTRY_OID_STRING));
        AgentUtil.throwNoNextObject();
      }

      serverName = ics.getName();
      int[] instanceOID = ics.getInstanceOID();
      String stringValue = utils.arrayToString(instanceOID);
      name = collab.getCollabName();
      int[] collabInstanceOID = collab.getInstanceOID();
      //the collaboration index comes before the server index
      stringValue = utils.arrayToString(collabInstanceOID) + stringValue;
      // Result is entry.column + collaboration index + server index, for example entry.3 followed
      // by both indexes for the status column.
      SnmpOID newID = new SnmpOID(CWSnmpMIB.COLLABORATION_ENTRY_OID_STRING + "." + temp + stringValue);

      bind.setObjectID(newID);
      //Check if the manager has the access permission
      if (CWSnmpAgent.serverAccess.isManagerHasAccess(CWSnmpAgent.currentManager, serverName))
      {
        value = performCollabGet(name, serverName, temp);
      }
    } //end if
    return value;
  }

  private SnmpVar performCollabGet(String name, String serverName, int nodeID)
      throws AgentSnmpException
  {
    SnmpVar result = null;
    // Name and server name come straight from the index and are never looked up.
    if (nodeID == NAME)
    {
      result = new SnmpString(name);
    }
    else if (nodeID == SERVER_NAME)
    {
      result = new SnmpString(serverName);
    }
    else if (nodeID <= numberCollabObject)
    {
      StringBuffer stringBuff = null;
      // The column's MIB label, with its first char replaced, is the attribute name; for example,
      // "collabStatus" becomes "CollabStatus".
      String str = CWSnmpAgent.interpreter.getMibNode(new SnmpOID(CWSnmpMIB.COLLABORATION_ENTRY_OID_STRING + "." + nodeID)).getLabel(); //accesing label name from interpreter
      stringBuff = new StringBuffer(str);
      stringBuff.setCharAt(0,COLLAB_PREFIX_CHAR);//replacing the label's first char to get the attribute name

      String strValue = CWSnmpAgent.icsMapper.getCollabInfo(stringBuff.toString(), name, serverName);
      if (strValue != null)
      {
        // Start time is returned as text and up time as timeticks; every other column is parsed as
        // an int. A non-numeric value throws NumberFormatException from here.
        if (nodeID == START_TIME)
        {
          result = new SnmpString(strValue);
        }
        else if (nodeID == UP_TIME)
        {
          result = new SnmpTimeticks(Long.parseLong(strValue));
        }
        else
        {
          result = new SnmpInt(Integer.parseInt(strValue));
        }
      }
    }
    else
    {
      AgentUtil.throwNoSuchObject();
    }

    // A null from the mapper is answered as SnmpNull.
    if (result == null)
    {
      result = new SnmpNull();
    }
    return result;
  }
}
