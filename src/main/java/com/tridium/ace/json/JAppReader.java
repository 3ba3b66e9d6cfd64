/*
 * Converts between an app's JSON "components" array and a BAceApp tree. buildComponentTree makes
 * folders from each component's slash path, builds a BAceComponent whose slots carry pId, type,
 * slotType and config facets plus any extra "facets", and registers it in the map by object id.
 * writeApp walks the tree recursively, turning each non-ACE child into a path segment, and writes
 * back every property that has a pId facet. The facets, json and value helpers carry slot facets
 * and values each way, so a tree written by writeApp reads back through buildComponentTree.
 */
package com.tridium.ace.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tridium.ace.app.App;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.kit.Catalog;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ace.sys.BAceFolder;

import java.util.Base64;
import java.util.Map;

import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

/**
 * JAppReader turns an app (JSON) into the component tree of a BAceApp, and back. A component may
 * carry "typeFacets" and a slot "facets" (objects of text), which the components keep as facets.
 */
public class JAppReader
{
  /**
   * The app's components under a new BAceApp, in folders by their paths; each component is also
   * put in the map by its object id. Its slots carry their ACE slot id, type, slot type and config
   * flag as facets.
   */
  public BAceApp buildComponentTree(App app, Map<Integer, BAceComponent> componentsMap, Catalog catalog)
  {
    BAceApp root = new BAceApp();
    root.setAppName(app.getName());
    root.setAppVersion(app.getVersion());
    // With no "components" member the result holds only the app's name and version.
    JsonArray comps = app.getJson().has("components") ? app.getJson().getAsJsonArray("components") : new JsonArray();
    for (JsonElement ce : comps)
    {
      JsonObject c = ce.getAsJsonObject();
      BComponent parent = root;
      String path = c.has("path") ? c.get("path").getAsString() : "";
      // Empty segments are skipped, so a path of "" or "/" puts the component directly under the
      // root, and "a//b" gives folders a then b.
      for (String folder : path.split("/"))
      {
        if (folder.isEmpty()) continue;
        // An existing component child of that name is reused, so components sharing a path share
        // one folder.
        if (!(parent.get(folder) instanceof BComponent)) parent.add(folder, new BAceFolder());
        parent = (BComponent)parent.get(folder);
      }
      BAceComponent comp = new BAceComponent();
      // The component's "id" and "name" and each slot's "id", "name" and "type" are required; a
      // missing one throws when read.
      comp.setObjectId(c.get("id").getAsInt());
      for (JsonElement se : c.has("slots") ? c.getAsJsonArray("slots") : new JsonArray())
      {
        JsonObject s = se.getAsJsonObject();
        String type = s.get("type").getAsString();
        // The slot's extra "facets" are combined with the four fixed keys; slotType is "unknown"
        // without a member, and config is true only when present and true.
        BFacets f = BFacets.make(facets(s.getAsJsonObject("facets")), BFacets.make(new String[] { "pId", "type", "slotType", "config" }, new javax.baja.data.BIDataValue[] {
          BInteger.make(s.get("id").getAsInt()), BString.make(type),
          BString.make(s.has("slotType") ? s.get("slotType").getAsString() : "unknown"),
          BBoolean.make(s.has("config") && s.get("config").getAsBoolean()) }));
        comp.add(s.get("name").getAsString(), value(type, s.get("value")), 0, f, null);
      }
      // Stored as a property without a pId facet, so the slot loop in write skips it and it is
      // written back separately.
      if (c.has("typeFacets")) comp.add("typeFacets", facets(c.getAsJsonObject("typeFacets")));
      parent.add(c.get("name").getAsString(), comp);
      // A later component with the same object id replaces the earlier one in the map.
      componentsMap.put(comp.getObjectId(), comp);
    }
    return root;
  }

  /** The app of the component tree. */
  public App writeApp(BAceApp root)
  {
    JsonObject app = new JsonObject();
    app.addProperty("name", root.getAppName());
    app.addProperty("version", root.getAppVersion());
    JsonArray comps = new JsonArray();
    // The root starts with an empty path, so a top-level folder's name becomes the first segment.
    write(root, "", comps);
    app.add("components", comps);
    return new App(app);
  }

