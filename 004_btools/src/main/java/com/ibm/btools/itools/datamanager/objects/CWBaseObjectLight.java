package com.ibm.btools.itools.datamanager.objects;

import java.io.Serializable;

/**
 * A lightweight, serializable record of an object's name and file location.
 */
public class CWBaseObjectLight implements Serializable {
    private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    public String name = "";
    public String file_loc = "";

    /**
     * Stores the arguments as given, so a null argument replaces the empty-string default.
     */
    public CWBaseObjectLight(final String inName, final String inLoc) {
        name = inName;
        file_loc = inLoc;
    }
}
