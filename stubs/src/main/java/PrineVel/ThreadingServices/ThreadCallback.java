package PrineVel.ThreadingServices;

/** Stand-in for the server's ThreadingServices: work a ThreadPool runs on one of its threads. */
public interface ThreadCallback {
  void callback();

  void stop();
}
