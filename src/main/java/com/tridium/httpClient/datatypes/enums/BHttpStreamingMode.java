/*
 * Frozen enum of three tags, fixed, chunked and disabled, with ordinals 0 to 2 in declaration
 * order and fixed as the default.
 */
package com.tridium.httpClient.datatypes.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The range order must stay in line with FIXED, CHUNKED and DISABLED, because make(int) indexes
 * the range by ordinal.
 */
@NiagaraType
@NiagaraEnum(range = {
        @Range("fixed"),
        @Range("chunked"),
        @Range("disabled")},
    defaultValue = "fixed")
public final class BHttpStreamingMode
    extends BFrozenEnum
{
//////////////////////////////////////////////////////////////////
// Enum boiler plate
//////////////////////////////////////////////////////////////////

   public static BHttpStreamingMode make(int ordinal) {
   // All constants share one range, so looking it up through fixed resolves any ordinal.
   return (BHttpStreamingMode)fixed.getRange().get(ordinal, false); }

   public static BHttpStreamingMode make(String tag) {
   return (BHttpStreamingMode)fixed.getRange().get(tag); }

   private BHttpStreamingMode(int ordinal) { super(ordinal); }

   public static final int FIXED = 0;
   public static final int CHUNKED = 1;
   public static final int DISABLED = 2;

   public static final BHttpStreamingMode fixed = new BHttpStreamingMode(FIXED);
   public static final BHttpStreamingMode chunked = new BHttpStreamingMode(CHUNKED);
   public static final BHttpStreamingMode disabled = new BHttpStreamingMode(DISABLED);

   // Matches the annotation's defaultValue of fixed.
   public static final BHttpStreamingMode DEFAULT = fixed;

   // boiler plate
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BHttpStreamingMode.class);
}
