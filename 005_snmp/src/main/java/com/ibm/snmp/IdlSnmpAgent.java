package com.ibm.snmp;

import PrideTia.ISnmpAgentPOA;

public class IdlSnmpAgent extends ISnmpAgentPOA {
    private static final String copyright =
                            "(C) Copyright Example Vendor 1997, 2002.";


    /**************************************************************************
    *    name:   IdlSnmpAgent  ()
    *
    *   class:  IdlSnmpAgent
    *
    *   function:           constructor for the class - IdlSnmpAgent
    *
    **************************************************************************/

    public IdlSnmpAgent(String orbArgs)
    {
    }

    /**************************************************************************
    *    name:   IshutdownImmediate
    *
    *   class:  IdlSnmpAgent
    *
    *   input parameters:   none
    *   function:           Shuts down the SNMP Agent.
    *                       This call is relayed to the core SNMP Agent.
    *
    **************************************************************************/

    public void IshutdownImmediate()
    {
        // Shutdown is handed to the shared core agent instance.
        CWSnmpAgent.snmpAgent.shutdownSnmpAgent();
        return;
    }

    /**************************************************************************
    *    name:   IisAlive
    *
    *   class:  IdlSnmpAgent
    *
    *   input parameters:   none
    *   function:           reports that the SNMP Agent is alive
    *
    **************************************************************************/

    public boolean IisAlive()
    {
        // Always true: answering the call at all shows the agent is running.
        return true;
    }
    /**
     * Does nothing and returns at once.
     */
    public void testAlive()
    {

    }

}
