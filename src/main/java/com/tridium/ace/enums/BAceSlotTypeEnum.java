package com.tridium.ace.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*+ ------------------------------------------------------------------------ +*/
/*+                           B A C E    S L O T                             +*/
/*+ ------------------------------------------------------------------------ +*/

@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "unknown", ordinal = 0),
    @Range(value = "input", ordinal = 1),
    @Range(value = "output", ordinal = 2),
    @Range(value = "config", ordinal = 3),
    @Range(value = "readonly", ordinal = 4),
    @Range(value = "extAction", ordinal = 5),
    @Range(value = "action", ordinal = 6),
    @Range(value = "event", ordinal = 7),
    @Range(value = "operator", ordinal = 8),
    @Range(value = "noAudit", ordinal = 9),
    @Range(value = "unit", ordinal = 10),
    @Range(value = "trueText", ordinal = 11),
    @Range(value = "falseText", ordinal = 12),
    @Range(value = "summary", ordinal = 13),
    @Range(value = "showSeparators", ordinal = 14),
    @Range(value = "radix", ordinal = 15),
    @Range(value = "precision", ordinal = 16),
    @Range(value = "multiLine", ordinal = 17),
    @Range(value = "min", ordinal = 18),
    @Range(value = "max", ordinal = 19),
    @Range(value = "hidden", ordinal = 20),
    @Range(value = "fieldWidth", ordinal = 21),
    @Range(value = "fieldEditor", ordinal = 22),
    @Range(value = "confirmRequired", ordinal = 23),
    @Range(value = "allowNull", ordinal = 24),
    @Range(value = "enumList", ordinal = 25),
    @Range(value = "defaultOnClone", ordinal = 26),
    @Range(value = "enumRange", ordinal = 27),
    @Range(value = "defaultParam", ordinal = 28),
    @Range(value = "showMilliseconds", ordinal = 29),
    @Range(value = "noProxy", ordinal = 30),
    @Range(value = "niagaraType", ordinal = 31),
    @Range(value = "niagaraAgent", ordinal = 32),
  },
  defaultValue = "unknown"
)
public final class BAceSlotTypeEnum
  extends BFrozenEnum
{
  public boolean isIoPoint()
  {
    return this == input || this == output;
  }

  public boolean isInput()
  {
    return this == input;
  }

  public boolean isReadonly()
  {
    return this == readonly;
  }

  public boolean isAction()
  {
    return this == extAction || this == action;
  }

  public boolean isConfig()
  {
    return this == config;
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
   * Ordinal value for {@code unknown} variant.
   */
  @Generated
  public static final int UNKNOWN = 0;

  /**
   * Ordinal value for {@code input} variant.
   */
  @Generated
  public static final int INPUT = 1;

  /**
   * Ordinal value for {@code output} variant.
   */
  @Generated
  public static final int OUTPUT = 2;

  /**
   * Ordinal value for {@code config} variant.
   */
  @Generated
  public static final int CONFIG = 3;

  /**
   * Ordinal value for {@code readonly} variant.
   */
  @Generated
  public static final int READONLY = 4;

  /**
   * Ordinal value for {@code extAction} variant.
   */
  @Generated
  public static final int EXT_ACTION = 5;

  /**
   * Ordinal value for {@code action} variant.
   */
  @Generated
  public static final int ACTION = 6;

  /**
   * Ordinal value for {@code event} variant.
   */
  @Generated
  public static final int EVENT = 7;

  /**
   * Ordinal value for {@code operator} variant.
   */
  @Generated
  public static final int OPERATOR = 8;

  /**
   * Ordinal value for {@code noAudit} variant.
   */
  @Generated
  public static final int NO_AUDIT = 9;

  /**
   * Ordinal value for {@code unit} variant.
   */
  @Generated
  public static final int UNIT = 10;

  /**
   * Ordinal value for {@code trueText} variant.
   */
  @Generated
  public static final int TRUE_TEXT = 11;

  /**
   * Ordinal value for {@code falseText} variant.
   */
  @Generated
  public static final int FALSE_TEXT = 12;

  /**
   * Ordinal value for {@code summary} variant.
   */
  @Generated
  public static final int SUMMARY = 13;

  /**
   * Ordinal value for {@code showSeparators} variant.
   */
  @Generated
  public static final int SHOW_SEPARATORS = 14;

  /**
   * Ordinal value for {@code radix} variant.
   */
  @Generated
  public static final int RADIX = 15;

  /**
   * Ordinal value for {@code precision} variant.
   */
  @Generated
  public static final int PRECISION = 16;

  /**
   * Ordinal value for {@code multiLine} variant.
   */
  @Generated
  public static final int MULTI_LINE = 17;

  /**
   * Ordinal value for {@code min} variant.
   */
  @Generated
  public static final int MIN = 18;

  /**
   * Ordinal value for {@code max} variant.
   */
  @Generated
  public static final int MAX = 19;

  /**
   * Ordinal value for {@code hidden} variant.
   */
  @Generated
  public static final int HIDDEN = 20;

  /**
   * Ordinal value for {@code fieldWidth} variant.
   */
  @Generated
  public static final int FIELD_WIDTH = 21;

  /**
   * Ordinal value for {@code fieldEditor} variant.
   */
  @Generated
  public static final int FIELD_EDITOR = 22;

  /**
   * Ordinal value for {@code confirmRequired} variant.
   */
  @Generated
  public static final int CONFIRM_REQUIRED = 23;

  /**
   * Ordinal value for {@code allowNull} variant.
   */
  @Generated
  public static final int ALLOW_NULL = 24;

  /**
   * Ordinal value for {@code enumList} variant.
   */
  @Generated
  public static final int ENUM_LIST = 25;

  /**
   * Ordinal value for {@code defaultOnClone} variant.
   */
  @Generated
  public static final int DEFAULT_ON_CLONE = 26;

  /**
   * Ordinal value for {@code enumRange} variant.
   */
  @Generated
  public static final int ENUM_RANGE = 27;

  /**
   * Ordinal value for {@code defaultParam} variant.
   */
  @Generated
  public static final int DEFAULT_PARAM = 28;

  /**
   * Ordinal value for {@code showMilliseconds} variant.
   */
  @Generated
  public static final int SHOW_MILLISECONDS = 29;

  /**
   * Ordinal value for {@code noProxy} variant.
   */
  @Generated
  public static final int NO_PROXY = 30;

  /**
   * Ordinal value for {@code niagaraType} variant.
   */
  @Generated
  public static final int NIAGARA_TYPE = 31;

  /**
   * Ordinal value for {@code niagaraAgent} variant.
   */
  @Generated
  public static final int NIAGARA_AGENT = 32;

  /**
   * BAceSlotTypeEnum constant for {@code unknown} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum unknown = new BAceSlotTypeEnum(UNKNOWN);

  /**
   * Default BAceSlotTypeEnum instance for {@code unknown} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum DEFAULT = unknown;

  /**
   * BAceSlotTypeEnum constant for {@code input} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum input = new BAceSlotTypeEnum(INPUT);

  /**
   * BAceSlotTypeEnum constant for {@code output} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum output = new BAceSlotTypeEnum(OUTPUT);

  /**
   * BAceSlotTypeEnum constant for {@code config} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum config = new BAceSlotTypeEnum(CONFIG);

  /**
   * BAceSlotTypeEnum constant for {@code readonly} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum readonly = new BAceSlotTypeEnum(READONLY);

  /**
   * BAceSlotTypeEnum constant for {@code extAction} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum extAction = new BAceSlotTypeEnum(EXT_ACTION);

  /**
   * BAceSlotTypeEnum constant for {@code action} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum action = new BAceSlotTypeEnum(ACTION);

  /**
   * BAceSlotTypeEnum constant for {@code event} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum event = new BAceSlotTypeEnum(EVENT);

  /**
   * BAceSlotTypeEnum constant for {@code operator} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum operator = new BAceSlotTypeEnum(OPERATOR);

  /**
   * BAceSlotTypeEnum constant for {@code noAudit} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum noAudit = new BAceSlotTypeEnum(NO_AUDIT);

  /**
   * BAceSlotTypeEnum constant for {@code unit} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum unit = new BAceSlotTypeEnum(UNIT);

  /**
   * BAceSlotTypeEnum constant for {@code trueText} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum trueText = new BAceSlotTypeEnum(TRUE_TEXT);

  /**
   * BAceSlotTypeEnum constant for {@code falseText} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum falseText = new BAceSlotTypeEnum(FALSE_TEXT);

  /**
   * BAceSlotTypeEnum constant for {@code summary} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum summary = new BAceSlotTypeEnum(SUMMARY);

  /**
   * BAceSlotTypeEnum constant for {@code showSeparators} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum showSeparators = new BAceSlotTypeEnum(SHOW_SEPARATORS);

  /**
   * BAceSlotTypeEnum constant for {@code radix} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum radix = new BAceSlotTypeEnum(RADIX);

  /**
   * BAceSlotTypeEnum constant for {@code precision} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum precision = new BAceSlotTypeEnum(PRECISION);

  /**
   * BAceSlotTypeEnum constant for {@code multiLine} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum multiLine = new BAceSlotTypeEnum(MULTI_LINE);

  /**
   * BAceSlotTypeEnum constant for {@code min} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum min = new BAceSlotTypeEnum(MIN);

  /**
   * BAceSlotTypeEnum constant for {@code max} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum max = new BAceSlotTypeEnum(MAX);

  /**
   * BAceSlotTypeEnum constant for {@code hidden} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum hidden = new BAceSlotTypeEnum(HIDDEN);

  /**
   * BAceSlotTypeEnum constant for {@code fieldWidth} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum fieldWidth = new BAceSlotTypeEnum(FIELD_WIDTH);

  /**
   * BAceSlotTypeEnum constant for {@code fieldEditor} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum fieldEditor = new BAceSlotTypeEnum(FIELD_EDITOR);

  /**
   * BAceSlotTypeEnum constant for {@code confirmRequired} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum confirmRequired = new BAceSlotTypeEnum(CONFIRM_REQUIRED);

  /**
   * BAceSlotTypeEnum constant for {@code allowNull} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum allowNull = new BAceSlotTypeEnum(ALLOW_NULL);

  /**
   * BAceSlotTypeEnum constant for {@code enumList} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum enumList = new BAceSlotTypeEnum(ENUM_LIST);

  /**
   * BAceSlotTypeEnum constant for {@code defaultOnClone} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum defaultOnClone = new BAceSlotTypeEnum(DEFAULT_ON_CLONE);

  /**
   * BAceSlotTypeEnum constant for {@code enumRange} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum enumRange = new BAceSlotTypeEnum(ENUM_RANGE);

  /**
   * BAceSlotTypeEnum constant for {@code defaultParam} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum defaultParam = new BAceSlotTypeEnum(DEFAULT_PARAM);

  /**
   * BAceSlotTypeEnum constant for {@code showMilliseconds} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum showMilliseconds = new BAceSlotTypeEnum(SHOW_MILLISECONDS);

  /**
   * BAceSlotTypeEnum constant for {@code noProxy} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum noProxy = new BAceSlotTypeEnum(NO_PROXY);

  /**
   * BAceSlotTypeEnum constant for {@code niagaraType} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum niagaraType = new BAceSlotTypeEnum(NIAGARA_TYPE);

  /**
   * BAceSlotTypeEnum constant for {@code niagaraAgent} variant.
   */
  @Generated
  public static final BAceSlotTypeEnum niagaraAgent = new BAceSlotTypeEnum(NIAGARA_AGENT);

  /**
   * Factory method with ordinal.
   */
  @Generated
  public static BAceSlotTypeEnum make(int ordinal)
  {
    return (BAceSlotTypeEnum)BAceSlotTypeEnum.unknown.getRange().get(ordinal, false);
  }

  /**
   * Factory method with tag.
   */
  @Generated
  public static BAceSlotTypeEnum make(String tag)
  {
    return (BAceSlotTypeEnum)BAceSlotTypeEnum.unknown.getRange().get(tag);
  }

  /**
   * Private constructor.
   */
  @Generated
  private BAceSlotTypeEnum(int ordinal)
  {
    super(ordinal);
  }

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BAceSlotTypeEnum.class);

}
