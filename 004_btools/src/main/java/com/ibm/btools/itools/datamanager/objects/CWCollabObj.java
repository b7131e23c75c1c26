/*
 * Represents one collaboration object, backed by a stored serialized form that is read lazily into
 * a CollabObject serializer. Each getter loads its value from the serializer on first use through
 * refreshObject and then returns a cached field or map; setters change those caches only.
 * saveObjToStream copies every cached value back into the serializer and writes it, and saveObj
 * sends the bytes to m_objImpl and notifies the project. The binding methods attach ports either
 * to connectors or to another collaboration's port on both sides. They check that transaction
 * level and long-lived settings match, and drop the dependency caches so they are rebuilt.
 */
package com.ibm.btools.itools.datamanager.objects;

import com.ibm.btools.itools.common.exceptions.CWCollabBindingException;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.CWFolder;
import com.ibm.btools.itools.datamanager.connectionobjs.ICWCollabObjImpl;
import com.ibm.btools.itools.datamanager.objects.xmlserializers.CollabObject;
import com.ibm.btools.itools.serverconnection.monitor.ICWCollabMonitor;
import com.ibm.btools.itools.utils.ArrayUtility;
import com.ibm.btools.itools.utils.DataManagerResource;
import com.ibm.btools.orion.SerializationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class represents a runtime CollaborationObject in the iFlow Designer's Navigation Tree.
 * It has BorefDependencies and a Template baseLine. 
 * @see ICWCollabMonitor
 * 
 */
