/*
 * Converts benchmark settings between the tool-side CWBenchMarkInfo, CWBenchMarkComponent and
 * CWBenchMarkBO objects and the fields of the inherited Benchmark entity (configuration,
 * propertySet and component list), and streams the whole entity to and from XML with
 * XmlSerializer. Setters copy tool objects into newly built entity structures, and getters walk
 * those structures to rebuild fresh tool objects. Benchmark types and component types are stored
 * as names, so the static and private converters translate between the integer codes and those
 * strings in both directions. Not every code survives a round trip, because unmatched codes or
 * names fall back to null, 0, "BenchAccessClient" or 8.
 */
package com.ibm.btools.itools.datamanager.objects.xmlserializers;

import com.ibm.btools.entity.Benchmark.Benchmark;
import com.ibm.btools.entity.Benchmark.benchComponent;
import com.ibm.btools.entity.Benchmark.benchVerb;
import com.ibm.btools.entity.Benchmark.benchmarkConfig;
import com.ibm.btools.entity.Benchmark.businessObject;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.itools.datamanager.CWConstants;
import com.ibm.btools.itools.datamanager.objects.CWBenchMarkBO;
import com.ibm.btools.itools.datamanager.objects.CWBenchMarkComponent;
import com.ibm.btools.itools.datamanager.objects.CWBenchMarkInfo;
import com.ibm.btools.itools.datamanager.objects.ICWBenchMarkSerializer;
import com.ibm.btools.orion.XmlSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Intermediate object to extend Benchmark to the ICWBenchMarkSerializer interface
 * to support loadFrom and saveTo methods.
 */
public class BenchmarkObject extends Benchmark implements ICWBenchMarkSerializer {

    private static final String copyright =
        "\n\nLicensed Materials - Property of IBM\n" +
        "5724-C11, 5724-C13, 5724-D17\n" +
        "(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /**
     * Set the name for the benchmark.
     */
    public void setObjName(String name)
    {
        // Sets the value on the existing header name attribute rather than replacing the
        // attribute, so header and header.name must already be present.
        this.header.name.setValue(name);
    }

    /**
     * Fills this object's fields from the XML stream; it returns true whenever deserialize returns
     * normally, so the result does not report what was read.
     */
    public boolean loadFrom(java.io.InputStream in) {

        XmlSerializer deser = new XmlSerializer();
        deser.deserialize(in, this);

        return true;
    }

    public void saveTo(java.io.OutputStream out) {

        XmlSerializer ser = new XmlSerializer();
        ser.serialize(this, out);
    }
    
    /*******************************************************************
     *  BENCHMARK CONFIGURATIONS
     *******************************************************************/
    //  benchmark config - tracelevel, status and type
    public void setBenchMarkInfo(CWBenchMarkInfo bm)
    {
        // Builds a new configuration each time and passes it to the superclass; a type code with
        // no name in convertBenchMarkTypeToString (for example 3) is stored as null.
        benchmarkConfig bmConfig = new benchmarkConfig();
        bmConfig.setBenchmarkConfig(bm.getStatus(), convertBenchMarkTypeToString(bm.getBMType()), bm.getTraceLevel());
        super.setBenchmarkConfig(bmConfig);
    }

    public CWBenchMarkInfo getBenchMarkInfo()
    {
        CWBenchMarkInfo bm = new CWBenchMarkInfo();
        // fails if the trace level is not numeric
        Integer.valueOf(this.configuration.traceLevel.getValue());
        // The trace level is copied as the original string rather than the parsed integer, so a
        // stored "007" comes back as "007", not "7".
        bm.setTraceLevel(this.configuration.traceLevel.getValue());
        bm.setStatus(this.configuration.status.getValue());
        // A type name that convertBenchMarkTypeToInt does not recognise comes back as 0.
        bm.setBMType(convertBenchMarkTypeToInt(this.configuration.type.getValue()));

        return bm;
    }

    /******************************************************************************
     * BENCHMARK PROPERTIES
     ******************************************************************************/

    // general benchmark properties
    public void setBenchMarkProperty(String name, String value)
    {
        // Gives replace semantics: the first property with this name is removed and the new one is
        // appended, so the order changes; with properties a, b, c, setting a leaves b, c, a. Only
        // the first match is removed, so later duplicates stay.
        for(int i=0;i<this.propertySet.property.size(); i++) {
            
            simpleProperty prop = (simpleProperty)this.propertySet.property.getAt(i);
            if(prop.name.getValue().equals(name)) {
                this.propertySet.property.remove(i);
                break;
            }
        }
        
        simpleProperty definitionAP = new simpleProperty();
        definitionAP.name.setValue(name);
        definitionAP.value.setValue(value);
        this.propertySet.property.add(definitionAP);
    }

