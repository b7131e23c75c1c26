/*
 * Holds one row of the community table: a community name, an access code and a row status. The
 * name is kept only in the form returned by CWSnmpAgent.encrypt and goes through
 * CWSnmpAgent.decrypt on every read. The row's instance OID is never stored; getInstanceOID
 * rebuilds it from the decoded name on each call.
 */
package com.ibm.snmp;

import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.utils.agent.TableEntry;

import java.io.Serializable;
import java.util.Vector;

/**
 *The class represents the community data. This is used in community table
*/
public class CWSnmpCommunityData implements TableEntry, Serializable
{
  private static final String copyright = "(C) Copyright Example Company 1997, 2002.";
  protected int instanceOID[];
  //access permission of the community
  static final int READ_WRITE = 1;
  static final int READ_ONLY = 2;
  private String name;
  private int access, rowStatus;

  /**
   * Goes through setData, so the name passed here is stored in its encoded form just as a later
   * setName would store it.
   */
  public CWSnmpCommunityData(String name, int access, int rowStatus)
  {
    setData(name, access, rowStatus);
  }

  public void setData(String name, int access, int rowStatus)
  {
    setName(name);
    this.access = access;
    this.rowStatus = rowStatus;
  }

  public void setName(String name)
  {
    this.name = CWSnmpAgent.encrypt(name);
  }

  public String getName()
  {
    return CWSnmpAgent.decrypt(name);
  }

  public void setAccess(int access)
  {
    this.access = access;
  }

  public int getAccess()
  {
    return access;
  }

  public void setRowStatus(int rowStatus)
  {
    this.rowStatus = rowStatus;
  }

  public int getRowStatus()
  {
    return rowStatus;
  }

  /**
   * The vector and the field-name array are matched by position: the name, wrapped as an
   * SnmpString, pairs with "communityName". Renaming a row therefore changes its OID.
   */
  public int[] getInstanceOID()
  {
    Vector vector = new Vector();
    String[] strFields = {"communityName"};
    vector.add(new SnmpString(getName()));
    return CWSnmpMIB.getInstanceIndexOID(vector, strFields);
  }

  public void setInstanceOID(int[] oid)
  {
    //the instance OID is always derived from the community name
  }

  public int[] computeInstanceOID()
  {
    return null;
  }


}
