/*
 * Checks that FlowExecContext survives serialization to a StringMessage and back, and how clone
 * treats its flow status stack.
 */
package PrineVel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class FlowExecContextTest {
  static FlowExecContext context(String version) {
    FlowExecContext c = new FlowExecContext("evt9", 2, "OrderSync", "Id=7", "Create", "SAPConnector",
        "ICS1", "2003-01-02 10:00:00", "GMT", version, null, FlowExecContext.FLOW_ORIGINATOR_TYPE_CONNECTOR);
    c.setperfTraceLevel(3);
    return c;
  }

  @Test
  void serializesToAStringMessageAndBackWhateverTheVersion() {
    // The checked fields come back for versions "4.0", "4.2" and null alike; the originator
    // collaboration name is null going in and comes back null.
    for (String version : new String[] {"4.0", "4.2", null}) {
      StringMessage msg = context(version).serializeFlowExecContext(new StringMessage());
      FlowExecContext back = new FlowExecContext();
      back.deserializeFlowExecContext(new StringMessage(msg.toString()));
      assertEquals("evt9", back.getObjectEventId());
      assertEquals(2, back.getTraceLevel());
      assertEquals("Id=7", back.getKey());
      assertEquals(version, back.getVersion());
      assertNull(back.getOriginatorCollabName());
      assertEquals(FlowExecContext.FLOW_ORIGINATOR_TYPE_CONNECTOR, back.getFlowType());
      assertEquals(3, back.getperfTraceLevel());
    }
  }

  @Test
  void cloneCopiesTheStatusStackAndTheStackKeepsItsOrder() {
    FlowExecContext c = context("4.0");
    c.setBaseFlowExecStatusStackEntry();
    c.addFlowExecStatusEntry("OrderSync", "From", "To");
    // The copy gets its own stack with its own entry objects, so popping from the copy leaves the
    // original with two entries; peek shows the last entry pushed, whose next start is "To".
    FlowExecContext copy = (FlowExecContext) c.clone();
    copy.removeLastFlowExecStatusEntry();
    assertEquals(2, c.flowExecStatusStack.size());
    assertEquals(1, copy.flowExecStatusStack.size());
    assertNotSame(c.flowExecStatusStack.get(0), copy.flowExecStatusStack.get(0));
    assertEquals("To", ((FlowExecStatus) c.flowExecStatusStack.peek()).nextCollabCompStart);
    // Once the base entry is removed the copy's stack is empty, and getFlowStatusStackElems then
    // returns null.
    copy.unsetBaseFlowExecStatusStackEntry();
    assertTrue(copy.isFlowExecStatusStackEmpty());
    assertNull(copy.getFlowStatusStackElems());
    assertFalse(c.isFlowExecStatusStackEmpty());
  }
}
