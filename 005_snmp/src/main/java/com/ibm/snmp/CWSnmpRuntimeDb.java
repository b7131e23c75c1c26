/*
 * Keeps the agent's server access, community and trap tables and an encryption key string in
 * memory, and stores them in one file as a serialized Hashtable keyed by the table-name constants.
 * loadRuntimeSts replaces the fields from the file, and callers then read copies of the tables
 * through getStsSavedTable; setters change memory only until saveRuntimeSts rewrites the whole
 * file. The community table model also drives the agent: updateCommunityFromTable turns its active
 * rows into the agent's read and write community lists and records the rows as the community table
 * to be saved.
 */
package com.ibm.snmp;

import com.adventnet.snmp.snmp2.agent.SnmpAgent;
import com.adventnet.utils.agent.AgentTableModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Vector;

public class CWSnmpRuntimeDb {
  
  private static final String copyright = 
      "(C) Copyright IBM Corporation 1997, 2002.";
  
  final static String SERVER_ACCESS_TABLE = "server_access";
  final static String COMMUNITY_TABLE = "community";
  final static String TRAP_TABLE = "trap";
  final static String ENCRYPTION_KEY = "snmpdbid";
  /**
   * Return codes of loadRuntimeSts and saveRuntimeSts.
   */
  static final int NOT_OK = -1;
  static final int OK = 0;

  SnmpAgent agent = null;
  String stsPath = "cwsnmp.sts";
  private AgentTableModel communityModel = new AgentTableModel();
  private Vector serverAccessTableVect = new Vector();
  private Vector communityTableVect = new Vector();
  private Vector trapTableVect = new Vector();
  private String encryptionKey = "";
  /**
   * Is the object written to the file, so its keys must match those loadRuntimeSts reads back.
   */
  private Hashtable runtimeSts = new Hashtable(3);// To hold the tables.
  
  /**
   * Seeding the map with the three empty vectors means a save before any table is set still writes
   * all three keys.
   */
  public CWSnmpRuntimeDb(String pathAndFile, SnmpAgent ag) {
    stsPath = pathAndFile;
    setSnmpAgentRef(ag);
    // Put the default tables in the hash table.
    runtimeSts.put(SERVER_ACCESS_TABLE, serverAccessTableVect);
    runtimeSts.put(COMMUNITY_TABLE, communityTableVect);
    runtimeSts.put(TRAP_TABLE, trapTableVect);
  }
  
  public void setSnmpAgentRef(SnmpAgent ag) {
    agent = ag;
  }

