package PrineVel.Messaging.MQSeries;

import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.DelimBasedStringMessage;

import com.ibm.mq.MQMessage;

/**
 * Maps message objects to MQSeries messages and back: the serialized message object is the
 * body, the format names its kind (FORMAT_BO or FORMAT_UNTYPED).
 */
public class CxMQMapping {
  public static final String FORMAT_BO = "CWBO";
  public static final String FORMAT_UNTYPED = "CWUNTYPD";

  public Object mapToMsg(MsgObject msgObj) {
    MQMessage mqMsg = new MQMessage();
    mqMsg.format = msgObj instanceof BusObjMsgObject ? FORMAT_BO : FORMAT_UNTYPED;
    mqMsg.writeString(msgObj.serialize());
    return mqMsg;
  }

  public MsgObject mapToObject(MQMessage mqMsg) {
    String body = mqMsg.readString(mqMsg.getMessageLength());
    if (FORMAT_BO.equals(mqMsg.format))
      return BusObjMsgObject.convertStringToBO(body);
    return new UntypedMsgObject(new DelimBasedStringMessage(body));
  }
}
