/*
 * Builds the same descriptors as the online gatherer, but from the JSON app file the ord names,
 * read whole and decoded as UTF-8. Every slot of every component becomes a descriptor, with no pId
 * or noProxy filtering, empty facets and no default value. A component with exactly one slot has
 * it marked solitary.
 */
package com.tridium.ace.point;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.enums.BAceSlotTypeEnum;
import com.tridium.ace.kit.Catalog;

import java.nio.charset.StandardCharsets;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;

/**
 * Gathers the proxy-able slots from an app file (JSON) instead of a running device:
 * {"components":[{"name", "path", "id", "slots":[{"name", "id", "type", "slotType", "config"}]}]}.
 */
public class OfflinePointGatherer
  implements PointGatherer
{
  public OfflinePointGatherer(BOrd appFile, Catalog catalog)
  {
    this.appFile = appFile;
    this.catalog = catalog;
  }

  public void gatherAllAppComponents(PointDescriptions points) throws Exception
  {
    // The cast throws ClassCastException if the ord resolves to something that is not a file.
    BIFile file = (BIFile)appFile.resolve().get();
    JsonObject app = JsonParser.parseString(new String(file.read(), StandardCharsets.UTF_8)).getAsJsonObject();
    for (JsonElement ce : app.getAsJsonArray("components"))
    {
      JsonObject c = ce.getAsJsonObject();
      String name = c.get("name").getAsString();
      // "path" is optional; without it the component's name also serves as its full name.
      String path = c.has("path") ? c.get("path").getAsString() : name;
      int first = points.getAll().size();
      for (JsonElement se : c.getAsJsonArray("slots"))
      {
        JsonObject s = se.getAsJsonObject();
        // "type", "name", "id" and "slots" are required: in Gson a missing member makes get return
        // null, and the chained call then throws.
        BAcePrimitiveTypeEnum dt = BAcePrimitiveTypeEnum.fromJsonName(s.get("type").getAsString());
        // A missing slotType falls back to the "unknown" tag.
        BAceSlotTypeEnum st = BAceSlotTypeEnum.make(s.has("slotType") ? s.get("slotType").getAsString() : "unknown");
        // config is false unless the member is present and true.
        boolean config = s.has("config") && s.get("config").getAsBoolean();
        points.add(new PointDescriptor(path, name, c.get("id").getAsInt(), s.get("name").getAsString(),
          s.get("id").getAsInt(), dt == null ? BAcePrimitiveTypeEnum.nullPrim : dt, st, config, BFacets.NULL));
      }
      if (points.getAll().size() == first + 1) points.getAll().get(first).setSolitary(true);
    }
  }

  private final BOrd appFile;
  final Catalog catalog;
}
