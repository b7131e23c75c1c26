package Server.RepositoryServices;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the server's repository reference of a collaboration port: the business object,
 * what the port is bound to (a connector or another collaboration, and that one's port), the
 * binding rule ("Access::Inbound" for an access client) and the verbs.
 */
public class ReposBusinessObjectReference {
  private String busObjName;
  private String connectorName;
  private String remotePortName;
  private String bindingRule;
  private Vector verbs;

  public ReposBusinessObjectReference(String busObjName, String connectorName, String remotePortName,
      String bindingRule, ReposVerb... verbs) {
    this.busObjName = busObjName;
    this.connectorName = connectorName;
    this.remotePortName = remotePortName;
    this.bindingRule = bindingRule;
    this.verbs = new Vector(Arrays.asList(verbs));
  }

  public String getBusObjName() {
    return busObjName;
  }

  public String getConnectorName() {
    return connectorName;
  }

  public String getRemotePortName() {
    return remotePortName;
  }

  public String getBindingRule() {
    return bindingRule;
  }

  public Enumeration getAllVerbs() {
    return verbs.elements();
  }
}
