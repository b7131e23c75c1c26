/*
 * Command-line tool that connects to a repository server and, depending on its arguments, does one
 * of several jobs: it unloads entities or the repository summary, deploys or validates a package
 * file, deletes repository content, validates or compiles on the server, or reports the server
 * mode and tool version. main builds the object, and parseCommandLine turns each argument into
 * shared fields: options holds one mode value, dependentOptions holds OR-ed flags,
 * inputOptionsList collects strings for the deploy instructions, and the artifact lists hold named
 * entities. execute then prompts for any missing connection details, connects through
 * ReposDataManager and dispatches on options to the MMSClientWrapper, so parsing must come first.
 * An interactive deploy rewrites the input jar into a temporary jar that leaves out the entries
 * the user declines to overwrite. Server failures arrive as a DeployException wrapped in a
 * CWCoreException and are reported by processDeployExceptionArtifacts.
 */
package com.ibm.btools.itools.ReposCopy;

import PrineVel.metadata.CompileException;
import PrineVel.metadata.DeployException;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.model.Artifact;

import com.ibm.btools.entity.CWTypeLibrary.component;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.itools.common.exceptions.CWCoreException;
import com.ibm.btools.itools.common.exceptions.CWICSServerException;
import com.ibm.btools.itools.mms.MMSClientWrapper;
import com.ibm.btools.itools.serverconnection.CWICSDomainStateCallback;
import com.ibm.btools.itools.serverconnection.CWICSServerProject;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.omg.CORBA.SystemException;

/**
 * This is the command line utility for dealing with repository deployment and retrieval.
 **/
public class ReposCopy
{
	private static final String copyright = "\n\nLicensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
	"5724-C11, 5724-C13, 5724-D17\n" + //$NON-NLS-1$
	"(C) Copyright Example Vendor 1997, 2003. All Rights Reserved.\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";//$NON-NLS-1$
	
	/**
	 * Set in execute from ReposDataManager.getInstance(); createServerProject on it opens the
	 * connection that myWrapper is later taken from.
	 */
	private ReposDataManager reposDataManager = null;
	/**
	 * Client for every server call made by execute; it stays null until execute has connected and
	 * looked up the server project by serverName.
	 */
	private MMSClientWrapper myWrapper = null;
	
	private boolean isLocal = false;

	/**
	 * Text that the -v argument writes to the output writer.
	 */
	private String MY_VERSION = "4.2";
	
	/**
	 *ICS domain state callback thread.
	 */
	protected CWICSDomainStateCallback m_domainstateCallback = null;

	/**
	 * parseCommandLine and its helpers set this to 1 for unknown arguments or bad entity lists;
	 * execute runs a command only while it is still 0, and otherwise prints INCOMPLETE_OPTIONS and
	 * the usage.
	 */
	private int isError = 0;
	// large string for error storage.
	private String errorMessage;

	/**
	 * Holds a single mode value compared with ==, not a bit set; 0 means no mode has been chosen
	 * yet. Most mode arguments refuse to replace a non-zero value: for "-oA.jar -iB.jar", -o sets
	 * 1 and then -i sees 1 and exits with INCOMPATIBLE_OPTION_IN.
	 */
	private long options = 0;
	public final long OUT_FILE_OPTION = 1;
	public final long IN_FILE_OPTION = 2;
	public final long DELETE_OPTION = 3;
	public final long VALIDATE_REPOSITORY_OPTION = 4;
	public final long COMPILE_OPTION = 5;
	/***     Option to get serverMode  ***/
	public final long MISCELLANEOUS_COMMANDS_OPTION = 6;
	
	/**
	 * Bit flags combined with |= and tested with (dependentOptions & FLAG) > 0, so several can
	 * hold at once; "-vp -xcompilepackage" gives 1 | 16 = 17, and both validate and
	 * compile-package tests pass.
	 */
	public long dependentOptions = 0;
	public final long VALIDATE_PACKAGE_OPTION = 1;
	public final long INTERACTIVE_MODE = 2;
	public final long OVERWRITE_MODE = 4;
	public final long IGNORE_MODE = 8;
	public final long COMPILE_PACKAGE_OPTION = 16;
	public final long COMPILE_ALL_OPTION = 32;
	public final long COMPILE_ALL_COLLABS = 64;
	public final long COMPILE_ALL_MAPS = 128;
	public final long COMPILE_SPECIFIC_COLLABS = 512;
	public final long COMPILE_SPECIFIC_MAPS = 1024;
	/**
	 * Records which delete argument ("-d", "-do" or "-dfo") was seen first; execute's delete
	 * branch compares against these exact strings.
	 */
	public String deleteOptions = null;
	
	/**
	 * Filled by -i, which is accepted only while options is still 0 and then sets it, so at most
	 * index 0 is used and execute reads only that slot.
	 */
	public String [] inputFileNameList;
	public int inputFileNameListCount = 0;
	/**
	 * Set by -o. When null, named-entity unloads go to standard output as text and a
	 * full-repository unload goes to ReposOut.jar.
	 */
	public String outputFileName = null;
	

	/**
	 * The three connection values come from -u, -p and -s; execute prompts for any that are still
	 * null.
	 */
	private String userName = null;
	private String passWord = null;
	private String serverName = null;
	
	/**
	 * Set by -deep and passed unchanged to getFromRepository and deleteObject.
	 */
	private boolean deepOption = false;
	/**
	 * Set by -summary; the unload branch then writes the repository summary as XML instead of
	 * fetching entity data.
	 */
	private boolean summaryOption = false;
	private boolean serverModeOption = false;
	private boolean versionOption = false;
	
	/**
	 * Strings handed to ProcessingInstructions for a deploy, added in argument order by -r, -k,
	 * -ai, -ar, -arp, -x and -wi.
	 */
	private List inputOptionsList = new ArrayList();
	// collections for entity lists
	private List deployObjectsList = new ArrayList();
	/**
	 * Filled by -xCompileMap and compiled when COMPILE_SPECIFIC_MAPS is set.
	 */
	private List nativeMapArtifactList = new ArrayList();
	/**
	 * Filled by -xCompileCollab and compiled when COMPILE_SPECIFIC_COLLABS is set.
	 */
	private List collabTemplateArtifactList = new ArrayList();
	/**
	 * Entities named by -e, -f, -do or -dfo; an empty list makes the unload fetch the whole
	 * repository.
	 */
	private List entityArtifactList = new ArrayList();
	
	// enter the specific compile package option in this 	String variable.
	private String compileOption = null;
	
	/**
	 * Source of all user-facing messages, looked up by key throughout the class.
	 */
	private PropertyResourceBundle myBundle; 
	
	private boolean isIgnoreWarnings = false;
	/**
	 * Set by -nc. It decodes the first line of the input file and is passed to the deploy as the
	 * repository input encoding.
	 */
	private String encodingName = null;
	private String[] args;
	
	/**
	 * Becomes true after the first valid -r so that a second -r can be rejected.
	 */
	boolean r_option_specified = false;
	
	/**
	 * Only stores the arguments and loads messages; nothing is parsed until parseCommandLine is
	 * called.
	 */
	public ReposCopy(String[] cmdLineOptions) 
	{
		inputFileNameList = new String[50];
		// ResourceBundle.getBundle throws MissingResourceException when no "dmresources" bundle
		// can be found for this locale or its fallbacks.
		myBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle("dmresources",new Locale("en","US")); //$NON-NLS-1$ //$NON-NLS-2$
		this.args = cmdLineOptions;
	}
	
	// Description: this is the main function..from which ReposCopy runs.. 
	public static void main(String[] args) 
	{
		ReposCopy reposCopyObj = new ReposCopy(args);
		// With no arguments the tool prints NO_ARGS and the usage and never connects; the value
		// returned by parseCommandLine is ignored because execute checks isError itself.
		if(args.length > 0) {
			reposCopyObj.parseCommandLine();
			reposCopyObj.execute();
		}
		else {
			System.out.println(reposCopyObj.getBundle().getString("NO_ARGS")); //$NON-NLS-1$
			printUsage();
		}
	}
	
