// Stand-in for the host's receiver of the entities a remote station exports to this one.
package com.tridium.fox.sys.data;

import java.util.List;

import javax.baja.sys.Context;
import javax.baja.tag.Entity;

public interface EntityExportConsumer
{
  boolean canAcceptEntitiesFromRemoteExport(Context cx);

  void consumeEntitiesFromRemoteExport(List<Entity> entities, Context cx);
}
