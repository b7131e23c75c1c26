package PrineVel.Messaging;

/** The connector side of a synchronous transport: takes its messages and tells its version. */
public interface ClientPacketSyncDrvFormatter extends SyncDriverCallback {
  String getVersion();
}
