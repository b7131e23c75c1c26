package PrineVel.PersistentServices;

import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Exceptions.TransportException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the server's PersistentServices store of receive-inbound events, in memory: each
 * event waiting for a business object (by id) with its connector, business object, verb, event
 * mask (the attribute indexes it matches, -1 for the verb) and event filter (the values).
 */
public class PersistentReceiveInbound {
  private static List rows = new ArrayList();

  private String objectEventId;

  public PersistentReceiveInbound() {
  }

  public PersistentReceiveInbound(String objectEventId) {
    this.objectEventId = objectEventId;
  }

  public void write(String connector, String boName, String verb, String eventMask, String eventFilter)
      throws InterchangeExceptions {
    synchronized (rows) {
      rows.add(new String[] {objectEventId, connector, boName, verb, eventMask, eventFilter});
    }
  }

  public void delete(PersistentSession session) throws InterchangeExceptions {
    synchronized (rows) {
      for (Iterator i = rows.iterator(); i.hasNext();)
        if (((String[]) i.next())[0].equals(objectEventId))
          i.remove();
    }
  }

  /** The (business object, verb) pairs that events of the connector wait for. */
  public List queryReceiveInboundSubscriptions(String connector)
      throws TempPersistentEntityException, TransportException {
    List subs = new ArrayList();
    for (Iterator i = select(connector, null, null, null).iterator(); i.hasNext();) {
      String[] r = (String[]) i.next();
      CxVector sub = new CxVector(2);
      sub.add(r[2]);
      sub.add(r[3]);
      if (!subs.contains(sub))
        subs.add(sub);
    }
    return subs;
  }

  public int numOfWaitingEventsForAConnector(String connector) throws InterchangeExceptions {
    return select(connector, null, null, null).size();
  }

  public List queryReceiveInboundEventMasks(String connector, String boName) throws InterchangeExceptions {
    List masks = new ArrayList();
    for (Iterator i = select(connector, boName, null, null).iterator(); i.hasNext();) {
      String mask = ((String[]) i.next())[4];
      if (!masks.contains(mask))
        masks.add(mask);
    }
    return masks;
  }

  public List queryReceiveInboundEvents(String connector, String boName, String eventMask, String eventFilter)
      throws InterchangeExceptions {
    List ids = new ArrayList();
    for (Iterator i = select(connector, boName, eventMask, eventFilter).iterator(); i.hasNext();)
      ids.add(((String[]) i.next())[0]);
    return ids;
  }

  private static List select(String connector, String boName, String eventMask, String eventFilter) {
    String[] match = {null, connector, boName, null, eventMask, eventFilter};
    List found = new ArrayList();
    synchronized (rows) {
      for (Iterator i = rows.iterator(); i.hasNext();) {
        String[] r = (String[]) i.next();
        boolean ok = true;
        for (int c = 0; c < match.length; c++)
          ok &= match[c] == null || match[c].equals(r[c]);
        if (ok)
          found.add(r);
      }
    }
    return found;
  }
}
