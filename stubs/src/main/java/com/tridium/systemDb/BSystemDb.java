// Stand-in for the host framework's system database: the entities indexed from each source (a station), in memory.
package com.tridium.systemDb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.baja.sys.Context;
import javax.baja.tag.Entity;

public final class BSystemDb
{
  /** The context the system index writes under. */
  public static Context getSystemIndexContext() { return INDEX_CONTEXT; }

  /** The station's system database. */
  public static BSystemDb getSystemDb(Context cx) { return INSTANCE; }

  /** Replace the source's entities with those given; returns how many there are now. */
  public synchronized int replaceEntities(String source, Stream<Entity> entities)
  {
    List<Entity> list = entities.collect(Collectors.toList());
    bySource.put(source, list);
    return list.size();
  }

  /** The entities indexed from the source. */
  public synchronized List<Entity> getEntities(String source) { return List.copyOf(bySource.getOrDefault(source, List.of())); }

  private final Map<String, List<Entity>> bySource = new HashMap<>();
  private static final BSystemDb INSTANCE = new BSystemDb();
  private static final Context INDEX_CONTEXT = new Context() {};
}
