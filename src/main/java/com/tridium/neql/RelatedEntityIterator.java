/*
 * Maps each relation of an iterator to its endpoint, one to one and unbuffered, and keeps the
 * query scope for callers.
 */
package com.tridium.neql;

import java.util.Iterator;

import javax.baja.naming.OrdTarget;
import javax.baja.tag.Entity;
import javax.baja.tag.Relation;

/**
 * The entities at the other end of relations.
 */
public class RelatedEntityIterator implements Iterator<Entity>
{
  public RelatedEntityIterator(Iterator<Relation> relations, OrdTarget scope)
  {
    this.relations = relations;
    this.scope = scope;
  }

  /**
   * There is no filtering, so hasNext defers straight to the relations.
   */
  public boolean hasNext() { return relations.hasNext(); }

  public Entity next() { return relations.next().getEndpoint(); }

  public OrdTarget getScope() { return scope; }

  private final Iterator<Relation> relations;
  private final OrdTarget scope;
}
