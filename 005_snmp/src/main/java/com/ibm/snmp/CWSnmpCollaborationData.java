/*
 * Holds one row of collaboration data: a handle to the collaboration object, its own and its
 * server's names, integer status and mode codes, a start time kept as text, an up time, and long
 * counters for triggered-flow events and for accesses that succeeded, failed, were processed or
 * were queued. The two shorter constructors pass their arguments on to the full one and fill the
 * rest with zero or null. Every field has a plain getter and setter with no checks. The row key in
 * instanceOID is set only through setInstanceOID, apart from the constructors.
 */
package com.ibm.snmp;

import PrideTia.ICollaboration;

import com.adventnet.utils.agent.TableEntry;

import java.io.Serializable;

/**
 * A CWSnmpCollaborationData:
 * This class holds data for a Collaboration node.
 */

public class CWSnmpCollaborationData implements TableEntry,Serializable
{
   private static final String copyright =
        "(C) Copyright Example Vendor 1997, 2002.";

  /**
   * Row key read through getInstanceOID; no constructor sets it, so it stays null until
   * setInstanceOID is called, and it is protected so subclasses can reach it.
   */
  protected int[] instanceOID;

  /**
   * Null when built by the no-argument constructor, so callers of getHandle must allow for null.
   */
  private ICollaboration handle;

  private String collabName;

  private String serverName;

  private int collabStatus;

  private int collabMode;

  /**
   * Stored as text exactly as given, unlike collabUpTime, which is a long.
   */
  private String collabStartTime;

  private long collabUpTime;

  private long collabEventsTrgdFlwSucc;

  private long collabAccessSucc;

  private long collabEventsTrgdFlwFailed;

  private long collabAccessFailed;

  private long collabEventsTrgdFlwProc;

  private long collabAccessProc;

  private long collabEventsTrgdFlwQueued;


  /**
   * Gives an empty row: every reference field, collabStartTime included, is null and every number
   * is zero.
   */
  public CWSnmpCollaborationData() {
    this(null,null,null,0,0,null,0,0,0,0,0,0,0,0);
  }


  /**
   * Keeps the handle and both names; status and mode start at 0, collabStartTime at null and every
   * counter at 0 until the setters are called.
   */
  public CWSnmpCollaborationData(ICollaboration handle,String collabName,
     String serverName) {
    this(handle,collabName,serverName,0,0,null,0,0,0,0,0,0,0,0);
  }


 /**
  * Assigns each argument to its field as given, with no range or null checks, so a status or mode
  * code outside the expected set is stored unchanged.
  */
 public CWSnmpCollaborationData(ICollaboration handle,
     String collabName,String serverName,
     int collabStatus, int collabMode,String collabStartTime,
     long collabUpTime, long collabEventsTrgdFlwSucc, long collabAccessSucc,
     long collabEventsTrgdFlwFailed, long collabAccessFailed,
     long collabEventsTrgdFlwProc,long collabAccessProc,
     long collabEventsTrgdFlwQueued) {

    this.handle = handle;

    this.collabName = collabName;

    this.serverName = serverName;

    this.collabStatus = collabStatus;

    this.collabMode = collabMode;

    this.collabStartTime = collabStartTime;

    this.collabUpTime = collabUpTime;

    this.collabEventsTrgdFlwSucc = collabEventsTrgdFlwSucc;

    this.collabAccessSucc = collabAccessSucc;

    this.collabEventsTrgdFlwFailed = collabEventsTrgdFlwFailed;

    this.collabAccessFailed = collabAccessFailed;

    this.collabEventsTrgdFlwProc = collabEventsTrgdFlwProc;

    this.collabAccessProc = collabAccessProc;

    this.collabEventsTrgdFlwQueued = collabEventsTrgdFlwQueued;

  }


  public void setHandle(ICollaboration  handle) {
     this.handle = handle;
  }


  public ICollaboration getHandle() {
     return this.handle;
  }


  public void setCollabName(String collabName) {
     this.collabName = collabName;
  }


  public String getCollabName() {
     return this.collabName;
  }


  public void setServerName(String serverName) {
     this.serverName = serverName;
  }


  public String getServerName() {
     return this.serverName;
  }


  public void setCollabStartTime(String collabStartTime) {
     this.collabStartTime = collabStartTime;
  }


  public String getCollabStartTime() {
     return this.collabStartTime;
  }

 
  public void setCollabStatus(int collabStatus) {
     this.collabStatus = collabStatus;
  }


  public int getCollabStatus() {
     return this.collabStatus;
  }


  public void setCollabMode(int collabMode) {
     this.collabMode = collabMode;
  }


  public int getCollabMode() {
     return this.collabMode;
  }


  public void setCollabUpTime(long collabUpTime) {
     this.collabUpTime = collabUpTime;
  }


  public long getCollabUpTime() {
     return this.collabUpTime;
  }


  public void setCollabEventsTrgdFlwSucc(long collabEventsTrgdFlwSucc) {
     this.collabEventsTrgdFlwSucc = collabEventsTrgdFlwSucc;
  }


  public long getCollabEventsTrgdFlwSucc() {
     return this.collabEventsTrgdFlwSucc;
  }


  public void setCollabAccessSucc(long collabAccessSucc) {
     this.collabAccessSucc = collabAccessSucc;
  }


  public long getCollabAccessSucc() {
     return this.collabAccessSucc;
  }


  public void setCollabEventsTrgdFlwFailed(long collabEventsTrgdFlwFailed) {
     this.collabEventsTrgdFlwFailed = collabEventsTrgdFlwFailed;
  }


  public long getCollabEventsTrgdFlwFailed() {
     return this.collabEventsTrgdFlwFailed;
  }


  public void setCollabAccessFailed(long collabAccessFailed) {
     this.collabAccessFailed = collabAccessFailed;
  }


  public long getCollabAccessFailed() {
     return this.collabAccessFailed;
  }


  public void setCollabEventsTrgdFlwProc(long collabEventsTrgdFlwProc) {
     this.collabEventsTrgdFlwProc = collabEventsTrgdFlwProc;
  }


  public long getCollabEventsTrgdFlwProc() {
     return this.collabEventsTrgdFlwProc;
  }


  public void setCollabAccessProc(long collabAccessProc) {
     this.collabAccessProc = collabAccessProc;
  }


  public long getCollabAccessProc() {
     return this.collabAccessProc;
  }


  public void setCollabEventsTrgdFlwQueued(long collabEventsTrgdFlwQueued) {
     this.collabEventsTrgdFlwQueued = collabEventsTrgdFlwQueued;
  }


  public long getCollabEventsTrgdFlwQueued() {
     return this.collabEventsTrgdFlwQueued;
  }


  public int[] getInstanceOID() {
    return this.instanceOID;
  }


  /**
   * Stores the caller's array itself rather than a copy, so later changes to that array also
   * change this row's key.
   */
  public void setInstanceOID(int[] instanceOID) {
    this.instanceOID = instanceOID;
  }


  /**
   * Always returns null and reads no field; getInstanceOID gives only the key stored by
   * setInstanceOID.
   */
  public int[] computeInstanceOID() {
    return null;
  }

}
