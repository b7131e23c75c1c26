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
 * This class handles all the Server management related requests
 *
 * @see com.ibm.snmp.CWSnmpHandler
 */
public class CWSnmpServerHandler extends CWSnmpHandler
{
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2002.";
 /**
  * Constants to identify the SERVER table node numbers
  */
  private static final int NAME = 1;
  private static final int STATUS = 2;
  private static final int BOOT_TIME = 3;
  private static final int UP_TIME = 4;
 /**
  * Character replacing the first letter of the MIB label to form the server info key
  */
  private static final char SERVER_PREFIX_CHAR = 'S';
  /** OK String sent to Snmp when a Set is successfull */
  private static final String OK = "Ok";
  /**
   * Count of items under the serverTable MIB node, read once at construction and 0 when there are
   * none. It is the highest column id served and the point where a walk leaves the table.
   */
  private int numberServerObject;

  /**
   * Constructs an object of this class
   */
  public CWSnmpServerHandler()
  {
    super();
    numberServerObject = 0;
    Vector v = CWSnmpAgent.interpreter.getMibNode("serverTable").getTableItems();
    if(v != null)
      numberServerObject = v.size();
  }

  /**
   * Handles all the GET requests handed to this class
   *
   * @param oid - OID of the Object for which the GET is to be processed
   * @return String - Value of the field requested in String format
   */
  public String getReqMesg(int[] oid)
                 throws AgentSnmpException
  {
    super.getReqMesg(oid);
    String tempStr = null;

    // The node id below the server group picks the table: 1 is serverAccessTable, 2 is
    // serverTable, and anything else is noSuchInstance.
    int id = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_GROUP_OID,oid);
    switch(id)
    {
      case 1:
         tempStr = serverAccessGetReqMesg(oid);
         break;

      case 2:
         tempStr = serverGetReqMesg(oid);
         break;

      default:
         AgentUtil.throwNoSuchInstance();
    }

