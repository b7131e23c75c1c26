/*
 * Checks the CW XML data handler by turning a business object into text and back, using specs for
 * Order, Customer and OrderLine that are registered once before all tests. The round-trip test
 * builds an order with a child object, two list entries, values that need XML escaping and a
 * status descriptor. It then checks every field after parsing and expects the re-serialized text
 * to match the first text exactly. The other tests parse bad documents and look for the message
 * text each error must contain.
 */
package com.valredor.DataHandlers.text;

import static org.junit.jupiter.api.Assertions.*;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.CxObjectContainer;
import PrineVel.Messaging.StandaloneMessageFormatter;
import PrineVel.ReturnStatusDescriptor;

import com.valredor.DataHandlers.DataHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class CwXmlDataHandlerTest {
  @BeforeAll
  static void specs() {
    // Qty is typed Integer, so the non-numeric value in the type test is refused; setting Lines
    // twice gives a container of two objects.
    BusObjSpec.register(new BusObjSpec("Order", "Id:String:key", "Qty:Integer", "Buyer:Customer", "Lines:OrderLine:n"));
    BusObjSpec.register(new BusObjSpec("Customer", "Name"));
    BusObjSpec.register(new BusObjSpec("OrderLine", "Sku", "Count:Integer"));
  }

  static BusinessObject order() throws Exception {
    BusinessObject order = new BusinessObject("Order");
    order.setVerb("Create");
    order.setLocale("en_US");
    // "A<1>" here and "Jo & Co" below contain XML special characters, so the round trip also tests
    // escaping.
    order.setAttrValue("Id", "A<1>");
    order.setAttrValue("Qty", "3");
    BusinessObject buyer = new BusinessObject("Customer");
    buyer.setVerb("Update");
    buyer.setAttrValue("Name", "Jo & Co");
    order.setAttrValue("Buyer", buyer);
    for (int i = 1; i <= 2; i++) {
      BusinessObject line = new BusinessObject("OrderLine");
      line.setVerb("Create");
      line.setAttrValue("Sku", "S" + i);
      line.setAttrValue("Count", String.valueOf(i * 10));
      order.setAttrValue("Lines", line);
    }
    return order;
  }

  static DataHandler handler() throws Exception {
    // A new handler is made by class name on each call, so no state can pass from serializing to
    // parsing.
    return DataHandler.createHandler(StandaloneMessageFormatter.CW_XML_DATAHANDLER_CLASSNAME, null, null, null);
  }

  @Test
  void nestedBusinessObjectWithAListOfTwoRoundTrips() throws Exception {
    // The status -2 and "no stock" are written into the XML, then read back into the empty
    // descriptor given to getBO.
    String xml = handler().getStringFromBO(order(), new ReturnStatusDescriptor(-2, "no stock"));
    ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
    BusinessObject back = (BusinessObject) handler().getBO(xml, rsd);

    assertEquals("Order", back.getName());
    assertEquals("Create", back.getVerb());
    assertEquals("en_US", back.getLocale());
    assertEquals("A<1>", back.getAttrValue("Id"));
    assertEquals("3", back.getAttrValue("Qty"));
    BusinessObject buyer = (BusinessObject) back.getAttrValue("Buyer");
    assertEquals("Update", buyer.getVerb());
    assertEquals("Jo & Co", buyer.getAttrValue("Name"));
    CxObjectContainer lines = (CxObjectContainer) back.getAttrValue("Lines");
    assertEquals(2, lines.getObjectCount());
    assertEquals("S1", ((BusinessObject) lines.getBusinessObject(0)).getAttrValue("Sku"));
    assertEquals("20", ((BusinessObject) lines.getBusinessObject(1)).getAttrValue("Count"));
    assertEquals(-2, rsd.getStatus());
    assertEquals("no stock", rsd.getErrorString());
    // The text must match exactly, so attribute order, escaping and the list order must all
    // survive the round trip.
    assertEquals(xml, handler().getStringFromBO(back, rsd));
  }

  @Test
  void malformedDocumentIsReported() {
    // The Id element is never closed, so the document is not well-formed XML.
    Exception e = assertThrows(Exception.class, () -> handler().getBO("<Order verb=\"Create\"><Id>1</Order>", null));
    assertTrue(e.getMessage().contains("Parser Error"), e.getMessage());
  }

  @Test
  void valueOfTheWrongTypeOrAttributeNotDefinedIsReported() {
    Exception e = assertThrows(Exception.class, () -> handler().getBO("<Order><Qty>many</Qty></Order>", null));
    // The two spaces are part of the expected message text.
    assertTrue(e.getMessage().contains("Invalid attribute  Qty"), e.getMessage());
    e = assertThrows(Exception.class, () -> handler().getBO("<Order><Colour>red</Colour></Order>", null));
    assertTrue(e.getMessage().contains("No attribute Colour"), e.getMessage());
    e = assertThrows(Exception.class, () -> handler().getBO("<Order verb=\"Fly\"></Order>", null));
    assertTrue(e.getMessage().contains("Invalid verb"), e.getMessage());
  }
}
