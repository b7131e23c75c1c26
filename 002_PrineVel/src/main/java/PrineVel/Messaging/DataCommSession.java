package PrineVel.Messaging;

import PrineVel.Exceptions.MsgDrvException;
import PrineVel.WIPServices.WIPObject;

/** A session of a messaging driver: sends on one queue, listens on another. */
public interface DataCommSession {
  void createSession(String name) throws MsgDrvException;

  void publish(String name) throws MsgDrvException;

  void subscribe(String name, ReceiverCallback cb) throws MsgDrvException;

  void send(BusObjMsgObject msg) throws MsgDrvException;

  void send(UntypedMsgObject msg) throws MsgDrvException;

  void dequeueMsg(WIPObject wipObject) throws MsgDrvException;

  WIPObject readThisWIPObject(WIPObject wipObject) throws MsgDrvException;

  void stopMessaging();
}
