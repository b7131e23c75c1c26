package PrineVel;

import Collaboration.CollaborationManager;
import PrineVel.Exceptions.CxEngineObjectNotFound;

/** Stand-in for the server engine's EngineInterface: the collaborations it runs, by name. */
public interface EngineInterface {
  CollaborationManager getCollaboration(String name) throws CxEngineObjectNotFound;
}
