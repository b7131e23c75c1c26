package com.ibm.btools.xrmi;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Writes formatted trace lines to a file or to stdout. The shared instance created by initialize
 * serves the static trace and close methods.
 */
public class Trace
{

  /**
   * Constructor without a trace file; the trace level is 0.
   */
  public Trace()
  {
    traceFileName = null;
    traceLevel = 0;
  }

  /**
   * Constructor if Specifying a file name and level of trace.
   */
  public Trace( String traceFileName, int traceLevel)
  {
    this.traceFileName = traceFileName;
    this.traceLevel = traceLevel;

  }

  /**
   * Initialize
   */
  public void Init()
  {
  		// A file name of STDOUT opens no file, so traceSession stays null and every message goes
  		// to stdout. A null name fails to open and is reported like any other open failure.
  		if (!STANDARD_OUT.equals(traceFileName))
  	     
		  {
		    // The file is always opened for appending, so earlier trace output is kept.
		    openTraceFileForWriting(true);
		  }
  }

  /**
   * Opens the trace file and appends to its end. If the file cannot be
   * opened, all further trace messages go to stdout.
   */
  private void openTraceFileForWriting(boolean append)
  {
    try
    {
      // Cleared first so that a failed open leaves messages going to stdout.
      traceSession = null;
      RandomAccessFile file = new RandomAccessFile(traceFileName, "rw");
      // Seeking to the end makes writes through the shared descriptor append instead of
      // overwriting from offset 0.
      file.seek(file.length());
      // The FileOutputStream shares the RandomAccessFile's descriptor, and so also its file
      // position.
      traceSession = new PrintWriter(new FileOutputStream(file.getFD()));
      // Each opened session starts with this header line, which records the zone of the local
      // timestamps that getDate produces.
      writeMsgWithCheck("[Version: 1.0][TZ:" + TimeZone.getDefault().getID() + "]");
    }
    catch (Exception e)
    {
      // The name is cleared so that closeTraceFile later skips the close. The old name is kept
      // only for the warning.
      String failedFileName = traceFileName;
      traceFileName = null;
      System.out.println(SYSTEM_ERROR_TRACE_WARNING + failedFileName);
    }
  }


  /**
   * Used for writing to the TraceFile.
   * Note, that a check for doing tracing should be at a higher level
   * when late eving the message calculation with the strings. 
   * 
   * @param level           Trace Level for this message.
   * @param msgId           Message ID of the message to use to display the message.
   * @param msgType         Message Type of the message to display.
   * @param vMsgParms       Vector of the parameters for the Message Replacement.
   */
  public void traceWrite(int level, int msgId, int msgType, Vector vMsgParms)
  {
    String msgtext = null;
    // A message is written only if its level is at or below traceLevel, so a level-0 Trace writes
    // only level-0 and lower messages.
    if (traceLevel >= level)
    {
      // With no formatter loaded or an unknown id, the line is still written, and its text shows
      // as "null".
      if (msgFormat != null && msgFormat.msgExists(msgId))
      {
        msgtext = msgFormat.getMsg(msgId, msgType, vMsgParms, null);
      }
      writeMsgWithCheck(getFormattedMessage(0, "XRMI", msgType, msgtext));
    }
  }

  /**
   * Used for writing to the TraceFile.
   * Note, that a check for doing tracing should be at a higher level
   * when late eving the message calculation with the strings. 
   * 
   * @param level           Trace Level for this message.
   * @param msgType         Message Type of the message to display.
   * @param msgText         Message text.
   */
  public void traceWrite(int level, int msgType, String msgText)
  {
    if (level <= traceLevel)
	  {
		  writeMsgWithCheck(getFormattedMessage(0, "XRMI", msgType, msgText)); 
	  }
  }

  /**
   * The level argument is passed on as the message id. Every call writes at level 5 with type
   * Trace, which matches the level initialize sets. Does nothing before initialize.
   */
  public static void trace(int level, Vector param) {
	if (This == null)
      return;
	// written at trace level 5 as a Trace type message
	This.traceWrite(5, level, XRD_TRACE, param);
  }

