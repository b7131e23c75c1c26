package PrineVel.WIPServices;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the server's WIPServices transaction: the objects it queued and saved, in memory. */
public class WIPTran {
  private List queued = new ArrayList();
  private List saved = new ArrayList(); // the objects saved to the repository

  public void enqueue(WIPObject obj) {
    queued.add(obj);
  }

  public void save(WIPObject obj) {
    saved.add(obj);
  }

  public List getQueued() {
    return queued;
  }
}
