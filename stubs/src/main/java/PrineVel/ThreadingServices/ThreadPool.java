package PrineVel.ThreadingServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server's ThreadingServices ThreadPool: runs each callback on a thread of its
 * own, up to maxThreads at once; stop() stops the callbacks (interrupting their threads if asked).
 */
public class ThreadPool {
  private String name;
  private int maxThreads;
  private List running = new ArrayList();
  private List threads = new ArrayList();

  public ThreadPool(String name, int minThreads, int maxThreads) {
    this.name = name;
    this.maxThreads = maxThreads;
  }

  public synchronized void callFromOtherThread(final ThreadCallback cb) throws MaxQueueDepthException {
    if (running.size() >= maxThreads)
      throw new MaxQueueDepthException("Thread pool " + name + " is full (" + maxThreads + " threads)");
    Thread t = new Thread(new Runnable() {
      public void run() {
        try {
          cb.callback();
        } catch (Throwable e) {
          // a callback that fails ends its thread
        }
      }
    }, name + "-" + running.size());
    t.setDaemon(true);
    running.add(cb);
    threads.add(t);
    t.start();
  }

  public synchronized void stop(boolean interrupt) {
    for (int i = 0; i < running.size(); i++) {
      ((ThreadCallback) running.get(i)).stop();
      if (interrupt)
        ((Thread) threads.get(i)).interrupt();
    }
  }

  public synchronized void destroy() {
    running.clear();
    threads.clear();
  }
}
