/*
 * Every primitive is an immutable triple of type, boxed Java value and status. Each factory boxes
 * the value to fit its type: Boolean, Integer, Long, Float, Double, String or byte[]. write casts
 * by type ordinal, so that box must hold; read rebuilds the same boxes from the wire. make turns a
 * control point's status value into any numeric type through a double, and decodeFromString reuses
 * it for numeric text. The getters convert between numeric forms and throw InvalidTypeException
 * where the value is not a number or boolean.
 */
package com.tridium.ace.datatypes;

import com.tridium.ace.enums.BAcePrimitiveTypeEnum;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAcePrimitive is one typed value of an ACE component slot, as it travels in ACE messages:
 * a primitive type, its value and (for the status types) a status.
 */
@NiagaraType
public final class BAcePrimitive
  extends BSimple
{
  public static BAcePrimitive makeNull() { return NULL; }
  public static BAcePrimitive makeBoolean(boolean b) { return new BAcePrimitive(BAcePrimitiveTypeEnum.bool, b, BStatus.ok); }
  /**
   * Only the low 8 bits are kept: makeU8(300) holds 44 and makeU8(-1) holds 255, so write and read
   * agree on the value.
   */
  public static BAcePrimitive makeU8(int v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.u8, v & 0xff, BStatus.ok); }
  /**
   * Only the low 16 bits are kept: makeU16(70000) holds 4464 and makeU16(-1) holds 65535.
   */
  public static BAcePrimitive makeU16(int v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.u16, v & 0xffff, BStatus.ok); }
  public static BAcePrimitive makeS32(int v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.s32, v, BStatus.ok); }
  public static BAcePrimitive makeS64(long v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.s64, v, BStatus.ok); }
  public static BAcePrimitive makeF32(float v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.f32, v, BStatus.ok); }
  public static BAcePrimitive makeF64(double v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.f64, v, BStatus.ok); }
  public static BAcePrimitive makeStatusBool(BStatusBoolean sb) { return new BAcePrimitive(BAcePrimitiveTypeEnum.statusBool, sb.getValue(), sb.getStatus()); }
  /**
   * The long is narrowed to int, so 2^32 + 5 is stored as 5.
   */
  public static BAcePrimitive makeStatusInt(BStatus st, long v) { return new BAcePrimitive(BAcePrimitiveTypeEnum.statusInt, (int)v, st); }
  public static BAcePrimitive makeStatusDouble(BStatusNumeric sn) { return new BAcePrimitive(BAcePrimitiveTypeEnum.statusDouble, sn.getValue(), sn.getStatus()); }
  public static BAcePrimitive makeString(String s) { return new BAcePrimitive(BAcePrimitiveTypeEnum.string, s, BStatus.ok); }
  /**
   * The array is cloned so later changes to the caller's array do not reach the primitive;
   * getByteArray clones on the way out as well.
   */
  public static BAcePrimitive makeByteArray(byte[] b) { return new BAcePrimitive(BAcePrimitiveTypeEnum.byteArray, b.clone(), BStatus.ok); }

  /**
   * Make a primitive of the given type from a control point's status value.
   */
  public static BAcePrimitive make(BAcePrimitiveTypeEnum type, BStatusValue sv)
  {
    BStatus st = sv.getStatus();
    // A boolean becomes 1 or 0, a numeric keeps its value, and any other status value type gives
    // 0.
    double d = sv instanceof BStatusBoolean ? (((BStatusBoolean)sv).getValue() ? 1 : 0)
             : sv instanceof BStatusNumeric ? ((BStatusNumeric)sv).getValue() : 0;
    // Each case narrows the double toward its type: 3.7 as s32 gives 3, 300.0 as u8 gives 44
    // through the mask, and any nonzero value as bool gives true. The status of the source is kept
    // only for the status types.
    switch (type.getOrdinal())
    {
      case BAcePrimitiveTypeEnum.BOOL: return makeBoolean(d != 0);
      case BAcePrimitiveTypeEnum.U_8: return makeU8((int)d);
      case BAcePrimitiveTypeEnum.U_16: return makeU16((int)d);
      case BAcePrimitiveTypeEnum.S_32: return makeS32((int)d);
      case BAcePrimitiveTypeEnum.S_64: return makeS64((long)d);
      case BAcePrimitiveTypeEnum.F_32: return makeF32((float)d);
      case BAcePrimitiveTypeEnum.F_64: return makeF64(d);
      case BAcePrimitiveTypeEnum.STATUS_BOOL: return makeStatusBool(new BStatusBoolean(d != 0, st));
      case BAcePrimitiveTypeEnum.STATUS_INT: return makeStatusInt(st, (long)d);
      // STATUS_FLOAT has no factory, so it is built here with the Float box that write casts to.
      case BAcePrimitiveTypeEnum.STATUS_FLOAT: return new BAcePrimitive(type, (float)d, st);
      case BAcePrimitiveTypeEnum.STATUS_DOUBLE: return makeStatusDouble(new BStatusNumeric(d, st));
      // Types with no case here, such as string and byte array, yield NULL and drop the value.
      default: return makeNull();
    }
  }

  private BAcePrimitive(BAcePrimitiveTypeEnum type, Object value, BStatus status)
  {
    this.primType = type;
    this.value = value;
    this.status = status;
  }

  public BAcePrimitiveTypeEnum getPrimitiveType() { return primType; }
  public BStatus getStatus() { return status; }

  /**
   * A Boolean is returned as is; any nonzero number counts as true, and a string or byte array
   * throws through getDouble.
   */
  public boolean getBoolean() throws InvalidTypeException
  {
    if (value instanceof Boolean) return (Boolean)value;
    return getDouble() != 0;
  }
  /**
   * The long is narrowed, so an s64 of 2^32 + 1 reads as 1.
   */
  public int getInt() throws InvalidTypeException { return (int)getLong(); }
  public long getLong() throws InvalidTypeException
  {
    if (value instanceof Boolean) return ((Boolean)value) ? 1 : 0;
    if (value instanceof Number) return ((Number)value).longValue();
    throw new InvalidTypeException(primType.getTag());
  }
  public float getFloat() throws InvalidTypeException { return (float)getDouble(); }
  public double getDouble() throws InvalidTypeException
  {
    if (value instanceof Boolean) return ((Boolean)value) ? 1 : 0;
    if (value instanceof Number) return ((Number)value).doubleValue();
    throw new InvalidTypeException(primType.getTag());
  }
  /**
   * This works for every type; NULL's value gives the text "null".
   */
  public String getString() { return String.valueOf(value); }
  /**
   * Any value that is not a byte array gives an empty array rather than an exception.
   */
  public byte[] getByteArray() { return value instanceof byte[] ? ((byte[])value).clone() : new byte[0]; }

