package com.ibm.snmp;

import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.agent.AgentNoNextObject;
import com.adventnet.snmp.snmp2.agent.AgentSnmpException;
import com.adventnet.snmp.snmp2.agent.AgentUtil;
import com.adventnet.utils.agent.AgentTableModel;
import com.adventnet.utils.agent.utils;

import java.util.Vector;

/**
 * A CWSnmpHandler:
 * This class receives and answers SNMP get, get-next and set requests on the
 * community table of the agent's MIB.
 */

public class CWSnmpAgentSpecificHandler extends CWSnmpHandler
{
   private static final String copyright =
        "(C) Copyright Example Vendor 1997, 2002.";

  /**
   * Column ids are the node that follows the entry OID in a request; the switches in this class
   * dispatch on these values.
   */
  private static final int COMMUNITY_NAME = 1;

  private static final int COMMUNITY_ACCESS = 2;

  private static final int COMMUNITY_ROW_STATUS = 3;

  /**
   * The last column id, so get-next stops here before moving on to the next table.
   */
  private static final int COMMUNITY_NUMOF_ITEM = 3;

  /**
   * Returned to the caller for every set that does not throw.
   */
  private static final String OK = "Ok";


  /**
   *   Returns String corresponding to object/instance specified in param 'oid'
   *   of the community table.
   */

  public String getReqMesg(int oid[]) throws  AgentSnmpException
  {
    String retVal          = null;

    // The base handler sees the request before the table lookup, so anything it throws ends the
    // request first.
    super.getReqMesg(oid);

   // route to specific agent handling method
    retVal = communityGetReqMesg(oid);

    return retVal;
  }

   /**
   *  Returns SnmpVar object correponding to lexically next leaf in table following
   *  object/instance label found in param one.
   *  Method called when an SNMP command of type 'get-next' is received.
   */

  public SnmpVar getNextReqMesg(int oid[],SnmpVarBind nextAvailable) throws AgentNoNextObject,
    AgentSnmpException
  {
    SnmpVar retObject    = null;

    super.getNextReqMesg(oid,nextAvailable);

   // route to specific agent handling method
   retObject = communityGetNextReqMesg(oid,nextAvailable);

   return retObject;
  }

   /**
   *  Handles SNMP commands of type 'set'.  Called when an SNMP command of type 'set' is
   *  received.
   */

  public String setReqMesg(int oid[],Vector V)
    throws AgentSnmpException
  {
    String retVal = null;

    super.setReqMesg(oid,V);

   // route to specific agent handling method
   retVal = communitySetReqMesg(oid,V);

   return retVal;
  }

  /**
   * Receives 'oid' object identifier for specified object of interest and uses
   * a static method in class CWSnmpMIB to extract the instance part of the 'oid'.
   * The resulting instance is used to look up the community table entry.  If found,
   * the value of the requested column is returned as a String to the calling method
   * ( which should be getReqMesg()).
   */

   private String communityGetReqMesg(int oid[]) throws AgentSnmpException
   {
       String retObject = null;

       // With no table, retObject stays null and the check after the lookup answers genErr.
       AgentTableModel tmd = CWSnmpAgent.runtimeDb.getCommunityTableModel();

       if (tmd != null) {
           // extract instance oid
           int[] communityInstanceOid = CWSnmpMIB.COMMUNITY_ENTRY_OID;
           // This is the instance part of the request OID, which is the key of the row.
           int[] communityInstOid = CWSnmpMIB.getInstanceOID(communityInstanceOid, oid);
           CWSnmpCommunityData currentlyQuered =
               (CWSnmpCommunityData) tmd.get(communityInstOid);

           // An unknown row is reported as noSuchInstance before any column is read.
           if (currentlyQuered == null)
               AgentUtil.throwNoSuchInstance();

           switch (CWSnmpMIB.getNodeID(CWSnmpMIB.COMMUNITY_ENTRY_OID, oid)) {
               case COMMUNITY_NAME:
                   retObject = currentlyQuered.getName();
                   break;
               case COMMUNITY_ACCESS:
                   // Integer columns are returned as their decimal text, e.g. access 2 becomes
                   // "2".
                   retObject = "" + currentlyQuered.getAccess();
                   break;
               case COMMUNITY_ROW_STATUS:
                   retObject = "" + currentlyQuered.getRowStatus();
                   break;
               default:
                   AgentUtil.throwNoSuchObject();
                   break;
           }
       }

       // A null or blank value, such as a name of "  ", is answered as genErr rather than as an
       // empty string.
       if (retObject == null ||
           retObject.trim().equals("")) {
               AgentUtil.throwGenErr();
       }

       return retObject;
  }


