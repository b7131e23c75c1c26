package com.ibm.snmp;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.EncryptionException;

import com.adventnet.snmp.mibs.agent.InterprettedAgent;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentRuntimeException;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.PduRequestHandler;
import com.adventnet.snmp.snmp2.agent.SnmpAgent;
import com.adventnet.utils.agent.AgentParamOptions;
import com.adventnet.utils.agent.AgentTableModel;

import java.io.File;
import java.util.TooManyListenersException;
import java.util.Vector;

/**
* The "CWSnmpAgent" class is a subclass of the "SnmpAgent" class.
* It is mainly responsible for initializing the agent, for handling
* authentication and sending SNMP responses to the manager.
*
*/
public class CWSnmpAgent extends SnmpAgent {

   private static final String copyright =
   "\n\n"+
   "Licensed Materials - Property of IBM\n"+
   "5724-C13\n"+
   "(C) Copyright IBM Corporation 1997, 2002. All Rights Reserved.\n"+
   "US Government Users Restricted Rights - Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


//
// This section declare classes attributes. They relate to 
// RowStatus values and to agent status values
//

  /// ROWSTATUS ATRIBUTES and matching values

  /**
   * RowStatus value for active state.
  */
  static final int ROWSTATUS_ACTIVE = 1; 
  /**
   * RowStatus value not in service state.
  */
  static final int ROWSTATUS_NOTINSERVICE = 2; 
  /**
   * RowStatus value for not ready state.
  */
  static final int ROWSTATUS_NOTREADY = 3;
  /**
   * RowStatus value for create and go action.
  */
  static final int ROWSTATUS_CREATEANDGO = 4;     
  /**
   * RowStatus value for create and wait action.
  */
  static final int ROWSTATUS_CREATEANDWAIT = 5;
  /**
   * RowStatus value for destroy action.
  */
  static final int ROWSTATUS_DESTROY = 6;

  // AGENT STATUS ATRIBUTES and matching values

  /**
   * Status value for agent is in Initialzing state.
  */
  static final int STATUS_INTIALIZING = 1;
  /**
   * Status value for agent initialized.
  */
  static final int STATUS_INITIALIZED = 2;
  /**
   * Status value for agent is in starting state.
  */
  static final int STATUS_STARTING = 3;
  /**
   * Status value for agent is in resuming state.
  */
  static final int STATUS_RESUMING = 4;
  /**
   * Status value for agent is in active state.
  */
  static final int STATUS_ACTIVE = 5;
  /**
   * Status value for agent is in stopping state.
  */
  static final int STATUS_STOPPING = 6;
  /**
   * Status value for agent in in inactive state.
  */
  static final int STATUS_INACTIVE = 7;
  /**
   * Status value for agent is in pausing state.
  */
  static final int STATUS_PAUSING = 8;
  /**
   * Status value for agent is in paused state.
  */
  static final int STATUS_PAUSED = 9;
  /**
   * Status value for unknown agent state.
  */
  static final int STATUS_UNKNOWN = 10;
  /**
   * Status value for agent.
  */
  static final int STATUS_ALL = 11;
  /**
   * Status value for agent shutdown operation.
  */
  static final int STATUS_SHUTDOWN = 12;
  /**
   * Status value for new agent failures.
  */
  static final int STATUS_NEW_FAILURES = 13;


//
// This section defines the trace level values
//

   /**
    * Value for no level of trace messages.
   */
   public final static int NO_TRACE = 0;

   /**
    * Value for standalone trace messages.
   */
   public final static int TRACE_MESSAGE = 1;

   /**
    * Value for function trace messages.
   */
   public final static int TRACE_LOW = 2;

   /**
    * Value for detailled trace messages.
   */
   public final static int TRACE_MID = 3;

   /**
    * Value for detailled trace messages.
   */
   public final static int TRACE_HIGH = 4;

   /**
    * Value for method trace messages with arguments and results.
   */
   public final static int TRACE_METHOD = 5;


//
// This section defines Configuration attribute names that are enquired
// in the CrossWorld configuration file
//

