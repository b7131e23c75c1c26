/*
 * Wraps a server configuration document whose ServerConfig holds named section properties, each
 * with child properties that carry one or more values. getSection flattens one section into a map
 * from child name to the text of its first value. setSection writes a map back, creating
 * ServerConfig and the section when they are absent. Depending on the section name it either
 * merges the map into the existing children or replaces them. saveTo and loadFrom hand the object
 * itself to XmlSerializer, so the inherited fields are what gets written and read.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.ConfigFile.ContainerConfig;
import com.ibm.btools.entity.ConfigFile.ServerConfig;
import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.entity.HierarchicalProperty.value;
import com.ibm.btools.itools.datamanager.objects.ICWServerConfigSerializer;
import com.ibm.btools.orion.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;

public class ConfigObject extends ContainerConfig implements ICWServerConfigSerializer {
	
    private static final String copyright = "\n\nLicensed Materials - Property of Examplesoft\n5724-C11, 5724-C13, 5724-D17\n" + "(C) Copyright Examplesoft 1997, 2003. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

   public ConfigObject() {}

   public String getName() {
   		return "Unnamed configuration";
   }

   public Object getCategory(String name) {
   		return null;
   }

   public  void addCategory(Object item) {
   	
   }

   public String getCategPropValue(String name, String keyName) {
	   return null;
   }  

   public void setCategPropValue(String name, String keyName, String value) {
	 
   }

   public int getType() {
   	return -1;
   }

   public void saveTo(OutputStream w) {
	   new XmlSerializer().serialize(this, w);
   }

   /**
    * Returns true whenever deserialize returns without throwing; the result carries no other
    * status.
    */
   public boolean loadFrom(InputStream r) {
	   new XmlSerializer().deserialize(r, this);
	   return true;
   }

   public void setObjName(String objName) {
   	
   }

  public String getDescription() {
     return "";
  }


/**
 * Returns an empty map when there is no ServerConfig or when no top-level property matches
 * sectionName exactly (case-sensitive). Only the first matching section is read. For example,
 * children A with values "x","y" and B with no values give {A=x, B=""}. If two children share a
 * name, the later one overwrites the earlier in the map.
 */
public HashMap getSection( String sectionName )
{
   int i, j;

   HashMap hmap = new HashMap();

   if (super.ServerConfig == null)
      return hmap;

   for( i=0; i < super.ServerConfig.property.size(); i++ )
   {
      property p = (property) super.ServerConfig.property.getAt( i );

      if ( p.name.getValue().equals( sectionName ))
      {
              // found it

         for( j=0; j < p.property.size(); j++ )
         {
            property p2 = (property) p.property.getAt( j );

            if (p2.value.size() > 0)
               hmap.put( p2.name.getValue(), ((value) p2.value.getAt( 0 ) ).getValue());
            else
               hmap.put( p2.name.getValue(), "" );
         }
         return hmap;
      }
   }

   return hmap;
}

/**
 * Looks up the first section whose name matches exactly and appends a new, empty one when none
 * exists, so the map always ends up under the given name.
 */
public void setSection( String name, HashMap hmap ) {

	HashSet hSet = new HashSet();
   int i;

   property sectionProp = null;

   if (super.ServerConfig == null)
   	super.ServerConfig = new ServerConfig();

   for( i=0; i < super.ServerConfig.property.size(); i++ )
   {
      sectionProp = (property)
         super.ServerConfig.property.getAt( i );

      if ( sectionProp.name.getValue().equals( name ))
         break;

      sectionProp = null;
   }

   if (sectionProp == null)
   {
      sectionProp = new property();
      sectionProp.name.setValue( name );
      super.ServerConfig.property.add( sectionProp );
   }

   // Merge path: children whose name is a key get their values replaced by a single value, and
   // children missing from the map are left as they are. Keys mapped to null are skipped. hSet
   // records the updated names so that the second loop appends only new keys. For example,
   // existing {A=1, B=2} with map {A=9, C=3} becomes A=9, B=2 and then C=3.
   if (!name.equalsIgnoreCase("EnvironmentProperties") &&
		   !name.equalsIgnoreCase("EMAIL")) {
	   for (i=0; i < sectionProp.property.size(); i++ ) {
		   property p2 = (property) sectionProp.property.getAt( i );
		   String s = (String) hmap.get( p2.name.getValue() );
		   if (s == null) 
			   continue;
		   
		   p2.value.clear();
		   value prop = new value();
		   prop.setValue( s );
		   p2.value.add( prop );
		   hSet.add(p2.name.getValue());
	   }
	   Object keys[] = hmap.keySet().toArray();
	   for (i=0; i<keys.length; i++ ) {

		   if (!hSet.contains((String) keys[i])) {
			   String s = (String) hmap.get( (String) keys[i] );
			   if (s == null) continue;
			   
			   property p2 = new property();

			   p2.name.setValue( (String) keys[i] );
			   value prop = new value();
			   prop.setValue( s );
			   p2.value.add( prop );
			   sectionProp.property.add(p2);
		   }
	   }
   } else {
	   // Replace path for EnvironmentProperties and EMAIL (case-insensitive): every child is
	   // dropped, then one child is added per key in HashMap iteration order, null values
	   // included.
	   sectionProp.property.clear();
	   System.out.println("Size is " + sectionProp.property.size());
	   Object keys[] = hmap.keySet().toArray();
	   for (i=0; i<keys.length; i++ ) {
		   String s = (String) hmap.get( keys[i] );

		   property p2 = new property();
		   p2.name.setValue( (String) keys[i] );
		   value prop = new value();
		   prop.setValue( s );
		   p2.value.add( prop );
		   sectionProp.property.add(p2);
	   }
	   System.out.println("Size is " + sectionProp.property.size());
   }
}

     /**
      * Standalone entry point that loads a template document from a fixed file and calls getBORefs
      * on it, discarding the result.
      */
     public static void main( String[] args ) throws Exception {
     	
		TemplateObject tObj = new TemplateObject();
		
		tObj.loadFrom(new java.io.FileInputStream( "p:\\com.ibm.btools.orion\\CollabTemplate.xml" ));
		tObj.getBORefs();
     }
}
