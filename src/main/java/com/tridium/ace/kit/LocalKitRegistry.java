package com.tridium.ace.kit;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.baja.file.BIFile;

/**
 * The kit registry of a catalog file at hand.
 */
public class LocalKitRegistry
  extends KitRegistry
{
  public LocalKitRegistry(BIFile catalogFile)
    throws IOException
  {
    // The file is read as UTF-8. Read errors surface as IOException, and bad JSON as the parser's
    // unchecked exception.
    super(JsonParser.parseString(new String(catalogFile.read(), StandardCharsets.UTF_8)).getAsJsonObject());
  }
}
