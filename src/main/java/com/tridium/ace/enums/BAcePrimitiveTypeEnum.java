/*
 * Defines a fixed Niagara enum of fourteen value types, ordinals 0 to 13 with s32 as the default,
 * and translates between its tags and a separate set of JSON names. fromJsonName resolves a JSON
 * name through mapJsonToPrimitive and falls back to a tag lookup in the range. getJsonName goes
 * from tag to JSON name through mapPrimitiveToJson. The two maps are inverses and must change
 * together. The predicates test identity and group plain and status forms: isFloat also covers the
 * double kinds, isInt covers u8, u16, s32 and statusInt but not s64, and isStatus works from
 * ordinals.
 */
package com.tridium.ace.enums;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * defaultValue names s32 at ordinal 4 rather than nullPrim at ordinal 0, so DEFAULT and make(0)
 * are different values.
 */
@NiagaraType
@NiagaraEnum
(
  range = 
  { 
    @Range(value="nullPrim", ordinal=0),
    @Range(value="bool", ordinal=1),
    @Range(value="u8", ordinal=2),
    @Range(value="u16", ordinal=3),
    @Range(value="s32", ordinal=4),
    @Range(value="s64", ordinal=5),
    @Range(value="f32", ordinal=6),
    @Range(value="f64", ordinal=7),
    @Range(value="statusBool", ordinal=8),
    @Range(value="statusInt", ordinal=9),
    @Range(value="statusFloat", ordinal=10),
    @Range(value="statusDouble", ordinal=11),
    @Range(value="byteArray", ordinal=12),
    @Range(value="string", ordinal=13)
  },
  defaultValue="s32"
)
public final class BAcePrimitiveTypeEnum
  extends BFrozenEnum
{
  // Private so the fourteen static instances are the only values, which the identity checks in the
  // predicates depend on.
  private BAcePrimitiveTypeEnum(int ordinal) { super(ordinal); }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int NULL_PRIM = 0;
  public static final int BOOL = 1;
  public static final int U_8 = 2;
  public static final int U_16 = 3;
  public static final int S_32 = 4;
  public static final int S_64 = 5;
  public static final int F_32 = 6;
  public static final int F_64 = 7;
  // The four status ordinals, 8 to 11, are contiguous, and isStatusOrd depends on that order.
  public static final int STATUS_BOOL = 8;
  public static final int STATUS_INT = 9;
  public static final int STATUS_FLOAT = 10;
  public static final int STATUS_DOUBLE = 11;
  public static final int BYTE_ARRAY = 12;
  public static final int STRING = 13;

  public static final BAcePrimitiveTypeEnum nullPrim = new BAcePrimitiveTypeEnum(NULL_PRIM);
  public static final BAcePrimitiveTypeEnum bool = new BAcePrimitiveTypeEnum(BOOL);
  public static final BAcePrimitiveTypeEnum u8 = new BAcePrimitiveTypeEnum(U_8);
  public static final BAcePrimitiveTypeEnum u16 = new BAcePrimitiveTypeEnum(U_16);
  public static final BAcePrimitiveTypeEnum s32 = new BAcePrimitiveTypeEnum(S_32);
  public static final BAcePrimitiveTypeEnum s64 = new BAcePrimitiveTypeEnum(S_64);
  public static final BAcePrimitiveTypeEnum f32 = new BAcePrimitiveTypeEnum(F_32);
  public static final BAcePrimitiveTypeEnum f64 = new BAcePrimitiveTypeEnum(F_64);
  public static final BAcePrimitiveTypeEnum statusBool = new BAcePrimitiveTypeEnum(STATUS_BOOL);
  public static final BAcePrimitiveTypeEnum statusInt = new BAcePrimitiveTypeEnum(STATUS_INT);
  public static final BAcePrimitiveTypeEnum statusFloat = new BAcePrimitiveTypeEnum(STATUS_FLOAT);
  public static final BAcePrimitiveTypeEnum statusDouble = new BAcePrimitiveTypeEnum(STATUS_DOUBLE);
  public static final BAcePrimitiveTypeEnum byteArray = new BAcePrimitiveTypeEnum(BYTE_ARRAY);
  public static final BAcePrimitiveTypeEnum string = new BAcePrimitiveTypeEnum(STRING);

  public static BAcePrimitiveTypeEnum make(int ordinal)
  {
    // Reaches the range through nullPrim only because every value shares it; make(12) returns
    // byteArray.
    return (BAcePrimitiveTypeEnum)nullPrim.getRange().get(ordinal, false);
  }

  public static BAcePrimitiveTypeEnum make(String tag)
  {
    // Takes the enum tag, such as "u16", not the JSON name "short"; fromJsonName handles JSON
    // names.
    return (BAcePrimitiveTypeEnum)nullPrim.getRange().get(tag);
  }

  // Matches defaultValue s32 in the annotation; keep the two in step if the default changes.
  public static final BAcePrimitiveTypeEnum DEFAULT = s32;

  /**
   * Return the type of this enum.
   */
  @Override
  public Type getType() { return TYPE; }
  // Loaded once when the class initialises; getType returns this same Type for every value.
  public static final Type TYPE = Sys.loadType(BAcePrimitiveTypeEnum.class);
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
    public static BAcePrimitiveTypeEnum fromJsonName(String tag)
    {
      // Not a JSON name: look the tag up in the range instead
     if(!mapJsonToPrimitive().containsKey(tag))
       return (BAcePrimitiveTypeEnum)nullPrim.getRange().get(tag);
     
      // The map is built again for this second call. For example, "short" is a key and yields u16,
      // while "u16" is not a key and takes the range lookup above instead.
      return (BAcePrimitiveTypeEnum)mapJsonToPrimitive().get(tag);
    }
    
    /**
     * Return a map of JSON names to primitive types
     */
    private static Map<String, BAcePrimitiveTypeEnum> mapJsonToPrimitive()
    {
      // A new map is built on every call. Collectors.toMap throws IllegalStateException if two
      // entries share a key, so each JSON name must appear once. The status names, "bool" and
      // "string" equal their tags, so fromJsonName gives the same result for them on either path.
      return Collections.unmodifiableMap(Stream.of(
          
          //----- Scalars
          new AbstractMap.SimpleEntry<>("void",      BAcePrimitiveTypeEnum.nullPrim),
          new AbstractMap.SimpleEntry<>("bool",      BAcePrimitiveTypeEnum.bool),
          new AbstractMap.SimpleEntry<>("byte",      BAcePrimitiveTypeEnum.u8),
          new AbstractMap.SimpleEntry<>("short",     BAcePrimitiveTypeEnum.u16),
          new AbstractMap.SimpleEntry<>("int",       BAcePrimitiveTypeEnum.s32),
          new AbstractMap.SimpleEntry<>("long",      BAcePrimitiveTypeEnum.s64),
          new AbstractMap.SimpleEntry<>("float",     BAcePrimitiveTypeEnum.f32),
          new AbstractMap.SimpleEntry<>("double",    BAcePrimitiveTypeEnum.f64),
          //----- Buffers
          new AbstractMap.SimpleEntry<>("buf",       BAcePrimitiveTypeEnum.byteArray),

          //----- Status Scalars
          new AbstractMap.SimpleEntry<>("statusBool",    BAcePrimitiveTypeEnum.statusBool),
          new AbstractMap.SimpleEntry<>("statusInt",     BAcePrimitiveTypeEnum.statusInt),
          new AbstractMap.SimpleEntry<>("statusFloat",   BAcePrimitiveTypeEnum.statusFloat),
          new AbstractMap.SimpleEntry<>("statusDouble",  BAcePrimitiveTypeEnum.statusDouble),
          
          //----- STRING
          new AbstractMap.SimpleEntry<>("string",      BAcePrimitiveTypeEnum.string)
      ).collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue())));
    }
    
    /**
     * Return the JSON name for a primitive name
     */
    public static String getJsonName(String typeName)
    {
      // Expects an enum tag string: getJsonName("byteArray") returns "buf", and a name that is not
      // one of the fourteen keys returns null.
      return (String)mapPrimitiveToJson().get(typeName);
    }
    
    /**
     * Return a map of primitive names to JSON names
     */
    private static Map<String, String> mapPrimitiveToJson()
    {
      // Each entry reverses one in mapJsonToPrimitive, so a round trip such as "f64" to "double"
      // and back to f64 holds; a new value needs an entry in both maps, and this map is also
      // rebuilt on each call.
      return Collections.unmodifiableMap(Stream.of(
          
          //----- Scalars
          new AbstractMap.SimpleEntry<>("nullPrim",      "void"),
          new AbstractMap.SimpleEntry<>("bool",     "bool"),
          new AbstractMap.SimpleEntry<>("u8",       "byte"),
          new AbstractMap.SimpleEntry<>("u16",      "short"),
          new AbstractMap.SimpleEntry<>("s32",      "int"),
          new AbstractMap.SimpleEntry<>("s64",      "long"),
          new AbstractMap.SimpleEntry<>("f32",      "float"),
          new AbstractMap.SimpleEntry<>("f64",      "double"),
          //----- Buffers
          new AbstractMap.SimpleEntry<>("byteArray","buf"),
          
          //----- Status Scalars
          new AbstractMap.SimpleEntry<>("statusBool",    "statusBool"),
          new AbstractMap.SimpleEntry<>("statusInt",     "statusInt"),
          new AbstractMap.SimpleEntry<>("statusFloat",   "statusFloat"),
          new AbstractMap.SimpleEntry<>("statusDouble",  "statusDouble"), 
          
          //----- STRING
          new AbstractMap.SimpleEntry<>("string",      "string")
      ).collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue())));
    }
    
    /**
     * Is this a null primitive
     */
    @Override
    public boolean isNull() { return this == nullPrim; }
    /**
     * Is this a float type
     */
    public boolean isFloat() { return (this == f32 || this == f64 || this == statusFloat || this == statusDouble); }
    
    /**
     * Is this float but not double
     */
    public boolean isFloatOnly() { return (this == f32 || this == statusFloat); }
    
    /**
     * Is this a double type
     */
    public boolean isDouble() { return (this == f64 || this == statusDouble); }
    
    /**
     * Is this a boolean
     */
    public boolean isBool() { return (this == bool || this == statusBool);}
    
    /**
     * Is this an int type
     */
    public boolean isInt() { return (this == u8 || this == u16 || this == s32 || this == statusInt); }
    
    /**
     * Is this a byte type
     */
    public boolean isByte() { return this == u8; }
   
    /**
     * Is this a short type
     */
    public boolean isShort() { return this == u16; }
    
    /**
     * Is this a long type
     */
    public boolean isLong() { return this == s64; }
    
    /**
     * Is this a byte array type
     */
    public boolean isByteArray() { return this == byteArray; }
    
    /**
     * Is this a string
     */
    public boolean isString() { return this == string; }
    
    /**
     * Is this a status primitive
     */
    public boolean isStatus()
    {
      // Goes by ordinal rather than identity, so statusBool at 8 gives true and bool at 1 gives
      // false.
      return isStatusOrd(getOrdinal());
    }
    
    /**
     * Is this ordinal a status primitive
     */
    public static boolean isStatusOrd(int id)
    {
      // The range 8 to 11 is inclusive; a status type added outside those ordinals, or another
      // type placed inside them, would change this answer.
      return id >= BAcePrimitiveTypeEnum.STATUS_BOOL && id <= BAcePrimitiveTypeEnum.STATUS_DOUBLE;
    }
}
