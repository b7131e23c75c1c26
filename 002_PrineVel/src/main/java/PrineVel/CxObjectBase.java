package PrineVel;

/** The base of the product's named objects (business objects). */
public abstract class CxObjectBase implements java.io.Serializable {
  public abstract String getName();
}
