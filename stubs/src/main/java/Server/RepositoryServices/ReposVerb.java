package Server.RepositoryServices;

/** Stand-in for the server's repository verb of a port: whether the port subscribes to events of it. */
public class ReposVerb {
  private String name;
  private boolean subscribesEvents;

  public ReposVerb(String name, boolean subscribesEvents) {
    this.name = name;
    this.subscribesEvents = subscribesEvents;
  }

  public boolean getSubscribesEvents() {
    return subscribesEvents;
  }
}