  // CONFIGURATION ATTRIBUTES

  /**
   * Configuration attribute for trace level
  */
  static final String TRACE_LEVEL     = "TraceLevel";

  /**
   * Configuration attribute for log file.
  */
  static final String LOG_FILE     = "LogFile";

  /**
   * Configuration attribute for Agent state file.
  */
  static final String AGENT_STATE_FILE = "AgentStateFile";

  /**
   * Configuration attribute for polling interval of CrossWorld Server.
  */
  static final String POLL_INTERVAL  = "PollInterval";

 /**
   * Configuration attribute for listening port of SNMP Agent.
  */
  static final String PORT           = "Port";

 /**
   * Configuration attribute for the read-write community made at the first start.
  */
  static final String READ_WRITE_COMMUNITY_NAME = "ReadWriteCommunity";

 /**
   * Configuration attribute to knwo the source of data if they should be collected directly on the CrossWorld server
   * or else from the CrossWorld Inteligent console - using a CORBA connection.
  */
  static final String USE_CACHED_DATA  = "UseCachedData";

 /**
   * Configuration attribute to check the CORBA values that were really seen.
  */
  static final String TRACE_ICS_VALUES  = "TraceIcsValues";

//
// This section define default values for attributes
//

   /**
    * Default file name of the log file for the Crossworld SNNP Agent.
   */
   private static final String DEF_LOG_FILENAME      = "cwsnmpagent.log";

   /**
    * Default file name of the file where Crossworld SNMP Agent status is saved.
   */
   private static final String DEF_STS_FILENAME      = "cwsnmpagent.sts";

   /**
    * Default value for the listening port of the Crossworld SNMP Agent.
   */
   private static final int    DEF_PORT_NUM          = 161;

   /**
    * Default value for the default trace level.
   */
   private static final int    DEF_TRACE_LEVEL_NUM   = NO_TRACE;

   /**
    * Default value for the polling interval with which the CrossWorld Server is polled.
   */
   private static final int    DEF_POLL_INT_NUM      = 30;

   /**
    * Default value to to know the source of data. If true data are to be collected directly on the CrossWorld server
    * or else from the CrossWorld Inteligent console - using a CORBA connection. By default use CORBA connection.
   */
   private static final boolean DEF_USE_CACHED_DATA  = false;

   /**
    * Default value to to know if CORBA objects values have to be traced. By default they are not traced.
   */
   private static final boolean DEF_TRACE_ICS_VALUES = false;

   private static final int MIN_MIB_OID_LEVEL        = 8;

   static final String READ_ONLY_COMMUNITY     = "public";
   static final String READ_WRITE_COMMUNITY    = "administrator";

   static final int READ_WRITE = 1;
   static final int READ_ONLY =  2;

   private static final String SNMP_VERSION    = "v2c";

// snmp commands constant used in "authenticate" method

 private static final String REQ_GET  = "GET";
 private static final String REQ_GET_NEXT  = "GET-NEXT";
 private static final String REQ_GET_BULK  = "GET-BULK";
 private static final String REQ_SET  = "SET";
 private static final String REQ_UNKNOWN  = "UNKNOWN";



//
// Definition of varaibles for initialization attributes.
//

    // configured or default values for the agent value
    private int port              = DEF_PORT_NUM;
    private int pollInterval      = DEF_POLL_INT_NUM;
    private String readWriteCommunity = READ_WRITE_COMMUNITY;
    private String logPathFile    = null;
    private String statePathFile  = null;
    static int traceLevel         = DEF_TRACE_LEVEL_NUM;
    static boolean corbaExecutionTrace = false;

    static boolean useDataFromCache = false;

    private static String MIBFILE       = "cwsnmpagent.mib";
    private static String CONFIGFILE    = "cwsnmpagent.cfg";
    private static String MSGTXTFILE     = "cwsnmpagent.txt";

