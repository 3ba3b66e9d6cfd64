package com.tridium.ace.expr;

import com.tridium.ace.component.BAceComponent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Property;

import static com.tridium.ace.expr.BAceExprOpCodeEnum.*;

/**
 * ExprUtil compiles the text of an ACE expression into the op codes the expression component
 * runs on its stack: operands are pushed, operators take theirs off the stack and push the result.
 * <p>
 * The text is one or more statements split by ';' or new lines. A statement is {@code out = expr},
 * where out names one of the component's outputs (popped there), or a bare expression, popped to
 * the first output. Operands are the component's inputs by name, and numbers. Operators, loosest
 * first: {@code ||}, {@code &&}, {@code == !=}, {@code < <= > >=}, {@code + -}, {@code * / %},
 * unary {@code - !}; functions {@code abs(x)}, {@code sqrt(x)}, {@code pow(x,y)}, {@code if(c,a,b)}.
 * Inputs and outputs are the slots with the facet slotType "input" and "output", in slot order.
 */
public class ExprUtil
{
  /**
   * Inputs and outputs keep slot order, and a name's index in its list gives its op code (PUSH_1 +
   * index, POP_1 + index). Slots without a "slotType" facet are in neither list.
   */
  public ExprUtil(BAceComponent target)
  {
    for (Property p : target.getPropertiesArray())
    {
      String st = p.getFacets().gets("slotType", "");
      if (st.equals("input")) inputs.add(p.getName());
      else if (st.equals("output")) outputs.add(p.getName());
    }
  }

  /**
   * The op codes of the expression, ended by END.
   * @throws IllegalArgumentException with the reason where the text is not a valid expression
   */
  public byte[] convertToOpCodes(String text)
  {
    // Without the reset, a second call would append to the op codes of the one before, including
    // one that failed part way.
    out.reset();
    int statements = 0;
    for (String stmt : text.split("[;\n]"))
    {
      if (stmt.trim().isEmpty()) continue;
      // A bare expression pops to output 0, the first output.
      int target = 0;
      int eq = stmt.indexOf('=');
      // The '=' counts as assignment only when it is not part of "==", "!=", "<=" or ">=" and does
      // not start the statement. For example, "y = a == b" assigns at the first '=', while "a ==
      // b" and "a <= b" are bare expressions.
      if (eq > 0 && (eq + 1 == stmt.length() || stmt.charAt(eq + 1) != '=') && "!<>=".indexOf(stmt.charAt(eq - 1)) < 0)
      {
        String name = stmt.substring(0, eq).trim();
        target = outputs.indexOf(name);
        if (target < 0) throw new IllegalArgumentException("unknown output: " + name);
        stmt = stmt.substring(eq + 1);
      }
      // The POP code is POP_1 + target, so target has to stay below MAX_OUTPUTS.
      if (target >= MAX_OUTPUTS) throw new IllegalArgumentException("output out of range: " + (target + 1));
      src = stmt;
      pos = 0;
      parse(0);
      skip();
      // Text left after a whole expression is an error. In "a b", parsing stops at 'b'.
      if (pos < src.length()) throw new IllegalArgumentException("unexpected '" + src.charAt(pos) + "' at " + (pos + 1));
      out.write(POP_1 + target);
      statements++;
    }
    // Text made only of blanks and separators gives no statements.
    if (statements == 0) throw new IllegalArgumentException("empty expression");
    out.write(END);
    return out.toByteArray();
  }

  // binary operators by level, loosest first, with their op codes
  private static final String[][] OPS = { { "||" }, { "&&" }, { "==", "!=" }, { "<=", ">=", "<", ">" }, { "+", "-" }, { "*", "/", "%" } };
  /**
   * CODES runs parallel to OPS. "<=" and ">=" come before "<" and ">" because startsWith takes the
   * first match, and "<" would otherwise split "<=".
   */
  private static final int[][] CODES = { { OR }, { AND }, { EQUAL, NOT_EQUAL }, { LTE, GTE, LT, GT }, { ADD, SUBTRACT }, { MULTIPLY, DIVIDE, MODULO } };

  /**
   * Each level parses the tighter level, then loops while its own operators follow, so operators
   * group from the left. "a-b-c" gives a b SUBTRACT c SUBTRACT, and "a+b*c" gives a b c MULTIPLY
   * ADD.
   */
  private void parse(int level)
  {
    if (level == OPS.length) { unary(); return; }
    parse(level + 1);
    for (boolean more = true; more; )
    {
      more = false;
      skip();
      for (int i = 0; i < OPS[level].length; i++)
        if (src.startsWith(OPS[level][i], pos))
        {
          pos += OPS[level][i].length();
          parse(level + 1);
          out.write(CODES[level][i]);
          more = true;
          break;
        }
    }
  }

