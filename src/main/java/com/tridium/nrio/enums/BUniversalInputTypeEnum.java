/*
 * Defines a frozen enum of universal-input signal types whose ordinals are set explicitly, with
 * ordinal 4 left out of the range. It gives one shared instance per ordinal, and two factories
 * that look values up through the enum's range.
 */
package com.tridium.nrio.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BUniversalInputTypeEnum defines the type of signal to be input.
 * 
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range(value = "undefined", ordinal = 0), 
    @Range(value = "di_Normal", ordinal = 1), 
    @Range(value = "di_HighSpeed", ordinal = 2), 
    @Range(value = "ai_Resistive", ordinal = 3), 
    /* 4 reserved */
    @Range(value = "ai_0to10_vdc", ordinal = 5), 
  }
)
public final class BUniversalInputTypeEnum extends BFrozenEnum
{
  ////////////////////////////////////////////////////////////////
  // Ranges
  ////////////////////////////////////////////////////////////////

  public static final int UNDEFINED = 0;
  // These ints must equal the ordinals declared in the annotation, because the instances below are
  // built from them; a mismatch would make an instance disagree with its tag in the range.
  public static final int DI_NORMAL = 1;
  public static final int DI_HIGH_SPEED = 2;
  public static final int AI_RESISTIVE = 3;
  /* 4 reserved */
  public static final int AI_0TO_10_VDC = 5;

  // Each instance is a singleton, and undefined also serves as the handle both make methods use to
  // reach the shared range, as well as being DEFAULT.
  public static final BUniversalInputTypeEnum undefined =
      new BUniversalInputTypeEnum(UNDEFINED);
  public static final BUniversalInputTypeEnum di_Normal = 
      new BUniversalInputTypeEnum(DI_NORMAL);
  public static final BUniversalInputTypeEnum di_HighSpeed = 
      new BUniversalInputTypeEnum(DI_HIGH_SPEED);
  public static final BUniversalInputTypeEnum ai_Resistive = 
      new BUniversalInputTypeEnum(AI_RESISTIVE);
  // Takes ordinal 5, not 4, because 4 is absent from the declared range.
  public static final BUniversalInputTypeEnum ai_0to10_vdc = 
      new BUniversalInputTypeEnum(AI_0TO_10_VDC);

  ////////////////////////////////////////////////////////////////
  // Factory
  ////////////////////////////////////////////////////////////////

  public static BUniversalInputTypeEnum make(int ordinal)
  {
    // Looks the ordinal up in the range shared by all instances, so make(1) returns the same
    // object as di_Normal.
    return (BUniversalInputTypeEnum)undefined.getRange().get(ordinal, false);
  }

  public static BUniversalInputTypeEnum make(String tag)
  {
    // Looks the value up by its tag name, so make("ai_Resistive") returns the ai_Resistive
    // instance; the tag must match the annotation's value text.
    return (BUniversalInputTypeEnum)undefined.getRange().get(tag);
  }
  
  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  private BUniversalInputTypeEnum(int ord)
  {
    // Private, so only the class itself can build instances, and it builds just the five
    // constants.
    super(ord);
  }

  ////////////////////////////////////////////////////////////////
  // Standard Definitions
  ////////////////////////////////////////////////////////////////    
  /*
   Declared after the instances so that they are initialized first.
   */
 public static final BUniversalInputTypeEnum DEFAULT =
      BUniversalInputTypeEnum.undefined;

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
   public Type getType() { return TYPE; }
   // Registers this class with the type system; getType returns this handle for every instance.
   public static final Type TYPE = Sys.loadType(BUniversalInputTypeEnum.class);
}