    private static String snmpDir	= "snmp";
    private static String configDir      = "config";
    private static String logDir	= "log";
    private static String stateDir	= "state";

    // command line overrides, configuration file overrides
    private static String configFileProp = "SnmpAgent.cfg" ;
    private static String mapMsgFileProp = "SnmpAgent.txt";
    private static String crPathProp     = "valredor.dir";

    public static String sysServiceName = "service.name";

    static String MESG_TXT_TAG = "";
    static String SNMP_SUBSYS_NAME = "SNMP_AGENT";
    static String CMP_NAME  = "SNMP Agent";
    static int    SUBSYS_TYPE = 8;

    // used for internationalization in CrossWorld
    static CxContext cx_context = null;

    // used for Crossworid logging
    static CxLogging cx_logging = null;

    // used for Crossworld messages
    static CxMsgFormat cx_message = null;

    // used to store configuration file info.
    static CxConfig cx_config = null;

   /* The interpretedAgent represents the underlying implementation of the
    * SNMP agent. It reads a MIB file and generates objects of different type
    * to implement the parsed MIB objects. When an SNMP request pdu is received
    * by the SnmpAgent, it is passed on to the interpretedAgent. It does the 
    * validation of the request pdu with its MIB objects, and processes the 
    * request by calling corresponding methods of MIB objects or Table objects.
    * Notifies the SnmpAgent with corresponding snmp exceptions, if the validations
    * fails.
    */
    static InterprettedAgent interpreter = null;

    /* The RuntimeDb class has the means for storing the state of
     * the Snmp Agent to persistant storage and, on agent startup
     * initializing the agent with the state saved.
     */
     static CWSnmpRuntimeDb runtimeDb = null;

    /* The ICSMapper class runs as a separate thread containning and 
     * periods update mechanism that collects data on CrossWorks,
     * and updates the MIB accordingly.
     */
    static CWSnmpICSMapper icsMapper = null;

    /* The TrapService is a SnmpTrapService subclass that generates
     * traps on trap destinations. These traps destinations can
     * be restricted by an udpate on the trapdestination table.
     */
    static CWSnmpTrapService trapService = null;

    static CWSnmpAgent snmpAgent = null;

    // Hold the manager permission table
    static CWSnmpServerAccess serverAccess = null;

    /*
     * The PduRequestHandler will handle OID registration with the interpeter object.
     */
    private PduRequestHandler handler = null;

    // Used to cipher community authorization infos
    private static CxEncryptJavaInterface encrypter = null;

    //Used to cipher/decrypt internal sts file.
    private static String encryptionKey = null;

   // The service that runs CORBA communication with ValreDor.
   private CWSnmpCorbaService corbaService = null;

   // mantain current communities map
   static AgentTableModel communityModel  = new AgentTableModel();

  // keep track of active managers sessions

static int mngrVersions = 0;
static final int SNMP_VERSION_1 = 1;     
static final int SNMP_VERSION_2 = 2;

static String currentManager = null;    


	/**
	 * Construct a CWSnmp agent providing command line parameters in an array
	 * of Strings.
	 *
	 * @param args Array containing command line arguments, from which the
	 * MIB file is taken.
	 * @exception AgentSnmpException thrown when the agent cannot be initialized
	 */
   public CWSnmpAgent(String args[]) throws AgentSnmpException {

      super();

      this.setDebug(false);
      snmpAgent = this;

      //set Snmp version
      this.setSnmpVersion(SNMP_VERSION);

      // init agent from the command line arguments
      AgentParamOptions opts = new AgentParamOptions(args);
      initAgent(opts);

  }


//
// This method initialises the agent with provided parameters
//
    
private void initAgent(AgentParamOptions opts) throws AgentSnmpException {


  // initialize file names to default initially
  String mibFile = MIBFILE;

  // load cwsnmpagent.cfg file
  setCxObjects();

 //
 // Define Agent port, Mib definition file, handler
 //   

  // Trace level

    if (TRACE_MESSAGE <= traceLevel) {
      cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50010, 5));
    }
    /* mib file location */
    if (opts != null){
      mibFile = opts.getMibFile();
      File file = new File(mibFile);
      if (!file.exists()){
	     String[] metaData = {mibFile} ;
        cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50003, 6, metaData));
        System.exit(1);
   	}
    }

   // set listening port for SNMP messages
  try {
      this.setPort(this.port);
  }catch (AgentRuntimeException ae) {
      //log error message
      String[] metaData = {String.valueOf(this.port)} ;
      // logmsgs
      cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50059, 5, metaData));
      throw new AgentSnmpException();
  }


