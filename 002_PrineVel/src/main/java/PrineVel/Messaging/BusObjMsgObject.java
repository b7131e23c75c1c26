package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.DelimBasedStringMessage;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.Exceptions.SerializationVersionFormatException;

/**
 * A message that holds a business object (its native serialized form, the body), a message
 * type, a status, the return status descriptor and the WIP status and message. Serialized as
 * a StringMessage led by the version tag VERSION; a DelimBasedStringMessage holds the same
 * fields in the older form.
 */
public class BusObjMsgObject extends MsgObject {
  public static final String VERSION = "BusObjMsgObject/4.0";

  private String msgType;
  private int status;
  private ReturnStatusDescriptor returnObj;
  private int wipObjectStatus;
  private String wipObjectMessage;
  private transient BusinessObject bo;

  public BusObjMsgObject(String boText, String msgType) {
    this.msg = boText;
    this.msgType = msgType;
  }

  public BusObjMsgObject(BusinessObject bo) {
    this(bo.toStringMessage().toString(), null);
    this.bo = bo;
  }

  public BusObjMsgObject(StringMessage serialized) throws SerializationVersionFormatException {
    try {
      if (!VERSION.equals(serialized.nextToken()))
        throw new SerializationVersionFormatException("Not a " + VERSION + " message");
      read(serialized);
    } catch (RuntimeException e) {
      throw new SerializationVersionFormatException("Not a " + VERSION + " message: " + e);
    }
  }

  public BusObjMsgObject(DelimBasedStringMessage serialized) {
    if (VERSION.equals(serialized.nextToken()))
      read(serialized);
  }

  private void read(StringMessage m) {
    msgType = m.nextToken();
    status = Integer.parseInt(m.nextToken());
    if ("1".equals(m.nextToken()))
      returnObj = new ReturnStatusDescriptor(Integer.parseInt(m.nextToken()), m.nextToken());
    msg = m.nextToken();
  }

  /** Reads a serialized message, in the current form or else in the older one. */
  public static BusObjMsgObject convertStringToBO(String text) {
    try {
      return new BusObjMsgObject(new StringMessage(text));
    } catch (SerializationVersionFormatException e) {
      return new BusObjMsgObject(new DelimBasedStringMessage(text));
    } catch (RuntimeException e) {
      return new BusObjMsgObject(new DelimBasedStringMessage(text));
    }
  }

  public String serialize() {
    StringMessage m = new StringMessage();
    m.appendField(VERSION);
    m.appendField(msgType);
    m.appendField(String.valueOf(status));
    m.appendField(returnObj == null ? "0" : "1");
    if (returnObj != null) {
      m.appendField(String.valueOf(returnObj.getStatus()));
      m.appendField(returnObj.getErrorString());
    }
    m.appendField(bo != null ? bo.toStringMessage().toString() : (String) msg);
    return m.toString();
  }

  public void setMsg(Object msg) {
    super.setMsg(msg);
    bo = null;
  }

  /** The business object of the body (read once; changes to it are serialized). */
  public BusinessObject getBusinessObject() {
    if (bo == null && msg != null) {
      try {
        bo = new BusinessObject(new StringMessage((String) msg, true));
      } catch (Exception e) {
        return null;
      }
    }
    return bo;
  }

  public String getName() {
    BusinessObject b = getBusinessObject();
    return b == null ? null : b.getName();
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public ReturnStatusDescriptor getReturnObj() {
    return returnObj;
  }

  public void setReturnObj(ReturnStatusDescriptor returnObj) {
    this.returnObj = returnObj;
  }

  public void setWIPObjectStatus(int wipObjectStatus) {
    this.wipObjectStatus = wipObjectStatus;
  }

  public void setWIPObjectMessage(String wipObjectMessage) {
    this.wipObjectMessage = wipObjectMessage;
  }
}
