package com.ibm.snmp;

import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.GetNextSupported;
import com.adventnet.snmp.snmp2.agent.SnmpAgentData;

import java.util.Vector;

//-----------------------------------------------------------------------------
// This class is responsible for receiving the SNMP requests and deciding
// which classes the requests are to be forwarded for execution.
//
//-----------------------------------------------------------------------------
public class CWSnmpHandler implements SnmpAgentData, GetNextSupported{

  //--- code identifier -------------------------------------------------------

  private static final String copyright = "(C) Copyright Example Vendor 1997, 2002.";

  /**
   * Default reply for requests handled only here. CWSnmpConnectorHandler hides it with "Ok".
   */
  public static final String OK = "OK";

  //--------------------------------------------------------------------------
  // Constructor
  // Information Required: None
  //--------------------------------------------------------------------------
  public CWSnmpHandler(){
  }

/* Implement SnmpAgentData */

  //--------------------------------------------------------------------------
  //
  // Information Received from the MIB
  //     oid    The OID of requested object.
  //
  // Information Returned to the Caller
  //     request-string    The value of the requested object..
  //
  //-----------------------------------------------------------------------
  //
  public String getReqMesg(int[] oid) throws AgentSnmpException{
    // The base handler only traces, at level 3 or above, and always answers "OK". Subclasses call
    // it first for the trace and then return their own value.
    String request = OK;
    SnmpOID rcvdSnmpOID = new SnmpOID(oid);
    if (3 <= CWSnmpAgent.traceLevel) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50023, 4,rcvdSnmpOID.toTagString(),
                                                                (CWSnmpAgent.interpreter.getMibNode(rcvdSnmpOID)).getLabel()));
    }
    return  request;
  }

  //--------------------------------------------------------------------------
  //  get_next() request received at Generic node
  //--------------------------------------------------------------------------
  public SnmpVar getNextReqMesg(int[] oid, SnmpVarBind bindVar) throws AgentNoNextObject, AgentSnmpException{
      // bindVar is left untouched, so the OID does not advance here.
      SnmpString    ss     = new SnmpString( CWSnmpHandler.OK);
    SnmpOID rcvdSnmpOID = new SnmpOID(oid);
    if (3 <= CWSnmpAgent.traceLevel) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50024, 4,rcvdSnmpOID.toTagString(),
                                                                (CWSnmpAgent.interpreter.getMibNode(rcvdSnmpOID)).getLabel()));
    }
    return (SnmpVar)ss;
  }


  //--------------------------------------------------------------------------
  //
  // Information Received from the MIB
  //     oid    The OID of requested object.
  //
  // Information Returned to the Caller
  //     request-string    The value of the requested object..
  //
  //-----------------------------------------------------------------------
  //
  public String setReqMesg(int[] oid, Vector varbinds) throws AgentSnmpException
  {
    String          request = OK;
    SnmpOID   rcvdSnmpOID = new SnmpOID(oid);
    // Collects one "label:value " entry per varbind. Two varbinds give "a:1 b:2 ".
    StringBuffer    varOid = new StringBuffer();
    // The list is built on every set, whatever the trace level, with a MIB lookup for each
    // varbind.
    for(int loop = 0, size = varbinds.size(); loop < size; loop++ ) {
      SnmpVarBind snmpvb = (SnmpVarBind)varbinds.elementAt(loop);
      varOid.append( (CWSnmpAgent.interpreter.getMibNode(snmpvb.getObjectID())).getLabel() + ":" + snmpvb.getVariable().getVarObject() + " " );
    }
    if (3 <= CWSnmpAgent.traceLevel) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50025, 4,rcvdSnmpOID.toTagString(),
                                                                (CWSnmpAgent.interpreter.getMibNode(rcvdSnmpOID)).getLabel(), varOid.toString()));
    }
    return  request;
  }

}
