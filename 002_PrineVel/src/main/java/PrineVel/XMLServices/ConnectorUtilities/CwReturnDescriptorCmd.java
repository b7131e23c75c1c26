package PrineVel.XMLServices.ConnectorUtilities;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

import java.io.StringWriter;

/**
 * The return status of a request as an XML document (CwReturnDescriptor with its Source and
 * ErrorString), written with 003's orion classes like ConnectorCommand and ConnectorStatus.
 */
public class CwReturnDescriptorCmd extends InitializedXmlObject {
  public PrimitiveXmlObject Source = new PrimitiveXmlObject();
  public PrimitiveXmlObject ErrorString = new PrimitiveXmlObject();

  public CwReturnDescriptorCmd() {
    setName("CwReturnDescriptor");
  }

  public void setSource(String source) {
    Source.setValue(source);
  }

  public void setErrorString(String errorString) {
    ErrorString.setValue(errorString == null ? "" : errorString);
  }

  public String getContent() throws Exception {
    StringWriter out = new StringWriter();
    toXML(out);
    return out.toString();
  }
}