  private void unary()
  {
    skip();
    // Unary operators bind tighter than any binary one and may repeat. "-a*b" gives a NEGATE b
    // MULTIPLY, and "--a" gives a NEGATE NEGATE.
    if (eat('-')) { unary(); out.write(NEGATE); }
    else if (eat('!')) { unary(); out.write(NOT); }
    else operand();
  }

  private void operand()
  {
    skip();
    if (pos >= src.length()) throw new IllegalArgumentException("operand expected at end");
    char c = src.charAt(pos);
    if (eat('(')) { parse(0); expect(')'); return; }
    // A leading '.' starts a number, as in ".5".
    if (Character.isDigit(c) || c == '.') { number(); return; }
    if (!Character.isJavaIdentifierStart(c)) throw new IllegalArgumentException("unexpected '" + c + "' at " + (pos + 1));
    int start = pos;
    while (pos < src.length() && Character.isJavaIdentifierPart(src.charAt(pos))) pos++;
    String name = src.substring(start, pos);
    skip();
    if (eat('('))
    {
      // Names other than the four functions also get 1 here, but they are rejected below.
      int args = "if".equals(name) ? 3 : "pow".equals(name) ? 2 : 1;
      int code = "if".equals(name) ? IF__ : "pow".equals(name) ? POWER : "abs".equals(name) ? ABSOLUTE : "sqrt".equals(name) ? SQUARE_ROOT : -1;
      if (code < 0) throw new IllegalArgumentException("unknown function: " + name);
      // Arguments are pushed in order before the function code. "if(c,a,b)" gives c a b IF__.
      for (int i = 0; i < args; i++) { if (i > 0) expect(','); parse(0); }
      expect(')');
      out.write(code);
      return;
    }
    // A name not followed by '(' is an input. A function name written without parentheses is
    // looked up as an input.
    int in = inputs.indexOf(name);
    if (in < 0) throw new IllegalArgumentException("unknown input: " + name);
    // The PUSH code is PUSH_1 + index, so index has to stay below MAX_INPUTS.
    if (in >= MAX_INPUTS) throw new IllegalArgumentException("input out of range: " + name);
    out.write(PUSH_1 + in);
  }

  /**
   * Numbers are never negative here, since '-' is the unary operator. "-5" gives PUSH_INT_8 5
   * NEGATE.
   */
  private void number()
  {
    int start = pos;
    while (pos < src.length() && (Character.isDigit(src.charAt(pos)) || src.charAt(pos) == '.')) pos++;
    String s = src.substring(start, pos);
    try
    {
      if (s.indexOf('.') < 0)
      {
        long v = Long.parseLong(s);
        // The narrowest signed width is used. 100 takes 1 byte, 200 takes 2 bytes (00 C8), 70000
        // takes 4 bytes, and anything past Integer.MAX_VALUE is an invalid number.
        if (v <= Byte.MAX_VALUE) { out.write(PUSH_INT_8); write(v, 1); }
        else if (v <= Short.MAX_VALUE) { out.write(PUSH_INT_16); write(v, 2); }
        else if (v <= Integer.MAX_VALUE) { out.write(PUSH_INT_32); write(v, 4); }
        else throw new NumberFormatException();
        return;
      }
      // Text with more than one '.' such as "1.2.3" fails here and is reported as an invalid
      // number.
      double d = Double.parseDouble(s);
      // The float form is used only when it holds the value exactly. 0.5 becomes PUSH_FLOAT, while
      // 0.1 needs PUSH_DOUBLE and 8 bytes.
      if ((float)d == d) { out.write(PUSH_FLOAT); write(Float.floatToIntBits((float)d), 4); }
      else { out.write(PUSH_DOUBLE); write(Double.doubleToLongBits(d), 8); }
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("invalid number: " + s);
    }
  }

  /** The low n bytes of v, most significant first. */
  private void write(long v, int n)
  {
    // The bytes are big-endian, and write keeps the low 8 bits of each shift. v=200, n=2 writes 00
    // then C8.
    for (int i = n - 1; i >= 0; i--) out.write((int)(v >> (8 * i)));
  }

  private void skip() { while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) pos++; }

  private boolean eat(char c)
  {
    skip();
    if (pos < src.length() && src.charAt(pos) == c) { pos++; return true; }
    return false;
  }

  private void expect(char c)
  {
    // Positions in the messages count from 1.
    if (!eat(c)) throw new IllegalArgumentException("expected '" + c + "' at " + (pos + 1));
  }

  private final List<String> inputs = new ArrayList<>();
  private final List<String> outputs = new ArrayList<>();
  /**
   * out, src and pos hold the state of the conversion in progress, so one instance runs one
   * conversion at a time.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private String src;
  private int pos;
}
