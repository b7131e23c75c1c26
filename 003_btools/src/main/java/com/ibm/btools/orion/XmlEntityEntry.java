package com.ibm.btools.orion;

class XmlEntityEntry
{
  private static final String copyright = "(C) Copyright Acme Works 1997, 2003.";

  // attribute appropriate for this type of entry.
  XmlObjectMap m_entityAttributes; 

  // subelements appropriate for this entry
  XmlObjectMap m_entityChildren;

  /**
   * Starts at 1, counting the creator; release() does not stop at zero.
   */
  private long m_iRefCount = 1;

  public long addRef()
  {
    m_iRefCount++;
    return m_iRefCount;
  }

  public long release()
  {
    m_iRefCount--;
    return m_iRefCount;
  }
} // End of class XmlEntityEntry
