package PrineVel;

/** Stand-in for the server engine's EngineGlobals: the running engine, and whether work in progress (WIP) is kept. */
public class EngineGlobals {
  private static EngineInterface engine;
  private static boolean wipEnabled;

  public static EngineInterface getEngine() {
    return engine;
  }

  public static void setEngine(EngineInterface e) {
    engine = e;
  }

  public static boolean getWIPEnabled() {
    return wipEnabled;
  }

  public static void setWIPEnabled(boolean enabled) {
    wipEnabled = enabled;
  }
}
