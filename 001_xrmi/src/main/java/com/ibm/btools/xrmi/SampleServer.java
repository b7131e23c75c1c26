/*
 * Starts a server whose core object is the command-line arguments joined into one String, each
 * followed by a space, so arguments a and b give "a b ". It allows one port attempt from 9111 and
 * two connected callers, and run then blocks serving requests.
 */
package com.ibm.btools.xrmi;

import java.io.File;

public class SampleServer
{
    private static final String copyright =
    "\n\nLicensed Materials - Property of IBM\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    public static void main(String argv[])
    {
      String home = System.getProperty("user.home") + File.separator;
      String messages = home + "ODA" + File.separator + "messages" + File.separator + "useragentmessages.txt";
      CxMsgFormat.initialize(messages);
      Trace.initialize(home+"xrmitrace2.txt",messages);
      
      String message = "";
      for (int a = 0; a < argv.length; a++) {
      	message = message + argv[a] + " ";
      	
      }
      
      ServerFrameWork sfw = new ServerFrameWork(message,"Some String",9111,1,2);
      sfw.run();
    }
    
}
