/*
 * Replaces each of the five XML special characters with its predefined entity and copies every
 * other character unchanged. Null passes through as null.
 */
package com.ibm.btools.orion.xml;

/**
 * Escapes text for XML element content and attribute values.
 */
public class encoder {

    public static String encode(String text) {
        if (text == null)
            return null;
        // Sized to the input as a starting capacity. It grows as entities lengthen the text.
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // Existing entities are escaped again: "&amp;" becomes "&amp;amp;".
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&apos;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
