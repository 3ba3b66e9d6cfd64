/*
 * Preorder walk of a component tree on an explicit stack rather than by recursion.
 */
package com.tridium.neql.component;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.baja.sys.BComponent;

/**
 * A component and all its descendant components, depth first.
 */
public class ComponentTreeIterator implements Iterator<BComponent>
{
  public ComponentTreeIterator(BComponent root) { todo.push(root); }

  public boolean hasNext() { return !todo.isEmpty(); }

  public BComponent next()
  {
    if (todo.isEmpty()) throw new NoSuchElementException();
    BComponent c = todo.pop();
    BComponent[] kids = c.getChildComponents();
    // Children are pushed last to first so the first child is popped next. For a root A with
    // children B and C, the walk yields A, then B and all of B's subtree, then C.
    for (int i = kids.length - 1; i >= 0; i--) todo.push(kids[i]);
    return c;
  }

  private final Deque<BComponent> todo = new ArrayDeque<>();
}
