package Collaboration;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Range;

import Server.RepositoryServices.ReposBaseCollaboration;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposVerb;

import java.util.ArrayList;
import java.util.Enumeration;

public class CollaborationGroup {
	private final static String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	public final static String NULL_STRING = "";

	/**
	 * Gets all the direct member collaborations of the group.
	 * @param manager The collaboration representing the group of which all members will be returned.
	 * @return Enumeration containing the collaboration objects of all members of the collaboration
	 * group, the startup collaboration of which is represented by the collaboration passed in.
	 */
	public static Enumeration members(CollaborationManager manager) {	
		CxVector members = new CxVector();
		Enumeration names = CollaborationGroup.memberNames(manager.getName());
		while(names.hasMoreElements()) {
			String name = (String) names.nextElement();
			try {
				members.addElement(EngineGlobals.getEngine().getCollaboration(name));
			} catch (CxEngineObjectNotFound e) {
				// One member missing from the engine empties the whole result, so callers get no
				// members rather than part of the group.
				members.removeAllElements();
				break;
			}
		}
		return members.elements();
	}
	
	/**
	 * Gets all the direct member collaborations of the group.
	 * @param manager The collaboration representing the group of which all members will be returned.
	 * @param ignoreActiveMembersError Set to "true" in order to skip members that are not found in
	 * the engine instead of returning an empty enumeration. Set to "false" in order to
	 * function same as CollaborationGroup.members(CollaborationManager).
	 * @return Enumeration containing the collaboration objects of all members of the collaboration
	 * group, the startup collaboration of which is represented by the collaboration passed in.
	 */
	public static Enumeration members(CollaborationManager manager, boolean ignoreActiveMembersError) {	
		// Passing false gives the all-or-nothing result of members(CollaborationManager).
		if (ignoreActiveMembersError == false)
			return CollaborationGroup.members(manager);
		else {
			CxVector members = new CxVector();
			Enumeration names = CollaborationGroup.memberNames(manager.getName());
			while(names.hasMoreElements()) {
				String name = (String) names.nextElement();
				try {
					members.addElement(EngineGlobals.getEngine().getCollaboration(name));
				} catch (CxEngineObjectNotFound e) {}
			}
			return members.elements();
		}
	}
	
	/**
	 * Gets all the direct member collaborations of the group.
	 * @param startName The name of the collaboration representing the group of which all members will be returned.
	 * @return Enumeration containing the names of collaboration objects of all members of the collaboration
	 * group, the startup collaboration of which is represented by the name passed in.
	 */
	public static Enumeration memberNames(String startName) {	
		CxVector members = new CxVector();
		CollaborationGroup.loadReferences(members, startName);
		return members.elements();
	}
	
	/** 
	 * Get all of the collaborations objects whose names are loaded into stringV, at startname and all
	 * of its children collaborations.
	 */
	private static void loadReferences(CxVector stringV, String startname) {
		try {
			ReposCollaboration reposCollabObj       = new ReposCollaboration();
			reposCollabObj.setCollabOnlyBusObjRefs(true);
			ReposBaseCollaboration baseColl         = reposCollabObj.retrieve(startname);
			// The name is added only after a successful retrieve, so a name that is not a
			// collaboration is left out. A RepositoryException in a nested call is swallowed
			// there, and the caller goes on with its remaining references.
			stringV.addElement(startname);
			Enumeration refs = baseColl.getAllBusinessObjects();
			while (refs.hasMoreElements()) {
				String eachConnector = 
					((ReposBusinessObjectReference)refs.nextElement()).getConnectorName();
					if (eachConnector != null) {
						if (stringV.contains(eachConnector))
							continue;
						CollaborationGroup.loadReferences(stringV, eachConnector);
					}
			}
		} catch (RepositoryException e) {}		
	}
	
	/**
	 * Gets all the direct and indirect member collaborations of the group.
	 * @param startName The name of the collaboration representing the group of which all members will be returned.
	 * @return Enumeration containing the names of collaboration objects of all direct and indirect 
	 * members of the collaboration group, the startup collaboration of which is represented by the 
	 * name passed in.
	 */
	public static Enumeration allMemberNames(String startName) {	
		CxVector members = new CxVector();
		CollaborationGroup.loadAllReferences(members, startName);
		return members.elements();
	}
	