    public String getBenchMarkProperty(String name)
    {
        for(int i=0;i<this.propertySet.property.size(); i++) {
            
            simpleProperty prop = (simpleProperty)this.propertySet.property.getAt(i);
            if(prop.name.getValue().equals(name)) {
                   return prop.value.getValue();
            }
        }
        
        // An absent property and a property whose value is empty both give "", so callers cannot
        // tell them apart.
        return "";
    }

    //***************************************************************************
    //  BENCHMARK COMPONENTS
    //***************************************************************************
    public void setBenchMarkComponents(List benchMarkComponents)
    {
        int i;
        CWBenchMarkComponent cwBenchComp;
        benchComponent bmComp;

        // Each element must be a CWBenchMarkComponent or the cast fails; components are appended
        // to the existing list, which is not cleared first, so calling this twice with the same
        // list stores each component twice.
        for(i=0;i<benchMarkComponents.size(); i++){
            cwBenchComp = (CWBenchMarkComponent)benchMarkComponents.get(i); 
            bmComp = new benchComponent();
            bmComp.name.setValue(cwBenchComp.m_strCompName);
            // Any type other than the collaboration and connector constants is stored as
            // "BenchAccessClient".
            bmComp.type.setValue(convertToSupportedBenchMarkComponentString(cwBenchComp.m_nCompType));

            // set component properties
            setBenchMarkComponentProperties(bmComp, cwBenchComp);

            // set the component business objects
            setBenchMarkComponentBOs(bmComp, cwBenchComp.benchMarkBOArrayList);
            
            this.component.add(bmComp);
        }
    }

    public List getBenchMarkComponents()
    {
        List cwBenchComps = new ArrayList();
        CWBenchMarkComponent cwBenchComp;
        benchComponent bmC;
            
        // for each benchmark component
        for(int i=0;i<this.component.size();i++) {

            cwBenchComp = new CWBenchMarkComponent();
            bmC = (benchComponent)this.component.getAt(i);
            cwBenchComp.m_strCompName = bmC.name.getValue();
            // Reading back maps every name except "Collaboration" and "Connector" to 8, so a
            // component saved as "BenchAccessClient" returns as type 8 whatever its original code
            // was.
            cwBenchComp.m_nCompType = convertToSupportedBenchMarkComponentInt(bmC.type.getValue());
            cwBenchComp.benchMarkBOArrayList = getBenchMarkComponentBOs(bmC);
            // Fills the remaining tool fields by matching stored property names, after the
            // business objects have been converted.
            getBenchMarkComponentProperties(cwBenchComp, bmC);
            cwBenchComps.add(cwBenchComp);
        }
    
        return cwBenchComps;
    }

    /*********************************************************************************
     *  Support methods
     *********************************************************************************/

    //
    // Get the business objects for the component
    //

    private List getBenchMarkComponentBOs(benchComponent cwComponent)
    {
       int i;
       List cwBenchBOs = new ArrayList();
       CWBenchMarkBO cwBO;
       businessObject temp;
   
       for(i=0;i<cwComponent.benchBusinessObjects.size();i++) {
           temp = (businessObject)cwComponent.benchBusinessObjects.getAt(i);
           cwBO = new CWBenchMarkBO();
           cwBO.m_strBOName = temp.name.getValue();
           cwBO.boVerbList = getBenchMarkBOVerbs(temp);
           // Size is stored as a decimal string by setBenchMarkComponentBOs and read back here as
           // an int.
           cwBO.m_nBOSize = temp.size.getIntValue();
           cwBO.m_strColName = temp.collaborationName.getValue();
           cwBO.m_strPort = temp.portName.getValue();
           cwBenchBOs.add(cwBO);
       }
   
       return cwBenchBOs;
    }
    
    // get BENCHMARK PROPERTIES