  /**
   *  Returns SnmpVar object correponding to lexically next leaf in table following
   *  object/instance label found in param one.
   */

  private SnmpVar communityGetNextReqMesg(int oid[],SnmpVarBind nextAvailable)
    throws AgentNoNextObject, AgentSnmpException
  {
      Object obj = null;

      AgentTableModel tmd =
          CWSnmpAgent.runtimeDb.getCommunityTableModel();

      if (tmd != null) {
          CWSnmpCommunityData currentlyQuered = null;
          // Defaults to column 1 (name) when the request gives no column.
          int toFetch = 1;

         // uplevel oid which contains leading object identifers
          int[] communityInstanceOid = CWSnmpMIB.COMMUNITY_ENTRY_OID;
          int[] communityInstOid = null;

         // Instance OID in the VarBind object contained leading object identifiers
          int[] vbOid = (int[]) nextAvailable.getObjectID().toValue();
          // The length of diffs picks the branch: 0 or 1 means the request stops at or inside the
          // column level and has no instance.
          int[] diffs = utils.diffOfIntArrays(oid,communityInstanceOid);

          switch (diffs.length) {
              case 0:
              case 1:

                  // Received oid seems to be incomplete, fetch first object/next
                  currentlyQuered = (CWSnmpCommunityData) tmd.getFirstEntry();

                  if (currentlyQuered == null)
                      AgentUtil.throwNoNextObject();

                  // One extra id names the column to start at, e.g. entry OID plus 2 gives the
                  // access column of the first row.
                  if (diffs.length == 1)
                      toFetch = diffs[0];

                  // Re-assemble the object identifier with instance to get
                  // the lexicographically next valid entry if leaf name only
                  // is received
                  nextAvailable.setObjectID(
                      new SnmpOID(
                      new StringBuffer().append(
                      CWSnmpMIB.COMMUNITY_ENTRY_OID_STRING).append(
                      ".").append(
                      toFetch).append(
                      utils.arrayToString(currentlyQuered.getInstanceOID())).
                      toString()));
	          break;

              default:

                  // uplevel node leaf in numeric format
                  communityInstOid = CWSnmpMIB.getInstanceOID(communityInstanceOid,vbOid);

                  // The second most significant object identifer is the object/leaf instance
                  // label.  Use this object identifier to do a lexicographic search a table
                  currentlyQuered = (CWSnmpCommunityData)tmd.getNextEntry((CWSnmpCommunityData)tmd.get(communityInstOid));

                  // Uplevel node to fetch in numeric format
                  toFetch = diffs[0];

                  // Re-assemble the object identifier with instance to get
                  // the lexicographically next valid entry
                  if (currentlyQuered == null ||
                      ( currentlyQuered != null &&
                         utils.arrayToString(communityInstOid).equals(
                         utils.arrayToString(currentlyQuered.getInstanceOID())))) {

                     // Get the first valid entry in table
                     currentlyQuered = (CWSnmpCommunityData) tmd.getFirstEntry();

                     if (currentlyQuered == null)
                         AgentUtil.throwNoNextObject();

                     // Loop through the valid nodes in the conceptual row
                     if (toFetch < COMMUNITY_NUMOF_ITEM) {
                         // Columns are walked in order 1, 2, 3; after column 3 the pointer moves
                         // to the trap table and noNextObject is raised.
                         toFetch++;
                     }
                     else {

                        // Nodes in row exhausted : reset oid pointer to next table
                        // in hierarchy
                        nextAvailable.setObjectID(new SnmpOID(utils.arrayToString(
                            CWSnmpMIB.TRAP_ENTRY_OID)));

                        // Throw no next object exception
                        AgentUtil.throwNoNextObject();
                     }
                  }

                  // Re-assemble the object identifier with instance to get
                  // the lexicographically next valid entry
                  int[] nextInstOID = currentlyQuered.getInstanceOID();

                  // Set the new object identifier to be fetched
                  nextAvailable.setObjectID(
                      new SnmpOID(new StringBuffer().append(
                      CWSnmpMIB.COMMUNITY_ENTRY_OID_STRING).
                      append(".").append(
                      toFetch).append(
                      utils.arrayToString(nextInstOID)).toString()));
                  break;
          }

         // The column value is built from the row that the OID was just rewritten to point at.
         if (currentlyQuered != null) {

            // Based on the object identifier, get the required node data
             switch (toFetch) {
                 case COMMUNITY_NAME:
                     obj = new SnmpString(currentlyQuered.getName());
                     break;
                 case COMMUNITY_ACCESS:
                     obj = new SnmpInt(currentlyQuered.getAccess());
                     break;
                 case COMMUNITY_ROW_STATUS:
                     obj = new SnmpInt(currentlyQuered.getRowStatus());
                     break;
                 default:

                    // Unknown column in the row
                    AgentUtil.throwNoNextObject();
                    break;
             }

         } else {
             // No entry found
             AgentUtil.throwNoNextObject();
         }
      } else {
         // No community table available
         AgentUtil.throwNoNextObject();
      }

      // Any path that leaves obj unset answers SnmpNull rather than a null SnmpVar.
      if (obj == null)
          obj = new SnmpNull();

      return (SnmpVar) obj;
  }


