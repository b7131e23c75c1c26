/*
 * Collects the data manager's shared codes and names: resource and project type codes, folder
 * names, nature IDs, and database, subsystem, state, recurrence and benchmark codes. It also holds
 * the extension keys read at start-up. Interface fields are implicitly public, static and final,
 * so callers read them as CWConstants.NAME. Several groups reuse the same small integers, so a
 * code only has meaning within its own group.
 */
package com.ibm.btools.itools.datamanager;

/**
 * Provides set of constants used by the Data Manager.
 */
public interface CWConstants
{
    final static String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$
    /**
     * Error levels run from 0x1000 to 0x1005 but skip 0x1003, so they cannot be treated as a
     * contiguous range.
     */
    final static int CW_ERROR_LEVEL_1 = 0x1000;

    final static int CW_ERROR_LEVEL_2 = 0x1001;

    final static int CW_ERROR_LEVEL_3 = 0x1002;

    final static int CW_ERROR_LEVEL_4 = 0x1004;

    final static int CW_ERROR_LEVEL_5 = 0x1005;

    //types of resources that could be managed by data manager
    final static int UNKNOWN_TYPE = 0xFF;
    /**
     * OBJECT, FOLDER and PROJECT each take one bit. CWFolder.getBaseType returns getType, so for a
     * CWHFXFolder both return HFX_TYPE, not FOLDER_TYPE.
     */
    final static int OBJECT_TYPE = 0x1;
    final static int FOLDER_TYPE = 0x2;
    final static int PROJECT_TYPE = 0x4;
    /**
     * Resource codes run consecutively from 0x2000 to 0x2014. A new code must stay below 0x2020,
     * where the project codes begin.
     */
    final static int BASEOBJ_TYPE = 0x2000;
    final static int BUSOBJ_TYPE = 0x2001;
    final static int TEMPLATE_TYPE = 0x2002;
    final static int COLLABOBJ_TYPE = 0x2003;
    final static int CONNECTOR_TYPE = 0x2004;
    final static int MAP_TYPE = 0x2005;
    final static int RELATIONSHIP_TYPE = 0x2006;
    final static int DYNAMICRELATIONSHIP_TYPE = 0x2007;
    final static int STATICRELATIONSHIP_TYPE = 0x2008;
    final static int GLOBALRELATIONSHIP_TYPE = 0x2009;
    final static int DBCONNECTION_TYPE = 0x200a;
    final static int SHORTCUT_TYPE = 0x200b;
    final static int ADOCOBJECT_TYPE = 0x200c;
    final static int BOPSOBJ_TYPE = 0x200d;
    final static int SOLUTIONTEMPLATE_TYPE = 0x200e;
    final static int SCREENFLOW_TYPE = 0x200f;
    final static int BLMIIMMAP_TYPE = 0x2010;
    final static int JOBSCHEDULES_TYPE = 0x2011;
    final static int BENCHMARK_TYPE = 0x2012;
    final static int IA_TYPE = 0x2013;
    final static int HFX_TYPE = 0x2014;
    //project types
    final static int SYSTEMPROJECT_TYPE = 0x2020;
    /**
     * CWDataManager matches nType against these codes with ==. The three project codes each select
     * their own hashtable, and ICSSERVER selects the connection manager. Any other value gives
     * null from getProject or an empty array from getProjects.
     */
    final static int ICSUSERPROJECT_TYPE = 0x2021;
    final static int ICSSERVER_TYPE = 0x2022;
    final static int WASUSERPROJECT_TYPE = 0x2023;

    final static String SCHEDULES_NAME = "JobSchedule"; //$NON-NLS-1$
    final static String GLOBALREL_NAME = "SystemRelationshipDefault"; //$NON-NLS-1$

    //names of folders that contain the specific type of resource
    final static String FOLDER = "CWFolder"; //$NON-NLS-1$
    final static String TEMPLATEFOLDER = "Templates"; //$NON-NLS-1$

    final static String COLLABOBJFOLDER = "Collaborations"; //$NON-NLS-1$

    final static String BUSOBJFOLDER = "BusinessObjects"; //$NON-NLS-1$

    final static String MAPFOLDER = "Maps"; //$NON-NLS-1$

    final static String CONNECTORFOLDER = "Connectors"; //$NON-NLS-1$

    final static String RELATIONSHIPFOLDER = "Relationships"; //$NON-NLS-1$

