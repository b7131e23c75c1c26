package FlowControl;

/** A descriptor registered with flow control, identified by its identifier attributes. */
public interface FCSDescriptor {
  /** @return true if the attributes that affect state match (the identifier aside) */
  boolean isEqual(FCSDescriptor desc);
}
