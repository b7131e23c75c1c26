/*
 * Registers two order specs and a map from SapOrder to GenOrder, then has a ReceiveInboundManager
 * wait for two GenOrder events keyed by Id and feeds it SapOrder events. After init the
 * connector's BusObjManager holds a single GenOrder.Create subscription, though two events wait on
 * it. Only the event whose Id matches the incoming order is delivered. It is queued on the
 * transaction and counted as waiting for the connector. An order whose Id matches no event
 * delivers nothing.
 */
package Connector;

import static org.junit.jupiter.api.Assertions.*;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.PersistentServices.PersistentReceiveInbound;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.WIPTran;

import java.util.List;

import org.junit.jupiter.api.Test;

public class ReceiveInboundManagerTest {
  static BusinessObject order(String name, String id) throws Exception {
    BusinessObject bo = new BusinessObject(name);
    bo.setVerb("Create");
    bo.setAttrValue("Id", id);
    bo.setAttrValue("Status", "new");
    return bo;
  }

  @Test
  void aSubscriptionReceivesTheMatchingEventOnly() throws Exception {
    BusObjSpec.register(new BusObjSpec("SapOrder", "Id:String:key", "Status"));
    BusObjSpec.register(new BusObjSpec("GenOrder", "Id:String:key", "Status"));
    DtpMapService.addMap("SapOrder", "GenOrder");
    BusObjManager bom = new BusObjManager("SAPConnector");
    ReceiveInboundManager rim = new ReceiveInboundManager(bom);

    // two flows wait for a generic order of their own id
    rim.addRecieveInboundEvent("evt42", order("GenOrder", "42"), new String[] {"Id"});
    // Each waiting event names Id as the attribute an incoming order must match.
    rim.addRecieveInboundEvent("evt43", order("GenOrder", "43"), new String[] {"Id"});
    rim.init();
    assertEquals(List.of("GenOrder.Create"), bom.getAgentSubscriptions());

    WIPTran tran = new WIPTran();
    // The incoming SapOrder 42 reaches the event as a GenOrder, as the WIPKey's business object
    // name shows.
    List delivered = rim.deliverReceiveInboundEvents(tran, new PersistentSession(), order("SapOrder", "42"), new DeliveryItem(null, null));
    assertEquals(1, delivered.size());
    DeliveryItem d = (DeliveryItem) delivered.get(0);
    assertEquals("evt42", d.getUUID());
    assertEquals("GenOrder", d.getWIPKey().getBOName());
    assertEquals(List.of(d), tran.getQueued());
    assertEquals(1, new PersistentReceiveInbound().numOfWaitingEventsForAConnector("SAPConnector"));

    assertTrue(rim.deliverReceiveInboundEvents(tran, new PersistentSession(), order("SapOrder", "44"), new DeliveryItem(null, null)).isEmpty());
  }
}
