/*
 * Parses the configuration file into a map of sections, each a map of attribute names to values,
 * and serves lookups that throw when the section or attribute is absent.
 */
package PrineVel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * The product's configuration file: sections "[NAME]" followed by "name=value" lines (the form
 * of cwtools.cfg); blank lines and lines starting with '#' or ';' are skipped.
 */
public class CxConfig {
  private HashMap sections = new HashMap();

  public CxConfig() {
  }

  public CxConfig(String path) throws CxConfigException {
    // Lines before the first section header are stored under the section named by the empty
    // string.
    String section = "";
    try {
      BufferedReader in = new BufferedReader(new FileReader(path));
      try {
        String line;
        while ((line = in.readLine()) != null) {
          line = line.trim();
          if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
            continue;
          if (line.startsWith("[") && line.endsWith("]")) {
            // A repeated header reopens the same section, and a repeated attribute keeps the last
            // value read.
            section = line.substring(1, line.length() - 1).trim();
          } else {
            int eq = line.indexOf('=');
            // eq > 0 skips lines with no '=' and lines with an empty name; "a = b=c" gives name
            // "a" and value "b=c".
            if (eq > 0)
              setAttrValue(section, line.substring(0, eq).trim(), line.substring(eq + 1).trim());
          }
        }
      } finally {
        // Closed in finally, so the reader is released even when reading fails.
        in.close();
      }
    } catch (IOException e) {
      throw new CxConfigException("Cannot read the configuration file " + path + ": " + e.getMessage());
    }
  }

  public String getAttrValue(String section, String attr) throws CxConfigException {
    HashMap attrs = (HashMap) sections.get(section);
    String value = attrs == null ? null : (String) attrs.get(attr);
    // A missing section and a missing attribute give the same exception.
    if (value == null)
      throw new CxConfigException("Attribute " + attr + " of section " + section + " is not configured.");
    return value;
  }

  public void setAttrValue(String section, String attr, String value) {
    HashMap attrs = (HashMap) sections.get(section);
    if (attrs == null)
      sections.put(section, attrs = new HashMap());
    attrs.put(attr, value);
  }
}
