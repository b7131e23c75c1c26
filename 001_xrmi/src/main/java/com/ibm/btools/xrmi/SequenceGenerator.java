package com.ibm.btools.xrmi;

/**
 * Generates sequence numbers.
 */
public class SequenceGenerator
{
    private static final String copyright =
    "\n\nLicensed Materials - Property of IBM\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    /**
     * This method generates a sequence number from the current time.
     *
     * @return  This method returns the sequence number
     */
    public static String nextSequence()
    {
        SequenceGenerator thiss = new SequenceGenerator();
        // The value is the current time in milliseconds, so two calls within the same millisecond
        // return the same string.
        return String.valueOf(System.currentTimeMillis());
    }

    public static void main(String args[])
    {
        System.out.println(nextSequence());
    }
}
