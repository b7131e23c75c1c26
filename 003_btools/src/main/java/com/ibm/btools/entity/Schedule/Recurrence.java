/*
 * Models a recurrence element with three children: a type limited to a fixed word list, and
 * numeric period and nWeeks values, each a primitive element with a BaseNumTypeRule built from the
 * same byte code. The constructor builds default children and a SequenceRule. initializeScalar
 * builds a fresh child with the same rule when its element name is met, so the field then holds
 * the new object. The three setters write into whichever child the field currently holds and do
 * nothing if it is null.
 */
package com.ibm.btools.entity.Schedule;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;
import com.ibm.btools.orion.IXmlDeserializable;
import com.ibm.btools.orion.InitializedXmlObject;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.Rules.ContentRules.BaseNumTypeRule;
import com.ibm.btools.orion.Rules.StructureRules.SequenceRule;

import java.util.TreeSet;

/**
 * The <code>Recurrence</code> class describes how a schedule entry
 * repeats: its recurrence type, period and number of weeks.
 */

public class Recurrence extends InitializedXmlObject{

	private static final String copyright = "(C) Copyright Example Vendor Inc. 1997, 2003.";

	/**
	 * Created at declaration, before the constructor body runs, while period and nWeeks are
	 * created inside the constructor.
	 */
	public RecurrenceType type = new RecurrenceType();
	public PrimitiveXmlObject period;
	public PrimitiveXmlObject nWeeks;
	
	/**
	 * Constructor - create an instance of a recurrence with numeric period and nWeeks
	 *  
	 */
	public Recurrence() {
		super();
	    TreeSet period1ContentRules = new TreeSet();    
	    period1ContentRules.add(new BaseNumTypeRule((byte) 25));
	    period = new PrimitiveXmlObject(NameSpace.value, period1ContentRules);
	    TreeSet nWeeks1ContentRules = new TreeSet();    
	    nWeeks1ContentRules.add(new BaseNumTypeRule((byte) 25));
	    nWeeks = new PrimitiveXmlObject(NameSpace.value, nWeeks1ContentRules);
	    addStructureRule(new SequenceRule(this));
		m_namespace = NameSpace.value;
	}

	public IXmlDeserializable initializeScalar(String elementName) {
		// Each branch stores the new child in its field before returning it, so the field and the
		// returned object are the same instance; any other name goes to the superclass.
		if (elementName.equals("type")){
			type = new RecurrenceType();
			return type;
		}
		else if (elementName.equals("period")){
			TreeSet periodContentRules = new TreeSet();
			periodContentRules.add(new BaseNumTypeRule((byte) 25));
			period = new PrimitiveXmlObject(NameSpace.value, periodContentRules);
			return period;
		}
		else if (elementName.equals("nWeeks")){
			TreeSet nWeeksContentRules = new TreeSet();
			nWeeksContentRules.add(new BaseNumTypeRule((byte) 25));
			nWeeks = new PrimitiveXmlObject(NameSpace.value, nWeeksContentRules);
			return nWeeks;
		}
			else
			return super.initializeScalar(elementName);
	}
	
    /**
     * A null string is passed straight to setElementValue; ScheduleEntry.setRecurrenceElem only
     * calls these setters with non-null strings.
     */
    public void setTypeElem(String type_string) {
        if(type != null) {
            type.setElementValue(type_string);
        }
    }
    
    public void setPeriodElem(String period_string) {
        if(period != null) {
            period.setElementValue(period_string);
        }
    }

    public void setNWeeksElem(String nWeeks_string) {
        if(nWeeks != null) {
            nWeeks.setElementValue(nWeeks_string);
        }
    }
}
