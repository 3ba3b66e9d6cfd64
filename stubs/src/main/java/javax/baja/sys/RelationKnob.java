// Stand-in for the host framework's relation knob: the far end of a component relation, kept on its endpoint.
package javax.baja.sys;

public final class RelationKnob
{
  public RelationKnob(BRelation relation) { this.relation = relation; }

  /** The component that holds the relation. */
  public javax.baja.naming.BOrd getRelationOrd() { return ((BComponent)relation.getParent()).getSlotPathOrd(); }

  private final BRelation relation;
}
