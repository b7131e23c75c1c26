package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.entity.BxSchema.childObjectInfo;

/*
 * This element abstracts the two types of elements which can appear as children of sequence in a BO def file.
 * Simple elements (those without a ref attribute, contain a simpleType. Those with a ref attribute refer to child business objects.
 */
public class busObjAttribute extends element {

    static private final String copyright = "(C) Copyright Acme Group 1997, 2003.";

    // this is information which abstracts the obligatory simpleTypes decorations. Sorry about the
    // complex structure, folks, but with xml, all the names are so complicated that it becomes
    // confusing to understand what is going on

    // simple types 
    public final static int BOOLEAN      = 0;
    public final static int INTEGER      = BOOLEAN +1 ;
    public final static int DOUBLE       = INTEGER + 1;
    public final static int FLOAT        = DOUBLE  + 1;
    public final static int STRING       = FLOAT   + 1;
    public final static int LONGTEXT     = STRING  + 1;
    public final static int DATE         = LONGTEXT + 1;
    // schema type names, indexed by the constants above
    public static final String[] ST_TYPES        = {"xsd:boolean" , "xsd:int" , "xsd:double" , "xsd:float" , "xsd:string" , "LongText" , "Date"};
    static final String[] ST_LEGACY_TYPES = {"xs:boolean"  , "xs:int"  , "xs:double"  , "xs:float"  , "xs:string"  , "LongText" , "Date"};

    
    //Constructor
    protected busObjAttribute(element el){
       annotation          =  el.annotation;  
       complexType         =  el.complexType;
       sequence            =  el.sequence;           
       simpleType          =  el.simpleType;
       attribute           =  el.attribute;
       name                =  el.name;              
       type                =  el.type;               
       ref                 =  el.ref;                
       LSdefault           =  el.LSdefault;          
       maxOccurs           =  el.maxOccurs;          
       minOccurs           =  el.minOccurs;         

       // Simple unless the first sequence child carries a ref; a missing complexType, missing
       // sequence or empty sequence also counts as simple.
       m_simple = (complexType == null || complexType.sequence == null ||
                   complexType.sequence.element.size() <= 0 ||
                   ((element)(complexType.sequence.element.getAt(0))).ref == null) ;
       if (!m_simple) {
          m_stype = -1;
          // A child object attribute has no simple type; its type name is the ref prefix, e.g.
          // "Address:Address" gives "Address", and any maxOccurs marks it multi-valued.
          m_ctype = ((element) (complexType.sequence.element.getAt(0))).getRefType();
          m_ismultcard = ((element) (complexType.sequence.element.getAt(0))).maxOccurs != null;
          return;
       }
       else 
       m_ctype = null;
       m_ismultcard = false;
       
       int pos;
       // The type attribute can only name the four lower types: the loop checks entries 0 to 3 (7
       // - 3 = 4) in either prefix, so "xs:double" gives 2. String, LongText and Date never match
       // here.
       if (type != null) {
          for (pos = 0;
             pos < ST_TYPES.length-3 &&
             (!type.getValue().equals(ST_TYPES[pos]) &&
             !type.getValue().equals(ST_LEGACY_TYPES[pos]));
             pos++) ;
          if (pos < ST_TYPES.length-3)
             m_stype = pos;
          else {
             m_stype = -1;
             XmlEntity.trace("no such type " + m_stype);
          }
          return;
       }
       	else 
       {   // the type is embedded inside the annotation 
          // With no type attribute, a textType annotation picks Date or LongText; failing that, a
          // string restriction base means STRING. Anything else leaves pos at -1.
          pos = -1;
          if (annotation != null && annotation.appinfo != null && annotation.appinfo.boAttribute != null && 
                annotation.appinfo.boAttribute.attributeInfo != null && 
                annotation.appinfo.boAttribute.attributeInfo.textType != null) {
             String typ = annotation.appinfo.boAttribute.attributeInfo.textType.getValue();
             // A textType entity that holds no value leaves the type unknown.
             if (typ == null) {
       	  		XmlEntity.trace("Do not yet support " + typ);
	    m_stype = -1;
	    return;
             }
             
             if (typ.equals(ST_TYPES[DATE]) || typ.equals(ST_LEGACY_TYPES[DATE]))
              pos = DATE;
             else if  (typ.equals(ST_TYPES[LONGTEXT]) || typ.equals(ST_LEGACY_TYPES[LONGTEXT]))
                    pos = LONGTEXT;
          }
          else if (simpleType != null && simpleType.restriction != null && simpleType.restriction.base != null) 
          {
          	 String typ = simpleType.restriction.base.getValue();
          	 if (typ.equals(ST_TYPES[STRING]) || typ.equals(ST_LEGACY_TYPES[STRING]))
          	 		pos = STRING;
          }
      }
      
      m_stype = pos;
      if (m_stype == -1)
    	  XmlEntity.trace("Cannot understand type " + m_stype);
          
      
    }
    