//
// Define the "PduRequestHandler" that handles registrations with the "InterprettedAgent". 
//

    handler = new PduRequestHandler();

    // Mib Interpreter
    interpreter = new InterprettedAgent();
    interpreter.setMibModules(mibFile);
    // register a registrationListener so that MicroAgent can receive the objects
    interpreter.addRegistrationListener(handler);
    try{
     this.addSnmpPduRequestListener(handler);
    }catch(TooManyListenersException tme){
       throw new AgentSnmpException(tme.toString());
    }

    //Manager access table
    this.serverAccess = new CWSnmpServerAccess();

    // create the ICS mapper
    this.icsMapper     = new CWSnmpICSMapper(this.pollInterval);
    // create the trap service for the agent
    this.trapService   = new CWSnmpTrapService();
    this.trapService.setEnterpriseOID(CWSnmpMIB.ENTERPRISE_OID_STRING);
    this.trapService.setCommunity(READ_ONLY_COMMUNITY);
    this.trapService.setTrapForwardingTable(trapService);

    // prepare encryption values
    encrypter = new CxEncryptJavaInterface();

    // start CORBA behavior in separate thread
    addService();


    // load agent state from files
    loadSavedInfos();

    // create the poller
    this.icsMapper.createPoller();

    // send coldstart to managers
    this.trapService.sendTrapColdStart();

    // log starting message
    cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50001, 5));
  }




  //
  // This method is used to validate the PDU authorisation with community password
  // Input: The Pdu and the community string.
  // Output:
  //  - A boolean indicating the authentication state: If the authentication fails
  //    a trap is minded.
  //
  public boolean authenticate(SnmpPDU pdu, String community) {

      boolean authent = true;

      byte cmd = pdu.getCommand();
      String mngrName =  pdu.getAddress().getHostName();
      String cmdOpp = null;

	  switch(cmd) {
	    case SnmpAPI.GET_REQ_MSG: cmdOpp = REQ_GET; break;
	    case SnmpAPI.GET_NEXT_REQ_MSG: cmdOpp = REQ_GET_NEXT; break;
	    case SnmpAPI.SET_REQ_MSG: cmdOpp = REQ_SET; break;
	    case SnmpAPI.GET_BULK_REQ_MSG: cmdOpp = REQ_GET_BULK; break;
	    default: {
	    	cmdOpp = REQ_UNKNOWN + "(" + pdu.getCommand() + ")";
  	    }
	 }

      if (TRACE_LOW <= traceLevel) {
         String[] metaData = {cmdOpp, pdu.getAddress().getHostName(), pdu.getCommunity()} ;
         cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50021, 4, metaData));
      }

    // Perform snmp community string validation.

      authent = super.authenticate(pdu,community);

      if (authent) {
         int[] instanceOID = pdu.getVariableBinding(0).getObjectID().toIntArray();
         // check that manager has access to the server on which it wants to perform
         // the authorisation. If it has not access a SNMP authorisation error must
         // be sent back
         String serverName = null;
         String[] instanceIndices = null;
         boolean failure = ((cmd != SnmpAPI.GET_NEXT_REQ_MSG) &&
                     (cmd != SnmpAPI.GET_BULK_REQ_MSG));
         // server (2), collaboration (3) and connector (4) entries, on their server name column
         if (failure && (instanceOID.length > MIN_MIB_OID_LEVEL) &&
             ((instanceOID[MIN_MIB_OID_LEVEL-1] == 2) &&
              (instanceOID[MIN_MIB_OID_LEVEL] == 2) 
            || (instanceOID[MIN_MIB_OID_LEVEL-1] == 3) &&
              (instanceOID[MIN_MIB_OID_LEVEL] == 1)
	    || (instanceOID[MIN_MIB_OID_LEVEL-1] == 4) &&
              (instanceOID[MIN_MIB_OID_LEVEL] == 1)
             ) ) {
	try {
            if (instanceOID[MIN_MIB_OID_LEVEL-1] == 2) {
              instanceIndices = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.SERVER_ENTRY_OID,
                                                              instanceOID, new String[] {"serverName"});
              serverName = instanceIndices[0];
            }
            else if (instanceOID[MIN_MIB_OID_LEVEL-1] == 3) {
              instanceIndices = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.COLLABORATION_ENTRY_OID,
                                                              instanceOID, new String[] {"collabName", "serverName"});
              serverName = instanceIndices[1];
            }
           else {
              instanceIndices = CWSnmpMIB.getInstanceIndexList(CWSnmpMIB.CONNECTOR_ENTRY_OID,
                                                              instanceOID, new String[] {"connName", "serverName"});
              serverName = instanceIndices[1];
            }
	} catch (Exception ex) {
	   // server name stays unknown
       	}

	if ( (serverName != null) )
	     authent = serverAccess.isManagerHasAccess(mngrName, serverName);
	else
	{
	  authent = false;
	  serverName = "unknown";
	}

        if ((authent == false) && (TRACE_MESSAGE <= traceLevel)) {
             String[] metaData = {mngrName, serverName} ;
             cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50030, 1, metaData));
        } 

      }
    } else { // authentication failed
      // log error message
      if (TRACE_MESSAGE <= traceLevel) {
         String[] metaData = {pdu.getAddress().getHostName(), pdu.getCommunity()} ;
         // logmsgs
         cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50031, 1, metaData));
	}
    }

    if (!authent) {
	if (pdu.getVersion() == 1) {
		try {
			// authorization error
			pdu.setErrstat(16);
			pdu.setErrindex(1);
			pdu.setCommand(SnmpAPI.GET_RSP_MSG);
			this.send(pdu);
		}catch(SnmpException snmpe) {
		}
	}
	trapService.sendTrapAuthenticationFailure();
    } else {
	    if (pdu.getVersion() == 0)
		mngrVersions |= SNMP_VERSION_1;
	    else mngrVersions |= SNMP_VERSION_2;
	currentManager = mngrName;	    
    }

    return authent;

  }


