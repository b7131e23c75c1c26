package AppSide_Connector;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;

/**
 * Stand-in for the connector agent runtime's JavaConnectorUtil: business objects of the
 * definitions registered with PrineVel.BusObjSpec, and trace lines up to the trace level
 * (standard output).
 */
public class JavaConnectorUtil {
  public static int traceLevel = 0;

  public static BusinessObjectInterface createBusinessObject(String name) {
    return new BusinessObject(name);
  }

  public static void traceWrite(int level, String msg) {
    if (level <= traceLevel)
      System.out.println(msg);
  }
}
