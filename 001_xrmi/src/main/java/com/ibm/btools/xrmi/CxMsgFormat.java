package com.ibm.btools.xrmi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads a message file once into an index keyed by message number text. The static getMsg uses the
 * shared instance set by initialize.
 */
public class CxMsgFormat {
  private final static String copyright = "(C) Copyright Example Corporation 1997, 2003.";

  private static CxMsgFormat This;

  public static boolean initialize(String fileName) {
    try {
      This = new CxMsgFormat(fileName, "");
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static String getMsg(int msgNumber, int severity, Vector inserts) {
    // Until initialize has succeeded, every message is returned empty.
    if (This == null)
      return "";

    return This.getMsg(msgNumber, severity, inserts, null);
  }

  public CxMsgFormat(String msgFileNamePrefix,
                        String msgTag)
      throws IOException {

    this.msgFileName = msgFileNamePrefix;
    this.msgTag = msgTag;
    msgFileIndex = new Hashtable();
    createMsgFileIndex(msgFileNamePrefix);
  }

  // Keep message text and explanation together
  private class MsgStruct {
    String msgText;
    String msgExpl;

    public MsgStruct(String msgText, String msgExpl) {
      this.msgText = msgText;
      this.msgExpl = msgExpl;
    }

    public String getMsgText() {
      return msgText;
    }

    public String getMsgExpl() {
      return msgExpl;
    }
  }

  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  public static final String EMPTY_STRING = "";

  private final static String BLANK_STRING = " ";

  private final static String PERIOD_STRING = ".";

  private final static String OPEN_BRACE_STRING = "{";

  private final static String CLOSE_BRACE_STRING = "}";

  private BufferedReader in; // message file

  private String aLine, // used to hold one line from the message file
      currToken; // used to hold a string token from the message file

  private final static String EXPL = "[EXPL]"; // marks the beginning
                                               // of an CxMsg explanation

  private String msgFileName; // base name of the file containing messages

  private String msgTag; // text printed before the message

  private Hashtable msgFileIndex;

  private boolean msgsIndexCreated; // used by msgExists to determine if
                                    // making the call is worthwhile

  private Vector readMsg(String msgNumStr)
      throws IOException {

    // Call this with the reader just past a message number line. It reads text lines until an
    // [EXPL] line or the next numeric token, skipping '#' lines and blank lines. Lines are joined
    // with no separator. The result is a two-element vector of text and explanation. currToken is
    // left holding the number that ended the message, which the caller's loop relies on.
    boolean readingMsgDetail, readingExpl;

    // Create a StringBuffer for the message text

    StringBuffer msgBuffer = new StringBuffer(100);

    boolean msgExists = false; // set if the number of the next message
    // is found before an explanation

    // Read in the message text

    readingMsgDetail = true;

    try {

      // Read through the text that precedes the explanation. If
      // the line is a comment line, skip
      // the line. Otherwise, append the line to the StringBuffer.
      // If an explanation exists for the
      // current message, the EXPL flag will mark the start of the
      // explanation. If an explanation doesn't
      // exist for the current message, a message number for
      // the next message indicates that we're
      // already have passed the end of the current message.

      while (readingMsgDetail == true &&
            ((aLine = in.readLine()) != null)) {

        StringTokenizer tokenizer = new StringTokenizer(aLine);

        if (tokenizer.hasMoreTokens()) {

          currToken = tokenizer.nextToken();

          if (currToken.equals(EXPL)) {

            readingMsgDetail = false;

          } else if (isNumeric(currToken)) {

            msgExists = true;

            readingMsgDetail = false;

          } else {

            if (currToken.charAt(0) == '#')
              continue;

            msgBuffer.append(aLine);

          }

        } // end if
      } // end while
    } catch (IOException e) {
      throw e;
    }

    if (readingMsgDetail == true) {
      // end of file reached before the message was terminated
      return null;
    }

    // Add the message text to the list of message details.

    Vector msgStruct = new Vector(2);

    String message = msgBuffer.toString();
    msgStruct.addElement(message);

    // Create a new StringBuffer for the explanation text.

    msgBuffer = new StringBuffer(100);

    // If a message number for the next message was found, we've already
    // passed the end of the explanation
    // for the current message.

    if (msgExists) {

      msgStruct.addElement(msgBuffer.toString());

      // Return the message details

      return msgStruct;
    }

    // Read in the explanation text.

    readingExpl = true;

    // The explanation runs up to the next numeric token or to end of file.
    if (currToken != null && currToken.equals(EXPL)) {

      try {

        while (readingExpl == true &&
              ((aLine = in.readLine()) != null)) {

          StringTokenizer tokenizer = new StringTokenizer(aLine);

          if (tokenizer.hasMoreTokens()) {

            currToken = tokenizer.nextToken();

            if (isNumeric(currToken)) {

              readingExpl = false;

            } else {

              if (currToken.charAt(0) == '#')
                continue;

              msgBuffer.append(aLine);

            }

          }

        } // end while

      } catch (IOException e) {
        throw e;
      }
    }

    // Add the explanation text to the list of message details.

    msgStruct.addElement(msgBuffer.toString());


    // Return the message details

    return msgStruct;
  }

  /**
   * Delimiters are returned as tokens so that each backslash can be swapped, for example
   * "msgs\core" becomes "msgs/core" where '/' is the separator.
   */
  public static String getLocalFileName(String rootResource) {
    StringTokenizer tokenizer = null;
    String localFileName = new String();

    // Replace every "\" in the root resource with the
    // platform's file separator

    tokenizer = new StringTokenizer(rootResource, "\\", true);
    while (tokenizer.hasMoreTokens()) {
      String aToken = tokenizer.nextToken();
      if (aToken.equals("\\")) {
        localFileName += File.separatorChar;
      } else {
        localFileName += aToken;
      }
    }
    return localFileName;
  }

  private void createMsgFileIndex(String msgFileNamePrefix)
      throws IOException {

    StringTokenizer tokenizer = null;

    Locale locale = Locale.getDefault();
    // The ".txt" is stripped so the locale suffix can go before the extension. For example
    // "msgs.txt" with locale de_DE first tries "msgs_de_DE.txt".
    if (msgFileNamePrefix.endsWith(".txt")) msgFileNamePrefix = msgFileNamePrefix.substring(0, msgFileNamePrefix.length() - 4);

    try {
      InputStreamReader is = null;
      // Tries the message file for the default locale, then en_US,
      // then the file without locale suffix (all UTF8 encoded)
      String fileName = getLocalFileName(msgFileNamePrefix);
      // Tried in order: default locale, then en_US, then no suffix. Only a missing file moves on
      // to the next name.
      try {
        fileName += "_" + locale.toString() + ".txt";
        is = new InputStreamReader(new FileInputStream(fileName), "UTF8");
      } catch (FileNotFoundException exc) {
        try {
          fileName = getLocalFileName(msgFileNamePrefix) + "_en_US.txt";
          is = new InputStreamReader(new FileInputStream(fileName), "UTF8");
        } catch (FileNotFoundException exc1) {
          fileName = getLocalFileName(msgFileNamePrefix) + ".txt";
          is = new InputStreamReader(new FileInputStream(fileName), "UTF8");
        }
      }

      in = new BufferedReader(is, 8192);

      // Read the message number from the message file

      aLine = in.readLine();

      if (aLine != null) {
        tokenizer = new StringTokenizer(aLine);
        if (tokenizer.hasMoreTokens())
          currToken = tokenizer.nextToken();
      }

      while (aLine != null) {

        // Once a message is indexed, continue goes back without reading a line, because readMsg
        // has already placed the next number in currToken. A null result means end of file: aLine
        // is then null, so the loop ends.
        if (isNumeric(currToken)) {

          String tokenStr = new String(currToken);

          Vector msgStruct = readMsg(tokenStr);

          if (msgStruct == null) {
            continue;
          }

          MsgStruct msgDetails = new MsgStruct((String) msgStruct.elementAt(0), // msg text
                                            (String) msgStruct.elementAt(1)); // msg expl

          // Add the message detail to the
          // msgFileIndex

          msgFileIndex.put(tokenStr, msgDetails);

          // A number that appears twice replaces the earlier entry.
          continue;
        }

        aLine = in.readLine();
        if (aLine == null) {
          break;
        }

        // Read in the first token of the next line
        // and check whether it is a message number.

        tokenizer = new StringTokenizer(aLine);
        if (tokenizer.hasMoreTokens())
          currToken = tokenizer.nextToken();


      }

      // Set only after the whole file was read. Otherwise every lookup yields the not-found text.
      msgsIndexCreated = true;
    } catch (IOException e) {
      throw new IOException(
          "Cannot find or read message files "
           + msgFileNamePrefix + "_" + locale.toString() +
          ".txt and " + msgFileNamePrefix + ".txt");
    }

    if (in != null) {
      try {
        in.close();
      } catch (IOException e) {
        throw new IOException(
            "Could not close message file " + msgFileNamePrefix
            + "Reason: " + e.getMessage());
      }
    }

    in = null;
  }

  public String getMsg(int msgNum,
                          int severity,
                          Vector inserts,
                          String info) {

    // unhashMsg never returns null, so the not-found text is formatted and prefixed like any
    // message.
    String msgText = unhashMsg(msgNum, false);

    if (msgText != null) {
      return formatMsg(msgNum, msgText, severity, inserts, info);
    }

    return msgText;
  }

  private String unhashMsg(int msgNum,
      boolean explanation) {

    String msgNumStr = new Integer(msgNum).toString();

    if (false == msgsIndexCreated) {
      return msgNotFound(msgNumStr, msgFileName);
    }

    MsgStruct msgStruct = (MsgStruct) msgFileIndex.get(msgNumStr);

    if (null == msgStruct) {
      return msgNotFound(msgNumStr, msgFileName);
    }

    if (explanation) {
      String msgExpl = msgStruct.getMsgExpl();
      if (msgExpl == null) {
        return "";
      }

      return msgExpl;
    }

    String MsgText = msgStruct.getMsgText();
    if (MsgText == null) {
      return "";
    }

    return MsgText;
  }

  /**
   * Builds the text used when a message is missing from the message file
   *
   * @param msgNumStr the message number
   * @param fileName the message file name
   * @return the replacement text
   */
  private String msgNotFound(String msgNumStr, String fileName) {
    return
        EMPTY_STRING.concat("Message key ").concat(msgNumStr).concat(" :: ")
        .concat(fileName)
        .concat(" does not contain the text for this message.");
  }

  /**
   * Turns "\r\n" and a lone "\r" into the platform separator. "a\r\nb" becomes "a", separator,
   * "b". A lone "\n" is kept.
   */
  private final static String replaceEmbeddedCarriageReturn(
      String oldText) {

    final int length = oldText.length();

    char[] textAsCharArray = new char[length];

    StringBuffer newText = new StringBuffer(length);

    oldText.getChars(0, length, textAsCharArray, 0);

    for (int i = 0; i < length; i++) {

      if (textAsCharArray[i] == '\r') {
        if (i == length - 1) {
          newText.append(LINE_SEPARATOR);
        } else {
          if (textAsCharArray[i + 1] == '\n') {
            i++;
          }
          newText.append(LINE_SEPARATOR);
        }
      } else {
        newText.append(textAsCharArray[i]);
      }
    }

    return newText.toString();
  }

  /**
   * Prefixes msgTag and replaces each {n} with inserts.elementAt(n - 1), so indexes are 1-based. A
   * null insert becomes empty text. An index out of range, a non-numeric index or a missing '}'
   * leaves the marker as written. info is appended after " [info]::".
   */
  private String formatMsg(int msgNum,
                              String msgText,
                              int severity,
                              Vector inserts,
                              String info) {

    StringBuffer message = new StringBuffer();

    StringTokenizer msgTokens, insertTokens;

    Integer index;

    int listSize = 0;

    msgText = replaceEmbeddedCarriageReturn(msgText);

    message.append(msgTag);


    if (inserts == null || inserts.size() == 0) {

      message.append(msgText);

    } else {

      listSize = inserts.size();

      // iterate until we've found all inserts for the message

      while ((msgTokens = new StringTokenizer(msgText, "{", true))
            != null) {

        String token;

        token = msgTokens.nextToken();

        // if the text does not contain any '{' we don't
        // have any more inserts to substitute

        if (msgTokens.hasMoreTokens() == false) {

          break;
        }

        // if the text doesn't start with an insert or
        // indicator for an insert, tack it onto the message

        if (token.equals("{") == false) {

          message.append(token);

          // continue to search for "{<#>}"
          token = msgTokens.nextToken();
        }

        // If the token is just an open brace OR has no more tokens,
        // simply append "{" to the
        // message but don't expect any insert substitution

        if (token.equals("{") && msgTokens.hasMoreTokens() == false) {
          message.append("{");

          return message.toString();
        }

        // strip the insert indicator and continue with the
        // remaining text

        if (msgTokens.hasMoreTokens()) {
          msgText = msgTokens.nextToken();
        }

        // The text after the '{' is rejoined, because the delimiters came back as separate tokens.
        while (msgTokens.hasMoreTokens()) {
          msgText += msgTokens.nextToken();
        }

        insertTokens = new StringTokenizer(msgText, "}", true);

        // NOTE: if an insert is found to be unresolvable,
        // leave the insert indicator intact

        token = insertTokens.nextToken();

        // if we don't find the "}", we are done.

        if (insertTokens.hasMoreTokens() == false) {
          message.append("{");

          message.append(token);

          return message.toString();
        }

        try {
          index = new Integer(token);

          // Valid indexes run from 1 to listSize. With 2 inserts, {0} and {3} stay literal.
          if (index.intValue() - 1 > listSize - 1 || index.intValue() - 1 < 0) {
            message.append("{");

            message.append(token);

            message.append("}");
          } else {
            try {
              Object next = inserts.elementAt(index.intValue() - 1);

              String nextStr = (next == null) ? "" : next.toString();

              if (nextStr != null) {
                message.append(nextStr);
              }
            } catch (ArrayIndexOutOfBoundsException e) {
              message.append("{");

              message.append(token);

              message.append("}");

            }
          }
        } catch (NumberFormatException e) {
          message.append("{");

          message.append(token);

          message.append("}");

        }

        // Remove the "}"

        insertTokens.nextToken();

        // If the "}" was at the end of the text,
        // there's nothing left in the message.

        if (insertTokens.hasMoreTokens() == false) {
          msgText = null;

          break;
        }

        // Continue searching through the text for
        // the next possible insert.

        msgText = insertTokens.nextToken();

        while (insertTokens.hasMoreTokens()) {
          msgText += insertTokens.nextToken();
        }

      }

      if (msgText != null) {
        message.append(msgText);
      }
    }

    // Append any information that was passed to this method.

    if (info != null) {
      message.append(" [info]::");
      message.append(info);
    }

    return message.toString();
  }

  /**
   * Only the first character is checked, so "80015abc" counts as a number. A null token does not.
   */
  private boolean isNumeric(String token) {

    if (token == null) {
      return false;
    }

    char firstChar = token.charAt(0);

    if (firstChar >= '0' && firstChar <= '9') {
      return true;
    }

    return false;
  }

  public final boolean msgExists(int msgNum) {
    if (false == msgsIndexCreated) {
      return false;
    }

    if (null == msgFileIndex.get(String.valueOf(msgNum))) {

      return false;
    }

    return true;
  }
}