    /**
     * Builds the same shapes the element constructor reads back. TYPE is clamped to BOOLEAN..DATE,
     * so 9 becomes DATE and -1 becomes BOOLEAN. The attribute starts optional (minOccurs 0).
     */
    public busObjAttribute(String name, int TYPE) {
        // the lower four types are given directly by the type attribute. String, longtext and
        // date use a string restriction; longtext and date also carry a textType annotation.
       m_simple = true;
       m_ctype = null;
       m_ismultcard = false;
        
        if (TYPE < 0) TYPE = 0;
        if (TYPE > DATE) TYPE = DATE;
        m_stype = TYPE;
        isRequired().setIntValue(0);
        initializeAttributes("name" , "type");
        this.name.setValue(name);
        if (TYPE < STRING) {
        	type.setValue(ST_TYPES[TYPE]);
        	return;
        }
        
        initializeBranch("simpleType" , "restriction");
        simpleType.restriction.base.setValue(ST_TYPES[STRING]);
        // A type left here would send a re-read down the type branch, where string, longtext and
        // date are not recognised.
        type = null;  // get rid of this
        if (TYPE > STRING) {
            initializeBranch("annotation" , "appinfo" , "boAttribute" , "attributeInfo");
            annotation.appinfo.boAttribute.attributeInfo.initializeAttributes("textType");
            annotation.appinfo.boAttribute.attributeInfo.textType.setValue(ST_TYPES[TYPE]);
        }
     }
     
     /**
      * The child reference is written as "oname:oname", e.g. "Address:Address", so getRefType
      * returns the object name.
      */
     public busObjAttribute(String name, String oname, boolean multcard) {
         m_simple = false;
         m_stype  = -1;
         m_ctype = oname;
         m_ismultcard = multcard;
         initializeAttributes("name" , null);
         this.name.setValue(name);
         isRequired().setIntValue(0);
         
         initializeBranch("complexType" , "sequence");
         element el = (element) this.complexType.sequence.initializeScalar("element");
         el.ref = new Attribute();
         el.ref.setValue(new StringBuffer().append(oname).append(":").append(oname).toString());
         this.complexType.sequence.element.add(el);
         childinfo().version.setValue("3.0.0");
         if (multcard)
           makeMultipleCardinality();
     }
     
     /**
      * Reuses the first sequence child, or creates one if the sequence is empty. A non-null
      * maxOccurs is what the element constructor reads back as multiple cardinality.
      */
     protected final void makeMultipleCardinality() 
     {
         element el;
         initializeBranch("complexType" , "sequence");
         if (complexType.sequence.element.size() > 0)
           el = (element) complexType.sequence.element.getAt(0);
         else {
           el = (element) complexType.sequence.initializeScalar("element");
           complexType.sequence.element.add(el);
         }
         
         attribute a = new attribute("size" , "xsd:positiveInteger" , "1");
         complexType.attribute.add(a);
         el.maxOccurs = new Attribute();
         el.maxOccurs.setValue("unbounded");
    	 
     }
     
    
    // this is information which abstracts the obligatory simpleTypes decorations. Sorry about the
    // complex structure, folks, but with xml, all the names are so complicated that it becomes
    // confusing to understand what is going on
    public final boolean m_simple;
    public final int m_stype;
    public final String m_ctype;
    public final boolean m_ismultcard;
     
    /**
     * These accessors create the annotation branch on first call, so even a read leaves it in the
     * tree.
     */
    public XmlEntity key() {
        initializeBranch("annotation" , "appinfo" , "boAttribute" , "attributeInfo");
        return annotation.appinfo.boAttribute.attributeInfo.isKey;        
    }
    
    public XmlEntity foreignkey() {
        initializeBranch("annotation" , "appinfo" , "boAttribute" , "attributeInfo");
        return annotation.appinfo.boAttribute.attributeInfo.isForeignKey;
    }
    
    /*
    We use the default entity in attribute. Unfortunately the default keyword doesnt work directly in java. 
    So while de serializing, I substitute the LSdefault variable for the default variable.
    */
    public XmlEntity defaultValue()
    {
    	 if (LSdefault == null)
         LSdefault =  new Attribute();
      return LSdefault;    
    }
    
    public XmlEntity comment() {
        initializeBranch("annotation" , "documentation");
        return annotation.documentation;
    }
    
    public XmlEntity appinfo() {
        initializeBranch("annotation" , "appinfo" , "boAttribute" , "appSpecificInfo");
        return annotation.appinfo.boAttribute.appSpecificInfo;        
    }
    
    /**
     * Returns null for every type but STRING, including LongText and Date, which also use a string
     * restriction.
     */
    public XmlEntity maxlength()  {
        if (m_stype != STRING) {
            XmlEntity.trace("maxLength supported for string types only");
            return null;
        }
        initializeBranch("simpleType" , "restriction" , "maxLength");
        return simpleType.restriction.maxLength.value;
    }
    
    private childObjectInfo childinfo() {
            initializeBranch("annotation" , "appinfo" , "boAttribute" , "childObjectInfo"); 
            return annotation.appinfo.boAttribute.childObjectInfo;
    }
    
    /**
     * A missing minOccurs is created as 1, the schema default, so callers always get an entity to
     * change.
     */
    public XmlEntity isRequired() {
        if (minOccurs == null) {
            minOccurs = new Attribute();
            minOccurs.setIntValue(1);
        }
        return minOccurs;
    }
    
    /**
     * The event id uses the type attribute directly instead of a string restriction, and is
     * optional.
     */
    static busObjAttribute makeEventId(String appinfo , String docs) {
        busObjAttribute eventid = new busObjAttribute("ObjectEventId" , STRING);
        eventid.simpleType = null;
        eventid.initializeAttributes("type" , "minOccurs");
        eventid.type.setValue(ST_TYPES[STRING]);
        eventid.isRequired().setIntValue(0);
        if (appinfo != null)
            eventid.appinfo().setValue(appinfo);
        if (docs != null)
            eventid.comment().setValue(docs);
        return eventid;
    }
    
}
