/*
 * Defines the flow control settings as constant name/default pairs: each NameValue holds a
 * configuration key and a boxed default, read back through getName and getDefValue.
 */
package FlowControl;

/** The flow control settings, each a name (as in the configuration) with its default value. */
public class FCSConstants {
  /**
   * Pairs a setting name with its default; the constructor is package-private, so only this
   * package creates pairs.
   */
  public static class NameValue {
    private String name;
    private Object defValue;

    NameValue(String name, Object defValue) {
      this.name = name;
      this.defValue = defValue;
    }

    public String getName() {
      return name;
    }

    public Object getDefValue() {
      return defValue;
    }
  }

  /**
   * Defaults are boxed Double or Integer objects, so a reader must cast getDefValue to the
   * matching type.
   */
  public static final NameValue THRESHOLD_VALUE = new NameValue("ThresholdValue", Double.valueOf(0.6));
  public static final NameValue COLLABDEFEVENTCAPACITY = new NameValue("CollabDefaultEventCapacity", Integer.valueOf(Integer.MAX_VALUE));
  public static final NameValue CONNDEFEVENTCAPACITY = new NameValue("ConnectorDefaultEventCapacity", Integer.valueOf(Integer.MAX_VALUE));
  public static final NameValue COLLAB_WAKEUP_THRESHOLD = new NameValue("CollabWakeupThreshold", Double.valueOf(0.6));
  public static final NameValue CONTROLLER_WAKEUP_THRESHOLD = new NameValue("ControllerWakeupThreshold", Double.valueOf(0.6));
  public static final NameValue SATURATED_MAX_THREAD = new NameValue("SaturatedMaxThread", Integer.valueOf(10));
  public static final NameValue SATURATED_MIN_THREAD = new NameValue("SaturatedMinThread", Integer.valueOf(1));
  public static final NameValue SATURATED_READ_SIZE = new NameValue("SaturatedReadSize", Integer.valueOf(10));
}
