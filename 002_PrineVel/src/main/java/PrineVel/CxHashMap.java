package PrineVel;

import java.util.HashMap;

/** The product's hash map (a java.util.HashMap). */
public class CxHashMap extends HashMap {
  public CxHashMap(int initialCapacity) {
    super(initialCapacity);
  }
}
