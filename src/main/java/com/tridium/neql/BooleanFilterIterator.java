/*
 * Lazy filtering iterator. hasNext pulls entities from the source until the evaluator accepts one
 * for the predicate and namespace context, and buffers it in next. next then hands that buffered
 * entity out and clears the buffer.
 */
package com.tridium.neql;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.baja.neql.AstNode;
import javax.baja.neql.NeqlEntityEvaluator;
import javax.baja.tag.Entity;

/**
 * The entities of an iterator for which a NEQL predicate holds.
 */
public class BooleanFilterIterator implements Iterator<Entity>
{
  public BooleanFilterIterator(Iterator<? extends Entity> source, NamespaceContext ns, Entity scope,
                               AstNode predicate, NeqlEntityEvaluator evaluator)
  {
    this.source = source;
    this.ns = ns;
    this.scope = scope;
    this.predicate = predicate;
    this.evaluator = evaluator;
  }

  public boolean hasNext()
  {
    // Loops past rejected entities. Calling hasNext again while a match is buffered consumes
    // nothing more from the source.
    while (next == null && source.hasNext())
    {
      Entity e = source.next();
      if (evaluator.evaluate(predicate, e, ns)) next = e;
    }
    return next != null;
  }

  public Entity next()
  {
    if (!hasNext()) throw new NoSuchElementException();
    Entity e = next;
    // Clearing the buffer lets the following hasNext fetch a fresh match.
    next = null;
    return e;
  }

  /** The entity the query was made on, where it is one. */
  public Entity getScope() { return scope; }

  private final Iterator<? extends Entity> source;
  private final NamespaceContext ns;
  private final Entity scope;
  private final AstNode predicate;
  private final NeqlEntityEvaluator evaluator;
  private Entity next;
}
