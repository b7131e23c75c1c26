package com.valredor.DataHandlers;

import PrineVel.BusinessObjectInterface;

import java.util.HashMap;

/**
 * The base of the data handlers: each turns the text of one format (a MIME type) into a
 * business object and back. createHandler makes one by its class name.
 */
public abstract class DataHandler {
  protected String mimeType;
  protected String boPrefix;
  protected String brokerName;
  private HashMap options = new HashMap();

  public static DataHandler createHandler(String className, String mimeType, String boPrefix, String brokerName)
      throws Exception {
    DataHandler handler = (DataHandler) Class.forName(className).getDeclaredConstructor().newInstance();
    handler.mimeType = mimeType;
    handler.boPrefix = boPrefix;
    handler.brokerName = brokerName;
    return handler;
  }

  public void setOption(String name, String value) {
    options.put(name, value);
  }

  public String getOption(String name) {
    return (String) options.get(name);
  }

  /** Reads a business object from text; config is a ReturnStatusDescriptor to fill, or null. */
  public abstract BusinessObjectInterface getBO(String text, Object config) throws Exception;

  /** Writes a business object as text; config is a ReturnStatusDescriptor to write, or null. */
  public abstract String getStringFromBO(BusinessObjectInterface bo, Object config) throws Exception;
}
