package Collaboration;

/**
 * Stand-in for the server engine's DeadlockDetector. The stand-in engine makes no synchronous
 * calls between collaborations, so starting one can never deadlock.
 */
public class DeadlockDetector {
  public static boolean willDeadlockOccur(String collabName, boolean verbose) throws DeadlockCheckException {
    return false;
  }
}
