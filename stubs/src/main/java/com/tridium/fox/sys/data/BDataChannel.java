// Stand-in for the host's fox data channel: resolves ords in a remote station (none is reachable here).
package com.tridium.fox.sys.data;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDataChannel
  extends com.tridium.fox.sys.BFoxChannel
{
  public BObject resolve(BOrd ord, String[] options) throws Exception
  {
    throw new java.io.IOException("No station reachable to resolve " + ord);
  }

  /** Whether the remote station takes entities exported to the consumers: none is reachable here. */
  public boolean canExportEntities(javax.baja.naming.BOrdList consumerOrds) throws Exception
  {
    throw new java.io.IOException("No station reachable to export to " + consumerOrds);
  }

  /** Export the entities to the remote station's consumers: none is reachable here. */
  public void exportEntities(javax.baja.naming.BOrdList consumerOrds, java.util.stream.Stream<javax.baja.tag.Entity> entities,
    javax.baja.sys.Context cx, BIPostQueryFilter[] filters) throws Exception
  {
    throw new java.io.IOException("No station reachable to export to " + consumerOrds);
  }

  /** The entities the queries select in the remote station (or one reached through it along the route): none is reachable here. */
  public java.util.List<javax.baja.tag.Entity> resolveReachableStationEntitiesToList(javax.baja.naming.BOrdList queries, int offset, int limit,
    javax.baja.sys.Context cx, BIPreQueryValidator[] validators, BIPostQueryFilter[] filters, String[] route) throws Exception
  {
    throw new java.io.IOException("No station reachable to resolve " + queries);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataChannel.class);
}
