/*
 * Checks whether a named server answers CORBA requests and reports the result through the exit
 * code: 0 when connected, 1 otherwise. main parses dash flags into static fields, then calls
 * initOrb, which reads those fields. initOrb binds to the engine by name, opens a repository
 * session, asks the engine whether it is up, and releases the session. The finally block clears
 * the shared engine and session references on every return path.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineOperations;
import PrideTia.IReposSession;

import org.omg.CORBA.SystemException;

/**
 *
 * This program test if a caxia server is alive and responding to incoming requests
 * the server name is the argument.
 */

public class IsServerAlive {



    private static final String copyright = "\n\nLicensed Materials - Property of Example Vendor\n5724-C10, 5724-E30, 5724-D17\n(C) Copyright Example Vendor Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";


    static IEngine ieServerEngine;
    static IReposSession reposSession;
    static String serverName;
    static String userName = "admin";
    /**
     * Default is the literal four-character string, not a null reference; it is sent as the
     * password unless -p overrides it.
     */
    static String password = "null";
    /**
     * Set by -q; initOrb then reports success as soon as the bind returns, without opening a
     * session or calling IserverUp.
     */
    static boolean qickMode = false;
    /**
     * Filled on the first initOrb call and reused afterwards, so the helper class is looked up
     * only once per run.
     */
    static Class iEngineHelperClass;

    private static void usage() {
        System.out.println(System.getProperty( "line.separator" )+
            "Usage: IsServerAlive -s" + "serverName" + " [" + "-u" + "Username -p" + "Password]" );
    }

    public static void main( String args[] ) {
        if (args.length < 1) {
            IsServerAlive.usage();
            System.exit(1);
        }

        // Each flag carries its value with no space, for example "-sHost1" gives serverName
        // "Host1" through substring(2). An argument not starting with '-', or an unknown letter,
        // prints usage and exits with 1. A repeated flag overwrites the earlier value.
        for(int i=0; i< args.length; i++)
        {
            if(args[i].charAt(0) == '-')
            {
                switch(args[i].charAt(1))
                {
                    case 'p':
                        IsServerAlive.password = args[i].substring(2);
                        break;
                    case 'q':
                        IsServerAlive.qickMode = true;
                        break;
                    case 's':
                        IsServerAlive.serverName = args[i].substring(2);
                        break;
                    case 'u':
                        IsServerAlive.userName = args[i].substring(2);
                        break;
                    default:
                        usage();
                        System.exit(1);
                }

            }else{
                usage();
                System.exit(1);
            }

        }
        boolean serverRunning = false;
        try{
            // If -s was never given, serverName is still null and is passed as the engine name.
            serverRunning = IsServerAlive.initOrb(IsServerAlive.serverName, IsServerAlive.userName, IsServerAlive.password);

        }catch (RuntimeException e)
        {
            // Any RuntimeException leaves serverRunning false, so the run is reported as a failed
            // connection.
            System.out.println("e:");
            e.printStackTrace();
        }
        if (serverRunning == false)
            {
                System.out.println("Unable to connect to server " + IsServerAlive.serverName);
                System.exit(1);
            }
        System.out.println("Connected to server " + IsServerAlive.serverName);
        System.exit(0);
    }


    /**
     ** now, make the corba setup calls
     **/
    public static boolean initOrb(String engineName, String username, String password){
        try {
            // Use default configuration information for CORBA.
            CxCorbaConfig.setOrb( null, null );

            // look up the server engine by its name; the helper class is loaded once and cached.
            Class helperClass;
            helperClass = IsServerAlive.iEngineHelperClass;
            if ( helperClass == null )
              {
                helperClass = IsServerAlive.iEngineHelperClass = loadClass("PrideTia.IEngineHelper");                }
                // The bind must succeed before any session call. A bind failure surfaces as one of
                // the exceptions caught below, which return false.
                ieServerEngine = (IEngine)CxCorbaConfig.cxBind( engineName, helperClass);
                if (qickMode)
                {
                    ieServerEngine = null;
                    return true;

                }
                // create a Repository Session
                reposSession = ((IEngineOperations)ieServerEngine).IgetRepositorySession( username, password );
                // Both branches release the session and clear the static references before
                // returning, so the finally block finds nothing left to release.
                if (((IEngineOperations)ieServerEngine).IserverUp() == true)
                {
                    ((IEngineOperations)ieServerEngine).Irelease( reposSession );
                    reposSession = null;
                    ieServerEngine = null;
                    return true;
                }else{
                    ((IEngineOperations)ieServerEngine).Irelease( reposSession );
                    reposSession = null;
                    ieServerEngine = null;
                    return false;
                }

            } catch ( ICxServerError exServer ) {
                System.out.println("exServer:");
                exServer.printStackTrace();
                return false;
            } catch ( SystemException ex ) {
                System.out.println("ex:");
                ex.printStackTrace();
                return false;
            }finally{
                // cleanup our session and engine references.
                if ( reposSession != null )
                    if ( (ieServerEngine != null) ) {
                        try {
                            ((IEngineOperations)ieServerEngine).Irelease( reposSession );
                            reposSession = null;
                        } catch (ICxServerError ex) {
                            ex.printStackTrace();
                        }

                    } else
                    {
                        reposSession = null;
                    }
                if ( ieServerEngine != null )
                    ieServerEngine = null;
            }

    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError. Neither initOrb nor main catches
     * this Error, so it propagates out of main instead of producing the usage exit.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }

}
