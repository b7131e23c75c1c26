package PrineVel;

/** A list of business objects: the value of an attribute of multiple cardinality. */
public interface CxObjectContainerInterface {
  int getObjectCount();

  BusinessObjectInterface getBusinessObject(int index);
}