	/** 
	 * Get all of the collaborations objects whose names are loaded into stringV, at startname AND
	 * all of its children collaborations (INCLUDING both direct and indirect ones).
	 */
	private static void loadAllReferences(CxVector stringV, String startname) {
		try {
			// The name is added before the retrieve, and connector references are not filtered
			// out. Connector names therefore stay in the result, and getGroupTranRange needs them
			// to find connector limits. A name that fails to retrieve is kept but not descended
			// into.
			stringV.addElement(startname);
			ReposCollaboration reposCollabObj       = new ReposCollaboration();
			ReposBaseCollaboration baseColl         = reposCollabObj.retrieve(startname);
			Enumeration refs = baseColl.getAllBusinessObjects();
			while (refs.hasMoreElements()) {
				String eachConnector = 
					((ReposBusinessObjectReference)refs.nextElement()).getConnectorName();
					if (eachConnector != null) {
						if (stringV.contains(eachConnector))
							continue;
						CollaborationGroup.loadAllReferences(stringV, eachConnector);
					}
			}
		} catch (RepositoryException e) {}		
	}
	
	/**
	 * Gets all the direct and indirect member collaborations of the group. This method also returns
	 * the member collaborations "ordered" to specify the flow of events between the collaborations.
	 * @param groupV CxVector object that receives and stores all "ordered" sequences of events flowing
	 * between the group members. For a collaboration group with a collion looking like:
	 * <pre>
	 *     coll1
	 *    /    \
     *  coll2  coll3
	 *    \    /
     *     coll4
     *     |   \
     *   coll5  coll6 </pre>
     * The collaboration group is composed of all collaborations in the drawing immediately above.
     * The startName is "coll1". After executing this method, the CxVector (groupV) would have
     * an ordered sequence of events in a path list. For example:
	 * <pre>
     *     groupV = ((coll1, coll2,coll4,coll5),(coll1, coll2, coll4,coll6),
     *     (coll1,coll3, coll4,coll5),(coll1,coll3, coll4,coll6))  
     * </pre>
     * 
	 * @param pathV: Internally used. A vector that stores the collaboration names of a path
	 * through which events flows.
	 * @param startname The name of the collaboration representing the group of which all members will be returned.
	 * @return Returns boolean which is true if all members loaded succesfully, false if one of the collname is bad
	 */
	public static boolean loadOrderedReferences(CxVector groupV, CxVector pathV, String startname)
	  throws CollaborationGroupException {
		boolean doneOnce=false;

		Enumeration refs = null;
		try {
			ReposCollaboration reposCollabObj       = new ReposCollaboration();
			ReposBaseCollaboration baseColl         = reposCollabObj.retrieve(startname);
			refs = baseColl.getAllBusinessObjects();
			pathV.addElement(startname);	// Leave loaded as we recurse
		} catch (ReposEntityNotFoundException e) {
			// This returns before pathV is touched, so the caller's path is unchanged.
			return false;	
		} catch (RepositoryException e) {
			throw new CollaborationGroupException(CxContext.msgs.generateMsg(
	  			11136, 6, e.getMessage()));		
		}
		
		while (refs.hasMoreElements()) {
			String eachConnector = 
				((ReposBusinessObjectReference)refs.nextElement()).getConnectorName();
			if (eachConnector != null) {
				// pathV holds only the current path. This skips cycles but lets a shared member
				// such as coll4 appear in several paths, which gives the four paths of the
				// example.
				if (pathV.contains(eachConnector))
					continue;
				
				// doneOnce becomes true once any child is a retrievable collaboration. Children
				// not found return false, so a collaboration whose references are all connectors
				// still ends a path.
				doneOnce |= CollaborationGroup.loadOrderedReferences(groupV, pathV, eachConnector);
			}
		}
		// At end of leaf- record this vector
		if(!doneOnce) groupV.addElement(pathV.clone());
		// pathV never holds duplicates, so removing the first match of its last element removes
		// the last entry. This leaves pathV as it was on entry.
		pathV.removeElement(pathV.lastElement());	// Back out as we head down the path
		return true;
	}
	
