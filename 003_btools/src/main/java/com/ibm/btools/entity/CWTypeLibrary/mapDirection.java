/*
 * Name attribute of at most 255 characters, limited to three direction values.
 */
package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.Rules.ContentRules.StringRule;
import com.ibm.btools.orion.Rules.EnumerationFacet;

public class mapDirection extends name 
{
  private static final String copyright = "(C) Copyright Sample Works 1997, 2003.";

  /**
   * Relies on name's constructor having installed a single StringRule, so first() returns that
   * rule for the enumeration to be added to.
   */
  public mapDirection()
  {
	// mapDirection
	StringRule contentRule = (StringRule) m_contentRules.first();
	contentRule.addFacet (new EnumerationFacet (new Object[] {"inbound",
	"outbound", "access_caller"}));
  }
}
