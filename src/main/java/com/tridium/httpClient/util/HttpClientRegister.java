/*
 * Keeps a station-wide list of running http clients and a list of inbound servlets, each with its
 * own register and unregister calls. Both lists are copy-on-write, so the clients can be read
 * through getClients while others register or unregister.
 */
package com.tridium.httpClient.util;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.servlet.BStringServlet;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running http clients and inbound servlets of the station, registered as they start and
 * unregistered as they stop.
 */
public final class HttpClientRegister
{
  private HttpClientRegister() {}

  public static void registerClient(BIHttpCommClient client)
  {
    // A second registration of the same client is ignored, so each client appears once.
    if (!clients.contains(client))
    {
      clients.add(client);
    }
  }

  public static void unregisterClient(BIHttpCommClient client)
  {
    clients.remove(client);
  }

  public static Collection<BIHttpCommClient> getClients()
  {
    // A read-only view of the live list, not a snapshot.
    return Collections.unmodifiableList(clients);
  }

  public static void registerServlet(BStringServlet servlet)
  {
    if (!servlets.contains(servlet))
    {
      servlets.add(servlet);
    }
  }

  public static void unregisterServlet(BStringServlet servlet)
  {
    servlets.remove(servlet);
  }

  private static final List<BIHttpCommClient> clients = new CopyOnWriteArrayList<>();
  private static final List<BStringServlet> servlets = new CopyOnWriteArrayList<>();
}