    return tempStr;

  } //getReqMesg

  /**
   * Handles all the Get Next requests for this class
   *
   * @param oid - OID of the Object for which the Get Next is to be processed
   * @param varBind - Handler takes the appropriate Object's OID and Value
   * @return SnmpVar - Value of the Object in SnmpVar format
   */
 public SnmpVar getNextReqMesg(int[] oid, SnmpVarBind varBind)throws AgentNoNextObject,AgentSnmpException
 {
    super.getNextReqMesg(oid,varBind);
    SnmpVar tempVar = null;

    int id = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_GROUP_OID,oid);

    switch(id)
    {
      case 1:
        tempVar = serverAccessGetNextReqMesg(oid, varBind);
        break;

      case 2:
        tempVar = serverGetNextReqMesg(oid,varBind);
        break;

      default:
        AgentUtil.throwNoSuchInstance();
    }

    return tempVar;

  }//getNextReqMesg

  /**
   * Handles all the SET requests for this class
   *
   * @param oid - OID of the Object for which the SET is to be processed
   * @return String - "Ok" is sent when SET is successfull
   */
  public String setReqMesg(int[] oid,Vector varBinds)throws AgentSnmpException
  {
    String tempStr = null;
    super.setReqMesg(oid,varBinds);

    int id = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_GROUP_OID,oid);

    switch(id)
    {
      case 1:
        tempStr = serverAccessSetReqMesg(oid, varBinds);
        break;

      case 2:
        tempStr = serverSetReqMesg(oid,varBinds);
        break;

      default:
        AgentUtil.throwNoSuchInstance();
    }

    return tempStr;

  }

  /**
   * Handles all the GET requests for the serverAccessTable
   *
   * @param oid - OID of the Object for which the GET is to be processed
   * @return String - Value of the field requested in String format
   */
  private String serverAccessGetReqMesg(int[] oid)throws AgentSnmpException
  {
    String tempStr = null;

    tempStr = CWSnmpAgent.serverAccess.processGetRequest(oid);

    return tempStr;
  } // serverAccessGetReqMesg

  /**
   * Handles the Get Next requests for the serverAccessTable
   *
   * @param oid - OID of the Object for which the Get Next is to be processed
   * @param varBind - Handler takes the appropriate Object's OID and Value
   * @return SnmpVar - Value of the Object in SnmpVar format
   */
  private SnmpVar serverAccessGetNextReqMesg(int[] oid, SnmpVarBind varBind)throws AgentNoNextObject,AgentSnmpException
  {
    SnmpVar tempVar = null;

    tempVar = CWSnmpAgent.serverAccess.processGetNextRequest(oid, varBind);

    return tempVar;
  } // serverAccessGetNextReqMesg

  /**
   * Handles all the SET requests for the serverAccessTable
   *
   * @param oid - OID of the Object for which the SET is to be processed
   * @return String - "Ok" is sent when SET is successfull
   */
  private String serverAccessSetReqMesg(int[] oid,Vector varBinds)throws AgentSnmpException
  {
    String tempStr = null;

    tempStr = CWSnmpAgent.serverAccess.processSetRequest(oid, varBinds);

    return tempStr;

  }// serverAccessSetReqMesg

  /**
   * Handles all the GET requests for the serverTable
   *
   * @param oid - OID of the Object for which the GET is to be processed
   * @return String - Value of the field requested in String format
   */
  private String serverGetReqMesg(int[] oid)throws AgentSnmpException
  {
    String tempStr = null;

    String keys[] = {"serverName"};
    // The row index is the server name, taken as the only key of the instance part of the OID.
    String serverName = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.SERVER_ENTRY_OID,oid,keys)[0];
    if (serverName != null)
    {
      boolean isServer = CWSnmpAgent.icsMapper.isServerExist(serverName);
      if(!isServer)
      {
        AgentUtil.throwNoSuchInstance(1);
      }
      // The column id is the node directly below the server entry OID.
      SnmpVar tmp = performServerGet(serverName,CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_ENTRY_OID,oid));
      tempStr = tmp.getVarObject().toString();
      // A value that renders as blank is reported as genErr instead of being returned.
      if(tempStr == null || tempStr.trim().equals(""))
      {
        AgentUtil.throwGenErr();
      }
    }
    else
    {
      AgentUtil.throwNoSuchInstance(1);
    }
    return tempStr;
  } // serverGetReqMesg

  /**
   * Handles the Get Next requests for the serverTable
   *
   * @param oid - OID of the Object for which the Get Next is to be processed
   * @param varBind - Handler takes the appropriate Object's OID and Value
   * @return SnmpVar - Value of the Object in SnmpVar format
   */
  private SnmpVar serverGetNextReqMesg(int[] oid, SnmpVarBind varBind)
                                                   throws AgentNoNextObject,AgentSnmpException
  {
    SnmpVar tmp = null;
    AgentTableModel tmod = new AgentTableModel();
    tmod.setTableElements(CWSnmpAgent.icsMapper.getICS());
    // With no server rows there is nothing to walk, so the request moves past this table.
    if (tmod.size() == 0) AgentUtil.throwNoNextObject();
    int i = 1;
    if(tmod != null)
    {
      CWSnmpICSData tmpICSData = null;
      int[] snmpOID = (int[])varBind.getObjectID().toValue();
      int[] serverOID = utils.diffOfIntArrays(oid,CWSnmpMIB.SERVER_ENTRY_OID);
      // The request stops at the entry or at a column, so the answer is the first row of that
      // column. For example, entry.3 gives column 3 row 1, and the bare entry gives column 1 row
      // 1.
      if(serverOID.length <= 1)
      {
         tmpICSData = (CWSnmpICSData)tmod.getFirstEntry();
         if (serverOID.length == 1)
           i = serverOID[0];
         else
           i = 1;
         varBind.setObjectID(new SnmpOID(CWSnmpMIB.SERVER_ENTRY_OID_STRING+"."+i+utils.arrayToString(tmpICSData.getInstanceOID())));
      }
      else if(serverOID.length > 1)
      {
         // The current row index is taken from the varbind's OID, not from oid.
         int[] index = CWSnmpMIB.getInstanceOID(CWSnmpMIB.SERVER_ENTRY_OID, snmpOID);
         tmpICSData = (CWSnmpICSData)tmod.getNextEntry((CWSnmpICSData)tmod.get(index));
         i = serverOID[0];
         // Past the last row: wrap to the first row of the next column
         if(tmpICSData == null || (tmpICSData != null && utils.arrayToString(index).equals(utils.arrayToString(tmpICSData.getInstanceOID()))))
         {
           tmpICSData = (CWSnmpICSData)tmod.getFirstEntry();
           // Column ids run from 1 to numberServerObject. After the last column the varbind is
           // pointed at the collaboration entry before no-next-object is raised.
           if(i < this.numberServerObject)
             i = i + 1;
           else
           {
             varBind.setObjectID(new SnmpOID(utils.arrayToString(CWSnmpMIB.COLLABORATION_ENTRY_OID)));
             AgentUtil.throwNoNextObject();
           }
         }
         int[] instanceOID = tmpICSData.getInstanceOID();
         varBind.setObjectID(new SnmpOID(CWSnmpMIB.SERVER_ENTRY_OID_STRING+"."+i+utils.arrayToString(instanceOID)));
      }
      // Managers without access to a server still see column 1 (its name). Their other columns
      // come back as SnmpNull.
      boolean hasAccess = CWSnmpAgent.serverAccess.isManagerHasAccess(CWSnmpAgent.currentManager, tmpICSData.getName());
      if(hasAccess == true || (hasAccess == false && i == 1))
        tmp = performServerGet(tmpICSData.getName(),i);
      if(tmp == null)
        tmp = new SnmpNull();
      if(tmp == null || ((SnmpVar)tmp).toString().trim().equals(""))
      {
        AgentUtil.throwGenErr();
      }
    }
    else
    {
      AgentUtil.throwNoNextObject();
    }
    return (SnmpVar)tmp;
  } // serverGetNextReqMesg

  /**
   * Handles all the set requests for the serverTable
   *
   * @param oid - OID of the Object for which the SET is to be processed
   * @return String - "Ok" is sent when SET is successfull
   */
  private String serverSetReqMesg(int[] oid,Vector varBinds)throws AgentSnmpException
  {
    String tempStr = null;

    String keys[] = {"serverName"};
    String serverName = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.SERVER_ENTRY_OID,oid,keys)[0];
    // Existence is checked before the null test, so an unknown name fails here as noSuchInstance.
    if(!CWSnmpAgent.icsMapper.isServerExist(serverName))
    {
      AgentUtil.throwNoSuchInstance();
    }
    if(serverName != null)
    {
       int limit = varBinds.size();
       for(int j=0;j<limit;j++)
       {
         SnmpVarBind tmpVarBind = (SnmpVarBind)varBinds.elementAt(j);
         int varid = CWSnmpMIB.getNodeID(CWSnmpMIB.SERVER_ENTRY_OID, (int[])tmpVarBind.getObjectID().toValue());
         String tmp = tmpVarBind.getVariable().getVarObject().toString();
         int result = 0;
         // Only STATUS is writable; any other column in the request raises noSuchObject.
         if(varid == STATUS)
         {

           try
           {
             // Only the value 7 is accepted. The catch also traps the badValue raised for any
             // other number, so non-numeric and wrong values both end in badValue.
             int statusVal = Integer.parseInt(tmp);
             if( statusVal != 7)
               AgentUtil.throwBadValue();
           }
             
           catch(Exception e)
           {
             AgentUtil.throwBadValue();
           }
           // The info key is the MIB label with its first letter replaced. For example,
           // serverFreeMemory becomes ServerFreeMemory.
           StringBuffer strBuff = new StringBuffer(CWSnmpAgent.interpreter.getMibNode(new SnmpOID((CWSnmpMIB.SERVER_ENTRY_OID_STRING + "." + varid))).getLabel());
           strBuff.setCharAt(0,SERVER_PREFIX_CHAR);
           result = CWSnmpAgent.icsMapper.setServerInfo(strBuff.toString(),serverName,tmp);
         }
         else
         {
           AgentUtil.throwNoSuchObject();
         }
         // Varbinds are applied one by one, so a -1 here leaves earlier varbinds in the same
         // request already applied.
         if(result == -1)
         {
           AgentUtil.throwGenErr();
         }
       }
       // Ok is returned only after every varbind has been applied.
       tempStr = OK;
    }
    return tempStr;

  }// serverSetReqMesg

  /**
   * Gets the value of a serverTable field for a server
   *
   * @param servName ServerName - Taken as string
   * @param id ID of the field in serverTable - Int format
   * @return SnmpVar - Value of the field requested in SnmpVar format
   */
  private SnmpVar performServerGet(String servName,int id)throws AgentSnmpException
  {
    SnmpVar tempVar = null;
    // The name column is the row index itself, so it needs no lookup.
    if(id == NAME)
    {
      tempVar = new SnmpString(servName);
    }
    else if(id <= this.numberServerObject)
    {
      StringBuffer strBuff = new StringBuffer(CWSnmpAgent.interpreter.getMibNode(new SnmpOID((CWSnmpMIB.SERVER_ENTRY_OID_STRING + "." + id))).getLabel());
      strBuff.setCharAt(0,SERVER_PREFIX_CHAR);
      String tmpStr = CWSnmpAgent.icsMapper.getServerInfo(strBuff.toString(),servName);
      // BOOT_TIME is passed through as text and UP_TIME is parsed as a long for timeticks. Every
      // other column must parse as an int, or a NumberFormatException is thrown.
      if(id == BOOT_TIME)
         tempVar = new SnmpString(tmpStr);
      else if(id == UP_TIME)
         tempVar = new SnmpTimeticks(Long.parseLong(tmpStr));
      else
       {
         tempVar = new SnmpInt(Integer.parseInt(tmpStr));
         // A -1 for the two memory columns means the figure is unknown, and it is sent as text
         // instead of the number.
         if((strBuff.toString().compareTo("ServerFreeMemory") == 0 || strBuff.toString().compareTo("ServerTotalMemory") == 0 ) && ((SnmpInt)tempVar).intValue() == -1)
         tempVar = new SnmpString("Data unavailable");
       }
    }
    else
    {
      AgentUtil.throwNoSuchObject();
    }

    if(tempVar == null)
      tempVar = new SnmpNull();

    return (SnmpVar)tempVar;
  }// performServerGet

}