  /**
   *  Handles described SNMP commands of type 'set'.
   */

  private String communitySetReqMesg(int oid[],Vector V) throws AgentSnmpException
  {

    boolean createEntry = false;
    boolean  activateEntry = false;
    String instLabel       = null;

     // Stores the oid of object in VarBind
    int[] vbOid = null;

    AgentTableModel tmd =
        CWSnmpAgent.runtimeDb.getCommunityTableModel();

    if ( tmd != null) {

        Object currentlyQuered  = null;

        // uplevel oid which contains leading object identifers
        // to isolate object identifier which contains instance number
        int[] communityInstanceOid = CWSnmpMIB.COMMUNITY_ENTRY_OID;
        int[] communityInstOid     = CWSnmpMIB.getInstanceOID(communityInstanceOid,oid);

        // Instance OID in the VarBind object contained leading object identifiers
        // this object identifier will be used to fetch data from the table
        currentlyQuered  = tmd.get(communityInstOid);

        // A set on a missing row creates that row. The first varbind must be its row status.
        if (currentlyQuered == null) {
            boolean validFound=true;

               // Row status can be valid int/integer and can contain following
               // values active/notInService/CreateAndGo/CreateAndWait/destroy have
               // specific significance
                SnmpVarBind vbHolder = (SnmpVarBind)V.get(0);

                SnmpVar validateObject = vbHolder.getVariable();

                int toCompare = 0;

               // Ensure that you have a valid value set for the row before setting the rest of
               // the attributes..
                if ( CWSnmpMIB.getNodeID(CWSnmpMIB.COMMUNITY_ENTRY_OID,
                    (int[]) vbHolder.getObjectID().toValue()) ==
                    COMMUNITY_ROW_STATUS) {
                   try {
                       toCompare =
                           Integer.parseInt(validateObject.getVarObject().toString());
                   }
                   catch (Exception e) {
                       AgentUtil.throwInconsistentValue();
                   }

                   // Active with exactly three varbinds means every column is supplied, so it is
                   // treated like createAndGo (4).
                   if ( (toCompare == 1) &&
                       (V.size() == 3)) {
                       toCompare = 4;
                   }

                   // 4 is createAndGo: create and activate. 5 is createAndWait: create only. Any
                   // other value is refused.
                   if ( toCompare == 4) {
                       activateEntry = true;
                       createEntry   = true;
                   }
                   else if ( toCompare == 5) {
                       createEntry   = true;
                   }
                   else {
                       validFound = false;
                       AgentUtil.throwInconsistentValue();
                   }
                }
                else {
                    validFound = false;
                    AgentUtil.throwInconsistentValue();
                }

               // Instance label should be fetched first, so that it can be used later on in setting the
               // value variable
                if ( validFound) {
                   // The community name is both the row index and the name column; here it is read
                   // back from the instance OID.
                   String[] squeezableIdx = {
                       "communityName"
                   };

                   instLabel =
                       CWSnmpMIB.getInstanceIndexList(
                       CWSnmpMIB.COMMUNITY_ENTRY_OID,oid,
                       squeezableIdx)[0];

                   // The row is added before the remaining varbinds are applied, so the loop below
                   // sets columns on it.
                   currentlyQuered = new CWSnmpCommunityData(instLabel,2,2);
                   ((CWSnmpCommunityData)currentlyQuered).setInstanceOID(communityInstOid);

                   // Add the created row with default values to the table ..
                   tmd.addRow((CWSnmpCommunityData)currentlyQuered);

                  // Report the new row as notInService until its columns are set
                   vbHolder.setVariable(new SnmpInt(2));
                }
        }

        // When a row was created, varbind 0 (the row status) is already consumed and the loop
        // starts at 1.
        int totalVarbinds = V.size();

        // taking into consideration that the row was created with default values so skip the first varbind
        int initialValue  = 0;
        int finalValue    = totalVarbinds;

        if ( createEntry == true) {
            initialValue = 1;
        }

        // Varbind loop to set valid values into the conceptual row (for new or for old conceptual rows)
        for (int i = initialValue; i < finalValue; i++) {
           SnmpVarBind vbHolder = (SnmpVarBind)V.get(i);

           SnmpVar validateObject = vbHolder.getVariable();

           // Get the object identifier of the varbind from the vector
           vbOid = (int[]) vbHolder.getObjectID().toValue();

           // Second most significant object identifer contains the node being modified
           int nodeId = CWSnmpMIB.getNodeID(CWSnmpMIB.COMMUNITY_ENTRY_OID,vbOid);

           String temp = validateObject.getVarObject().toString();
           if ( temp == null) {
               AgentUtil.throwBadValue();
           }

           switch (nodeId) {
               case COMMUNITY_NAME:
                   // The name must match the index label. On an existing row instLabel stays null,
                   // so a name set is refused.
                   if ( temp.equals(instLabel)) {
                       ((CWSnmpCommunityData)currentlyQuered).setName(temp);
                   } else {
                       AgentUtil.throwInconsistentValue();
                   }
                   break;
               case COMMUNITY_ACCESS:

	          int tempNumber      = 0;
                  try {
                      tempNumber =
                          Integer.parseInt(temp);
                      // Only access values 1 and 2 are accepted. Anything else, or text that is
                      // not a number, is badValue.
                      switch (tempNumber) {
                          default:
                              AgentUtil.throwBadValue();
                              break;
                          case 1:
                          case 2:
                              ((CWSnmpCommunityData)currentlyQuered).setAccess(tempNumber);
                              break;
                      }
                  }
                  catch (Exception e) {
                      AgentUtil.throwBadValue();
                  }
	          break;
               case COMMUNITY_ROW_STATUS:
                   try {
                       // This tempNumber is the one declared in the access case. Switch cases
                       // share one scope, so moving that declaration into braces would break this
                       // case.
                       tempNumber =
                           Integer.parseInt(temp);
                       int currentRowStatus =    ((CWSnmpCommunityData)currentlyQuered).getRowStatus();
                       // RowStatus rules: active (1) is allowed from notInService (2) or from
                       // active; notInService is allowed unless the row is notReady (3); destroy
                       // (6) removes the row.
                       if ( tempNumber == 1 &&
                           ( currentRowStatus == 2 ||
                           ( currentRowStatus == 1))) {
                           ((CWSnmpCommunityData)currentlyQuered).setRowStatus(
                               tempNumber);
                       }
                       else if ( tempNumber == 2 &&
                           ( currentRowStatus != 3)) {

                           ((CWSnmpCommunityData)currentlyQuered).setRowStatus(
                               tempNumber);
                       }
                       else if ( tempNumber == 6 ) {
                          tmd.deleteRow((CWSnmpCommunityData)currentlyQuered);
                       }
                       else {
                           AgentUtil.throwInconsistentValue();
                       }
                   }
                   catch (Exception e) {
                       AgentUtil.throwBadValue();
                   }
                   break;
                   default:
                       AgentUtil.throwNoSuchInstance();
                       break;
               }
        }

      // A createAndGo row becomes active only after all of its columns are set. The first
      // varbind's reported value then changes from 2 to 1.
      if ( activateEntry == true) {
          ((CWSnmpCommunityData)currentlyQuered).setRowStatus(1);
          SnmpVarBind vbHolder = (SnmpVarBind)V.get(0);
          vbHolder.setVariable(new SnmpInt(1));
      }

      // Set back the object to the table
      CWSnmpAgent.runtimeDb.setCommunityTableModel(tmd);

      // Return no error to the set request
      return OK;
  }
  // With no community table, the set still answers OK and nothing is changed.
  return OK;
 }

}
