package Collaboration;

/**
 * Stand-in for the server engine's CollaborationManager: a collaboration object's state
 * (inactive, active, paused) kept in memory, each transition remembered once so that
 * undoStateTransition can take it back.
 */
public class CollaborationManager {
  public static final int INACTIVE = 0;
  public static final int ACTIVE = 1;
  public static final int PAUSED = 2;

  private String name;
  private int state = INACTIVE;
  private int previousState = INACTIVE;
  private boolean llbp;
  private boolean inRecovery;
  private boolean deadlockDetectionOn;
  private boolean persistentInTransitState;

  public CollaborationManager(String name, boolean llbp) {
    this.name = name;
    this.llbp = llbp;
  }

  public String getName() {
    return name;
  }

  public int getState() {
    return state;
  }

  private void moveTo(int newState) {
    previousState = state;
    state = newState;
  }

  public void activateWithUndo(boolean recover) throws CollaborationActivationFailedException {
    if (inRecovery)
      throw new CollaborationActivationFailedException("Collaboration " + name + " is in recovery");
    moveTo(ACTIVE);
  }

  public void bringUpSuspendedWithUndo() throws CollaborationActivationFailedException {
    if (state == PAUSED)
      moveTo(ACTIVE);
  }

  public void resumeWithUndo() throws CollaborationActivationFailedException {
    if (state != PAUSED)
      throw new CollaborationActivationFailedException("Collaboration " + name + " is not paused");
    moveTo(ACTIVE);
  }

  public void deactivateWithUndo(boolean forceIt, boolean relCardinality) throws CollaborationDeactivationFailedException {
    moveTo(INACTIVE);
  }

  public void _suspend(boolean forceIt, boolean relCard) {
    if (state == ACTIVE)
      moveTo(PAUSED);
  }

  public void undoStateTransition() {
    state = previousState;
  }

  public boolean isLLBP() {
    return llbp;
  }

  public boolean isInRecovery() {
    return inRecovery;
  }

  public void setInRecovery(boolean inRecovery) {
    this.inRecovery = inRecovery;
  }

  public boolean isDeadlockDetectionOn() {
    return deadlockDetectionOn;
  }

  public void setConfiguredForPersistentInTransitState(boolean persist) {
    persistentInTransitState = persist;
  }
}
