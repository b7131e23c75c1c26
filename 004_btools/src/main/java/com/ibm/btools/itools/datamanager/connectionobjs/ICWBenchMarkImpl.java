package com.ibm.btools.itools.datamanager.connectionobjs;

/**
 * An interface used to access Benchmark information
 * related to an Benchmark.
 */
public interface ICWBenchMarkImpl extends ICWObjImpl {

  /**
   * Adds nothing to ICWObjImpl; it only marks the benchmark kind.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

}
