package com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class represents a version string. It has three attributes:
 * majorVer, minorVer and pointVer. A version string is formatted as
 * majorVer.minorVer.pointVer; "*" in any part stands for 0 (latest).
 *
 */
public class CxVersion implements Serializable {
	
    private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; //$NON-NLS-1$
	
    private int majorVer;
    private int minorVer;
    private int pointVer;
	public static final String DELIMITER = ".";
	/**
	 * LATEST is 0, so a part written as "*" and a part written as "0" cannot be told apart once
	 * parsed.
	 */
	public static final int LATEST = 0;
	public static CxVersion LATESTVERSION = new CxVersion(LATEST, 
								     LATEST, 
								     LATEST);
	public static String LATESTVERSION_STRING = "*.*.*";

	static final long serialVersionUID = 4481863068281565491L;

    /**
     * Creates a CxVersion according to the
     * specified string.
     */
    public CxVersion(String versionStr) throws CxVersionFormatException {
    	
		// A null string reads as 0.0.0, which equals LATESTVERSION.
		if (versionStr == null) {
			this.majorVer = 0;
			this.minorVer = 0;
			this.pointVer = 0;
		}
		else {
		    
		    StringTokenizer st = new StringTokenizer(versionStr, DELIMITER);
		    
		    // Fewer than three parts, or a non-numeric part other than "*", raises
		    // CxVersionFormatException; "1.2" and "1.x.0" both fail.
		    try {
				// Get token
				String majorStr = st.nextToken();
				// Convert to int
				if (majorStr.equals("*")) {
					this.majorVer = LATEST;
				}
				else {
					this.majorVer = Integer.parseInt(majorStr);
				}
				
				// Get token
				String minorStr = st.nextToken();
				// Convert to int
				if (minorStr.equals("*")) {
					this.minorVer = LATEST;
				}
				else {
					this.minorVer = Integer.parseInt(minorStr);
				}
				
				// Get token
				String pointStr = st.nextToken();
				// Convert to int
				if (pointStr.equals("*")) {
					this.pointVer = LATEST;
				}
				else {
					this.pointVer = Integer.parseInt(pointStr);
				}			
		    }
		    catch(NoSuchElementException e) {
		    	throw new CxVersionFormatException("Bad version");
		    }
		    catch(NumberFormatException e) {
				throw new CxVersionFormatException("Bad version");
		    }
		 }
    }
    
    /**
     * Creates a CxVersion from the
     * specified 3 parts. Each part is an int.
     */
    public CxVersion(int majorVal, int minorVal, int pointVal) {
    	this.majorVer = majorVal;
	 	this.minorVer = minorVal;
	 	this.pointVer = pointVal;
    }
    
    /**
     * There is no "*" substitution here: toString(0, 0, 0) gives "0.0.0", unlike the instance
     * toString.
     */
    public static final String toString(int majorVal, int minorVal, int pointVal) {
		StringBuffer sb = new StringBuffer(64);
		sb.append(String.valueOf(majorVal));
		sb.append(DELIMITER);
		sb.append(String.valueOf(minorVal));
		sb.append(DELIMITER);
		sb.append(String.valueOf(pointVal));
		return sb.toString();
    }
    
    /**
     * Creates a hashcode from a formatted string
     */
    public static final int hashCode(String versionStr) 
	throws CxVersionFormatException {
    	
		// "*" is not accepted here, so hashCode("*.*.*") throws while the constructor accepts that
		// string.
		StringTokenizer st = new StringTokenizer(versionStr, DELIMITER);
		
		// Get majorVal token, convert to int
		int majorVal;
		int minorVal;
		int pointVal;
		
		try {
			majorVal = Integer.parseInt(st.nextToken());
					
			// Get minorVal token, convert to int
			minorVal = Integer.parseInt(st.nextToken());
					
			// Get pointVal token, convert to int
			pointVal = Integer.parseInt(st.nextToken());
		}
		catch(NoSuchElementException e) {
			throw new CxVersionFormatException("Bad version format "+versionStr);
		}
		catch(NumberFormatException e) {
			throw new CxVersionFormatException("Bad version format "+versionStr);
		}
	
		return hashCode(majorVal, minorVal, pointVal);
    }
    
