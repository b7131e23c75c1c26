package com.ibm.btools.orion.chronology;

/**
 * An instance with a year field, as set by <code>DateGrammar</code>.
 */
public interface IYear
   {
   /**
    * Utilities.assertDate treats negative years as BC with no year 0.
    */
   public void setYear(int year);
   }