//
// This method sets Crossworld basic objects: 
//
// messaging, logging and confuration file infos
//
private void setCxObjects() {

  // catch messages first
  String crPath = System.getProperty(crPathProp);
  String msgfile = crPath + File.separator + snmpDir + 
        File.separator + MSGTXTFILE;
  String msgFileOvr  = System.getProperty(mapMsgFileProp);
  if (msgFileOvr != null) 
     msgfile = msgFileOvr;
 // Get Valredor messages
  cx_message = CxContext.setGlobalMessaging(msgfile, MESG_TXT_TAG);

  // set CFG file location
  String cfgPath = crPath + File.separator + snmpDir + 
                          File.separator + configDir + 
	                  File.separator + CONFIGFILE;
  String cfgOvr = System.getProperty(configFileProp);
  if (cfgOvr != null)
      cfgPath = cfgOvr;


  // parse file
  try {
     // define Cxconfig from CFG file
     cx_config = CxContext.setGlobalConfig(cfgPath);
     // load configuration variables
    loadConfigs();
  } catch (CxConfigException e) {
	System.exit(1);
  }
  // set log filr
  cx_logging = CxContext.setGlobalLogging(logPathFile,false);

}


//
// This method is used to read some CRossworld property values of the agent
// and to store then in internal variables.
// It is called at agent startup.
//
private void loadConfigs() {

// port number
        try {
          this.port = Integer.parseInt(cx_config.getAttrValue(SNMP_SUBSYS_NAME,PORT));
          if (port < 1) port = DEF_PORT_NUM;
        }
        catch (Exception e) {
          this.port = DEF_PORT_NUM;
        }

// trace level. If trace level is not valid keep NO_TRACE as default value.
	try {
		traceLevel = 
	      Integer.parseInt(cx_config.getAttrValue(SNMP_SUBSYS_NAME,TRACE_LEVEL));
            if ((traceLevel < 0) || (traceLevel > TRACE_METHOD)) 
               traceLevel = DEF_TRACE_LEVEL_NUM;
	}
        catch (Exception e) {
	     traceLevel = DEF_TRACE_LEVEL_NUM;
        }

// poll interval

   try {
	  this.pollInterval = 
          Integer.parseInt(cx_config.getAttrValue(SNMP_SUBSYS_NAME,POLL_INTERVAL));
          if (pollInterval < 0) this.pollInterval = DEF_POLL_INT_NUM;
	}
        catch (Exception e) {
	    this.pollInterval = DEF_POLL_INT_NUM;
        }

// read-write community made at the first start

	try{
	    this.readWriteCommunity = cx_config.getAttrValue(SNMP_SUBSYS_NAME,READ_WRITE_COMMUNITY_NAME);
	}
        catch (CxConfigException ce) {
	    this.readWriteCommunity = READ_WRITE_COMMUNITY;
	}

// log file 

	try{
	    this.logPathFile = cx_config.getAttrValue(SNMP_SUBSYS_NAME,LOG_FILE);
	}
        catch (CxConfigException ce) {
	    String crPath = System.getProperty(crPathProp);
	    this.logPathFile = crPath + File.separator + snmpDir +
                                      File.separator + logDir + 
				      File.separator + DEF_LOG_FILENAME;
	}
        try {
           // defines absolute path and make the associated directories 
           // if they do not exist. Default directory is "crossworld.dir"/"snmp"/"log"
           // If they do not exist, create the associate dirs.
           String logAbsPathFile = (new File(this.logPathFile)).getAbsolutePath();
           String logDirFile     = (new File(logAbsPathFile)).getParent();
	   (new File(logDirFile)).mkdirs();
        }catch (java.lang.SecurityException lse){
           // ignore this one
        }


//agent state file

    try {
	    this.statePathFile = cx_config.getAttrValue(SNMP_SUBSYS_NAME,AGENT_STATE_FILE);
	}
        catch (CxConfigException ce) {
	    String crPath = System.getProperty(crPathProp);
	    this.statePathFile = crPath + File.separator + snmpDir +
                                      File.separator + stateDir + 
				      File.separator + DEF_STS_FILENAME;
	}
        try {
           // defines absolute path and make the associated directories 
           // if they do not exist. Default directory is "crossworld.dir"/"snmp"/"state"
           // If they do not exist, create the associate dirs.
           String stsAbsPathFile = (new File(this.statePathFile)).getAbsolutePath();
           String stsDirFile     = (new File(stsAbsPathFile)).getParent();
	   (new File(stsDirFile)).mkdirs();
        }catch (java.lang.SecurityException slse){
           // ignore this one
        }

// value for UseCachedData 
	try{
	    String useCachedData = cx_config.getAttrValue(SNMP_SUBSYS_NAME,USE_CACHED_DATA);
            if ( (useCachedData == null) || useCachedData.equals("") || (!useCachedData.trim().equalsIgnoreCase("true")))
		  useDataFromCache = DEF_USE_CACHED_DATA;
    	    else               
	  	  useDataFromCache = true;
	}
        catch(Exception e) {
   	   useDataFromCache = DEF_USE_CACHED_DATA;
        }       


}

