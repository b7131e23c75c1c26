package Server.RepositoryServices;

/** Stand-in for the server's repository verb of a port: whether the port subscribes to events of it. */
public class ReposVerb {
  private boolean subscribesEvents;

  public ReposVerb(String name, boolean subscribesEvents) {
    this.subscribesEvents = subscribesEvents;
  }

  public boolean getSubscribesEvents() {
    return subscribesEvents;
  }
}
