package com.tridium.ace.expr;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Opcodes of Ace expressions.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "end", ordinal = 0),
    @Range(value = "push1", ordinal = 16),
    @Range(value = "push2", ordinal = 17),
    @Range(value = "push3", ordinal = 18),
    @Range(value = "push4", ordinal = 19),
    @Range(value = "push5", ordinal = 20),
    @Range(value = "push6", ordinal = 21),
    @Range(value = "push7", ordinal = 22),
    @Range(value = "push8", ordinal = 23),
    @Range(value = "push9", ordinal = 24),
    @Range(value = "push10", ordinal = 25),
    @Range(value = "push11", ordinal = 26),
    @Range(value = "push12", ordinal = 27),
    @Range(value = "push13", ordinal = 28),
    @Range(value = "push14", ordinal = 29),
    @Range(value = "push15", ordinal = 30),
    @Range(value = "push16", ordinal = 31),

    @Range(value = "add", ordinal = 32),
    @Range(value = "subtract", ordinal = 33),
    @Range(value = "multiply", ordinal = 34),
    @Range(value = "divide", ordinal = 35),
    @Range(value = "negate", ordinal = 36),
    @Range(value = "modulo", ordinal = 37),
    @Range(value = "absolute", ordinal = 38),
    @Range(value = "squareRoot", ordinal = 39),
    @Range(value = "power", ordinal = 40),
    @Range(value = "if__", ordinal = 41),

    @Range(value = "not", ordinal = 48),
    @Range(value = "equal", ordinal = 49),
    @Range(value = "notEqual", ordinal = 50),
    @Range(value = "and", ordinal = 51),
    @Range(value = "or", ordinal = 52),
    @Range(value = "gt", ordinal = 53),
    @Range(value = "gte", ordinal = 54),
    @Range(value = "lt", ordinal = 55),
    @Range(value = "lte", ordinal = 56),

    @Range(value = "pushInt8", ordinal = 64),
    @Range(value = "pushInt16", ordinal = 65),
    @Range(value = "pushInt32", ordinal = 66),
    @Range(value = "pushFloat", ordinal = 67),
    @Range(value = "pushDouble", ordinal = 68),

    @Range(value = "pop1", ordinal = 80),
    @Range(value = "pop2", ordinal = 81),
    @Range(value = "pop3", ordinal = 82),
    @Range(value = "pop4", ordinal = 83),
  },
  defaultValue = "end"
)
public final class BAceExprOpCodeEnum
  extends BFrozenEnum
{

  public static final int MAX_INPUTS = 16;
  public static final int MAX_OUTPUTS = 4;

  public static String toFriendlyString(int ord)
  {
    switch (ord)
    {
      case END:
        return "END";
      case PUSH_1:
        return "P1";
      case PUSH_2:
        return "P2";
      case PUSH_3:
        return "P3";
      case PUSH_4:
        return "P4";
      case PUSH_5:
        return "P5";
      case PUSH_6:
        return "P6";
      case PUSH_7:
        return "P7";
      case PUSH_8:
        return "P8";
      case PUSH_9:
        return "P9";
      case PUSH_10:
        return "P10";
      case PUSH_11:
        return "P11";
      case PUSH_12:
        return "P12";
      case PUSH_13:
        return "P13";
      case PUSH_14:
        return "P14";
      case PUSH_15:
        return "P15";
      case PUSH_16:
        return "P16";
      case ADD:
        return "Add";
      case SUBTRACT:
        return "Sub";
      case MULTIPLY:
        return "Mult";
      case DIVIDE:
        return "Div";
      case NEGATE:
        return "Neg";
      case MODULO:
        return "Mod";
      case ABSOLUTE:
        return "Abs";
      case SQUARE_ROOT:
        return "Sqrt";
      case POWER:
        return "Pow";
      case IF__:
        return "If";
      case NOT:
        return "Not";
      case EQUAL:
        return "Equ";
      case NOT_EQUAL:
        return "NEqu";
      case AND:
        return "And";
      case OR:
        return "Or";
      case GT:
        return "GT";
      case GTE:
        return "GTE";
      case LT:
        return "LT";
      case LTE:
        return "LTE";
      case PUSH_INT_8:
        return "S8";
      case PUSH_INT_16:
        return "S16";
      case PUSH_INT_32:
        return "S32";
      case PUSH_FLOAT:
        return "Fl";
      case PUSH_DOUBLE:
        return "Dbl";

      case POP_1:
        return "Pop1";
      case POP_2:
        return "Pop2";
      case POP_3:
        return "Pop3";
      case POP_4:
        return "Pop4";
    }
    return "Invalid Op";
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }

  ////////////////////////////////////////////////////////////////
// NiagaraEnum fields
////////////////////////////////////////////////////////////////

  /**
   * Ordinal value for {@code end} variant.
   */
  @Generated
  public static final int END = 0;

  /**
   * Ordinal value for {@code push1} variant.
   */
  @Generated
  public static final int PUSH_1 = 16;

  /**
   * Ordinal value for {@code push2} variant.
   */
  @Generated
  public static final int PUSH_2 = 17;

  /**
   * Ordinal value for {@code push3} variant.
   */
  @Generated
  public static final int PUSH_3 = 18;

  /**
   * Ordinal value for {@code push4} variant.
   */
  @Generated
  public static final int PUSH_4 = 19;

  /**
   * Ordinal value for {@code push5} variant.
   */
  @Generated
  public static final int PUSH_5 = 20;

  /**
   * Ordinal value for {@code push6} variant.
   */
  @Generated
  public static final int PUSH_6 = 21;

  /**
   * Ordinal value for {@code push7} variant.
   */
  @Generated
  public static final int PUSH_7 = 22;

  /**
   * Ordinal value for {@code push8} variant.
   */
  @Generated
  public static final int PUSH_8 = 23;

  /**
   * Ordinal value for {@code push9} variant.
   */
  @Generated
  public static final int PUSH_9 = 24;

  /**
   * Ordinal value for {@code push10} variant.
   */
  @Generated
  public static final int PUSH_10 = 25;

  /**
   * Ordinal value for {@code push11} variant.
   */
  @Generated
  public static final int PUSH_11 = 26;

  /**
   * Ordinal value for {@code push12} variant.
   */
  @Generated
  public static final int PUSH_12 = 27;

  /**
   * Ordinal value for {@code push13} variant.
   */
  @Generated
  public static final int PUSH_13 = 28;

  /**
   * Ordinal value for {@code push14} variant.
   */
  @Generated
  public static final int PUSH_14 = 29;

  /**
   * Ordinal value for {@code push15} variant.
   */
  @Generated
  public static final int PUSH_15 = 30;

  /**
   * Ordinal value for {@code push16} variant.
   */
  @Generated
  public static final int PUSH_16 = 31;

  /**
   * Ordinal value for {@code add} variant.
   */
  @Generated
  public static final int ADD = 32;

  /**
   * Ordinal value for {@code subtract} variant.
   */
  @Generated
  public static final int SUBTRACT = 33;

  /**
   * Ordinal value for {@code multiply} variant.
   */
  @Generated
  public static final int MULTIPLY = 34;

  /**
   * Ordinal value for {@code divide} variant.
   */
  @Generated
  public static final int DIVIDE = 35;

  /**
   * Ordinal value for {@code negate} variant.
   */
  @Generated
  public static final int NEGATE = 36;

  /**
   * Ordinal value for {@code modulo} variant.
   */
  @Generated
  public static final int MODULO = 37;

  /**
   * Ordinal value for {@code absolute} variant.
   */
  @Generated
  public static final int ABSOLUTE = 38;

  /**
   * Ordinal value for {@code squareRoot} variant.
   */
  @Generated
  public static final int SQUARE_ROOT = 39;

  /**
   * Ordinal value for {@code power} variant.
   */
  @Generated
  public static final int POWER = 40;

  /**
   * Ordinal value for {@code if__} variant.
   */
  @Generated
  public static final int IF__ = 41;

  /**
   * Ordinal value for {@code not} variant.
   */
  @Generated
  public static final int NOT = 48;

  /**
   * Ordinal value for {@code equal} variant.
   */
  @Generated
  public static final int EQUAL = 49;

  /**
   * Ordinal value for {@code notEqual} variant.
   */
  @Generated
  public static final int NOT_EQUAL = 50;

  /**
   * Ordinal value for {@code and} variant.
   */
  @Generated
  public static final int AND = 51;

  /**
   * Ordinal value for {@code or} variant.
   */
  @Generated
  public static final int OR = 52;

  /**
   * Ordinal value for {@code gt} variant.
   */
  @Generated
  public static final int GT = 53;

  /**
   * Ordinal value for {@code gte} variant.
   */
  @Generated
  public static final int GTE = 54;

  /**
   * Ordinal value for {@code lt} variant.
   */
  @Generated
  public static final int LT = 55;

  /**
   * Ordinal value for {@code lte} variant.
   */
  @Generated
  public static final int LTE = 56;

  /**
   * Ordinal value for {@code pushInt8} variant.
   */
  @Generated
  public static final int PUSH_INT_8 = 64;

  /**
   * Ordinal value for {@code pushInt16} variant.
   */
  @Generated
  public static final int PUSH_INT_16 = 65;

  /**
   * Ordinal value for {@code pushInt32} variant.
   */
  @Generated
  public static final int PUSH_INT_32 = 66;

  /**
   * Ordinal value for {@code pushFloat} variant.
   */
  @Generated
  public static final int PUSH_FLOAT = 67;

  /**
   * Ordinal value for {@code pushDouble} variant.
   */
  @Generated
  public static final int PUSH_DOUBLE = 68;

  /**
   * Ordinal value for {@code pop1} variant.
   */
  @Generated
  public static final int POP_1 = 80;

  /**
   * Ordinal value for {@code pop2} variant.
   */
  @Generated
  public static final int POP_2 = 81;

  /**
   * Ordinal value for {@code pop3} variant.
   */
  @Generated
  public static final int POP_3 = 82;

  /**
   * Ordinal value for {@code pop4} variant.
   */
  @Generated
  public static final int POP_4 = 83;

  /**
   * BAceExprOpCodeEnum constant for {@code end} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum end = new BAceExprOpCodeEnum(END);

  /**
   * Default BAceExprOpCodeEnum instance for {@code end} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum DEFAULT = end;

  /**
   * BAceExprOpCodeEnum constant for {@code push1} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push1 = new BAceExprOpCodeEnum(PUSH_1);

  /**
   * BAceExprOpCodeEnum constant for {@code push2} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push2 = new BAceExprOpCodeEnum(PUSH_2);

  /**
   * BAceExprOpCodeEnum constant for {@code push3} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push3 = new BAceExprOpCodeEnum(PUSH_3);

  /**
   * BAceExprOpCodeEnum constant for {@code push4} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push4 = new BAceExprOpCodeEnum(PUSH_4);

  /**
   * BAceExprOpCodeEnum constant for {@code push5} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push5 = new BAceExprOpCodeEnum(PUSH_5);

  /**
   * BAceExprOpCodeEnum constant for {@code push6} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push6 = new BAceExprOpCodeEnum(PUSH_6);

  /**
   * BAceExprOpCodeEnum constant for {@code push7} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push7 = new BAceExprOpCodeEnum(PUSH_7);

  /**
   * BAceExprOpCodeEnum constant for {@code push8} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push8 = new BAceExprOpCodeEnum(PUSH_8);

  /**
   * BAceExprOpCodeEnum constant for {@code push9} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push9 = new BAceExprOpCodeEnum(PUSH_9);

  /**
   * BAceExprOpCodeEnum constant for {@code push10} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push10 = new BAceExprOpCodeEnum(PUSH_10);

  /**
   * BAceExprOpCodeEnum constant for {@code push11} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push11 = new BAceExprOpCodeEnum(PUSH_11);

  /**
   * BAceExprOpCodeEnum constant for {@code push12} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push12 = new BAceExprOpCodeEnum(PUSH_12);

  /**
   * BAceExprOpCodeEnum constant for {@code push13} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push13 = new BAceExprOpCodeEnum(PUSH_13);

  /**
   * BAceExprOpCodeEnum constant for {@code push14} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push14 = new BAceExprOpCodeEnum(PUSH_14);

  /**
   * BAceExprOpCodeEnum constant for {@code push15} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push15 = new BAceExprOpCodeEnum(PUSH_15);

  /**
   * BAceExprOpCodeEnum constant for {@code push16} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum push16 = new BAceExprOpCodeEnum(PUSH_16);

  /**
   * BAceExprOpCodeEnum constant for {@code add} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum add = new BAceExprOpCodeEnum(ADD);

  /**
   * BAceExprOpCodeEnum constant for {@code subtract} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum subtract = new BAceExprOpCodeEnum(SUBTRACT);

  /**
   * BAceExprOpCodeEnum constant for {@code multiply} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum multiply = new BAceExprOpCodeEnum(MULTIPLY);

  /**
   * BAceExprOpCodeEnum constant for {@code divide} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum divide = new BAceExprOpCodeEnum(DIVIDE);

  /**
   * BAceExprOpCodeEnum constant for {@code negate} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum negate = new BAceExprOpCodeEnum(NEGATE);

  /**
   * BAceExprOpCodeEnum constant for {@code modulo} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum modulo = new BAceExprOpCodeEnum(MODULO);

  /**
   * BAceExprOpCodeEnum constant for {@code absolute} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum absolute = new BAceExprOpCodeEnum(ABSOLUTE);

  /**
   * BAceExprOpCodeEnum constant for {@code squareRoot} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum squareRoot = new BAceExprOpCodeEnum(SQUARE_ROOT);

  /**
   * BAceExprOpCodeEnum constant for {@code power} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum power = new BAceExprOpCodeEnum(POWER);

  /**
   * BAceExprOpCodeEnum constant for {@code if__} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum if__ = new BAceExprOpCodeEnum(IF__);

  /**
   * BAceExprOpCodeEnum constant for {@code not} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum not = new BAceExprOpCodeEnum(NOT);

  /**
   * BAceExprOpCodeEnum constant for {@code equal} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum equal = new BAceExprOpCodeEnum(EQUAL);

  /**
   * BAceExprOpCodeEnum constant for {@code notEqual} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum notEqual = new BAceExprOpCodeEnum(NOT_EQUAL);

  /**
   * BAceExprOpCodeEnum constant for {@code and} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum and = new BAceExprOpCodeEnum(AND);

  /**
   * BAceExprOpCodeEnum constant for {@code or} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum or = new BAceExprOpCodeEnum(OR);

  /**
   * BAceExprOpCodeEnum constant for {@code gt} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum gt = new BAceExprOpCodeEnum(GT);

  /**
   * BAceExprOpCodeEnum constant for {@code gte} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum gte = new BAceExprOpCodeEnum(GTE);

  /**
   * BAceExprOpCodeEnum constant for {@code lt} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum lt = new BAceExprOpCodeEnum(LT);

  /**
   * BAceExprOpCodeEnum constant for {@code lte} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum lte = new BAceExprOpCodeEnum(LTE);

  /**
   * BAceExprOpCodeEnum constant for {@code pushInt8} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pushInt8 = new BAceExprOpCodeEnum(PUSH_INT_8);

  /**
   * BAceExprOpCodeEnum constant for {@code pushInt16} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pushInt16 = new BAceExprOpCodeEnum(PUSH_INT_16);

  /**
   * BAceExprOpCodeEnum constant for {@code pushInt32} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pushInt32 = new BAceExprOpCodeEnum(PUSH_INT_32);

  /**
   * BAceExprOpCodeEnum constant for {@code pushFloat} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pushFloat = new BAceExprOpCodeEnum(PUSH_FLOAT);

  /**
   * BAceExprOpCodeEnum constant for {@code pushDouble} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pushDouble = new BAceExprOpCodeEnum(PUSH_DOUBLE);

  /**
   * BAceExprOpCodeEnum constant for {@code pop1} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pop1 = new BAceExprOpCodeEnum(POP_1);

  /**
   * BAceExprOpCodeEnum constant for {@code pop2} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pop2 = new BAceExprOpCodeEnum(POP_2);

  /**
   * BAceExprOpCodeEnum constant for {@code pop3} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pop3 = new BAceExprOpCodeEnum(POP_3);

  /**
   * BAceExprOpCodeEnum constant for {@code pop4} variant.
   */
  @Generated
  public static final BAceExprOpCodeEnum pop4 = new BAceExprOpCodeEnum(POP_4);

  /**
   * Factory method with ordinal.
   */
  @Generated
  public static BAceExprOpCodeEnum make(int ordinal)
  {
    return (BAceExprOpCodeEnum)BAceExprOpCodeEnum.end.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag.
   */
  @Generated
  public static BAceExprOpCodeEnum make(String tag)
  {
    return (BAceExprOpCodeEnum)BAceExprOpCodeEnum.end.getRange().get(tag);
  }

  /**
   * Private constructor.
   */
  @Generated
  private BAceExprOpCodeEnum(int ordinal)
  {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAceExprOpCodeEnum.class);

}
