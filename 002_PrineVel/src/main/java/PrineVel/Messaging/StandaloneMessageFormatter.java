package PrineVel.Messaging;

import AppSide_Connector.AppEndConfig;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.UnknownMimeTypeException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.XMLServices.ConnectorUtilities.CwReturnDescriptorCmd;

import com.valredor.DataHandlers.DataHandler;
import com.ibm.btools.entity.ConnectorCommand.ConnectorCommand;
import com.ibm.btools.entity.ConnectorStatus.ConnectorStatus;
import com.ibm.btools.orion.XmlEntity;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

/**
 * This is the subclass of MessageFormatter interface implemented
 * for stand alone connectors
 *
 */
public class StandaloneMessageFormatter implements MessageFormatter
{
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) " +
                                           "Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp." +
                                           " 1997-2002 - All Rights Reserved. US Government Users Restricted" +
                                           " Rights - Use, duplication or disclosure restricted by GSA ADP" +
                                           " Schedule Contract with IBM Corp.";

    /**
     * Mime String for CwXML.
     */
    public static final String CW_XML_TYPE = "CwXML";

    /**
     * Mime String for the size-value format.
     */
    public static final String CW_SIZE_VALUE = "text/CwSizeValue";

    /**
     * Mime String for the delimited format.
     */
    public static final String CW_DELIMITED = "text/CwDelimited";

    /**
     * The classname of the DataHandler for CW_XML_TYPE
     */
    public static final String CW_XML_DATAHANDLER_CLASSNAME = "com.valredor.DataHandlers.text.cwxml";

    /**
     * The classname of the DataHandler for CW_SIZE_VALUE
     */
    public static final String CW_SIZEVALUE_DATAHANDLER_CLASSNAME = "com.crossowrlds.datahandlers.text.sizevalue";

    /**
     * The classname of the DataHandler for CW_DELIMITED
     */
    public static final String CW_DELIMITED_DATAHANDLER_CLASSNAME = "com.valredor.datahandler.text.delimited";

    private CxHashMap handlers                 = null;
    private boolean nativeSerialization        = false;    
    private String brokerName                  = null;

    /**
     * Constructor for this class
     *
     * @param MimeTypes Array of strings of supported mime types.
     * @param brokerName The name of the broker
     */
    public StandaloneMessageFormatter(String[] MimeTypes, String brokerName)
    {
         handlers = new CxHashMap(MimeTypes.length);
         this.brokerName = brokerName;

         /*
          * For each supported mimetype, create the DataHandler
          */
         DataHandler dhandler = null;

         // Entries are matched case-insensitively but stored under the constant's own spelling. An
         // empty array leaves no handlers and native serialization off.
         for(int i = 0; i < MimeTypes.length; i++)
         {
             // ValreDor mime types are handled by a DataHandler
             if(MimeTypes[i].equalsIgnoreCase(CW_XML_TYPE) ||
                MimeTypes[i].equalsIgnoreCase(CW_SIZE_VALUE) ||
                MimeTypes[i].equalsIgnoreCase(CW_DELIMITED))
             {
                 if(MimeTypes[i].equalsIgnoreCase(CW_XML_TYPE) )
                 {
                     try
                     {
                         dhandler = DataHandler.createHandler(CW_XML_DATAHANDLER_CLASSNAME, null, null, brokerName); 
                         handlers.put(CW_XML_TYPE, dhandler);
                     }
                     catch(Exception e)
                     {
                         // A handler that cannot be created is only logged. Its type stays out of
                         // the map, so later conversions for that type throw
                         // UnknownMimeTypeException.
                         CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));
                     }
                 }
                 else if(MimeTypes[i].equalsIgnoreCase(CW_SIZE_VALUE))
                 {
                     try
                     {
                         dhandler = DataHandler.createHandler(CW_SIZEVALUE_DATAHANDLER_CLASSNAME, null, null, brokerName); 
                         handlers.put(CW_SIZE_VALUE, dhandler);
                     }
                     catch(Exception e)
                     {
                         CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));
                     }
                 }
                 else if(MimeTypes[i].equalsIgnoreCase(CW_DELIMITED))
                 {
                     try
                     {
                         dhandler = DataHandler.createHandler(CW_DELIMITED_DATAHANDLER_CLASSNAME, null, null, brokerName); 
                         handlers.put(CW_DELIMITED, dhandler);
                     }
                     catch(Exception e)
                     {
                         CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));
                     }
                 }
             }             
             else 
             {   
                 // serialization is native, so DataHandlers are not needed
                 nativeSerialization=true;
             }
         }
    }

    /**
     * Converts a BO object to a string which contains that information in a format that a
     * DataHandler expects ( using the mimetype passed in)
     *
     * @param busObj Business Object Object to be converted to a formatted string
     * @param MimeType Mime string to specify the format desired (e.g. CwXML)
     * @return string string in format requested suitable for feeding to DataHandler
     * @throws UnknownMimeTypeException Thrown when unable to get handler to convert
     * bus obj as specified
     */
    public String convertBOtoString(BusObjMsgObject busObj, String MimeType)
      throws UnknownMimeTypeException
    {

        // Native serialization takes precedence, and MimeType is then ignored.
        if(nativeSerialization)
        {
        	return busObj.serialize();
        }
        else 
        {        	
	        if(!handlers.containsKey(MimeType))
	        {
	            throw new UnknownMimeTypeException(CxContext.msgs.generateMsg("Unknown MimeType", 6));
	        }
	
	        // The same handler instance serves every call, so an option set here stays set on it
	        // for later calls.
	        DataHandler handler = (DataHandler)handlers.get(MimeType);
	        String serializedMessage = null;
	
	        String val = AppEndConfig.getConfig().getConfigProp("XMLNameSpaceFormat");
	    
	        // Only "short", in any case, is passed on when formatting; other values leave the
	        // handler's option as it was.
	        if(val != null && val.equalsIgnoreCase("short")) 
	        {
	    	   // user has set the XMLNamespaceFormat
	    	   handler.setOption("XMLNameSpaceFormat", val);
	        }
	        
	        ReturnStatusDescriptor rsd = busObj.getReturnObj();
	
	        if( rsd == null)
	        {          
		       try
		       {
		    	   serializedMessage = handler.getStringFromBO(busObj.getBusinessObject(), null);
		       }
		       catch(Exception e)
		       {
		    	   CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));		    
		       }
	        }
	        else
	        {
		       try
		       {
		    	  serializedMessage = handler.getStringFromBO(busObj.getBusinessObject(), rsd);
		       }
		       catch(Exception e)
		       {
		    	  CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));
		       }
	        }
	
	        // Null when serialization failed; the failure is only logged.
	        return serializedMessage;
        }
    }


    /**
     * Creates a BusObjMsgObject for the data in the string passed in <string> in the format specified
     * by the MimeType
     *
     * @param string String to pass to DataHandler
     * @param MimeType A mime string(e.g. CwXML)
     * @param returnDesc true if a CwReturn descriptor is expected in the format.
     * @return BusObjMsgObject The message object corresponding to the String data
     * @throws UnknownMimeTypeException Thrown when unable to use DataHandler as asked.
     */
    public BusObjMsgObject convertStringToBO(String string, String MimeType, boolean returnDesc)
      throws UnknownMimeTypeException
    {
    	   // check if only regular deserialization is requested
    	   if(nativeSerialization)
           {  
    		   try
    		   {
    		      return new BusObjMsgObject(new StringMessage(string));
    		   }
    		   catch(SerializationVersionFormatException svfe)
    		   {
    			   // A string whose serialization version cannot be read yields null rather than
    			   // an exception.
    			   return null;
    		   }
           }
    	   else
    	   {    	
	          if(!handlers.containsKey(MimeType))
	          {
	              throw new UnknownMimeTypeException(CxContext.msgs.generateMsg("Unknown MimeType", 6));
	          }
	
	          DataHandler handler;
	          BusinessObject retObj = null;
	
	          DataHandler template = (DataHandler)handlers.get(MimeType);
	          
		      /*
		       * Create a new instance of DataHandler 
		       */
		      try
		      {
		        // A fresh instance on each call, so the option set below never reaches the shared
		        // handler in the map. A creation failure becomes UnknownMimeTypeException.
		        handler = DataHandler.createHandler(template.getClass().getName(), null, null, brokerName);
		      }		      
		      catch (Exception e)
		      {
		        throw new UnknownMimeTypeException(CxContext.msgs.generateMsg(e.getMessage(), 6));
		      }
		      
	
	          String val = AppEndConfig.getConfig().getConfigProp("XMLNameSpaceFormat");
	    
	          // Here only "no" is passed on, unlike the "short" used when formatting.
	          if(val != null && val.equalsIgnoreCase("no")) 
	          {
	    	     // user has set the XMLNamespaceFormat
	    	     handler.setOption("XMLNameSpaceFormat", val);
	          }
	
	          BusObjMsgObject msgObj = null;
	          // Attached even when returnDesc is false; in that case it stays as newly
	          // constructed.
	          ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
	
	          try
	          {
	            if(returnDesc)
	            {
	              retObj = (BusinessObject)handler.getBO(string, rsd);
	            }
	            else
	            {
	              retObj = (BusinessObject)handler.getBO(string, null);
	            }
	
	            if(retObj != null)
	            {
	               // The result is rebuilt from the object's string form with the verb
	               // "ConsumeSync".
	               msgObj = new BusObjMsgObject(retObj.toStringMessage().toString(), "ConsumeSync");
	               msgObj.setReturnObj(rsd);
	            }
	          }
	          catch(Exception e)
	          {
	        	  CxContext.log.logMsg(CxContext.msgs.generateMsg(e.getMessage(), 6));	        	 
	          }
	
	          // Null when the handler returns no object or throws; the exception is only logged.
	          return msgObj;
    	   }
    }


   /**
    * Converts an xml format string to a ConnectorCommand
    *
    * @param xmlString The XML string to convert to cmd
    * @param MimeType mime string used for specify xml format
    * @return String A connector command
    * @throws UnknownMimeTypeException thrown if unable to use mime type
    */
    public String convertStringtoCwCommand(String xmlString, String MimeType)
      throws UnknownMimeTypeException
    {
        String retObj = null;

        // Only "XML", in any case, is accepted.
        if(!MimeType.equalsIgnoreCase("XML"))
        {
            throw new UnknownMimeTypeException(CxContext.msgs.generateMsg("Unknown MimeType", 6));
        }
        else
        {
            ConnectorCommand cmd = new ConnectorCommand();
            XmlSerializer parser = new XmlSerializer();
            ByteArrayInputStream reader = null;

            try
            {
               // UTF8 is a charset every Java platform must provide, so this catch is not expected
               // to run.
               reader = new ByteArrayInputStream(xmlString.getBytes("UTF8"));
            }
            catch (UnsupportedEncodingException e)
            {
               CxContext.log.logMsg(CxContext.msgs.generateMsg(80304, 6, e.getMessage()));
            }

            parser.deserialize(reader, cmd);
            retObj = ((XmlEntity)cmd.Command).getValue();

          return retObj;
        }
    }


    /**
     * Converts a ConnectorCommand to a String
     *
     * @param ObjMsg The UntypedMsgObject
     * @param MimeType mime string used for specify output format
     * @param appMessageStatus the status with regard to delivery. 
     * @param messageText the text about the application status.
     * @return String The connector command that corresponds to the UntypedMsgObject
     * @throws UnknownMimeTypeException thrown if unable to use mime type
     */
    public String convertCwCommandtoString(UntypedMsgObject ObjMsg, String MimeType, String appMessageStatus, String messageText)
      throws UnknownMimeTypeException
    {
        String retObj = null;

        if(!MimeType.equalsIgnoreCase("XML"))
        {
            throw new UnknownMimeTypeException(CxContext.msgs.generateMsg("Unknown MimeType", 6));
        }
        else
        {
            ConnectorStatus cmd = new ConnectorStatus();

            // ObjMsg must carry a String, and its text becomes the status value.
            String descriptor = (String)ObjMsg.getMsg();

            ((XmlEntity)cmd.status).setValue(descriptor);
            try
            {
               StringWriter retWriter = new StringWriter();
               ((XmlObject)cmd).toXML(retWriter);
               retObj = retWriter.getBuffer().toString();
               return retObj;
            }
            catch(Exception e)
            {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(80304, 6, e.getMessage()));
            }

            // Null only if writing the XML failed; that failure is logged.
            return retObj;
        }
    }


     /**
      * Converts a ReturnStatusDescriptor to a String
      *
      * @param rsd The ReturnStatusDescriptor
      * @param MimeType mime string used for specify output format
      * @throws UnknownMimeTypeException thrown if unable to use mime type
      * @return String with the mimetype format
      **/
     public String convertCwReturnStatustoString(ReturnStatusDescriptor rsd, String MimeType)
       throws UnknownMimeTypeException
     {

         String retObj = null;

         if(!MimeType.equalsIgnoreCase("XML"))
         {
             throw new UnknownMimeTypeException(CxContext.msgs.generateMsg("Unknown MimeType", 6));
         }
         else
         {
             CwReturnDescriptorCmd cmd = new CwReturnDescriptorCmd();

             cmd.setErrorString(rsd.getErrorString());

             Integer valInt = new Integer(rsd.getStatus());

             // The status is written as decimal text; for example, status 3 becomes "3".
             cmd.setSource(valInt.toString());
             try
             {
               retObj = cmd.getContent();
             }
             catch( Exception e)
             {
                 CxContext.log.logMsg(CxContext.msgs.generateMsg(80304, 6, e.getMessage()));
             }
         }

         // Null when getContent failed.
         return retObj;
    }
}
