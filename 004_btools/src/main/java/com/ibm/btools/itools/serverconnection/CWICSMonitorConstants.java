/*
 * Defines string constants that each name one monitoring figure or setting, grouped by the
 * measured item: the server connection pool, the server queue, connector requests, events and
 * subscriptions, connector agent resources, collaboration events and requests, and state
 * monitoring. The class has no state or methods, so changing a value changes the exact text that
 * any match on these names depends on; the NON-NLS tags keep the values out of translation.
 */
package com.ibm.btools.itools.serverconnection;

public class CWICSMonitorConstants {
    private static final String copyright =
                     "(C) Copyright IBM Corporation 1997, 2003.";//$NON-NLS-1$
    /**
     * The pool group covers the pool's name, connections in use and open, the highest count
     * reached and the allowed maximum.
     */
    public static final String SERVER_POOL_NAME = "ServerPoolName"; //$NON-NLS-1$
    public static final String SERVER_POOL_NUM_OF_IN_USE_CONNECTIONS = "ServerPoolNumOfInUseConnections"; //$NON-NLS-1$
    public static final String SERVER_POOL_NUM_OF_OPEN_CONNECTIONS = "ServerPoolNumOfOpenConnections"; //$NON-NLS-1$
    public static final String SERVER_POOL_HIGH_WATER_MARK = "ServerPoolHighWaterMark"; //$NON-NLS-1$
    public static final String SERVER_POOL_MAX_NUM_OF_CONNECTIONS = "ServerPoolMaxNumOfConnections"; //$NON-NLS-1$
    /**
     * Queue depth is given both as the configured maximum and the current figure.
     */
    public static final String SERVER_QUEUE_MAX_DEPTH = "ServerQueueMaximumDepth"; //$NON-NLS-1$
    public static final String SERVER_QUEUE_CURRENT_DEPTH = "ServerQueueCurrentDepth"; //$NON-NLS-1$
    /**
     * Request and event groups each pair a business object name with a count; subscriptions pair a
     * collaboration name and business object name with a verb.
     */
    public static final String CONN_REQUESTS_BUSOBJ_NAME = "ConnRequestsBusObjName"; //$NON-NLS-1$
    public static final String CONN_REQUESTS_NUM = "ConnRequestsNum"; //$NON-NLS-1$
    public static final String CONN_EVENTS_BUSOBJ_NAME = "ConnEventsBusObjName"; //$NON-NLS-1$
    public static final String CONN_EVENTS_NUM = "ConnEventsNum"; //$NON-NLS-1$
    public static final String CONN_SUBSCRIPTION_COLLAB_NAME = "ConnSubscriptionCollabName"; //$NON-NLS-1$
    public static final String CONN_SUBSCRIPTION_BUSOBJ_NAME = "ConnSubscriptionBusObjName"; //$NON-NLS-1$
    public static final String CONN_SUBSCRIPTION_VERB = "ConnSubscriptionVerb"; //$NON-NLS-1$
    /**
     * Agent resource names cover how many resources were spawned, current and peak usage, average
     * wait time in the queue and current and peak queue depth.
     */
    public static final String CONN_AGENT_RES_ACTUAL_SPAWNED = "ConnectorAgentResourcesActuallySpawned"; //$NON-NLS-1$
    public static final String CONN_AGENT_RES_CURRENT_USAGE = "ConnectorAgentResourceCurrentUsage"; //$NON-NLS-1$
    public static final String CONN_AGENT_RES_USAGE_HIGH_WM = "ConnectorAgentResourceUsageHighWaterMark"; //$NON-NLS-1$
    public static final String CONN_AGENT_RES_AVG_QUEUE_WAIT_TIME = "ConnectorAgentResourceAverageQueueWaitTime"; //$NON-NLS-1$
    public static final String CONN_AGENT_RES_CURRENT_QUEUE_DEPTH = "ConnectorAgentResourceCurrentQueueDepth"; //$NON-NLS-1$
    public static final String CONN_AGENT_RES_PEAK_QUEUE_DEPTH = "ConnectorAgentResourcePeakQueueDepth"; //$NON-NLS-1$
    /**
     * Each in-flight event is described by id, start time, business object, verb and outstanding
     * requests.
     */
    public static final String COLLAB_EVENT_OBJECT_EVENT_ID = "CollabEventObjectEventId"; //$NON-NLS-1$
    public static final String COLLAB_EVENT_START_TIME = "CollabEventStartTime"; //$NON-NLS-1$
    public static final String COLLAB_EVENT_BUSOBJ_NAME = "CollabEventBusObjName"; //$NON-NLS-1$
    public static final String COLLAB_EVENT_VERB_NAME = "CollabEventVerbName"; //$NON-NLS-1$
    public static final String COLLAB_EVENT_OUTSTANDING_REQUESTS = "CollabEventOutstandingRequests"; //$NON-NLS-1$
    /**
     * Requests add a destination, application name and instance id to the start time, business
     * object and verb.
     */
    public static final String COLLAB_REQUEST_DESTINATION = "CollabRequestDestination"; //$NON-NLS-1$
    public static final String COLLAB_REQUEST_START_TIME = "CollabRequestStartTime"; //$NON-NLS-1$
    public static final String COLLAB_REQUEST_BUSOBJ_NAME = "CollabRequestBusObjName"; //$NON-NLS-1$
    public static final String COLLAB_REQUEST_VERB = "CollabRequestVerb"; //$NON-NLS-1$
    public static final String COLLAB_REQUEST_APP_NAME = "CollabRequestAppName"; //$NON-NLS-1$
    public static final String COLLAB_REQUEST_INSTANCE_ID = "CollabRequestInstanceId"; //$NON-NLS-1$
    /**
     * These two are separate values for one on/off setting.
     */
    public static final String STATE_MONITORING_ENABLED = "StateMonitoringEnabled"; //$NON-NLS-1$
    public static final String STATE_MONITORING_DISABLED = "StateMonitoringDisabled"; //$NON-NLS-1$
}