  private void write(BComponent parent, String path, JsonArray comps)
  {
    for (BComponent kid : parent.getChildComponents())
    {
      if (!(kid instanceof BAceComponent))
      {
        // Any non-ACE child is descended into as a folder; a folder b inside a gives the path
        // "a/b".
        write(kid, path.isEmpty() ? kid.getName() : path + "/" + kid.getName(), comps);
        continue;
      }
      BAceComponent c = (BAceComponent)kid;
      JsonObject jc = new JsonObject();
      jc.addProperty("name", c.getName());
      jc.addProperty("path", path);
      jc.addProperty("id", c.getObjectId());
      if (c.get("typeFacets") instanceof BFacets) jc.add("typeFacets", json((BFacets)c.get("typeFacets"), ""));
      JsonArray slots = new JsonArray();
      for (Property p : c.getPropertiesArray())
      {
        BFacets f = p.getFacets();
        // Properties without a non-negative pId facet, such as typeFacets, are not slots of the
        // app.
        if (f.geti("pId", -1) < 0) continue;
        JsonObject s = new JsonObject();
        s.addProperty("name", p.getName());
        s.addProperty("id", f.geti("pId", -1));
        s.addProperty("type", f.gets("type", "void"));
        s.addProperty("slotType", f.gets("slotType", "unknown"));
        s.addProperty("config", f.getb("config", false));
        JsonObject more = json(f, "pId type slotType config");
        if (more.size() > 0) s.add("facets", more);
        BValue v = c.get(p);
        // Blobs are Base64 text, as value decodes them; status values lose their status and keep
        // only the bare value. Other values go as their text, for example the integer 5 as "5",
        // which Gson's getAsInt parses back.
        if (v instanceof BBlob) s.addProperty("value", Base64.getEncoder().encodeToString(((BBlob)v).copyBytes()));
        else if (v instanceof BStatusBoolean) s.addProperty("value", ((BStatusBoolean)v).getValue());
        else if (v instanceof BStatusNumeric) s.addProperty("value", ((BStatusNumeric)v).getValue());
        else if (v instanceof BBoolean) s.addProperty("value", ((BBoolean)v).getBoolean());
        else s.addProperty("value", v.toString());
        slots.add(s);
      }
      jc.add("slots", slots);
      comps.add(jc);
    }
  }

  /** Facets of the JSON object's members, as text. */
  private static BFacets facets(JsonObject o)
  {
    // An absent "facets" or "typeFacets" member gives no facets; each member must be a JSON
    // primitive, since getAsString throws on objects and arrays.
    if (o == null) return BFacets.NULL;
    // A LinkedHashMap keeps the members in their JSON order.
    Map<String, BString> m = new java.util.LinkedHashMap<>();
    for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), BString.make(e.getValue().getAsString()));
    return BFacets.make(m);
  }

  /** The facets as a JSON object of text, but those whose keys the skip list names. */
  private static JsonObject json(BFacets f, String skip)
  {
    JsonObject o = new JsonObject();
    // Padding both sides with spaces makes a key match only a whole word of the list: "type" is
    // skipped for "pId type slotType config", but "ty" is not.
    for (String k : f.list()) if (!(" " + skip + " ").contains(" " + k + " ")) o.addProperty(k, String.valueOf(f.get(k)));
    return o;
  }

  /** The slot's value of its primitive type (JSON type name), its default where the app has none. */
  private static BValue value(String type, JsonElement v)
  {
    // A type name the enum does not know gives null and is kept as text.
    BAcePrimitiveTypeEnum t = BAcePrimitiveTypeEnum.fromJsonName(type);
    // An absent or JSON-null value gives false, zero, an empty byte array or an empty string.
    boolean none = v == null || v.isJsonNull();
    switch (t == null ? BAcePrimitiveTypeEnum.STRING : t.getOrdinal())
    {
      case BAcePrimitiveTypeEnum.BOOL: return BBoolean.make(!none && v.getAsBoolean());
      // Unsigned 8- and 16-bit and signed 32-bit values all fit an int.
      case BAcePrimitiveTypeEnum.U_8: case BAcePrimitiveTypeEnum.U_16: case BAcePrimitiveTypeEnum.S_32:
        return BInteger.make(none ? 0 : v.getAsInt());
      case BAcePrimitiveTypeEnum.S_64: return BLong.make(none ? 0 : v.getAsLong());
      case BAcePrimitiveTypeEnum.F_32: return BFloat.make(none ? 0 : v.getAsFloat());
      case BAcePrimitiveTypeEnum.F_64: return BDouble.make(none ? 0 : v.getAsDouble());
      case BAcePrimitiveTypeEnum.STATUS_BOOL: return new BStatusBoolean(!none && v.getAsBoolean());
      // Status ints, floats and doubles all become one numeric status value held as a double.
      case BAcePrimitiveTypeEnum.STATUS_INT: case BAcePrimitiveTypeEnum.STATUS_FLOAT: case BAcePrimitiveTypeEnum.STATUS_DOUBLE:
        return new BStatusNumeric(none ? 0 : v.getAsDouble());
      case BAcePrimitiveTypeEnum.BYTE_ARRAY: return BBlob.make(none ? new byte[0] : Base64.getDecoder().decode(v.getAsString()));
      default: return BString.make(none ? "" : v.getAsString());
    }
  }
}
