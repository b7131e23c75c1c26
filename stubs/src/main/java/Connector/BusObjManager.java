package Connector;

import PrineVel.BusinessObject;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Exceptions.InterchangeExceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server engine's BusObjManager of a connector: its name, the subscriptions it
 * asks its agent for (kept in memory), business object maps through DtpMapService, and the
 * numbering of its WIP objects.
 */
public class BusObjManager {
  private String name;
  private long nextWIPIndex = 1;
  private List agentSubscriptions = new ArrayList();

  public BusObjManager(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getDefaultContext() {
    return "SERVICE_CALL_REQUEST";
  }

  public void addAgentSubscriptionInfo(String boName, String verb, boolean subscribe, int flags) {
    agentSubscriptions.add(boName + "." + verb);
  }

  public List getAgentSubscriptions() {
    return agentSubscriptions;
  }

  public BusinessObject mapBO(DeliveryItem dItem, BusinessObject src, String destBOName, String context)
      throws InterchangeExceptions {
    return DtpMapService.map(src, destBOName);
  }

  public synchronized long getNextWIPIndex() {
    return nextWIPIndex++;
  }
}