public class CWCollabObj 
extends CWBaseObject {
    private final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Only the parent folder and name are passed on; ports, template and properties are read
	 * later, on the first getter call.
	 */
	public CWCollabObj(CWFolder parent, String name)
	{
		super(parent, name);
	}

    /**
     * Serializer key for the user property map (name to CWPropAttribute), read by
     * getUserProperties and written by saveObjToStream.
     */
    public static final String USER_PROPERTIES = "PropertyValues";
    /**
     * Serializer key for the map read by getSystemProperty, which every typed boolean, int and
     * recovery-mode accessor below uses; it is a different key from "SystemProperties".
     */
    public static final String SYSTEMPROPERTY = "SystemProperty";

    /**
     * This key and the next three index the config property map, whose values are plain strings
     * holding integers, parsed on read.
     */
    public static final String MAXTRAN_LEVEL ="maxTranLevel";
    public static final String EFFECTIVETRAN_LEVEL ="effectiveTranLevel";
    public static final String TRACE_LEVEL ="traceLevel";
    public static final String COLLAB_TRACE_LEVEL ="collaborationTraceLevel";
    /**
     * This key and the ones down to RECOVERY_MODE index the SystemProperty map, whose values are
     * CWPropAttribute objects holding string values.
     */
    public static final String MAXEVENT_CAPACITY ="MaxEventCapacity";
    public static final String BLOCKED_TYPE ="BlockedType";
    public static final String SUSPEND_ON_CRITICAL_ERROR ="SuspendOnCriticalError";
    public static final String IMPLICIT_DBTRANSACTION ="ImplicitDBTransactionBracketing";
    public static final String MAX_NUM_THREADS ="MaxNumThreads";
    public static final String RECOVERY_MODE ="RecoveryMode";

    // properties that can be configured for CollberationObject runtime
	public static final String MESSAGE_RECEPIENT ="messageRecipient";
    /**
     * Also a SystemProperty key; it is the one value that propagateProperties copies between bound
     * collaborations.
     */
    public static final String INTRANSIT_PERSISTENCE ="InTransitPersistence";
    /**
     * SystemProperty key used by get/setSubscriptionOnActivationFailure.
     */
    public static final String SUBSCRIPTION_ON_ACTIVATIONFAILURE ="KeepSubscriptionOnActivationFailure";
    //properties
    public static final String ALWAYS ="Always";

    /**
     * Read from the template's system properties by isLongLivedBPEnabled, not from this object's
     * own maps.
     */
    public static final String LONGLIVEDBUSINESSPROESS  ="LongLivedBusinessProcess";
	

	 /**
	  * Created by refreshObject and filled from getInputStream; saveObjToStream overwrites its
	  * fields with the cached values before saving it.
	  */
	 ICWCollabObjSerializer m_objSerializer = null;

	 // true once the stored object was loaded into m_objSerializer
	 private boolean m_bSerializerLoaded = false;
     
     // ICWCollabMonitor to actually request the Collaboration Object
     // Status, State and BORef Statuses
     ICWCollabMonitor m_collabMonitor = null;
     
     // templateBaseLine
     String m_strTemplate = "";

     // BO references (ports) of this collaboration
     Object[] m_boRefs = null;

    /**
     * Null until getUserProperties or initializeCollab fills it; saveObjToStream writes it only
     * when non-null.
     */
    protected HashMap m_hashUserProperties = null;

    /**
     * Imports map under the serializer key "Imports"; lazily loaded by getImports and copied from
     * the template by initializeCollab.
     */
    protected HashMap m_hashImports = null;

    /**
     * Declaration map under the serializer key "Declaration"; loaded and saved in the same way as
     * the imports.
     */
    protected HashMap m_hashDeclaration = null;

    /**
     * Filled by refreshConfigProps; the level and recipient setters create an empty map when it is
     * still null, without loading the stored values first.
     */
    protected HashMap m_hashConfigProps = null;

    /**
     * Map under the serializer key "SystemProperties", returned by getSystemProperties; it is
     * separate from m_hashSystemProperty.
     */
    protected HashMap m_hashSystemProperties = null;

    /**
     * cached configured runtime SystemProperty, contruct when get called first time.
     */
    protected HashMap m_hashSystemProperty = null;
    /**
     * Guard that is set while properties are pushed to bound collaborations. A collaboration
     * reached again during that push returns at once instead of looping back.
     */
    protected boolean m_bInsidePropagateProperties = false;

	// overridden Methods
	@Override
	public int getType() {
		return CWConstants.COLLABOBJ_TYPE;
	}
    
    /**
     * Returns true without loading anything; loading happens on the first getter call.
     */
    public boolean initialize() {
        return true;
    }
    
    /**
     * Loads the stored object at most once. After a failed load m_bSerializerLoaded stays false,
     * so the next call builds a fresh serializer and tries again. On IOException,
     * SerializationException or CWCoreException it returns false, but m_objSerializer has already
     * been replaced, so callers that ignore the result read from a serializer that did not finish
     * loading.
     */
    public boolean refreshObject() {
        if (null != m_objSerializer && m_bSerializerLoaded)
           return true;
           
		   m_objSerializer = new CollabObject();
           try {
              // load the object
              InputStream in = getInputStream();
              // A null stream still marks the object as loaded, so an object with no stored
              // content keeps the serializer in its initial state.
              if (null != in) {
                 m_objSerializer.loadFrom(in);
                 in.close();
              }
              m_bSerializerLoaded = true;
              return true;
           } catch (IOException e) {
           } catch (SerializationException e) {
           } catch (CWCoreException e) {
           }
         return false;
        }

    /**
     * A collaboration has no tree children; its ports are reached through getBORefs instead.
     */
    public Object[] getChildren() {
    	return ArrayUtility.getEmptyArray();
    }
    
    /**
     * Cached after the first read; if the serializer returns null, the cache stays null and the
     * serializer is asked again on the next call. initializeCollab sets this cache directly.
     */
    public Object[] getBORefs() {
       if (null == m_boRefs) {
          refreshObject();
          m_boRefs = m_objSerializer.getBORefs();
       }
       return m_boRefs;
    }

    /**
     * Gets the BO reference with the given name
     *
     * @param name  name of the BO reference
     * @return      the BO reference, or null if none matches
     */
    public CWBusObjRef getBORef(String name) {

        CWBusObjRef ret = null;

        // Loads the ports the same way getBORefs does, then scans them in order; the first port
        // whose name equals the argument is returned.
        if (null == m_boRefs) {
           refreshObject();
           m_boRefs = m_objSerializer.getBORefs();
        }

        if (null != m_boRefs) {
            for (int i = 0; i < m_boRefs.length; i++) {

                CWBusObjRef bo = (CWBusObjRef)m_boRefs[i];

                if (bo.getName().equals(name)) {
                    ret = bo;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Gets the template
     *
     * @return   The template value
     */
    public String getTemplate() {
       // An empty string marks the template as not yet read. A stored name that is empty is
       // therefore re-read on every call, and setTemplate("") forces a reload from the stored
       // object.
       if (0 == m_strTemplate.length()) {
          refreshObject();
          m_strTemplate = m_objSerializer.getTemplate();
       }
       return m_strTemplate;
    }
    
    /**
     * Retrieves the TemplateObject as defined as property templateName (base-line).
     * 
     * @return the template object, or null if it cannot be retrieved
     */
    public CWCollabTemplate getTemplateObj() {
    		// Resolves the template name through the project; a CWCoreException from the lookup is
    		// swallowed and gives null.
    		CWCollabTemplate o = null;

    		String strTemplateName = getTemplate();
    		
    		// build the Template object
			try {
				o = getProject().getCollabTemplate(strTemplateName, false);
			} catch (CWCoreException x) {}
    		
    		return o;
    }
    
    /**
     * Serializes the Collaboration Obj to the given stream
     * 
     */
    public void saveObjToStream(ByteArrayOutputStream out) throws CWCoreException {
		// Refresh with current State
		refreshObject();
		
		// refreshObject runs first so the serializer exists. Each getter here returns the cached
		// value, or reads it from the serializer when nothing was cached, so unchanged values are
		// written back as they were loaded.
		m_objSerializer.setBORefs(getBORefs());
		m_objSerializer.setTemplate(getTemplate());
		m_objSerializer.setObjectState(getState());
		
		// A property map that is still null is not passed, so the serializer keeps whatever it
		// already holds for that key.
		if (m_hashUserProperties != null)
			m_objSerializer.setProperties(USER_PROPERTIES, m_hashUserProperties);
		
		if (m_hashImports != null)
			m_objSerializer.setProperties("Imports", m_hashImports);

		if (m_hashDeclaration != null)
			m_objSerializer.setProperties("Declaration", m_hashDeclaration);
		
		if (m_hashSystemProperties != null)
			m_objSerializer.setProperties("SystemProperties", m_hashSystemProperties);

		if (m_hashSystemProperty != null)
			m_objSerializer.setProperties(SYSTEMPROPERTY, m_hashSystemProperty);

		if (m_hashConfigProps != null)
			m_objSerializer.setConfigProperties(m_hashConfigProps);
		
		// The current name is written, so the saved object carries the name returned by getName at
		// save time.
		m_objSerializer.setObjName(getName());
		
		// Actually save the objects properties
		try {
			m_objSerializer.saveTo(out);
		} catch (SerializationException ex) {
			// Only the message of the SerializationException is kept in the wrapping
			// CWCoreException.
			throw new CWCoreException(new Exception(ex.getMessage()));
		}
    }

	/**
	 * Serializes into memory and hands the bytes to m_objImpl: with bRecreate true through
	 * updateProperties, otherwise through saveObj followed by propagateProperties. When m_objImpl
	 * is null nothing is sent, but the project is still notified and true is returned; failures
	 * arrive only as CWCoreException.
	 */
	public boolean saveObj(boolean bRecreate) throws CWCoreException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		saveObjToStream(out);
	
    	ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
    	if (m_objImpl != null)
    	{
    		if(bRecreate) 
    			m_objImpl.updateProperties(in);	
    		else
    		{
    			m_objImpl.saveObj(in);	
    			
    			//When connectors are recerated, the properties of CollabObj within the connectors 
    			//may need to be modified.
    			propagateProperties();
    		}
    	}
		// Runs after the send and also when no implementation is attached.
		getProject().notifyObjectModified(this);

		in = null;
		out = null;
		return true;
	}
	
	/**
	 * Example: port p of A is bound to collaboration B. A.propagateProperties() calls
	 * B.propagateProperties(A); B copies A's InTransitPersistence and saves; that save calls
	 * B.propagateProperties(), which reaches A.propagateProperties(B), and A returns at once
	 * because its guard is still set.
	 */
	public void propagateProperties()
	{
		//When connectors are recerated, the properties of CollabObj within the connectors 
		//may need to be modified.
		
   		//InTransitPersitence
   		m_bInsidePropagateProperties = true;
   		// Loads the ports lazily; a port bound to a real connector resolves to no collaboration
   		// and is skipped.
   		Object[] refs = getBORefs();
   		
   		CWBusObjRef ref = null;
   		for (int i = 0; i < refs.length; i++)
   		{
   			ref = (CWBusObjRef)refs[i];
   			// Only configured ports with a non-empty target name can point at another
   			// collaboration.
   			if (ref.isConfigured() && ref.getConnectorName().length() > 0) //if has connector bound
   			{
   				try
   				{
   					CWCollabObj collab = getProject().getCollabObj(ref.getConnectorName(), false);
   					if (collab != null)
   					{
   						collab.propagateProperties(this);
   					}
   				}
   				catch (CWCoreException e)
   				{
   					// A target name that the project cannot resolve is skipped, and the remaining
   					// ports are still processed.
   					continue; //collab in not found;
   				}
   			}
   		}
   		m_bInsidePropagateProperties = false;
	}
	
	//This function is called from a connector
	public void propagateProperties(CWCollabObj collabSrc)
	{
		//InTransitPersitence
		if (m_bInsidePropagateProperties) return;
		// Set before the save below, because saveObj triggers propagateProperties on this object,
		// which may call back into collaborations already being updated.
		m_bInsidePropagateProperties = true;
		
		//InTransitPersitence
		try
		{
			// Both sides are read through the getter, which gives false for a missing key, so
			// "missing" on one side and "false" on the other count as equal and cause no save.
			// Saving only on a difference is what stops repeated saves between bound pairs.
			if (getInTransitPersistance() != collabSrc.getInTransitPersistance())
			{
				setInTransitPersistance(collabSrc.getInTransitPersistance());
				saveObj();
			}
		}
		catch (CWCoreException e)
		{
			//no action needed
		}
		m_bInsidePropagateProperties = false;
	}


	/**
	 * Saves the Collaboration Obj
	 */
	public boolean saveObj() throws CWCoreException {
		// The full save path, which includes propagation to collaborations bound through ports.
		return saveObj(false);
	}

    /**
     * Sends this object's properties to the server via updateProperties API.
     */
    public void updateProperties() throws CWCoreException {
    	// The updateProperties path; unlike saveObj() it does not propagate properties to bound
    	// collaborations.
    	saveObj(true);
    }	
    
    public void setMonitor(ICWCollabMonitor m) {
    	m_collabMonitor = m;
    }

    public ICWCollabMonitor getMonitor() {
    	return m_collabMonitor;
    }
    
    /**
     * Returns the cached map itself, so changes made by callers, for example through
     * updateUserProperty, are written on the next saveObjToStream.
     */
    public HashMap getUserProperties() {
       if (null == m_hashUserProperties) {
          refreshObject();
          m_hashUserProperties = m_objSerializer.getProperties(USER_PROPERTIES);
       }
       return m_hashUserProperties;
    }

    /**
     * Replaces the cache by reference; the map passed in is what gets saved.
     */
    public void setUserProperties(HashMap hash) {
       m_hashUserProperties = hash;
    }

	/**
	 * Changes the entry in place in the live user property map, or adds a new attribute when the
	 * name is missing; nothing is persisted until the object is saved.
	 */
	public void updateUserProperty(String strName, String strValue, String strDescription) {
		HashMap props = getUserProperties();
		
		CWPropAttribute prop = (CWPropAttribute)props.get(strName);
		if (null == prop) {
			props.put(strName, new CWPropAttribute(strName, strValue, strDescription));
		}
		else {
			prop.setValue(strValue);
			prop.setDescription(strDescription);
		}
	}

    /**
     * The flag chooses the key: true reads collaborationTraceLevel, false reads traceLevel. A
     * missing key gives 0. Example: a stored "3" under traceLevel makes getTraceLevel(false)
     * return 3; a non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    public int getTraceLevel(boolean bCollabTraceLevel) {
       int iLevel = 0;
       String strPropertyName;

       refreshConfigProps();
       if (bCollabTraceLevel)
         strPropertyName = COLLAB_TRACE_LEVEL;
     else 
        strPropertyName = TRACE_LEVEL;

       String strLevel = (String)m_hashConfigProps.get(strPropertyName);
           if (null != strLevel) {
              iLevel = Integer.valueOf(strLevel).intValue();
           }
        return iLevel;
    }
    
    /**
     * Stores the level as a decimal string, for example 5 becomes "5", under the key chosen as in
     * getTraceLevel.
     */
    public void setTraceLevel(boolean bCollabTraceLevel, int iLevel) {
       String strPropertyName;

       if (null == m_hashConfigProps) {
          m_hashConfigProps = new HashMap();
       }

       if (bCollabTraceLevel)
         strPropertyName = COLLAB_TRACE_LEVEL;
     else
        strPropertyName = TRACE_LEVEL;
       String strLevel = String.valueOf(iLevel);
       m_hashConfigProps.put(strPropertyName, strLevel);
    }
    
    /**
     * Never returns null: a missing or null value comes back as an empty string.
     */
    public String getMessageRecepient() {
		String strEmail = "";
         refreshConfigProps();
		 strEmail = (String)m_hashConfigProps.get(MESSAGE_RECEPIENT);
		 if (null == strEmail) {
		   strEmail = "";
         }
		 return strEmail;
    }

	/**
	 * The value is stored as given, including null, which getMessageRecepient then reports as an
	 * empty string.
	 */
	public void setMessageRecepient(String strEmail) {
		
        if (null == m_hashConfigProps) {
          m_hashConfigProps = new HashMap();
        }
        m_hashConfigProps.put(MESSAGE_RECEPIENT, strEmail);
	}
	
    /**
     * Defaults to false when absent. Boolean.valueOf gives true only for "true", ignoring case;
     * any other stored text reads as false.
     */
    public boolean getSuspendOnCriticalError() {
    	boolean b = false;
    	
    	HashMap props = getSystemProperty();
 		CWPropAttribute prop = (CWPropAttribute)props.get(SUSPEND_ON_CRITICAL_ERROR);
    	if (prop != null)
    		b = Boolean.valueOf(prop.getValue());
    	return b;
	}

    /**
     * Updates the existing attribute or adds one with an empty description; it changes only the
     * cached map until saveObj runs.
     */
    public void setSuspendOnCriticalError(boolean b) {
		HashMap props = getSystemProperty();
		CWPropAttribute prop = (CWPropAttribute)props.get(SUSPEND_ON_CRITICAL_ERROR);
		
		if (null != prop) {
			prop.setValue(String.valueOf(b));
		}
		else {
			props.put(SUSPEND_ON_CRITICAL_ERROR, new CWPropAttribute(SUSPEND_ON_CRITICAL_ERROR, String.valueOf(b), ""));
		}		
	}

    /**
     * Defaults to false when absent; this is the value that propagateProperties compares and
     * copies.
     */
    public boolean getInTransitPersistance() {
    	boolean b = false;
 		HashMap props = getSystemProperty();
 		CWPropAttribute prop = (CWPropAttribute)props.get(INTRANSIT_PERSISTENCE);
	 	if (prop != null)
    		b = Boolean.valueOf(prop.getValue());
	 	return b;
	}

    public void setInTransitPersistance(boolean b) {
		HashMap props = getSystemProperty();
		CWPropAttribute prop = (CWPropAttribute)props.get(INTRANSIT_PERSISTENCE);
		
		if (null != prop) {
			prop.setValue(String.valueOf(b));
		}
		else {
			props.put(INTRANSIT_PERSISTENCE, new CWPropAttribute(INTRANSIT_PERSISTENCE, String.valueOf(b), ""));
		}		
	}

	
	    /**
	     * Unlike the other boolean getters, a missing ImplicitDBTransactionBracketing entry counts
	     * as true.
	     */
	    public boolean getImplicitDBTransaction() {
       boolean b = false;
       HashMap props = getSystemProperty();
       CWPropAttribute prop = (CWPropAttribute)props.get(IMPLICIT_DBTRANSACTION);
       if (null != prop) {
          b = Boolean.valueOf(prop.getValue());
       }
           else {
              b = true;
           }
       return b;
    }

    /**
     * Same in-place-or-add pattern as the other SystemProperty setters.
     */
    public void setImplicitDBTransaction(boolean b) {
       HashMap props = getSystemProperty();
       CWPropAttribute prop = (CWPropAttribute)props.get(IMPLICIT_DBTRANSACTION);

       if (null != prop) {
           prop.setValue(String.valueOf(b));
       }
         else {
              props.put(IMPLICIT_DBTRANSACTION, new CWPropAttribute(IMPLICIT_DBTRANSACTION, String.valueOf(b), ""));
          }
    }
    
	/**
	 * Reads the config property map as getTraceLevel does: a missing key gives 0, and a
	 * non-numeric value throws NumberFormatException.
	 */
	public int getMaxTransLevel() {
		int iLevel = 0;
		
		String strPropertyName = MAXTRAN_LEVEL;
		
		refreshConfigProps(); 
		String strLevel = (String)m_hashConfigProps.get(strPropertyName);
		if (null != strLevel) {
			iLevel = Integer.valueOf(strLevel).intValue();
		}
		return iLevel;
	}

	/**
	 * Stored as a decimal string under maxTranLevel.
	 */
	public void setMaxTransLevel(int iLevel) {
		
         String strPropertyName;

        if (null == m_hashConfigProps) {
           m_hashConfigProps = new HashMap();
        }

        strPropertyName = MAXTRAN_LEVEL;

        String strLevel = String.valueOf(iLevel);
        m_hashConfigProps.put(strPropertyName, strLevel);
    }

	/**
	 * Same parsing as getMaxTransLevel. The binding checks compare this value between two
	 * collaborations and reject connector bindings when it is above 2.
	 */
	public int getEffectiveTransLevel() {
		int iLevel = 0;
		String strPropertyName;
			
		refreshConfigProps();

		strPropertyName = EFFECTIVETRAN_LEVEL;

		String strLevel = (String)m_hashConfigProps.get(strPropertyName);
	    if (null != strLevel) {
	       iLevel = Integer.valueOf(strLevel).intValue();
	         }
	       return iLevel;
	    }

	/**
	 * Stored as a decimal string under effectiveTranLevel.
	 */
	public void setEffectiveTransLevel(int iLevel) {
		
		String strPropertyName;
	    if (null == m_hashConfigProps) {
	       m_hashConfigProps = new HashMap();
	    }

	    strPropertyName = EFFECTIVETRAN_LEVEL;
	    String strLevel = String.valueOf(iLevel);
	    m_hashConfigProps.put(strPropertyName, strLevel);
	  }


	/**
	 * A missing entry means no limit and returns Integer.MAX_VALUE; a stored value that is not an
	 * integer throws NumberFormatException.
	 */
	public int getMaxEventCapacity() {
		int iMaxEventCapacity = Integer.MAX_VALUE; 
 		HashMap props = getSystemProperty();
 		CWPropAttribute prop = (CWPropAttribute)props.get(MAXEVENT_CAPACITY);

       	if (null != prop){
           	iMaxEventCapacity = Integer.valueOf(prop.getValue()).intValue();
    	}
      	return iMaxEventCapacity;
	}
	  
	/**
	 * Stores the capacity as text, for example 100 becomes "100".
	 */
	public void setMaxEventCapacity(int i) {
		 
		HashMap props = getSystemProperty();
		CWPropAttribute prop = (CWPropAttribute)props.get(MAXEVENT_CAPACITY);
				                                
	   	if (null != prop) {
        	prop.setValue(String.valueOf(i));
		}                       
	   		else {                       
		   		props.put(MAXEVENT_CAPACITY, new CWPropAttribute(MAXEVENT_CAPACITY, String.valueOf(i), ""));
			}                                 
		}
	
		/**
		 * Defaults to true when BlockedType is absent.
		 */
		public boolean getBlockedType() {
			boolean b = true;
	 		HashMap props = getSystemProperty();
	 		CWPropAttribute prop = (CWPropAttribute)props.get(BLOCKED_TYPE);
		       	if (null != prop) {
		          	b = Boolean.valueOf(prop.getValue()).booleanValue();
		       	}
		 		
	       		return b;
		}
		
		  /**
		   * Same in-place-or-add pattern, storing "true" or "false".
		   */
		  public void setBlockedType(boolean b) {
			  
			HashMap props = getSystemProperty();
		    CWPropAttribute prop = (CWPropAttribute)props.get(BLOCKED_TYPE);

			if (null != prop) {
            	prop.setValue(String.valueOf(b));
			}                      
	    	else {                      
		   		props.put(BLOCKED_TYPE, new CWPropAttribute(BLOCKED_TYPE, String.valueOf(b), ""));
			}                                
		}
		
		/**
		 * Defaults to false when the entry is absent.
		 */
		public boolean getSubscriptionOnActivationFailure() {
				 boolean b = false;
				 HashMap props = getSystemProperty();
				 CWPropAttribute prop = (CWPropAttribute)props.get(SUBSCRIPTION_ON_ACTIVATIONFAILURE);
	               if (null != prop) {
	                  b = Boolean.valueOf(prop.getValue()).booleanValue();
	               }
	         	
	            return b;
			}
				
		/**
		 * Same in-place-or-add pattern under KeepSubscriptionOnActivationFailure.
		 */
		public void setSubscriptionOnActivationFailure(boolean b) {
					  
					HashMap props = getSystemProperty();
				    CWPropAttribute prop = (CWPropAttribute)props.get(SUBSCRIPTION_ON_ACTIVATIONFAILURE);

					if (null != prop) {
		            	prop.setValue(String.valueOf(b));
					}                      
			    	else {                      
				   		props.put(SUBSCRIPTION_ON_ACTIVATIONFAILURE, new CWPropAttribute(SUBSCRIPTION_ON_ACTIVATIONFAILURE, String.valueOf(b), ""));
					}                                
				}
			
			
		/**
		 * Defaults to 1 thread when MaxNumThreads is absent; a non-numeric stored value throws
		 * NumberFormatException.
		 */
		public int getMaxThreads() {
						int iMaxThread = 1; 
				 		HashMap props = getSystemProperty();
				 		CWPropAttribute prop = (CWPropAttribute)props.get(MAX_NUM_THREADS);
			   		   	if (null != prop) {
			              	iMaxThread	= Integer.valueOf(prop.getValue()).intValue();
			           	}
			           	return iMaxThread;
					}
			
		/**
		 * Stores the thread count as decimal text.
		 */
		public void setMaxThreads(int i) {
						 
		   	HashMap props = getSystemProperty();
		   	CWPropAttribute prop = (CWPropAttribute)props.get(MAX_NUM_THREADS);

			if (null != prop) {
	            	prop.setValue(String.valueOf(i));
			}                      
		    else {                       
			   	props.put(MAX_NUM_THREADS, new CWPropAttribute(MAX_NUM_THREADS, String.valueOf(i), ""));
			}                                 
		}
			
			
			
	/**
	 * Returns "Always" when RecoveryMode is absent; a stored value is returned as it is, without
	 * checking.
	 */
	public String getRecoveryMode() {
						
		String b = ALWAYS;
		HashMap props = getSystemProperty();
		CWPropAttribute prop = (CWPropAttribute)props.get(RECOVERY_MODE);
	   		if (null != prop) {
              b	= prop.getValue();
	       	}
             return b;
	}
					
	/**
	 * The mode string is stored without validation.
	 */
	public void setRecoveryMode(String b) {
						 
	   	HashMap props = getSystemProperty();
		CWPropAttribute prop = (CWPropAttribute)props.get(RECOVERY_MODE);

		if (null != prop) {
				prop.setValue(b);
		}                      
		else {                     
			props.put(RECOVERY_MODE, new CWPropAttribute(RECOVERY_MODE, b, ""));
		}                                
	}
			
	/**
	 * Inner class holding a min/max pair; its constructor is package-private, and its fields are
	 * public and can be changed.
	 */
	public class CWRange {
	    CWRange(int nMin , int nMax) {
	        m_nMinValue = nMin;
	        m_nMaxValue = nMax;
	    }
	
	    public int m_nMinValue = 0;
	    public int m_nMaxValue = 0;
	}


    // The transactional level range is constant 0 - 2
    public CWRange getTransLevelRange() {
        // A new instance is built on each call, so a caller changing its fields does not affect
        // later calls.
        return (new CWRange(0,2));
    }

    /**
     * Returns true when there are no ports at all, and false as soon as one unconfigured port is
     * found.
     */
    public boolean isAllPortsBound() {
        Object[] children = getBORefs() ;
        for (int i=0;i < children.length; i++)
        {
            CWBusObjRef bRefs = (CWBusObjRef) (children[i]);
            if (bRefs.isConfigured() == false)
            return false;
        }   
        return true;            
    }

    /**
     * Asks the server-side implementation when one of type ICWCollabObjImpl is attached; otherwise
     * returns an empty array.
     */
    public Object[] getConnectors() throws CWCoreException {
        Object[] connectors = null;
	    if ((null != m_objImpl)  && (m_objImpl instanceof ICWCollabObjImpl)) {
	        connectors = ((ICWCollabObjImpl)m_objImpl).getConnectors();
	    } else {
	        connectors = ArrayUtility.getEmptyArray();
	    }
	    return connectors;
    }

    /**
     * Does nothing unless an ICWCollabObjImpl is attached.
     */
    public void shutdown() throws CWCoreException {
	    if ((null != m_objImpl)  && (m_objImpl instanceof ICWCollabObjImpl)) {
	        ((ICWCollabObjImpl)m_objImpl).shutdown();
	    }
    }

	// New Operations
	
	/**
	 * Initializes this collaboration object from the given template.
	 */
	public boolean initializeCollab(String strTemplate) {
		boolean b = true;

		getProject();

		// Must come before getTemplateObj, which reads the name through getTemplate. A non-empty
		// value here is returned as it is; with an empty argument, getTemplate would load the
		// stored name instead.
		m_strTemplate = strTemplate;
		CWCollabTemplate templObj = getTemplateObj();
		// When the template is missing, only m_strTemplate has been changed and the method returns
		// false.
		if (null == templObj) {
			return false;
		}

		// BusObject References are Readonly. So create a new array pointing to these objects
        Object[] boRefs = templObj.getBORefs();

        // Each port is copied with the CWBusObjRef copy constructor, so later binding calls change
        // the copies rather than the template's port objects.
        m_boRefs = new CWBusObjRef[boRefs.length];

        for (int i = 0 ; i < boRefs.length ; i++) {
			m_boRefs[i] = new CWBusObjRef((CWBusObjRef)boRefs[i]);
		}

		// New attributes are built with the same name, value and description, so
		// updateUserProperty on this object does not change the template's attributes.
		m_hashUserProperties = new HashMap();
        CWPropAttribute[] props = (CWPropAttribute[])templObj.getUserProperties().values().toArray(new CWPropAttribute[0]);

        for (int i = 0; i < props.length; i++) {
            CWPropAttribute prop = new CWPropAttribute(props[i].getName() ,props[i].getValue(), props[i].getDescription());
			m_hashUserProperties.put(prop.getName(),prop);
		} 

		// putAll gives new maps that share the template's value objects.
		m_hashImports = new HashMap();
		m_hashImports.putAll(templObj.getImports());
		m_hashDeclaration =  new HashMap();
		m_hashDeclaration.putAll(templObj.getDeclaration());

		return b;
	}
	
	/**
	 * Returns false for an unknown port. Any existing binding, including the remote side of a
	 * collaboration binding, is cleared first; then the port is marked configured with binding
	 * type 0 and no connector attached.
	 */
	public boolean bindExternalConnector(String strPortname) throws CWCoreException {
        
		boolean b = true ; 
		CWBusObjRef bOref = getPort(strPortname);
        
        if (bOref == null) {
           return false;
        }
        
        clearPort(bOref);
        
        bOref.setBindingType(0);
        bOref.setConfigured(true);

		return b ;
	}
	
	/**
	 * Returns false for an unknown port or a failed check. Because the checks run before
	 * clearPort, a rejected binding leaves the old binding in place; on success the connector is
	 * attached with binding type 1.
	 */
	public boolean bindConnector(String strPortname, String strConnector) throws CWCoreException {
        
		boolean b = true ; 
		CWBusObjRef bOref = null;

		bOref = getPort(strPortname);
		if (bOref == null) {
			return false;
		}
		// First check consistence because one of the checks throws exceptions
		if (!canConfigure())
			return false ;
		if (!canBorefConnectorBind(bOref, strConnector))
			return false ;

		clearPort(bOref);

		bOref.attachConnector(strConnector);
		bOref.setBindingType(1);
        // clearPort already reset both dependency caches when the port was configured; here only
        // the sub-dependencies are dropped.
        m_subDependancies = null;
		return b ;
	}

	public boolean bindCollaboration(String strPortname, String strCollabName, String strPortname2)  throws CWCoreException {
		// Passes false so the full two-sided binding runs, including the compatibility checks.
		return bindCollaboration(strPortname, strCollabName, strPortname2, false);
	}

   /**
	 * @param strPortname
	 * @param strCollabName
	 * @param strPortname2
	 * @param saveAll  if true, the involved collaborations are saved after binding
	 * @return the result of the binding
	 */
	public boolean bindCollaborationAndSaveAll(String strPortname, String strCollabName, String strPortname2, boolean saveAll) throws CWCoreException {
		// With saveAll set, the lookups run before binding because the binding replaces the old
		// target names. collab1 is the new peer, collab2 is what the peer's port was bound to, and
		// collab3 is what this port was bound to; each can have a port cleared or changed.
		CWCollabObj collab1 = null, collab2 = null, collab3 = null;
		if (saveAll){
			collab1 = getProject().getCollabObj(strCollabName, false);
			CWBusObjRef tempRef = collab1.getPort(strPortname2);
			if (tempRef != null){
				collab2 = getProject().getCollabObj(tempRef.getConnectorName(), false);
			}
			tempRef = getPort(strPortname);
			if (tempRef != null){
				collab3 = getProject().getCollabObj(tempRef.getConnectorName(), false);
			}						
		}
		// The saves below run whatever b is; if the binding throws, nothing is saved.
		boolean b = bindCollaboration(strPortname, strCollabName, strPortname2, false);
		if (saveAll){
			if(collab1 != null){
				collab1.saveObj();
			}			
			if(collab2 != null){
				collab2.saveObj();
			}			
			if(collab3 != null){
				collab3.saveObj();
			}
			// This collaboration is saved last, after the others that exist.
			saveObj();			
		}
		return b;
	}
	
	/**
	 * Example: A.bindCollaboration("p1", "B", "p2", false) binds A.p1 to B with remote port p2,
	 * then calls B.bindCollaboration("p2", "A", "p1", true), which binds B.p2 to A with remote
	 * port p1. Only the first side runs the compatibility checks, and it returns the reciprocal
	 * side's result.
	 */
	public boolean bindCollaboration(String strPortname, String strCollabName, String strPortname2, boolean bReciprocal)  throws CWCoreException {
        
		CWCollabObj othObj = null; 

		CWBusObjRef bOref = getPort(strPortname);
		if (null == bOref) {
		    return false;
		}
		
		othObj  = getProject().getCollabObj(strCollabName, false);
		if (null == othObj) {
		    return false;
		}

		
		//Check if the collab & connector settings are consistent for jms binding

		if (!bReciprocal)
		{
			
		//first check if the transactional level is same
			if(othObj.getEffectiveTransLevel() != getEffectiveTransLevel()) {
				// Both collaborations must report the same effective transaction level, for
				// example 1 and 1; 1 and 2 throws.
				throw new CWCollabBindingException(
						DataManagerResource.getString("Collab.IncompatibleBinding_TRANSLEVEL", //$NON-NLS-1$
								strPortname, strCollabName));
			}
			
			 // Both must agree on the long-lived setting, which each reads from its own template.
			 if(isLongLivedBPEnabled() != othObj.isLongLivedBPEnabled())
			 {
			 	throw new CWCollabBindingException(
						DataManagerResource.getString("Collab.IncompatibleBinding_LLBP", //$NON-NLS-1$
								strPortname, strCollabName));
			 	
			 }
		}
		// The checks above run first, so an incompatible binding throws before the old binding is
		// removed.
		clearPort(bOref, !bReciprocal);

		bOref.attachConnector(strCollabName);
		bOref.setRemotePortName(strPortname2);
		bOref.setBindingType(1);
        
		// Establish a Reciprocal Binding
		if (!bReciprocal) {
		    // The first side returns here, so the dependency reset below runs only on the
		    // reciprocal side; on the first side, clearPort has reset it when the port was already
		    // configured.
		    return othObj.bindCollaboration(strPortname2, getName(), strPortname, true);
		}
		
		// reset dependancies
        m_superDependancies = null;
         m_subDependancies = null;

		return true ;
	}
	
	/**
	 * Resolves the port by name; an unknown port gives false instead of an exception.
	 */
	public boolean canBorefConnectorBind(String strPortname, String strConnector) throws CWCoreException {
		
        CWBusObjRef bOref = getPort(strPortname);
		if (bOref == null) {
			return false;
		}
		
		return canBorefConnectorBind(bOref, strConnector);
		
	}
	
	/**
	 * Returns false only when the connector does not exist, and throws CWCollabBindingException
	 * for conflicts. Example: ports in1 and in2 have the same BO type and both have subscribed
	 * verbs; in1 is bound to connector X, so checking in2 against X throws.
	 */
	public boolean canBorefConnectorBind(CWBusObjRef bOref, String strConnector) throws CWCoreException {
		
		boolean b = true;
		CWConnector con = null;
		
		// Check for existing subscriptions
		if (bOref.hasSubscribedVerbs()) {
			Object[] boRefs = getBORefs();
			for (int i = 0; i < boRefs.length; i++) {
				CWBusObjRef o1 = (CWBusObjRef)boRefs[i];

				// Another port of the same BO type already subscribed on this connector
				if (!o1.getName().equals(bOref.getName())
					&& o1.getBOType().equals(bOref.getBOType())
					&& o1.getConnectorName().equals(strConnector)
					&& o1.hasSubscribedVerbs()) {
					throw new CWCollabBindingException(
						DataManagerResource.getString("Collab.IncompatibleBinding_CONN", //$NON-NLS-1$
							bOref.getName(), strConnector));
				}
			}
		}

		// the connector still must be existing
        con  = getProject().getConnector(strConnector, false);
        // A missing connector gives false; a CWCoreException from the lookup propagates to the
        // caller.
        if (null == con) {
            return false;
        }

		//check the  connectors isl level with computed effective isl level
		if (getEffectiveTransLevel() > 2)//connector will have highest level 2
  		{
			// A connector supports at most level 2, so an effective level of 3 or more cannot
			// bind.
			throw new CWCollabBindingException(
					DataManagerResource.getString("Collab.IncompatibleBinding_TRANSLEVEL", //$NON-NLS-1$
							bOref.getName(), strConnector));

		}
		
   		//check if llbp is enabled and connector is non jms connector.	
		if (isLongLivedBPEnabled() && !(con.getDeliveryTransport().equals("JMS")))
  		{
			// With the long-lived setting enabled, only a connector whose delivery transport is
			// exactly "JMS" is accepted.
			throw new CWCollabBindingException(
					DataManagerResource.getString("Collab.IncompatibleBinding_LLBP_NONJMSCONN", //$NON-NLS-1$
							bOref.getName(), strConnector));

		}

		
		return b ;
	}
	
    /**
     * Has no conditions, so bindConnector is never stopped by it.
     */
    public boolean canConfigure() {
		boolean b = true;
		// Nothing to Do at this point
		return b;
	}
	
    
 	/**
 	 * Linear search over the lazily loaded ports; the first name match is returned, or null when
 	 * nothing matches.
 	 */
 	public CWBusObjRef getPort(String strPortName) {
		CWBusObjRef bOref = null ; 

        Object[] children = getBORefs() ;
        for (int i=0;i < children.length; i++)
        {
            CWBusObjRef loc = (CWBusObjRef) (children[i]);
            if (loc.getName().equals(strPortName)) {
                bOref = loc;
                break;
            }   
        }

        return bOref ;
    }

	/**
	 * @param bOref
	 * @throws CWCoreException
	 * @see com.ibm.btools.itools.datamanager.objects.CWCollabObj#clearPort(com.ibm.btools.itools.datamanager.objects.CWBusObjRef, boolean)
	 */
	public void clearPort(CWBusObjRef bOref) throws CWCoreException {
		// Passes true for bClean.
		clearPort(bOref, true);
	}

	/**
	 * @param bOref
	 * @throws CWCoreException
	 */
	public void clearPort(CWBusObjRef bOref, boolean bClean) throws CWCoreException {
		// An unconfigured port is left untouched. The target and remote port names are read first,
		// so the remote lookup uses the values the port held before clearConnector runs on it.
		if (!bOref.isConfigured()) {
		    return;
		}
	
		String strCollabName = bOref.getConnectorName();
		String strTmpPort = bOref.getRemotePortName();


		// always clear this port
		clearConnector(bOref);

		// A port with no target name has no remote side to clear.
		if (0 == strCollabName.length()) {
		    return;
     	 }

		CWCollabObj othObj ;
		
		// clear the remote port of the bound collaboration
		try {
		    // When the name does not resolve to a collaboration (null or an exception), only the
		    // local port is cleared.
		    othObj = getProject().getCollabObj(strCollabName, false);
		    if (null == othObj) {
		        return;
		    }
		} catch (CWCoreException e) {
		    return;
		}

		// The remote port is found by the stored remote port name; clearing it through othObj also
		// resets othObj's dependency caches.
		CWBusObjRef bOref2 = othObj.getPort(strTmpPort);
		if (null == bOref2) {
		    return;
		}

		othObj.clearConnector(bOref2);

		//TODO: Need to refresh at other or return othObj and clear at the outside
	}


	
	/**
	 * Both dependency caches are set to null so they are rebuilt after the binding changes.
	 */
	public void clearConnector(CWBusObjRef bOref) throws CWCoreException {
 		bOref.clearConnector();
        // reset
        m_subDependancies = null;
        m_superDependancies = null;
	}

	/**
	 * Adds this collaboration's name and the names of its ports of the given BO type.
	 * @param strBOType
	 */
	public void getCollabAndPortNames(String strBOType, Vector vcollabNames, Vector vportNames)  {
		// Appends to both vectors in step, one pair per matching port, so the same index refers to
		// the same port. Example: ports p1 and p2 of type T in collaboration C add [C, C] and [p1,
		// p2].
		Object[] children = getBORefs();
		
		for (int i = 0; i < children.length; i++) {
			CWBusObjRef bOref = (CWBusObjRef)children[i];
			if (bOref.getBOType().equals(strBOType)) {
	            vcollabNames.add(getName());
	            vportNames.add(bOref.getName());
            }
		}	
	}

	/**
	 *	This method  recreates the m_subDependancies.
	 */ 
	public void refreshSubDependancies() {
           // Adds to the existing m_subDependancies, which must be non-null here because it is
           // used without a check.
           Object[] children = getBORefs(); 
	       for (int i = 0; i < children.length; i++) {
				CWBusObjRef bOref = (CWBusObjRef)children[i];
				m_subDependancies.addDependancy(bOref.getBOType(), CWConstants.BUSOBJ_TYPE);
                // A bound port's target counts as a collaboration when the project has a
                // collaboration of that name, and as a connector otherwise; a lookup exception
                // adds no entry for that target.
                if (bOref.isConfigured() && bOref.getConnectorName().length() > 0) {
                    try {
                        // what could happen is that the Connector is AutoGenerated Collaboration
                        // So the Reference could either be a CollabRef or a ConnectorRef
						if (getProject().getCollabObj(bOref.getConnectorName(), false) != null ) {
					    m_subDependancies.addDependancy(bOref.getConnectorName(), CWConstants.COLLABOBJ_TYPE);
					}
				        else {
						    m_subDependancies.addDependancy(bOref.getConnectorName(), CWConstants.CONNECTOR_TYPE);
					    }
				    } catch (CWCoreException x) {
				    }
                }
			}

           // The template name is added last, after every port's entries.
           m_subDependancies.addDependancy(getTemplate(), CWConstants.TEMPLATE_TYPE);
	}

	/**
	 *	This method  recreates the m_superDependancies.
	 */ 
	public void refreshSuperDependancies()  {
        // Rebuilds from every collaboration in the project; when that list cannot be fetched, the
        // exception is swallowed.
        try {
    	     refreshSuperDependancies(getProject().getCollabObjs(false));
        } catch (CWCoreException x) {}
    }

    /**
     * Lazily loaded from the "Imports" key and cached until replaced.
     */
    public HashMap getImports() {
     if (null == m_hashImports) {
        refreshObject();
        m_hashImports = m_objSerializer.getProperties("Imports");
     }
     return m_hashImports;
    }

    /**
     * Lazily loaded from the "Declaration" key.
     */
    public HashMap getDeclaration() {
     if (null == m_hashDeclaration) {
        refreshObject();
        m_hashDeclaration = m_objSerializer.getProperties("Declaration");
     }
     return m_hashDeclaration;
    }

    /**
     * Reads the "SystemProperties" key; the typed accessors use getSystemProperty instead.
     */
    public HashMap getSystemProperties() {
     if (null == m_hashSystemProperties) {
        refreshObject();
        m_hashSystemProperties = m_objSerializer.getProperties("SystemProperties");
     }
     return m_hashSystemProperties;
    }

    /**
     * Returns the live cached map that all the typed SystemProperty getters and setters read and
     * change.
     */
    public HashMap getSystemProperty() {

         if (null == m_hashSystemProperty) {
             refreshObject();
             m_hashSystemProperty = m_objSerializer.getProperties(SYSTEMPROPERTY);
          }
          return m_hashSystemProperty;

    }

    /**
     * Loads only while the cache is null, so values put in by a setter are not overwritten by
     * stored ones.
     */
    public void refreshConfigProps()
    {
       if (null == m_hashConfigProps) {
            refreshObject();
            m_hashConfigProps = m_objSerializer.getConfigProperties();
       }
    }

    /**
     * Asks the attached ICWCollabObjImpl; without one, returns an empty array.
     */
    public String[] getBOProbes() {
    	
        String[] borefs = null;
    	if (null != m_objImpl && m_objImpl instanceof ICWCollabObjImpl)
        {
    		borefs = ((ICWCollabObjImpl)m_objImpl).getBOProbes();
     }
    	else
    	{
    		borefs = new String[0];
        }
        return borefs;
    }
   
    /**
     * Looks the template up through the project on every call; a missing template or a missing
     * LongLivedBusinessProcess entry gives false.
     */
    public boolean isLongLivedBPEnabled(){
 		
    	CWCollabTemplate templObj = getTemplateObj();
  		
  		if ( null == templObj) return false;
  		
  		HashMap mapProp = templObj.getSystemProperties();
   		
  		CWPropAttribute propAttr = (CWPropAttribute)mapProp.get(LONGLIVEDBUSINESSPROESS);
   		if (propAttr != null) {
   			return Boolean.valueOf(propAttr.getValue()).booleanValue();
   		}
   		else
   		{
   			return false;
   		}

    }
    
    /**
	 * Method setTemplate.
	 * @param strTemplate
	 */
	public void setTemplate(String strTemplate) {
		// Setting an empty string makes the next getTemplate call reload the name from the stored
		// object.
		this.m_strTemplate = strTemplate;
	}

	/**
	 * Prefers the name reported by the attached implementation; without one, it returns the cached
	 * or stored name from getTemplate.
	 */
	public String getTemplateNameFromServer()
       throws com.ibm.btools.itools.common.exceptions.CWCoreException
    {
        String templateName;
        if (null != m_objImpl  && m_objImpl instanceof ICWCollabObjImpl) {
         
            templateName = ((ICWCollabObjImpl)m_objImpl).getTemplate();
        } 
        else {
        	templateName = getTemplate();
        } 
        return templateName;
    }


 }
