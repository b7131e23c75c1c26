package PrineVel.Dtp;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the server's DtpMapService: the maps from one business object to others, in
 * memory. A map builds the destination business object with the verb and the attributes of the
 * same names as the source's.
 */
public class DtpMapService {
  private static HashMap maps = new HashMap();

  public static synchronized void addMap(String srcBOName, String destBOName) {
    List dests = (List) maps.get(srcBOName);
    if (dests == null)
      maps.put(srcBOName, dests = new ArrayList());
    dests.add(destBOName);
  }

  /** @return the business objects the source maps to, or null if it has no map */
  public static synchronized String[] getDestBONames(String srcBOName, String context) {
    List dests = (List) maps.get(srcBOName);
    return dests == null ? null : (String[]) dests.toArray(new String[0]);
  }

  public static BusinessObject map(BusinessObject src, String destBOName) throws InterchangeExceptions {
    String[] dests = getDestBONames(src.getName(), null);
    if (dests == null || !java.util.Arrays.asList(dests).contains(destBOName))
      throw new MapNotFoundException("No map from " + src.getName() + " to " + destBOName);
    BusinessObject dest = new BusinessObject(destBOName);
    dest.setVerb(src.getVerb());
    for (int i = 0; i < dest.getAttrCount(); i++) {
      String attr = dest.getAttrName(i);
      if (src.getSpec().getAttrIndex(attr) >= 0)
        dest.setAttrValue(attr, src.getAttrValue(attr));
    }
    return dest;
  }
}
