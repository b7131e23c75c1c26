package PrineVel;

/** Where a flow delivers its business objects (a connector or a collaboration port). */
public interface BusObjConsumer {
}
