package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

/** Where a transport's receiver hands each message it receives; returns its status (below 0: failed). */
public interface SyncDriverCallback {
  int receiverCallback(MsgObject msg) throws TransportException;
}
