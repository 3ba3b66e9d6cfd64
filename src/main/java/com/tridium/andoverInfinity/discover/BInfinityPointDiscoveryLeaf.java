/*
 * Describes one point found during discovery and decides how it may be added to the station
 * database. Its three parameter properties default to Infinity-specific read, write and point-id
 * objects. getDiscoveryName takes the display name from the read parameters. getValidDatabaseTypes
 * reads the raw point type, raw value and point name and returns the control-point types a user
 * may create. "System Var" points are matched first by name, and any name it does not know falls
 * back to the same value-text rules that ordinary points use.
 */
package com.tridium.andoverInfinity.discover;

import com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId;
import com.tridium.andoverInfinity.identify.BInfinityReadPointParams;
import com.tridium.andoverInfinity.identify.BInfinityWritePointParams;
import com.tridium.ddf.discover.BDdfPointDiscoveryLeaf;

import java.util.ArrayList;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The three overridden properties carry the MGR_INCLUDE facet and start as Infinity-specific
 * objects. The casts in the methods below rely on them holding exactly these classes.
 */
@NiagaraType
@NiagaraProperty(
  name = "readParameters",
  type = "BDdfIdParams",
  defaultValue = "new BInfinityReadPointParams()",
  facets = @Facet("MGR_INCLUDE"),
  override = true
)
@NiagaraProperty(
  name = "writeParameters",
  type = "BDdfIdParams",
  defaultValue = "new BInfinityWritePointParams()",
  facets = @Facet("MGR_INCLUDE"),
  override = true
)
@NiagaraProperty(
  name = "pointId",
  type = "BDdfIdParams",
  defaultValue = "new BInfinityDiscoveryPointId()",
  facets = @Facet("MGR_INCLUDE"),
  override = true
)
public class BInfinityPointDiscoveryLeaf
  extends BDdfPointDiscoveryLeaf
{
////////////////////////////////////////////////////////////////
// Property "readParameters"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>readParameters</code> property.
 */
public static final Property readParameters = newProperty(0, new BInfinityReadPointParams(), MGR_INCLUDE);

////////////////////////////////////////////////////////////////
// Property "writeParameters"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>writeParameters</code> property.
 */
public static final Property writeParameters = newProperty(0, new BInfinityWritePointParams(), MGR_INCLUDE);

////////////////////////////////////////////////////////////////
// Property "pointId"
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>pointId</code> property.
 */
public static final Property pointId = newProperty(0, new BInfinityDiscoveryPointId(), MGR_INCLUDE);

//////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
/**
 * This is declared after the three static slots, so they already exist when Sys.loadType runs
 * during static initialization.
 */
public static final Type TYPE = Sys.loadType(BInfinityPointDiscoveryLeaf.class);

  /**
   * The name shown for a discovered point is the point name stored in its read parameters,
   * returned unchanged.
   */
  public String getDiscoveryName()
  {
    // The cast throws ClassCastException if readParameters was replaced with any other
    // BDdfIdParams subclass.
    BInfinityReadPointParams params = (BInfinityReadPointParams)getReadParameters();
    String typeString = params.getPointName();
    return typeString;
  }

  /*
  Override that returns a list of valid component types to create in
  the database for this particular point (from the complete
  set generated for the point during discovery).
  */
  public TypeInfo[] getValidDatabaseTypes() {
  // Types are appended in the order shown in each branch, and that order is the order of the
  // returned array.
  ArrayList<TypeInfo> allTypes = new ArrayList<TypeInfo>();
  BInfinityReadPointParams params = (BInfinityReadPointParams)getReadParameters();
  // Like the read-parameter cast above, this requires pointId to hold a BInfinityDiscoveryPointId.
  BInfinityDiscoveryPointId id = (BInfinityDiscoveryPointId)getPointId();
  // equals and endsWith are called on both strings below, so both must be non-null.
  String rawValue = id.getRawValue();
  String rawType = id.getRawPointType();

  // The match is exact and case-sensitive, so only a raw type of exactly "System Var" takes the
  // name-based path.
  if (rawType.equals("System Var")) {
    String pointName = params.getPointName();
    if (pointName.equals("Date") ||
        pointName.equals("Poweruptime") ||
        pointName.equals("Timeofday") ||
        pointName.equals("Version")) {
      // Names are compared case-sensitively. For example, "Version" gives a single read-only
      // string point, while "version" falls through to the value rules.
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
    }

    else if (pointName.equals("Month") ||
             pointName.equals("Weekday")) {
      // Month and Weekday are offered as string, enum or boolean, all read-only.
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
      allTypes.add(BEnumPoint.TYPE.getTypeInfo());
      allTypes.add(BBooleanPoint.TYPE.getTypeInfo());
    }

    else if (pointName.equals("Alarms") ||
             pointName.equals("Dayofmonth") ||
             pointName.equals("Dayofyear") ||
             pointName.equals("Errors") ||
             pointName.equals("Freemem") ||
             pointName.equals("Hour") ||
             pointName.equals("Hourofday") ||
             pointName.equals("Minute") ||
             pointName.equals("Scan") ||
             pointName.equals("Second") ||
             pointName.equals("Year")) {
      // These counters and clock fields are offered as read-only numeric or string.
      allTypes.add(BNumericPoint.TYPE.getTypeInfo());
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
    }

    else if (pointName.equals("Powerfail")) {
      // Powerfail is offered only as a read-only boolean.
      allTypes.add(BBooleanPoint.TYPE.getTypeInfo());
    }

    else if (rawValue.equals("On") ||
             rawValue.equals("Off") ||
             rawValue.equals("1")   ||
             rawValue.equals("0")) {
      // A system variable with a name not listed above is classified by its value text, using the
      // same four rules as the non-system branch below. A value of "On", "Off", "1" or "0" offers
      // all eight types, starting with boolean.
      allTypes.add(BBooleanPoint.TYPE.getTypeInfo());
      allTypes.add(BBooleanWritable.TYPE.getTypeInfo());
      allTypes.add(BNumericPoint.TYPE.getTypeInfo());
      allTypes.add(BNumericWritable.TYPE.getTypeInfo());
      allTypes.add(BEnumPoint.TYPE.getTypeInfo());
      allTypes.add(BEnumWritable.TYPE.getTypeInfo());
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
      allTypes.add(BStringWritable.TYPE.getTypeInfo());
    }
    else if (rawValue.equals("-On")) {
      // Only the exact text "-On" matches here. It gets six types with no boolean, starting with
      // enum.
      allTypes.add(BEnumPoint.TYPE.getTypeInfo());
      allTypes.add(BEnumWritable.TYPE.getTypeInfo());
      allTypes.add(BNumericPoint.TYPE.getTypeInfo());
      allTypes.add(BNumericWritable.TYPE.getTypeInfo());
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
      allTypes.add(BStringWritable.TYPE.getTypeInfo());
    }
    else if (rawType.equals("DateTime") ||
             rawValue.endsWith("am") ||
             rawValue.endsWith("pm")) {
      // This is reached only when the value matched none of the earlier tests. For example, a
      // value of "10:30 am" offers just a read-only string; the suffix test is case-sensitive.
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
    }
    else {
      // Any other value, for example "72.5", offers all eight types, starting with numeric.
      allTypes.add(BNumericPoint.TYPE.getTypeInfo());
      allTypes.add(BNumericWritable.TYPE.getTypeInfo());
      allTypes.add(BBooleanPoint.TYPE.getTypeInfo());
      allTypes.add(BBooleanWritable.TYPE.getTypeInfo());
      allTypes.add(BEnumPoint.TYPE.getTypeInfo());
      allTypes.add(BEnumWritable.TYPE.getTypeInfo());
      allTypes.add(BStringPoint.TYPE.getTypeInfo());
      allTypes.add(BStringWritable.TYPE.getTypeInfo());
    }
  }
  else if (rawValue.equals("On") ||
           rawValue.equals("Off") ||
           rawValue.equals("1")   ||
           rawValue.equals("0")) {
    // Points that are not system variables go straight to the value rules, in the same order:
    // on/off or 1/0 text first.
    allTypes.add(BBooleanPoint.TYPE.getTypeInfo());
    allTypes.add(BBooleanWritable.TYPE.getTypeInfo());
    allTypes.add(BNumericPoint.TYPE.getTypeInfo());
    allTypes.add(BNumericWritable.TYPE.getTypeInfo());
    allTypes.add(BEnumPoint.TYPE.getTypeInfo());
    allTypes.add(BEnumWritable.TYPE.getTypeInfo());
    allTypes.add(BStringPoint.TYPE.getTypeInfo());
    allTypes.add(BStringWritable.TYPE.getTypeInfo());
  }
  else if (rawValue.equals("-On")) {
    // "-On" gives enum, numeric and string, both read-only and writable, but no boolean.
    allTypes.add(BEnumPoint.TYPE.getTypeInfo());
    allTypes.add(BEnumWritable.TYPE.getTypeInfo());
    allTypes.add(BNumericPoint.TYPE.getTypeInfo());
    allTypes.add(BNumericWritable.TYPE.getTypeInfo());
    allTypes.add(BStringPoint.TYPE.getTypeInfo());
    allTypes.add(BStringWritable.TYPE.getTypeInfo());
  }
  else if (rawType.equals("DateTime") ||
           rawValue.endsWith("am") ||
           rawValue.endsWith("pm")) {
    // A DateTime raw type or an am/pm suffix gives only a read-only string.
    allTypes.add(BStringPoint.TYPE.getTypeInfo());
  }
  else {
    // The fallback for every other value offers all eight read-only and writable types.
    allTypes.add(BNumericPoint.TYPE.getTypeInfo());
    allTypes.add(BNumericWritable.TYPE.getTypeInfo());
    allTypes.add(BBooleanPoint.TYPE.getTypeInfo());
    allTypes.add(BBooleanWritable.TYPE.getTypeInfo());
    allTypes.add(BEnumPoint.TYPE.getTypeInfo());
    allTypes.add(BEnumWritable.TYPE.getTypeInfo());
    allTypes.add(BStringPoint.TYPE.getTypeInfo());
    allTypes.add(BStringWritable.TYPE.getTypeInfo());
  }



    // Every branch adds at least one entry, so the returned array is never empty.
    return allTypes.toArray(new TypeInfo[0]);
  }
}
