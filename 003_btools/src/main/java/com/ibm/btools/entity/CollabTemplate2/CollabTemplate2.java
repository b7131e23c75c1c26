/*
 * Extends CollabTemplate with Scenarios2, Messages2 and TemplateDefinition2 members and an added
 * GUITemplateDefinition; main reads each file named on the command line into a fresh instance and
 * prints the total time in milliseconds.
 */
package com.ibm.btools.entity.CollabTemplate2;

import com.ibm.btools.entity.CWTypeLibrary.Messages2;
import com.ibm.btools.entity.CollabTemplate.CollabTemplate;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileInputStream;

public  class CollabTemplate2 extends CollabTemplate {
    
    private static final String copyright = "\n\nLicensed Materials - Property of Northwind Software\n5724-C11, 5724-C13, 5724-D17\n(C) Copyright Northwind Software 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Software.\n\n";

    /**
     * The superclass constructor has already filled these three fields, so these assignments
     * replace its objects; GUITemplateDefinition was also set by its initializer before this body
     * runs.
     */
    public CollabTemplate2(){

        this.Scenarios=new Scenarios2();
        this.Messages=new Messages2();
        this.TemplateDefinition = new TemplateDefinition2();

    }

    public GUITemplateDefinition GUITemplateDefinition = new GUITemplateDefinition();
    
    public static void main(String args[]) throws Exception {
                
        XmlSerializer xs = new XmlSerializer();
        
        FileInputStream fis[] = new FileInputStream[args.length];
        for (int i=0; i<args.length; i++)
            fis[i] = new FileInputStream(args[i]);
            
        
        CollabTemplate2 ct;
        long begin=0, end=0, duration=0;
        for (int i=0; i<fis.length; i++) {
            begin = System.currentTimeMillis();
            
            ct = new CollabTemplate2();
            xs.deserialize(fis[i], ct);
            
            end = System.currentTimeMillis();
            // Only construction and deserialize are timed, not opening the files; runs of 120 ms
            // and 80 ms print 200, and no arguments print 0.
            duration += end-begin;
        }
        
        System.out.println(duration);
    }
}
