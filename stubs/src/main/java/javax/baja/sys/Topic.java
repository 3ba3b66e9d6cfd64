// Stand-in for the host framework's topic slot: events a component fires to its subscribers.
package javax.baja.sys;

public class Topic
  extends Slot
{
  Topic(String name, int flags, Type eventType, BFacets facets)
  {
    super(name, flags, facets);
    this.eventType = eventType;
  }

  public boolean isTopic() { return true; }
  public Type getEventType() { return eventType; }

  final Type eventType;
}
