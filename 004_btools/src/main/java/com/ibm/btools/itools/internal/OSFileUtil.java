package com.ibm.btools.itools.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * Reads and writes a plain-text shortcut format: a "[File Info]" header, "Key = value" entries and
 * an "[End]" marker.
 */
public class OSFileUtil {

    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
    /**
     * Added to each entry on top of println's own separator, so every entry is followed by an
     * empty line, which readShortcut skips.
     */
    private static final String LINE_SEPARATOR = System.getProperty( "line.separator" );
    
    public static boolean createShortcut(char [] targetFileName,
                                               char [] shortcutFileName,
                                               char [] objectName,
                                               char [] objectType) {
        return false;
    }

    public static boolean isShortcutFile(char [] targetFileName,
                                               char [] shortcutFileName) {
        return false;
    }
    /**
    * Get the extension of that will be used for shortcuts
    */
    public static String getShortcutExtension() {
        return ""; //$NON-NLS-1$
    }

    /**
     * Saves the object state information to a stream
     * @param out                       Stream to which the shortcut is writen.
     * @param objectName                Name of the actual object to which the shortcut references.
     * @param objectType				Type of the actual object to which the shortcut references.
     * @param projectName               Name of the proect which owner of the Object
     * @param objectState				State of the Object in <MMS>        
     * @return  <code>true</code> if the process is sucsesfull <code>false</code> if not
     */
    public static boolean saveShortcut(OutputStream out, String objectName, String objectType, String projectName, String objectState) {


        // Autoflush is off, so nothing reaches out before the flush below. The writer is never
        // closed, so out stays open for the caller.
        PrintWriter writer = new PrintWriter(out, false);

        writer.println("[File Info]" + LINE_SEPARATOR); //$NON-NLS-1$
        writer.println("Object Name = " + objectName + LINE_SEPARATOR); //$NON-NLS-1$
        writer.println("Object Type = " + objectType + LINE_SEPARATOR); //$NON-NLS-1$
        writer.println("Project Name = " + projectName + LINE_SEPARATOR); //$NON-NLS-1$
        writer.println("Object State = " + objectState + LINE_SEPARATOR); //$NON-NLS-1$
        writer.println("[End]"); //$NON-NLS-1$

        writer.flush();


        // PrintWriter does not throw on write errors and checkError is not consulted, so true is
        // returned whenever no runtime exception occurs.
        return true; /* file created */
    }
    /**
     * Reads the information in a shortcut file
     * @param in stream to be read
     * @return  <code>true</code> if an object name was read <code>false</code> if not
     */
    public static boolean readShortcut(InputStream in,
                                        StringBuffer name, 
                                        StringBuffer type,
                                        StringBuffer project,
                                        StringBuffer state){
        
        // Decodes with the platform default charset, the same one saveShortcut's PrintWriter
        // encodes with.
        BufferedReader reader =
            new BufferedReader(
                new InputStreamReader(in));


        String line = null;
        StringTokenizer stk;
        String key, value;
        boolean result = false;

        try {
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0)
                    continue;
                // Matched in any case. Reading stops at the first "[End]", and later lines are
                // never read. The "[File Info]" header is not checked; it has no '=' and is
                // skipped below.
                if (line.compareToIgnoreCase("[End]") == 0) { //$NON-NLS-1$
                    return result;
                }

                stk = new StringTokenizer(line, "="); //$NON-NLS-1$
                // Needs text on both sides of an '='. For example, "Object Name =" gives one token
                // and is skipped, so an empty value is never stored.
                if (stk.countTokens() < 2)
                    continue;

                key = stk.nextToken().trim();
                // The value is cut from the raw line after the first '=' rather than taken from
                // the tokenizer, so "Object State = a=b" yields "a=b".
                value = line.substring(line.indexOf('=') + 1).trim();
                // Keys match case-insensitively, and unknown keys are ignored.
                if (key.compareToIgnoreCase("Object Name") == 0) { //$NON-NLS-1$
                    name.append(value);
                    // Only the name decides the result; type, project and state are optional.
                    result = true;
                }
                else if (key.compareToIgnoreCase("Object Type") == 0){ //$NON-NLS-1$
                    type.append(value);
                }else if (key.compareToIgnoreCase("Project Name") == 0){ //$NON-NLS-1$
                    project.append(value);
                }else if (key.compareToIgnoreCase("Object State") == 0){ //$NON-NLS-1$
                    state.append(value);
                }
            
            
            }
        } catch (IOException e) {
            // Returns false even if a name was already appended before the error.
            return false;
        }

        // Reached when the stream ends without "[End]"; the result still reports whether a name
        // was read.
        return result; /*read file */
    }
    public static boolean getActualFilePath(char [] targetFileName,
                                                    char [] shortcutFileName) {
        return false;
    
    }

}
