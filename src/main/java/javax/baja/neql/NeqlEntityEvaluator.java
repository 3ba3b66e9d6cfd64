/*
 * Decides whether one entity matches a parsed NEQL predicate by walking the AST recursively. AND,
 * OR and NOT nodes combine their operands. HAS and COMPARE nodes read the entity's tag values
 * through values, and compare tests each value against the literal. Ids are qualified through the
 * namespace context before lookup. Any other node type, such as a Select or Traverse, is rejected
 * with IllegalArgumentException.
 */
package javax.baja.neql;

import com.tridium.neql.NamespaceContext;

import java.util.Collection;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BNumber;
import javax.baja.sys.BString;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;

/**
 * Evaluates a NEQL predicate against an entity's tags.
 */
public class NeqlEntityEvaluator
{
  public boolean evaluate(AstNode node, Entity entity, NamespaceContext ns)
  {
    switch (node.getNodeType())
    {
      case AstNode.AND:
      {
        AstNode.Logical l = (AstNode.Logical)node;
        // Java's short-circuit skips the right side once the left decides, so the tags it names
        // are not looked up.
        return evaluate(l.getLeft(), entity, ns) && evaluate(l.getRight(), entity, ns);
      }
      case AstNode.OR:
      {
        AstNode.Logical l = (AstNode.Logical)node;
        return evaluate(l.getLeft(), entity, ns) || evaluate(l.getRight(), entity, ns);
      }
      case AstNode.NOT:
        return !evaluate(((AstNode.Not)node).getOperand(), entity, ns);
      case AstNode.HAS:
        return !values(entity, ((AstNode.Has)node).getId(), ns).isEmpty();
      case AstNode.COMPARE:
      {
        AstNode.Compare c = (AstNode.Compare)node;
        // A compare matches when any one of the tag's values matches. An entity without the tag
        // has no values, so it fails every compare, including !=.
        for (BIDataValue v : values(entity, c.getId(), ns))
          if (compare(v, c.getOp(), c.getLiteral())) return true;
        return false;
      }
      default:
        throw new IllegalArgumentException("Not a predicate: " + node);
    }
  }

  /** The values of the entity's tags with the id; an id without a dictionary matches in any. */
  private static Collection<BIDataValue> values(Entity entity, Id id, NamespaceContext ns)
  {
    Id qualified = ns.qualify(id);
    if (qualified.hasDictionary()) return entity.tags().getValues(qualified);
    // When the qualified id has no dictionary, tags are matched by name alone, so an id "point"
    // matches a tag "point" in any dictionary.
    Collection<BIDataValue> list = new java.util.ArrayList<>();
    for (Tag t : entity.tags().getAll())
      if (t.getId().getName().equals(id.getName())) list.add(t.getValue());
    return list;
  }

  private static boolean compare(BIDataValue value, String op, Object literal)
  {
    int cmp;
    // Numbers against numeric literals and booleans against boolean literals compare by value. A
    // boolean mismatch gives 1 either way, so < never matches a boolean.
    if (literal instanceof Double && value instanceof BNumber)
      cmp = Double.compare(((BNumber)value).getDouble(), (Double)literal);
    else if (literal instanceof Boolean && value instanceof BBoolean)
      cmp = ((BBoolean)value).getBoolean() == (Boolean)literal ? 0 : 1;
    else
    {
      String text = value instanceof BString ? ((BString)value).getString() : value.toString();
      // A whole-number literal is written without its fraction. Literal 5.0 against the string "5"
      // compares "5" with "5", giving 0; literal 5.5 stays "5.5".
      String lit = literal instanceof Double && ((Double)literal) == Math.rint((Double)literal)
        ? String.valueOf(((Double)literal).longValue()) : String.valueOf(literal);
      cmp = text.compareTo(lit);
    }
    switch (op)
    {
      case "=": return cmp == 0;
      case "!=": return cmp != 0;
      case "<": return cmp < 0;
      case "<=": return cmp <= 0;
      case ">": return cmp > 0;
      // Any op not listed falls here; NeqlQuery only produces the six in its OPS, so this case is
      // >=.
      default: return cmp >= 0;
    }
  }
}
