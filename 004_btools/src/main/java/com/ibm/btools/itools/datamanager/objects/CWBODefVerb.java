/*
 * Holds one business-object verb's name, application-specific info, scenario and
 * event-subscription flag in public, mutable fields.
 */
package com.ibm.btools.itools.datamanager.objects;

public class CWBODefVerb {
    private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
    public String m_strName = "";
    public String m_strAppSpecInfo = "";
    public String m_strScenario = "";
    public boolean m_bSubscribesEvents = false;

    public CWBODefVerb(final String inName) {
        m_strName = inName;
    }

    /**
     * Copies all four fields; the strings are immutable, so the copy changes independently of the
     * source.
     */
    public CWBODefVerb(final CWBODefVerb o) {
        m_strName = o.m_strName;
        m_strAppSpecInfo = o.m_strAppSpecInfo;
        m_strScenario = o.m_strScenario;
        m_bSubscribesEvents = o.m_bSubscribesEvents;
    }
}