    /**
     * CWRelationshipFolder uses this name and DYNAMICRELATIONSHIPFOLDER as its sub folder names
     * and as their keys. Its isEmpty stays true until a third entry is put.
     */
    final static String STATICRELATIONSHIPFOLDER = "StaticRelationships"; //$NON-NLS-1$

    final static String DYNAMICRELATIONSHIPFOLDER = "DynamicRelationships"; //$NON-NLS-1$

    final static String DBCONNECTIONFOLDER = "DBConnections"; //$NON-NLS-1$

    final static String ADOCFOLDER = "ADocs"; //$NON-NLS-1$

    final static String BOPSFOLDER = "BOPS"; //$NON-NLS-1$

    final static String SOLUTIONTEMPLATEFOLDER = "SolutionTemplates"; //$NON-NLS-1$

    final static String SCREENFLOWFOLDER = "ScreenFlows"; //$NON-NLS-1$

    final static String BLMIIMMAPFOLDER = "BlmIIMMaps"; //$NON-NLS-1$

    /**
     * CWTemplateFolder and CWMapFolder use this name, JAVASOURCEFOLDER and MESSAGEFOLDER as sub
     * folder names and as their keys. Renaming one also changes what their getters look up.
     */
    final static String JAVACLASSESFOLDER = "Classes"; //$NON-NLS-1$

    final static String JAVASOURCEFOLDER = "Src"; //$NON-NLS-1$

    final static String MESSAGEFOLDER = "Messages"; //$NON-NLS-1$

    final static String BENCHMARKFOLDER = "BenchMarks"; //$NON-NLS-1$

    final static String SCHEDULERFOLDER = "Schedules"; //$NON-NLS-1$

    final static String IAFOLDER = "IntegrationApplications"; //$NON-NLS-1$

    final static String HFXFOLDER = "BusinessModels"; //$NON-NLS-1$

    //System and UserProject Var's
    final static String SYSTEMPROJECT_NATURE_ID = "com.ibm.btools.itools.datamanager.ICSNature"; //$NON-NLS-1$

    final static String USERPROJECT_NATURE_ID = "com.ibm.btools.itools.datamanager.UserProjectNature"; //$NON-NLS-1$

    final static String WASPROJECT_NATURE_ID = "com.ibm.btools.itools.datamanager.WASProjectNature"; //$NON-NLS-1$

    //Types of DataBase Systems Supported
    final static int DB2_TYPE = 0x0001;

    /**
     * Database codes 1 to 4 overlap the subsystem and state codes; for example, DB2_TYPE and
     * EVENTMANAGEMENT_TYPE both equal 1.
     */
    final static int ORACLE_TYPE = 0x0002;

    final static int ORACLETHIN_TYPE = 0x0003;

    final static int MSSQLSERVER_TYPE = 0x0004;

    //server subsystem constants
    final static int m_nMaxSubSystems = 10;

    /**
     * The subsystem codes run from 0x0001 to 0x000a, which is ten codes, matching
     * m_nMaxSubSystems.
     */
    final static int EVENTMANAGEMENT_TYPE = 0x0001;

    final static int TRANSACTIONS_TYPE = 0x0002;

    final static int REPOSITORY_TYPE = 0x0003;

    final static int DBCONNECTIVITY_TYPE = 0x0004;

    final static int DOMAINSTATE_TYPE = 0x0005;

    final static int DATAHANDLERS_TYPE = 0x0006;

    final static int USERDBCONNECTIONS_TYPE = 0x0007;

    final static int HTTPSAUTHENTICATION_TYPE = 0x0008;

    final static int TRANSPORTLAYERSECURITY_TYPE = 0x0009;

    final static int MQSERIES_TYPE = 0x000a;

    //states
    final static int INITIALIZING_STATE = 0x0000;

    /**
     * States count from 0 to 0x000c. UNDEFINED_STATE at 0x00ff sits apart and equals UNKNOWN_TYPE.
     */
    final static int INITIALIZED_STATE = 0x0001;

    final static int STARTING_STATE = 0x0002;

    final static int RESUMING_STATE = 0x0003;

    final static int RUNNING_STATE = 0x0004;

    final static int STOPPING_STATE = 0x0005;

    final static int STOPPED_STATE = 0x0006;

    final static int PAUSING_STATE = 0x0007;