//
// This method is used to load saved / remanent information about the agent.
// This information is actually stored in a separate file.
// It is used to recover the state of the agent when it restarted.
//

private void loadSavedInfos() {

    //create runtimeDb and load saved informations
    this.runtimeDb = new CWSnmpRuntimeDb(this.statePathFile, this);

    // load runtime saved informations
    if (this.runtimeDb.loadRuntimeSts() == 0) {

	// read encryption key: needed fpr henceforth decrypting
	// community passwords
        this.encryptionKey = this.runtimeDb.getEncryptionKey();

	//update community table from runtime db
        Vector tmpTbl = this.runtimeDb.getStsSavedTable("community");
        if ( (tmpTbl != null) && (tmpTbl.size() > 0) ) {

	  if (TRACE_MESSAGE <= traceLevel)
	     cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50013, 5));

	  this.runtimeDb.setCommunityTable(tmpTbl);
        } else
            setCommunityDefault();

        tmpTbl = this.runtimeDb.getStsSavedTable("trap");
	if ( (tmpTbl != null) && (tmpTbl.size() > 0) ) {
            if (TRACE_MESSAGE <= traceLevel)
	       cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50015, 5));
	     this.trapService.loadTrapForwardingTable(tmpTbl); 
	}
        tmpTbl =  this.runtimeDb.getStsSavedTable("server_access");
	if ( (tmpTbl != null) && (tmpTbl.size() > 0) ) {
            if (TRACE_MESSAGE <= traceLevel)
	       cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50014, 5));
	     this.serverAccess.setManagers(tmpTbl); 
	}
    }
    else {
	// create an encyption key and save it fpr futur use
	try {
            this.encryptionKey = this.encrypter.genkey();
	    this.runtimeDb.setEncryptionKey(this.encryptionKey);
	}
        catch(EncryptionException ee) {
	  if (TRACE_MESSAGE <= traceLevel)
  	    cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50052, 5, ee.toString())); 
        }

      setCommunityDefault();

    }
}


