/*
 * Frozen enum of four tags, success, failure, neither and both, with ordinals 0 to 3 in
 * declaration order and neither as the default.
 */
package com.tridium.httpClient.datatypes.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The order of the range in the annotation must match the ordinal constants below, because
 * make(int) resolves through that range.
 */
@NiagaraType
@NiagaraEnum(range = {
        @Range("success"),
        @Range("failure"),
        @Range("neither"),
        @Range("both")
      },
  defaultValue = "neither")
public final class BHttpPayloadResetPolicy
    extends BFrozenEnum
{
//////////////////////////////////////////////////////////////////
// Enum boiler plate
//////////////////////////////////////////////////////////////////

   public static BHttpPayloadResetPolicy make(int ordinal) {
   // Every constant shares one range, so reaching it through success works for any ordinal.
   return (BHttpPayloadResetPolicy)success.getRange().get(ordinal, false); }

   public static BHttpPayloadResetPolicy make(String tag) {
   // Resolves a tag name such as both to its constant through the same shared range.
   return (BHttpPayloadResetPolicy)success.getRange().get(tag); }

   private BHttpPayloadResetPolicy(int ordinal) { super(ordinal); }

   public static final int SUCCESS = 0;
   public static final int FAILURE = 1;
   public static final int NEITHER = 2;
   public static final int BOTH = 3;

   public static final BHttpPayloadResetPolicy success = new BHttpPayloadResetPolicy(SUCCESS);
   public static final BHttpPayloadResetPolicy failure = new BHttpPayloadResetPolicy(FAILURE);
   public static final BHttpPayloadResetPolicy neither = new BHttpPayloadResetPolicy(NEITHER);
   public static final BHttpPayloadResetPolicy both = new BHttpPayloadResetPolicy(BOTH);

   // Mirrors the annotation's defaultValue of neither.
   public static final BHttpPayloadResetPolicy DEFAULT = neither;

   // boiler plate
   public Type getType() { return TYPE; }
   // Registers the class with the Baja type system, and getType returns it for every instance.
   public static final Type TYPE = Sys.loadType(BHttpPayloadResetPolicy.class);
}
