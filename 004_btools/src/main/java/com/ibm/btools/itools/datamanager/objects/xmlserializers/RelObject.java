/*
 * Lets a relationship entity load and save itself as XML, and exposes its name, its cached flag,
 * its configuration state and the business object types named by its roles.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.entity.Relationship.role;
import com.ibm.btools.itools.datamanager.objects.ICWRelationshipSerializer;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlSerializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class RelObject extends Relationship implements ICWRelationshipSerializer
{
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	/**
	 * getBusinessObjects skips roles whose business object matches this name, ignoring case. The
	 * field is public and not final, so changing it affects every instance.
	 */
	public static String DEFAULT_BUSOBJ = "CwSimpleDataType";

	public RelObject()
	{
	}

	public void setObjName(String name)
	{
		((XmlEntity)header.name).setValue(name);
	}

	/**
	 * Returns true whenever deserialize returns normally; any exception it throws propagates to
	 * the caller.
	 */
	public boolean loadFrom(InputStream in)
	{
		XmlSerializer ser = new XmlSerializer();
		ser.deserialize(in, this);
		return true;
	}

	public void saveTo(OutputStream out)
	{
		XmlSerializer ser = new XmlSerializer();
		ser.serialize(this, out);
	}

	/* ICWRelationshipSerializer */
	public boolean getIsCachedProperty()
	{
        // Only the exact string "true" gives true, so "TRUE" or any other value reads as false.
        if(((XmlEntity)super.configuration.isCached).getValue().equals("true"))
        {
            return true;
        }
        else
        {
            return false;
        }
	}

	/* ICWRelationshipSerializer */
	public void setIsCachedProperty(boolean isCache)
	{
		// Stores the text "true" or "false".
		Boolean boolVal = new Boolean(isCache);
        ((XmlEntity)super.configuration.isCached).setValue(boolVal.toString());
	}

	public void setObjectState(int state)
	{
		// State 6 maps to "inactive", 4 to "active" and 8 to "paused". Anything else is written as
		// "unknown".
		if( state == 6 )
		{
			((XmlEntity)super.configuration.state).setValue("inactive");
		}
		else if( state == 4 )
		{
			((XmlEntity)super.configuration.state).setValue("active");
		}
		else if(state == 8)
		{
			((XmlEntity)super.configuration.state).setValue("paused");
		}
		else
		{
			((XmlEntity)super.configuration.state).setValue("unknown");
		}
	}

	public String[] getBusinessObjects()
	{
		//pull the bo names out of the roles
		ArrayList ret = new ArrayList();
		// Roles with no business object are skipped. Duplicates are kept, in role order.
		for(int i = 0; i < super.role.size(); i++)
		{
			role rol = (role)super.role.getAt(i);
			if( rol.businessObject == null )
				continue;
			if( ((XmlEntity)rol.businessObject).getValue().equalsIgnoreCase(DEFAULT_BUSOBJ) )
				continue;
			ret.add(((XmlEntity)rol.businessObject).getValue());
		}
		return (String[])ret.toArray(new String[0]);
	}
}
