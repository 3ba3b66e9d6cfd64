package com.tridium.ace.kit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tridium.ace.app.App;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.json.JAppReader;
import com.tridium.ace.sys.BAceApp;

import java.util.HashMap;

/**
 * A component type of a kit: {"name", "typeFacets", "slots":[...]}, its slots written as in an
 * app (see App).
 */
public class AceType
{
  public AceType(CatalogKit kit, JsonObject json)
  {
    this.kit = kit;
    this.json = json;
  }

  public String getTypeName() { return json.get("name").getAsString(); }

  public CatalogKit getKit() { return kit; }

  /**
   * A new component of this type with its type facets, and with the type's slots at their
   * default values when withSlots is true.
   */
  public BAceComponent newInstance(boolean withSlots)
  {
    // A one-component app is run through JAppReader so a type's slots get the same facets and
    // default values as an app's slots.
    JsonObject c = new JsonObject();
    c.addProperty("name", "c");
    // The id only satisfies buildComponentTree; the map it fills is thrown away.
    c.addProperty("id", -1);
    // The type's slots array is added as it is; buildComponentTree only reads it.
    if (withSlots && json.has("slots")) c.add("slots", json.get("slots"));
    if (json.has("typeFacets")) c.add("typeFacets", json.get("typeFacets"));
    JsonArray comps = new JsonArray();
    comps.add(c);
    JsonObject app = new JsonObject();
    app.add("components", comps);
    BAceApp tree = new JAppReader().buildComponentTree(new App(app), new HashMap<>(), null);
    BAceComponent comp = (BAceComponent)tree.get("c");
    // The component is taken out of the temporary tree so it can be added elsewhere.
    tree.remove("c");
    comp.setAceType(kit.name(), getTypeName());
    return comp;
  }

  private final CatalogKit kit;
  private final JsonObject json;
}
