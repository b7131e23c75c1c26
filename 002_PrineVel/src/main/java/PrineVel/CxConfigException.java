package PrineVel;

/** A configuration file that cannot be read, or an attribute it does not hold. */
public class CxConfigException extends Exception {
  public CxConfigException(String msg) {
    super(msg);
  }
}
