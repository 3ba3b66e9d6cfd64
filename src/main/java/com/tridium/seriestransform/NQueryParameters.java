package com.tridium.seriestransform;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BValue;

/**
 * The parameter values a transform query gives, by the slot path of the graph property each overrides.
 */
public class NQueryParameters
{
  /**
   * Keyed by the path's body, so a second put with the same body replaces the earlier value.
   */
  public void put(SlotPath path, BValue value) { map.put(path.getBody(), value); }

  /** The value given for the property at the path, or null. */
  public BValue get(SlotPath path) { return map.get(path.getBody()); }

  public int size() { return map.size(); }

  /**
   * Keeps entries in the order they were first put.
   */
  private final Map<String, BValue> map = new LinkedHashMap<>();
}
