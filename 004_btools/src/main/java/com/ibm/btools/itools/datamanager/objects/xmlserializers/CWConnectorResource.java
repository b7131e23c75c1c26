/*
 * Holds a named connector resource, its count kept as text, and the allocation objects added to it
 * in order.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import java.util.ArrayList;
import java.util.List;

public class CWConnectorResource {
  public String name;
  public String count;
  public List allocationList = new ArrayList();
  
  public void addAllocation(AllocationObject allocObject){
    allocationList.add(allocObject);
  }
  
}
