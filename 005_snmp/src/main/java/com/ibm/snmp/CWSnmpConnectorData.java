/*
 * Holds one row of the connector table: an IConnector handle with its name, server and application
 * name, three int status codes, a start time string and three long counters. Each field has a
 * plain getter and setter with no checks, so nulls and any numbers are accepted. Unlike a
 * community row, the instance OID is not derived from the fields; it is whatever array
 * setInstanceOID last stored, and it stays null until that call is made.
 */
package com.ibm.snmp;

import PrideTia.IConnector;

import com.adventnet.utils.agent.TableEntry;

import java.io.Serializable;

/**
 * The class represents the Connector data. This is used in connector table
 */
public class CWSnmpConnectorData implements TableEntry, Serializable
{
  private static final String copyright = "(C) Copyright Example Company 1997, 2002.";
  /**
   * Starts out null under every constructor, since none of them sets it.
   */
  protected int instanceOID[];
  /**
   * The connector object this row describes; the no-argument constructor leaves it null.
   */
  private IConnector handle;
  private String connName;
  private String serverName;
  private String connAppName;
  private int connAgentStatus, connStatus, connAppStatus;
  private String connStartTime;
  private long connUpTime, connConsumesOp, connEventsRetrieved;

  /**
   * Produces an empty row in which every reference is null and every status and counter is zero.
   */
  public CWSnmpConnectorData()
  {
    this(null, null, null, null, 0, 0, 0, null, 0, 0, 0);
  }

  /**
   * Sets only the handle and the two names; the status codes and counters start at zero and the
   * application name and start time stay null until their setters run.
   */
  public CWSnmpConnectorData(IConnector handle, String connName, String serverName)
  {
    this(handle, connName, serverName, null, 0, 0, 0, null, 0, 0, 0);
  }

  /**
   * The three int statuses and the three long counters share types within each group, so arguments
   * swapped inside a group still compile and land in the wrong fields.
   */
  public CWSnmpConnectorData(IConnector handle, String connName, String serverName,
		  					String connAppName, int connAgentStatus, int connStatus, int connAppStatus,
		  					String connStartTime, long connUpTime, long connConsumesOp, long connEventsRetrieved)
  {
    this.handle = handle;
    this.connName = connName;
    this.serverName = serverName;
    this.connAppName = connAppName;
    this.connAgentStatus = connAgentStatus;
    this.connStatus = connStatus;
    this.connAppStatus = connAppStatus;
    this.connStartTime = connStartTime;
    this.connUpTime = connUpTime;
    this.connConsumesOp = connConsumesOp;
    this.connEventsRetrieved = connEventsRetrieved;
  }

  public void setHandle(IConnector handle)
  {
    this.handle = handle;
  }

  public IConnector getHandle()
  {
    return this.handle;
  }

  public void setConnName(String connName)
  {
    this.connName = connName;
  }

  public String getConnName()
  {
    return this.connName;
  }

  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }

  public String getServerName()
  {
    return this.serverName;
  }

  public void setConnAppName(String connAppName)
  {
    this.connAppName = connAppName;
  }

  public String getConnAppName()
  {
    return this.connAppName;
  }

  public void setConnAgentStatus(int connAgentStatus)
  {
    this.connAgentStatus = connAgentStatus;
  }

  public int getConnAgentStatus()
  {
    return this.connAgentStatus;
  }

  public void setConnStatus(int connStatus)
  {
    this.connStatus = connStatus;
  }

  public int getConnStatus()
  {
    return this.connStatus;
  }

  public void setConnAppStatus(int connAppStatus)
  {
    this.connAppStatus = connAppStatus;
  }

  public int getConnAppStatus()
  {
    return this.connAppStatus;
  }

  public void setConnStartTime(String connStartTime)
  {
    this.connStartTime = connStartTime;
  }

  public String getConnStartTime()
  {
    return this.connStartTime;
  }

  public void setConnUpTime(long connUpTime)
  {
    this.connUpTime = connUpTime;
  }

  public long getConnUpTime()
  {
    return this.connUpTime;
  }

  public void setConnConsumesOp(long connConsumesOp)
  {
    this.connConsumesOp = connConsumesOp;
  }

  public long getConnConsumesOp()
  {
    return this.connConsumesOp;
  }

  public void setConnEventsRetrieved(long connEventsRetrieved)
  {
    this.connEventsRetrieved = connEventsRetrieved;
   }

  public long getConnEventsRetrieved()
  {
    return this.connEventsRetrieved;
  }

  /**
   * Keeps the caller's array itself rather than a copy, so later changes to that array show up in
   * what getInstanceOID returns.
   */
  public void setInstanceOID(int[] instanceOID)
  {
    this.instanceOID = instanceOID;
  }

  public int[] getInstanceOID()
  {
    return instanceOID;
  }

  public int[] computeInstanceOID()
  {
    return null;
  }


}
