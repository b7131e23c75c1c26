package AppSide_Connector;

import java.util.HashMap;

/**
 * Stand-in for the connector agent runtime's AppEndConfig: the connector's configuration
 * properties in memory, the message set id of its business objects, and whether the connector
 * runs stand-alone (without the InterChange Server).
 */
public class AppEndConfig {
  private static AppEndConfig config = new AppEndConfig();

  private HashMap props = new HashMap();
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

  /** The message set of a business object: the connector's (its name). */
  public String getMessageSetId(String boName) {
    return getConfigProp("ConnectorName");
  }

  public boolean isStandAlone() {
    return standAlone;
  }

  public void setStandAlone(boolean standAlone) {
    this.standAlone = standAlone;
  }
}
