/*
 * Demonstrates the client side end to end: it loads message and trace files from the user's home
 * directory, connects a ClientFrameWork to a server on the local host at port 9127, and calls
 * toUpperCase on the remote core object. It then prints either the error or the first returned
 * variable, and disconnects.
 */
package com.ibm.btools.xrmi;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class SampleClient
{
    private static final String copyright =
        "\n\nLicensed Materials - Property of IBM\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    public static void main(String args[]) throws UnknownHostException {
        String home = System.getProperty("user.home") + File.separator;
        String messages = home + "ODA" + File.separator + "messages" + File.separator + "useragentmessages.txt";
        // The message file is loaded first, and tracing is given the same file.
        CxMsgFormat.initialize(messages);
        Trace.initialize(home + "xrmitrace.txt", messages);
        final String arg1 = args.length > 0 ? args[0] : null;
        ClientFrameWork interpreter = new ClientFrameWork();
        XmlServer xs = new XmlServer(InetAddress.getLocalHost(), 9127, null, "java.lang.String", null);
        interpreter.connect(xs, null);

        XmlMethod method = new XmlMethod("toUpperCase");
        XmlCall call = new XmlCall("core",method);

        XmlResponse response = interpreter.call(call);
        System.out.println(response);
        // isError decides whether the error or the returned value is read from the response.
        if (response.isError()) {
            XmlError error = response.getError();
            System.out.println("Error is: " + error);
        } else {
            XmlParameter results = response.getValue();
            System.out.println("Result is: " + results.getFirstVariable().getElementValue());
        }

        interpreter.disconnect();
    }

}