  /**
   * Returns OK only when the file exists and holds a non-null Hashtable; a missing file returns
   * NOT_OK without a log message, while read or cast failures are logged with the path. A key
   * absent from the file leaves its field null.
   */
  public int loadRuntimeSts() {
    int rc = NOT_OK;

    if ( 1 <= CWSnmpAgent.traceLevel ) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE,
                       CWSnmpAgent.CMP_NAME,
                       CWSnmpAgent.cx_message.generateMsg(50011,5));
    }
    
    try {
      File dbfile = new File(stsPath);
      if (dbfile.exists()) {
        
        FileInputStream fin = new FileInputStream(dbfile);
        ObjectInputStream output = new ObjectInputStream(fin);
        Hashtable stsObj;
        stsObj = (Hashtable)(output.readObject());
        if (stsObj != null) {
          serverAccessTableVect = (Vector)stsObj.get(SERVER_ACCESS_TABLE);
          communityTableVect = (Vector)stsObj.get(COMMUNITY_TABLE);
          trapTableVect = (Vector)stsObj.get(TRAP_TABLE);
          encryptionKey = (String)stsObj.get(ENCRYPTION_KEY);
          rc = OK;
        }
        output.close(); 
        fin.close(); 
      } 
    } catch (Exception e) {  
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE,
                       CWSnmpAgent.CMP_NAME, 
                       CWSnmpAgent.cx_message.generateMsg(50045,6,stsPath));
    }

    return(rc);
  }

  /**
   * Vector.clone is a shallow copy, so callers may add or remove rows without changing the stored
   * table, but the row objects are shared. An unknown name returns null, and a null name throws on
   * equals.
   */
  public Vector getStsSavedTable(String tableName) {
    Vector rc = null;

    if (tableName.equals(SERVER_ACCESS_TABLE)) {
      rc = (Vector)serverAccessTableVect.clone();
    } else if (tableName.equals(COMMUNITY_TABLE)) {
      rc = (Vector)communityTableVect.clone();
    } else if (tableName.equals(TRAP_TABLE)) {
      rc = (Vector)trapTableVect.clone();
    } 

    return(rc);
  }
  
  public String getEncryptionKey() {
    return(encryptionKey);
  }

  /**
   * Kept in both the field and the map; the file changes only on the next saveRuntimeSts.
   */
  public void setEncryptionKey(String key) {
    // Update the key into the db object.
    encryptionKey = key;
    runtimeSts.put(ENCRYPTION_KEY, key);
  }

 
  /**
   * A null table or unknown name is ignored. The vector is stored by reference, so later changes
   * made through the caller's vector are what gets saved.
   */
  public void setStsSaveTable(String tableName, Vector newTable) {
    if (newTable != null) {
      if (tableName.equals(SERVER_ACCESS_TABLE)) {
        serverAccessTableVect = newTable;
        runtimeSts.put(SERVER_ACCESS_TABLE, newTable);

      } else if (tableName.equals(COMMUNITY_TABLE)) {
        communityTableVect = newTable;
        runtimeSts.put(COMMUNITY_TABLE, newTable);

      } else if (tableName.equals(TRAP_TABLE)) {
        trapTableVect = newTable;
        runtimeSts.put(TRAP_TABLE, newTable);
      } 
    } 
  }

  /**
   * The four fields are put again because loadRuntimeSts replaces the fields but not the map.
   * Hashtable rejects null values, so a null field makes put throw; the catch logs it and NOT_OK
   * is returned. The output stream truncates any existing file before writing.
   */
  public int saveRuntimeSts() {
    int rc = NOT_OK;

    try {
      File dbfile = new File(stsPath);
      FileOutputStream fout = new FileOutputStream(dbfile);
      ObjectOutputStream stm = new ObjectOutputStream(fout);

      runtimeSts.put(SERVER_ACCESS_TABLE, serverAccessTableVect);
      runtimeSts.put(COMMUNITY_TABLE, communityTableVect);
      runtimeSts.put(TRAP_TABLE, trapTableVect);
      runtimeSts.put(ENCRYPTION_KEY, encryptionKey);

      stm.writeObject(runtimeSts);
      stm.flush();

      rc = OK;
      stm.close(); 
      fout.close(); 

    } catch (Exception e) {  
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE,
                       CWSnmpAgent.CMP_NAME, 
                       CWSnmpAgent.cx_message.generateMsg(50045,6,stsPath));
    } 

    return(rc);
  }

  /**
   * Returns the live vector, unlike getStsSavedTable.
   */
  public Vector getCommunityTable() {
    return(communityTableVect);
  }

  public AgentTableModel getCommunityTableModel() {
    return(communityModel);
  }

  /**
   * A null or empty vector is ignored, so this cannot clear the agent's communities.
   */
  public void setCommunityTable(Vector community) {
    if (community != null && community.size() > 0) {
      communityModel.setTableElements(community);
      
      updateCommunityFromTable();
    }
  }

  /**
   * Pushes the new model's rows to the agent, then writes every table to the file.
   */
  public void setCommunityTableModel(AgentTableModel model) {
    communityModel = model;
    
    updateCommunityFromTable();

    saveRuntimeSts();
  }

  /**
   * Example: rows A (status 1, access 1), B (status 1, access 2) and C (status 2, access 1) give
   * read list [A, B] and write list [A]. Any other access value grants nothing. An empty list
   * installs a zero-length array, replacing any earlier list.
   */
  public void updateCommunityFromTable() {

    Vector community = communityModel.getTableElements();
    if (community != null && agent != null) {
      
      Vector writeCommunities = new Vector();
      Vector readCommunities = new Vector();
      int size = community.size();
      for(int i=0; i<size; i++){
	    CWSnmpCommunityData ar = (CWSnmpCommunityData)community.get(i);
	    // Only active rows (row status 1) are applied to the agent.
	    if (ar != null && ar.getRowStatus() == 1) {
          // Access 1 grants read and write.
          if (ar.getAccess() == 1) {
            writeCommunities.add(ar.getName());
            readCommunities.add(ar.getName());
          }
          // Access 2 grants read only.
          if (ar.getAccess() == 2) {
            readCommunities.add(ar.getName());
          }
	    }
      }
      if (agent != null) {
        if (readCommunities.size() > 0) {
          String[] readCommunityList = new String[readCommunities.size()];
          // toArray returns Object[], so the names are copied into a String array for the agent.
          System.arraycopy(readCommunities.toArray(), 0, 
                           readCommunityList, 0, readCommunities.size());
          agent.setReadCommunities(readCommunityList);
        } else {
          agent.setReadCommunities(new String[0]);
        }
        if (writeCommunities.size() > 0) {
          String[] writeCommunityList = new String[writeCommunities.size()];
          System.arraycopy(writeCommunities.toArray(), 0, 
                           writeCommunityList, 0, writeCommunities.size());
          agent.setWriteCommunities(writeCommunityList);
        } else {
          agent.setWriteCommunities(new String[0]);
        }
        // Save the table.
        setStsSaveTable(COMMUNITY_TABLE, community);
      } else {
        System.err.println("Agent reference is null");
      }
    }
  }
}
