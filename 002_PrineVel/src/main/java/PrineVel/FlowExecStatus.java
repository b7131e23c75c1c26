package PrineVel;

/**
 * One entry of a flow's execution status stack: the definition that ran, the collaboration
 * component it last finished, when, and the component it starts next.
 */
public class FlowExecStatus implements Cloneable {
  public String originatorDefinitionName;
  public String lastCollabCompFinish;
  public long timeMillis;
  public String nextCollabCompStart;

  public FlowExecStatus(String origDefName, String lastCollabCompFinish, long timeMillis, String nextCollabCompStart) {
    this.originatorDefinitionName = origDefName;
    this.lastCollabCompFinish = lastCollabCompFinish;
    this.timeMillis = timeMillis;
    this.nextCollabCompStart = nextCollabCompStart;
  }

  public FlowExecStatus(String origDefName, String lastCollabCompFinish, long timeMillis) {
    this(origDefName, lastCollabCompFinish, timeMillis, null);
  }

  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
