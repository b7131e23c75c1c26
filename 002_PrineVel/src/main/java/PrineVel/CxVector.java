package PrineVel;

import java.util.Vector;

/** The product's vector (a java.util.Vector). */
public class CxVector extends Vector {
  public CxVector() {
  }

  public CxVector(int initialCapacity) {
    super(initialCapacity);
  }
}
