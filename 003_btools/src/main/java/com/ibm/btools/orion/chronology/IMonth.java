package com.ibm.btools.orion.chronology;

/**
 * An instance with a month field, as set by <code>DateGrammar</code>.
 */
public interface IMonth
   {
   /**
    * The interface itself checks nothing. Range checks are up to the implementer.
    */
   public void setMonth(int month);
   }
