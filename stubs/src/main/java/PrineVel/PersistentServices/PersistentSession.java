package PrineVel.PersistentServices;

/** Stand-in for the server's PersistentServices session (the stand-in's store is in memory and needs no connection). */
public class PersistentSession {
}
