/*
 * Keeps collaborations in one static map keyed by name and shared by all instances; an unknown
 * name throws ReposEntityNotFoundException.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

/** Stand-in for the server's repository of collaboration objects, in memory. */
public class ReposCollaboration {
  private static LinkedHashMap collabs = new LinkedHashMap();

  private boolean collabOnlyBusObjRefs;

  public static synchronized void create(ReposBaseCollaboration collab) {
    collabs.put(collab.getName(), collab);
  }

  public static synchronized void deleteAll() {
    collabs.clear();
  }

  /** Whether retrieve loads only the ports (all the stand-in keeps). */
  public void setCollabOnlyBusObjRefs(boolean only) {
    collabOnlyBusObjRefs = only;
  }

  public ReposBaseCollaboration retrieve(String name) throws RepositoryException {
    synchronized (ReposCollaboration.class) {
      ReposBaseCollaboration c = (ReposBaseCollaboration) collabs.get(name);
      if (c == null)
        throw new ReposEntityNotFoundException("Collaboration " + name + " is not in the repository");
      return c;
    }
  }

  public Enumeration getAllNamesOnly() {
    synchronized (ReposCollaboration.class) {
      return new Vector(collabs.keySet()).elements();
    }
  }
}
