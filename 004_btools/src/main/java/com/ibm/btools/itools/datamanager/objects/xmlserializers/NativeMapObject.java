/*
 * Reads and writes a native map as XML, and lets callers get or change its business object names,
 * property groups, sub-map names, trace level and configuration state. When loadFrom deserializes
 * successfully, it scans the DLM parm refs and sorts each object type by its usage code into
 * cached source and destination arrays. The setters replace those arrays. The
 * traverseBoTypeNames(names, usage) overload turns names back into parm refs. Property groups are
 * mapProperty entries keyed by group name, and setProperties swaps out a whole group at a time.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.CWTypeLibrary.PropAttribute;
import com.ibm.btools.entity.CWTypeLibrary.SubMapNode;
import com.ibm.btools.entity.CWTypeLibrary.mapProperty;
import com.ibm.btools.entity.NativeMap.DLMInfo;
import com.ibm.btools.entity.NativeMap.DLMParmRef;
import com.ibm.btools.entity.NativeMap.NativeMap;
import com.ibm.btools.entity.NativeMap2.NativeMap2;
import com.ibm.btools.itools.datamanager.objects.CWPropAttribute;
import com.ibm.btools.itools.datamanager.objects.ICWMapSerializer;
import com.ibm.btools.orion.NoNameSpaceXmlSerializer;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Handles the vagaries of deserializing a Native Map from XML.
 */
public class NativeMapObject extends NativeMap2 implements ICWMapSerializer
{
	private static final String copyright =
		"\n\nLicensed Materials - Property of Sample Vendor\n" +
		"5724-C11, 5724-C13, 5724-D17\n" +
		"(C) Copyright Sample Vendor 1997, 2003. All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

	/**
	 * Cached source object type names. They start empty so the getter never returns null before a
	 * load. traverseBoTypeNames or setSourceBoNames replace the whole array.
	 */
	private String[]        m_sourceNames      = new String[]{};
	private String[]        m_destNames        = new String[]{};

	public NativeMapObject()
	{
		super();
	}

	public int getType()
	{
		return -1;
	}

	public String getName()
	{
		return ((XmlEntity)Name).getValue();
	}

	/**
	 * Returns false only on SerializationException, and other exceptions propagate. loadModel runs
	 * only after a successful deserialize, so the cached name arrays always match the document
	 * just read.
	 */
	public boolean loadFrom(InputStream in)
	{
		XmlSerializer ser = new XmlSerializer();
		try
		{
			ser.deserialize(in, this);
			loadModel();
			return true;
		}
		catch (SerializationException e)
		{
			return false;
		}
	}

	public void saveTo(OutputStream out)
	{
		// Writes with NoNameSpaceXmlSerializer, while loadFrom reads with a plain XmlSerializer.
		XmlSerializer ser = new NoNameSpaceXmlSerializer();
		ser.serialize(this, out);
	}

	/* ICWMapSerializer */
	public String[] getSourceBoNames()
	{
		//source bo names parsed out of the DLM parm refs on load
		return m_sourceNames;
	}

	/** parse through the DLM parm refs & populate our internal lists for src & dst bos */
	private void traverseBoTypeNames()
	{
		Vector src = new Vector();
		Vector dst = new Vector();
		XmlObjectVector refs = ((NativeMap)this).DLMInfo.DLMMethod.DLMParmRefs.DLMParmRef;
		for(int i = 0; i < refs.size(); i++ )
		{
			DLMParmRef ref = (DLMParmRef)refs.getAt(i);
			int usage = ((XmlEntity)ref.ParmUsage).getIntValue();
			String bo = ((XmlEntity)ref.ParmObjType).getValue();
			// Only usage codes 1 and 2 are kept, and any other code is dropped. Example: refs with
			// usages 1, 2, 3, 1 over types A, B, C, D give source [A, D] and destination [B].
			if( usage == 1 )
			{
				src.add(bo);
			}
			if( usage == 2 )
			{
				dst.add(bo);
			}
		}
		// Both arrays are rebuilt on every call, which discards anything set earlier through the
		// setters.
		m_sourceNames = new String[src.size()];
		for(int i = 0; i < src.size(); i++)
		{
			m_sourceNames[i] = (String)src.get(i);
		}
		m_destNames = new String[dst.size()];
		for(int i = 0; i < dst.size(); i++)
		{
			m_destNames[i] = (String)dst.get(i);
		}
	}

