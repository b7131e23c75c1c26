/*
 * Runs the SNMP agent's CORBA service on its own thread. run sets up the ORB and POA, creates an
 * IdlSnmpAgent servant named after the service, exports it, raises the static bOrbReady flag, then
 * blocks in the ORB loop. cleanupService deactivates that servant in the named POA, so it does
 * something only after run has created it. CORBA errors are logged, not rethrown.
 */
package com.ibm.snmp;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

//-----------------------------------------------------------------------------
// This class is responsible for creating and putting up the Corba services.
//
//-----------------------------------------------------------------------------
public class CWSnmpCorbaService implements Runnable
{

// code identifier
  private static final String copyright = "(C) Copyright Example Vendor 1997, 2002.";

  private String serviceName = null;
  private IdlSnmpAgent snmpAgentServant = null;
  /**
   * Becomes true only once export succeeds; nothing here resets it.
   */
  public static boolean bOrbReady = false;

  public CWSnmpCorbaService(String svcName)
  {
    serviceName = svcName;
  }

  public void cleanupService()
  {
    try {
      if(snmpAgentServant != null) {
        // The servant's id in the named POA is needed to deactivate it; clearing the field
        // afterwards makes a repeated call do nothing.
        byte[] oid = CxCorbaConfig.getNamedPOA().servant_to_id(snmpAgentServant);
        CxCorbaConfig.getNamedPOA().deactivate_object(oid);
        snmpAgentServant = null;
      }
    }
    catch( WrongPolicy wp ) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50058, 6, wp.toString()));
    }
    catch( ObjectNotActive ona ) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50058, 6, ona.toString()));
    }
    catch( ServantNotActive sna ) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50058, 6, sna.toString()));
    }
  }

  public void run()
  {
    try {
      // The ORB and POA must exist before the servant can be exported.
      CxCorbaConfig.setOrb(null, null);
      CxCorbaConfig.setPOA();

      snmpAgentServant = new IdlSnmpAgent(serviceName);
      CxCorbaConfig.cxExport(serviceName, snmpAgentServant);

      if (1 <= CWSnmpAgent.traceLevel) {
        CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                           CWSnmpAgent.cx_message.generateMsg(50056, 5, serviceName));
      }
      // Set before getOrb().run(), because that call blocks until the ORB shuts down.
      bOrbReady = true;
      CxCorbaConfig.getOrb().run();
    }
    catch( SystemException se ) {
      CWSnmpAgent.cx_logging.logMsg(CWSnmpAgent.SUBSYS_TYPE, CWSnmpAgent.CMP_NAME,
                         CWSnmpAgent.cx_message.generateMsg(50055, 6, se.toString()));
    }
    catch(OutOfMemoryError e)
    {
      // force a log message, maybe the log has not dumped ok
      try { CxContext.log.logMsg(e); } catch (OutOfMemoryError ex) {};
      while(true) System.exit(-1);
    }
    catch(Throwable e) {
      // Any other failure is logged and the thread ends without the ORB loop running.
      CxContext.log.logMsg(e);
    }
  }
}
