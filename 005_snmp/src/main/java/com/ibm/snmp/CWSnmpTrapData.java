package com.ibm.snmp;

import com.adventnet.snmp.mibs.agent.TrapForwardingEntry;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;

import java.io.Serializable;

/**
 * Holds one row of the trapManagerTable
 */
public class CWSnmpTrapData extends TrapForwardingEntry implements Serializable
{
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2002.";
  /**
   * The id and instance OID are kept here as well as in the superclass. The getters return these
   * local copies.
   */
  private int[] instanceOID = null;
  private SnmpVar id;
  private SnmpVar managerHost = null;
  private SnmpVar managerPort = null;
  private SnmpVar rowStatus;

  /**
   * Gets the Trap ID of an instance in the trapManagerTable
   *
   * @return Trap ID in SnmpVar format
   */
  public SnmpVar getId()throws AgentSnmpException
  {
    return id;
  }

  /**
   * Gets the Manager Host Name in trapManagerTable
   *
   * @return Manager Host Name - SnmpVar format
   */
  public SnmpVar getManagerHost()throws AgentSnmpException
  {
    return managerHost;
  }

  /**
   * Gets the Manager Port Number in trapManagerTable
   *
   * @return Manager Port Number - SnmpVar format
   */
  public SnmpVar getManagerPort()throws AgentSnmpException
  {
    return managerPort;
  }

  /**
   * Gets the RowStatus  of an instance in trapManagerTable
   *
   * @return RowStatus - SnmpVar format
   */
  public SnmpVar getRowStatus()throws AgentSnmpException
  {
    return rowStatus;
  }

  /**
   * Sets an instance of trapManagerTable with the Trap ID
   *
   * @param id - Trap ID in SnmpVar format
   */
  public void setId(SnmpVar id)throws AgentSnmpException
  {
    // The superclass receives the id first, so a rejection there leaves the local copy unchanged.
    super.setId(id);
    this.id = id;
  }

  /**
   * Sets the managerHost field of an instance of trapManagerTable
   *
   * @param managerHost - SnmpVar format
   */
  public void setManagerHost(SnmpVar managerHost) throws AgentSnmpException
  {
    this.managerHost = managerHost;
  }

  /**
   * Sets the managerPort field of an instance of the trapManagerTable
   *
   * @param managerPort - SnmpVar format
   */
  public void setManagerPort(SnmpVar managerPort) throws AgentSnmpException
  {
    this.managerPort = managerPort;
  }

  /**
   * Sets the RowStatus field of an instance of the trapManagerTable
   *
   * @param rowStatus - SnmpVar format
   */
  public void setRowStatus(SnmpVar rowStatus)throws AgentSnmpException
  {
    this.rowStatus = rowStatus;
  }

  /**
   * Gets the Instance OID of the Manager in trapManagerTable
   *
   * @return Instance OID of Manager in trapManagerTable
   */
  public int[] getInstanceOID()
  {
    return instanceOID;
  }

  /**
   * Sets the Instance OID of an instance in the trapManagerTable
   *
   * @param instanceOID - OID of an instance in the trapManagerTable
   */
  public void setInstanceOID(int[] instanceOID)
  {
    super.setInstanceOID(instanceOID);
    this.instanceOID = instanceOID;
  }

  /**
   * Computes the instance OID of an instance of the trapManagerTable
   */
  public int[] computeInstanceOID()
  {
    // The stored instance OID is pushed into the superclass before computing, so the result always
    // follows the value set in this class.
    super.setInstanceOID(this.instanceOID);
    return super.computeInstanceOID();
  }

 /**
  * Finds if a record in the trapManagerTable is complete ie it has
  * host and port
  *
  * @return boolean true if complete otherwise false
  */
  public boolean isComplete()
  {
    boolean complete = false;
    // A row is complete only when host and port are both non-null with non-empty string values. A
    // whitespace-only value still counts as present.
    if(managerHost != null && managerHost.getVarObject() != null && !managerHost.getVarObject().toString().equals(""))
    {
      if(managerPort != null && managerPort.getVarObject() != null && !managerPort.getVarObject().toString().equals(""))
      {
        complete = true;
      }
    }
    return complete;
  }
}
