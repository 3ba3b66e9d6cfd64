package com.tridium.httpClient.util;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.options.BMultiAddOptions;
import com.tridium.json.JSONObject;

import java.util.logging.Level;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;

/**
 * Adds several copies of a client at once: {@link BMultiAddOptions#getToCreate()} is a json object
 * of new names to target urls, e.g. {"kitchen":"https://10.0.0.5/api/temp"}. Each copy is the
 * client (or, with includeParent, the client's parent holding a copy of the client) with its
 * address populated from the url, added beside the original.
 */
public final class MultiAddUtil
{
  private MultiAddUtil() {}

  public static void addMulti(BComponent source, BMultiAddOptions options)
  {
    // Both validations run before any copy is made or added.
    options.validateInput();
    options.validateOutput();
    // With includeParent the client's parent is the template, so copies go beside that parent, in
    // the grandparent.
    BComponent template = options.getIncludeParent() ? source.getParentComponent() : source;
    BComponent target = template.getParentComponent();
    JSONObject toCreate = new JSONObject(options.getToCreate());
    for (String name : toCreate.keySet())
    {
      BComponent client = options.getInstanceToDuplicate();
      if (client instanceof BIHttpCommClient)
      {
        // Only a client gets an address from the url. An invalid url throws and stops the loop,
        // and copies added for earlier names stay.
        HttpClientUtils.populateFromUrl(((BIHttpCommClient)client).getAddress(), toCreate.getString(name));
      }
      BComponent copy = client;
      if (options.getIncludeParent())
      {
        // set replaces the copied parent's slot named like the source with this name's client.
        copy = template.newCopy().asComponent();
        copy.set(source.getName(), client);
      }
      // The json keys are escaped into legal slot names.
      target.add(SlotPath.escape(name), copy);
      HttpClientUtils.MAIN_LOGGER.log(Level.FINE, () -> "Added " + name + " under " + target.getSlotPath());
    }
  }
}
