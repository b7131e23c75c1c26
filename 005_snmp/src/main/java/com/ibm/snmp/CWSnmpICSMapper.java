/*
 * Serves SNMP reads and writes for a set of servers reached through CORBA engine handles, keyed by
 * server name in a table of CWSnmpICSData objects. A property lookup for a server, collaboration
 * or connector is answered either from that table or by live calls, and a status change is carried
 * out by calling engine, collaboration or connector operations. Live reads go through
 * getServerHandle, which binds lazily via validateServer and keeps the handle in the server's data
 * object, then through per-server domain state and monitor managers held in two hashtables. An
 * optional poller thread compares each server's live status with the stored one, refreshes the
 * stored server, collaboration and connector data, sends traps through callbackUpdate, and retries
 * servers whose binding failed, which are kept in pendingServers. Each successful bind also
 * registers a domain-state callback that forwards member status changes to callbackUpdate.
 */
package com.ibm.snmp;

import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ICollaboration;
import PrideTia.ICollaborationOperations;
import PrideTia.IConnectorAgentOperations;
import PrideTia.IConnectorOperations;
import PrideTia.ICxServerError;
import PrideTia.IDomainMemberDef;
import PrideTia.IDomainStateCallback;
import PrideTia.IDomainStateCallbackHelper;
import PrideTia.IDomainStateCallbackPOA;
import PrideTia.IDomainStateListenerDef;
import PrideTia.IDomainStateListenerEventDef;
import PrideTia.IDomainStateManager;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.IEngineOperations;
import PrideTia.IMonitorManager;
import PrideTia.IMonitorManagerOperations;
import PrideTia.MonitorValue;
import PrideTia.RequiredMonitorNames;