private void setCommunityDefault() {
  Vector tmpVect = new Vector();
  Vector indexVect = new Vector();
  String[] attrNames = {"communityName"};
  int[] oid;

  indexVect.add(new SnmpString(this.readWriteCommunity));
  // add administrator read-write community string
  oid = CWSnmpMIB.getInstanceIndexOID(indexVect, attrNames);
  CWSnmpCommunityData comData = new CWSnmpCommunityData(this.readWriteCommunity, READ_WRITE , 1);
  comData.setInstanceOID(oid);
  tmpVect.add(comData);

  // add public read-only community string
  indexVect.set(0, new SnmpString(READ_ONLY_COMMUNITY));
  oid = CWSnmpMIB.getInstanceIndexOID(indexVect, attrNames);
  comData = new CWSnmpCommunityData(READ_ONLY_COMMUNITY, READ_ONLY , 1);
  comData.setInstanceOID(oid);
  tmpVect.add(comData);
  if (this.runtimeDb != null) {
     this.runtimeDb.setCommunityTable(tmpVect);
     // update no matter what
     this.runtimeDb.setStsSaveTable("community", tmpVect);
     this.runtimeDb.saveRuntimeSts();
  }

}



  /**
    This overrides the send method from SnmpAgent class and adds a trace message
    of pdu being sent. 
  */
  public void send(SnmpPDU pdu) throws SnmpException{

    // build varbinds info in a string
    StringBuffer strBuff = new StringBuffer("");
    Vector         varBinds = pdu.getVariableBindings();
    if (varBinds != null) {
       int size = varBinds.size();
       if (size > 0) {
          int index = 0;
     	  while (index < size) {
	      SnmpVarBind vb = (SnmpVarBind)varBinds.get(index);
	      strBuff.append((interpreter.getMibNode(vb.getObjectID()) != null)
	            ? interpreter.getMibNode(vb.getObjectID()).getLabel()
	            : String.valueOf(vb.getObjectID()));
	      strBuff.append(":");
 	      strBuff.append(vb.getVariable().getVarObject());
	      strBuff.append(" ");
              index++;				
	  }
       }
    }

    if (TRACE_MID <= traceLevel) {
      String[] metaData = { pdu.getAddress().getHostName(), String.valueOf(pdu.getErrstat()), strBuff.toString()} ;
      // logmsgs
      cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50026, 4, metaData));
    }

    super.send(pdu);

  }


  // encryption routines
  /**
    Blackbox encryption function that takes a plain text string, and 
    encrypt using the initial valredor encryption key imported from
    the valredor sts file. It returns a cipher string.
    @param plainText Plain text string to hide.
    @return A String containing the cipher version of the plain text.
  */
  static String encrypt(String plainText){

      String encryptedString = plainText;

      if ((encrypter != null) && (encryptionKey != null)) {
          try{
	   encryptedString = encrypter.encrypt(plainText, encryptionKey);
          }
          catch (EncryptionException ee){
              if (TRACE_MESSAGE <= traceLevel)
                cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50050, 5, ee.toString()));
	 }
      }
    return encryptedString;
  }


  /**
    Blackbox decryption function that reports the plain text string
    from the ciphertext using the initial valredor encryption key
    imported from the valredor sts file.
    @param cipherText Cipher text string to decrypt.
    @return A String containing the plain text.
  */

  static String decrypt(String cipherText) {

      String decryptedString = cipherText;

      if ((encrypter != null) && (encryptionKey != null)) {
        try{
	  decryptedString = encrypter.decrypt(cipherText, encryptionKey);
        }
        catch (EncryptionException ne){
          if (TRACE_MESSAGE <= traceLevel)
            cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50051, 5, ne.toString()));
        }
      }

    return decryptedString;
  }

  //
  // This section Deals with the CORBA interaction of the CrossWorld SNMP agent
  // It create a service that will interact with the CrossWorld Intelligent Console.
  //


  /**
    This start the CORBA interaction service.
  */
  private void addService() {


    // get system service name property
    String serviceName = System.getProperty(sysServiceName);
    if ((serviceName != null) && (!serviceName.equals(""))) {
        // create the corba service
        this.corbaService = new CWSnmpCorbaService(serviceName);
        // and run it in its own thread
        Thread corbaThrd = new Thread(this.corbaService);
        corbaThrd.start();
    }
    else {
        String metaData[] =  {serviceName};
        // log error CW SNNP agent cannot start because
        // of no property containing service name
        cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME,
                            cx_message.generateMsg(50085, 7, metaData));
                System.exit(50085);

    }
 }

  // 
  // This shutdowns the agent service
  //
   public void shutdownSnmpAgent() {

      if (TRACE_MESSAGE <= traceLevel) {
         cx_logging.logMsg(SUBSYS_TYPE, CMP_NAME, cx_message.generateMsg(50057, 5));
      }
    
      // releases CORBA inetraction service
      this.corbaService.cleanupService();
      // release objects before exiting

      cx_context = null;
      cx_logging = null;
      cx_message = null;
      cx_config  = null;
      interpreter = null;
      runtimeDb  = null;
      icsMapper = null;
      trapService = null;
      corbaService = null;
      serverAccess = null;
      handler = null;
      encrypter = null;

      // gc
      System.gc();
      System.exit(0);
      
   }




  //////////////////////////////////////////////////////////////////////////////
  /////////////////////////// main///////////////////////////////////////////////
  //////////////////////////////////////////////////////////////////////////////


  	/**
	* Main method
	* The command line arguments are passed to the agent, which takes the
	* file containing MIB definitions from them.
    */
	
  public static void main(String argv[]) {

      try {
	  final CWSnmpAgent cwSnmpAgent = new CWSnmpAgent(argv);
     	  cwSnmpAgent.restartSnmpAgent();
      }
      catch(com.adventnet.snmp.snmp2.agent.AgentSnmpException ae) {
	    System.err.println("Unable to start Crossworld SNMP Agent.\n");
            System.exit(1);
      }
      catch(com.adventnet.snmp.snmp2.agent.AgentRuntimeException are) {
	    System.err.println("Unable to create session for Crossworld SNMP Agent.");
            System.exit(1);
      }

    }

}
