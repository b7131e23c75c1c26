package PrineVel.PersistentServices;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the server's PersistentServices business object state, in memory: the events whose workflow response has arrived. */
public class PersistentBusObjState {
  private static Set arrived = new HashSet();

  /** @return false if the response of that event had already arrived */
  public boolean setWorkflowResponseArrival(PersistentSession session, String objectEventId, String boName,
      String verb, int status) {
    synchronized (arrived) {
      return arrived.add(objectEventId);
    }
  }
}