    private void getBenchMarkComponentProperties(CWBenchMarkComponent cwComp, benchComponent comp)
    {
        for(int i=0;i<comp.property.size();i++)
        {
            simpleProperty prop = (simpleProperty)comp.property.getAt(i);
        
            String propName = prop.name.getValue();
            String sValue = prop.value.getValue();
            prop.value.getIntValue();

            // Only the exact string "true" sets the flag, so "TRUE" or "yes" reads as false;
            // setBenchMarkComponentProperties always writes Boolean.toString output, which matches
            // this check.
            if (propName.equals("isWorkloadGenerator")) {
            	if(sValue.equals("true"))  cwComp.isWorkLoadGenerator = true;
            	else cwComp.isWorkLoadGenerator = false;
            }
            else if (propName.equals("BenchInputFile")) {
            	// String settings are copied as-is; properties with names not listed in this chain
            	// are ignored.
            	cwComp.m_strCompFName = sValue;
            }
            else if (propName.equals("AppResponseTimeInMSecs")) {
                 cwComp.m_strAppResponseTimeInMSecs = sValue;
            }
            else if (propName.equals("NumObjectsPerPoll")) {
                 cwComp.m_nNumObjectsPerPoll = sValue;
            }
            else if (propName.equals("PollFrequency")) {
                 cwComp.m_nPollFrequency = sValue;
            }
            else if (propName.equals("ConsumeSuccessRate")) {
                 cwComp.m_strConsumeSuccessRate = sValue;
            }
            else if (propName.equals("NumThreads")) {
                 cwComp.m_strNumThreads = sValue;
            }
            else if (propName.equals("IsSampleProvider")) {
            	if(sValue.equals("true"))  cwComp.isSampleProvider = true;
            	else cwComp.isSampleProvider = false;
			   }

        }
    }
    
    // SET METHODS

    // SET BENCHMARK PROPERTIES
    private void setBenchMarkComponentProperties(benchComponent bmC, CWBenchMarkComponent cwComponent)
    {
        // Existing properties are dropped and the list re-initialised before adding, so the
        // component ends up with only the properties written below, and repeated calls do not pile
        // up entries.
        bmC.property = null;
   
        bmC.initializeArray("property");
   
        // is this component a workload generator
        simpleProperty isWorkLoadGenProp = new simpleProperty();
        isWorkLoadGenProp.name.setValue("isWorkloadGenerator");
        // Boolean.toString yields "true" or "false", the exact spelling
        // getBenchMarkComponentProperties compares against.
        Boolean bWLGen = new Boolean(cwComponent.isWorkLoadGenerator);
        isWorkLoadGenProp.value.setValue(bWLGen.toString());
        bmC.property.add(isWorkLoadGenProp);
       
        // benchmark file name
        simpleProperty bFileProp = new simpleProperty();
        bFileProp.name.setValue("BenchInputFile");
        bFileProp.value.setValue(cwComponent.m_strCompFName);
        bmC.property.add(bFileProp);
   
        // application response time in msec
        simpleProperty appRespProp = new simpleProperty();
        appRespProp.name.setValue("AppResponseTimeInMSecs");
        appRespProp.value.setValue(cwComponent.m_strAppResponseTimeInMSecs);
        bmC.property.add(appRespProp);
   
        // numObjectsPerPoll
        simpleProperty numObjectsProp = new simpleProperty();
        numObjectsProp.name.setValue("NumObjectsPerPoll");
        numObjectsProp.value.setValue(cwComponent.m_nNumObjectsPerPoll);
        bmC.property.add(numObjectsProp);
   
        // pollFrequency
        simpleProperty pollFreqProp = new simpleProperty();
        pollFreqProp.name.setValue("PollFrequency");
        pollFreqProp.value.setValue(cwComponent.m_nPollFrequency);
        bmC.property.add(pollFreqProp);
   
        // consume success rate
        simpleProperty sRateProp = new simpleProperty();
        sRateProp.name.setValue("ConsumeSuccessRate");
        sRateProp.value.setValue(cwComponent.m_strConsumeSuccessRate);
        bmC.property.add(sRateProp);
   
        // isSampleProvider
        simpleProperty isSampleProvProp = new simpleProperty();
        isSampleProvProp.name.setValue("IsSampleProvider");
        Boolean bISampleProv = new Boolean(cwComponent.isSampleProvider);
        isSampleProvProp.value.setValue(bISampleProv.toString());
        bmC.property.add(isSampleProvProp);
   
        // Only for the BenchAccessClient component type
        if(this.convertToSupportedBenchMarkComponentString(cwComponent.getType()).equalsIgnoreCase("BenchAccessClient")) {
            // numThreads
            simpleProperty numThreadsProp = new simpleProperty();
            numThreadsProp.name.setValue("NumThreads");
            numThreadsProp.value.setValue(cwComponent.getNumThreads());
            bmC.property.add(numThreadsProp);
        }
    }
    
