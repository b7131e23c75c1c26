/*
 * Extends GUIBody with business-object and operation fields typed as their NativeMap2 variants,
 * GUIBusObjs2 and GUIOperations2.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.GUIBody;

public class GUIBody2 extends GUIBody
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public GUIBusObjs2 GUIBusObjs;
   public GUIOperations2 GUIOperations;
}
