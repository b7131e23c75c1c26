package Server.RepositoryServices;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/** Stand-in for the server's repository collaboration object: its ports and its maximum transaction level. */
public class ReposBaseCollaboration {
  private String name;
  private int maxTranLevel;
  private Vector refs;

  public ReposBaseCollaboration(String name, int maxTranLevel, ReposBusinessObjectReference... refs) {
    this.name = name;
    this.maxTranLevel = maxTranLevel;
    this.refs = new Vector(Arrays.asList(refs));
  }

  public String getName() {
    return name;
  }

  public Enumeration getAllBusinessObjects() {
    return refs.elements();
  }

  public int getMaxTranLevel() {
    return maxTranLevel;
  }
}
