package Connector;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Exceptions.TransportException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentReceiveInbound;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPTran;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class ReceiveInboundManager
{
   private static final String copyright =
       "(C) Copyright Sample Vendor 1997, 2003.";    
   
   private static final String EVENT_MASK_DELIMITER = ":";
   private static final String EVENT_FILTER_DELIMITER = "\u0000";

   private final BusObjManager m_bom;
   private final String m_connectorName;

   private final PersistentReceiveInbound m_prcvHelper =
      new PersistentReceiveInbound();

   // Performance optimization: names of the Business Objects that currently
   // have no receive inbound event masks, so that the event mask query can
   // be skipped for them
   private final Set m_idleBoes = Collections.synchronizedSet(new HashSet());

   //------------------------------------------------------------------------
   // Constructor
   //------------------------------------------------------------------------
   public ReceiveInboundManager(BusObjManager bom)
   {
      m_bom = bom;
      m_connectorName = m_bom.getName();
   }

   //------------------------------------------------------------------------
   // Initialization of ReceiveInboundManager
   //------------------------------------------------------------------------
   public void init()
      throws TempPersistentEntityException, TransportException
   {
      List l = m_prcvHelper.queryReceiveInboundSubscriptions(m_connectorName);
      if (l != null)
      {
         Iterator iter = l.iterator();
         while (iter.hasNext())
         {
            CxVector sub_info = (CxVector) iter.next();
            String boName = (String) sub_info.get(0);
            String verb = (String) sub_info.get(1);

            // Tell the agent to turn on subscription.
            m_bom.addAgentSubscriptionInfo(boName, verb, true, 0);
         }
      }
   }

   //------------------------------------------------------------------------
   // Add an entry to persistent storage
   //------------------------------------------------------------------------
   public void addRecieveInboundEvent(String objectEventId,
                                      BusinessObject bo,
                                      String[] attrList)
      throws InterchangeExceptions
   {
      String boName = bo.getName();
      String verb = bo.getVerb();

      StringBuffer eventMask = new StringBuffer();
      StringBuffer eventFilter = new StringBuffer();

      // Add verb to event mask as -1
      String verb_attr = bo.getVerb();
      if ((verb_attr != null) && (verb_attr.length() > 0))
      {
         eventMask.append("-1");

         // Don't forget to put the verb right next to the verb attribute
         eventFilter.append(verb_attr);
      }

      Set index_set = sortMatchingAttributes(bo, attrList);
      if (index_set != null)
      {
         Iterator iter = index_set.iterator();
         while (iter.hasNext())
         {
            Integer idx = (Integer) iter.next();
            if (eventMask.length() > 0)
               eventMask.append(EVENT_MASK_DELIMITER);
            eventMask.append(idx.toString());

            if (eventFilter.length() > 0)
               eventFilter.append(EVENT_FILTER_DELIMITER);
            eventFilter.append(bo.getAttrValue(idx.intValue()));
         }
      }

      PersistentReceiveInbound prcv =
         new PersistentReceiveInbound(objectEventId);
      prcv.write(m_connectorName, boName, verb,
                 eventMask.toString(),  eventFilter.toString());

      m_idleBoes.remove(boName);
   }

   //------------------------------------------------------------------------
   // Sort the indexes of the matching attributes
   //------------------------------------------------------------------------
   private Set sortMatchingAttributes(BusinessObject bo, String[] attrList)
      throws InterchangeExceptions
   {
      if (attrList == null)
         return null;

      TreeSet index_set = new TreeSet();
      for (int i=0;i<attrList.length;i++)
      {
         // Fetch the index of this parameter
         int idx = bo.getAttributeIndex(attrList[i]);

         // Add it to the set
         index_set.add(new Integer(idx));
      }

      return index_set;
   }

   //------------------------------------------------------------------------
   // Process any matching wip objects, update the bus obj delivery lists
   //------------------------------------------------------------------------
   public List deliverReceiveInboundEvents(WIPTran wiptran,
                                           PersistentSession persistentSession,
                                           BusinessObject origBO,
                                           DeliveryItem dItem)
      throws InterchangeExceptions
   {
      List l = null;
      BusinessObject[] bos = null;
      String[] destBOs = null;

      if (m_prcvHelper.numOfWaitingEventsForAConnector(m_connectorName) <= 0)
         return null;

      String origBOName = origBO.getName();

      // Before we can do anything, map the object to obtain its destination
      // object name(s).
      destBOs = DtpMapService.getDestBONames(origBOName, m_bom.getDefaultContext());
      int numOfDestBOs = ((destBOs != null) ? destBOs.length : 1);
      bos = new BusinessObject[numOfDestBOs];

      // If destination object is found, then perform the mapping to get it
      if (destBOs != null)
      {
         for (int i=0;i<bos.length;i++)
         {
            try
            {
               bos[i] = m_bom.mapBO(dItem, origBO, destBOs[i],
                                    "SUBSCRIPTION_DELIVERY");
            }
            catch (MapNotFoundException e)
            {
               CxContext.finishTimeStamping(m_connectorName, "MappingServiceTimeonsubscriptiondelivery", true, 1);
               
               // Looks like we can't map just log a message
               CxContext.log.logMsg(CxContext.msgs.generateMsg(80203, 5, origBOName));
            }
            catch (InterchangeExceptions ie)
            {
               CxContext.finishTimeStamping(m_connectorName, "MappingServiceTimeonsubscriptiondelivery", true, 1);
               
               // Create exception object and rethrow it
               throw new MapFailureException(ie.getExceptionObject());
            }
         }
      }
      else
         bos[0] = origBO;

      List delivery_items = new ArrayList();
      for (int i=0;i<bos.length;i++)
      {
         // Skip objects that could not be mapped
         if (bos[i] == null)
            continue;

         l = getReceiveInboundEvents(bos[i]);
         if (l != null)
         {
            String boName = bos[i].getName();
            String verb = bos[i].getVerb();
            Iterator iter = l.iterator();
            while (iter.hasNext())
            {
               String objectEventId = (String) iter.next();
               DeliveryItem d = (DeliveryItem) dItem.clone();
               d.setUUID(objectEventId);

               // This object doesn't exist in WIP
               d.setWIPObjectStatus(12);

               // Create a new key
               d.setWIPKey(new WIPKey(m_connectorName, m_bom.getNextWIPIndex(), null, boName, verb));

               // Add the object to the waiting queue in WIP
               wiptran.enqueue(d);

               // Add information to repository to prevent duplicate deliveryItems
               wiptran.save(d);

               // Remove it from persistent storage
               PersistentReceiveInbound prcv =
                  new PersistentReceiveInbound(objectEventId);
               prcv.delete(persistentSession);

               // Change the state of the object as well
               PersistentBusObjState pstate = new PersistentBusObjState();
               if (pstate.setWorkflowResponseArrival(persistentSession,
                                                     objectEventId,
                                                     null, null, 0) == true)
               {
                  delivery_items.add(d);
               }
               else
               {
                  CxContext.log.logMsg(CxContext.msgs.generateMsg(38004,
                     6, objectEventId));
               }
            }
         }
      }
      return delivery_items;
   }

   //------------------------------------------------------------------------
   // Get a list of valid IDs for the subscription deliveries
   //------------------------------------------------------------------------
   private List getReceiveInboundEvents(BusinessObject bo)
      throws InterchangeExceptions
   {
      // Skip the queries for Business Objects known to have no event masks
      String boName = bo.getName();
      if (m_idleBoes.contains(boName))
         return null;

      List l;
      synchronized (m_idleBoes)
      {
         l = m_prcvHelper.queryReceiveInboundEventMasks(m_connectorName, boName);
         if ((l == null) || (l.isEmpty()))
         {
            // Remember that this Business Object has no event masks
            m_idleBoes.add(boName);
            return null;
         }
      }

      List receiveInboundEventIds = new ArrayList();
      Iterator iter = l.iterator();
      while (iter.hasNext())
      {
         String eventMask = (String) iter.next();
         String eventFilter = getEventFiler(bo, eventMask);

         List l1 =
            m_prcvHelper.queryReceiveInboundEvents(m_connectorName, boName,
                                eventMask, eventFilter);
         if (l1 != null)
            receiveInboundEventIds.addAll(l1);
      }
      return receiveInboundEventIds;
   }

   //------------------------------------------------------------------------
   // Compute the event filter based on the event mask
   //------------------------------------------------------------------------
   private String getEventFiler(BusinessObject bo, String eventMask)
      throws InterchangeExceptions
   {
      StringBuffer eventFilterBuffer = new StringBuffer();

      try
      {
         StringTokenizer st = new StringTokenizer(eventMask, EVENT_MASK_DELIMITER);
         while (st.hasMoreTokens())
         {
            if (eventFilterBuffer.length() > 0)
               eventFilterBuffer.append(EVENT_FILTER_DELIMITER);

            int idx = Integer.parseInt(st.nextToken());
            if (idx < 0)
               eventFilterBuffer.append(bo.getVerb());
            else
               eventFilterBuffer.append(bo.getAttrValue(idx));
         }
      }
      catch (Exception e)
      {
         throw new InterchangeExceptions(e.toString());
      }
      return eventFilterBuffer.toString();
   }
}
