/*
 * Connectors live in one static name-keyed map shared by all instances, so retrieve works on any
 * instance, even a no-argument one.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;

/** Stand-in for the server's repository of connectors, in memory: each with the highest transaction level it supports. */
public class ReposConnector {
  private static LinkedHashMap connectors = new LinkedHashMap();

  private String name;
  private int maxTranLevelSupported;

  public ReposConnector() {
  }

  public ReposConnector(String name, int maxTranLevelSupported) {
    this.name = name;
    this.maxTranLevelSupported = maxTranLevelSupported;
  }

  public static synchronized void create(ReposConnector connector) {
    connectors.put(connector.name, connector);
  }

  public static synchronized void deleteAll() {
    connectors.clear();
  }

  public ReposConnector retrieve(String name) throws RepositoryException {
    synchronized (ReposConnector.class) {
      ReposConnector c = (ReposConnector) connectors.get(name);
      if (c == null)
        throw new ReposEntityNotFoundException("Connector " + name + " is not in the repository");
      return c;
    }
  }

  public Enumeration getAllNames() {
    synchronized (ReposConnector.class) {
      return new Vector(connectors.keySet()).elements();
    }
  }

  public int getMaxTranLevelSupported() {
    return maxTranLevelSupported;
  }
}
