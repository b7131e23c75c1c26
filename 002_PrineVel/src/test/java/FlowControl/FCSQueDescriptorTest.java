/*
 * Checks FCSQueDescriptor.validate on descriptors built the way configuration builds them, and the
 * static range check validateCFGValue. A valid descriptor keeps its threshold. An out-of-range
 * threshold is replaced by 0.6 instead of being rejected. An unknown queue class, an unknown mode,
 * a zero depth or a missing event reader each throws FCSException with its own message number.
 */
package FlowControl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class FCSQueDescriptorTest {
  /** A descriptor as read from configuration: the class and mode are strings of their own. */
  static FCSQueDescriptor configured(String cls, String mode, int depth, double thresh) {
    FCSQueDescriptor q = new FCSQueDescriptor("OrderSync");
    // new String gives the class and mode their own String objects, distinct from the literals, so
    // these checks pass only if validate compares them by content.
    q.setQueClass(new String(cls));
    q.setMode(new String(mode));
    q.setMaxDepth(depth);
    q.setThresh(thresh);
    q.setEventRdr(new FCSEventReader() {});
    return q;
  }

  @Test
  void validatesConfiguredValues() throws Exception {
    FCSQueDescriptor q = configured("WIPQueue", "Blocking", 100, 0.8);
    q.validate();
    assertEquals(0.8, q.getThresh());
    FCSQueDescriptor other = configured("WIPQueue", "Blocking", 100, 0.5);
    // Equality holds although the thresholds are 0.8 and 0.5, so the threshold takes no part in
    // isEqual or equals; the copy constructor gives an equal descriptor.
    assertTrue(q.isEqual(other));
    assertEquals(q, new FCSQueDescriptor(other));
  }

  @Test
  void invalidValuesAreRejectedOrDefaulted() throws Exception {
    FCSQueDescriptor q = configured("InstanceQueue", "NonBlocking", 10, 1.5);
    q.validate();
    assertEquals(0.6, q.getThresh());
    FCSException e = assertThrows(FCSException.class, () -> configured("TopicQueue", "Blocking", 10, 0.5).validate());
    assertEquals(46003, e.getExceptionObject().getMsgNumber());
    e = assertThrows(FCSException.class, () -> configured("WIPQueue", "Eager", 10, 0.5).validate());
    assertEquals(46013, e.getExceptionObject().getMsgNumber());
    e = assertThrows(FCSException.class, () -> configured("WIPQueue", "Blocking", 0, 0.5).validate());
    assertEquals(46004, e.getExceptionObject().getMsgNumber());
    FCSQueDescriptor noReader = configured("WIPQueue", "Blocking", 10, 0.5);
    noReader.setEventRdr(null);
    e = assertThrows(FCSException.class, () -> noReader.validate());
    assertEquals(46015, e.getExceptionObject().getMsgNumber());

    // Each key has its own range: 64 threads passes and 40000 fails, a wakeup threshold of 1.0
    // fails, and an event capacity of 0 fails.
    assertTrue(FCSQueDescriptor.validateCFGValue(FCSConstants.SATURATED_MAX_THREAD, 64));
    assertFalse(FCSQueDescriptor.validateCFGValue(FCSConstants.SATURATED_MAX_THREAD, 40000));
    assertFalse(FCSQueDescriptor.validateCFGValue(FCSConstants.COLLAB_WAKEUP_THRESHOLD, 1.0));
    assertFalse(FCSQueDescriptor.validateCFGValue(FCSConstants.CONNDEFEVENTCAPACITY, 0));
  }
}
