package com.ibm.btools.itools.serverconnection;

import PrideTia.IDomainMemberDef;
import PrideTia.IDomainStateCallback;
import PrideTia.IDomainStateCallbackHelper;
import PrideTia.IDomainStateCallbackPOA;
import PrideTia.IDomainStateListenerDef;
import PrideTia.IDomainStateListenerEventDef;
import PrideTia.IDomainStateManagerOperations;

import com.inprise.vbroker.PortableServerExt.BindSupportPolicyValue;
import com.inprise.vbroker.PortableServerExt.BindSupportPolicyValueHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAOperations;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Servant for domain state notifications. run() activates it in a persistent named POA and
 * registers it with the server's domain manager as a listener.
 */
public class CWICSDomainStateCallback extends IDomainStateCallbackPOA implements Runnable { 
    private static final String copyright =  
                     "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

     static final String VISIBROKER_ORBNULLSTRING = "vbroker.orb.enableNullString"; //$NON-NLS-1$

     protected POA m_rootPOA   = null;
     protected POA m_namedPOA  = null;

     CWICSServerProject m_Server = null;
     /**
      * run() places the callback reference in this event and the event into m_Requestor. The same
      * request object is later handed to IremoveListener.
      */
     IDomainStateListenerEventDef m_Event = new IDomainStateListenerEventDef();
     IDomainStateListenerDef      m_Requestor = new IDomainStateListenerDef();

     public CWICSDomainStateCallback (CWICSServerProject server) {
        m_Server = server;
        // Bit masks of the domain states and member types to be notified about
        m_Event.interestedStatus = 13;
        m_Event.interestedType = 15;
        m_Event.clientName = "";
        m_Event.version = "";
        m_Requestor.callbackName = "DMCallback";  //$NON-NLS-1$
     }

     /**
      * Every notification is passed on to the owning server project, which turns it into state
      * changes.
      */
     public void InotifyCallback(IDomainMemberDef notification) {

         m_Server.callbackNotification(notification);
     }
     /**
      * Delete notifications are received but not passed on.
      */
     public void InotifyDeleteCallback(IDomainMemberDef notification) {
     }

     //-------------------------------------------------------------------------
     // This initialize function is the first of 2 initializations that must
     // happen when a persistent callback is requested.
     //
     // This part determines if the POA is there or can be created.
     //-------------------------------------------------------------------------
     public boolean initialize() {

       // The ORB must be up before the root POA can be resolved. If it is not, no POA is created
       // and nothing is registered.
       if (!CWOrb.initializeORB()) {
         return false;
       }

        try {
           // Before we start the thread see if we can get things going
           POAOperations namedPOA = this.getNamedPOA();

           // Tell the POA to actually start processing requests
           if (namedPOA != null)
           namedPOA.activate_object(this);

        } catch (WrongPolicy exc) {
            // ignored; initialization still counts as done
        } catch (ServantAlreadyActive exc) {
            // ignored; the servant is already active
        } catch (NoClassDefFoundError exc) {
            return false;
        }
        return true;
     }
     //-------------------------------------------------------------------------
     //  The run method will drive the callback into waiting.  It requires
     //  the domain state callback class to implement java.lang.Runnable
     //  so that one can use Java's thread model.
     //-------------------------------------------------------------------------
     public void run () {

        // The first call to a function which must be called before this thread
        // can be started.  This initialize function is the first of 2 inits.

       if (! initialize()) {
           return;
       };


       try  {

        // Activate the servant in the POA

        IDomainStateCallback cwCb = IDomainStateCallbackHelper.narrow(m_rootPOA.servant_to_reference(this));
        // Order matters. The callback goes into the event, the event into the request, and only
        // then is the request added.
        m_Event.callback = cwCb;
        m_Requestor.event = m_Event;
        IDomainStateManagerOperations addDomain = (IDomainStateManagerOperations)m_Server.m_domain;
        addDomain.IaddListener(m_Requestor);

      } catch (Exception e) {
       } 
     }
     //-------------------------------------------------------------------------
     //  Returns the named POA, creating it on first use.
     //-------------------------------------------------------------------------
     public POA getNamedPOA() {

        if (m_namedPOA != null) {
           return m_namedPOA;
        }

        // The second and last call to finalize the initialization of the callback
        // mechanism.

        setPOA();
        return m_namedPOA;
    }
     
     
     //-------------------------------------------------------------------------
     //  The getNamedPOA( ) method returns a Named POA for use in callbacks
     //-------------------------------------------------------------------------
     public static POA getNamedPOA (POA parent,  ORB  orb) {
        POA    returnValue = null;

        try {
           Any bindPolicyType = orb.create_any();

           BindSupportPolicyValueHelper.insert(bindPolicyType,
                                               BindSupportPolicyValue.BY_INSTANCE );
           Policy bindingSupportPolicy = null;

           bindingSupportPolicy = orb.create_policy(1447645953,
                                                   bindPolicyType);

           Policy[] policies = new Policy[3];

           policies[0] = parent.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID);
           policies[1] = parent.create_lifespan_policy(LifespanPolicyValue.PERSISTENT);
           policies[2] = bindingSupportPolicy;

           // This POA shares the parent's POA manager. Activating that manager in setPOA therefore
           // also starts dispatching here.
           returnValue = parent.create_POA("CwDM_named_poa",  parent.the_POAManager(), policies);
        } catch (Exception e) {
           return null;
        }
        return returnValue;
     }
     //-------------------------------------------------------------------------
     //  The setPOA() method gets the RootPOA and sets up a sub POA that will
     //  be able to handle callbacks
     //-------------------------------------------------------------------------
    private boolean setPOA ( ) {
       if (m_rootPOA != null) {
           return true;
       }

       try {
          // Get a reference to the Root POA
          m_rootPOA =POAHelper.narrow(CWOrb.getORB().resolve_initial_references("RootPOA"));
          // The result may be null. initialize() then skips activate_object and still returns
          // true.
          m_namedPOA = getNamedPOA(m_rootPOA, CWOrb.getORB());

          // Activate the POA manager so that requests get processed.
          m_rootPOA.the_POAManager().activate();

       } catch (Exception exc) {
          return false;
       }


       return true;
    }
    
    /**
     * Removal uses the same request object that run() passed to IaddListener.
     */
    public void removeListener() {
       if (m_Requestor != null) {
          IDomainStateManagerOperations addDomain = (IDomainStateManagerOperations)m_Server.m_domain;
          addDomain.IremoveListener(m_Requestor);
       }
    }
}