	public void setSourceBoNames( String[] names )
	{
		//populate the internal array with the given list of src bo names
		if(names == null)
		{
			// A null argument becomes an empty array so the getter never returns null. A non-null
			// array is stored by reference, so later changes the caller makes to it show through.
			m_sourceNames = new String[]{};
		}
		else
		{
			m_sourceNames = names;
		}
	}

	/* ICWMapSerializer */
	public String[] getDestBoNames()
	{
		//dest bo names parsed out of the DLM parm refs on load
		return m_destNames;
	}

	public void setDestBoNames( String[] names )
	{
		if(names == null)
		{
			m_destNames = new String[]{};
		}
		else
		{
			m_destNames = names;
		}
	}

	/** parses out all names out of the Native Map & stores them */
	private void loadModel()
	{
		traverseBoTypeNames();
	}

	/** resurrects the Native Map out of the stored values */
	private void saveModel()
	{
		//first, clear the DLM parm refs (need to mirror them)
		((NativeMap)this).DLMInfo.DLMMethod.DLMParmRefs.DLMParmRef.clear();
		// The vector was just cleared, so this adds all source refs with usage "1" first, then all
		// destination refs with usage "2".
		traverseBoTypeNames(m_sourceNames, "1");
		traverseBoTypeNames(m_destNames, "2");
	}

	/**
	 * Appends one parm ref per name with the given usage string and does not remove existing refs,
	 * so two calls with the same names add each name twice. It creates DLMInfo when none exists.
	 */
	public void traverseBoTypeNames(String[] names, String usage)
	{
		if( ((NativeMap)this).DLMInfo == null )
		{
			((NativeMap)this).DLMInfo = new DLMInfo();
		}
		XmlObjectVector refs = ((NativeMap)this).DLMInfo.DLMMethod.DLMParmRefs.DLMParmRef;
		for(int i = 0; i < names.length; i++)
		{
			// initializeScalar builds a fresh DLMParmRef from the parm-refs container, and the ref
			// is then added to the vector explicitly.
			DLMParmRef ref = (DLMParmRef)((NativeMap)this).DLMInfo.DLMMethod.DLMParmRefs.initializeScalar("DLMParmRef");
			((XmlEntity)ref.ParmUsage).setValue(usage);
			((XmlEntity)ref.ParmObjType).setValue(names[i]);
			refs.add(ref);
		}
	}

	public void setObjName(String name)
	{
		((XmlEntity)Name).setValue(name);
	}

	/** pure tester */
	public static void main(String[] args) throws Exception
	{
		// The name setters here change only the cached arrays. saveTo serializes the entity fields
		// as they stand.
		NativeMapObject nmap = new NativeMapObject();
		nmap.setObjName("verystupidmap");
		nmap.setDestBoNames(new String[]{"dest1","dest2"});
		nmap.setSourceBoNames(new String[]{"source1","source2"});
		FileOutputStream fout = new FileOutputStream("p:\\lightswitch\\NativeMap3.xml");
		nmap.saveTo(fout);
	}

