/*
 * Converts attribute type names and type numbers into a single value that holds both a name and a
 * number. The name constructor matches one of eight simple names regardless of case. Any other
 * name becomes an object type under the caller's spelling. The number constructor accepts only the
 * eight simple numbers, and the two-argument constructor runs the name lookup and then checks that
 * the number agrees. isType tests a value's Java class against the stored number, while the static
 * isSupportedType and isObjectType sort a name into the same two groups without building an
 * instance.
 */
package com.ibm.btools.itools.datamanager.objects.legacy.ObjectDefinition;

/**
 * This class represents the data type of an object attribute.
 * 
 */
public class CxObjectAttrType {

  private static final String copyright = "(C) Copyright Example Vendor 1997, 2003."; /*$NON-NLS-1$*/
  
    /**
     * Type name; for object types, the name as given by the caller.
     */
    public String TypeNamePart;
    
    /**
     * Type number, one of the type constants below.
     */
    public int TypeNumPart;
    
    /**
     * Given to every name that is not one of the eight simple names; the int constructor rejects
     * this number, so object types can only be built from a name.
     */
    public static final int OBJECT = 0;    // for object type
   
    public static final int BOOLEAN = 1;
    public static final int INTEGER = 2;
    public static final int FLOAT = 3;
    public static final int DOUBLE = 4;
    public static final int STRING = 5;
    public static final int DATE = 6;
    public static final int LONGTEXT = 7;
    public static final int CIPHERTEXT = 8;
    /**
     * The int constructor throws for this value just as for any number outside 1 to 8.
     */
    public static final int INVALID_TYPE_NUM = -1; 
  
    public static final String BOOLSTRING = "Boolean"; //$NON-NLS-1$
    public static final String INTSTRING = "Integer"; //$NON-NLS-1$
    public static final String FLTSTRING = "Float"; //$NON-NLS-1$
    public static final String DOUBSTRING = "Double"; //$NON-NLS-1$
    public static final String STRSTRING = "String"; //$NON-NLS-1$
    public static final String DATESTRING = "Date"; //$NON-NLS-1$
    public static final String LONGTEXTSTRING = "LongText"; //$NON-NLS-1$
    /**
     * Names are matched against this exact text, ignoring case, so a type named "CipherText" does
     * not match and becomes an object type.
     */
    public static final String CIPHERTEXTSTRING = "CipherString"; //$NON-NLS-1$
    public static final String SINGLECARDSTRING = "SingleCardinality";
    public static final String MULTIPLECARDSTRING = "MultipleCardinality";

    
    public static final String INVALID_TYPE_STRING = "Invalid";
    
       public static final String CXIGNORE_STRING = "CxIgnore";
       
       public static final String CXBLANK_STRING = "CxBlank";

	public static final String CXMISSINGID_STRING = "CxMissingId";
    
