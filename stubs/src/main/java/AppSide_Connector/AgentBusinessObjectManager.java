package AppSide_Connector;

/**
 * Stand-in for the connector agent runtime's AgentBusinessObjectManager: the state of the
 * agent's connection (4: active, the state a started agent is in; 8: also receives).
 */
public class AgentBusinessObjectManager {
  private static final int connState = 4;

  public static int getStaticConnState() {
    return connState;
  }
}