    final static int PAUSED_STATE = 0x0008;

    final static int RETRYING_STATE = 0x0009;

    final static int UNAVAILABLE_STATE = 0x000a;

    final static int UNKNOWN_STATE = 0x000b;

    final static int RECOVERING_STATE = 0x000c;

    final static int UNDEFINED_STATE = 0x00ff;

    //Sync Vs Async
    final static int EXTERNAL_BINDING = 0;
    final static int INTERNAL_BINDING = 1;

    //Recurrence Related
    final static int RECUR_TYPE_MINUTES = 0x00000001;
    /**
     * Interval units use 1 to 6 and weekdays run from 0x14 (Sunday) to 0x1a (Saturday), so
     * Wednesday is 0x14 + 3 = 0x17. Month end is 0x1e, so these three groups never overlap.
     */
    final static int RECUR_TYPE_HOURS = 0x00000002;
    final static int RECUR_TYPE_DAYS = 0x00000003;
    final static int RECUR_TYPE_WEEKS = 0x00000004;
    final static int RECUR_TYPE_MONTHS = 0x00000005;
    final static int RECUR_TYPE_YEARS = 0x00000006;
    final static int RECUR_TYPE_SUNDAY = 0x00000014;
    final static int RECUR_TYPE_MONDAY = 0x00000015;
    final static int RECUR_TYPE_TUESDAY = 0x00000016;
    final static int RECUR_TYPE_WEDNESDAY = 0x00000017;
    final static int RECUR_TYPE_THURSDAY = 0x00000018;
    final static int RECUR_TYPE_FRIDAY = 0x00000019;
    final static int RECUR_TYPE_SATURDAY = 0x0000001a;
    final static int RECUR_TYPE_LAST_DAY_OF_MONTH = 0x0000001e;
    /**
     * At -1, this lies below every other recurrence code.
     */
    final static int RECUR_TYPE_NOT_SET = -1;

    //BenchMarking Types
    final static int BM_TYPE_BUSOBJTHROUGHPUT = 0x00000001;
    /**
     * Benchmark codes 1, 2, 4, 5, 6 and 7 leave 3 unassigned, and BENCH_ACCESS_CLIENT_TYPE follows
     * at 8.
     */
    final static int BM_TYPE_COLLABOBJTHROUGHPUT = 0x00000002;
    final static int BM_TYPE_ACCESSTHROUGHPUT = 0x00000004;
    final static int BM_TYPE_ACCESSRESPONSETIME = 0x00000005;

    final static int BM_TYPE_BUSPROCESSTHROUGHPUT = 0x00000006;
    final static int BM_TYPE_AGENT = 0x00000007;

    final static int BENCH_ACCESS_CLIENT_TYPE = 8;

    //Version Updation Related
    final static String TEMPLATE_VER_3_0_0 = "1.0.0"; //$NON-NLS-1$
    /**
     * TEMPLATE and MAP constants with the same suffix hold equal strings, so the value alone does
     * not tell the two apart.
     */
    final static String TEMPLATE_VER_4_0_0 = "2.0.0"; //$NON-NLS-1$
    final static String TEMPLATE_VER_4_2_0 = "4.2.0"; //$NON-NLS-1$

    final static String MAP_VER_3_0_0 = "1.0.0"; //$NON-NLS-1$
    final static String MAP_VER_4_0_0 = "2.0.0"; //$NON-NLS-1$
    final static String MAP_VER_4_2_0 = "4.2.0"; //$NON-NLS-1$

    //Extensions related
    final static String CFG_EXTENSIONS = "Extensions"; //$NON-NLS-1$
    /**
     * The CWDataManager constructor passes CFG_EXTENSIONS, one of these keys and EXT_NOTINSTALLED
     * to CWToolsEnv.getProperty. It sets the matching support flag only if the result equals
     * EXT_INSTALLED ignoring case, so "installed" gives true.
     */
    final static String CFG_ADOC = "ADoc"; //$NON-NLS-1$
    final static String CFG_IA = "IA"; //$NON-NLS-1$
    final static String CFG_HFX = "Holosofx"; //$NON-NLS-1$
    final static String CFG_WS = "WebServices"; //$NON-NLS-1$
    final static String EXT_INSTALLED = "Installed"; //$NON-NLS-1$
    final static String EXT_NOTINSTALLED = "NotInstalled"; //$NON-NLS-1$

}
