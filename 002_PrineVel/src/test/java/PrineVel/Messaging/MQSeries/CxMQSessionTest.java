/*
 * Runs CxMQSession against an in-memory MQ queue manager, configured through an
 * InterchangeSystem.cfg written to a temporary directory. One test sends a business object and an
 * untyped command to the session's own published queue and receives both through a listener. It
 * then reads back one WIP event by its message context and removes it. The other test checks the
 * message numbers for a missing QUEUE_MANAGER entry and for an undefined queue manager. The global
 * config and the WIP flag are reset after each test.
 */
package PrineVel.Messaging.MQSeries;

import static org.junit.jupiter.api.Assertions.*;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQQueueManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** CxMQSession on the in-memory queue manager of the com.ibm.mq stand-in. */
public class CxMQSessionTest {
  @TempDir
  File dir;

  /**
   * Writes the text as the config file and makes it the global config; a second call in the same
   * test overwrites the file.
   */
  void config(String text) throws Exception {
    File cfg = new File(dir, "InterchangeSystem.cfg");
    Files.write(cfg.toPath(), text.getBytes());
    CxContext.setGlobalConfig(cfg.getPath());
  }

  @AfterEach
  void reset() {
    // CxContext.config and the WIP flag are static, so each test resets them here for the tests
    // that follow.
    CxContext.config = new PrineVel.CxConfig();
    EngineGlobals.setWIPEnabled(false);
  }

  @Test
  void sendsListensAndPeeksAndRemovesWipEvents() throws Exception {
    config("[MESSAGING]\nQUEUE_MANAGER=QM.TEST\nHOST_NAME=localhost\nCLIENT_CHANNEL=CH1\nPORT=1414\n");
    // QM.TEST must be defined before createSession can open it; QM.NONE in the other test is never
    // defined.
    MQQueueManager.define("QM.TEST");
    EngineGlobals.setWIPEnabled(true);
    BusObjSpec.register(new BusObjSpec("Part", "Id:String:key"));
    BusinessObject part = new BusinessObject("Part");
    part.setVerb("Update");
    part.setAttrValue("Id", "P7");

    CxMQSession session = new CxMQSession();
    // The session is created for Conn1, publishes to toConn1, and its two sends go to that queue
    // before any listener exists.
    session.createSession("Conn1");
    session.publish("toConn1");
    session.send(new BusObjMsgObject(part));
    session.send(new UntypedMsgObject("Resume", "cmd", "now"));

    // The listener thread adds to these lists while the test thread polls them, hence
    // CopyOnWriteArrayList.
    List msgs = new CopyOnWriteArrayList();
    List contexts = new CopyOnWriteArrayList();
    session.subscribe("toConn1", (MsgObject msg, MsgContext ctx) -> {
      msgs.add(msg);
      contexts.add(ctx);
    });
    session.getListenerThread().start();
    try {
      // Polls up to 50 times at 100 ms, about five seconds, until both messages arrive.
      for (int i = 0; i < 50 && msgs.size() < 2; i++)
        Thread.sleep(100);
      assertEquals(2, msgs.size());
      assertEquals("P7", ((BusObjMsgObject) msgs.get(0)).getBusinessObject().getAttrValue("Id"));
      assertEquals("Update", ((BusObjMsgObject) msgs.get(0)).getBusinessObject().getVerb());
      assertEquals("Resume", ((UntypedMsgObject) msgs.get(1)).getName());
      assertEquals("now", ((UntypedMsgObject) msgs.get(1)).getMsg());

      // the events stay queued while in progress: read one back, then remove it
      WIPObject wip = new WIPObject(new WIPKey("Conn1", 1, (MsgContext) contexts.get(0), "Part", "Update"), null);
      BusObjMsgObject peeked = (BusObjMsgObject) session.readThisWIPObject(wip).getMsgObject();
      assertEquals("P7", peeked.getBusinessObject().getAttrValue("Id"));
      assertEquals(2, session.getPutQueue().getCurrentDepth());
      session.dequeueMsg(wip);
      assertEquals(1, session.getPutQueue().getCurrentDepth());
      assertThrows(MsgDrvException.class, () -> session.readThisWIPObject(wip));
    } finally {
      // Messaging is stopped even when an assertion fails.
      session.stopMessaging();
    }
  }

  @Test
  void missingMessagingConfigurationOrQueueManagerFailsTheSession() throws Exception {
    // Without QUEUE_MANAGER, createSession fails with 9001; with a queue manager that was never
    // defined it fails with 9032, and the message carries reason code 2058.
    config("[MESSAGING]\nHOST_NAME=localhost\n");
    MsgDrvException e = assertThrows(MsgDrvException.class, () -> new CxMQSession().createSession("Conn1"));
    assertEquals(9001, e.getExceptionObject().getMsgNumber());
    config("[MESSAGING]\nQUEUE_MANAGER=QM.NONE\nHOST_NAME=localhost\nCLIENT_CHANNEL=CH1\n");
    e = assertThrows(MsgDrvException.class, () -> new CxMQSession().createSession("Conn1"));
    assertEquals(9032, e.getExceptionObject().getMsgNumber());
    assertTrue(e.getMessage().contains("Reason code 2058"), e.getMessage());
  }
}