import com.adventnet.snmp.snmp2.SnmpString;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CWSnmpICSMapper
{
  private static final String copyright = "(C) Copyright Example Corporation 1997, 2002.";
  /**
   * Prefix of the listener client name; validateServer appends the current time in milliseconds,
   * e.g. prefix plus 1000000 gives "snmpClient1000000", so registrations made in different
   * milliseconds get different names.
   */
  private static final String CLIENT_NAME = "snmpClient"; // the client name for the domain state

  /**
   * Table from server name to CWSnmpICSData. setICS replaces it as a whole, addNewServer and the
   * poller add entries, and removeIcs and the poller remove them when a down server cannot be
   * bound again.
   */
  private Hashtable icsInfo = null;
  /**
   * Names of servers whose binding failed, retried by the poller. addNewServer adds a name only if
   * it is absent, while the poller's down-server path adds without that check.
   */
  public Vector pendingServers = new Vector();
  /**
   * Maps a method name to its reflected Method for invokeMethod; the key is the name alone, so the
   * parameter types of the first lookup decide which overload stays cached.
   */
  private Hashtable methodCache = null;
  /**
   * One domain state manager per server name, filled by getDomainStateManager and released through
   * _release when removed.
   */
  private Hashtable domainStateManagers = null;
  private Hashtable monitorManagers = null;

  /**
   * Poll period in seconds; it stays 0 when the constructor receives zero or less, and then
   * createPoller starts no thread.
   */
  private int pollInterval = 0;
  private Thread pollThread = null;
  private IcsPoller poller = null;

  private static final String APP_NAME_PROP             = "ApplicationName";

  /**
   * Component type strings sent to IpollMonitors; getValueByMonitor maps its compType codes 0, 1
   * and 4 to these three.
   */
  private static final String COMP_SERVER               = "0";
  private static final String COMP_COLLAB               = "1";
  private static final String COMP_CONN                 = "2";
  /**
   * Texts of the running-mode monitor that getCollabMode compares against.
   */
  private static final String COLLAB_MODE_RECOVERY_STR  = "Recovery";
  private static final String COLLAB_MODE_NORMAL_STR    = "Normal";

  // for mapping collab mode from ics monitor string to integer
  private static final String COLLAB_MODE_RECOVERY      = "1";
  /**
   * Codes returned as strings by getCollabMode, together with the recovery code above: any
   * unrecognized mode text maps to the in-doubt code and a missing value to the inactive code.
   */
  private static final String COLLAB_MODE_NORMAL        = "2";
  private static final String COLLAB_MODE_IN_DOUBT      = "3";
  private static final String COLLAB_MODE_INACTIVE      = "7";

  /**
   * Returned for boot and start times when the monitor gives no value.
   */
  private static final String STATUS_INACTIVE           = "inactive";
  /**
   * Returned by the info getters for unknown properties or missing cache entries, and by
   * getConnAppName when no application name is found.
   */
  private static final String UNKNOWN                   = "UNKNOWN";

  // following variables define the property names accepted by the
  // get/set info methods.
  private static final String ServerStatus              = "ServerStatus";   
  /**
   * Server property keys compared by getServerInfo; setServerInfo accepts only ServerStatus. The
   * monitors polled for the counters have other names, e.g. ServerEventsProc reads the monitor
   * ServerNumOfEventsProcessed.
   */
  private static final String ServerBootTime            = "ServerBootTime";
  private static final String ServerUpTime              = "ServerUpTime";
  private static final String ServerEventsProc          = "ServerEventsProc";
  private static final String ServerEventsFailed        = "ServerEventsFailed";
  private static final String ServerAccessSucc          = "ServerAccessSucc";
  private static final String ServerAccessProc          = "ServerAccessProc";
  private static final String ServerAccessFailed        = "ServerAccessFailed";
  public static final String ServerFreeMemory           = "ServerFreeMemory";
  public static final String ServerTotalMemory          = "ServerTotalMemory";

  /**
   * Collaboration property keys compared by getCollabInfo; setCollabInfo accepts only
   * CollabStatus.
   */
  private static final String CollabStatus              = "CollabStatus"; 
  private static final String CollabMode                = "CollabMode";
  private static final String CollabStartTime           = "CollabStartTime";
  private static final String CollabUpTime              = "CollabUpTime";
  private static final String CollabEventsTrgdFlwSucc   = "CollabEventsTrgdFlwSucc";
  private static final String CollabAccessSucc          = "CollabAccessSucc";
  private static final String CollabEventsTrgdFlwProc   = "CollabEventsTrgdFlwProc";
  private static final String CollabAccessProc          = "CollabAccessProc";
  private static final String CollabEventsTrgdFlwFailed = "CollabEventsTrgdFlwFailed";
  private static final String CollabAccessFailed        = "CollabAccessFailed";
  private static final String CollabEventsTrgdFlwQueued = "CollabEventsTrgdFlwQueued";

  /**
   * Connector property keys compared by getConnInfo; setConnInfo accepts only ConnAgentStatus and
   * ConnStatus. ConnEventsRetrieved is also the monitor name polled by getConnEventsRetrieved.
   */
  private static final String ConnAppName             = "ConnAppName";
  private static final String ConnAgentStatus         = "ConnAgentStatus";
  private static final String ConnStatus              = "ConnStatus";
  private static final String ConnAppStatus           = "ConnAppStatus";
  private static final String ConnStartTime           = "ConnStartTime";
  private static final String ConnUpTime              = "ConnUpTime";
  private static final String ConnConsumesOp          = "ConnConsumesOp";
  private static final String ConnEventsRetrieved     = "ConnEventsRetrieved";

  protected static final String EMAIL_COLLABORATION = "EmailCollaboration"; // pseudo-collaboration left out of the collaboration list

  /**
   * Starts with no servers and a 30-second poll period.
   */
  public CWSnmpICSMapper() {
    this(null, 30);
  }

  /**
   * Constructor.  Set a poll period (in seconds).  Valid
   * poll period is an integer larger than 0.
   */
  public CWSnmpICSMapper( int seconds ) {
    this(null, seconds);
  }

  /**
   * Builds icsInfo from the given vector, keeps pollInterval at 0 unless seconds is positive, and
   * creates the empty caches. No thread starts here; createPoller must be called for polling.
   */
  public CWSnmpICSMapper( Vector servers, int seconds) {
    setICS(servers);
    if (seconds > 0) {
      pollInterval = seconds;
    }
    domainStateManagers = new Hashtable();
    monitorManagers = new Hashtable();
    methodCache = new Hashtable();
  }

  /**
   * Create a thread which polls server status periodically.
   */
  public void createPoller()
  {
    // Seconds become milliseconds for Thread.sleep, e.g. 30 becomes 30000. The thread loops
    // forever, so a second call to createPoller starts a second poller alongside the first.
    if (pollInterval > 0) {
      poller = new IcsPoller(pollInterval * 1000);
      pollThread = new Thread(poller);
      pollThread.start();
    }
  }

  /**
   * Set the servers info.
   */
  public void setICS( Vector servers )
  {
    // The table is replaced before the check, so a null or empty vector clears every known server;
    // a later entry with the same name as an earlier one overwrites it.
    icsInfo = new Hashtable();
    if (servers != null && servers.size() > 0) {
      int numOfServers = servers.size();
      for (int i = 0; i < numOfServers; i++) {
        CWSnmpICSData server = (CWSnmpICSData)servers.get(i);
        icsInfo.put(server.getName(), server);
      }
    } else {
      return;
    }
  }

  /**
   * Getting a list of CWSnmpICSData that contains the ICS info.
   */
  public Vector getICS()
  {
    // Returns null rather than an empty vector when no server is known; a non-null result is a new
    // vector, so the poller can iterate it while icsInfo is changed.
    Vector servers = null;

    if (icsInfo != null && !icsInfo.isEmpty()) {
      servers = new Vector();
      Enumeration era = icsInfo.elements();
      while (era.hasMoreElements()) {
        servers.add((CWSnmpICSData)era.nextElement());
      }
      return servers;
    } else {
      return servers;
    }
  }

  /**
   * Getting server info from cache or from ICS based on user's setting
   * and according to property name and server name.  Note: all of number examine
   * are long type transfered to string.
   */
  public String getServerInfo( String property, String serverName )
  {
    String ret = null;
    CWSnmpICSData server = null;

    // In cache mode values come from the CWSnmpICSData filled by the last refresh; otherwise each
    // request makes live calls, which may bind the server.
    if (CWSnmpAgent.useDataFromCache) {
      // A missing server and a null table entry both log message 50074 and yield UNKNOWN.
      if (icsInfo.containsKey(serverName)) {
        server = (CWSnmpICSData)icsInfo.get(serverName);
        if (server != null) {
          if (property.equals(ServerStatus)) {
            // Numbers are returned as decimal text, e.g. a stored status of 5 becomes "5".
            ret = Integer.toString( server.getStatus() );
          } else if (property.equals(ServerBootTime)) {
            ret = server.getServerBootTime();
          } else if (property.equals(ServerUpTime)) {
            ret = Long.toString( server.getServerUpTime() );
          } else if (property.equals(ServerEventsProc)) {
            ret = Long.toString( server.getServerEventsProc() );
          } else if (property.equals(ServerEventsFailed)) {
            ret = Long.toString( server.getServerEventsFailed() );
          } else if (property.equals(ServerAccessSucc)) {
            ret = Long.toString( server.getServerAccessSucc() );
          } else if (property.equals(ServerAccessProc)) {
            ret = Long.toString( server.getServerAccessProc() );
          } else if (property.equals(ServerAccessFailed)) {
            ret = Long.toString( server.getServerAccessFailed() );
          } else if (property.equals(ServerFreeMemory)) {
            ret = Long.toString( server.getServerFreeMemory() );
          } else if (property.equals(ServerTotalMemory)) {
            ret = Long.toString( server.getServerTotalMemory() );
          } else {
            CWSnmpAgent.cx_logging.logMsg( 
              CWSnmpAgent.SUBSYS_TYPE,
              CWSnmpAgent.CMP_NAME,
              CWSnmpAgent.cx_message.generateMsg(50060, 4, property, serverName)
            );
            ret = UNKNOWN;
          }
        } else {
          CWSnmpAgent.cx_logging.logMsg( 
            CWSnmpAgent.SUBSYS_TYPE,
            CWSnmpAgent.CMP_NAME,
            CWSnmpAgent.cx_message.generateMsg(50074, 6, property, serverName)
          );
          ret = UNKNOWN;
        }
      } else {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50074, 6, property, serverName)
        );
        ret = UNKNOWN;
      }
    } else {
      // Live path: each getter below returns an object whose text is the answer, and the getters
      // put defaults such as 0, -1, "inactive" or UNKNOWN in place of unavailable values, so
      // toString is called on a non-null result.
      if (property.equals(ServerStatus)) {
        ret = getServerStatus(serverName).toString();
      } else if (property.equals(ServerBootTime)) {
        ret = getServerBootTime(serverName).toString();
      } else if (property.equals(ServerUpTime)) {
        ret = getServerUpTime(serverName).toString();
      } else if (property.equals(ServerEventsProc)) {
        ret = getServerEventsProc(serverName).toString();
      } else if (property.equals(ServerEventsFailed)) {
        ret = getServerEventsFailed(serverName).toString();
      } else if (property.equals(ServerAccessSucc)) {
        ret = getServerAccessSucc(serverName).toString();
      } else if (property.equals(ServerAccessProc)) {
        ret = getServerAccessProc(serverName).toString();
      } else if (property.equals(ServerAccessFailed)) {
        ret = getServerAccessFailed(serverName).toString();
      } else if (property.equals(ServerFreeMemory)) {
        ret = getServerFreeMemory(serverName).toString();
      } else if (property.equals(ServerTotalMemory)) {
        ret = getServerTotalMemory(serverName).toString();
      } else {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50060, 4, property, serverName)
        );
        ret = UNKNOWN;
      }
    }

    // At trace level 4 or higher the answer is logged with its source; null and empty answers are
    // written as NULL and EMPTYSTRING so they can be told apart in the log.
    if(4 <= CWSnmpAgent.traceLevel){
      String srcStr;
      String msgStr;

      if(ret == null){
        msgStr = "NULL";
      }
      else if(ret.equals("")){
        msgStr = "EMPTYSTRING";
      }
      else {
        msgStr = "\"" + ret + '"';
      }

      if(CWSnmpAgent.useDataFromCache){
        srcStr = msgStr + "(from cache)";
      }
      else {
        srcStr = msgStr + "(from ICS)";
      }

      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50042, 6, serverName, property, srcStr) 
      );
    }

    return ret;
  }

  /**
   * Getting collaboration info from cache or from ICS based on user's setting
   * and according to property name and server name.  Note: all of number examine
   * are long type transfered to string.
   */
  public String getCollabInfo( String property, String collab, String serverName )
  {
    String ret = null;
    CWSnmpICSData server = null;
    CWSnmpCollaborationData collaboration = null;

    // The cached path needs both a server entry and a collaboration entry: a missing collaboration
    // logs 50071, a missing or null server entry logs 50070, and both yield UNKNOWN.
    if (CWSnmpAgent.useDataFromCache) {
      if (icsInfo.containsKey(serverName)) {
        server = (CWSnmpICSData)icsInfo.get(serverName);
        if (server != null) {
          collaboration = server.getCollaborationData(collab);
          if (collaboration != null) {
            if (property.equals(CollabStatus)) {
              ret = Integer.toString(collaboration.getCollabStatus());
            } else if (property.equals(CollabMode)) {
              ret = Integer.toString(collaboration.getCollabMode());
            } else if (property.equals(CollabStartTime)) {
              ret = collaboration.getCollabStartTime();
            } else if (property.equals(CollabUpTime)) {
              ret = Long.toString(collaboration.getCollabUpTime());
            } else if (property.equals(CollabEventsTrgdFlwSucc)) {
              ret = Long.toString(collaboration.getCollabEventsTrgdFlwSucc());
            } else if (property.equals(CollabAccessSucc)) {
              ret = Long.toString(collaboration.getCollabAccessSucc());
            } else if (property.equals(CollabEventsTrgdFlwProc)) {
              ret = Long.toString(collaboration.getCollabEventsTrgdFlwProc());
            } else if (property.equals(CollabAccessProc)) {
              ret = Long.toString(collaboration.getCollabAccessProc());
            } else if (property.equals(CollabEventsTrgdFlwFailed)) {
              ret = Long.toString(collaboration.getCollabEventsTrgdFlwFailed());
            } else if (property.equals(CollabAccessFailed)) {
              ret = Long.toString(collaboration.getCollabAccessFailed());
            } else if (property.equals(CollabEventsTrgdFlwQueued)) {
              ret = Long.toString(collaboration.getCollabEventsTrgdFlwQueued());
            } else {
              CWSnmpAgent.cx_logging.logMsg( 
                CWSnmpAgent.SUBSYS_TYPE,
                CWSnmpAgent.CMP_NAME,
                CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " " + collab)
              );
              ret = UNKNOWN;
            } 
          } else {
            CWSnmpAgent.cx_logging.logMsg( 
              CWSnmpAgent.SUBSYS_TYPE,
              CWSnmpAgent.CMP_NAME,
              CWSnmpAgent.cx_message.generateMsg(50071, 6, property, collab, serverName)
            );
            ret = UNKNOWN;
          }
        } else {
          CWSnmpAgent.cx_logging.logMsg( 
            CWSnmpAgent.SUBSYS_TYPE,
            CWSnmpAgent.CMP_NAME,
            CWSnmpAgent.cx_message.generateMsg(50070, 6, property, serverName, collab)
          );
          ret = UNKNOWN;
        }
      } else {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50070, 6, property, serverName, collab)
        );
        ret = UNKNOWN;
      }
    } else {
      // Live getters take the server name first and the collaboration name second, the reverse of
      // this method's parameters.
      if (property.equals(CollabStatus)) {
        ret = getCollabStatus(serverName, collab).toString();
      } else if (property.equals(CollabMode)) {
        ret = getCollabMode(serverName, collab).toString();
      } else if (property.equals(CollabStartTime)) {
        ret = getCollabStartTime(serverName, collab).toString();
      } else if (property.equals(CollabUpTime)) {
        ret = getCollabUpTime(serverName, collab).toString(); 
      } else if (property.equals(CollabEventsTrgdFlwSucc)) {
        ret = getCollabEventsTrgdFlwSucc(serverName, collab).toString();
      } else if (property.equals(CollabAccessSucc)) {
        ret = getCollabAccessSucc(serverName, collab).toString();
      } else if (property.equals(CollabEventsTrgdFlwProc)) {
        ret = getCollabEventsTrgdFlwProc(serverName, collab).toString();
      } else if (property.equals(CollabAccessProc)) {
        ret = getCollabAccessProc(serverName, collab).toString();
      } else if (property.equals(CollabEventsTrgdFlwFailed)) {
        ret = getCollabEventsTrgdFlwFailed(serverName, collab).toString();
      } else if (property.equals(CollabAccessFailed)) {
        ret = getCollabAccessFailed(serverName, collab).toString();
      } else if (property.equals(CollabEventsTrgdFlwQueued)) {
        ret = getCollabEventsTrgdFlwQueued(serverName, collab).toString();
      } else {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " " + collab)
        );
        ret = UNKNOWN;
      } 
    }

    // Same trace format as getServerInfo, logged with message 50040 instead.
    if(4 <= CWSnmpAgent.traceLevel){
      String srcStr;
      String msgStr;

      if(ret == null){
        msgStr = "NULL";
      }
      else if(ret.equals("")){
        msgStr = "EMPTYSTRING";
      }
      else {
        msgStr = "\"" + ret + '"';
      }

      if(CWSnmpAgent.useDataFromCache){
        srcStr = msgStr + "(from cache)";
      }
      else {
        srcStr = msgStr + "(from ICS)";
      }

      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50040, 4, collab, property, serverName, srcStr)
      );
    }

    return ret;
  }

  /**
   *  Getting all collaboration Info from ICS.
   */
  public void getAllCollabInfoFromIcs( CWSnmpCollaborationData collaboration )
  {
    // A null data object is ignored without logging.
    if (collaboration == null) {
      return;
    }

    try {
      String serverName = collaboration.getServerName();
      String collabName = collaboration.getCollabName();
      
      // Fills the object from live calls in order: status, mode, times, then counters. A parse
      // failure stops at that field, keeps the later fields as they were, and is logged as 50036.
      collaboration.setCollabStatus( Integer.parseInt( getCollabStatus( serverName, collabName ).toString() ) );
      collaboration.setCollabMode( Integer.parseInt( getCollabMode( serverName, collabName ).toString() ) );
      collaboration.setCollabStartTime( getCollabStartTime( serverName, collabName ).toString() );
      collaboration.setCollabUpTime( Long.parseLong( getCollabUpTime( serverName, collabName ).toString() ) );

      // The success count is computed here as processed minus failed from the two values just
      // polled, instead of calling getCollabEventsTrgdFlwSucc and polling them again; e.g. 120
      // processed and 20 failed gives 100.
      long eventsTrgdFlwProc = Long.parseLong( getCollabEventsTrgdFlwProc( serverName, collabName ).toString() );
      long eventsTrgdFlwFailed = Long.parseLong( getCollabEventsTrgdFlwFailed( serverName, collabName ).toString() );
      long eventsTrgdFlwQueued = Long.parseLong( getCollabEventsTrgdFlwQueued( serverName, collabName ).toString() );

      collaboration.setCollabEventsTrgdFlwProc( eventsTrgdFlwProc );
      collaboration.setCollabEventsTrgdFlwFailed( eventsTrgdFlwFailed );
      collaboration.setCollabEventsTrgdFlwQueued( eventsTrgdFlwQueued );
      collaboration.setCollabEventsTrgdFlwSucc( eventsTrgdFlwProc - eventsTrgdFlwFailed );

      // Same derivation for access events, e.g. 50 processed and 5 failed gives 45 successful.
      long accessProc = Long.parseLong( getCollabAccessProc( serverName, collabName ).toString() );
      long accessFailed = Long.parseLong( getCollabAccessFailed( serverName, collabName ).toString() );
      collaboration.setCollabAccessProc( accessProc );
      collaboration.setCollabAccessFailed( accessFailed );
      collaboration.setCollabAccessSucc( accessProc - accessFailed );
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getAllCollabInfoFromIcs(): "+e)
      );
    }
  }

  /**
   * Getting connector info from cache or from ICS based on user's setting
   * and according to property name and server name.  Note: all of number examine
   * are long type transfered to string.
   */
  public String getConnInfo( String property, String connName, String serverName )
  {
    String ret = null;
    CWSnmpICSData server = null;
    CWSnmpConnectorData connector = null;

    if (CWSnmpAgent.useDataFromCache) {
      if (icsInfo.containsKey(serverName)) {
        server = (CWSnmpICSData)icsInfo.get(serverName);
        if (server != null) {
          connector = server.getConnectorData(connName);
          if (connector != null) {
            if (property.equals(ConnAppName)) {
              ret = connector.getConnAppName();
            } else if (property.equals(ConnAgentStatus)) {
              ret = Integer.toString(connector.getConnAgentStatus());
            } else if (property.equals(ConnStatus)) {
              ret = Integer.toString(connector.getConnStatus());
            } else if (property.equals(ConnAppStatus)) {
              ret = Integer.toString(connector.getConnAppStatus());
            } else if (property.equals(ConnStartTime)) {
              ret = connector.getConnStartTime();
            } else if (property.equals(ConnUpTime)) {
              ret = Long.toString(connector.getConnUpTime());
            } else if (property.equals(ConnConsumesOp)) {
              ret = Long.toString(connector.getConnConsumesOp());
            } else if (property.equals(ConnEventsRetrieved)) {
              ret = Long.toString(connector.getConnEventsRetrieved());
            } else {
              CWSnmpAgent.cx_logging.logMsg( 
                CWSnmpAgent.SUBSYS_TYPE,
                CWSnmpAgent.CMP_NAME,
                CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " " + connName)
              );
              ret = UNKNOWN;
            } 
          } else {
            CWSnmpAgent.cx_logging.logMsg( 
              CWSnmpAgent.SUBSYS_TYPE,
              CWSnmpAgent.CMP_NAME,
              CWSnmpAgent.cx_message.generateMsg(50072, 6, property, connName, serverName)
            );
            ret = UNKNOWN;
          }
        } else {
          CWSnmpAgent.cx_logging.logMsg( 
            CWSnmpAgent.SUBSYS_TYPE,
            CWSnmpAgent.CMP_NAME,
            CWSnmpAgent.cx_message.generateMsg(50073, 6, property, serverName, connName)
          );
          ret = UNKNOWN;
        }
      } else {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50073, 6, property, serverName, connName)
        );
        ret = UNKNOWN;
      }
    } else {
      if (property.equals(ConnAppName)) {
        ret = getConnAppName(serverName, connName).toString();
      } else if (property.equals(ConnAgentStatus)) {
        ret = getConnAgentStatus(serverName, connName).toString();
      } else if (property.equals(ConnStatus)) {
        ret = getConnStatus(serverName, connName).toString();
      } else if (property.equals(ConnAppStatus)) {
        ret = getConnAppStatus(serverName, connName).toString();
      } else if (property.equals(ConnStartTime)) {
        ret = getConnStartTime(serverName, connName).toString();
      } else if (property.equals(ConnUpTime)) {
        ret = getConnUpTime(serverName, connName).toString();
      } else if (property.equals(ConnConsumesOp)) {
        ret = getConnConsumesOp(serverName, connName).toString();
      } else if (property.equals(ConnEventsRetrieved)) {
        ret = getConnEventsRetrieved(serverName, connName).toString();
      } else {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " " + connName)
        );
        ret = UNKNOWN;
      } 
    }

    if(4 <= CWSnmpAgent.traceLevel){
      String srcStr;
      String msgStr;

      if(ret == null){
        msgStr = "NULL";
      }
      else if(ret.equals("")){
        msgStr = "EMPTYSTRING";
      }
      else {
        msgStr = "\"" + ret + '"';
      }

      if(CWSnmpAgent.useDataFromCache){
        srcStr = msgStr + "(from cache)";
      }
      else {
        srcStr = msgStr + "(from ICS)";
      }

      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50041, 4, connName, property, serverName, srcStr)
      );
    }

    return ret;
  }

  /**
   *  Getting all connector Info from ICS.
   */
  public void getAllConnInfoFromIcs( CWSnmpConnectorData connector )
  {
    // Does nothing unless the agent is in cache mode, unlike getAllCollabInfoFromIcs, which fills
    // its object in either mode.
    if (connector == null || !CWSnmpAgent.useDataFromCache) {
      return;
    }

    try {
      String serverName = connector.getServerName();
      String connName = connector.getConnName();
      
      // Text fields are set first, then the integer statuses and long counters, each parsed from
      // the getter's text; a failed parse stops the remaining updates.
      connector.setConnAppName( getConnAppName(serverName, connName).toString() );
      connector.setConnStartTime( getConnStartTime(serverName, connName).toString() );
      connector.setConnAgentStatus( Integer.parseInt( getConnAgentStatus( serverName, connName ).toString() ) );
      connector.setConnStatus( Integer.parseInt( getConnStatus( serverName, connName ).toString() ) );
      connector.setConnAppStatus( Integer.parseInt( getConnAppStatus( serverName, connName ).toString()) );
      connector.setConnUpTime( Long.parseLong( getConnUpTime( serverName, connName ).toString() ) );
      connector.setConnConsumesOp( Long.parseLong( getConnConsumesOp( serverName, connName ).toString() ) );
      connector.setConnEventsRetrieved( Long.parseLong( getConnEventsRetrieved( serverName, connName ).toString() ) );
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getAllConnInfoFromIcs(): "+e)
      );
    }
  }

  /**
   * Setting server info selected by property name and server name.
   * All of value type are integer transfered in string format. 
   */
  public int setServerInfo( String property, String serverName, Object value )
  {
    // Returns -1 after logging 50060 for any property other than ServerStatus; otherwise returns
    // what setServerStatus returns.
    int ret = -1;

    if (property.equals(ServerStatus)) {
      ret = setServerStatus(serverName, value);
    } else {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " set to value " + value.toString())
      );
    }

    return ret;
  }

  /**
   * Setting collaboration info selected by property name and server name. 
   * All of value type are integer transfered in string format. 
   */
  public int setCollabInfo( String property, String serverName, String collab, Object value )
  {
    // Only CollabStatus is acted on; every other property is logged as 50060 and returns -1.
    int ret = -1;

    if (property.equals(CollabStatus)) {
      ret = setCollabStatus(serverName, collab, value);
    } else {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " " + collab + " set to value " + value.toString())
      );
    }

    return ret;
  }

  /**
   * Setting connector info selected by property name and server name. 
   * All of value type are integer transfered in string format. 
   */
  public int setConnInfo( String property, String serverName, String connName, Object value )
  {
    // ConnAgentStatus and ConnStatus go to their setters; anything else is logged as 50060 and
    // returns -1.
    int ret = -1;

    if (property.equals(ConnAgentStatus)) {
      ret = setConnAgentStatus(serverName, connName, value);
    } else if (property.equals(ConnStatus)) {
      ret = setConnStatus(serverName, connName, value);
    } else {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50060, 6, property, serverName + " " + connName + " set to value " + value.toString())
      );
    }

    return ret;
  }

  /**
   * When MIB trys to retrieve a server's info, add the server
   * if it is new, otherwise recheck its handle.
   */
  public boolean updateNewManagedServer( String serverName )
  {
    // Unknown names are bound and added; known names are checked through getServerHandle, which
    // binds again when the stored handle is null. Returns true only when a handle is available.
    boolean ret = false;

    if (serverName == null) {
      return ret;
    }

    if (!icsInfo.containsKey(serverName)) { // add a new server
      ret = addNewServer( serverName );
    } else { // recheck the handle of serverName
      if (getServerHandle(serverName) != null) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Tests whether a serverName exists in the server container.
   */
  public boolean isServerExist( String serverName )
  {
    // A pending server that never bound is not in the table, so this reports false for it.
    return icsInfo.containsKey( serverName );
  }

  /**
   * Judge whether collaboration is exist or not by comparing collaboration's alias.
   */
  public boolean isCollabExist( String collab, String serverName )
  {
    // Looks only at stored data, so a collaboration added on the server after the last refresh
    // reports false.
    boolean ret = false;

    if (icsInfo.containsKey(serverName)) {
      if (((CWSnmpICSData)icsInfo.get(serverName)).getCollaborationData(collab) != null) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Judge whether connector is exist or not by comparing connector's alias.
   */
  public boolean isConnExist( String connName, String serverName )
  {
    // Looks only at the stored connector data of the named server, so absent servers and
    // connectors both report false.
    boolean ret = false;

    if (icsInfo.containsKey(serverName)) {
      if (((CWSnmpICSData)icsInfo.get(serverName)).getConnectorData(connName) != null) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * wrapper for calling some methods.  This method implies that these methods only
   * can be instance methods and return string object.  
   */
  private String invokeMethod( String methodName, Class[] parameterTypes, Object[] parameters )
  {
    String ret = null;

    // getClass gives the runtime class, so public methods of a subclass can also be found by name.
    Class thisClass = getClass();

    try {
      // The cache is keyed by name alone, so a later call with other parameter types reuses the
      // first Method found.
      Method targetMethod = (Method)methodCache.get(methodName);
      if( targetMethod == null) {
        targetMethod = thisClass.getMethod(methodName, parameterTypes);
        methodCache.put(methodName, targetMethod);
      }
      // Any failure, such as a missing method, an access error or an exception thrown by the
      // target, is swallowed, logged only at trace level 5 or more, and gives null; a null return
      // from the target also gives null.
      Object obj = targetMethod.invoke(this, parameters);
      if (obj != null) {
        ret = obj.toString();
      }
    }  catch ( Exception e ) {
      if(5 <= CWSnmpAgent.traceLevel){
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50037, 7, methodName) ); 
      }
    } 
    return ret;
  }  

  /**
   * Get a valid server' handle.
   */
  private IEngine validateServer( String name )
  {
    IEngine engine = null;

    // At trace level 1 or more, logs the system property named by CWSnmpAgent.sysServiceName
    // before binding.
    if(1 <= CWSnmpAgent.traceLevel){
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50083, 5, System.getProperty(CWSnmpAgent.sysServiceName)) );
    }

    // try to wait for the orb to initialize if it hasn't yet.
    for(int i=30; i > 0 && !CWSnmpCorbaService.bOrbReady; i--) {
      // Waits for the ORB flag with up to 30 one-second sleeps, testing before each sleep, so a
      // ready ORB causes no delay.
      try {
        Thread.sleep(1000);
      } catch (Exception ex) { }
    }
    
    // If the ORB is still not ready after about 30 seconds, logs 50084 and ends the whole JVM with
    // exit status 50084.
    if(!CWSnmpCorbaService.bOrbReady) {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50084, 7, System.getProperty(CWSnmpAgent.sysServiceName)) );
      System.exit(50084);
    }

    try {
      // Binds by server name; the listener registration below runs only if this call returns
      // without an exception.
      engine = (IEngine)CxCorbaConfig.cxBind(
        name, 
        IEngineHelper.class
      );

      // The current time in milliseconds is appended to the prefix to form the listener's client
      // name.
      Date rtime = new Date();
      String clientName = new String(CLIENT_NAME + rtime.getTime());

      // set the listener to get the status change
      IcsMapperDomainStateCallback cb = new IcsMapperDomainStateCallback( this, clientName, name );
      // Activates the callback servant on the root POA and narrows its reference, so the server
      // can call InotifyCallback on this process.
      CxCorbaConfig.getRootPOA().activate_object(cb);
      IDomainStateCallback clb = IDomainStateCallbackHelper.narrow( CxCorbaConfig.getRootPOA().servant_to_reference(cb) );
      // Wraps the callback reference and the client name; the literal version and numeric
      // arguments are passed as they stand.
      IDomainStateListenerEventDef listenerEventDef = new IDomainStateListenerEventDef(
          clientName, 
          "1.0.0", 
          15, 
          13, 
          clb
          );

      IDomainStateListenerDef listenerDef = new IDomainStateListenerDef( listenerEventDef, clientName );

      IDomainStateManager manager;
      // The two-argument form uses the engine bound here; the one-argument form would call
      // getServerHandle, which for a server whose stored handle is still null calls validateServer
      // again.
      manager = getDomainStateManager(name, engine);
      manager.IaddListener(listenerDef);

      if(1 <= CWSnmpAgent.traceLevel){
        CWSnmpAgent.cx_logging.logMsg(
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50017, 5, name));
      }
    } catch (Exception e) {
      // Any failure is logged as 50043 and the method still returns whatever engine was assigned,
      // so a bind that succeeded followed by a failed listener registration yields a non-null
      // engine.
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50043, 6, name)
      );
    }
    return engine;
  }

  /**
   * Get a server's handle.
   * If handle is valid, try initialize that server.
   */
  private IEngine getServerHandle( String name )
  {
    // Returns the stored handle if present. When it is null, it binds again; on success it stores
    // the handle, sets status 5 and refreshes the data, and on failure it stores null and sets
    // status 7. Names not in icsInfo return null without a bind attempt.
    IEngine engine = null;
    CWSnmpICSData server = null;

    if (icsInfo.containsKey(name)) {
      server = (CWSnmpICSData)icsInfo.get(name);
      engine = server.getHandle();
      if (engine == null) {
        engine = validateServer( server.getName() );
        // The handle is stored before the refreshes, because each refresh calls getServerHandle
        // again and would otherwise start another bind.
        server.setHandle(engine);
        if (engine != null) {
          server.setStatus(5);
          refreshServerOtherItems(server);
          refreshCollabItems(server);
          refreshConnItems(server);
          // Called after all three refreshes have written their entries, so the switch to the new
          // data set covers server, collaboration and connector data together.
          server.changeToNewDataSet();
        } else {
          server.setStatus(7);
        }
      } 
    } 
    return engine;
  }

  /**
   *  get the collaboration info from ICS.  this method can be invoke if
   *  server is valid.
   */
  private void refreshCollabItems( CWSnmpICSData server )
  {
    // Returns early when there is no server or stored handle. Because the handle is non-null by
    // then, getServerHandle only returns null here when the name is no longer in icsInfo.
    if (server == null 
        || server.getHandle() == null 
        || getServerHandle(server.getName()) == null) { // get updated handle first
      return;
    }

    // A new empty collaboration set is started before members are added to it.
    server.createEmptyAllCollaborationDataOnNew();

    try {
      IDomainStateManager domainManager = getDomainStateManager(server.getName());
      if (domainManager != null) {
        // Member type 1 is the same type code getCollabStatus uses with getStatusByDomain.
        IDomainMemberDef[] members = domainManager.IgetMembers(1);
        if (members != null && members.length != 0) {
          for (int i = 0; i < members.length; i++) {
            String name = members[i].name; 
            // The pseudo-collaboration is skipped, so it never appears in the stored list or in
            // traps.
            if (!name.equals( EMAIL_COLLABORATION ) && name != null) { // filter the EmailCollaborationName
              CWSnmpCollaborationData tempCollab = new CWSnmpCollaborationData();
              tempCollab.setCollabName(name);
              tempCollab.setServerName(server.getName());
              Vector instanceInfo = new Vector();
              instanceInfo.add( new SnmpString(name) );
              // The instance OID is built from the collaboration name as a one-element index
              // labelled collabName.
              tempCollab.setInstanceOID( CWSnmpMIB.getInstanceIndexOID( instanceInfo, new String[]{"collabName"} ) );
              // The previous stored entry is read before the new one is filled, for the
              // failed-count comparison below.
              CWSnmpCollaborationData srcCollab = server.getCollaborationData(name);
              getAllCollabInfoFromIcs(tempCollab);

              // raise a trap when the failed event count differs from
              // the value in the previous data set.
              int endStatus = (int)tempCollab.getCollabEventsTrgdFlwFailed(); 
              if (srcCollab != null &&
                  srcCollab.getCollabEventsTrgdFlwFailed() != endStatus) {
                callbackUpdate(server.getName(), name, 1, endStatus + 1000);
              }
              
              // The entry joins the new set only after it has been filled and compared.
              server.addCollaborationDataOnNew(tempCollab);
            }
          }
        }
      }
    } catch ( ICxServerError e ) {
      // ICxServerError is logged as 50038 and other exceptions as 50036; members added before the
      // failure stay in the new set.
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50038, 6, "refreshCollabItems()")
      );
    } catch ( Exception e ) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "refreshCollabItems()")
      );
    }

  }

  /**
   * refresh all of connector info from ICS. this method is invoked if server 
   * is valid.
   */
  private void refreshConnItems( CWSnmpICSData server )
  {
    // Same guard as refreshCollabItems: the server must have a stored handle and still be present
    // in icsInfo.
    if (server == null
        || server.getHandle() == null
        || getServerHandle(server.getName()) == null) {// get updated handle first
      return;
    }

    // A new empty connector set is started before members are added.
    server.createEmptyAllConnectorDataOnNew();

    try {
      IDomainStateManager domainManager = getDomainStateManager(server.getName());
      if (domainManager == null) {
        return;
      }

      // Member type 2 is the same type code getConnStatus uses with getStatusByDomain.
      IDomainMemberDef[] members = domainManager.IgetMembers(2);
      if (members != null && members.length > 0) {
        String name = null;
        for (int i = 0; i < members.length; i++) {
          name = members[i].name;
          if (name != null) {
            CWSnmpConnectorData tempConnector = new CWSnmpConnectorData();
            tempConnector.setConnName(name);
            tempConnector.setServerName(server.getName());
            Vector instanceInfo = new Vector();
            instanceInfo.add( new SnmpString(name) );
            tempConnector.setInstanceOID( CWSnmpMIB.getInstanceIndexOID( instanceInfo, new String[]{"connName"} ) );
            // Unlike collaborations, the connector is added before it is filled, and
            // getAllConnInfoFromIcs fills it only in cache mode; otherwise the entry carries just
            // its name, server name and OID.
            server.addConnectorDataOnNew(tempConnector);
            getAllConnInfoFromIcs(tempConnector);
          }
        }
      }
    } catch ( ICxServerError e ) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50038, 6, "refreshConnItems()")
      );
    } catch ( Exception e ) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "refreshConnItems()")
      );
    }

  }

  /**
   * refresh other class items of server info. if it is possible.
   */
  private void refreshServerOtherItems( CWSnmpICSData server )
  {
    // Needs a server with a stored handle; unlike the collaboration and connector refreshes, it
    // does not check that the server is still in icsInfo.
    if (server == null || server.getHandle() == null) {
      return;
    }

    try {
      String serverName = server.getName();
      // All nine values are fetched and parsed before setNextItemsDataSet is called, so a failed
      // parse leaves the next data set unchanged; the order is boot time, up time, events
      // processed and failed, free and total memory, then access successes, processed and failed.
      server.setNextItemsDataSet (
        getServerBootTime(serverName).toString(),
        Long.parseLong( getServerUpTime(serverName).toString() ),
        Long.parseLong( getServerEventsProc(serverName).toString() ),
        Long.parseLong( getServerEventsFailed(serverName).toString() ),
        Long.parseLong( getServerFreeMemory(serverName).toString() ),
        Long.parseLong( getServerTotalMemory(serverName).toString() ),
        Long.parseLong( getServerAccessSucc(serverName).toString() ),
        Long.parseLong( getServerAccessProc(serverName).toString() ),
        Long.parseLong( getServerAccessFailed(serverName).toString() )
      );
    } catch ( Exception e ) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "refreshServerOtherItems(): "+e)
      );
    }
  }
  /**
   * Add a new server's info into our internal server structure.
   */
  private boolean addNewServer( String name )
  {
    // Returns true only when the name is new and binding succeeds; a name already in the table
    // returns false without any call.
    boolean ret = false;

    if (name != null && !icsInfo.containsKey(name)) {
      CWSnmpICSData server = new CWSnmpICSData();
      server.setName(name);

      if(1 <= CWSnmpAgent.traceLevel){
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50039, 5, name) );
      }

      // try to link server and get server's handle
      IEngine engine = validateServer( name );
      // Only a bound server enters icsInfo; a failed bind queues the name in pendingServers once,
      // for the poller to retry.
      if (engine != null) {
        server.setHandle(engine);
        // set instance's OID info
        Vector instanceInfo = new Vector();
        instanceInfo.add( new SnmpString(name) );
        server.setInstanceOID( CWSnmpMIB.getInstanceIndexOID( instanceInfo, new String[]{"serverName"} ) );
        // The server is put in the table before the refreshes, because they look the name up
        // through getServerHandle and return early otherwise.
        icsInfo.put(name, server);
        if (server.getHandle() != null) {
          server.setStatus(5);
          refreshServerOtherItems(server);
          refreshCollabItems(server);
          refreshConnItems(server);
          server.changeToNewDataSet();
          ret = true;
        }
      } else if (!pendingServers.contains(name)) {
          pendingServers.add(name);
      }
    }

    return ret;
  }

  /**
   * Polls a single monitor value of a server, collaboration or connector
   * through the server's monitor manager.  Returns null if it is not available.
   */
  private String getValueByMonitor( String serverName, String collabName, int compType, String monitorName ) 
  {
    // Gives null when the server is null or unknown, when compType is not one of 0, 1 or 4, when
    // no monitor manager exists, or when the poll returns no value or fails.
    String ret = null;

    String atype = null; // com, collab or connector
    String aname = null; // server, collab or conn

    if (serverName != null && icsInfo.containsKey(serverName)) {
      try {
        // Code 0 polls the server itself; codes 1 and 4 poll the component named by collabName,
        // which carries the connector name for code 4.
        if ( compType == 0 ) { // server
          aname = serverName;
          atype = COMP_SERVER;
        } else if ( compType == 1 ) { // collaboration
          aname = collabName;
          atype = COMP_COLLAB;
        } else if ( compType == 4 ) { // connector
          aname = collabName;
          atype = COMP_CONN;
        } else {
          aname = null;
          atype = null;
        }

        if (aname != null) {
          MonitorValue[] monitorValues = null;
          // Requests exactly one monitor and reads only the value of the first result.
          RequiredMonitorNames requestMonitor = new RequiredMonitorNames(monitorName);
          RequiredMonitorNames[] requestedMonitorList = new RequiredMonitorNames[1];
          requestedMonitorList[0] = requestMonitor;
          // getMonitorManager may bind the server as a side effect.
          IMonitorManagerOperations monitorManager = getMonitorManager(serverName);
          if (monitorManager != null) {
            monitorValues = monitorManager.IpollMonitors(aname, atype, requestedMonitorList);
          }
          if (monitorValues != null && monitorValues.length > 0) {
            ret = monitorValues[0].value;
          }
        }

      } catch (ICxServerError e) {
        CWSnmpAgent.cx_logging.logMsg(
          CWSnmpAgent.SUBSYS_TYPE, 
          CWSnmpAgent.CMP_NAME, 
          CWSnmpAgent.cx_message.generateMsg(50038, 6, "getValueByMonitor()")
        );
      } catch (Exception e) {
        CWSnmpAgent.cx_logging.logMsg(
          CWSnmpAgent.SUBSYS_TYPE, 
          CWSnmpAgent.CMP_NAME, 
          CWSnmpAgent.cx_message.generateMsg(50036, 6, "getValueByMonitor()")
        );
      }
    }

    // With CORBA execution tracing on, every poll is logged with message 50080, including failed
    // ones.
    if (CWSnmpAgent.corbaExecutionTrace) {
      String msgStr;
      if(ret == null){
        msgStr = "NULL";
      }
      else if(ret.equals("")){
        msgStr = "EMPTYSTRING";
      }
      else {
        msgStr = "\"" + ret + '"';
      } 

      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50080,4,monitorName,serverName,atype,aname,msgStr));
    }
    return ret;
  }
  
  /**
   * Returns the member status plus 1, so that 0 can mean no answer; e.g. a domain status of 4
   * gives 5. A null server name, a missing handle or any exception leaves 0.
   */
  private int getStatusByDomain( String serverName, String name, int type )
  {
    int ret = 0;

    IEngine engine = null;
    IDomainStateManager domainManager = null;

    if (serverName != null) {
      engine = getServerHandle(serverName);
      if (engine != null) {
        try {
          domainManager = getDomainStateManager(serverName);
          // A null manager makes this line throw, and the exception is caught below with 0 kept.
          ret = domainManager.IgetMemberIgnoreVersion(name, type).status + 1; //avoid 0
        } catch (ICxServerError e) {
          CWSnmpAgent.cx_logging.logMsg(
            CWSnmpAgent.SUBSYS_TYPE, 
            CWSnmpAgent.CMP_NAME, 
            CWSnmpAgent.cx_message.generateMsg(50038, 6, "getStatusByDomain()")
          );
        } catch (Exception e) {
          CWSnmpAgent.cx_logging.logMsg(
            CWSnmpAgent.SUBSYS_TYPE, 
            CWSnmpAgent.CMP_NAME, 
            CWSnmpAgent.cx_message.generateMsg(50036, 6, "getStatusByDomain()")
          );
        }
      }
    }

    if (CWSnmpAgent.corbaExecutionTrace) {
    String msgStr;
    if(ret == 0){
      msgStr = "0";
    }
    else {
      msgStr = Integer.toString(ret);
    }

      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50081,4,serverName,name,msgStr));
    }

    return ret;
  }

  /**
   * Setting a domain member status is not supported; always returns -1.
   */
  private int setStatus( String serverName, String name, String status, int domainType )
  {
    int ret = -1;
    return ret;
  }

  /**
   * methods for getting or setting domain states.
   */

  public Object getServerStatus( String serverName )
  {
    // Starts at 7 and gives 5 only when a handle exists and IserverUp returns true; any exception
    // from the call leaves 7.
    Integer ret = new Integer(7);
    IEngineOperations engine = null;

    engine = getServerHandle(serverName);
    if (engine != null) {
      try {
        if (engine.IserverUp()) {
          ret = new Integer(5);
        } else {
          ret = new Integer(7);
        }
      } catch (Exception e) { }
    }

    return ret;
  }

  public int setServerStatus( String serverName, Object status )
  {
    int ret = -1;
    IEngineOperations engine = null;

    engine = getServerHandle( serverName );
    if (engine != null) {
      try {
        // Only the value 7 acts, by a graceful shutdown, and returns 0; other numbers return -1
        // with no call. Non-numeric text is logged as 50036 and returns -1.
        switch (Integer.parseInt(status.toString())) {
          case 7 : // down
            engine.IshutdownGraceful();
            ret = 0;
            break;
          default : // other status are transparent;
        }
      } catch (Exception e) {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50036, 6, "serServerStatus()")
        );
      }
    }
    return ret;
  }

  public Object getServerBootTime( String serverName )
  {
    String ret = null;

    // The monitor text is returned unchanged; a missing value becomes "inactive".
    ret = getValueByMonitor( serverName, null, 0, "ServerBootTime" );

    if (ret == null) { // if monitor doesn't exist, value is string "inactive"
      ret = STATUS_INACTIVE;
    }
    return ret;
  }  

  public Object getServerUpTime( String serverName )
  {
    String str = null;
    Long ret = null;

    str = getValueByMonitor( serverName, null, 0, "ServerUpTime" );
    if (str != null) {
      // Integer division by 10, e.g. "12345" becomes 1234; non-numeric text throws
      // NumberFormatException, which is not caught here.
      long lg = new Long(str.toString()).longValue() / 10;
      ret = new Long(lg);
    } else {
      ret = new Long(0);
    } 
    return ret;
  }

  public Object getServerEventsProc( String serverName )
  {
    Object ret = null;

    // The monitor text is returned unparsed; only a missing value is replaced, by Integer 0.
    ret = getValueByMonitor( serverName, null, 0, "ServerNumOfEventsProcessed" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getServerEventsFailed( String serverName )
  {
    Object ret = null;

    // Same pattern as the processed count: monitor text as is, or Integer 0 when missing.
    ret = getValueByMonitor( serverName, null, 0, "ServerNumOfEventsFailed" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getServerAccessProc( String serverName )
  {
    Object ret = null;

    // Polls the total access events monitor; Integer 0 when missing.
    ret = getValueByMonitor( serverName, null, 0, "ServerNumOfAccessEvents" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getServerAccessFailed( String serverName )
  {
    Object ret = null;

    // Polls the failed access events monitor; Integer 0 when missing.
    ret = getValueByMonitor( serverName, null, 0, "ServerNumOfFailedAccessEvents" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getServerAccessSucc( String serverName )
  {
    Integer ret = null;

    try {
      // Both counts go through Integer.parseInt, so values beyond int range or non-numeric text
      // fall to the catch and give 0; e.g. 40 processed and 3 failed gives 37.
      int failedCounts = Integer.parseInt(getServerAccessFailed( serverName ).toString() );
      int procCounts = Integer.parseInt(getServerAccessProc( serverName ).toString() );
      ret = new Integer(procCounts - failedCounts);
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getServerAccessSucc()")
      );
      ret = new Integer(0);
    }
    return ret;
  }  

  public Object getServerFreeMemory( String serverName )
  {
    Long ret = null;
    IEngineOperations engine = null;

    engine = getServerHandle(serverName);
    if (engine != null) {
      try {
        // Asks the engine directly rather than a monitor; without a handle, or when the call
        // fails, the result is -1.
        ret = new Long(engine.IfreeMemory());
      } catch (Exception e) { }
    }

    if (ret == null) {
      ret = new Long(-1);
    }
    return ret;
  }

  public Object getServerTotalMemory( String serverName )
  {
    Long ret = null;
    IEngineOperations engine = null;

    engine = getServerHandle(serverName);
    if (engine != null) {
      try {
        // Same as free memory: -1 when there is no handle or the call fails.
        ret = new Long(engine.ItotalMemory());
      } catch (Exception e) { }
    }

    if (ret == null) {
      ret = new Long(-1);
    }
    return ret;
  }

  public Object getCollabStatus( String serverName, String collabName )
  {
    Object ret = null;
    int domainStatus = 0;
    
    // Type 1 status comes back offset by one; a 0, meaning no answer, is reported as 7.
    domainStatus = getStatusByDomain( serverName, collabName, 1 );

    if (domainStatus != 0) {
      ret = new Integer(domainStatus);
    } else {
      ret = new Integer(7);
    }

    return ret;
  }

  public int setCollabStatus( String serverName, String collabName, Object status )
  {
    int ret = -1;

    try {
      // The text is trimmed and parsed. Status 5 loads the collaboration, while any other value
      // fetches the existing one, and then 5 activates, 9 suspends with true, 12 unloads with true
      // and 7 unloads with false.
      int collabStatus = Integer.parseInt(status.toString().trim());
      IEngineOperations engine = getServerHandle(serverName);
      if (engine != null) {
        ICollaboration collab = null;
        if (collabStatus == 5) {
          collab = engine.IloadCollaboration(collabName);
        } else { // collab status is down/suspend/disconnect
          collab = engine.IgetCollaboration(collabName);
        }
        if (collab != null) {
          switch (collabStatus) {
            case 5 : // up
              ((ICollaborationOperations)collab).Iactivate();
              break;
            case 9 : // suspend
              ((ICollaborationOperations)collab).Isuspend(true);
              break;
            case 12 : // disconnect
              engine.IunloadCollaboration(collab, true);
              break;
            case 7 : // down
              engine.IunloadCollaboration(collab, false);
              break;
          }
          // Returns 0 whenever the collaboration was found, even for a value that matches no case
          // and so triggers no call.
          ret = 0;
        } else {
          // A collaboration that is not found is logged only at trace level 1 or more, while a
          // missing server handle is always logged as 50033.
          if (1 <= CWSnmpAgent.traceLevel) {
            CWSnmpAgent.cx_logging.logMsg(
              CWSnmpAgent.SUBSYS_TYPE, 
              CWSnmpAgent.CMP_NAME, 
              CWSnmpAgent.cx_message.generateMsg(50034, 6, collabName, serverName)
            );
          }
        }            
      } else {
        CWSnmpAgent.cx_logging.logMsg(
          CWSnmpAgent.SUBSYS_TYPE, 
          CWSnmpAgent.CMP_NAME, 
          CWSnmpAgent.cx_message.generateMsg(50033, 6, serverName)
        );
      }
    } catch (ICxServerError excep){
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50035, 6, serverName, excep.toString())
      );
    } catch (Exception e) { 
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 7, "setCollabStatus()")
      );
    }

    return ret;
  }

  public Object getCollabMode( String serverName, String collabName )
  {
    String str = null; 
    String ret = null;

    // Maps the monitor text to a code, e.g. "Normal" gives "2", "Recovery" gives "1", any other
    // text gives "3" and no value gives "7".
    str = getValueByMonitor( serverName, collabName, 1, "CollabRunningMode" );

    if (str == null) {
      ret = COLLAB_MODE_INACTIVE;
    } else if (str.equals( COLLAB_MODE_NORMAL_STR)) {
      ret = COLLAB_MODE_NORMAL;
    } else if (str.equals( COLLAB_MODE_RECOVERY_STR)) {
      ret = COLLAB_MODE_RECOVERY; 
    } else {
      ret = COLLAB_MODE_IN_DOUBT;
    }
    return ret;
  }

  public Object getCollabStartTime( String serverName, String collabName )
  {
    String ret = null; 
    ret = getValueByMonitor( serverName, collabName, 1, "CollabStartTime" );
    if (ret == null) {
      ret = STATUS_INACTIVE;
    }
    return ret;
  }

  public Object getCollabUpTime( String serverName, String collabName )
  {
    String str = null;
    Long ret = null;

    str = getValueByMonitor( serverName, collabName, 1, "CollabUpTime" );

    if (str != null) {
      // Integer division by 10 as for server up time, e.g. "990" becomes 99; non-numeric text
      // throws.
      long lg = new Long(str.toString()).longValue() / 10;
      ret = new Long(lg);
    } else {
      ret = new Long(0);
    }
    return ret;
  } 

  public Object getCollabEventsTrgdFlwSucc( String serverName, String collabName )
  {
    Integer ret = null;

    try {
      // Processed minus failed, both parsed as int, e.g. 10 processed and 2 failed gives 8; any
      // parse failure gives 0.
      int failedCounts = Integer.parseInt(getCollabEventsTrgdFlwFailed( serverName, collabName ).toString() );
      int procCounts = Integer.parseInt(getCollabEventsTrgdFlwProc( serverName, collabName ).toString() );
      ret = new Integer(procCounts - failedCounts);
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getCollabEventsTrgdFlwSucc()")
      );
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getCollabAccessSucc( String serverName, String collabName )
  {
    Integer ret = null;

    try {
      // Access processed minus access failed, e.g. 7 and 1 gives 6; any parse failure gives 0.
      int failedCounts = Integer.parseInt(getCollabAccessFailed( serverName, collabName ).toString() );
      int procCounts = Integer.parseInt(getCollabAccessProc( serverName, collabName ).toString() );
      ret = new Integer(procCounts - failedCounts);
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg( 
        CWSnmpAgent.SUBSYS_TYPE,
        CWSnmpAgent.CMP_NAME,
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getCollabAccessSucc()")
      );
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getCollabEventsTrgdFlwProc( String serverName, String collabName )
  {
    Object ret = null;

    // The collaboration counters below each return the monitor text unparsed, or Integer 0 when
    // the monitor gives no value.
    ret = getValueByMonitor( serverName, collabName, 1, "CollabNumOfEventsProc" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getCollabAccessProc( String serverName, String collabName )
  {
    Object ret = null;

    ret = getValueByMonitor( serverName, collabName, 1, "CollabNumOfAccessEvents" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;

  }

  public Object getCollabEventsTrgdFlwFailed( String serverName, String collabName )
  {
    Object ret = null;

    ret = getValueByMonitor( serverName, collabName, 1, "CollabNumOfEventsFailed" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  public Object getCollabAccessFailed( String serverName, String collabName )
  {
    Object ret = null;

    ret = getValueByMonitor( serverName, collabName, 1, "CollabNumOfFailedAccessEvents" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }
  
  public Object getCollabEventsTrgdFlwQueued( String serverName, String collabName )
  {
    Object ret = null;

    ret = getValueByMonitor( serverName, collabName, 1, "CollabNumOfEventsQueued" );
    if (ret == null) {
      ret = new Integer(0);
    }
    return ret;
  }

  // connector
  public Object getConnAppName( String serverName, String connName )
  {
    String ret = null;

    // Reads the connector's ApplicationName property. ICxServerError is swallowed, and a null
    // result, or a server that is null or not in the table, gives UNKNOWN.
    if (serverName != null && icsInfo.containsKey(serverName)) {
      IEngineOperations engine = getServerHandle(serverName);
      try {
        IConnectorOperations ct = engine != null ? engine.IgetConnector(connName) : null;
        if (ct != null) {
          ret = ct.IgetProperty(APP_NAME_PROP);
        }
      } catch (ICxServerError e) {
      }
    }

    if (ret == null) {
      ret = UNKNOWN;
    } 

    return ret;
  }

  public Object getConnAgentStatus( String serverName, String connName )
  {
    Object ret = null;
    int domainStatus = 0;

    // Type 3 status for the agent; 0, meaning no answer, is reported as 7.
    domainStatus = getStatusByDomain(serverName, connName, 3);
    if (domainStatus != 0) {
      ret = new Integer(domainStatus);
    } else {
      ret = new Integer(7);
    }
    return ret;
  }

  public int setConnAgentStatus( String serverName, String connName, Object status )
  {
    int ret = -1;
    try {
      // Parses the trimmed text, then 5 activates, 7 deactivates, 9 suspends and 4 resumes the
      // agent. Other numbers make no call but still return 0 if the agent exists, and -1 is
      // returned when the connector or agent is null or an exception is logged.
      int connAgentStatus = Integer.parseInt(status.toString().trim());
      IEngineOperations engine = getServerHandle(serverName);
      IConnectorOperations connector = engine.IgetConnector(connName);
      if (connector != null) {
        IConnectorAgentOperations connAgent = connector.IgetConnectorAgent();
        if (connAgent != null) {
          switch(connAgentStatus){
            case 5 : // up
              connAgent.Iactivate();
              break;
            case 7 : // down
              connAgent.Ideactivate();
              break;
            case 9 : // suspend
              connAgent.Isuspend();
              break;
            case 4 : // resume
              connAgent.Iresume();
              break;
          }
          ret = 0;
        }
      }
    } catch (ICxServerError excep){
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50035, 6, serverName, excep.toString())
      );
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 7, "setConnAgentStatus()")
      );
    }
    return ret;
  }

  public Object getConnStatus( String serverName, String connName )
  {
    Object ret = null;
    int domainStatus = 0;

    // Type 2 status for the connector itself; 0 is reported as 7.
    domainStatus = getStatusByDomain(serverName, connName, 2);
    if (domainStatus != 0) {
      ret = new Integer(domainStatus);
    } else {
      ret = new Integer(7);
    }

    return ret;
  }

  public int setConnStatus( String serverName, String connName, Object status )
  {
    int ret = -1;

    try {
      // 5 starts, 7 stops and 9 pauses the connector; any other number makes no call but returns 0
      // when the connector exists.
      int connStatus = Integer.parseInt(status.toString().trim());
      IEngineOperations engine = getServerHandle(serverName);
      IConnectorOperations connector = engine.IgetConnector(connName);
      if (connector != null) {
        switch(connStatus){
          case 5 : // up
            connector.IStart();
            break;
          case 7 : // down
            connector.IStop();
            break;
          case 9 : // suspend
            connector.IPause();
            break;
        }
        ret = 0;
      }
    } catch (ICxServerError excep){
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50035, 6, serverName, excep.toString())
      );
    } catch (Exception e) { 
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 7, "setConnStatus()")
      );
    }
    return ret;
  }

  public Object getConnAppStatus( String serverName, String connName )
  {
    Integer ret = new Integer(7);
    int domainStatus = 0;

    // getConnAppName never returns null, so the lookup always runs, using the text UNKNOWN as the
    // member name when no application name was found; type 5 is used here.
    String appName = (String)getConnAppName(serverName, connName);
    if (appName != null) {
      domainStatus = getStatusByDomain(serverName, appName, 5);
      if (domainStatus != 0) {
        ret = new Integer(domainStatus);
      } 
    } 

    return ret;
  }

  public Object getConnStartTime( String serverName, String connName )
  {
    String ret = null;
    ret = getValueByMonitor( serverName, connName, 4, "ConnStartTime" );
    if (ret == null) {
      ret = STATUS_INACTIVE;
    }
    return ret;
  }

  public Object getConnUpTime( String serverName, String connName )
  {
    String str = null;
    Long ret = null;

    str = getValueByMonitor( serverName, connName, 4, "ConnUpTime" );

    if (str != null) {
      long lg = new Long(str.toString()).longValue() / 10;
      ret = new Long(lg);
    } else {
      ret = new Long(0);
    } 
    return ret;
  }

  /**
   * Polls ConnRequestsProc directly rather than through getValueByMonitor, because the answer is
   * nested: it sums every inner element named ConnRequestsNum across all outer elements of the
   * first value, e.g. inner values "3" and "4" give 7. Empty values are skipped, and an exception
   * returns the total gathered so far.
   */
  public Object getConnConsumesOp( String serverName, String connName )
  {
    String str = null;
    int ret = 0;

    if (serverName == null || !icsInfo.containsKey(serverName)) {
      return new Integer(ret);
    }

    IMonitorManagerOperations monitorManager = null;
    try {
      monitorManager = getMonitorManager(serverName);
      MonitorValue[] monitorValues = null;
      RequiredMonitorNames requestMonitor = new RequiredMonitorNames("ConnRequestsProc");
      RequiredMonitorNames[] requestedMonitorList = new RequiredMonitorNames[1];
      requestedMonitorList[0] = requestMonitor;
      if (monitorManager != null) {
        // "2" is the same component type string as COMP_CONN.
        monitorValues = monitorManager.IpollMonitors(connName, "2", requestedMonitorList);
      }
      if (monitorValues != null 
            && monitorValues.length > 0 
            && monitorValues[0].MonitorElements != null 
            && monitorValues[0].MonitorElements.length > 0) {
        for (int i = 0; i < monitorValues[0].MonitorElements.length; i++) {
          for (int j = 0; j < monitorValues[0].MonitorElements[i].MonitorElements.length; j++) {
            if (monitorValues[0].MonitorElements[i].MonitorElements[j].name.equals("ConnRequestsNum")) {
              str = monitorValues[0].MonitorElements[i].MonitorElements[j].value;
              if (str != null && !str.equals("")) {
                ret = ret + Integer.parseInt(str);
              }
            }
          }
        }
      }

    } catch (ICxServerError e) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50038, 6, "getConnConsumesOp(): "+e)
      );
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getConnConsumesOp(): "+e)
      );
    }
    return new Integer(ret);
  }
  
  /**
   * Same nested sum as getConnConsumesOp, but over elements named ConnEventsNum. Here only null
   * values are skipped, so an empty value fails to parse and returns the total gathered before it.
   */
  public Object getConnEventsRetrieved( String serverName, String connName )
  {
    String str = null;
    int counts = 0;

    if (serverName == null || !icsInfo.containsKey(serverName)) {
      return new Integer(counts);
    }

    IMonitorManagerOperations monitorManager = null;
    try {
      monitorManager = getMonitorManager(serverName);
      MonitorValue[] monitorValues = null;
      RequiredMonitorNames requestMonitor = new RequiredMonitorNames(ConnEventsRetrieved);
      RequiredMonitorNames[] requestedMonitorList = new RequiredMonitorNames[1];
      requestedMonitorList[0] = requestMonitor;
      if (monitorManager != null) {
        monitorValues = monitorManager.IpollMonitors(connName, "2", requestedMonitorList);
      }
      if (monitorValues != null 
            && monitorValues.length > 0 
            && monitorValues[0].MonitorElements != null 
            && monitorValues[0].MonitorElements.length > 0) {
        for (int i = 0; i < monitorValues[0].MonitorElements.length; i++) {
          for (int j = 0; j < monitorValues[0].MonitorElements[i].MonitorElements.length; j++) {
            if (monitorValues[0].MonitorElements[i].MonitorElements[j].name.equals("ConnEventsNum")) {
              str = monitorValues[0].MonitorElements[i].MonitorElements[j].value;
              if (str != null) {
                counts = counts + Integer.parseInt(str);
              }
            }
          }
        }
      }

    } catch (ICxServerError e) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50038, 6, "getConnEventsRetrieved()")
      );
    } catch (Exception e) {
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50036, 6, "getConnEventsRetrieved()")
      );
    }
    return new Integer(counts);
  }

  /**
   * Callback function for domain threads to update status. 
   */
  private void callbackUpdate( String serverName, String name, int type, int status )
  {
    // Only types 0 to 5 pass; any other type is ignored without a trap.
    if (type != 0 
          && type != 1 
          && type != 4
          && type != 3
          && type != 5
          && type != 2
       ) {
      return;
    }
    //notify trap
    if(4 <= CWSnmpAgent.traceLevel){
      // The trace line shows status plus 1, while the trap below receives status unchanged.
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50046, 4, serverName, String.valueOf(type), name, String.valueOf(status + 1))
      );
    }
    // The trap is sent even when the trace is off.
    CWSnmpAgent.trapService.sendStatusTrap( serverName, name, type, status );
  }

  /**
   * Removing a name from pending servers list if it's existed
   * after finishing to add a server into icsInfo.
   */
  public void removePendingServer( String serverName )
  {
    // Removes only the first matching name and then stops.
    for (int i=0; i<pendingServers.size(); i++) {
      if (((String)pendingServers.get(i)).equals(serverName)) {
        pendingServers.removeElementAt(i);
        return;
      }
    }
  }

  /**
   * Removing a server from icsInfo.
   */
  boolean removeIcs( String serverName )
  {
    // Removes the table entry and releases both cached managers even when the name was not in the
    // table; the result only tells whether a table entry existed.
    Object ret = icsInfo.remove( serverName ); 
    removeDomainStateManager( serverName );
    removeMonitorManager( serverName );
    if(1 <= CWSnmpAgent.traceLevel){
      CWSnmpAgent.cx_logging.logMsg(
        CWSnmpAgent.SUBSYS_TYPE, 
        CWSnmpAgent.CMP_NAME, 
        CWSnmpAgent.cx_message.generateMsg(50086, 5, ret != null ? "Succeeded" : "Failed", serverName));
    }
    return ret != null;
  }

  /**
   * For each server, only one Domain State Manager will be obtained,
   * and will be shared globally.
   */
  private IDomainStateManager getDomainStateManager( String serverName ) 
    throws ICxServerError
  {
    // Calls getServerHandle first, which may bind. A cached manager is returned only while a
    // handle exists, so a server without a handle gets null. Without a cached entry the engine is
    // asked, and a non-null result is cached.
    IDomainStateManager ret = null;
    IEngineOperations engine = getServerHandle(serverName);
    if (domainStateManagers.containsKey(serverName)) {
      if (engine != null) {
        ret = (IDomainStateManager)domainStateManagers.get(serverName);
      }
    } else {
      ret = engine.IgetDomainStateManager();
      if (ret != null) {
        domainStateManagers.put(serverName, ret);
      }
    }
    return ret;
  }

  /**
   * Same caching as the one-argument form, using the supplied engine instead of calling
   * getServerHandle.
   */
  private IDomainStateManager getDomainStateManager( String serverName, IEngine engine ) 
    throws ICxServerError
  {
    IDomainStateManager ret = null;
    if (domainStateManagers.containsKey(serverName)) {
      if (engine != null) {
        ret = (IDomainStateManager)domainStateManagers.get(serverName);
      }
    } else {
      ret = engine.IgetDomainStateManager();
      if (ret != null) {
        domainStateManagers.put(serverName, ret);
      }
    }
    return ret;
  }

  private void removeDomainStateManager( String serverName )
  {
    // The CORBA reference is released before the entry is dropped from the cache.
    if (domainStateManagers.containsKey(serverName)) {
      ((IDomainStateManager)domainStateManagers.get(serverName))._release();
      domainStateManagers.remove(serverName);
    }
  }

  /**
   * For each server, only one Monotor Manager will be obtained,
   * and will be shared globally
   */
  private IMonitorManager getMonitorManager( String serverName ) 
    throws ICxServerError
  {
    // Same caching rule as the domain state manager: getServerHandle first, cached value only
    // while a handle exists, otherwise ask the engine and cache a non-null result.
    IMonitorManager ret = null;
    IEngineOperations engine = getServerHandle(serverName);
    if (monitorManagers.containsKey(serverName)) {
      if (engine != null) {
        ret = (IMonitorManager)monitorManagers.get(serverName);
      }
    } else {
      ret = engine.IgetMonitorManager();
      if (ret != null) {
        monitorManagers.put(serverName, ret);
      }
    }
    return ret;
  }

  private void removeMonitorManager( String serverName )
  {
    // The CORBA reference is released before the entry is dropped from the cache.
    if (monitorManagers.containsKey(serverName)) {
      ((IMonitorManager)monitorManagers.get(serverName))._release();
      monitorManagers.remove(serverName);
    }
  }

  class IcsPoller implements Runnable
  {
    /**
     * Default of 30000 ms, replaced by the constructor argument.
     */
    int timeout = 30000;

    public IcsPoller (int timeout) {
      this.timeout = timeout;
      if (1 <= CWSnmpAgent.traceLevel) {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50002, 5, String.valueOf(timeout) )); 
      }
    }

    private void pollServerStatus() 
    {

      // Works on a snapshot, so servers removed or added during the pass do not affect the loop.
      Vector servers = getICS();
      CWSnmpICSData server = null;
      int size = 0;
      int index = 0;

      if (servers != null) {
        size = servers.size();
      }

      if (1 <= CWSnmpAgent.traceLevel) {
        CWSnmpAgent.cx_logging.logMsg( 
          CWSnmpAgent.SUBSYS_TYPE,
          CWSnmpAgent.CMP_NAME,
          CWSnmpAgent.cx_message.generateMsg(50082, 5, String.valueOf(size)));
      }

      IEngine engine = null;
      for (int i=0; i < size; i++) { 
        server  = (CWSnmpICSData)servers.get(i);
        String serverName = server.getName();

        // For a bound server, a changed live status sends a type 0 trap and is stored. A status of
        // 7 then triggers a rebind; if that fails, the server leaves the table, its managers are
        // released, its name is queued in pendingServers, and changeStatusOfServer is called with
        // 2.
        if (server.getHandle() != null) {
          try {
            int status = ((Integer)getServerStatus( serverName )).intValue();

            if (status != server.getStatus()) {
              callbackUpdate(serverName, serverName, 0, status);
              server.setStatus(status);
              if (status == 7) { // server is down
                engine = validateServer( serverName );
                if (engine == null ) {
                  icsInfo.remove(serverName);
                  removeDomainStateManager(serverName);
                  removeMonitorManager(serverName);
                  pendingServers.add(serverName);
                  CWSnmpAgent.serverAccess.changeStatusOfServer( serverName, 2 );
                } 
              } 
            } 
            // Server items are refreshed on every pass, collaborations and connectors only while
            // the status is 5, and then the new data set is switched in.
            refreshServerOtherItems(server);
            if (status == 5) {
              refreshCollabItems(server);
              refreshConnItems(server);
            }
            server.changeToNewDataSet();
          } catch (Exception e1) {
            // Any exception during the check marks a server that was at 5 as 7 and sends a
            // matching trap.
            if (server.getStatus() == 5) {
              server.setStatus(7);
              callbackUpdate( serverName, serverName, 0, 7);
            }
          }

        } else {
          // For an unbound server, getServerHandle attempts the rebind and already refreshes on
          // success; the block below refreshes again and sends an up trap with status 5.
          engine = getServerHandle(serverName);
          if (engine != null) {
            server.setStatus(5);
            server.setHandle(engine);
            refreshServerOtherItems(server);
            refreshCollabItems(server);
            refreshConnItems(server);
            server.changeToNewDataSet();
            callbackUpdate( serverName, serverName, 0, 5);
          }
        }
        // else engine == null, ics is still down.

        if (server.getStatus() == 7 && server.getHandle() != null) {
          // Called on a server whose status is 7 but which still holds a handle.
          server.cleanup();
        }
      }

      //try to reconnect pendingServers
      size = pendingServers.size();
      // Collects the indexes of pending names that bind successfully; each is rebuilt with status
      // 5, put in the table before its refreshes, reported through changeStatusOfServer with 1,
      // and announced with a status 5 trap.
      Vector vector = new Vector();
      for (int i = 0; i < size; i++) { 
        String serverName = (String)pendingServers.get(i);
        IEngine engine1 = validateServer( serverName );
        if (engine1 != null) {
          server = new CWSnmpICSData();
          server.setName(serverName);
          server.setStatus(5);
          server.setHandle(engine1);
          // set instance's OID info
          Vector instanceInfo = new Vector();
          instanceInfo.add( new SnmpString(serverName) );
          server.setInstanceOID( CWSnmpMIB.getInstanceIndexOID( instanceInfo, new String[]{"serverName"} ) );
          icsInfo.put(serverName, server);
          CWSnmpAgent.serverAccess.changeStatusOfServer( serverName, 1 );
          refreshServerOtherItems(server);
          refreshCollabItems(server);
          refreshConnItems(server);
          server.changeToNewDataSet();
          callbackUpdate( serverName, serverName, 0, 5);
          vector.add(new Integer(i));
        }
      }
      // Removes from the highest collected index down, so lower indexes stay valid; e.g. indexes 0
      // and 2 remove 2 first, then 0.
      while (vector.size() > 0) {
        index  = ((Integer)vector.elementAt(vector.size() - 1)).intValue();
        pendingServers.removeElementAt(index);
        vector.removeElementAt(vector.size() - 1);
      }
    }

    /**
     * Sleeps before each poll, so the first poll comes one period after start; the loop never
     * ends, and an interrupted sleep goes straight to the next poll.
     */
    public void run()
    {
      while (true) {
        try {
          Thread.sleep(timeout);
        } catch (Exception e) {
        }
        pollServerStatus();
      }
    }
  }

  /**
   * CORBA servant that receives domain state notifications and forwards them to the owning mapper.
   */
  static class IcsMapperDomainStateCallback extends IDomainStateCallbackPOA
  {
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null, and that
     * null is then passed to callbackUpdate.
     */
    private String serverName;
    private final CWSnmpICSMapper mapper;

    /**
     * Constructor.
     */
    public IcsMapperDomainStateCallback( CWSnmpICSMapper mapper, String name, String servername )
    {
      super();
      this.mapper = mapper;
      serverName = servername;
    }

    public IcsMapperDomainStateCallback( CWSnmpICSMapper mapper, String name )
    {
      super();
      this.mapper = mapper;
    }
    
    /**
     * Method invoked by the domain state manager when the status of a domain member is updated.  
     * This method signature is required by IDomainStateCallback.
     *
     * @param memberChanged CORBA loaded data structure which has info regarding to the changed
     *        member.
     */
    public void InotifyCallback( IDomainMemberDef memberChanged )
    {
      // Adds 1 to the member status, the same offset getStatusByDomain applies; e.g. a member
      // status of 4 is sent as 5, with the member's type deciding whether callbackUpdate accepts
      // it.
      mapper.callbackUpdate( serverName, memberChanged.name, memberChanged.type, memberChanged.status + 1);
    }
    
    /**
     * Method invoked by the domain state manager when an entry corresponding to the changed domain member 
     *        should be deleted.  This method signature is required by IDomainStateCallback.
     *
     * @param memberChanged CORBA loaded data structure which has info for the deleted member.
     */
    public void InotifyDeleteCallback(IDomainMemberDef memberChanged)
    {
    }
  }

}