	/**
	 * Gets the head collaboration of the collaboration group.
	 * @param collname The name of the base collaboration representing the group.
	 * @param group CxVector object that receives the names of the visited group members.
	 * @see Collaboration.CollaborationGroup#loadOrderedReferences(CxVector,CxVector,String)
	 * @return String Name of the head collaboration.
	 */
	public static String identifyHeadOfChain(CxVector group, String collname) 
	  throws CollaborationGroupException {
		String headOfChain = null;

		///////////////////////// identifying the headOfChain  NOTES : VERB SUBSCRIBED object INBOUND COLLAB REFERENCE
		Enumeration busobjref_enum;
		try {
			ReposCollaboration reposCollabObj       = new ReposCollaboration();
			ReposBaseCollaboration baseColl = reposCollabObj.retrieve(collname);
			busobjref_enum = baseColl.getAllBusinessObjects();
			group.addElement(collname);	// Leave loaded as we recurse
		} catch (RepositoryException e) {
			throw new CollaborationGroupException(CxContext.msgs.generateMsg(
	  			11136, 6, e.getMessage()));		
		}
		
		while (busobjref_enum.hasMoreElements()) {
			ReposBusinessObjectReference objref = (ReposBusinessObjectReference )busobjref_enum.nextElement();
	        String connName = objref.getConnectorName();
      		String bindRule = objref.getBindingRule();
      		String remotePort = ""; // Initilaize
			boolean Inbound = bindRule != null && bindRule.equals("Access::Inbound");
			
			// For inbound ports the business object name is tested in place of the connector name.
			if (Inbound)  // Inbound Connector Collaborations
				connName = objref.getBusObjName();
			
			if (connName != null) {
				// group is never backed out, so it acts as a visited set for the whole walk, and a
				// member reached by two routes is examined once. Names that are empty after
				// trimming count as unbound.
				if (group.contains(connName) || connName.trim().equalsIgnoreCase(CollaborationGroup.NULL_STRING)) continue; // already visited or unbound
		
				ReposConnector rposConnectorObj = null; // initilaize
							
				if (!Inbound)	{
				
					ReposConnector connectorDef  = new ReposConnector();	// Is the port bound to a connector?
					try {
						rposConnectorObj = connectorDef.retrieve(connName);
					} catch (ReposEntityNotFoundException e) {
						// Not a connector: the port is bound to another collaboration
					} catch (RepositoryException e) {
						throw new CollaborationGroupException(CxContext.msgs.generateMsg(
			  				11136, 6, e.getMessage()));		
					}
					remotePort = objref.getRemotePortName();
				}
		
				// The test holds exactly when a connector was found or the port is inbound,
				// because the remotePort clause also needs a found connector. Every other case is
				// a non-inbound port bound to another collaboration, which the else branch
				// follows.
				if ((!(rposConnectorObj == null && !Inbound) || (rposConnectorObj != null && remotePort.equals("")) ) || Inbound) { 
				// Bound to a connector, or inbound
					 
				// cycle through all verbs for an object and see if their is any								
					// verb that subscribes_to
					Enumeration verbs = objref.getAllVerbs();
					while(verbs.hasMoreElements()) {
						// Any verb that subscribes to events makes this collaboration the head.
						// This assignment does not check for a head found earlier.
						if ( ((ReposVerb) verbs.nextElement()).getSubscribesEvents() == true)
							headOfChain = collname;
					}
				} else {         // Bound to another collaboration: follow the chain
	
		      	  // The recursion shares group, so members already visited by another route are
		      	  // skipped.
		      	  String memberHead = CollaborationGroup.identifyHeadOfChain(group, connName);
		      
				  if (memberHead != null) {
					  // A head already held, from this collaboration or an earlier member,
					  // together with a head from this member fails with 11137 naming both.
					  if (headOfChain != null) 
				   		 throw new CollaborationGroupException(CxContext.msgs.generateMsg(
				   		 	11137, 6, CxMsgFormat.createParamList(headOfChain, memberHead))); 
					  headOfChain = memberHead;
				  }
				}
			} // if
			} // end of while loop
		return headOfChain;
	}