  /**
   * Requires a prior initialize, since it acts on the shared instance.
   */
  public static void close() {
   	This.finalize(); 
  }

  /**
   * msgFormat is static, so every Trace shares the formatter. The shared instance is replaced
   * before the formatter is built, so if that step throws, the instance stays in place with no
   * file opened. Returns false on any exception.
   */
  public static boolean  initialize(String logFile, String msgFile) {
  	try {
   		This = new Trace(logFile, 5);
	  	msgFormat = new CxMsgFormat(msgFile, "");
   		This.Init();
   		return true;
   		}
   	catch (Exception e) {
		return false;
   		}

  }

 
  /**
   * The new name takes effect only at the next Init.
   */
  public void setTraceFileName(String newFileName)
  {
    traceFileName = newFileName;
  }

  public void setTraceLevel(int newTraceLevel)
  {
    traceLevel = newTraceLevel;
  }

  /**
   * Returns null if no formatter is loaded or the id is unknown.
   */
  public String getMsg( int msgId, int msgType, Vector vMsgParms )
  {     
    String msgtext = null;
    if (msgFormat != null && msgFormat.msgExists(msgId))
    {
      msgtext = msgFormat.getMsg(msgId, msgType, vMsgParms, null); 
    }
    return msgtext;
  }






  /**********************************  Subsystem Specific  ******************************************/

  /**
   * Builds a formatted trace line.
   * 
   * @param systemIndex     Index into the Trace#COMPONENT_STRINGS field.
   * @param subsystem       Subsystem name.
   * @param msgType         Type of the message to display.
   * @param msgText         Message text.
   */
  private static String getFormattedMessage(int systemIndex, String subsystem, int msgType, String msgText)
  {
    int msgTextLength = 0;
    if (msgText != null)
      msgTextLength = msgText.length();
    // 195 plus the text length is only an initial capacity. The buffer grows past it if needed.
    StringBuffer msgBuffer = new StringBuffer(195 + msgTextLength);

    // Put on Time Info
    msgBuffer.append(TIME_PREFIX_STRING);
    msgBuffer.append(getDate().toString());
    msgBuffer.append(SYSTEM_PREFIX_STRING);

    // systemIndex must index COMPONENT_STRINGS, which has a single entry, and both callers pass 0.
    msgBuffer.append(COMPONENT_STRINGS[systemIndex]);
    msgBuffer.append(CLOSE_BRACKET_STRING);

    // Put on Subsystem
    msgBuffer.append(SUBSYS_PREFIX_STRING);
    
    msgBuffer.append(subsystem);
    msgBuffer.append(CLOSE_BRACKET_STRING);

    // Put on Type
    msgBuffer.append(TYPE_PREFIX_STRING);
    // Unmapped types fall back to the "Unknown" label.
    String msgTypeString = (String) mapMsgTypeToMsgString.get(new Integer(msgType));
    if (msgTypeString == null)
      msgTypeString = (String) mapMsgTypeToMsgString.get(new Integer(XRD_UNKNOWN));
    msgBuffer.append(msgTypeString);
    msgBuffer.append(CLOSE_BRACKET_STRING);

    // Put on Message Text
    msgBuffer.append(MSG_PREFIX_STRING);
    // A null text appends the literal "null". A full line looks like "[Time: <date>] [System:
    // Object Discovery Agent] [SS: XRMI] [Type: Trace] [Mesg: text] ".
    msgBuffer.append(msgText);

    msgBuffer.append(CLOSE_BRACKET_STRING);

    return msgBuffer.toString();
  }