	/**
	 * Exposes the message bundle so that main, a static method, can print through it.
	 */
	public ResourceBundle getBundle()	
	{
		return myBundle;
	}
	
	/**
	 * Start up the ICS domain callback thread
	 * for reposCopy. 
	 */
	public boolean initializeCallback(CWICSServerProject serverProjectHandle)
	{
		//start the callback thread
		m_domainstateCallback = new CWICSDomainStateCallback(serverProjectHandle);
		new Thread(m_domainstateCallback).start(); 
		return true;
	}

	/**
	 * Runs the command chosen by parseCommandLine: it fills in missing credentials by prompting,
	 * connects, builds the output writer, takes exactly one branch on options, and finally flushes
	 * and closes the writer. Fatal conditions end the process through System.exit; some return to
	 * the caller after only printing a message.
	 */
	public void execute() {
		
		if ( isError == 0 )  {
			//First try to create a connection with the Server.
			if( serverName == null ) 
				serverName = getResponseFromUser(myBundle.getString("ENTER_SERVERNAME")); //$NON-NLS-1$
			if( userName == null ) 
				userName = getResponseFromUser(myBundle.getString("ENTER_USER_NAME")); //$NON-NLS-1$
			if( passWord == null )
				passWord = getResponseFromUser(myBundle.getString("ENTER_PASSWD")); //$NON-NLS-1$
			
			reposDataManager = ReposDataManager.getInstance();
			if( reposDataManager == null )
				System.out.println(myBundle.getString("NO_REPOS_DATA_MANAGER")); //$NON-NLS-1$
			
			System.out.println(myBundle.getString("CONNECTING_TO_SERVER")); //$NON-NLS-1$
			
			// Obtain a connection to Server.
			try {
				// The CONNECTED_TO_SERVER message is printed only when createServerProject returns
				// true.
				if( reposDataManager.createServerProject(serverName,userName,passWord ) ) 
					System.out.println(myBundle.getString("CONNECTED_TO_SERVER")); //$NON-NLS-1$
				
				
			} // end try block
			catch ( CWCoreException conEx ) {
				// A connection failure always ends the process with status 1. A
				// CWICSServerException adds the user and password hint, and a wrapped CORBA
				// SystemException adds the server-name hint.
				System.out.println(myBundle.getString("NO_CONN_TO_SERVER")); //$NON-NLS-1$
				if (conEx instanceof CWICSServerException)	{	
					System.out.println( conEx.getMessage());
					System.out.println( myBundle.getString("CHECK_USER_PASSWD") ); //$NON-NLS-1$
				}
				Throwable exception = conEx.getException();
				
				if(exception instanceof SystemException) {
					System.out.println( exception.getMessage()); 
					System.out.println( myBundle.getString("CHECK_SRV_NAME") ); //$NON-NLS-1$
				}
				System.exit(1);
			}
			
			// The MMS client is taken from the server project registered under the same serverName
			// used to connect.
			myWrapper = ((CWICSServerProject)reposDataManager.getServer(serverName)).getMMSClientWrapper();
			
			Writer outputDataWriter = null;
			
			// initialize the writing object appropriately.
			try {
				// FileWriter creates or truncates the named file at this point, before any branch
				// below decides what to write there; the jar branches later open the same path
				// again with a FileOutputStream.
				if (outputFileName != null && outputFileName.length() > 0)
					outputDataWriter =new BufferedWriter (new FileWriter (outputFileName));
				else {
					// Without -o, text output goes to standard output through a buffer and appears
					// only when it is flushed.
					outputDataWriter = new BufferedWriter (new OutputStreamWriter(System.out));
				}
			}
			catch (FileNotFoundException e) {
				System.out.println( e.getMessage());
				// reposCopyExit prints the usage before exiting, unlike the plain System.exit
				// calls elsewhere.
				reposCopyExit(1);
			}
			catch(IOException e) {
				System.out.println( e.getMessage());
				reposCopyExit(1);
			}	
			
			// Unload Options..
			if ( options == OUT_FILE_OPTION)  {
				try {
					
					if(outputFileName == null) {
						String outputDescription = "Standard Out";
					}
					// The summary is serialised as XML into outputDataWriter, so it lands in the
					// -o file or on standard output.
					if(summaryOption) {
						RepositorySummary repSum = null;
						repSum = myWrapper.getSummary();
						((XmlObject)repSum).toXML(outputDataWriter);

					} else {
						
						JarInputStream jarUnloadStream = null;
						// Named entities: without -o the fetched jar entries are written as text
						// to standard output through the Writer overload; with -o they are copied
						// into a new jar at that path.
						if (!entityArtifactList.isEmpty()) {
							//All entities to be unloaded are in entityArtifactList							
							jarUnloadStream =  myWrapper.getFromRepository(entityArtifactList, deepOption);
							if(jarUnloadStream != null) {
								//validate for the existence of outputfilename
								if (outputFileName == null)
									unloadEntityDataToFile(outputDataWriter, jarUnloadStream);
								else {
									// This second stream on outputFileName replaces the content
									// that the earlier FileWriter opened.
									JarOutputStream jarOut = new JarOutputStream(new FileOutputStream(outputFileName));
									unloadEntityDataToFile(jarOut, jarUnloadStream);
									jarOut.close();
								}
								jarUnloadStream.close();
							}
							else {
								// No requested entities found in server.	
								System.out.println(myBundle.getString("NO_Q_ENT_FOUND"));							
							}
						}
						else {
							// No entities named: the whole repository is fetched and always
							// written as a jar, defaulting to ReposOut.jar in the working
							// directory.
							jarUnloadStream =  myWrapper.getFullRepository(); 
							if(jarUnloadStream!= null) {
								JarOutputStream jarOut = null;
								if (outputFileName == null || outputFileName.length() <= 0) {	
									jarOut = new JarOutputStream(new FileOutputStream("ReposOut.jar"));
								}
								else	
									jarOut = new JarOutputStream(new FileOutputStream(outputFileName));
								
								unloadEntityDataToFile(jarOut, jarUnloadStream);
								jarOut.close();
								jarUnloadStream.close();
							}
							else {
								System.out.println(myBundle.getString("NO_ENT_REPOS"));							
							}
						}
					}
					// The writer is buffered, so the summary XML reaches its destination only
					// after this flush.
					outputDataWriter.flush();
					// Successful completion of command...
					// Proceed to exit...
					
				} // end try block
			    catch ( FileNotFoundException fileE) {
			    	System.out.println(fileE.getMessage());
			    	reposCopyExit(1);
			    }
			    catch(IOException ex)
			    {
			    	// An I/O error here is only printed; execution goes on to the final flush and
			    	// close.
			    	System.out.println(ex.getMessage());
			    }

			    catch (CWCoreException conEx ) 
			    {
			    	// A DeployException is reported in detail and the method carries on; any other
			    	// core exception ends the process with status 1.
			    	Throwable exception = conEx.getException();
			    	if (exception instanceof DeployException)
			    		processDeployExceptionArtifacts((DeployException)exception);
			    	else {
			    		System.out.println(conEx.getMessage());
			    		System.exit(1);
			    	}
			    }
			}
			
			// Deploy Options
			else if (options == IN_FILE_OPTION) {
				// A deploy starts as a "create" operation carrying every option string collected
				// during parsing.
				ProcessingInstructions processInst = new ProcessingInstructions("create",inputOptionsList);  

			// -vp turns the same request into a validation of the package.
			if ( (dependentOptions & VALIDATE_PACKAGE_OPTION) > 0)  
				processInst.setOperation("validate");
				if ( encodingName != null && encodingName.length() > 0) 
					processInst.setReposInEncoding(encodingName);

				try {
					// Only the first input file is used.
					String fileName = inputFileNameList[0]; // TODO check for valid file
					FileInputStream inputFileStream = new FileInputStream(fileName);
					// The check reads from the stream and uses it up, so for a text package the
					// stream is closed and reopened so that the deploy reads from the first byte.
					if(checkPreSapphireReposCopyVersion(inputFileStream)) {
						// close stream since it is used again..
						inputFileStream.close();
						inputFileStream = new FileInputStream(fileName);
						System.out.println(myBundle.getString("DEPLOYING_TEXTFILE") + inputFileNameList[0]); //$NON-NLS-1$
						myWrapper.deployPreSapphirePackage(inputFileStream,processInst);
						System.out.println(myBundle.getString("DEPLOY_SUCCESS")); //$NON-NLS-1$
						inputFileStream.close();
						// A text package returns here, so the duplicate check and the final flush
						// and close of outputDataWriter do not run.
						return;
					}
					// close current stream...

					inputFileStream.close();
					// Any file whose first line lacks the ReposCopy marker is deployed as a jar.
					File deployJarFile = new File(fileName);
					// Becomes true only when a temporary jar replaces the input, so that only that
					// copy is deleted after the deploy and never the user's file.
					boolean reposCreated = false;
					
					
					// check for duplicate entries...
					// if the interactive overwrite option has been selected, proceed to check for duplicates...
					if((dependentOptions & INTERACTIVE_MODE) > 0) {
						// invoke mmswrapper get all objects.
						// check for duplicates and remove all duplicates from the inputfile.
						// create a temporary file and deploy that instead
						List objList = myWrapper.getAllObjects();
						// The input is opened again as a JarInputStream and closed further down;
						// the duplicate removal itself works from deployJarFile.
						ZipInputStream jarInputStream = new JarInputStream(new BufferedInputStream(new FileInputStream(fileName)));
						// The removal runs only when the server returns neither null nor the
						// shared Collections.EMPTY_LIST instance; the comparison is by identity.
						if(objList != null && objList != Collections.EMPTY_LIST) {
							// The returned temporary jar holds only the entries the user agreed to
							// overwrite, plus a rewritten dependency document.
							deployJarFile = this.removeDuplicateEntriesFromJar(deployJarFile,objList);
							reposCreated = true;
						}
						jarInputStream.close();
					}
					
					if((this.dependentOptions & VALIDATE_PACKAGE_OPTION)>0) 
						System.out.println("Validating Jar Package " + inputFileNameList[0]);
					else
						System.out.println(myBundle.getString("DEPLOYING_JARFILE") + inputFileNameList[0]); //$NON-NLS-1$
					
					// The server carries out the create or validate request described by
					// processInst on the chosen jar.
					myWrapper.Deploy(deployJarFile,processInst);
					if (reposCreated)
						deployJarFile.delete();
					if ( (dependentOptions & VALIDATE_PACKAGE_OPTION) > 0)  
						System.out.println(myBundle.getString("VAL_SUCCESS"));						
					else
						System.out.println(myBundle.getString("DEPLOY_SUCCESS")); //$NON-NLS-1$	
					// Compilation runs as part of the deploy, so its success message is printed
					// only when -xcompilepackage was given.
					if ( (dependentOptions & COMPILE_PACKAGE_OPTION) > 0) 
						System.out.println(myBundle.getString("COMPILE_SUCCESS"));
						
					
				} // end try block
				catch (CWCoreException conEx) {
					Throwable exception = conEx.getException();
					if ( exception instanceof DeployException) {
						// A DeployException can still report that the operation succeeded; the
						// success or failure message is chosen from deploySucceeded and the -vp
						// flag, and the artifact details are printed in both cases.
						if (((DeployException)exception).deploySucceeded() )
							if ( (dependentOptions & VALIDATE_PACKAGE_OPTION) > 0)  
								System.out.println(myBundle.getString("VAL_SUCCESS"));						
							else
								System.out.println(myBundle.getString("DEPLOY_SUCCESS"));
						else 
							if ( (dependentOptions & VALIDATE_PACKAGE_OPTION) > 0)  
								System.out.println(myBundle.getString("VAL_FAIL"));						
							else
								System.out.println(myBundle.getString("DEPLOY_FAIL")); //$NON-NLS-1$
						processDeployExceptionArtifacts((DeployException) exception);
					}
					else {
						// Any core exception that does not wrap a DeployException ends the process
						// with status 1.
						System.out.println(conEx.getMessage());
						System.exit(1);
					}
				} // end catch block for deploy exception.
				catch( FileNotFoundException fileEx) {
					System.out.println(fileEx.getMessage());
					reposCopyExit(1);
				}
				catch( ZipException zipEx) {
					// ZipException is a subclass of IOException, so its catch must come before the
					// IOException catch for the code to compile and for the contents hint to be
					// printed.
					System.out.println(zipEx.getMessage());
					System.out.println(myBundle.getString("CHECK_CONTENTS_FILE")); //$NON-NLS-1$
					reposCopyExit(1);
				}
				catch(IOException ex) {
					System.out.println(ex.getMessage());
					reposCopyExit(1);
				}
			}// end else if block for deploy option
			else if( options == DELETE_OPTION ) {
				// handle delete option..
				try {					
					// Deleting the whole repository needs confirmation on standard input; only
					// "yes" or "y", in any case, goes ahead, and any other answer exits with
					// status 1.
					if( deleteOptions.compareToIgnoreCase("-d") == 0 ) {
						// give user warning..
						System.out.println(myBundle.getString("IS_DELETE")); //$NON-NLS-1$
    					BufferedReader myin = new BufferedReader(new InputStreamReader(System.in));
    					String response = myin.readLine();
    					if (response.equalsIgnoreCase("yes") || response.equalsIgnoreCase("y"))
						// Responsible person; go ahead and delete repository...
							myWrapper.deleteEntireRepository();	
    					else 
							System.exit(1);
					}
					else if( deleteOptions.compareToIgnoreCase("-do") == 0 ) {
						// -do and -dfo differ only in the boolean passed as the second argument:
						// false here and true for -dfo.
						myWrapper.deleteObject(entityArtifactList,false, deepOption);
					}						
					else if( deleteOptions.compareToIgnoreCase("-dfo") == 0 ) {
						myWrapper.deleteObject(entityArtifactList,true, deepOption);
					}
					
					// The success message is printed after any of the three delete forms returns
					// normally.
					System.out.println(myBundle.getString("DELETE_SUCCESS")); //$NON-NLS-1$
				}
				catch (CWCoreException conEx) {
					Throwable exception = conEx.getException();
					if ( exception instanceof DeployException) {
					    if (((DeployException)exception).deploySucceeded() )
					    	System.out.println(myBundle.getString("DELETE_SUCCESS")); //$NON-NLS-1$
						else 
							System.out.println(myBundle.getString("DELETE_FAIL")); //$NON-NLS-1$
						    processDeployExceptionArtifacts((DeployException) exception);
					}
					else {
						System.out.println(conEx.getMessage());
						System.exit(1);
					}
				}
				catch ( IOException eio ) 
				{
					// An I/O error while reading the confirmation is printed and the method
					// carries on to the final flush.
					System.out.println(eio.getMessage() + "\n");
				}
			}
			else if(options == VALIDATE_REPOSITORY_OPTION) {
				
				try {
					// The server validates the whole repository; failures come back as the usual
					// wrapped DeployException.
					myWrapper.validateRepository();
					System.out.println(myBundle.getString("VAL_SUCCESS"));
				}
				catch (CWCoreException conEx) {
					Throwable exception = conEx.getException();
					if ( exception instanceof DeployException) {
					    if (((DeployException)exception).deploySucceeded() )
					    	System.out.println(myBundle.getString("VAL_SUCCESS"));
						else 
							System.out.println(myBundle.getString("VAL_FAIL"));
						    processDeployExceptionArtifacts((DeployException) exception);
					}
					else {
						System.out.println(conEx.getMessage());
						System.exit(1);
					}

				}
			}
			else if(options == COMPILE_OPTION) {
				
				try {
					
					// In compile mode exactly one of these flags is set, because a second
					// mode-setting -x argument makes parseCommandLine exit; COMPILE_PACKAGE_OPTION
					// is not checked here.
					if ( (dependentOptions & COMPILE_ALL_OPTION) > 0 )
						myWrapper.compileAll(isIgnoreWarnings);
					else if ( (dependentOptions & COMPILE_ALL_COLLABS) > 0)
						myWrapper.compileAllCollabs(isIgnoreWarnings);
					else if ( (dependentOptions & COMPILE_ALL_MAPS) > 0 )
						myWrapper.compileAllMaps(isIgnoreWarnings);
					else if ( (dependentOptions & COMPILE_SPECIFIC_COLLABS) > 0 )
						myWrapper.compileObjects(collabTemplateArtifactList, isIgnoreWarnings);
					else if ( (dependentOptions & COMPILE_SPECIFIC_MAPS) > 0 )
						myWrapper.compileObjects(nativeMapArtifactList, isIgnoreWarnings);
					// Printed after any of the compile calls returns normally.
					System.out.println(myBundle.getString("COMPILE_SUCCESS"));
				}
				catch (CWCoreException conEx) {
					Throwable exception = conEx.getException();
					if ( exception instanceof DeployException) {
					    if (((DeployException)exception).deploySucceeded() )
					    	System.out.println(myBundle.getString("COMPILE_SUCCESS"));
						else 
							System.out.println(myBundle.getString("COMPILE_FAIL"));
						    processDeployExceptionArtifacts((DeployException) exception);
					}
					else {
						System.out.println(conEx.getMessage());
						System.exit(1);
					}
				}
			}
			// get srvmode or Version Option..
			else if(options == MISCELLANEOUS_COMMANDS_OPTION) {
				try {
					// -mode and -v can both be given; their outputs go to the same writer one
					// after the other, with no separator between them.
					if (serverModeOption == true) {
						String getSrvMode = myWrapper.getServerMode();
						outputDataWriter.write(myBundle.getString("SERVER_MODE") + getSrvMode);
					}
					if (versionOption == true) {
						outputDataWriter.write("" + MY_VERSION);
					}
				}
				catch (Exception e) {
					// Failures in this branch produce no output.
					e.getMessage();
				}
			}
			// Default case
			else {
				// Reached when options is still 0, for example when only -s, -u and -p were given.
				System.out.println(myBundle.getString("NO_MODE")); //$NON-NLS-1$
				printUsage();
			}		
			try {
				// The final flush pushes any buffered text out, and close releases the file or the
				// standard-output wrapper.
				outputDataWriter.flush();
				outputDataWriter.close();
			}
			catch(Exception e) {
				e.getMessage();
			}
		} // end if condition
		else { // Error has occured on command line..
			// Parsing flagged an error, so no connection is attempted.
			System.out.println(myBundle.getString("INCOMPLETE_OPTIONS")); //$NON-NLS-1$
			printUsage();
		}
	}
	