	/* ICWMapSerializer */
	public java.util.HashMap getProperties(String set)
	{
		HashMap rval = new HashMap();
		// Scans every property entry, so if several groups share the name, their attributes are
		// merged. A later attribute with the same name replaces an earlier one in the map. If no
		// group matches, the result is an empty map.
		XmlObjectVector props = ((NativeMap)this).DLMInfo.Properties.Property;
		for(int i = 0; i < props.size(); i++)
		{
			mapProperty prop = (mapProperty)props.getAt(i);
			String n = ((XmlEntity)prop.Name).getValue();
			if( n.equals(set) )
			{
				XmlObjectVector attribs = prop.Attributes.Attribute;
				for(int j = 0; j < attribs.size(); j++)
				{
					PropAttribute attrib = (PropAttribute)attribs.getAt(j);
					CWPropAttribute p = new CWPropAttribute
					(
						((XmlEntity)attrib.Name).getValue(),
						((XmlEntity)attrib.Value).getValue(),
						((XmlEntity)attrib.Desc).getValue()
					);
					rval.put(((XmlEntity)attrib.Name).getValue(), p);
				}
			}
		}
		return rval;
	}

	public void setProperties(String set, java.util.HashMap props)
	{
		//the premise is, we're going to store all of the property groups individually
		//modifying any just causes the given one to be deleted and readded
		mapProperty found = null;
		XmlObjectVector entries = ((NativeMap)this).DLMInfo.Properties.Property;
		// Only the first group with a matching name is removed. The rebuilt group is appended at
		// the end, so groups change order on each update.
		for(int ii = 0; ii < entries.size(); ii++)
		{
			mapProperty prop = (mapProperty)entries.getAt(ii);
			String n = ((XmlEntity)prop.Name).getValue();
			if( n.equals(set) )
			{
				entries.remove(ii);
				break;
			}
		}

		mapProperty mapset = new mapProperty();
		((XmlEntity)mapset.Name).setValue(set);
		// Attributes come from the map's values and the keys are ignored, so each attribute's name
		// comes from CWPropAttribute.getName. The order follows HashMap iteration, and a value
		// that is not a CWPropAttribute throws ClassCastException.
		Object[] props_hm = props.values().toArray();
		for(int ii = 0; ii < props_hm.length; ii++)
		{
			CWPropAttribute prop = (CWPropAttribute)props_hm[ii];
			PropAttribute attr = new PropAttribute();
			((XmlEntity)attr.Name).setValue(prop.getName());
			((XmlEntity)attr.Value).setValue(prop.getValue());
			((XmlEntity)attr.Desc).setValue(prop.getDescription());
			mapset.Attributes.Attribute.add(attr);
		}
		//now add this newly reconstituted entry
		entries.add(mapset);
	}

	/* ICWMapSerializer */
	public String[] getSubMaps()
	{
		//return array of SubMapName for the sub maps not modified by the user
		ArrayList names = new ArrayList();
		// Keeps a SubMapNode's name only when its UserModified flag is false. Null entries and
		// entries of other types are skipped, and the result is an empty array when nothing
		// qualifies.
		XmlObjectVector nodes = ((NativeMap)this).DLMInfo.DLMMethod.ModelDLMMethod.Diagram.DiagramBody.Nodes.SubMapNode;
		for(int ii = 0; ii < nodes.size(); ii++)
		{
			XmlObject entry = nodes.getAt(ii);
			if( entry != null && entry instanceof SubMapNode )
			{
				if( !((XmlEntity)((SubMapNode)entry).ActionNode.ProcessStep.Node.UserModified).getBoolValue() )
				{
					names.add(((XmlEntity)((SubMapNode)entry).SubMapName).getValue());
				}
			}
		}
		return (String[])names.toArray(new String[0]);
	}

	public int getTraceLevel()
	{
		return ((XmlEntity)((NativeMap)this).DLMInfo.TraceLevel).getIntValue();
	}

	public void setTraceLevel(int level)
	{
		((XmlEntity)((NativeMap)this).DLMInfo.TraceLevel).setIntValue(level);
	}

	public void setObjectState(int state)
	{
		// State 6 maps to "inactive" and 4 to "active". Any other value is written as "unknown".
		if( state == 6 )
		{
			((XmlEntity)ConfigurationState).setValue("inactive");
		}
		else if( state == 4 )
		{
			((XmlEntity)ConfigurationState).setValue("active");
		}
		else
		{
			((XmlEntity)ConfigurationState).setValue("unknown");
		}
	}
}
