// Stand-in for the host framework's pair of two values.
package com.tridium.nre.util.tuple;

public class Pair<A, B>
{
  public Pair(A first, B second) { this.first = first; this.second = second; }

  public A getFirst() { return first; }
  public B getSecond() { return second; }

  private final A first;
  private final B second;
}
