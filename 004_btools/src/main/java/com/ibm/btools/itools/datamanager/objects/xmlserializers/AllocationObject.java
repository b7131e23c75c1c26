package com.ibm.btools.itools.datamanager.objects.xmlserializers;

/**
 * An intermediary object for providing allocation lower and upper bounds during XML serialization and 
 * deserialization.
 **/
public class AllocationObject
{
	// Allocation class name
	public String className;
	
	// Activity tag
	public String tag;
	
	// Minimum occurrence
	public String minimum;
	
	// Maximum occurrence
	public String maximum;
}