    // SET BENCHMARK BOs

    private void setBenchMarkComponentBOs(benchComponent cwComponent, List boList)
    {
        int i;
        CWBenchMarkBO cwBO;
        businessObject tempbo;

        // Each list element must be a CWBenchMarkBO; one new businessObject is built per element
        // and handed to the component in list order.
        for(i=0;i<boList.size();i++){
            tempbo = new businessObject();
            cwBO = (CWBenchMarkBO)boList.get(i); 
            tempbo.name.setValue(cwBO.m_strBOName);
            // Stored as text, for example size 250 becomes "250".
            tempbo.size.setValue(Integer.toString(cwBO.m_nBOSize));
            tempbo.portName.setValue(cwBO.m_strPort);
            tempbo.collaborationName.setValue(cwBO.m_strColName);
            setBenchMarkBOVerbs(tempbo, cwBO.boVerbList);

            cwComponent.setBenchBusinessObject(tempbo);
        }
    }

    //
    // Verbs Methods
    //
    private void setBenchMarkBOVerbs(businessObject tempbo, List verbs)
    {
        int j;
        String tempStr;
        // Each element must be a String; verbs are appended in list order, and getBenchMarkBOVerbs
        // returns them in the order they are stored.
        for(j=0;j<verbs.size();j++){
            tempStr = (String)verbs.get(j); 
            benchVerb verbS = new benchVerb();
            verbS.setValue(tempStr);
            tempbo.boverbs.add(verbS);
        }
    }
    
    // get the business object verbs 
    private List getBenchMarkBOVerbs(businessObject boObj)
    {
        List verbList = new ArrayList();
        for(int j=0;j<boObj.boverbs.size();j++)
        {
            benchVerb verb = (benchVerb)boObj.boverbs.getAt(j);
            verbList.add(verb.getValue());
        }
        
        return verbList;
    }

    // CONVERTION CALLS
    
    //
    //Convert BenchMark Type To String
    //
    public static String convertBenchMarkTypeToString(int bmType)
    {
        // Only codes 1, 2 and 4 to 7 have names; 3 and every other value fall through to null.
        switch(bmType)
        {
            case 1:
                return "BusinessObjectThroughputBenchMark";
            case 2:
                return "CollaborationThroughputBenchMark";
            case 4:
                return "AccessThroughputBenchMark";
            case 5: 
                return "AccessResponseTimeBenchMark";
            case 6:
                return "BusinessProcessThroughputBenchMark";
            case 7 :
                return "AgentThroughputBenchMark";
            
        }
        return null;
    }
    // 
    //Convert Benchmark Type to int
    //
    public static int convertBenchMarkTypeToInt(String bmType)
    {
        // Comparisons are exact and case-sensitive, and a null name throws NullPointerException;
        // any unmatched name returns 0, so converting the null produced for code 3 is not possible
        // and a misspelled name gives 0.
        if(bmType.equals("BusinessObjectThroughputBenchMark"))
            return 1;
    	else if(bmType.equals("CollaborationThroughputBenchMark"))
    		return 2;
    	else if(bmType.equals("AccessThroughputBenchMark"))
    		return 4;
        else if(bmType.equals("AccessResponseTimeBenchMark"))
            return 5;
        else if(bmType.equals("BusinessProcessThroughputBenchMark"))
            return 6;
        else if(bmType.equals("AgentThroughputBenchMark"))
            return 7;
        
    	return 0;
    }

    //
    // converts component type for the supported components
    //
    private String convertToSupportedBenchMarkComponentString(int componentType)
    {
        // Although default is written first, the switch still tests the two cases and only uses
        // default when neither matches.
        switch(componentType)
        {
            default:
                return "BenchAccessClient";
            case CWConstants.COLLABOBJ_TYPE:
                return "Collaboration";
            case CWConstants.CONNECTOR_TYPE:
                return "Connector";
        }
    }

    //
    //Convert BenchmarkComponentType to int
    // converts component type for the supported components
    //
    private int convertToSupportedBenchMarkComponentInt(String bmType)
    {
        // Inverse of convertToSupportedBenchMarkComponentString for the two named types; a null
        // name throws NullPointerException and any other name gives 8.
        if(bmType.equals("Collaboration"))
            return CWConstants.COLLABOBJ_TYPE;
        else if(bmType.equals("Connector"))
            return CWConstants.CONNECTOR_TYPE;

        return 8;
    }
}
