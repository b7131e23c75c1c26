package PrineVel;

/**
 * The older form of a string message: the fields joined by a delimiter (a tab); an empty field
 * reads back as null. A field cannot hold the delimiter.
 */
public class DelimBasedStringMessage extends StringMessage {
  public static final char DELIMITER = '\t';

  public DelimBasedStringMessage() {
  }

  public DelimBasedStringMessage(String text) {
    int pos = 0;
    while (pos <= text.length()) {
      int end = text.indexOf(DELIMITER, pos);
      if (end < 0)
        end = text.length();
      String f = text.substring(pos, end);
      fields.add(f.length() == 0 ? null : f);
      pos = end + 1;
    }
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < fields.size(); i++) {
      if (i > 0)
        sb.append(DELIMITER);
      if (fields.get(i) != null)
        sb.append(fields.get(i));
    }
    return sb.toString();
  }
}
