package com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition;

/**
 * This class represents a verb on a business object,
 * with optional application-specific text.
 * Empty application-specific text is stored as null.
 */
public class BusObjVerb {
    
    private final static String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
    
    private String verb;
    private String AppSpecificText;
    
    /*
     * Constructor that applies the verb, and the app-specific text
     */
    public BusObjVerb(String verb, String text){
        this.verb = verb;
        // Null and empty text both become null, so getAppSpecificText never returns an empty
        // string.
        if((text == null) || (text.length() == 0)) {
            this.AppSpecificText = null;
        }
        else {
            this.AppSpecificText = text;
        }
    }
    
    // override clone
    public Object clone() {
        // Built through the constructor, so the clone shares the same strings and keeps the null
        // rule for empty text.
        return new BusObjVerb(verb,AppSpecificText);
    }
    
    public String getVerb() {
        return verb;
    }
    
    public String getAppSpecificText() {
        return AppSpecificText;
    }
    
}
