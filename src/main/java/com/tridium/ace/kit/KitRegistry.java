package com.tridium.ace.kit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalog of kits loaded from one catalog file: {"kits":[{"name":...}, ...]}.
 */
public class KitRegistry
  implements Catalog
{
  public KitRegistry(JsonObject catalog)
  {
    if (catalog.has("kits"))
      for (JsonElement k : catalog.getAsJsonArray("kits")) kits.add(k.getAsJsonObject().get("name").getAsString());
  }

  /** Names of the kits in the catalog. */
  public List<String> getKitNames() { return kits; }

  private final List<String> kits = new ArrayList<>();
}
