package javax.baja.neql;

/**
 * "[select *] [where] predicate": the entities of the scope that match the predicate.
 */
public class Select extends AstNode
{
  /**
   * The parser always passes a non-null predicate.
   */
  public Select(AstNode predicate) { this.predicate = predicate; }

  public int getNodeType() { return SELECT; }

  public AstNode getPredicate() { return predicate; }

  public String toString() { return "select where " + predicate; }

  private final AstNode predicate;
}
