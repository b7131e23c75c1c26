/*
 * Models one schedule entry as eight child elements under a SequenceRule: a configuration, a
 * numeric id, an action, the target component, two date-time values, a recurrence and free-text
 * comments. The constructor builds every child along with its content rule. initializeScalar
 * returns the existing objects for most names, so parsing fills them in place; only usercomments
 * is created anew. setScheduleEntry spreads twelve strings over per-child setters in a fixed
 * order, and toString joins the children's values.
 */
package com.ibm.btools.entity.Schedule;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.entity.CWTypeLibrary.actionElement;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;
import com.ibm.btools.orion.Rules.ContentRules.DateTimeRule;
import com.ibm.btools.orion.Rules.StructureRules.SequenceRule;

import java.util.TreeSet;

/**
 * The <code>ScheduleEntry</code> describes one scheduled action on a component:
 * its configuration, id, action, component, initial and next occurrence dates,
 * recurrence and user comments.
 */

public class ScheduleEntry extends InitializedXmlObject {

	private static final String copyright = "(C) Copyright Example Vendor Inc. 1997, 2003.";

	public ScheduleEntryConfig configuration;
	public PrimitiveXmlObject id;
	public actionElement action;
	public SchedulableComponent component;
	public PrimitiveXmlObject initialDate;
	public PrimitiveXmlObject nextOccurrence;
	public Recurrence recurrence;
	public PrimitiveXmlObject usercomments;

	/**
	 * Constructor
	 * - schedule entry is an initialized xml object 
	 */
	public ScheduleEntry() {
		super();
		configuration = new ScheduleEntryConfig();
	    TreeSet id1ContentRules = new TreeSet();
	    id1ContentRules.add(new BaseNumTypeRule((byte) 43));
	    id = new PrimitiveXmlObject(NameSpace.value, id1ContentRules);
		action = new actionElement();
		component = new SchedulableComponent();
	    TreeSet initialDate1ContentRules = new TreeSet();    
	    initialDate1ContentRules.add(new DateTimeRule());
	    initialDate = new PrimitiveXmlObject(NameSpace.value, initialDate1ContentRules);
	    TreeSet nextOccurrence1ContentRules = new TreeSet();
	    nextOccurrence1ContentRules.add(new DateTimeRule());
	    nextOccurrence = new PrimitiveXmlObject(NameSpace.value, nextOccurrence1ContentRules);
	    recurrence = new Recurrence();
	    // usercomments gets no content rule, unlike id and the two dates.
	    usercomments = new PrimitiveXmlObject(NameSpace.value);
		addStructureRule(new SequenceRule(this));
		m_namespace = NameSpace.value;
	}
	
	public IXmlDeserializable initializeScalar(String elementName){
		
		// Unlike Recurrence, these branches return the instances built in the constructor, so the
		// field and the parsed object stay the same; usercomments alone is swapped for a new
		// object.
		if (elementName.equals("configuration"))
			return configuration;
		else if (elementName.equals("id")){
			return id;
		}else if (elementName.equals("action")){
		    return action;
		}else if (elementName.equals("component")){
		    return component;
		}else if (elementName.equals("initialDate")){
		    return initialDate;
		}else if (elementName.equals("nextOccurrence")){
		    return nextOccurrence;
		}else if (elementName.equals("recurrence")){
			return recurrence;
		}else if (elementName.equals("usercomments")){
		    usercomments = new PrimitiveXmlObject(NameSpace.value);
		    return usercomments;
		}else
			return super.initializeScalar(elementName);

	}
	
	/**
	 * For example, recurType "weeks", recurPeriod "2" and a null recurNWeeks set the type and
	 * period on the recurrence and leave nWeeks as built.
	 */
	public void setScheduleEntry(String config_string, String id_string, 
								 String action_string, String version_string, 
								 String type_string, String name_string, 
								 String initialDate_string, String nextOccurence_string, 
								 String recurType_string, String recurPeriod_string, 
								 String recurNWeeks_string, String usercomments_string) {
		
		setConfigurationElem(config_string);
		setIdElem(id_string);
		setActionElem(action_string);
		setComponentElem(version_string, type_string, name_string);
		setInitialDateElem(initialDate_string);
		setNextOccurrenceElem(nextOccurence_string);
		setRecurrenceElem(recurType_string, recurPeriod_string, recurNWeeks_string);
		setUserComments(usercomments_string);		
	}
	
	/**
	 * The name is set on every call, whatever config_string is; the string itself goes into the
	 * status attribute, not the element text.
	 */
	public void setConfigurationElem(String config_string) {
	    if(configuration != null) {
	        configuration.setName("configuration");	        
	        configuration.setStatusAttr(config_string);
		}	    
	}
	public void setIdElem(String id_string) {
	    if(id != null) {
	        id.setElementValue(id_string);
		}	    
	}

	/**
	 * Unlike the other single-value setters, a null comment is skipped, so the current value is
	 * kept.
	 */
	public void setUserComments(String comment_string) {
        if((usercomments != null) && (comment_string != null)) {
            usercomments.setElementValue(comment_string);
        }		
	}
	
	public void setActionElem(String action_string) {
	    if(action != null) {
	        action.setElementValue(action_string);
		}	    
	}

    /**
     * Each part is set only when both the string and the child are non-null, so a null string
     * keeps that part as it was; these calls use setValue, not setElementValue.
     */
    public void setComponentElem(String version_string, String type_string, String name_string) {
        if(component != null) {
            if((version_string != null) && (component.version != null)) {
                component.version.setValue(version_string);
            }
            if((type_string != null) && (component.type != null)) {
                component.type.setValue(type_string);
            }
            if((name_string != null) && (component.name != null)) {
                component.name.setValue(name_string);
            }
        }           
    }

	public void setInitialDateElem(String initDate_string) {
	    if(initialDate != null) {
	        initialDate.setElementValue(initDate_string);
		}	    
	}
	
	public void setNextOccurrenceElem(String nextOccurenceDate_string) {
	    if(nextOccurrence != null) {
	        nextOccurrence.setElementValue(nextOccurenceDate_string);
		}	    
	}
	
	public void setRecurrenceElem(String recurType_string, String recurPeriod_string, String recurNWeeks_string) {
		if(recurrence != null) {
		    // Null strings are filtered here, so the Recurrence setters only receive non-null
		    // values on this path.
		    if(recurType_string != null)
				recurrence.setTypeElem(recurType_string);
			if(recurPeriod_string != null)
				recurrence.setPeriodElem(recurPeriod_string);
			if(recurNWeeks_string != null)
				recurrence.setNWeeksElem(recurNWeeks_string);
		}	    
	}
	
	
	public String toString(){
		// Most children contribute their element value, but component and recurrence contribute
		// their toString, configuration contributes both, and usercomments is not printed.
		String str = new String("scheduleEntry:\n");
		str += "configuration:" + configuration.getElementValue() + configuration.toString() + "\n"; 
		str += "id:" + id.getElementValue() + "\n";
		str += "action:" + action.getElementValue() + "\n"; 
		str += "component:" + component.toString() + "\n";
		str += "initialDate:" + initialDate.getElementValue() + "\n"; 
		str += "nextOccurence:" + nextOccurrence.getElementValue() +"\n";
		str += "recurrence:" + recurrence.toString() + "\n";
		
	    return str;
	}
}
