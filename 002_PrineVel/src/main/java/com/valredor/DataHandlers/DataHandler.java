package com.valredor.DataHandlers;

import PrineVel.BusinessObjectInterface;

import java.util.HashMap;

/**
 * The base of the data handlers: each turns the text of one format (a MIME type) into a
 * business object and back. createHandler makes one by its class name.
 */
public abstract class DataHandler {
  private HashMap options = new HashMap();

  public static DataHandler createHandler(String className, String mimeType, String boPrefix, String brokerName)
      throws Exception {
    return (DataHandler) Class.forName(className).getDeclaredConstructor().newInstance();
  }

  public void setOption(String name, String value) {
    options.put(name, value);
  }

  /** Reads a business object from text; config is a ReturnStatusDescriptor to fill, or null. */
  public abstract BusinessObjectInterface getBO(String text, Object config) throws Exception;

  /** Writes a business object as text; config is a ReturnStatusDescriptor to write, or null. */
  public abstract String getStringFromBO(BusinessObjectInterface bo, Object config) throws Exception;
}
