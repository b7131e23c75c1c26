package PrineVel;

import java.io.IOException;
import java.util.Vector;

/**
 * The product's message catalogue: reads the message file through 001's
 * com.ibm.btools.xrmi.CxMsgFormat and turns each message into a CxExceptionObject. Without a
 * readable file a message is its number followed by its inserts.
 */
public class CxMsgFormat {
  private com.ibm.btools.xrmi.CxMsgFormat catalogue;
  private String msgTag;

  public CxMsgFormat(String msgFile, String msgTag) {
    this.msgTag = msgTag == null ? "" : msgTag;
    if (msgFile != null) {
      try {
        catalogue = new com.ibm.btools.xrmi.CxMsgFormat(msgFile, this.msgTag);
      } catch (IOException e) {
        System.err.println(e.getMessage());
      }
    }
  }

  public static Vector createParamList(Object... params) {
    Vector list = new Vector(params.length);
    for (int i = 0; i < params.length; i++)
      list.addElement(params[i]);
    return list;
  }

  public CxExceptionObject generateMsg(int msgNum, int severity, Vector inserts, String info) {
    String text;
    if (catalogue != null) {
      text = catalogue.getMsg(msgNum, severity, inserts, info);
    } else {
      StringBuffer sb = new StringBuffer(msgTag).append(msgNum);
      for (int i = 0; inserts != null && i < inserts.size(); i++)
        sb.append(i == 0 ? ": " : ", ").append(inserts.elementAt(i));
      if (info != null)
        sb.append(" [info]::").append(info);
      text = sb.toString();
    }
    return new CxExceptionObject(null, msgNum, severity, text);
  }

  public CxExceptionObject generateMsg(int msgNum, int severity, Vector inserts) {
    return generateMsg(msgNum, severity, inserts, null);
  }

  public CxExceptionObject generateMsg(int msgNum, int severity, String... inserts) {
    return generateMsg(msgNum, severity, createParamList((Object[]) inserts), null);
  }

  /** A message whose text is already made (an exception's message). */
  public CxExceptionObject generateMsg(String text, int severity) {
    return new CxExceptionObject(null, 0, severity, msgTag + text);
  }
}
