/*
 * Groups four settings children: DiagramPermission, PageSettings, ComponentView and Grid. Each is
 * a fresh instance created with the element, so none is null at construction.
 */
package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.InitializedXmlObject;

public class GUISettings extends InitializedXmlObject
{
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

	public DiagramPermission DiagramPermission = new DiagramPermission();
	public PageSettings PageSettings = new PageSettings();
	public ComponentView ComponentView = new ComponentView();
	public Grid Grid = new Grid();
}