    /** 
     * Creates a CxObjectAttrType from a type name.
     * Unknown names are treated as object types.
     */
    public CxObjectAttrType(String typeName) {
       // The stored name is the constant, not the caller's text; for example "string" yields
       // TypeNamePart "String" and TypeNumPart 5. A null typeName throws NullPointerException
       // here.
       if(typeName.equalsIgnoreCase(CxObjectAttrType.STRSTRING)) {
           this.TypeNamePart = CxObjectAttrType.STRSTRING;
           this.TypeNumPart = CxObjectAttrType.STRING;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.INTSTRING)) {
           this.TypeNamePart = CxObjectAttrType.INTSTRING;
           this.TypeNumPart = CxObjectAttrType.INTEGER;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.BOOLSTRING)) {
           this.TypeNamePart = CxObjectAttrType.BOOLSTRING;
           this.TypeNumPart = CxObjectAttrType.BOOLEAN;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.FLTSTRING)) {
           this.TypeNamePart = CxObjectAttrType.FLTSTRING;
           this.TypeNumPart = CxObjectAttrType.FLOAT;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.DOUBSTRING)) {
           this.TypeNamePart = CxObjectAttrType.DOUBSTRING;
           this.TypeNumPart = CxObjectAttrType.DOUBLE;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.DATESTRING)) {
           this.TypeNamePart = CxObjectAttrType.DATESTRING;
           this.TypeNumPart = CxObjectAttrType.DATE;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.LONGTEXTSTRING)) {
           this.TypeNamePart = CxObjectAttrType.LONGTEXTSTRING;
           this.TypeNumPart = CxObjectAttrType.LONGTEXT;
       }
       else if(typeName.equalsIgnoreCase(CxObjectAttrType.CIPHERTEXTSTRING)) {
           this.TypeNamePart = CxObjectAttrType.CIPHERTEXTSTRING;
           this.TypeNumPart = CxObjectAttrType.CIPHERTEXT;
       }
       else {
           // Fallback for every unmatched name; for example "Customer" keeps that exact spelling
           // and gets type number 0.
           this.TypeNamePart = new String(typeName);
           this.TypeNumPart = CxObjectAttrType.OBJECT;
       }
    }
    
    /** Creates a CxObjectAttrType from a non-object type number.
     */
    public CxObjectAttrType(int typeNum) throws CxObjectInvalidAttrException {
		
        // Each case stores the number unchanged and sets the matching canonical name, so the
        // result equals one built from that name.
        switch (typeNum) {
		
			case STRING :
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.STRSTRING;
				break;
		
			case INTEGER :
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.INTSTRING;
				break;
			
			case BOOLEAN : 
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.BOOLSTRING;
				break;
			
			case FLOAT :
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.FLTSTRING;
				break;
			
			case DOUBLE :
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.DOUBSTRING;
				break;
			
			case DATE :
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.DATESTRING;
				break;
			
			case LONGTEXT:
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.LONGTEXTSTRING;
				break;
			
			case CIPHERTEXT:
				this.TypeNumPart = typeNum;
				this.TypeNamePart = CxObjectAttrType.CIPHERTEXTSTRING;
				break;
			
			default :
				Integer numInt = new Integer(typeNum);
				// The message carries the rejected number; for example 0 gives "Invalid attribute
				// 0".
				throw new CxObjectInvalidAttrException("Invalid attribute "+numInt.toString()); 
		}
    }
    
     
    /** Creates a CxObjectAttrType from a type name and checks that
     *  it matches the given type number.
     */
    public CxObjectAttrType(String typeName, int typeNum) throws CxObjectInvalidAttrException {
		
        // The number is checked after the name lookup. ("Date", 6) passes, ("Customer", 0) passes
        // because unknown names become OBJECT, and ("Date", 5) throws "Bad attribute 5".
        this(typeName);

        if (this.TypeNumPart != typeNum) {
            Integer numInt = new Integer(typeNum);
            
            throw new CxObjectInvalidAttrException("Bad attribute "+numInt.toString());
        }
    }


    public String toString() {
	// Returns the canonical name for simple types and the caller's spelling for object types.
	return this.TypeNamePart;
    }


    /**
     * Checks whether a value fits this type. Null fits every type.
     */
    public boolean isType(Object o) {
	// A null value fits every type, object types included.
	if (o == null) {
	    return true;
	}
	
	// DATE, LONGTEXT and CIPHERTEXT accept String values, as STRING does. FLOAT needs a Float, so
	// a Double value fails there. OBJECT has no case and reaches the final false for every
	// non-null value.
	switch(this.TypeNumPart) {
	    
	    case BOOLEAN :
		if(o instanceof Boolean) {
		    return true;
		}
		break;
		
	    case INTEGER :
		if(o instanceof Integer) {
		    return true;
		}
		break;
		
	    case FLOAT :
		if(o instanceof Float) {
		    return true;
		}
		break;
		
	    case DOUBLE :
		if(o instanceof Double) {
		    return true;
		}
		break;
		
	    case STRING :
		if(o instanceof String) {
		    return true;
		}
		break;
		
	    case DATE :
		if(o instanceof String) {
		    return true;
		}
		break;
		
	    case LONGTEXT :
		if(o instanceof String) {
		    return true;
		}
		break;
		
	    case CIPHERTEXT :
		if(o instanceof String) {
		    return true;
		}
		break;
		
	    default :
	}
	
	return false;
    }
    
    
    /**
     * Returns true if this is an object type.
     */
    public boolean isObjectType() {
	return (this.TypeNumPart == CxObjectAttrType.OBJECT);
    }

    
    /**
     * Equal when both type name and type number match.
     */
    public boolean equals(Object o) {
        
	// Names are compared with case, so object types built from "Customer" and "customer" are
	// unequal. Simple types always compare equal when their numbers match, because their names are
	// canonical.
	if (o != null && o instanceof CxObjectAttrType &&
	    this.TypeNamePart.equals(((CxObjectAttrType)o).TypeNamePart) &&
	    this.TypeNumPart == ((CxObjectAttrType)o).TypeNumPart) {
	    return true;
	}
	else {
	    return false;
	}
    }
    
    /**
     * Recognises the same eight names as the name constructor, ignoring case, and returns false
     * for every object type name; a null name throws NullPointerException.
     */
    public static boolean isSupportedType(String typeName) {
        
        if(typeName.equalsIgnoreCase(CxObjectAttrType.BOOLSTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.INTSTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.FLTSTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.DOUBSTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.STRSTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.DATESTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.LONGTEXTSTRING)) {
            
            return true;
        }
        else if(typeName.equalsIgnoreCase(CxObjectAttrType.CIPHERTEXTSTRING)) {
            
            return true;
        }
		return false;
    }
	
	/**
	 * Process the type name. Return true if type is object, return false if the type is nonobject
	 */
	public static boolean isObjectType(String objectType) {
		
		// Gives the opposite answer to isSupportedType for every non-null name, and returns true
		// exactly when the name constructor would assign OBJECT; for example "Customer" gives true
		// and "integer" gives false.
		if(objectType.equalsIgnoreCase(CxObjectAttrType.BOOLSTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.INTSTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.FLTSTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.DOUBSTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.STRSTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.DATESTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.LONGTEXTSTRING)) {
		    
		    return false;
		}
		else if(objectType.equalsIgnoreCase(CxObjectAttrType.CIPHERTEXTSTRING)) {
		    
		    return false;
		}
		else {
            return true;
		}
	}
	
}
