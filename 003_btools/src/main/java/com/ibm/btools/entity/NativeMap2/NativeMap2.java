/*
 * Root of the NativeMap2 model, with GUIBody2 and Messages2 in place of the base fields. A main
 * method reads a map file into it and writes it back out with NoNameSpaceXmlSerializer.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.CWTypeLibrary.Messages2;
import com.ibm.btools.entity.NativeMap.NativeMap;
import com.ibm.btools.orion.NameSpace;
import com.ibm.btools.orion.NoNameSpaceXmlSerializer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.TreeSet;

public class NativeMap2 extends NativeMap
{
   private static final String copyright = "\n\n" +
        "Licensed Materials - Property of IBM\n" +
        "5724-C11, 5724-C13, 5724-D17\n" +
        "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

   public GUIBody2 GUIBody;

   public Messages2 Messages;

   public NativeMap2()
   {
      // Messages starts as an empty Messages2, while GUIBody stays null until deserialization
      // fills it.
      Messages=new Messages2();
   }

   private final NameSpace m_sapCodeUnit=new NameSpace("snp", "http://www.ibm.com/websphere/valredor/Sapphire/CodeUnit");

   /**
    * A new, empty set is built on each call, so this class reports no namespaces.
    */
   public TreeSet getNameSpaces()
   {
      TreeSet ns=new TreeSet();
      return ns;
   }

   public static void main(String[] args) throws Exception
   {
      NativeMap2 m=new NativeMap2();

      // This is a round trip: it deserializes a fixed input file into m, then serializes the same
      // object to a fixed output file.
      NoNameSpaceXmlSerializer deserializer=
         new NoNameSpaceXmlSerializer();
      deserializer.deserialize(
         new FileInputStream("f:\\temp\\xml\\csm\\showcase_orig.cwm"),
         m);
      NoNameSpaceXmlSerializer serializer=
         new NoNameSpaceXmlSerializer();

      FileWriter os = new FileWriter("f:\\temp\\xml\\csm\\showcase_orion.cwm");
      serializer.serialize(m, os);
   }
}
