/*
 * Builds a three-collaboration chain in the repository and a map of CollaborationManager objects,
 * then drives CollaborationGroup's group operations against it. Before each test, repository()
 * deletes every collaboration and connector, so nothing from an earlier test remains. The engine
 * lookup lambda reads the engine map when it is called, so a test that removes an entry makes that
 * member unknown to the engine from then on. state() reads each member's state back through the
 * same map.
 */
package Collaboration;

import static org.junit.jupiter.api.Assertions.*;

import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Range;

import Server.RepositoryServices.ReposBaseCollaboration;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposVerb;

import java.util.HashMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A group of three collaborations: Head subscribes to the SAP connector's orders and sends them
 * on to Middle, which sends them on to Tail, which delivers them to the Web connector.
 */
public class CollaborationGroupTest {
  /**
   * Maps collaboration name to CollaborationManager; each test instance gets its own map, filled
   * by repository() and read by the engine lookup and by state().
   */
  HashMap engine = new HashMap();

  /**
   * Makes a port carrying the given business object with a Create verb; subscribes marks whether
   * the port subscribes to that verb, and twoHeadsInOneGroupAreReported shows that a second
   * subscribing port in the chain counts as a second head.
   */
  static ReposBusinessObjectReference port(String boName, String boundTo, String remotePort, boolean subscribes) {
    return new ReposBusinessObjectReference(boName, boundTo, remotePort, null, new ReposVerb("Create", subscribes));
  }

  @BeforeEach
  void repository() {
    ReposCollaboration.deleteAll();
    ReposConnector.deleteAll();
    ReposConnector.create(new ReposConnector("SAPConnector", 3));
    ReposConnector.create(new ReposConnector("WebConnector", 2));
    // Head subscribes to SAPConnector and binds its non-subscribing port to Middle's "From" port,
    // Middle binds on to Tail, and Tail to WebConnector, giving the chain Head, Middle, Tail.
    ReposCollaboration.create(new ReposBaseCollaboration("Head", 1, port("Order", "SAPConnector", "", true), port("Order", "Middle", "From", false)));
    ReposCollaboration.create(new ReposBaseCollaboration("Middle", 2, port("Order", "Tail", "From", false)));
    ReposCollaboration.create(new ReposBaseCollaboration("Tail", 0, port("Order", "WebConnector", "", false)));
    for (String name : new String[] {"Head", "Middle", "Tail"})
      engine.put(name, new CollaborationManager(name, false));
    // A name that is not in the map throws CxEngineObjectNotFound;
    // aMemberMissingFromTheEngineIsSkippedWhenTheGroupStops depends on this.
    EngineGlobals.setEngine(name -> {
      CollaborationManager c = (CollaborationManager) engine.get(name);
      if (c == null)
        throw new CxEngineObjectNotFound(name);
      return c;
    });
  }

  int state(String name) {
    return ((CollaborationManager) engine.get(name)).getState();
  }

  @Test
  void groupActivatesSuspendsResumesAndDeactivatesTogether() throws Exception {
    // Starting the search from Head finds Head itself as the head, and only Head, not Tail, is
    // identified as a group collaboration.
    CollaborationManager head = CollaborationGroup.getHeadOfChain("Head");
    assertEquals("Head", head.getName());
    assertTrue(CollaborationGroup.identifyGroupCollaboration("Head"));
    assertFalse(CollaborationGroup.identifyGroupCollaboration("Tail"));

    // An operation called on the head applies to every member: activation makes Middle and Tail
    // ACTIVE, and suspend, resume and deactivate change every member's state in the same way.
    CollaborationGroup.activateCollabGroup(head);
    assertEquals(CollaborationManager.ACTIVE, state("Middle"));
    assertEquals(CollaborationManager.ACTIVE, state("Tail"));
    CollaborationGroup.suspendCollabGroup(false, head);
    for (String n : new String[] {"Head", "Middle", "Tail"})
      assertEquals(CollaborationManager.PAUSED, state(n), n);
    CollaborationGroup.resumeCollabGroup(head);
    assertEquals(CollaborationManager.ACTIVE, state("Tail"));
    CollaborationGroup.deactivateCollabGroup(false, head);
    assertEquals(CollaborationManager.INACTIVE, state("Head"));

    CxVector paths = new CxVector();
    // Fills paths with one path per chain, each in chain order; this group yields a single path.
    assertTrue(CollaborationGroup.loadOrderedReferences(paths, new CxVector(), "Head"));
    assertEquals("[[Head, Middle, Tail]]", paths.toString());
    Range range = CollaborationGroup.getGroupTranRange("Head");
    assertEquals(2, range.getMin());
    assertEquals(2, range.getMax());
  }

  @Test
  void aResumeThatFailsIsUndoneAndAMemberInRecoveryStopsActivation() throws Exception {
    CollaborationManager head = (CollaborationManager) engine.get("Head");
    CollaborationGroup.activateCollabGroup(head);
    CollaborationGroup.suspendCollabGroup(false, head);
    ((CollaborationManager) engine.get("Tail")).resumeWithUndo(); // Tail runs again on its own
    assertThrows(CollaborationActivationFailedException.class, () -> CollaborationGroup.resumeCollabGroup(head));
    assertEquals(CollaborationManager.PAUSED, state("Head"));
    assertEquals(CollaborationManager.PAUSED, state("Middle"));

    CollaborationGroup.deactivateCollabGroup(false, head);
    ((CollaborationManager) engine.get("Middle")).setInRecovery(true);
    CollaborationActivationFailedException e =
        assertThrows(CollaborationActivationFailedException.class, () -> CollaborationGroup.activateCollabGroup(head));
    assertEquals(11147, e.getExceptionObject().getMsgNumber());
    assertEquals(CollaborationManager.INACTIVE, state("Head"));
  }

  @Test
  void aMemberMissingFromTheEngineIsSkippedWhenTheGroupStops() throws Exception {
    // Tail is no longer in the engine, yet activating and deactivating the group still complete,
    // and Middle ends INACTIVE.
    engine.remove("Tail");
    CollaborationManager head = (CollaborationManager) engine.get("Head");
    CollaborationGroup.activateCollabGroup(head);
    CollaborationGroup.deactivateCollabGroup(false, head);
    assertEquals(CollaborationManager.INACTIVE, state("Middle"));
  }

  @Test
  void twoHeadsInOneGroupAreReported() {
    // Recreates Tail with a subscribing port, so identifyHeadOfChain finds two heads and throws
    // with message number 11137.
    ReposCollaboration.create(new ReposBaseCollaboration("Tail", 0, port("Order", "WebConnector", "", true)));
    CollaborationGroupException e =
        assertThrows(CollaborationGroupException.class, () -> CollaborationGroup.identifyHeadOfChain(new CxVector(), "Head"));
    assertEquals(11137, e.getExceptionObject().getMsgNumber());
  }
}