////////////////////////////////////////////////////////////////
// wire form: type byte, status bits for the status types, then the value
////////////////////////////////////////////////////////////////

  public void write(DataOutput out) throws IOException
  {
    // An s32 of 5 takes 1 + 4 = 5 bytes; a status double takes 1 + 4 + 8 = 13 bytes.
    int t = primType.getOrdinal();
    out.writeByte(t);
    if (primType.isStatus()) out.writeInt(status.getBits());
    switch (t)
    {
      case BAcePrimitiveTypeEnum.NULL_PRIM: break;
      case BAcePrimitiveTypeEnum.BOOL: case BAcePrimitiveTypeEnum.STATUS_BOOL: out.writeBoolean((Boolean)value); break;
      // writeByte keeps the low 8 bits, which the u8 mask already holds to 0 to 255.
      case BAcePrimitiveTypeEnum.U_8: out.writeByte((Integer)value); break;
      case BAcePrimitiveTypeEnum.U_16: out.writeShort((Integer)value); break;
      case BAcePrimitiveTypeEnum.S_32: case BAcePrimitiveTypeEnum.STATUS_INT: out.writeInt((Integer)value); break;
      case BAcePrimitiveTypeEnum.S_64: out.writeLong((Long)value); break;
      case BAcePrimitiveTypeEnum.F_32: case BAcePrimitiveTypeEnum.STATUS_FLOAT: out.writeFloat((Float)value); break;
      case BAcePrimitiveTypeEnum.F_64: case BAcePrimitiveTypeEnum.STATUS_DOUBLE: out.writeDouble((Double)value); break;
      // The length goes as a 16-bit count, which read takes back unsigned.
      case BAcePrimitiveTypeEnum.BYTE_ARRAY: out.writeShort(((byte[])value).length); out.write((byte[])value); break;
      // The string type and any ordinal without its own case are written with writeUTF, which adds
      // its own 2-byte length.
      default: out.writeUTF(getString());
    }
  }

  public static BAcePrimitive read(DataInput in) throws IOException
  {
    // The type byte is read unsigned, from 0 to 255.
    BAcePrimitiveTypeEnum type = BAcePrimitiveTypeEnum.make(in.readUnsignedByte());
    // Status bits are read only for status types, mirroring write; every other type gets ok.
    BStatus st = type.isStatus() ? BStatus.make(in.readInt()) : BStatus.ok;
    Object v;
    switch (type.getOrdinal())
    {
      // NULL carries no value bytes, and the shared instance is returned.
      case BAcePrimitiveTypeEnum.NULL_PRIM: return NULL;
      case BAcePrimitiveTypeEnum.BOOL: case BAcePrimitiveTypeEnum.STATUS_BOOL: v = in.readBoolean(); break;
      // Reading unsigned keeps u8 in 0 to 255 and u16 in 0 to 65535, the same ranges the factories
      // mask to.
      case BAcePrimitiveTypeEnum.U_8: v = in.readUnsignedByte(); break;
      case BAcePrimitiveTypeEnum.U_16: v = in.readUnsignedShort(); break;
      case BAcePrimitiveTypeEnum.S_32: case BAcePrimitiveTypeEnum.STATUS_INT: v = in.readInt(); break;
      case BAcePrimitiveTypeEnum.S_64: v = in.readLong(); break;
      case BAcePrimitiveTypeEnum.F_32: case BAcePrimitiveTypeEnum.STATUS_FLOAT: v = in.readFloat(); break;
      case BAcePrimitiveTypeEnum.F_64: case BAcePrimitiveTypeEnum.STATUS_DOUBLE: v = in.readDouble(); break;
      case BAcePrimitiveTypeEnum.BYTE_ARRAY: v = new byte[in.readUnsignedShort()]; in.readFully((byte[])v); break;
      default: v = in.readUTF();
    }
    return new BAcePrimitive(type, v, st);
  }

  public String encodeToString()
  {
    // The form is the tag, a colon and the value, with a space and the status appended for status
    // types; a byte array is written as hex.
    return primType.getTag() + ":" + (value == null ? "" : value instanceof byte[] ? ByteArrayUtil.toHexString((byte[])value) : value) + (primType.isStatus() ? " " + status : "");
  }

  public BObject decodeFromString(String s) throws IOException
  {
    int c = s.indexOf(':');
    // Text with no colon decodes to NULL.
    if (c < 0) return NULL;
    BAcePrimitiveTypeEnum type = BAcePrimitiveTypeEnum.make(s.substring(0, c));
    String v = s.substring(c + 1).trim();
    BStatus st = BStatus.ok;
    // For a status type the text after the first space is the status, and the text before it is
    // the value.
    if (type.isStatus() && v.indexOf(' ') > 0)
    {
      // A status that fails to parse falls back to ok through decodeStatus.
      st = decodeStatus(v.substring(v.indexOf(' ') + 1).trim());
      v = v.substring(0, v.indexOf(' '));
    }
    // Boolean.valueOf gives true only for "true" in any case; any other text decodes as false.
    if (type.isBool()) return new BAcePrimitive(type, Boolean.valueOf(v), st);
    if (type.isString()) return makeString(v);
    if (type.isNull()) return NULL;
    if (type.getOrdinal() == BAcePrimitiveTypeEnum.BYTE_ARRAY) return makeByteArray(ByteArrayUtil.hexStringToBytes(v));
    // Numeric text goes through make and narrows as make does, so 7.9 for s32 gives 7; text that
    // is not a number throws NumberFormatException rather than IOException.
    double d = Double.parseDouble(v);
    return make(type, new BStatusNumeric(d, st));
  }

  private static BStatus decodeStatus(String s)
  {
    // The text is parsed through BStatus.ok's decoder, and an IOException there becomes ok.
    try { return (BStatus)BStatus.ok.decodeFromString(s); }
    catch (IOException e) { return BStatus.ok; }
  }

  /**
   * NULL holds a null value with ok status; DEFAULT is the same instance.
   */
  public static final BAcePrimitive NULL = new BAcePrimitive(BAcePrimitiveTypeEnum.nullPrim, null, BStatus.ok);
  public static final BAcePrimitive DEFAULT = NULL;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAcePrimitive.class);

  /**
   * All three fields are final, so a primitive can be shared between threads and messages.
   */
  private final BAcePrimitiveTypeEnum primType;
  private final Object value;
  private final BStatus status;
}