	/**
	 * Prints the prompt without a newline and flushes it so that it appears before the blocking
	 * read, then returns the line typed with surrounding whitespace trimmed.
	 */
	private String getResponseFromUser(String promptMessage) {
		System.out.print(promptMessage);
		System.out.flush();
		BufferedReader responseBuffer = new BufferedReader( new InputStreamReader(System.in));
		String response = null;
		try {
			response = responseBuffer.readLine();
		}
		catch (IOException ioe) {
			System.out.println( ioe.getMessage());
			System.out.println( myBundle.getString("IOEXCEPTION") ); //$NON-NLS-1$
		}
		return response.trim();
	}
	
	// can be made more robust
	private boolean checkPreSapphireReposCopyVersion(FileInputStream inputFileStream) {
		// Decides whether the input file is a text package by its first line: it is when the
		// trimmed line equals "[ReposCopy]" ignoring case or contains "ReposCopy" exactly. For
		// example "[REPOSCOPY]" matches the first test, and "  ReposCopy v4" matches the second.
		String firstLine = null;
		try {
			InputStreamReader fileReader = null;
			// With -nc the first line is decoded in that encoding; otherwise the platform default
			// is used.
			if( encodingName != null && encodingName.length() > 0) {
				fileReader = new InputStreamReader(inputFileStream, encodingName);
			}
			else {
				fileReader = new InputStreamReader(inputFileStream);
			}
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String line = bufferedReader.readLine();
			if(line!= null) {
				 // The line is encoded with the platform charset and decoded as US-ASCII, so any
				 // byte above 127 becomes a replacement character; the ASCII marker is unaffected.
				 line = new String(line.getBytes(), "US-ASCII");
				 firstLine = line;
			}	
		}
		catch( UnsupportedEncodingException ue ) {
			System.out.println( ue.getMessage());
			// An unknown -nc encoding name ends the process with the usage.
			reposCopyExit(1);
		}
		catch( IOException ioe) {
			System.out.println(ioe.getMessage());
			// After other I/O errors firstLine stays null, so the file is treated as a jar.
			System.out.println(myBundle.getString("IOEXCEPTION"));		
		}
		if (firstLine != null) {
			String value =firstLine.trim();
			if ( value.equalsIgnoreCase("[ReposCopy]")|| value.indexOf("ReposCopy")!=-1) {
				return true;
			}						
			return false;
		}
		return false;	
	}
	
	
	
	
	
