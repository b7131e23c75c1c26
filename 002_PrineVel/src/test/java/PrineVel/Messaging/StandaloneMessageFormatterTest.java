/*
 * Converts business objects to text and back with StandaloneMessageFormatter, once through the
 * CwXML handler and once in the native CwBO form. It also checks how connector commands, connector
 * status and return descriptors are written and read as XML. Asking for an unsupported format
 * throws UnknownMimeTypeException.
 */
package PrineVel.Messaging;

import static org.junit.jupiter.api.Assertions.*;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.Exceptions.UnknownMimeTypeException;

import org.junit.jupiter.api.Test;

public class StandaloneMessageFormatterTest {
  static BusObjMsgObject contact() throws Exception {
    BusObjSpec.register(new BusObjSpec("Contact", "Id:Integer:key", "Mail"));
    BusinessObject bo = new BusinessObject("Contact");
    bo.setVerb("Delete");
    bo.setAttrValue("Id", "5");
    bo.setAttrValue("Mail", "a@b");
    return new BusObjMsgObject(bo);
  }

  @Test
  void businessObjectsThroughTheCwXmlHandlerAndNatively() throws Exception {
    StandaloneMessageFormatter xml = new StandaloneMessageFormatter(new String[] {"CwXML"}, "broker");
    BusObjMsgObject msg = contact();
    // The return status goes out in the CWRSD processing instruction ahead of the root element;
    // the business object has no locale, so only verb appears on the root.
    msg.setReturnObj(new ReturnStatusDescriptor(0, "fine"));
    String text = xml.convertBOtoString(msg, "CwXML");
    assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><?CWRSD status=\"0\" description=\"fine\"?>"
        + "<Contact verb=\"Delete\"><Id>5</Id><Mail>a@b</Mail></Contact>", text);
    // Reading the text back restores the CWRSD description as the return object's error string.
    BusObjMsgObject back = xml.convertStringToBO(text, "CwXML", true);
    assertEquals("a@b", back.getBusinessObject().getAttrValue("Mail"));
    assertEquals("fine", back.getReturnObj().getErrorString());
    // With the last argument false, this text converts to null instead of throwing.
    assertNull(xml.convertStringToBO("<Contact><Id>x</Id></Contact>", "CwXML", false));
    assertThrows(UnknownMimeTypeException.class, () -> xml.convertBOtoString(msg, "text/CwDelimited"));

    StandaloneMessageFormatter nat = new StandaloneMessageFormatter(new String[] {"CwBO"}, "broker");
    // With a null format the formatter uses the native form both ways, and the verb and the key
    // Id=5 survive the round trip; text that is not such a message gives null.
    BusObjMsgObject copy = nat.convertStringToBO(nat.convertBOtoString(msg, null), null, false);
    assertEquals("Delete", copy.getBusinessObject().getVerb());
    assertEquals("Id=5", copy.getBusinessObject().getPrintableKeys());
    assertNull(nat.convertStringToBO("not a message", null, false));
  }

  @Test
  void connectorCommandsAndReturnStatusAsXml() throws Exception {
    StandaloneMessageFormatter f = new StandaloneMessageFormatter(new String[] {"CwXML"}, "broker");
    // Parsing an XML connector command returns just the Command value.
    assertEquals("Suspend", f.convertStringtoCwCommand(
        "<CwConnectorCommand><Source>ICS</Source><Destination>SAP</Destination><Command>Suspend</Command></CwConnectorCommand>", "XML"));
    String status = f.convertCwCommandtoString(new UntypedMsgObject("GetStatus", "cookie", "Active"), "XML", "0", "");
    assertTrue(status.matches("(?s).*<ConnectorStatus>\\s*<status>Active</status>\\s*</ConnectorStatus>.*"), status);
    // The status -1 is written under Source; asking for the descriptor in CwXML instead of XML
    // throws.
    String rsd = f.convertCwReturnStatustoString(new ReturnStatusDescriptor(-1, "no such order"), "XML");
    assertTrue(rsd.matches("(?s).*<CwReturnDescriptor>\\s*<Source>-1</Source>\\s*<ErrorString>no such order</ErrorString>\\s*</CwReturnDescriptor>.*"), rsd);
    assertThrows(UnknownMimeTypeException.class, () -> f.convertCwReturnStatustoString(new ReturnStatusDescriptor(), "CwXML"));
  }
}
