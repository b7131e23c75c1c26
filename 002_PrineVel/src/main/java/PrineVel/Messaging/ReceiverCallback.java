package PrineVel.Messaging;

import PrineVel.WIPServices.MsgContext;

/** Where a messaging session's listener hands each message it takes from its queue (context: where it sits there while WIP keeps it, else null). */
public interface ReceiverCallback {
  void receiverCallback(MsgObject msg, MsgContext context);
}
