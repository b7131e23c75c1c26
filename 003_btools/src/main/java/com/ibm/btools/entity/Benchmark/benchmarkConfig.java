/*
 * Holds a benchmark's configuration as three values: status, benchmark type and trace level.
 * toString prints them one per line.
 */
package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.status;
import com.ibm.btools.entity.CWTypeLibrary.traceLevel;
import com.ibm.btools.orion.InitializedXmlObject;

/**
 * A Benchmarking entity
 */

public class benchmarkConfig extends InitializedXmlObject 
{
	
	private static final String copyright = "(C) Copyright Examplesoft 1997, 2003.";

	public benchmarkConfig() {
		super();
	}

	public status status = new status();
	public benchmarktype type = new benchmarktype();		
	public traceLevel traceLevel = new traceLevel();
	
	public String toString() {
		String log = "benchmarkConfig:\n" + "status:" + this.status.getValue() + "\n";
		log = log + "type:" + this.type.getValue() + "\n";
		log = log + "traceLevel:" + this.traceLevel.getValue() + "\n";
		return log;
	}

	/**
	 * Each value is set only when both its field and the argument are non-null, so a null argument
	 * leaves that value unchanged. For example, setBenchmarkConfig("enabled", null, "0") keeps the
	 * previous type.
	 */
	public void setBenchmarkConfig( String status, String type, String traceLevel ) {
		if( this.status != null && status != null ) {
			this.status.setValue(status);
		}
		if( this.type != null && type != null ) {
			this.type.setValue(type);
		}
		if( this.traceLevel != null && traceLevel != null ) {
			this.traceLevel.setValue(traceLevel);
		}
	}
}
