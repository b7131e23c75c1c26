package PrineVel.Messaging;

import PrineVel.DelimBasedStringMessage;

/**
 * A message that holds no business object: an administrative command (its name, e.g.
 * "GetVersion"), a type and a body. Serialized as a DelimBasedStringMessage of the three.
 */
public class UntypedMsgObject extends MsgObject {
  private String name;
  private String type;

  public UntypedMsgObject(String name, String type, Object msg) {
    this.name = name;
    this.type = type;
    this.msg = msg;
  }

  public UntypedMsgObject(DelimBasedStringMessage serialized) {
    this(serialized.nextToken(), serialized.hasMoreTokens() ? serialized.nextToken() : null,
        serialized.hasMoreTokens() ? serialized.nextToken() : null);
  }

  public String getName() {
    return name;
  }

  public String serialize() {
    DelimBasedStringMessage m = new DelimBasedStringMessage();
    m.appendField(name);
    m.appendField(type);
    m.appendField(msg == null ? null : msg.toString());
    return m.toString();
  }
}
