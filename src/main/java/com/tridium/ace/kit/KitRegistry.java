package com.tridium.ace.kit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalog of kits loaded from one catalog file: {"kits":[{"name", "displayName", "types"}, ...]}.
 */
public class KitRegistry
  implements Catalog
{
  public KitRegistry(JsonObject catalog)
  {
    // A catalog without "kits" has none. Each kit entry must be a JSON object.
    if (catalog.has("kits"))
      for (JsonElement k : catalog.getAsJsonArray("kits")) kits.add(new CatalogKit(k.getAsJsonObject()));
    // The default app is null when the catalog has no "defaultApp".
    defaultApp = catalog.has("defaultApp") ? new com.tridium.ace.app.App(catalog.getAsJsonObject("defaultApp")) : null;
  }

  /** The catalog's "defaultApp", or null. */
  public com.tridium.ace.app.App getDefaultApp() { return defaultApp; }

  /** The kits of the catalog. */
  public List<CatalogKit> kits() { return kits; }

  private final List<CatalogKit> kits = new ArrayList<>();
  private final com.tridium.ace.app.App defaultApp;
}
