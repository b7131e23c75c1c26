package AppSide_Connector;

import java.util.HashMap;

/**
 * Stand-in for the connector agent runtime's AppEndConfig: the connector's configuration
 * properties in memory, the message set id of each business object, and whether the connector
 * runs stand-alone (without the InterChange Server).
 */
public class AppEndConfig {
  private static AppEndConfig config = new AppEndConfig();

  private HashMap props = new HashMap();
  private HashMap messageSetIds = new HashMap();
  private boolean standAlone;

  public static AppEndConfig getConfig() {
    return config;
  }

  public String getConfigProp(String name) {
    return (String) props.get(name);
  }

  public void setConfigProp(String name, String value) {
    props.put(name, value);
  }

  /** The message set of a business object: as set for it, else the connector's name. */
  public String getMessageSetId(String boName) {
    String id = (String) messageSetIds.get(boName);
    return id != null ? id : getConfigProp("ConnectorName");
  }

  public void setMessageSetId(String boName, String id) {
    messageSetIds.put(boName, id);
  }

  public boolean isStandAlone() {
    return standAlone;
  }

  public void setStandAlone(boolean standAlone) {
    this.standAlone = standAlone;
  }
}
