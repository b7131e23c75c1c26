package com.ibm.snmp;

import PrideTia.IDomainStateCallbackPOA;
import PrideTia.IEngine;

import com.adventnet.utils.agent.TableEntry;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;

/**
 * 
 *  This class is used to store the data of an ICS server
 *  and its collaborations and connectors from the ICS
 *  snapshot.  It provides methods to retrieve ICS, collaboration
 *  and connector data.
 */
public class CWSnmpICSData implements TableEntry
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2002.";

	
	/**
	 * Row index for the agent table. It stays null until setInstanceOID is called, because
	 * computeInstanceOID never builds one.
	 */
	protected int[] instanceOID;
	
	// Current data set contains the data we are working with
	private Hashtable								collaborationListCurrent;
	private Hashtable								connectorListCurrent;
	private Vector									collaborationVectorCurrent;

	// New data set contains the data which we will be using
	//    shortly if it is complete
	private Hashtable								collaborationListNew;
	private Hashtable								connectorListNew;
	private Vector									collaborationVectorNew;

	private IEngine									handle;
	private String									name;
	private int										status;

	/**
	 * These two are only stored and returned by this class; cleanup drops both references.
	 */
	private IDomainStateCallbackPOA					implBase = null;
	private Observer								implBaseObserver = null;

    
    // Current data set contains the data we are working with 
	private String serverBootTime;        // ICS Server Boot Time
	private long serverUpTime;            // ICS Server Up Time
	private long serverEventsProc;        // ICS Server Events Processed
	private long serverEventsFailed;      // ICS Server Events Failed	
	private long serverFreeMemory;        // ICS Server Free Memory
	private long serverTotalMemory;       // ICS Server Total Memory
	private long serverAccessSucc;        // ICS Server Access Succ to data
	private long serverAccessProc;        // ICS Server Access Processed
	private long serverAccessFailed;      // ICS Server Access Failed 
	
    // New data set contains the data which we will be using
	//    shortly if it is complete
	private String serverBootTimeNew;        // ICS Server Boot Time
	private long serverUpTimeNew;            // ICS Server Up Time
	private long serverEventsProcNew;        // ICS Server Events Processed
	private long serverEventsFailedNew;      // ICS Server Events Failed	
	private long serverFreeMemoryNew;        // ICS Server Free Memory
	private long serverTotalMemoryNew;       // ICS Server Total Memory
	private long serverAccessSuccNew;        // ICS Server Access Succ to data
	private long serverAccessProcNew;        // ICS Server Access Processed
	private long serverAccessFailedNew;      // ICS Server Access Failed 
	
	// For synchronized data sets loading
    private String synchronizationCwSnmpIcsData = "synchronizationCwSnmpIcsData";	

	
	/**
	 * Constructor of this class. Set all values to their 
	 * default ones when no parameter is provided.
	 * 
	 */
	public CWSnmpICSData()
	{
		// The status defaults to 7, the boot time to null and every counter to 0.
		this( null, null, 7, null, 0, 0, 0, 0, 0, 0, 0, 0 );
	}

	/**
	 * Constructor of this class. Set all values to their 
	 * default ones as well as the "handle", "name" and "status" 
	 * if parameters are provided.
	 * 
	 * @param	handle  the handle to the ICS
	 * @param	name    the ICS hostname, could be null
	 * @param	status  ICS status
	 *
	 */
	public CWSnmpICSData( IEngine handle, String name, int status)
	{
		this( handle, name, status, null, 0, 0, 0, 0, 0, 0, 0, 0 );
	}
    
	/**
	 * Constructor of this class. Set all values to the 
	 * given ones if parameters are provided.
	 * 
	 * @param	handle             the handle to the ICS
	 * @param	name               the ICS hostname, could be null
	 * @param	status             ICS status
     * @param  serverBootTime     Boot Time of the ICS server connected to
     * @param  serverUpTime       Up Time of the ICS server connected to
     * @param  serverEventsProc   Events Processed of the ICS server connected to
     * @param  serverEventsFailed Events Failed of the ICS server connected to
     * @param  serverFreeMemory   Free Memory of the ICS server connected to
     * @param  serverTotalMemory  Total Memory of the ICS server connected to
     * @param  serverAccessSucc   Access Suc to data of the ICS server connected to
     * @param  serverAccessProc   Access Proc of the ICS server connected to
     * @param  serverAccessFailed Access Failed of the ICS server connected to
	 *
	 */
    public CWSnmpICSData(
						 IEngine handle, 
						 String name, 
						 int status, 
						 String serverBootTime,
						 long serverUpTime,
						 long serverEventsProc,
						 long serverEventsFailed,
						 long serverFreeMemory,
						 long serverTotalMemory,
						 long serverAccessSucc,
						 long serverAccessProc,
						 long serverAccessFailed
						 )
    {
		// Both data sets start with empty tables, so add and get calls work before the first swap.
		collaborationListCurrent = new Hashtable( );
		connectorListCurrent = new Hashtable( );
		
		collaborationListNew = new Hashtable( );
		connectorListNew = new Hashtable( );
		
//      Vectors are only created once they are really used
		collaborationVectorCurrent = null;
		// Null here means no collaboration vector has been built yet, and getAllCollaborationData
		// then returns null.
		collaborationVectorNew = null;
    
		this.handle = handle;
		this.name = name;
		this.status = status;
		
        this.serverBootTime = serverBootTime;     
        this.serverUpTime = serverUpTime;
        this.serverEventsProc = serverEventsProc; 
        this.serverEventsFailed = serverEventsFailed;
        this.serverFreeMemory = serverFreeMemory;
        this.serverTotalMemory = serverTotalMemory;
        this.serverAccessSucc = serverAccessSucc;
        this.serverAccessProc = serverAccessProc;
        this.serverAccessFailed = serverAccessFailed;  
    }

	/**
	 * Clean up this object, including dropping the call-back object.
	 *
	 */
	public void cleanup()
	{
		// After this every table is null, so the add, get and swap methods can no longer be called
		// on this object.
		handle = null;
		implBase = null;
		implBaseObserver = null;
		if ( collaborationListCurrent != null ) collaborationListCurrent.clear();
		if ( connectorListCurrent != null ) connectorListCurrent.clear();
		if ( collaborationListNew != null ) collaborationListNew.clear();
		if ( connectorListNew != null ) connectorListNew.clear();
		if ( collaborationVectorCurrent != null ) collaborationVectorCurrent.clear();
		if ( collaborationVectorNew != null ) collaborationVectorNew.clear();
		collaborationListCurrent = null;
		connectorListCurrent = null;
		collaborationListNew = null;
		connectorListNew = null;
		collaborationVectorCurrent = null;
		collaborationVectorNew = null;
	}
    
	/**
	 * Set all values for the new data set of an ICS server including boot time,
	 * up time, events processed, events failed, free memory, total memory,
	 * access succeeded, access processed, and access failed.  
	 * They become current once changeToNewDataSet() is called.
	 *
     * @param serverBootTime     Boot Time of the ICS server connected to
     * @param serverUpTime       Up Time of the ICS server connected to
     * @param serverEventsProc   Events Processed of the ICS server connected to
     * @param serverEventsFailed Events Failed of the ICS server connected to
     * @param serverFreeMemory   Free Memory of the ICS server connected to
     * @param serverTotalMemory  Total Memory of the ICS server connected to
     * @param serverAccessSucc   Access Suc to data of the ICS server connected to
     * @param serverAccessProc   Access Proc of the ICS server connected to
     * @param serverAccessFailed Access Failed of the ICS server connected to
	 *
	 */
	public void setNextItemsDataSet( 
                              String serverBootTime,
                              long serverUpTime,
                              long serverEventsProc,
                              long serverEventsFailed,
                              long serverFreeMemory,
                              long serverTotalMemory,
                              long serverAccessSucc,
                              long serverAccessProc,
                              long serverAccessFailed
                              )
	{
        // Only the New fields change, so readers keep seeing the old values until
        // changeToNewDataSet runs. These fields are never reset, so a swap without a fresh call
        // here copies the previous values again.
        this.serverBootTimeNew = serverBootTime;     
        this.serverUpTimeNew = serverUpTime;
        this.serverEventsProcNew = serverEventsProc; 
        this.serverEventsFailedNew = serverEventsFailed;
        this.serverFreeMemoryNew = serverFreeMemory;
        this.serverTotalMemoryNew = serverTotalMemory;
        this.serverAccessSuccNew = serverAccessSucc;
        this.serverAccessProcNew = serverAccessProc;
        this.serverAccessFailedNew = serverAccessFailed;          
	}

	
    /**
     * Makes the new data set the current one.  When data of this ICS
	 * is changed, a new data set is built instead of changing the
     * current one, which gives a complete and consistent data image
     * to the readers.
     *
     * <p>
     * The server values set by setNextItemsDataSet() and the collaborations
     * and connectors added on the new data set replace the current ones;
     * afterwards the new data set is empty.
	 */
    public void changeToNewDataSet()
	{
		// The vector is built from the new table before the lock is taken, so the lock is held
		// only for the field copies and reference swaps.
		calculateAllCollaborationDataVectorOnNew();
		  	  
		// The lock object is a string literal, and literals are interned, so every instance of
		// this class shares this one lock.
		synchronized( synchronizationCwSnmpIcsData )
		{
            // All nine values and the three collection references change inside one locked block,
            // so a single getter never sees half a swap. Two getter calls in a row can still fall
            // on either side of it.
            serverBootTime = serverBootTimeNew;
            serverUpTime = serverUpTimeNew;
            serverEventsProc = serverEventsProcNew; 
            serverEventsFailed = serverEventsFailedNew;
            serverFreeMemory = serverFreeMemoryNew;
            serverTotalMemory = serverTotalMemoryNew;
            serverAccessSucc = serverAccessSuccNew;
            serverAccessProc = serverAccessProcNew;
            serverAccessFailed = serverAccessFailedNew;
            
			if ( collaborationListCurrent != null ) collaborationListCurrent.clear();
			if ( connectorListCurrent != null ) connectorListCurrent.clear();
			if ( collaborationVectorCurrent != null ) collaborationVectorCurrent.clear();
			
			collaborationListCurrent = collaborationListNew;
			connectorListCurrent = connectorListNew;
			collaborationVectorCurrent = collaborationVectorNew;
			
			// Fresh tables are made instead of clearing the old New ones, because those objects
			// are now the current set. The vector is reset to null so the next swap rebuilds it.
			collaborationListNew = new Hashtable( );
			connectorListNew = new Hashtable( );
			collaborationVectorNew = null;
		}
	}
		
	/**
	 * Set the handle for this object.
	 *
	 * @param	handle  the new hanlde to the ICS
	 *
	 */
	public void setHandle( IEngine handle )
	{
		this.handle = handle;
	}

	/**
	 * Return the handle for this object.
	 *
	 * @return                   the handle to the ICS
	 *
	 */
	public IEngine getHandle()
	{
		return this.handle;
	}

	/**
	 * Set the name for this object.
	 *
	 * @param	name  the new name to the ICS
	 *
	 */
	public void setName( String name )
	{	
		this.name = name;
	}

	/**
	 * Return the name for this object, could be null
	 * if not set previously.
	 *
	 * @return                   the name to the ICS
	 *
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Set the status for this object.
	 *
	 * @param	status  the new status to the ICS
	 *
	 */
	public void setStatus( int status )
	{
		this.status = status;
	}

	/**
	 * Return the status for this object.
	 *
	 * @return                   the status to the ICS
	 *
	 */
	public int getStatus()
	{
		return this.status;
	}
    
	/**
	 * Return ICS Server Boot Time.
	 *
	 * @return                   ICS Server Boot Time
	 *
	 */
	public String getServerBootTime()
	{
		
		// This uses the same lock as the swap, so the value read always comes from one complete
		// data set.
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverBootTime;
		} 
	}

	/**
	 * Return ICS Server Up Time.
	 *
	 * @return                   ICS Server Up Time
	 *
	 */
	public long getServerUpTime()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverUpTime;
		} 
	}

	/**
	 * Return ICS Server Events Processed.
	 *
	 * @return                   ICS Server Events Processed
	 *
	 */
	public long getServerEventsProc()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverEventsProc;
		} 
	}

	/**
	 * Return ICS Server Events Failed.
	 *
	 * @return                   ICS Server Events Failed
	 *
	 */
	public long getServerEventsFailed()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverEventsFailed;
		} 
	}

	/**
	 * Return ICS Server Free Memory.
	 *
	 * @return                   ICS Server Free Memory
	 *
	 */
	public long getServerFreeMemory()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverFreeMemory;
		} 
	}
    
	/**
	 * Return ICS Server Total Memory.
	 *
	 * @return                   ICS Server Total Memory
	 *
	 */
	public long getServerTotalMemory()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverTotalMemory;
		} 
	}

	/**
	 * Return ICS Server Access Succeeded.
	 *
	 * @return                   ICS Server Access Succeeded
	 *
	 */
	public long getServerAccessSucc()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverAccessSucc;
		} 
	}

	/**
	 * Return ICS Server Access Processed.
	 *
	 * @return                   ICS Server Access Processed
	 *
	 */
	public long getServerAccessProc()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverAccessProc;
		} 
	}

	/**
	 * Return ICS Server Access Failed.
	 *
	 * @return                   ICS Server Access Failed
	 *
	 */
	public long getServerAccessFailed()
	{
		
		synchronized( synchronizationCwSnmpIcsData )
		{
			return this.serverAccessFailed;
		} 
	}
    
	/**
	 * Add a collaboration data to the new data set, keyed by
	 * the collaboration's name.
	 *
	 * @param				data the new collaboration data
	 * 
	 */
	public void addCollaborationDataOnNew( CWSnmpCollaborationData data )
	{  
		// Null data is ignored, and a second entry with the same name replaces the first.
		// Hashtable rejects a null key, so a null collaboration name throws.
		if ( data != null )
			collaborationListNew.put( data.getCollabName(), data );
	}
    	
	/**
	 * Replace the new collaboration list with an empty one,
	 * in this method, no data set change event occurred!
	 *
	 */
	public void createEmptyAllCollaborationDataOnNew( )
	{  
		// This is not locked, since only the new set is touched and the getters read only the
		// current set.
		collaborationListNew = null;
		collaborationListNew = new Hashtable( );
	}
    
	/**
	 * Return a CWSnmpCollaborationData object for the given 
	 * collaboration's name.
	 *
	 * @param				collabName the collaboration's name
	 * 
	 */
	public CWSnmpCollaborationData getCollaborationData( String collabName )
	{
		// Only the reference is read under the lock. The lookup runs outside it, on the table that
		// was current at that moment.
		Hashtable tempList = null;
		synchronized( synchronizationCwSnmpIcsData )
		{
			tempList = collaborationListCurrent;
		}
		return (CWSnmpCollaborationData)tempList.get( collabName );
	}
    
	/**
	 * Return all CWSnmpCollaborationData objects in a Vector.
	 * 
	 * @return   a vector of CWSnmpCollaborationData objects
	 */
	public Vector getAllCollaborationData()
	{
		Vector							returnV = null;
		Vector tempV = null;

            // The result is null, not an empty vector, when there is no current table, no built
            // vector or no collaborations.
            synchronized( synchronizationCwSnmpIcsData )
			{
				if ( ( collaborationListCurrent != null ) && 
			   		 ( collaborationVectorCurrent != null ) &&
			   		 ( collaborationListCurrent.size( ) > 0 ) )
				{
					tempV = collaborationVectorCurrent;
				}
			}
            
           // The copy is made outside the lock, and callers get their own vector, so they cannot
           // change the cached one.
           if ( tempV != null ) 
		      returnV = new Vector( tempV );
		
		return returnV;  // no any data, by pass to return a null
	}

	/**
	 * Calculate all CWSnmpCollaborationData objects in a Vector.
	 * (no return value required, its task is to store all
	 *  Collab objects as Vector and save this Vector in a field
	 *  so when they need to be used they can be quickly visited.)
	 * 
	 */
	public void calculateAllCollaborationDataVectorOnNew()
	{
		// The vector stays null when the new table is empty, so a swap with no collaborations
		// makes getAllCollaborationData return null.
		Vector							temp = null;

        if ( ( collaborationListNew != null ) && 
		     ( collaborationListNew.size( ) > 0 ) )
		{
			temp = new Vector( );

			Enumeration				iter = collaborationListNew.elements( );

			while ( iter.hasMoreElements( ) )
			{
				temp.add( (CWSnmpCollaborationData)iter.nextElement( ) );
			}
		}
		collaborationVectorNew = temp;
	}
    
	/**
	 * Add a connector data to the new data set, keyed by
	 * the connector's name.
	 *
	 * @param				data the new connector data
	 * 
	 */
	public void addConnectorDataOnNew( CWSnmpConnectorData data )
	{
		// Null data is ignored, and a second entry with the same name replaces the first. A null
		// connector name makes Hashtable throw.
		if ( data != null )
			connectorListNew.put( data.getConnName(), data );
	}
    	
	/**
	 * Replace the new connector list with an empty one,
	 * in this method, no data set change event occurred!
	 *
	 */
	public void createEmptyAllConnectorDataOnNew( )
	{
		// This is not locked, since current data is untouched.
		connectorListNew = null;
		connectorListNew = new Hashtable( );
	}
    
	/**
	 * Return a CWSnmpConnectorData object for the given 
	 * connector's name.
	 *
	 * @param				connName the connector's name
	 * 
	 */
	public CWSnmpConnectorData getConnectorData( String connName )
	{
		// Only the reference is read under the lock. The lookup runs outside it.
		Hashtable tempList = null;
		synchronized( synchronizationCwSnmpIcsData )
		{
			tempList = connectorListCurrent;
		}
		return (CWSnmpConnectorData)tempList.get( connName );
	}
    
	/**
	 * Return all CWSnmpConnectorData objects in a Vector.
	 * 
	 * @return   a vector of CWSnmpConnectorData objects
	 */
	public Vector getAllConnectorData()
	{
		Vector							returnV = null;
		Hashtable tempHash = null;

        synchronized( synchronizationCwSnmpIcsData )
		{
			tempHash = connectorListCurrent;
		}
		
		// The result is null when there are no connectors. Otherwise a new vector is built on each
		// call, because connectors have no cached vector.
		if ( ( tempHash != null ) && 
		     ( tempHash.size( ) > 0 ) )
		{
			returnV = new Vector( );

			Enumeration				iter = connectorListCurrent.elements( );

			while ( iter.hasMoreElements( ) )
			{
				returnV.add( (CWSnmpConnectorData)iter.nextElement( ) );
			}
		}
		return returnV;
	}
	
	
    /**
     * Binds this object to the provided CallbackHandler
     *
     * @param	implBase  the callback handler which receive callbacks for this object
     * 
     */
     public void setCallbackHandler( IDomainStateCallbackPOA implBase )
     {
         this.implBase = implBase;
     }

     /**
     * Returns the callback handler bound to the object
     *
     * @return  the callback handler which receive callbacks for this object
     * 
     */
     public IDomainStateCallbackPOA getCallbackHandler()
     {
         return this.implBase;
     }
     
     /**
     * Binds this object to observer which observes callbacks on the object
     * bound to the provided CallbackHandler
     *
     * @param	implBaseObserver  the observer which observes callbacks for this object
     * 
     */
     public void setCallbackObserver( Observer implBaseObserver )
     {
         this.implBaseObserver = implBaseObserver;
     }

     /**
     * Returns the observer bound to the object
     *
	 * @return  the observer bound to the object
     * 
     */
     public Observer getCallbackObserver()
     {
         return this.implBaseObserver;
     }     
     
    /**
     * Implementation of the TableEntry interface.
     * Returns the instance OID of this row in the table.
     * A null indicates an invalid instance. 
     */
    public int[] getInstanceOID()
    {
        return instanceOID;
    }
    
    /**
     * Implementation of the TableEntry interface.
     * Lets the application set this OID for proper indexing.
     * @param instanceOID the proposed Instance OID for this row
     */
    public void setInstanceOID(int[] instanceOID)
    {
        this.instanceOID = instanceOID;
    }
    
    /**
     * Dummy method added just to imlement TableEntry interface. The task of computing
     * instanceOID is left to the application.
     */
    public int[] computeInstanceOID()
    {
        // This always returns null, so the row OID must be supplied through setInstanceOID.
        return null;
    }
}
