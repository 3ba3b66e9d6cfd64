package com.tridium.ace.kit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One kit of a catalog: {"name", "displayName", "types":[...]}; the display name is the name
 * where the kit has none.
 */
public class CatalogKit
{
  public CatalogKit(JsonObject json)
  {
    // "name" is required. A kit without "types" has no types.
    name = json.get("name").getAsString();
    displayName = json.has("displayName") ? json.get("displayName").getAsString() : name;
    if (json.has("types"))
      for (JsonElement t : json.getAsJsonArray("types")) types.add(new AceType(this, t.getAsJsonObject()));
  }

  public String name() { return name; }
  public String displayName() { return displayName; }
  /**
   * This is the kit's own list, not a copy.
   */
  public List<AceType> types() { return types; }

  private final String name;
  private final String displayName;
  private final List<AceType> types = new ArrayList<>();
}