	/**
	 * Gets the head collaboration of the collaboration group. Unlike identifyHeadOfChain, at this level
	 * the first head found among the members is kept instead of failing when another one is found.
	 * @param collname The name of the base collaboration representing the group.
	 * @param group CxVector object that receives the names of the visited group members.
	 * @see Collaboration.CollaborationGroup#loadOrderedReferences(CxVector,CxVector,String)
	 * @return String Name of the head collaboration.
	 */
	public static String identifyAHeadOfChain(CxVector group, String collname) 
	  throws CollaborationGroupException {
		String headOfChain = null;

		///////////////////////// identifying the headOfChain  NOTES : VERB SUBSCRIBED object INBOUND COLLAB REFERENCE
		Enumeration busobjref_enum;
		try {
			ReposCollaboration reposCollabObj       = new ReposCollaboration();
			ReposBaseCollaboration baseColl = reposCollabObj.retrieve(collname);
			busobjref_enum = baseColl.getAllBusinessObjects();
			group.addElement(collname);	// Leave loaded as we recurse
		} catch (RepositoryException e) {
			throw new CollaborationGroupException(CxContext.msgs.generateMsg(
	  			11136, 6, e.getMessage()));		
		}
		
		while (busobjref_enum.hasMoreElements()) {
			ReposBusinessObjectReference objref = (ReposBusinessObjectReference )busobjref_enum.nextElement();
	        String connName = objref.getConnectorName();
      		String bindRule = objref.getBindingRule();
      		String remotePort = ""; // Initilaize
			boolean Inbound = bindRule != null && bindRule.equals("Access::Inbound");
			
			if (Inbound)  // Inbound Connector Collaborations
				connName = objref.getBusObjName();
			
			if (connName != null) {
				if (group.contains(connName) || connName.trim().equalsIgnoreCase(CollaborationGroup.NULL_STRING)) continue; // already visited or unbound
		
				ReposConnector rposConnectorObj = null; // initilaize
							
				if (!Inbound)	{
				
					ReposConnector connectorDef  = new ReposConnector();	// Is the port bound to a connector?
					try {
						rposConnectorObj = connectorDef.retrieve(connName);
					} catch (ReposEntityNotFoundException e) {
						// Not a connector: the port is bound to another collaboration
					} catch (RepositoryException e) {
						throw new CollaborationGroupException(CxContext.msgs.generateMsg(
			  				11136, 6, e.getMessage()));		
					}
					remotePort = objref.getRemotePortName();
				}
		
				// This is the same test as in identifyHeadOfChain. It holds exactly when a
				// connector was found or the port is inbound.
				if ((!(rposConnectorObj == null && !Inbound) || (rposConnectorObj != null && remotePort.equals("")) ) || Inbound) { 
				// Bound to a connector, or inbound
					 
				// cycle through all verbs for an object and see if their is any								
					// verb that subscribes_to
					Enumeration verbs = objref.getAllVerbs();
					while(verbs.hasMoreElements()) {
						if ( ((ReposVerb) verbs.nextElement()).getSubscribesEvents() == true)
							headOfChain = collname;
					}
				} else {         // Bound to another collaboration: follow the chain
	
		      	  // Members are still checked with the strict identifyHeadOfChain, so two heads
		      	  // further down still throw. The first head is kept only among the results at
		      	  // this level.
		      	  String memberHead = CollaborationGroup.identifyHeadOfChain(group, connName);
		      
				  if ((memberHead != null) && (headOfChain == null)) 
			   		 headOfChain = memberHead;
				}
			} // if
			} // end of while loop
		return headOfChain;
	}


	
	/**
	 * Gets the head collaboration of the collaboration group.
	 * @param baseCollname The name of the base collaboration representing the group.
	 * @see Collaboration.CollaborationGroup#identifyHeadOfChain(CxVector,String)
	 * @return CollaborationManager Head of the collaboration group.
	 * @exception Collaboration.CollaborationGroupException This exception can potentially be thrown
	 * 				if the entire group cannot be successfully loaded from the database, if
	 * 				more than one head collaboration is detected in the group, or if the head
	 * 				is not in the engine registry.
	 */
	public static CollaborationManager getHeadOfChain(String baseCollname) throws CollaborationGroupException {
		String headOfChain = null;
		CollaborationManager reqCollab = null;															// Initialize start
		EngineInterface engine = EngineGlobals.getEngine();

		CxVector group = new CxVector();
		headOfChain = CollaborationGroup.identifyHeadOfChain(group, baseCollname);
	
		try {
			// A head that exists in the repository but is not registered in the engine fails with
			// 11136.
			reqCollab = engine.getCollaboration(headOfChain);
		} catch (CxEngineObjectNotFound e) {
			throw new CollaborationGroupException(CxContext.msgs.generateMsg(
	  			11136, 6, "Collaboration not in engine registry"));
		}
		return reqCollab;
	}
	