    /**
     * Creates a hashcode from numerical quantities,
     * unique while minorVal is below 100 and pointVal below 1000.
     */
    public static final int hashCode(int majorVal, int minorVal, int pointVal) {
		// For 2.5.13: (2 * 100 + 5) * 1000 + 13 = 205013. Parts out of range collide: 1.100.0 and
		// 2.0.0 both give 200000. A majorVal of 21475 or more overflows int.
		return ((majorVal * 100 + minorVal) * 1000 + pointVal);
    }
    
    /**
     * Checks for equality in content
     */
    public boolean equals(Object obj) {
		if (obj != null && obj instanceof CxVersion &&
		    ((CxVersion)obj).majorVer == this.majorVer &&
		    ((CxVersion)obj).minorVer == this.minorVer &&
		    ((CxVersion)obj).pointVer == this.pointVer) {
		    return true;
		}
		else {
		    return false;
		}
    }
    
    /**
     * Compares a CxVersion to another CxVersion.
     * Comparison is done on major version, then minor version,
     * and then points
     */
    public int compareTo(CxVersion obj) {
	
		// Only the sign matters. 3.1.0 against 2.9.9 returns 1 from the major parts alone. A null
		// argument throws NullPointerException.
		if (this.majorVer == obj.majorVer) {
		    if (this.minorVer == obj.minorVer) {
				if (this.pointVer == obj.pointVer) {
				    return 0;
				}
				else {
				    return (this.pointVer - obj.pointVer);
				}
		    }
		    else {
				return (this.minorVer - obj.minorVer);
		    }
		}
		else {
		    return (this.majorVer - obj.majorVer);
		}
    }
    
    /**
     * Compares a CxVersion to a version string.
     * Comparison is done on major version, then minor version,
     * and then points. A badly formatted string compares as equal.
     */
    public int compareTo(String versionStr) {
	
		CxVersion newVer;
		int retVal = 0;
		try {
		    
		   // A null string compares as 0.0.0. A badly formatted string falls through and returns
		   // 0, so "1.x.0" looks like a match.
		   newVer = new CxVersion(versionStr);
		   retVal = compareTo(newVer);
		   return retVal;
		}
		catch(CxVersionFormatException e) {
		}
	
		return 0;
    }

    /**
     * Compares a CxVersion to a major version
     */
    public int compareMajor(CxVersion obj) {   
		// Like compareTo, these return a difference whose sign gives the order.
		return (this.majorVer - obj.majorVer);
    }
    
    /**
     * Compares a CxVersion to a major version
     */
    public int compareMajor(int val) {   
	return (this.majorVer - val);
    }
    
    /**
     * Compares a CxVersion to a minor version
     */
    public int compareMinor(CxVersion obj) {   
	return (this.minorVer - obj.minorVer);
    }
    
    /**
     * Compares a CxVersion to a minor version
     */
    public int compareMinor(int val) {   
	return (this.minorVer - val);
    }
    
    /**
     * Compares a CxVersion to a point version
     */
    public int comparePoint(CxVersion obj) {   
	return (this.pointVer - obj.pointVer);
    }
    
    /**
     * Compares a CxVersion to a point version
     */
    public int comparePoint(int val) {   
	return (this.pointVer - val);
    }
    

    
    /**
     * Creates a formatted string of the CxVersion
     */
    public String toString() {
	
    	// 0.0.0 prints as "*.*.*". Parsing that string gives 0.0.0 again, so the round trip holds.
    	if (this.equals(LATESTVERSION)) {
    		return LATESTVERSION_STRING;
    	}
    	else {
			StringBuffer sb = new StringBuffer(64);
			sb.append(String.valueOf(majorVer));
			sb.append(DELIMITER);
			sb.append(String.valueOf(minorVer));
			sb.append(DELIMITER);
			sb.append(String.valueOf(pointVer));
			return sb.toString();
    	}
    }
    
    /**
     * Creates a hashcode from the three version parts.
     */
    public int hashCode() {
	
		// Equal versions give equal codes, matching equals. Distinct versions can share a code
		// outside the ranges above.
		return CxVersion.hashCode(majorVer, minorVer, pointVer);
    }
    
    
}
