package com.ibm.snmp;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;

import java.util.Vector;

/**
 * This class handles all the Trap management related requests
 */
public class CWSnmpTrapHandler extends CWSnmpHandler
{
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2002.";

  public CWSnmpTrapHandler()
  {
  }

  /**
   * Handles all the GET requests handed to this class
   *
   * @param oid - OID of the Object for which the GET is to be processed
   * @return String - Value of the field requested in String format
   */
  public String getReqMesg(int[] oid) throws AgentSnmpException
  {
    String reply =null;
    // The base handler runs before the trap service sees the request, so anything it throws stops
    // the request.
    super.getReqMesg(oid);
    reply = CWSnmpAgent.trapService.getTrapInfo(oid);
    return reply;
  }

  /**
   * Handles all the Get Next requests for this class
   *
   * @param oid - OID of the Object for which the Get Next is to be processed
   * @param varBind - Handler takes the appropriate Object's OID and Value
   * @return SnmpVar - Value of the Object in SnmpVar format
   */
  public SnmpVar getNextReqMesg(int[] oid, SnmpVarBind varBind)throws AgentNoNextObject,AgentSnmpException
  {
    SnmpVar val = null;
    super.getNextReqMesg(oid,varBind);
    // Walking is left entirely to the trap service, including moving the varbind to the next OID.
    val = CWSnmpAgent.trapService.getNextTrapInfo(oid,varBind);
    return val;
  }

  /**
   * Handles all the SET requests for this class
   *
   * @param oid - OID of the Object for which the SET is to be processed
   * @return String - "Ok" is sent when SET is successfull
   */
  public String setReqMesg(int[] oid, Vector varBinds) throws AgentSnmpException
  {
    String reply = null;
    super.setReqMesg(oid,varBinds);
    // The trap service's reply is returned unchanged, whether Ok or otherwise.
    reply = CWSnmpAgent.trapService.setTrapInfo(oid,varBinds);
    return reply;
  }
}