  /**
   * Returns the current local time as yyyy/MM/dd HH:mm:ss.SSS.
   */
  public static final StringBuffer getDate()
  {
    Calendar now = Calendar.getInstance();
    StringBuffer dateBuffer = new StringBuffer();
    dateBuffer.append(now.get(Calendar.YEAR));
    dateBuffer.append("/");
    // Calendar months are 0-based, hence the +1.
    dateBuffer.append(formatNumber(now.get(Calendar.MONTH) + 1, 2));
    dateBuffer.append("/");
    dateBuffer.append(formatNumber(now.get(Calendar.DAY_OF_MONTH), 2));
    dateBuffer.append(" ");
    dateBuffer.append(formatNumber(now.get(Calendar.HOUR_OF_DAY), 2));
    dateBuffer.append(":");
    dateBuffer.append(formatNumber(now.get(Calendar.MINUTE), 2));
    dateBuffer.append(":");
    dateBuffer.append(formatNumber(now.get(Calendar.SECOND), 2));
    dateBuffer.append(".");
    // Milliseconds are padded to three digits, so 7 becomes "007".
    dateBuffer.append(formatNumber(now.get(Calendar.MILLISECOND), 3));
    return dateBuffer;
  }

  /**
   * Pads an integer with leading zeros.
   * <p>
   * @param value         Value to format.
   * @param numMaxDigits  Minimum number of digits.
   * @return              The zero padded value
   */
  private final static String formatNumber(int value, int numMaxDigits)
  {
    // Pads but never truncates: formatNumber(5, 2) gives "05", while formatNumber(123, 2) gives
    // "123".
    String toFormat = String.valueOf(value);
    int size = toFormat.length();
    StringBuffer holder = new StringBuffer();
    while (size++ < numMaxDigits)
    {
      holder.append("0");
    }
    holder.append(toFormat);
    return holder.toString();
  }

  /**
   * This method is used to write the Message to the TraceFile.
   * <br>
   * It also checks for errors when writing to the trace file.
   *
   * @param msg           Message to print.
   */
  private final void writeMsgWithCheck(String msg)
  {
    if (msg == null)
      return;

    // A null session means no file was opened or an earlier write failed.
    if (traceSession == null)
    {
      System.out.println(msg);
      return;
    }

    traceSession.println(msg);

    // PrintWriter does not throw IOExceptions, and checkError flushes and reports them. After an
    // error the stream is closed and nulled, so later messages go to stdout.
    if (traceSession.checkError())
    {
      finalize();
      msg = SYSTEM_ERROR_TRACE_WARNING + traceFileName;
      System.out.println(msg);
    }
  }
  /**
   * Closes the trace file.
   */
  protected void finalize()
  {
    // Can run more than once, because the session is nulled after closing.
    if (traceSession != null)
      traceSession.close();
    traceSession = null;
  }
  /**
   * If the Trace File is being used, you can use this method to cleanly close
   * the Trace File.
   */
  public void closeTraceFile()
  {
    // Closes only when a file name other than STDOUT is set.
    if (traceFileName != null && (!traceFileName.equals(STANDARD_OUT)))
    {
      traceSession.close();
    }
    traceSession = null;
  }
  


  /**
  * Utility methods for creating Vector based parameters.
  */
  public static Vector makeParams(Object o1) {
  	// A capacity of 3 fits the largest overload.
  	Vector param = new Vector (3);
  	param.add( o1 );
  	return param;
  }

  public static Vector makeParams(Object o1, Object o2) {
  	Vector params = makeParams(o1);
  	params.add( o2 );
	return params;
  }

  public static Vector makeParams(Object o1, Object o2, Object o3) {
  	Vector params = makeParams(o1, o2);
  	params.add ( o3 );
  	return params;
  }  

  
  /**************************************  Member Variables  ***********************************/
  protected String traceFileName;
  protected int traceLevel;

  // This is the Trace Session object.  If this is null, messages go to stdout.
  protected java.io.PrintWriter traceSession = null;

  // This is the class that holds the message formats.
  private static CxMsgFormat msgFormat = null;
  /******************************************************************************************/


  private static Trace This =  null;