	/**
	 * Copies every entry from the server's jar stream into the output jar in 512-byte chunks,
	 * reusing each incoming ZipEntry so that names carry over, and prints each name as it goes. An
	 * I/O error stops the copy after printing, and the caller still closes both streams.
	 */
	private void unloadEntityDataToFile(JarOutputStream jarOutputFile,JarInputStream jarunloadStream) {
		try {
			byte[] data = new byte[512];
			int bytesRead = 0;
			ZipEntry entry = null;
			while((entry=jarunloadStream.getNextEntry()) != null) {
				System.out.println(myBundle.getString("EXTRACTED_ENTRY") + "-" + entry.getName() );
				jarOutputFile.putNextEntry(entry);
				while ( (bytesRead = jarunloadStream.read(data,0,data.length)) > 0) {
					jarOutputFile.write(data,0,bytesRead);
				}
				jarOutputFile.flush();
				// Both entries are closed before the next getNextEntry so that each output entry
				// holds exactly one input entry's bytes.
				jarunloadStream.closeEntry();
				jarOutputFile.closeEntry();
				jarOutputFile.flush();
			}
		}
		catch(IOException ioe) {
			System.out.println( ioe.getMessage());
			System.out.println( myBundle.getString("IOEXCEPTION") ); //$NON-NLS-1$
		}
	}
	
	/**
	 * Reads META-INF/ReposDependency.xml from the jar into a RepositorySummary; the result is null
	 * when the entry is missing or reading fails.
	 */
	public RepositorySummary getReposDependencyDocumentFromJar(JarFile jarFile) {
		RepositorySummary reposSummary = null;
		ZipEntry entry = null;
		try {
			if( (entry = jarFile.getEntry("META-INF/ReposDependency.xml")) != null) {
				reposSummary = RepositorySummary.deserialize(jarFile.getInputStream(entry));
			}
		}
		catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		return reposSummary;
	}
	
