package PrineVel;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A message of string fields, written with appendField and read back in order with nextToken.
 * Each field is written as its length, ':' and its text ("-1:" for null), so a field may hold
 * any text, a whole message included.
 */
public class StringMessage {
  protected List fields = new ArrayList();
  private int next;
  private String unread; // serialized text, read on first use (a failure shows where it is read)

  public StringMessage() {
  }

  /** A message to read: the fields of the serialized text. */
  public StringMessage(String text) {
    unread = text;
  }

  /**
   * @param serialized true: text is a serialized message to read; false: text is the first field
   *        of a new message
   */
  public StringMessage(String text, boolean serialized) {
    if (serialized)
      unread = text;
    else
      appendField(text);
  }

  private void read() {
    if (unread != null) {
      String text = unread;
      unread = null;
      parse(text);
    }
  }

  protected void parse(String text) {
    int pos = 0;
    while (pos < text.length()) {
      int colon = text.indexOf(':', pos);
      if (colon < 0)
        throw new IllegalArgumentException("Not a string message: no field length at " + pos);
      int len = Integer.parseInt(text.substring(pos, colon));
      if (len < 0) {
        fields.add(null);
        pos = colon + 1;
      } else {
        fields.add(text.substring(colon + 1, colon + 1 + len));
        pos = colon + 1 + len;
      }
    }
  }

  public void appendField(String field) {
    read();
    fields.add(field);
  }

  public boolean hasMoreTokens() {
    read();
    return next < fields.size();
  }

  public String nextToken() {
    read();
    if (next >= fields.size())
      throw new NoSuchElementException("No more fields in the message");
    return (String) fields.get(next++);
  }

  public String toString() {
    if (unread != null)
      return unread;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < fields.size(); i++) {
      String f = (String) fields.get(i);
      sb.append(f == null ? -1 : f.length()).append(':');
      if (f != null)
        sb.append(f);
    }
    return sb.toString();
  }
}
