package FlowControl;

/** Reads the events of a flow-controlled queue. */
public interface FCSEventReader {
}
