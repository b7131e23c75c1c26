package com.ibm.btools.orion.chronology;

/**
 * An instance with a day-of-month field, as set by <code>DateGrammar</code>.
 */
public interface IDay
   {
   /**
    * The interface itself checks nothing. Range checks are up to the implementer.
    */
   public void setDay(int day);
   }
