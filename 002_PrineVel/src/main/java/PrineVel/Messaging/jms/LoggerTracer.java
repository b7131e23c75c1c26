package PrineVel.Messaging.jms;

import PrineVel.CxExceptionObject;

public interface LoggerTracer {

	public final static String copyright =
    "(C) Copyright Sample Vendor Ltd. 1997, 2003.";

	/**
		Log the data into the log file. <br>
		@param str The string to be logged <br>
		@param level The level of the error reporting.<br>
	*/
	public void log(String str,int level);
	
	/**
	 * JMSTransportUtil.log sends message objects here; when no LoggerTracer is set it prints them
	 * to standard output instead.
	 */
	public void log(CxExceptionObject exp);
	
	/**
	Trace for debugging purpose. <br>
	The difference between this method and the method log is that
	this method is just a one line output, where as the log method
	can be format controlled so that the log file looks organized.
*/
	public void trace(String str);

    /** This method checks if trace is enabled, to avoid unnecessary string building.
	@return boolean.
	*/
	public boolean isTraceEnabled(int level);

}
