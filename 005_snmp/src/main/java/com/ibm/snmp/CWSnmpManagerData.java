package com.ibm.snmp;

import com.adventnet.utils.agent.TableEntry;

import java.io.Serializable;

/**
 * 
 *  This class is used to store the data of an SNMP manager
 *  which is specified in the Manager-Interest-Table in
 *  the core agent.  It provides constructor, gets and sets.
 */
public class CWSnmpManagerData implements Serializable, TableEntry
{
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2002.";

	private String					hostManager;//Hostname of the SNMP manager
	private String					interestServer;//Server in which the manager is interested
	private String					serverPassword;//Password on interested server
	/**
	 * This stays null until setIP is called, because neither constructor sets it.
	 */
	private String                  hostManagerIP; //For support of IP and not only hostname of the SNMP manager

    private int						status;//Status of the row
    private int[]					instanceOID;
    
    /**
     * Constructor
     *
     * @param	hostManager          name or IP of the interested manager
     * @param	interestServer       name of the server which the manager needs
     *
     */
    public CWSnmpManagerData( String hostManager, String interestServer )
    {
        // This defaults to an empty password and row status 3.
        this( hostManager, interestServer, "", 3 );
    }
    
    /**
     * Constructor
     *
     * @param	hostManager          name or IP of the interested manager
     * @param	interestServer       name of the server which the manager needs
     * @param	serverPassword       password of this server, could be null or empty string
     * @param   status               row status
     *
     */
    public CWSnmpManagerData( 
                               String hostManager, 
                               String interestServer, 
                               String serverPassword,
                               int status)
    {
        this.hostManager 	= hostManager;
        this.interestServer	= interestServer;
        // This goes through the setter, so the field only ever holds the encrypted form, which is
        // also what serialization writes.
        setServerPassword(serverPassword);
        this.status 		= status;
    }
    
    public int[] getInstanceOID()
    {
        return instanceOID;
    }
    
    public void setInstanceOID(int[] instanceOID)
    {
        this.instanceOID = instanceOID;
    }
    
    /**
     * This always returns null, so the owner sets the row OID through setInstanceOID.
     */
    public int[] computeInstanceOID()
    {
        return null;
    }
    
	/**
	 * Return the name or IP of the manager represented by this object.
	 * 
	 * @return          name or IP of interested manager
	 */
    public String getHostManager( )
    {
        return hostManager;
    }

    /**
     * Set the name or IP of the manager represented by this object.
     *
     * @param	hostManager          name or IP of the interested manager
     *
     */
    public void setHostManager( String hostManager )
    {      
        this.hostManager = hostManager;
    }
    
    /**
	 * Return the name of the server represented by this object.
	 * 
	 * @return          name of interested server
	 */
    public String getInterestServer( )
    {
        return interestServer;
    }

    /**
     * Set the name of the server represented by this object.
     *
     * @param	interestServer       name of the server which the manager needs
     *
     */
    public void setInterestServer( String interestServer )
    {
        this.interestServer = interestServer;
    }
    
    /**
	 * Return the password of the server represented by this object.
	 * 
     */
    public String getServerPassword( )
    {
    	//Get decrypted password from encrypted one
        return CWSnmpAgent.decrypt( serverPassword );
    }

    /**
     * Set the password of the server represented by this object.
     *
     */
    public void setServerPassword( String password )
    {
    	//Encrypt and store it
        serverPassword  = CWSnmpAgent.encrypt( password );
    }    
    
	/**
	 * Return the row status defined in this object.
	 * 
	 * @return          the row status 
	 */
    public int getStatus( )
    {
        return status;
    }

    /**
     * Set the row status defined in this object.
     *
     * @param	status               row status
     *
     */
    public void setStatus( int status )
    {
        this.status	= status;
    }
    
    /**
     * Return whether this SNMP manager entry is complete.
     * Here we simply use a 
     * "serverPassword != null && !~.equals("")" to decide
     * about this.
     * 
     * @return   if this object is complete
     */
    public boolean isComplete( )
    {
    	// This tests the stored encrypted string, not the decrypted password.
    	if ( ( serverPassword == null ) || serverPassword.equals("") )
    		return false;
    	return true;
    }
    
    
	/**
	 * Set the IP of the manager represented by this object.
	 * 
	 * @param	ip          IP of interested manager
	 */
    public void setIP( String ip )
    {
        this.hostManagerIP = ip;
    }
    
    /**
	 * Return the IP of the manager represented by this object.
	 * 
	 * @return          IP of interested manager
	 */
    public String getIP( )
    {
        return hostManagerIP;
    }
}
