package FlowControl;

/** Told by flow control of the changes of state of a collaboration's queue. */
public interface FCSStateListener {
}
