package com.tridium.ace.app;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * An ACE app as written in an app file or a catalog (JSON):
 * {"name", "version", "components":[{"name", "path", "id", "typeFacets", "slots":[{"name", "id",
 * "type", "slotType", "config", "value", "facets"}]}]}. The path of a component is its folder path within the app.
 */
public class App
{
  public App(JsonObject json) { this.json = json; }

  public static App read(byte[] content)
  {
    // The bytes are decoded as UTF-8. Content that is not a JSON object throws rather than giving
    // an empty app.
    return new App(JsonParser.parseString(new String(content, StandardCharsets.UTF_8)).getAsJsonObject());
  }

  /**
   * A missing key reads as an empty string instead of throwing.
   */
  public String getName() { return json.has("name") ? json.get("name").getAsString() : ""; }
  public String getVersion() { return json.has("version") ? json.get("version").getAsString() : ""; }

  public JsonObject getJson() { return json; }

  /**
   * This writes compact JSON in UTF-8, the same encoding read expects.
   */
  public byte[] write() { return json.toString().getBytes(StandardCharsets.UTF_8); }

  private final JsonObject json;
}