	/**
	 * For each artifact the server already holds, it looks for a summary entry with the same name
	 * and type, both compared ignoring case, and asks the user whether to overwrite it. "n" or
	 * "no" puts the artifact on the returned list, "y" or "yes" leaves it off, and any other
	 * answer exits with status 1. For example, with Customer of type BusinessObject on both sides,
	 * answering N returns a list holding Customer.
	 */
	public List getRemovableArtifactsList(RepositorySummary reposSummary,List duplicateArtifacts) {
		List removableArtifacts = new ArrayList();
		// iterate through the summary document
		XmlObjectVector reposArtifacts = reposSummary.getArtifacts();
		for(Iterator dupIter=duplicateArtifacts.iterator(); dupIter.hasNext();) {
			Artifact artifact = (Artifact)dupIter.next();
			component artFromSum = null;
			for(long index=0; index<reposArtifacts.size(); index++) {
				artFromSum = null;
				// Summary entries are read as RepositoryAPI artifact objects, whose name and type
				// fields are XmlEntity values.
				if((artFromSum = (artifact)reposArtifacts.getAt((int)index))!=null  && 
						(((XmlEntity)artFromSum.name).getValue().equalsIgnoreCase(artifact.getName())
						&& (((XmlEntity)artFromSum.type).getValue().equalsIgnoreCase(artifact.getType())))) {
					// check with user before overwriting..
					System.out.println(artifact.getType() + "/" +artifact.getName() + " "+ myBundle.getString("IS_OVERWRITE") + "[Y/N]");
					BufferedReader buf = new BufferedReader(new InputStreamReader(System.in));
					try {
						String response = buf.readLine();
						if( (response.equalsIgnoreCase("no") || response.equalsIgnoreCase("n")))
							removableArtifacts.add(artifact);
						else if (!(response.equalsIgnoreCase("yes") || response.equalsIgnoreCase("y")))
						{
							System.out.println(myBundle.getString("UNKNOWN_INPUT_SPECIFIED"));
							System.exit(1);
						}
					}
					catch(IOException e) {
						System.out.println(e.getMessage());
						System.out.println(myBundle.getString("IOEXCEPTION"));
						
					}
				}
			}
		}
		return removableArtifacts;
	}
	
	/**
	 * Removes from the summary every entry whose name matches a removable artifact, ignoring case
	 * and without comparing types, so that the rewritten dependency document no longer lists the
	 * entries left out of the jar.
	 */
	public void updateReposDependencyDocument(RepositorySummary reposSummary,List removableArtifacts) {
		XmlObjectVector reposArtifacts = reposSummary.getArtifacts();
		for(Iterator dupIter=removableArtifacts.iterator(); dupIter.hasNext();) {
			Artifact artifact = (Artifact)dupIter.next();
			component artFromSum = null;
			for(long index=0; index<reposArtifacts.size(); index++) {
				artFromSum = null;
				if((artFromSum = (artifact)reposArtifacts.getAt((int)index))!=null  && 
						(((XmlEntity)artFromSum.name).getValue().equalsIgnoreCase(artifact.getName()))) {
					reposArtifacts.remove(artFromSum);
				}
			}
		}
	}
	
	/**
	 * Returns false when the name matches any removable artifact, ignoring case and type, and true
	 * otherwise, including for an empty list.
	 */
	public boolean shouldEntryBePutIntoJar(String artifactName,List removableArtifactsList) {
		Artifact a = null;
		for(Iterator outer = removableArtifactsList.iterator(); outer.hasNext();) {
			 a = (Artifact)outer.next();
			 if( a.getName().equalsIgnoreCase(artifactName) ) {
			 	return false;
			 }
		}
		return true;
	}
	
