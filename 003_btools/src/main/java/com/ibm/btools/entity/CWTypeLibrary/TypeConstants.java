package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Types for components are used to categorize artifacts (or components) within
 * the repository. A given component is uniquely identified by the combination
 * of the type, name and version elements.
 * 
 */
public interface TypeConstants {

	/** Value of the copyright for this interface */
	static public final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/** This represents a Business Object component. */
	static public final String T_BUSINESS_OBJECT = "BusinessObject";
	/**
	 * This represents components built to access external applications or databases.
	 */
	static public final String T_CONNECTOR = "Connector";
	/**
	 * This represents a Map implementation.
	 */
	static public final String T_NATIVE_MAP = "NativeMap";
	/**
	 * This represents a relationship between two business objects.
	 */
	static public final String T_RELATIONSHIP = "Relationship";
	/**
	 * This represents the global default relationship.
	 */
	static public final String T_GLOBAL_RELN_DEFAULT = "SystemRelationshipDefault";
	/**
	 * This represents the system's default relationship, if defined.
	 */
	static public final String T_SYSTEM_RELN_DEFAULT = "SystemRelationshipDefault";
	/**
	 * This represents a Collaboration component.
	 */
	static public final String T_COLLABORATION = "Collaboration";
	/** This represents a database connection component. */
	static public final String T_DB_CONNECTION = "DBConnection";
	/**
	 * This represents a Collaboration Template implementation.
	 */
	static public final String T_COLLABORATION_TEMPLATE = "CollaborationTemplate";
	/** This represents a static relationship. */
	static public final String T_STATIC_RELATIONSHIP = "StaticRelationship";
	/** This represents a dynamic relationship. */
	static public final String T_DYNAMIC_RELATIONSHIP = "DynamicRelationship";
	/** This represents a benchmark component. */
	static public final String T_BENCHMARK = "Benchmark";
	/** This represents a schedule component. */
	static public final String T_SCHEDULE = "Schedule";
	/** This represents a repository dependency. */
	static public final String T_REPOS_DEPENDENCY = "ReposDependency";
	/** This represents a server configuration. */
	static public final String T_SERVER_CONFIG = "ServerConfig";
	/** The META-INF entry. */
	static public final String T_META = "META-INF";
	/** This represents an unsupported component type. */
	static public final String T_UNSUPPORTED = "__unsupported__";
	/** This represents a repository. */
	static public final String T_312_REPOS = "repos";
	/**
	 * These values contain spaces and are not among the values accepted by artifactType's
	 * enumeration facet, so an artifactType holding one of them does not match that list. The same
	 * holds for T_META.
	 */
	static public final String T_MAP_IMPL = "Map Implementation";
	static public final String T_MAP_MESSAGES = "Map Message Text";
	static public final String T_TEMPLATE_IMPL = "Collaboration Template Implementation";
	static public final String T_TEMPLATE_MESSAGES = "Collaboration Template Message Text";
	/**
	 * Unlike the four constants above, this value is in artifactType's enumeration list. Removing
	 * it there would reject "ObjectProperties" as an artifact type.
	 */
	static public final String T_OBJECT_PROPERTIES = "ObjectProperties";

	/**
	 * Constant included as a valid value for the type, name and version elements, in
	 * delete, replace or check out commands.
	 */
	static public final String ANY_NAME = "*n";
	/**
	 * Constant included as a valid value for the type, name and version elements, in
	 * delete, replace or check out commands.
	 */
	static public final String ANY_TYPE = "*t";
	/**
	 * Constant included as a valid value for the type, name and version elements, in
	 * delete, replace or check out commands.
	 */
	static public final String ANY_VERSION = "*v";
}