	/**
	 * Determines whether the collaboration collname is part of a collaboration group, i.e. whether
	 * any of its non-inbound ports is bound to a name that is not a connector in the repository
	 * (and so is bound to another collaboration).
	 */
	public static boolean identifyGroupCollaboration(String collname) throws CollaborationGroupException {
		boolean Orphaned = false;

		///////////////////////// identifying the headOfChain  NOTES : VERB SUBSCRIBED object INBOUND COLLAB REFERENCE
		Enumeration busobjref_enum;
		try {
			ReposCollaboration reposCollabObj = new ReposCollaboration();
			reposCollabObj.setCollabOnlyBusObjRefs(true);
			
			ReposBaseCollaboration baseColl = reposCollabObj.retrieve(collname);
			busobjref_enum = baseColl.getAllBusinessObjects();
		} catch (RepositoryException e) {
			throw new CollaborationGroupException(CxContext.msgs.generateMsg(
	  			11143, 6, e.getMessage()));		
		}
		
		while (busobjref_enum.hasMoreElements()) {
			ReposBusinessObjectReference objref = (ReposBusinessObjectReference )busobjref_enum.nextElement();
	        String connName = objref.getConnectorName();
      		String bindRule = objref.getBindingRule();
			boolean Inbound = bindRule != null && bindRule.equals("Access::Inbound");
			
			if (Inbound)  // Inbound Connector Collaborations
				connName = objref.getBusObjName();
			
			if (connName != null) {
				if (connName.trim().equalsIgnoreCase(CollaborationGroup.NULL_STRING)) continue; // unbound port
		
				if (!Inbound)	{
				
					ReposConnector rposConnectorObj  = new ReposConnector();	// Is the port bound to a connector?
					try {
						rposConnectorObj.retrieve(connName);
					} catch (ReposEntityNotFoundException e) {
						// The loop goes on after this, so later ports are still checked and a
						// repository error on any of them still throws. Inbound and blank ports
						// never set it.
						Orphaned = true;
						// Not a connector: the port is bound to another collaboration
					} catch (RepositoryException e) {
						throw new CollaborationGroupException(CxContext.msgs.generateMsg(
			  				11143, 6, e.getMessage()));		
					}
				}
			}
		} 
		return(Orphaned);
	}
	

	/** Enforce collabgroup correctness with the underlying activation code.
	  * Here we assume the group is OK. 
	*/
	public static void activateCollabGroup(CollaborationManager collaboration) 
	  throws CollaborationActivationFailedException {
		if (collaboration.isDeadlockDetectionOn()) {
			// There are at most two attempts, and break ends the loop after the first check that
			// completes. A detected deadlock is only logged, and activation goes ahead even after
			// two failed checks.
			for(int i=0;i<2;i++) // Retry the deadlock check once if it fails
			{
			    try {
					if(DeadlockDetector.willDeadlockOccur(collaboration.getName(), 
						false)) 
					{
						CxExceptionObject exceptionObject =
							CxContext.msgs.generateMsg(11135, 6, 
							 collaboration.getName());
							CxContext.log.logMsg(exceptionObject); 
					}
					break;
				} catch (DeadlockCheckException e) {
						CxExceptionObject exceptionObject =
							CxContext.msgs.generateMsg(26102, 
								5, 
								e.getMessage());
						CxContext.log.logMsg(exceptionObject);  
					 // If there was an error in the dl check, retry and then go ahead and start it up
				}
			}
		}
		// This uses the strict members(), so if any member is missing from the engine the
		// enumeration is empty and the check passes. On a mismatch the whole group is suspended
		// before the failure is thrown.
		if (!validateSetup(members(collaboration))) {
			CollaborationGroup.suspendCollabGroup(false, collaboration);
			throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(
				12101, 
				6, collaboration.getName())); 
		}
		
		Enumeration names = CollaborationGroup.memberNames(collaboration.getName());