  /**
   * Message type codes passed as msgType. Their labels come from mapMsgTypeToMsgString.
   */
  public final static int XRD_UNKNOWN = 			-1;
  public final static int XRD_WARNING = 			1;
  public final static int XRD_INT_WARNING = 		2;
  public final static int XRD_INT_INFO =			3;
  public final static int XRD_TRACE =			4;
  public final static int XRD_INFO = 			5;
  public final static int XRD_ERROR = 			6;
  public final static int XRD_FATAL = 			7;
  public final static int XRD_INT_ERROR = 		8;
  public final static int XRD_INT_FATAL = 		9;
  public final static int XRD_URGENTWARNING = 		10;

  // Map Hashtable that maps the msg objects to strings.
  private static Hashtable mapMsgTypeToMsgString = new Hashtable();
    
    // Initialize the map that outputs from message ID to string.
  static
  {
      mapMsgTypeToMsgString.put(new Integer(XRD_UNKNOWN), "Unknown");
      mapMsgTypeToMsgString.put(new Integer(XRD_WARNING), "Warning");
      mapMsgTypeToMsgString.put(new Integer(XRD_INT_WARNING), "Internal warning");
      mapMsgTypeToMsgString.put(new Integer(XRD_INT_INFO), "Internal info");
      mapMsgTypeToMsgString.put(new Integer(XRD_TRACE), "Trace");
      mapMsgTypeToMsgString.put(new Integer(XRD_INFO), "Info");
      mapMsgTypeToMsgString.put(new Integer(XRD_ERROR), "Error");
      mapMsgTypeToMsgString.put(new Integer(XRD_FATAL), "Fatal");
      mapMsgTypeToMsgString.put(new Integer(XRD_INT_ERROR), "Internal error");
      mapMsgTypeToMsgString.put(new Integer(XRD_INT_FATAL), "Internal fatal");
      mapMsgTypeToMsgString.put(new Integer(XRD_URGENTWARNING), "Urgent wanrning");
  }  
    
  /**********************************  Formatting Constants *******************************
   ****************************************************************************************/
  private static final String STANDARD_OUT = "STDOUT";
  public final static String LINE_SEPARATOR = System.getProperty("line.separator");
  private static final String NULL_STRING = "";

  protected final static String SUBSYS_NAME_BORGEN_AGENT = "Object Discovery Agent";

  ///////////////////////////////////////////////////////////////////////////////////////////
  // This is the translation table for the Component number to the String values.  This    //
  // array is 0 relative.                                                                  //
  ///////////////////////////////////////////////////////////////////////////////////////////
  protected final static String [] COMPONENT_STRINGS = {
    SUBSYS_NAME_BORGEN_AGENT };

  public static final String TRACE_LEVEL = "TraceLevel";



  public static final String TIME_PREFIX_STRING 	= "[Time: ";
  public static final String SYSTEM_PREFIX_STRING 	= "] [System: ";
  public static final String CLOSE_BRACKET_STRING	= "] ";
  public static final String SUBSYS_PREFIX_STRING 	= "[SS: ";
  public static final String TYPE_PREFIX_STRING 	= "[Type: ";
  public static final String MSG_PREFIX_STRING 	= "[Mesg: ";
  public static final String MSG_ID_PREFIX_STRING 	= "[MsgID: ";
  
  public static final String TRACE_PREFIX_STRING       = "[Type: Trace] ";
  public static final String FLOWTRACE_PREFIX_STRING   = "[Type: Flow Trace] ";

  /**
   * The warning begins and breaks with line separators and is followed by the failing file name.
   */
  private static final String SYSTEM_ERROR_TRACE_WARNING = 
    CxMsgFormat.LINE_SEPARATOR +
    "  ### System Error : Operating system error when writing to trace file. For example, the disk may be full." +
    CxMsgFormat.LINE_SEPARATOR +
    "       From now on, all trace messages for this file will go to stdout. The trace file that encountered the error is ";


}
