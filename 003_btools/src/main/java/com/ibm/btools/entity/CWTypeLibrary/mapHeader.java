/*
 * Map header with plain title and description values and two time stamps, one for creation and one
 * for the last change, each carrying its own format attribute.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class mapHeader extends InitializedXmlObject 
{
	private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

	public PrimitiveXmlObject Title = new PrimitiveXmlObject();
	public PrimitiveXmlObject Desc = new PrimitiveXmlObject();
	public timeStamp CreateTime = new timeStamp();
	public timeStamp ModifyTime = new timeStamp();
}
