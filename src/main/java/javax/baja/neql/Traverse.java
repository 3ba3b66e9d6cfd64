package javax.baja.neql;

import javax.baja.tag.Id;

/**
 * "traverse relationId [outbound|inbound] [where predicate]": the entities at the other end of the
 * scope entity's relations with that id, in that direction (outbound when not named).
 */
public class Traverse extends AstNode
{
  /**
   * The parser passes a null predicate when no "where" is given.
   */
  public Traverse(Id relationId, boolean outbound, AstNode predicate)
  {
    this.relationId = relationId;
    this.outbound = outbound;
    this.predicate = predicate;
  }

  public int getNodeType() { return TRAVERSE; }

  public Id getRelationId() { return relationId; }

  public boolean isOutbound() { return outbound; }

  /** The filter on the related entities, or null for all of them. */
  public AstNode getPredicate() { return predicate; }

  /**
   * Always names the direction, even where the query left it out.
   */
  public String toString() { return "traverse " + relationId + (outbound ? " outbound" : " inbound") + (predicate == null ? "" : " where " + predicate); }

  private final Id relationId;
  private final boolean outbound;
  private final AstNode predicate;
}
