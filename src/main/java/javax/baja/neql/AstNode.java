package javax.baja.neql;

import javax.baja.tag.Id;

/**
 * A node of a parsed NEQL query: a whole query (select, traverse) or a part of its predicate.
 */
public abstract class AstNode
{
  /**
   * The evaluator switches on these codes, so each must stay distinct.
   */
  public static final int SELECT = 1;
  public static final int AND = 2;
  public static final int OR = 3;
  public static final int NOT = 4;
  public static final int HAS = 5;
  public static final int COMPARE = 6;
  public static final int TRAVERSE = 16;

  public abstract int getNodeType();

  /** "a and b", "a or b". */
  public static final class Logical extends AstNode
  {
    /**
     * Package-private, so only the parser builds nodes. The type is AND or OR, and toString shows
     * any type but AND as "or".
     */
    Logical(int type, AstNode left, AstNode right) { this.type = type; this.left = left; this.right = right; }
    public int getNodeType() { return type; }
    public AstNode getLeft() { return left; }
    public AstNode getRight() { return right; }
    public String toString() { return "(" + left + (type == AND ? " and " : " or ") + right + ")"; }
    private final int type;
    private final AstNode left, right;
  }

  /** "not a". */
  public static final class Not extends AstNode
  {
    Not(AstNode operand) { this.operand = operand; }
    public int getNodeType() { return NOT; }
    public AstNode getOperand() { return operand; }
    public String toString() { return "not " + operand; }
    private final AstNode operand;
  }

  /** A tag id alone: the entity has the tag. */
  public static final class Has extends AstNode
  {
    Has(Id id) { this.id = id; }
    public int getNodeType() { return HAS; }
    public Id getId() { return id; }
    public String toString() { return id.toString(); }
    private final Id id;
  }

  /** "tag op literal", op one of = != &lt; &lt;= &gt; &gt;=; the literal a String, Double or Boolean. */
  public static final class Compare extends AstNode
  {
    Compare(Id id, String op, Object literal) { this.id = id; this.op = op; this.literal = literal; }
    public int getNodeType() { return COMPARE; }
    public Id getId() { return id; }
    public String getOp() { return op; }
    public Object getLiteral() { return literal; }
    /**
     * No spaces around op. Strings are quoted, while numbers and booleans are shown bare:
     * "temp>5.0", "name='x'".
     */
    public String toString() { return id + op + (literal instanceof String ? "'" + literal + "'" : literal); }
    private final Id id;
    private final String op;
    private final Object literal;
  }
}
