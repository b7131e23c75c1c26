/*
 * Keeps an in-memory workspace of busObjDefinition objects keyed by name, loaded from and saved to
 * .xsd files in one directory. m_schemas maps names to definitions. m_wksDependencies holds type
 * names that definitions refer to but that are not themselves defined here. addDefinition updates
 * that set step by step, and removal rebuilds it. fromXsd reads files, and can follow the types
 * they reference; toXsd writes them back, and dependency queries walk the referenced type names
 * through m_schemas.
 */
package com.ibm.btools.entity.ObjectDefinition;

import com.ibm.btools.orion.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class bodefWorkspace
{
	private static final String copyright = "\n\n" +
    "Licensed Materials - Property of IBM\n" +
    "5724-C11, 5724-C13, 5724-D17\n" +
    "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

   private final char SLASH=File.separatorChar;
   public final String m_workspaceDirectory;
   /**
    * Turns both slash kinds into the platform separator and adds a trailing separator when
    * missing; on Windows, p:/a/b becomes p:\a\b\. The array has one spare slot for that separator.
    * An empty string throws ArrayIndexOutOfBoundsException at c[l-1].
    */
   public bodefWorkspace(String s)
   {
      int l=s.length();
      char[] c=new char[l+1];
      s.getChars(0, l, c, 0);
      for(int i=0; i<l; i++)
      {
         if(c[i]=='\\' || c[i]=='/')
         {
            c[i]=SLASH;
         }
      }
      if(c[l-1]!=SLASH)
      {
         c[l++]=SLASH;
      }

      m_workspaceDirectory=new String(c, 0, l);
   }
   /**
    * Used to cut a file name at its first dot to get the definition name.
    */
   final String BIG_FAT_DOT = ".";
   /**
    * A sorted map from definition name to busObjDefinition; its key set is the set of defined
    * names.
    */
   protected TreeMap m_schemas = new TreeMap();
   TreeSet m_wksDependencies = new TreeSet();

   /* Create a new busObjDefinition named after the bo_name parameter
    * and put it in the workspace.
    */
   public busObjDefinition addDefinition(String bo_name)
   {
      // Goes through the object overload, so a same-named definition is replaced and dependencies
      // are updated.
      busObjDefinition bod=new busObjDefinition(bo_name);
      addDefinition(bod);
      return bod;
   }

   void trace(Object o)
   {
      System.out.println(o);
   }
   /* Add an existing busObjDefinition to the workspace.
    */
   public synchronized busObjDefinition addDefinition(busObjDefinition bod)
   {
      // old is the definition that was stored under this name before, or null.
      busObjDefinition old=(busObjDefinition)m_schemas.put(
         bod.bodefName().getValue(),
         bod);

      // The put comes first, so removeAll also drops a self-reference. For example, adding B that
      // uses C and D, with D already defined, takes B out of the outstanding set and adds C.
      Set newDeps=bod.getObjAttrTypeNames();
      m_wksDependencies.remove(bod.bodefName().getValue());
      newDeps.removeAll(m_schemas.keySet());
      m_wksDependencies.addAll(newDeps);

      return old;
   }

   /* Get a busObjDefinition from the workspace.
    */
   public busObjDefinition getDefinition(String bo_name)
   {
      // Returns null when no definition has this name.
      return (busObjDefinition)m_schemas.get(bo_name);
   }

   /* Remove the named busObjDefinition from the workspace.
    */
   public void removeDefinition(String bo_name)
   {
      // A removed name may now be needed by others, so the whole dependency set is rebuilt rather
      // than patched.
      m_schemas.remove(bo_name);
      updateDependencies();
   }

   /* Remove a busObjDefinition from the workspace.
    */
   public void removeDefinition(busObjDefinition bod)
   {
      removeDefinition(bod.bodefName().getValue());
   }

   /* Rebuild the workspace dependencies from all definitions.
    */
   public synchronized void updateDependencies()
   {
      // Collects every definition's referenced types, drops each one's own name, clears its
      // altered flag, and finally removes every defined name.
      Iterator i=m_schemas.values().iterator();
      m_wksDependencies.clear();
      while(i.hasNext())
      {
         busObjDefinition bod=(busObjDefinition)i.next();
         m_wksDependencies.addAll(bod.getObjAttrTypeNames());
         m_wksDependencies.remove(bod.element.name.getValue());
         bod.m_alteredDependencies = false;
      }
      m_wksDependencies.removeAll(m_schemas.keySet());
   }

   /**
    * References are gathered in a temporary map and added only after the whole walk. The count is
    * the number of files read, and 0 if bo_name was skipped or could not be read.
    */
   public int fromXsd(String bo_name, boolean recursive, boolean overwriteExisting)
   {
      TreeMap set=new TreeMap();
      int count=recursivelyFromXsd(bo_name, recursive, overwriteExisting, set);
      Iterator i=set.values().iterator();
      while(i.hasNext())
      {
         busObjDefinition bod=(busObjDefinition)i.next();
         addDefinition(bod);
      }
      return count;
   }

   private int recursivelyFromXsd(String bo_name, boolean recurse, boolean overwrite,
                                  TreeMap set)
   {
      // Names already in the workspace are skipped unless overwrite is true. Names already loaded
      // in this run are always skipped, which also ends reference cycles.
      if((!overwrite && m_schemas.keySet().contains(bo_name)) || set.containsKey(bo_name))
      {
         return 0;
      }
      // ndefs counts this definition plus every one read beneath it.
      int nfailures=0, ndefs=1;
      XmlSerializer xser = new XmlSerializer();
      busObjDefinition bod=new busObjDefinition(bo_name);
      try
      {
         // The file read is the directory plus the name plus .xsd. On any exception the method
         // returns 0 and adds nothing to set.
         xser.deserialize(new FileInputStream(m_workspaceDirectory+bo_name+".xsd"), bod);
         set.put(bod.getName(), bod);
      } catch(Exception e)
      {
         trace("Cannot read "+bo_name);
         return 0;
      }

      Set deps = bod.getObjAttrTypeNames();
      Object[] a = deps.toArray();
      if(recurse)
      {
         Iterator i=deps.iterator();
         while(i.hasNext())
         {
            String nestedBo=(String)i.next();
            // For example, if A uses B and C, B loads and C cannot be read, A returns 1 + 1 = 2.
            int result=recursivelyFromXsd(nestedBo, recurse, overwrite, set);
            if(result==0)
            {
               nfailures++;
            } else
            {
               ndefs += result;
            }
         }
      }
      return ndefs;
   }

   int fromXsd(String wks, boolean inclTransitive,
               boolean inclAllInWks,
               boolean inclAllInProj,
               boolean inclAllInAllProjs,
               boolean inclInclWithinInclWithinBO)
   {
      trace("Not implemented");
      return 0;
   }
   int toXsd(String wks, boolean inclTransitive,
             boolean inclAllInWks,
             boolean inclAllInProj,
             boolean inclAllInAllProjs)
   {
      trace("Not implemented");
      return 0;
   }
   private void fromXsd(String bo_name)
   {
      // Loads one file without following references, replacing any existing definition of that
      // name.
      fromXsd(bo_name,false, true);
   }
   /**
    * Clears the workspace, then loads each .xsd file, with no recursion and no overwrite. Each
    * definition is named by the file name up to its first dot, so Order.v2.xsd gives Order. If the
    * directory cannot be listed, listFiles returns null and a.length throws NullPointerException.
    */
   public int fromXsd()
   {
      clear();
      FilenameFilter f1 = new FileExtensionFilter();
      File dir = new File(m_workspaceDirectory);
      File[] a = dir.listFiles(f1);
      String name;
      int count=0;
      for(int i=0; i<a.length; i++)
      {
         name=a[i].getName();
         count += fromXsd(name.substring(0, name.indexOf(BIG_FAT_DOT)), false, false);
      }
      return count;
   }
   /**
    * Seeding the set with bo_name keeps the walk from revisiting it. The set always ends up as the
    * full closure of referenced types. transitive, together with a direct self-reference, only
    * decides whether bo_name stays. A→B→C gives {B, C}; if A also lists A and transitive is true,
    * it gives {A, B, C}.
    */
   public Set getDependenciesForDefinition(String bo_name, boolean transitive)
   {
      TreeSet deps=new TreeSet();
      deps.add(bo_name);
      if(!recursivelyGetDepsForDef(bo_name, deps) || !transitive)
      {
         deps.remove(bo_name);
      }
      return deps;
   }
   /**
    * A name that is neither defined nor outstanding is traced, and an empty set comes back.
    * Otherwise every definition whose closure contains name is returned, which covers both direct
    * and indirect users, but never the definition itself.
    */
   public Set getDefinitionsDependentOn(String name)
   {
      TreeSet deps=new TreeSet();
      if(!m_schemas.keySet().contains(name) && !m_wksDependencies.contains(name))
      {
         trace("No such definition "+name);
         return deps;
      }
      Iterator i = m_schemas.values().iterator();
      busObjDefinition bod;
      while(i.hasNext())
      {
         bod=(busObjDefinition)i.next();
         String key=bod.bodefName().getValue();
         Set objattrdeps=getDependenciesForDefinition(key,false);
         boolean r=objattrdeps.contains(name);
         if(r)
         {
            deps.add(key);
         }
      }
      return deps;
   }
   /**
    * Depth-first: each unseen type is added before it is visited. Undefined types are added but
    * end the walk there. The result only says whether bo_name lists itself directly; results of
    * nested calls are ignored.
    */
   private boolean recursivelyGetDepsForDef(String bo_name, Set seenSoFar)
   {
      boolean circular=false;
      busObjDefinition bod=(busObjDefinition)m_schemas.get(bo_name);
      if(bod==null)
      {
         return circular;
      }
      Set deps = bod.getObjAttrTypeNames();
      Iterator i = deps.iterator();
      for(;i.hasNext();)
      {
         String type=(String)i.next();
         if(!seenSoFar.contains(type))
         {
            seenSoFar.add(type);
            recursivelyGetDepsForDef(type, seenSoFar );
         }
         circular = circular || bo_name.equals(type);
      }
      return circular;
   }

   /**
    * Writes each definition on its own, without following dependencies.
    */
   public void toXsd()
   {
      Iterator i = m_schemas.keySet().iterator();
      for(;i.hasNext();)
      {
         String bod = (String)i.next();
         toXsd(bod, false, false);
      }
   }

   public int toXsd(String bo_name, boolean transitive, boolean aggresive)
   {
      XmlSerializer xser = new XmlSerializer();
      FileOutputStream out_s;
      busObjDefinition bod = (busObjDefinition)m_schemas.get(bo_name);
      if(bod==null)
      {
         trace("cannot find bo "+bo_name);
         return 0;
      }
      // This is the closure of referenced types, without bo_name.
      Set uses = getDependenciesForDefinition(bo_name, false);

      Object[] a = uses.toArray();
      // These names are added to m_addNamespaces only for this write and removed afterwards, so
      // repeated writes don't pile them up.
      bod.m_addNamespaces.addAll(uses);
      try
      {
         out_s = new FileOutputStream(m_workspaceDirectory+bo_name+".xsd");
         xser.serialize(bod, out_s);
         out_s.close();
      } catch(IOException ioe)
      {
         // A write failure is only traced, and the definition still counts as 1.
         trace("cannot write "+bo_name+". continuing with dependencies, if applicable");
      }
      bod.m_addNamespaces.removeAll(uses);
      if(!transitive)
      {
         return 1;
      }

      int nWritten=1;
      // By default the whole closure is written. aggresive narrows it to the direct references of
      // bo_name.
      Set toTry=uses;
      if(transitive && aggresive)
      {
         toTry=bod.getObjAttrTypeNames();
      }
      for(Iterator i=toTry.iterator(); i.hasNext(); )
      {
         String nestedBO_name = (String)i.next();
         // Each nested write is non-transitive, and undefined names add 0. For example, A using
         // defined B and undefined X gives 1 + 1 + 0 = 2.
         nWritten += toXsd(nestedBO_name, false, false);
      }
      return nWritten;
   }

   public void clear()
   {
      m_schemas.clear();
      m_wksDependencies.clear();
   }

   /**
    * Returns a new TreeSet, so callers can change it without touching the workspace.
    */
   public Set getDefinitionNames()
   {
      TreeSet ts = new TreeSet();
      Set tm = m_schemas.keySet();
      ts.addAll(tm);
      return ts;
   }

   public Set getWkspDependencies()
   {
      TreeSet ts = new TreeSet();
      Set tm = m_wksDependencies;
      ts.addAll(tm);
      return ts;
   }

   void printNames()
   {
      Set s = getDefinitionNames();
      Object[] os=s.toArray();
      System.out.println(""+os.length+" BOs");
      int i=0;
      while(i<os.length)
      {
         System.out.println(os[i++]);
      }
   }
   void printDeps()
   {
      Set s = getWkspDependencies();
      Object[] os=s.toArray();
      System.out.println(""+os.length+" deps");
      int i=0;
      while(i<os.length)
      {
         System.out.println(os[i++]);
      }
   }

   /**
    * This is an inner class, so it needs an enclosing workspace, which fromXsd() supplies.
    */
   class FileExtensionFilter implements FilenameFilter
   {
      /**
       * Accepts files with the .xsd extension, ignoring case.
       */
      static final String m_extension = ".xsd";
      public boolean accept(File dir, String name)
      {
         return(name.toLowerCase().endsWith(m_extension));
      }
   }

   /**
    * A demo with a fixed directory: it loads every file, prints the definitions that depend on C,
    * then writes A alone.
    */
   public static void main(String[] args)
   {
      bodefWorkspace wsp=new bodefWorkspace("p:/kneecap/test1");
      wsp.fromXsd();
      Set deps=wsp.getDefinitionsDependentOn("C");
      Object[] os=deps.toArray();
      for(int i=0; i<os.length; i++)
      {
         System.out.println(os[i]);
      }
      wsp.toXsd("A",false,false);
   }
}