	/**
	 * Builds the jar that is actually deployed: it reads the dependency summary, asks the user
	 * about each duplicate, prunes the summary, then copies every jar entry into a temporary file,
	 * writing the pruned summary in place of the old one and skipping entries that belong to
	 * declined artifacts. It returns the temporary file, or null after an I/O error.
	 */
	public File removeDuplicateEntriesFromJar(File deployJarFile, List duplicateArtifacts) {
		try {
			// The temporary file goes in the default temp directory, and execute deletes it after
			// a deploy that returns normally.
			File newJarFile = File.createTempFile("deploy_",".jar");
			JarOutputStream outputJarFile = new JarOutputStream(new FileOutputStream(newJarFile));
			JarFile jarFile = new JarFile(deployJarFile);			
			// The user is asked and the summary pruned before any entry is copied, because the
			// dependency entry can come at any point in the enumeration and must already reflect
			// the removals.
			RepositorySummary reposSummary = this.getReposDependencyDocumentFromJar(jarFile);
			List removableArtifactsList = this.getRemovableArtifactsList(reposSummary,duplicateArtifacts);
			this.updateReposDependencyDocument(reposSummary,removableArtifactsList);
			Enumeration e = jarFile.entries();
			while(e.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry)e.nextElement());
				String entryName = entry.getName();
				if(entryName.equalsIgnoreCase("META-INF/ReposDependency.xml")) {
					// write the updated dependency document as a new entry
					entry = new JarEntry("META-INF/ReposDependency.xml");
					outputJarFile.putNextEntry(entry);
					((XmlObject)reposSummary).toXML(new OutputStreamWriter(outputJarFile));
					outputJarFile.closeEntry();
				}
				else {
					int separatorIndex = entryName.indexOf('/');
					// The artifact name is the text between the first '/' and the next '.'. For
					// "BusinessObjects/Customer.xml" that is "Customer"; for
					// "META-INF/MANIFEST.MF" it is "MANIFEST". Names with no '/' or no later '.'
					// are always copied.
					int dotIndex = entryName.indexOf('.', separatorIndex + 1);
					if( separatorIndex != -1 && dotIndex != -1)  {
						if(!shouldEntryBePutIntoJar(entryName.substring(separatorIndex+1,dotIndex ), removableArtifactsList) )
							continue;
					}
					// Kept entries are copied unchanged in 2048-byte chunks.
					outputJarFile.putNextEntry(entry);
					int count = 0;
					byte[] b = new byte[2048];
					InputStream in = jarFile.getInputStream(entry);
					while((count= in.read(b,0,2048)) != -1) {
						outputJarFile.write(b,0,count);
					}
					outputJarFile.flush();
					outputJarFile.closeEntry();
				}
			}
			// Closing writes the jar's central directory; the file is not a usable jar until this
			// runs.
			outputJarFile.close();
			return newJarFile;
		}
		catch(IOException e) {
			System.out.println(e.getMessage()  );  
			System.out.println(myBundle.getString("IOEXCEPTION"));
		}		
		return null;
	}
	
	/**
	 * Reloads the message bundle for the locale reported by the server. A leading '-' selects
	 * Locale.US; otherwise characters 1–2 become the language and 4–5 the country, so a value such
	 * as "[fr_FR]" gives language "fr" and country "FR".
	 */
	private void setResourceBundleFromServerLocale() {

		Locale l = null;
		String s = myWrapper.getServerLocale();
		if (s.length() > 0) {
			if (s.charAt(0) == '-') {
				String language = s.substring(1, 3);

				l = Locale.US;
			}
			else {
				String language = s.substring(1, 3);
				String country = s.substring(4, 6);
				l = new Locale(language, country);
			}
		}
		myBundle =
			(PropertyResourceBundle) ResourceBundle.getBundle(
				"dmresources",
				l);
	}

	/**
	 * Builds the whole syntax summary in one buffer and prints it at once; it is static so that
	 * main can call it.
	 */
	private static void printUsage()
	{
	    String newline         = "\n"; //$NON-NLS-1$
	    StringBuffer htmlOut    = new StringBuffer(500);
	    htmlOut.append("Usage:repos_copy [ [-sSERVERNAME] [-uUSERNAME] [-pPASSWORD] ]" + newline);
	    htmlOut.append("| [-iFILENAME [-ai| -ar| -arp]  [-k] [-ncENCODING] [-xcompilepackage] [-r[[RELATIONSHIPNAME1[:RELATIONSHIPNAME2]:...] |*]  ] " + newline);
	    htmlOut.append("| [-oJARFILENAME ]" + newline);
	    htmlOut.append("| [-eentityType:ENTITYNAME1[+entityType:ENTITYNAME2]+... [-deep] [-oJARFILENAME] ] " +newline);
	    htmlOut.append("| [-fENTITYFILENAME  [-deep] [-oJARFILENAME] ] "+ newline);
	    htmlOut.append("| [-xCompileAll [-wi] ] "+newline);
	    htmlOut.append("| [-xCompileAllCollabs [-wi]]  "+newline);
	    htmlOut.append("| [-xCompileAllMaps [-wi] ]   "+newline);
	    htmlOut.append("| [-xCompileCollab:TEMPLATENAME1[+TEMPLATENAME2]+...  [-wi] ]  "+newline);
	    htmlOut.append("| [-xCompileMap:MAPNAME1[+MAPNAME2]+...  [-wi] ]  "+newline);
	    htmlOut.append("| [-mode]   "+newline);
	    htmlOut.append("| [-d]  "+newline);
	    htmlOut.append("| [-doentityType:ENTITYNAME1[+entityType:ENITYNAME2]+... [-deep] ] "+newline);
	    htmlOut.append("| [-dfoentityType:ENTITYNAME1[+entityType:ENTITYNAME2] -deep]  "+newline);
	    htmlOut.append("| [-summary [-oXML_FILENAME] ]  "+newline);
	    htmlOut.append("| [-vp  [-iJARFILENAME] ]  "+newline);
	    htmlOut.append("| [-vr]  "+newline);
	    System.out.println(htmlOut.toString());
	    System.out.flush();
	}
	
	// Description: create an artifact object from an input string of the form entitytype:entityname
	private Artifact createArtifact(String input) 
	{
		// Splits at the first ':', so "BusObj:Customer" gives an Artifact named "Customer" of type
		// "BusinessObject", and "Map:a:b" keeps "a:b" as the name. Callers only pass strings that
		// contain ':'. The result is null when the type is unknown, in which case the converter
		// has already printed the list of valid types.
		int separatorIndex = input.indexOf(':');
		String entityType = input.substring(0, separatorIndex);
		String entityName = input.substring(separatorIndex+1);
		String convertedEntityType = convertUserEntityTypeToServerEntityType(entityType);
		// convert original string 
		if (convertedEntityType == null) {
		    return null;
		}
		Artifact art = new Artifact(entityName, convertedEntityType);
		return art;		
	}
		
	/**
	 * Writes each entry of the fetched jar as text, one byte at a time, with no entry names or
	 * separators between them. Each byte value is written as the char with that code and then
	 * encoded by the writer.
	 */
	private void unloadEntityDataToFile(Writer writer,JarInputStream jarFileStream) {
		try {
			int bytesRead = -1;
			ZipEntry e = null;

			// This extra buffer is flushed after every entry so that the data reaches the caller's
			// writer before the next entry is read.
			BufferedWriter buf =new BufferedWriter(writer);
			while((e=jarFileStream.getNextEntry()) != null) {
				bytesRead = -1;
				// The copy of an entry stops at the first read result that is 0 or less.
				while((bytesRead = jarFileStream.read()) > 0) {
					buf.write(bytesRead);
				}
				buf.flush();
				jarFileStream.closeEntry();
			}
		}
		catch(IOException ioe) {
			System.out.println( ioe.getMessage());
			System.out.println( myBundle.getString("IOEXCEPTION") ); //$NON-NLS-1$
		}
	}

	
	/**
	 * Walks the arguments once, matching each by its prefix or exact text and storing the result
	 * in fields; it returns isError. The order of the tests matters: "-summary" must be tested
	 * before the "-s" prefix, or it would be read as the server name "ummary", and the exact "-d"
	 * and "-deep" come before the "-do" and "-dfo" prefixes.
	 */
	public int parseCommandLine()
	{
		int count = 0; 
		for ( count = 0; count < args.length; count++ )  {
			
			// check for output file option
			if(args[count].startsWith("-o")) {
				// An empty -o value exits; an existing file triggers a prompt, and any answer
				// other than "yes" or "y" exits with status 0.
				outputFileName = (args[count].substring(2));
				if (outputFileName.length() == 0)  {
					System.out.println(myBundle.getString("NO_OUT_FILE")); //$NON-NLS-1$
					reposCopyExit(1);
				}
				if (options == 0 || options == OUT_FILE_OPTION) 
					options = OUT_FILE_OPTION;
				else {
					System.out.println(myBundle.getString("INCOMPATIBLE_OPTION_OUT"));
					reposCopyExit(1);
				}
				if(doesFileAlreadyExist(outputFileName)) { 
					// prompt for overwrite
					String overWrite = outputFileName + " " +"already exists."+"Do you want to OverWrite it??"+"[yes]/[no]";
					String response = getResponseFromUser(overWrite);
					if (!response.equalsIgnoreCase("yes")&& !response.equalsIgnoreCase("y")) {
						System.exit(0);
					}
				}
			}
			else if(args[count].startsWith("-f")) {
				// With no file name the name is read from standard input, but isError is already
				// 1, so execute will not run the command even if entities load.
				String fileName = (args[count].substring(2));
				if (fileName.length() == 0)  {
					isError = 1;
					System.out.println(myBundle.getString("MISSING_ENT_FILE"));
					BufferedReader myin = new BufferedReader(new InputStreamReader(System.in));
					try {
						fileName = myin.readLine();
					}
					catch (IOException ioe)	{
				        System.out.println(ioe.getLocalizedMessage() + "\n");
						System.out.println(myBundle.getString("IOEXCEPTION"));
					}
				}
				if (fileName.length() > 0){
					populateEntityListFromFile(fileName);
				}
				// -f sets the unload mode without the incompatibility check that -o and -e apply.
				options = OUT_FILE_OPTION;
			}
			else if(args[count].startsWith("-e")) {
				// handle later..multiple occurences of entity files.
				String entityOptions =(args[count].substring(2));
				String option = "-e";
				// The text after "-e" is split into type:name pairs and added to
				// entityArtifactList.
				processEntityTypesandNames(option, entityOptions );

				if (options == 0 || options == OUT_FILE_OPTION){ 
					options = OUT_FILE_OPTION;
				}
				else { 
					System.out.println(myBundle.getString("INCOMPATIBLE_OPTION_OUT"));
					reposCopyExit(1);
				}
			}
			else if(args[count].compareTo("-deep") == 0) {
				deepOption = true;
			}
			else if(args[count].compareTo("-summary") == 0) {
				summaryOption = true;
				// -summary also sets the unload mode without checking for an earlier mode.
				options = OUT_FILE_OPTION;
			}			
			
			else if(args[count].startsWith("-i")) {
				if (options == 0 ) {
					String jarFileName = (args[count].substring(2));
					if (jarFileName.length() == 0) {
						// A bare -i prompts for the file name and stores whatever is typed.
						String response =getResponseFromUser( myBundle.getString("MISSING_INPUT_FILE") ); //$NON-NLS-1$
						// addto list of input file names...	
						inputFileNameList[inputFileNameListCount++] = response;
						options = IN_FILE_OPTION;
					}
					else {
						// file name is there
						inputFileNameList[inputFileNameListCount++] = jarFileName;
						options = IN_FILE_OPTION;
					}
				}
				else {
					System.out.println(myBundle.getString("INCOMPATIBLE_OPTION_IN"));
					reposCopyExit(1);
				}				
			}
			else if(args[count].startsWith("-u")) {
				userName = (args[count].substring(2));
				// An empty value after -u, -p or -s prompts at once during parsing instead of
				// waiting for execute.
				if (userName.length() == 0) {
					userName = getResponseFromUser( myBundle.getString("ENTER_USER_NAME") ); //$NON-NLS-1$
				}

			}
			else if(args[count].startsWith("-p")) {
				passWord = (args[count].substring(2));
				if (passWord.length() == 0) {
					passWord = getResponseFromUser( myBundle.getString("ENTER_PASSWD") ); //$NON-NLS-1$					
				}
			}
			else if(args[count].startsWith("-s")) {
				serverName =(args[count].substring(2));
				if (serverName.length() == 0) {
					serverName = getResponseFromUser( myBundle.getString("ENTER_SERVERNAME")); //$NON-NLS-1$
				}
			}
			else if(args[count].startsWith("-r")) {
				// A second -r prints R_OPTION_REPEAT and exits through reposCopyExit.
				if( r_option_specified ) {
					// throw error
					System.out.println(myBundle.getString("R_OPTION_REPEAT"));
					reposCopyExit(1);					
				}
				
				String reposCreateOptions = (args[count].substring(2));
							
				if (reposCreateOptions.length() == 0) 	{
					isError = 1;
					String relationshipFileName = null;
					System.out.println(myBundle.getString("NO_REL_NAME"));
					reposCopyExit(1);
				}
				else {
					// Adds two strings in order, the marker and then the raw value, so
					// "-rRel1:Rel2" adds "OPT_DO_NOT_CREATE_RUNTIME_SCHEMA" followed by
					// "Rel1:Rel2", and "-r*" adds "*".
					inputOptionsList.add("OPT_DO_NOT_CREATE_RUNTIME_SCHEMA");
					inputOptionsList.add(reposCreateOptions);
					r_option_specified = true;
				}
		    }
			// indicates a valid command line option... and does not produce an error.
			else if(args[count].equalsIgnoreCase("-k")) {
				// -k is matched ignoring case and only passes its string to the deploy.
				inputOptionsList.add("ignore_mercator_maps");
			}
			else if (args[count].compareTo("-ai") == 0) {
				// -ai, -ar and -arp are exclusive and the first one given wins: for "-ar -ai",
				// OVERWRITE_MODE is set first and -ai then adds nothing, without any message. -ai
				// is matched case-sensitively, while the other two ignore case.
				if ((dependentOptions & OVERWRITE_MODE) == 0 && ((dependentOptions & INTERACTIVE_MODE) ==0) ) {
					dependentOptions |= IGNORE_MODE;
					inputOptionsList.add("ignore");
				}
			}
			else if(args[count].equalsIgnoreCase("-ar") ) {
				if((dependentOptions & IGNORE_MODE)==0 && (dependentOptions & INTERACTIVE_MODE) ==0) {
					dependentOptions |= OVERWRITE_MODE;
					inputOptionsList.add("overwrite");					
				}
			}
			else if(args[count].equalsIgnoreCase("-arp") || args[count].equalsIgnoreCase("-apr") ) {
				// The interactive mode also sends "overwrite", so the server overwrites whatever
				// duplicates remain after the user has pruned the jar.
				if( (dependentOptions & IGNORE_MODE) ==0 && (dependentOptions & OVERWRITE_MODE) ==0) {
					dependentOptions |= INTERACTIVE_MODE;
					inputOptionsList.add("overwrite");
				}
			}
			else if(args[count].equalsIgnoreCase("-vp") ) {
				// -vp only sets a flag; the package to validate still comes from -i.
				dependentOptions |= VALIDATE_PACKAGE_OPTION;
			}
			else if(args[count].compareTo("-vr") == 0){
				// -vr is accepted only as the first mode.
				if (options == 0 ) {
					options = VALIDATE_REPOSITORY_OPTION;
				}
				else {
					System.out.println(myBundle.getString("INCOMPATIBLE_OPTION_VR"));
					reposCopyExit(1);
				}
			}
			else if(args[count].startsWith("-x")) {
				compileOption =(args[count].substring(2));
				if (compileOption.length() == 0) {
					isError = 1;
					System.out.println(myBundle.getString("NO_COMPILE_OPTION"));
				}
				else { // some option has been specified.
					// compare with different options..

					if (compileOption.equalsIgnoreCase("compilepackage")) {
						// compiling the package is part of the deploy, not a mode of its own
						dependentOptions |= COMPILE_PACKAGE_OPTION;
						// compilepackage sets a flag and a deploy option but leaves options
						// unchanged, so it goes with -i.
						inputOptionsList.add("compile_package");
					}
					else {
						if (compileOption.equalsIgnoreCase("CompileAll")) {
							dependentOptions |= COMPILE_ALL_OPTION;
							inputOptionsList.add("compile_all");
						}
						else if (compileOption.equalsIgnoreCase("CompileAllCollabs")) {
							dependentOptions |= COMPILE_ALL_COLLABS;
							inputOptionsList.add("compile_collabs");
						}
						else if (compileOption.equalsIgnoreCase("CompileAllMaps")) {
							dependentOptions |= COMPILE_ALL_MAPS;
							inputOptionsList.add("compile_maps");
						}
						else if (compileOption.regionMatches(true, 0, "CompileCollab:", 0, 14)) {
							dependentOptions |= COMPILE_SPECIFIC_COLLABS;
							int separatorIndex = compileOption.indexOf(':');
							String tempNameList = compileOption.substring(separatorIndex+1);
							if(tempNameList.length() != 0) {
								StringTokenizer st = new StringTokenizer(tempNameList, "+ ");
								while (st.hasMoreTokens()) {
									String name = st.nextToken();
									Artifact collabArtifact = new Artifact(name, ReposCopy.this.convertUserEntityTypeToServerEntityType("CollabTemplate"));
									collabTemplateArtifactList.add(collabArtifact);
								}	
							}
							else {
								// throw error..
								isError = 1;
								System.out.println(myBundle.getString("NO_TEMPL_NAME"));
								reposCopyExit(1);
							}
						}
						else if (compileOption.regionMatches(true, 0, "CompileMap:", 0, 11)) {
							// Unlike the collaboration form, an empty name list after
							// "CompileMap:" is accepted and leaves nativeMapArtifactList empty.
							dependentOptions |= COMPILE_SPECIFIC_MAPS;	
							int separatorIndex = compileOption.indexOf(':');
							String tempNameList = compileOption.substring(separatorIndex+1);
							StringTokenizer st = new StringTokenizer(tempNameList, "+ ");
							while (st.hasMoreTokens()) {
								String name = st.nextToken();
								Artifact collabMapArtifact = new Artifact(name, ReposCopy.this.convertUserEntityTypeToServerEntityType("Map"));
								nativeMapArtifactList.add(collabMapArtifact);
							}	
						}
						else {
							System.out.println(myBundle.getString("BAD_COMPILE_OPTION"));
							reposCopyExit(1);
						}
					
						// The compile flag is already set before this check, but a second compile
						// mode ends the process here.
						if (options == 0) 
							options = COMPILE_OPTION;
						else { 
							System.out.println(myBundle.getString("INCOMPATIBLE_OPTION_COMPILE"));
							reposCopyExit(1);
						}
					}
				}
			}
			else if(args[count].compareTo("-d") == 0) {
				// A -d that comes after another mode only prints DEL_OPTION_1; parsing continues
				// and isError is not set.
				if (options == 0 ) {
					options = DELETE_OPTION;
					if(deleteOptions == null)
						deleteOptions = "-d";
				}
				else {
					System.out.println(myBundle.getString("DEL_OPTION_1"));
				}
			}
			else if(args[count].startsWith("-do")) {
				// Only the first delete argument stores deleteOptions and its entity list; the
				// text after the three-character "-do" is parsed as type:name pairs.
				if (options == 0 ) {
					options = DELETE_OPTION;
					if(deleteOptions == null) {
						deleteOptions = "-do";
						String option = "-do";
						processEntityTypesandNames(option,(args[count].substring(3)) );
					}
				}
				else {
					System.out.println(myBundle.getString("DEL_OPTION_2"));				
				}				
			}
			else if(args[count].startsWith("-dfo")) {
				// The text after the four-character "-dfo" is parsed the same way.
				if (options == 0 ) {
					options = DELETE_OPTION;
					if(deleteOptions == null) {
						deleteOptions = "-dfo";
						String option = "-dfo";
						processEntityTypesandNames(option,(args[count].substring(4)) );
					}
				}
				else {
					System.out.println(myBundle.getString("DEL_OPTION_3"));				
				}	
			}
			else if(args[count].compareTo("-v") == 0) {
				// -v replaces any earlier mode without a check.
				versionOption=true;
				options = MISCELLANEOUS_COMMANDS_OPTION;				
			}
			else if(args[count].equalsIgnoreCase("-wi")) {
				inputOptionsList.add("ignore_compile_warnings");
				// -wi both passes its string to the deploy and sets the flag that the compile
				// calls receive.
				this.isIgnoreWarnings = true;
			}
			else if(args[count].equalsIgnoreCase("-mode")) {
				// -mode also replaces any earlier mode without a check.
				serverModeOption=true;
				options = MISCELLANEOUS_COMMANDS_OPTION;				
			}
			else if(args[count].startsWith("-nc"))
			{
				// An empty -nc value is ignored, and the encoding stays unset.
				String encString = (args[count].substring(3));
				if( encString != null && encString.length() > 0) 
					encodingName = encString;
			}		
			else {
				// set the option to unknown value..handle later..
				isError = 1;
			}
		}
		// Returns 1 when any argument was unknown or invalid, and 0 otherwise.
		return isError;
	}
	
	/**
	 * Reads one type:name per line. A line without ':', blank lines included, sets isError and
	 * reading continues. An unknown type ends the process with status 1 without printing the
	 * usage, and a missing file exits through reposCopyExit.
	 */
	private void populateEntityListFromFile(String entityFileName) {
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(entityFileName)));
			String entityArtifactString = null;
			while((entityArtifactString = br.readLine()) != null) {
				int separatorIndex = -1;
				if( (separatorIndex =entityArtifactString.indexOf(':')) < 0) {
					isError = 1;
					System.out.println(myBundle.getString("BAD_OPTION_6"));								
				}
				else {
					Artifact temp = createArtifact(entityArtifactString);
					if(temp != null) {
						entityArtifactList.add(temp);
					}
					else {
						System.exit(1);
					}
				}
			}	
		}	
		catch (FileNotFoundException fileEx ) {
			System.out.println( fileEx.getLocalizedMessage());
			reposCopyExit(1);
		}
		catch (IOException ioe ) {
			System.out.println( ioe.getLocalizedMessage());
			System.out.println(myBundle.getString("IOEXCEPTION"));								
		}
	}

	/**
	 * Splits the text on '+' and spaces and turns each type:name token into an artifact in
	 * entityArtifactList; for example "BusObj:Cust+Map:M1" adds two. Empty text or a token without
	 * ':' sets isError, and an unknown type exits through reposCopyExit.
	 */
	private void processEntityTypesandNames(String option,String entityOptions) {	
		if (entityOptions.length() != 0)  {
			int separatorIndex;
			StringTokenizer st = new StringTokenizer(entityOptions, "+ ");
			while(st.hasMoreTokens()){
				String entityTypeAndName = st.nextToken();
				if( (separatorIndex =entityTypeAndName.indexOf(':')) < 0) {
					isError = 1;
					System.out.println(myBundle.getString("BAD_OPTION_6"));								
				}
				else {
					Artifact temp = createArtifact(entityTypeAndName);
					if(temp != null) {
						entityArtifactList.add(temp);
					}
					else {
						reposCopyExit(1);
					}
				}
			}
		}
		else {
			isError = 1;
			System.out.println(myBundle.getString("BAD_OPTION_5"));
		}
	}
	
	// Description:	this takes in the entity type in the repos_copy format..
	// and converts it into the appropriate internal representation.
	private String convertUserEntityTypeToServerEntityType(String userEntity) {	
		// User type names are matched ignoring case and mapped to the server's names. An unknown
		// name prints the accepted names joined by '-' and returns null, and callers then end the
		// process.
		if (userEntity.equalsIgnoreCase("BusObj")) {
			return "BusinessObject";
		}
		else if (userEntity.equalsIgnoreCase("Collaboration")) {
			return "Collaboration";
		}
		else if (userEntity.equalsIgnoreCase("CollabTemplate")) {
			return "CollaborationTemplate";
		}
		else if (userEntity.equalsIgnoreCase("ConnectionPool")) {
			return "DBConnection";
		}
		else if (userEntity.equalsIgnoreCase("Connector")) {
			return "Connector";
		}
		else if (userEntity.equalsIgnoreCase("Map")) {
			return "NativeMap";
		}
		else if (userEntity.equalsIgnoreCase("Relationship")) {
			return "Relationship";
		}
		else {
			// unknown type: list the supported ones
			System.out.println(myBundle.getString("BAD_ENT_TYPE"));
			StringBuffer buf = new StringBuffer(100);
			buf.append("BusObj-");
			buf.append("Collaboration-");
			buf.append("CollabTemplate-");
			buf.append("ConnectionPool-");
			buf.append("Connector-");
			buf.append("Map-");
			buf.append("Relationship");
			System.out.println(buf.toString());
			return null;
		}
	}
	
	/**
	 * Prints the exception's message, then any bundle message for its overall code, then one
	 * "type:name---message" line for each artifact the server returned, followed by extra lines
	 * for the codes handled below. A null artifact list ends the report after the overall message.
	 */
	public void processDeployExceptionArtifacts(DeployException deployEx) {
		String errorInSvrWrapper = deployEx.getMessage();
		System.out.println(errorInSvrWrapper);
		processDeployExceptionCode(deployEx.getErrorCode());
		List returnList = deployEx.getArtifacts();
		if(returnList == null)
			return;
		for(Iterator artIter = returnList.iterator();artIter.hasNext();) {
			Artifact myArt = (Artifact)artIter.next(); 
			// artifact error codes reported by the server
			switch(myArt.getErrorCode()){
				case 2794 :
					System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
					System.out.println(myBundle.getString("MISSING_COMPONENT"));
					// For this code each dependency's own error message is printed under the
					// artifact.
					Iterator iter = myArt.getDependencies().iterator();
	                while(iter.hasNext())
                  	{
	                    Artifact a = (Artifact)iter.next();
	                    System.out.println(a.getErrorMessage());
               	}
               	break;
               	
	            case 2818 :
	            	System.out.println(myArt.getType()+ ":" + myArt.getName() + "---" + myArt.getErrorMessage());
    	            System.out.println(myBundle.getString("COMPONENT_DOES_NOT_EXIST")); //$NON-NLS-1$
               	break;
				
               	case 2752:
               		System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
               		System.out.println(myBundle.getString("MALFORMED_DOCUMENT")); //$NON-NLS-1$
               	break;
				
               	case 2760:
               		// print a cleaner wrapped around version of the problem..
               		System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
	    	        System.out.println(myBundle.getString("MISSING_DEPENDENCIES"));
               	break;

               	case 3002:
               		// Every compile problem's message is printed, and errors and warnings are
               		// printed the same way.
               		List problems = myArt.getCompileProblems();
               		System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
               		Iterator problemsIter = problems.iterator();
               		while(problemsIter.hasNext())
               		{
               			CompileException ce = (CompileException)problemsIter.next();
               			if(ce.isError())
               				System.out.println(ce.getMessage() );
               			else
               				System.out.println(ce.getMessage() );
               		}
               	break;               	
               	
               	case 200 :
            		System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
					System.out.println(myBundle.getString("UNKNOWN_FAILURE")); //$NON-NLS-1$               		
               	
               	break;
               	
               	case 2107 :
            		System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
               	break;
               	
				default:
            		System.out.println(myArt.getType() + ":" + myArt.getName() + "---" + myArt.getErrorMessage());
               		
               	break;
			}	
		}
	}
	
	/**
	 * Prints the usage before exiting, so the user sees the valid syntax after a bad argument.
	 */
	private void reposCopyExit(int exitCode) {
		printUsage();
		System.exit(exitCode);
	}

	/**
	 * Prints an extra explanation for a few overall codes; any other code adds nothing.
	 */
	private void processDeployExceptionCode(int errorCode)
	{
		switch(errorCode)
		{		
			case 207 :
				System.out.println(myBundle.getString("MALFORMED_DEPLOYMENT_PACKAGE")); //$NON-NLS-1$
			break;
			
			case 2751:
				System.out.println(myBundle.getString("MISSING_REPOS_DEPENDENCY")); //$NON-NLS-1$
			break;
			
			case 2783 :
				System.out.println(myBundle.getString("COMPONENT_ACTIVE")); //$NON-NLS-1$
			break;
			
			case 2768 : 
				System.out.println(myBundle.getString("ERROR_UPGRADING_CONTENT"));
			break;
			case 2777 :
				// revisit this message..
				
				System.out.println("Upgrade failed in the Server. One possible reason is that the upgrade(replace) option \tis not supported");
			break;
			default :
			break;
			
		}
	}
	
	// private method for determining write mode and prompt user about it.
	private boolean doesFileAlreadyExist( String file) {
		// True only when something already exists at that path; -o uses this to decide whether to
		// ask before overwriting.
		File outFile = new File(file);
		if(outFile.exists())
			return true;
		else
			return false;		
	}
}
