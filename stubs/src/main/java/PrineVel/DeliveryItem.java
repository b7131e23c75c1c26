package PrineVel;

import PrineVel.Messaging.MsgObject;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

/** Stand-in for the server engine's DeliveryItem: a business object delivery in progress, with the id of its event. */
public class DeliveryItem extends WIPObject {
  private String uuid;

  public DeliveryItem(WIPKey wipKey, MsgObject msgObject) {
    super(wipKey, msgObject);
  }

  public String getUUID() {
    return uuid;
  }

  public void setUUID(String uuid) {
    this.uuid = uuid;
  }
}