		ArrayList collsToActivate = new ArrayList();
		// First check whether any member is in recovery
		while(names.hasMoreElements()) {
			String name = (String) names.nextElement();
			CollaborationManager member = null;
			try {
				member = (EngineGlobals.getEngine()).getCollaboration(name);
			} catch (CxEngineObjectNotFound e) {
				continue;	// Not in the engine: skip it
			}
			if(member.isInRecovery())
				throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(
		  			11147, 6, "start", member.getName()));
			collsToActivate.add(member);
		}

		ArrayList activatedCollList = new ArrayList(); 
		// Activation follows memberNames order: the starting collaboration first, then its members
		// depth first.
		for (int i=0; i < collsToActivate.size(); i++) {
			try {
				CollaborationManager member = (CollaborationManager)collsToActivate.get(i);
				// On failure, members already activated are undone in reverse order. The failing
				// member is not in activatedCollList, so it is not undone here. Any other
				// exception is wrapped, keeping only its message.
				member.activateWithUndo(true);
				activatedCollList.add(member); // no exception was thrown so add to activated
			} catch (CollaborationActivationFailedException ae) {
				// Undo activations
				for (int j = activatedCollList.size(); --j>=0;) {
					((CollaborationManager)activatedCollList.get(j)).undoStateTransition();
				}
				throw ae; // rethrow the exception
			}
			catch (Exception e) {
				// Undo activations
				for (int j = activatedCollList.size(); --j>=0;) {
					((CollaborationManager)activatedCollList.get(j)).undoStateTransition();
				}
				throw new CollaborationActivationFailedException(e.getMessage());
			}
		}
	}

	/**
	  * Suspended collaborations are brought up
	 */
	public static void bringUpSuspendedCollabGroup(CollaborationManager collaboration) 
	  throws CollaborationActivationFailedException 
	  {
		Enumeration names = CollaborationGroup.memberNames(collaboration.getName());

		ArrayList activatedCollList = new ArrayList();
		while(names.hasMoreElements()) {
			String name = (String) names.nextElement();
			CollaborationManager member = null;
			try {
				member = (EngineGlobals.getEngine()).getCollaboration(name);
			} catch (CxEngineObjectNotFound e) {
				continue;	// Not in the engine: skip it
			}
			// On failure, members already brought up are undone in reverse order, and the failing
			// member is not among them.
			try {	
				//bring up suspended
				member.bringUpSuspendedWithUndo();
				activatedCollList.add(member); // no exception was thrown so add to activated
			} catch (CollaborationActivationFailedException ae) {
				// Undo activations
				for (int j = activatedCollList.size(); --j>=0;) {
					( (CollaborationManager) activatedCollList.get(j)).undoStateTransition();
				}
				throw ae; // rethrow the exception
			}
		}
	}


	public static void deactivateCollabGroup(boolean forceIt, CollaborationManager collaboration) 
	   throws CollaborationDeactivationFailedException
	{
		// relCardinality defaults to true.
		deactivateCollabGroup(forceIt, true, collaboration);
	}

	public static void deactivateCollabGroup(boolean forceIt, boolean relCardinality, CollaborationManager collaboration) 
	   throws CollaborationDeactivationFailedException {
		
		// Members missing from the engine are skipped instead of stopping the deactivation. On
		// failure, earlier deactivations are undone in reverse order.
		Enumeration members = CollaborationGroup.members(collaboration, true);
		ArrayList deactivatedCollList = new ArrayList();
		while(members.hasMoreElements()) {
			CollaborationManager member = (CollaborationManager)members.nextElement();
			try {
				member.deactivateWithUndo(forceIt, relCardinality);
				deactivatedCollList.add(member); //no exception was thrown so add to deactivated
			} catch(CollaborationDeactivationFailedException e) {
				// Things not deactivated should be left that way
				// Undo deactivations
				for (int j = deactivatedCollList.size(); --j>=0;) {
					( (CollaborationManager)deactivatedCollList.get(j)).undoStateTransition();
				}
				throw e;
			}
		}
		
	}

	public static void suspendCollabGroup(boolean forceIt, CollaborationManager collaboration) {
		suspendCollabGroup(forceIt, collaboration, true); // default to rel card of magnets
	} // suspendCollabGroup

	public static void suspendCollabGroup(boolean forceIt, CollaborationManager 
			collaboration, boolean relCard) {

		// Members missing from the engine are skipped, and each member found is suspended with no
		// rollback.
		Enumeration members = CollaborationGroup.members(collaboration, true);
		while(members.hasMoreElements()) { 
			((CollaborationManager)members.nextElement())._suspend(forceIt, relCard);
		}
	} // suspendCollabGroup

	public static void resumeCollabGroup(CollaborationManager collaboration) 
	  throws CollaborationActivationFailedException {	
		
	  // As in activateCollabGroup, a detected deadlock is only logged, and resuming goes ahead
	  // after two failed checks.
	  if (collaboration.isDeadlockDetectionOn()) {
		  for(int i=0;i<2;i++) // Retry the deadlock check once if it fails
		  {
		    try {
				if(DeadlockDetector.willDeadlockOccur(collaboration.getName(), 
					false)) 
				{
					CxExceptionObject exceptionObject =
						CxContext.msgs.generateMsg(11135, 6, 
						 collaboration.getName());
						CxContext.log.logMsg(exceptionObject); 
				}
				break;
			} catch (DeadlockCheckException e) {
					CxExceptionObject exceptionObject =
						CxContext.msgs.generateMsg(26102, 
							5, 
							e.getMessage());
					CxContext.log.logMsg(exceptionObject);  
				 // If there was an error in the dl check, retry and then go ahead and resume it
			}
		} 
	  }
	


		// Members missing from the engine are skipped. On failure, earlier resumes are undone in
		// reverse order.
		Enumeration members = CollaborationGroup.members(collaboration, true);
		ArrayList resumedCollList = new ArrayList();
		while(members.hasMoreElements()) {
			CollaborationManager member = (CollaborationManager)members.nextElement();
			try {
				member.resumeWithUndo();
				resumedCollList.add(member); //no exception was thrown so add to undo list
			} catch(CollaborationActivationFailedException e) {
				// Undo resume
				for (int j = resumedCollList.size(); --j>=0;) {
					( (CollaborationManager)resumedCollList.get(j)).undoStateTransition();
				}
				throw e;
			}
		}
	}

	public static Range getGroupTranRange(String collname) throws RepositoryException {
		// The range starts at 0 to 3. The minimum rises to the highest max tran level among member
		// collaborations, and the maximum falls to the lowest level supported by member
		// connectors. For example, collaborations at 1 and 2 with a connector at 2 give Range(2,
		// 2). A collaboration at 3 with a connector at 1 gives Range(3, 1), with the minimum above
		// the maximum.
		int minControl = 0;
		int maxControl = 3;
		ReposCollaboration repCollab = new ReposCollaboration();
		ReposConnector repConn = new ReposConnector();
		// Both name lists are read once, so each member costs only a lookup in memory. Retrieve
		// errors propagate as RepositoryException.
		Enumeration enumColl = repCollab.getAllNamesOnly();
		CxVector stringVC = new CxVector();
		while (enumColl.hasMoreElements()) stringVC.addElement(enumColl.nextElement());
		Enumeration enumConn = repConn.getAllNames();
		CxVector stringVN = new CxVector();
		while (enumConn.hasMoreElements()) stringVN.addElement(enumConn.nextElement());
		Enumeration names = CollaborationGroup.allMemberNames(collname);
		while(names.hasMoreElements()) {
			String name = (String) names.nextElement();
			// A name in both lists counts only as a collaboration, and a name in neither list is
			// ignored.
			int found = stringVC.indexOf(name);
			if (found != -1) {
				minControl = Math.max(minControl, 
					repCollab.retrieve(name).getMaxTranLevel());
			} 
			else { 
				found = stringVN.indexOf(name);
				if (found != -1)
					maxControl = Math.min(maxControl, repConn.retrieve(name).getMaxTranLevelSupported());
			}
		}
		return new Range(minControl, maxControl);	
	 }


	
		public static void configureAllMembersForInTransitStatePersistence(
				CollaborationManager collaboration, boolean persist) {

			// This uses the strict members(), so if any member is missing from the engine no
			// member is configured.
			Enumeration members = CollaborationGroup.members(collaboration);
			while(members.hasMoreElements()) {
				((CollaborationManager)members.nextElement()).setConfiguredForPersistentInTransitState(
							persist); 
			}	
	}

	


	private static boolean validateSetup(Enumeration members) {
		if(!members.hasMoreElements()) return true; // pathological
		// All members must agree on isLLBP, and the first member sets the value to match. An empty
		// group passes. The enumeration is used up.
		boolean llbp = ((CollaborationManager)members.nextElement()).isLLBP();
		while(members.hasMoreElements()) {
			if(llbp != ((CollaborationManager)members.nextElement()).isLLBP()) return false;
		}
		return true;
	}
	

	
}
