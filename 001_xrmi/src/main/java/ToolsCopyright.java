/**
 * Holds the notice text as a public constant; it has no behaviour.
 */
public class ToolsCopyright {
	public static final String copyrights = "Licensed Material - Property of Acme Acme Websphere Business Intergration Toolset(C) Copyright Acme Corp. 1997-2002" +
			" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp." ;
}
