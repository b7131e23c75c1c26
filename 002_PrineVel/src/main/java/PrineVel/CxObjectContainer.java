package PrineVel;

/** The business objects of an attribute of multiple cardinality, in order. */
public class CxObjectContainer extends CxVector implements CxObjectContainerInterface {
  public int getObjectCount() {
    return size();
  }

  public BusinessObjectInterface getBusinessObject(int index) {
    return (BusinessObjectInterface) elementAt(index);
  }
}
