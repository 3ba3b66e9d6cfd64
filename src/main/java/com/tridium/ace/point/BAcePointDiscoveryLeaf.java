/*
 * Turns a discovered ACE point descriptor into a discovery leaf, and then uses the leaf's stored
 * values to choose and configure control points. The constructor copies the following from the
 * descriptor into properties: component and slot names, ids, data type, slot type, config flag,
 * facets, an encoded default and an encoded enum range. getValidDatabaseTypes and getDiscoveryIcon
 * read the data type ordinal, slot type and facets to pick the point types and icon to offer.
 * updateTarget later copies the leaf's identity into the point's BAceProxyExt and builds point
 * facets from the stored facets. isExisting matches existing points by component and property name
 * only.
 */
package com.tridium.ace.point;

import com.tridium.ace.component.BAceDynamicComp;
import com.tridium.ace.enums.BAcePrimitiveTypeEnum;
import com.tridium.ace.enums.BAceSlotTypeEnum;
import com.tridium.ndriver.discover.BINDiscoveryIcon;
import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;

import java.util.ArrayList;
import java.util.Objects;
import java.util.logging.Logger;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BEnumWritable;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.control.BStringWritable;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.data.BIDataValue;
import javax.baja.io.BIEncodable;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.registry.TypeInfo;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Initializes a discovered ACE point.
 */
@NiagaraType

@NiagaraProperties({
@NiagaraProperty(
  name = "statusValue",
  type = "BStatusValue",
  defaultValue = "new BStatusNumeric()",
  flags = Flags.READONLY
),
@NiagaraProperty(name = "point", type = "String", defaultValue = "", facets = @Facet("SfUtil.incl()")),
@NiagaraProperty(name = "compName", type = "String", defaultValue = "", facets = @Facet("SfUtil.incl()")),
@NiagaraProperty(name = "propName", type = "String", defaultValue = "", facets = @Facet("SfUtil.incl()")),
@NiagaraProperty(name = "compId", type = "int", defaultValue = "0", facets = @Facet("SfUtil.incl()")),
@NiagaraProperty(name = "propId", type = "int", defaultValue = "0", facets = @Facet("SfUtil.incl()")),
@NiagaraProperty(name = "facets", type = "BFacets", defaultValue = "BFacets.DEFAULT", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "dataType", type = "BAcePrimitiveTypeEnum", defaultValue = "BAcePrimitiveTypeEnum.DEFAULT", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "slotType", type = "BAceSlotTypeEnum", defaultValue = "BAceSlotTypeEnum.DEFAULT", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "config", type = "boolean", defaultValue = "false", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "hasDefault", type = "boolean", defaultValue = "false", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "defaultValue", type = "String", defaultValue = "", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "rangeVal", type = "String", defaultValue = "", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")),
@NiagaraProperty(name = "isLinkTarget", type = "boolean", defaultValue = "false", facets = @Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)"))
})

@SuppressWarnings("unchecked")
public class BAcePointDiscoveryLeaf 
  extends BNPointDiscoveryLeaf
  implements BINDiscoveryIcon
{ 
////////////////////////////////////////////////////////////////
//Constructor
////////////////////////////////////////////////////////////////

  // Construct without a point descriptor
  public BAcePointDiscoveryLeaf()
  {
    // Delegating with null leaves every property at its declared default, so a default-constructed
    // leaf has empty names, zero ids and BFacets.DEFAULT facets.
    this(null);
  }

  // Construct from a point descriptor
  public BAcePointDiscoveryLeaf(PointDescriptor data)
  {
    // If a descriptor was passed, initialize this object with its data.
    if (data != null)
    {
      setCompName(data.getAppComponentFullName());
      setPropName(data.getSlotName());
      // A solitary component is named by the component alone; otherwise the slot name is appended,
      // e.g. component "Ahu1" with slot "temp" gives "Ahu1.temp".
      String point = data.getAppComponentName();
      if (!data.isSolitary()) 
      {
        point = point + '.' + data.getSlotName();
      }
      // This text becomes the discovery name returned by getDiscoveryName.
      setPoint(point);      
      
      setCompId(data.getAppComponentId());
      setPropId(data.getSlotId());

      setDataType(data.getDataType());
      setSlotType(data.getSlotType());
      setConfig(data.getConfig());
      // When the descriptor has no facets, the leaf keeps BFacets.DEFAULT, so the getFacets()
      // reads in this class get that default rather than null.
      if (data.getFacets() != null)
      {
        setFacets(data.getFacets());
      }
      if (data.getDefaultValue() != null)
      {
        // hasDefault is set before encoding, so it stays true even when setDefault falls back to
        // an empty string.
        setHasDefault(true);
        setDefault(data.getDefaultValue()); 
      }
      if (data.getEnumRange() != null)
      {
        try 
        {
          // Both the cast and the encoding sit inside the try; on failure only a warning is logged
          // and rangeVal stays empty, which updateTarget treats as having no range.
          BEnumRange er = (BEnumRange)data.getEnumRange();
          setRangeVal(er.encodeToString());
        } 
        catch(Exception e)
        {
          LOG.warning("Exception caught in BAcePointDiscoveryLeaf " + (e.getMessage() != null ? e.getMessage() : ""));
        }
      }

      // A link target is never offered writable point types by getValidDatabaseTypes.
      setIsLinkTarget(data.isLinkTarget());
    }
  }

////////////////////////////////////////////////////////////////
//Discovery Overrides
////////////////////////////////////////////////////////////////
  /**
   * Gets the discovery name for this component
   * @return the point name
   */
  public String getDiscoveryName()
  {
    return getPoint();
  }

  /**
   * Gets the valid database types that this discovery can be added to.
   * @return the valid types, or null if there are none
   */
  public TypeInfo[] getValidDatabaseTypes() 
  {
    // An empty list at the end is turned into null rather than an empty array.
    ArrayList<TypeInfo> validTypes = new ArrayList<TypeInfo>();
    BAceSlotTypeEnum slotType = getSlotType();
    // Action slots map only to action point types, and the data type ordinal picks which one;
    // ordinals not listed add nothing, so the method returns null.
    boolean isAction = slotType.isAction();
    if (isAction)
    {
      switch(getDataType().getOrdinal())
      {
      // Ordinal 0 gives a void action point, ordinals 1 and 8 a boolean action point, and the
      // group 2–4, 6, 7 and 9–11 a numeric action point.
      case 0:
        validTypes.add(BVoidActionPoint.TYPE.getTypeInfo());
        break;
      case 1:
      case 8:
        validTypes.add(BBooleanActionPoint.TYPE.getTypeInfo());
        break;
      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
      case 9:
      case 10:
      case 11:
        validTypes.add(BNumericActionPoint.TYPE.getTypeInfo());
        break;
      default:

      }
    }
    else
    {
      // Writable types are offered only for input or config slots, and only when the facets lack a
      // true noProxy flag and the slot is not a link target; e.g. an input slot with noProxy=true
      // yields read-only types only.
      boolean writable = (slotType.isInput() || getConfig()) && !getFacets().getb("noProxy", false) && !getIsLinkTarget();
      // Config slots list the read-only type before the writable one, while non-config slots list
      // the writable type first; each branch adds a read-only type exactly once.
      boolean isConfig = getConfig();
  
      switch(getDataType().getOrdinal())
      {
      // e.g. a non-config writable slot yields BooleanWritable then BooleanPoint, while a config
      // slot that is not writable yields just BooleanPoint.
      case 1:
      case 8:
        if (isConfig)
        {
          validTypes.add(BBooleanPoint.TYPE.getTypeInfo());
        }
        if (writable)
        {
          validTypes.add(BBooleanWritable.TYPE.getTypeInfo());
        }
        if (!isConfig)
        {
          validTypes.add(BBooleanPoint.TYPE.getTypeInfo());
        }
        break;

      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
      case 9:
      case 10:
      case 11:
        // An enumList facet narrows this numeric group to enum types only; without one, numeric,
        // boolean and enum variants are all offered.
        boolean isEnum = isEnum();
        if (isConfig)
        {
          if (isEnum)
          {
            validTypes.add(BEnumPoint.TYPE.getTypeInfo());
          }
          else
          {
            validTypes.add(BNumericPoint.TYPE.getTypeInfo());
            validTypes.add(BBooleanPoint.TYPE.getTypeInfo());
            validTypes.add(BEnumPoint.TYPE.getTypeInfo());
          }
        }
        if (writable)
        {
          if (isEnum)
          {
            validTypes.add(BEnumWritable.TYPE.getTypeInfo());
          }
          else
          {
            validTypes.add(BNumericWritable.TYPE.getTypeInfo());
            validTypes.add(BBooleanWritable.TYPE.getTypeInfo());
            validTypes.add(BEnumWritable.TYPE.getTypeInfo());
          }
        }
        if (!isConfig)
        {
          if (isEnum)
          {
            validTypes.add(BEnumPoint.TYPE.getTypeInfo());
            // Leaves the switch at once, skipping the non-enum types added below.
            break;
          }

          validTypes.add(BNumericPoint.TYPE.getTypeInfo());
          validTypes.add(BBooleanPoint.TYPE.getTypeInfo());
          validTypes.add(BEnumPoint.TYPE.getTypeInfo());
        }
        break;
        
      // String ordinals follow the same config/writable ordering as the boolean case.
      case 12:
      case 13:
        if (isConfig)
        {
          validTypes.add(BStringPoint.TYPE.getTypeInfo());
        }
        if (writable)
        {
          validTypes.add(BStringWritable.TYPE.getTypeInfo());
        }
        if (!isConfig)
        {
          validTypes.add(BStringPoint.TYPE.getTypeInfo());
        }
      }
    }
    
    // Returns null, not an empty array, when no case matched.
    return validTypes.isEmpty() ? null : validTypes.toArray(new TypeInfo[]{});
  }

  private boolean isEnum()
  {
    // True whenever the facets hold any value under the enumList tag.
    return getFacets().get(BAceSlotTypeEnum.enumList.getTag()) != null;
  }
  
/**
 * Updates the specified control point to match this discovery object.
 * May be an existing component updated with new information or a newly
 * created component.
 */
  public void updateTarget(BComponent target)
  {
    // Non-control-point targets are ignored without change.
    if (!(target instanceof BControlPoint)) {return;}
    
    BControlPoint cp = (BControlPoint)target;
    
    // The target's proxy ext must be a BAceProxyExt, otherwise this cast throws
    // ClassCastException.
    BAceProxyExt pext = (BAceProxyExt)((BControlPoint)target).getProxyExt();
    
    // Copies this leaf's identity to the ext; its component and property names are what isExisting
    // later compares.
    pext.setCompName(getCompName());
    pext.setPropName(getPropName());
    pext.setCompId(getCompId());
    pext.setPropId(getPropId());    
    pext.setDataType(getDataType());
    pext.setSlotType(getSlotType());
    
    BFacets sysFacets = getFacets();
    // f stays null until some facet is found; if it is still null at the end, the point's existing
    // facets are left as they were.
    BFacets f = null;
    if (cp instanceof BEnumPoint)
    {
      String enumList = sysFacets.gets(BAceSlotTypeEnum.enumList.getTag(), "");
      // An enumList that begins with "::" is replaced by "!!" plus the range encoded in the
      // constructor, provided rangeVal is longer than one character; BAceDynamicComp.getEnumRange
      // interprets both forms.
      if (enumList.startsWith("::") && getRangeVal().length() > 1)
      {
        enumList = "!!" + getRangeVal(); 
      }
      try
      {
        f = BFacets.makeEnum(BAceDynamicComp.getEnumRange(enumList));
      }
      catch(Exception e)
      {
        // After a bad enum list f stays null, so neither the device facets nor the point facets
        // change.
        LOG.warning("invalid enumlist for " + getCompName()+":"+getPropName() + "|" + enumList);
      }
    }
    else if (cp instanceof BNumericPoint)
    {
      // Each call copies one tag only if the system facets hold it; e.g. with only min=0 and
      // max=100 present, f ends with exactly those two keys.
      f = addFacet(BAceSlotTypeEnum.min.getTag(), f, sysFacets);
      f = addFacet(BAceSlotTypeEnum.max.getTag(), f, sysFacets);
      f = addFacet(BAceSlotTypeEnum.radix.getTag(), f, sysFacets);
      f = addFacet(BAceSlotTypeEnum.precision.getTag(), f, sysFacets);
      String units = sysFacets.gets(BAceSlotTypeEnum.unit.getTag(), "");
      if (units.length() > 0)
      {
        try
        {
          // Units are merged onto whatever f already holds; if the lookup throws, the facets built
          // so far are still applied below.
          f = BFacets.make(f, BFacets.make("units", BUnit.getUnit(units)));
        }
        catch(Exception e)
        {  
          LOG.warning("invalid units for " + getCompName()+":"+getPropName() + "|" + units);
        }
      }
    }
    else if (cp instanceof BBooleanPoint)
    {
      f = addFacet(BAceSlotTypeEnum.falseText.getTag(), f, sysFacets);
      f = addFacet(BAceSlotTypeEnum.trueText.getTag(), f, sysFacets);
    }
    
    if (f != null)
    {
      // The ext's device facets and the point's facets receive the same value.
      pext.setDeviceFacets(f);
      cp.setFacets(f);
    }
    
    cp.setProxyExt(pext);
  }
  
  private static BFacets addFacet(String key, BFacets f, BFacets sysFacets)
  {
    // The value under the key must be a BIDataValue for this cast to succeed.
    BIDataValue value = (BIDataValue)sysFacets.get(key);
    if (value == null)
    {
      // When the key is absent, f is returned unchanged, which may be null.
      return f;
    }
    if (f == null)
    {
      return BFacets.make(key, value);
    }
    // When f already exists, this returns facets combining f with the new key.
    return BFacets.make(f, key, value);
  }

/**
 * Determines if a component in the database corresponds to this
 * discovery object. That is, determines if this discovery object is
 * already present in the target application.
 */
   @SuppressWarnings("cast")
  public boolean isExisting(BComponent target)
  {
    // A match needs a control point with an ACE proxy ext whose component and property names both
    // equal this leaf's; ids, data type and slot type are not compared.
    if (!(target instanceof BControlPoint))
    {
      return false;
    }
    BControlPoint cp = (BControlPoint)target;
    
    BAbstractProxyExt ext = cp.getProxyExt();
    if (!(ext instanceof BAceProxyExt))
    {
      return false;
    }

    BAceProxyExt aceExt = (BAceProxyExt)cp.getProxyExt();

    return Objects.equals(aceExt.getCompName(), this.getCompName())
        && Objects.equals(aceExt.getPropName(), this.getPropName()); 
  }
  
  /**
   * getDiscoveryIcon method
   * 
   * @return the icon
   */
  public BIcon getDiscoveryIcon() {

    // Only the action slot type itself is tested here, whereas getValidDatabaseTypes uses
    // slotType.isAction().
    if (getSlotType() == BAceSlotTypeEnum.action)
    {
      return  BIcon.std("action.png");
    }

    // The ordinal groups mirror those in getValidDatabaseTypes; any unlisted ordinal returns null.
    switch(getDataType().getOrdinal())
    {
    case 1:  // Fall through
    case 8:   
      return  BIcon.std("statusBoolean.png");

    case 2:      // Fall through
    case 3:      // Fall through
    case 4:      // Fall through
    case 6:      // Fall through
    case 7:      // Fall through
    case 9:      // Fall through
    case 10:     // Fall through
    case 11: 
      if (isEnum())
      {
        return BIcon.std("statusEnum.png");
      }
      return BIcon.std("statusNumeric.png");
      
    case 12:   // Fall through
    case 13:
      return BIcon.std("statusString.png");
      
    default:
      break;
    }
        
    return null;
  }  
  
////////////////////////////////////////////////////////////////////
// Default value encoding
////////////////////////////////////////////////////////////////////
  // Stores the default as "typeSpec|encodedValue"
  @SuppressWarnings("cast")
  private void setDefault(BValue v)
  {
    try
    {
      // e.g. a value with type spec "baja:Double" and encoding "72.5" is stored as
      // "baja:Double|72.5"; any exception, including a failed BIEncodable cast, stores an empty
      // string.
      String def = v.getType().getTypeSpec().toString() + '|' + ((BIEncodable)v).encodeToString();
      setDefaultValue(def);
    }
    catch(Exception e)
    {
      setDefaultValue("");
    }
  }
  
  @SuppressWarnings("cast")
  private BValue getDefault()
  {
    // Reverses setDefault: it splits on '|', creates an instance of the type named by the first
    // part and decodes the second part. An empty string or any exception yields null.
    String def = getDefaultValue();
    if (def.isEmpty())
    {
      return null;
    }
    try 
    {
      String[] sa = TextUtil.split(def,'|');
      
      BObject val = ((BIEncodable)Sys.getType(sa[0]).getInstance()).decodeFromString(sa[1]);
      return (BValue)val;
    }
    catch(Exception e)
    {
      return null;
    }
  }
  
////////////////////////////////////////////////////////////////
//Attributes
////////////////////////////////////////////////////////////////

  public BStatusValue getStatusValue() {return (BStatusValue)get(statusValue);}
  public void setStatusValue(BStatusValue v) {set(statusValue, v, null);}
  // Read-only status value that defaults to a numeric status.
  public static final Property statusValue = newProperty(Flags.READONLY, new BStatusNumeric(), null);

  public String getPoint() {return getString(point);}
  public void setPoint(String v) {setString(point, v, null);}
  // Name shown in discovery, built in the constructor.
  public static final Property point = newProperty(0, "", SfUtil.incl());
  
  public String getCompName() {return getString(compName);}
  public void setCompName(String v) {setString(compName, v, null);}
  public static final Property compName = newProperty(0, "", SfUtil.incl());
  
  public String getPropName() {return getString(propName);}
  public void setPropName(String v) {setString(propName, v, null);}
  public static final Property propName = newProperty(0, "", SfUtil.incl());
  
  public int getCompId() {return getInt(compId);}
  public void setCompId(int v) {setInt(compId, v, null);}
  // The ids are copied to the proxy ext by updateTarget but play no part in isExisting.
  public static final Property compId = newProperty(0, 0, SfUtil.incl());
  
  public int getPropId() {return getInt(propId);}
  public void setPropId(int v) {setInt(propId, v, null);}
  public static final Property propId = newProperty(0, 0, SfUtil.incl());
  
  public BFacets getFacets() {return (BFacets)get(facets);}
  public void setFacets(BFacets v) {set(facets, v, null);}
  // Read by isEnum, getValidDatabaseTypes and updateTarget.
  public static final Property facets = newProperty(0, BFacets.DEFAULT, SfUtil.incl(SfUtil.MGR_UNSEEN));

  public BAcePrimitiveTypeEnum getDataType() {return (BAcePrimitiveTypeEnum)get(dataType);}
  public void setDataType(BAcePrimitiveTypeEnum v) {set(dataType, v, null);}
  public static final Property dataType = newProperty(0, BAcePrimitiveTypeEnum.DEFAULT, SfUtil.incl(SfUtil.MGR_UNSEEN));
  
  public BAceSlotTypeEnum getSlotType() {return (BAceSlotTypeEnum)get(slotType);}
  public void setSlotType(BAceSlotTypeEnum v) {set(slotType, v, null);}
  public static final Property slotType = newProperty(0, BAceSlotTypeEnum.DEFAULT, SfUtil.incl(SfUtil.MGR_UNSEEN));

  public boolean getConfig() {return getBoolean(config);}
  public void setConfig(boolean v) {setBoolean(config, v, null);}
  // Config slots may be offered writable types even when they are not inputs.
  public static final Property config = newProperty(0, false, SfUtil.incl(SfUtil.MGR_UNSEEN));

  public boolean getHasDefault() {return getBoolean(hasDefault);}
  public void setHasDefault(boolean v) {setBoolean(hasDefault, v, null);}
  public static final Property hasDefault = newProperty(0, false, SfUtil.incl(SfUtil.MGR_UNSEEN));
 
  public String getDefaultValue() {return getString(defaultValue);}
  public void  setDefaultValue(String v) {setString(defaultValue, v, null);}
  // Holds "typeSpec|encodedValue", or empty when there is no default or encoding failed.
  public static final Property defaultValue = newProperty(0, "", SfUtil.incl(SfUtil.MGR_UNSEEN));
  
  public String getRangeVal() {return getString(rangeVal);}
  public void setRangeVal(String v) {setString(rangeVal, v, null);}
  // Encoded enum range, used by updateTarget for enum lists that begin with "::".
  public static final Property rangeVal = newProperty(0, "", SfUtil.incl(SfUtil.MGR_UNSEEN));
  
  public boolean getIsLinkTarget() {return getBoolean(isLinkTarget);}
  public void setIsLinkTarget(boolean v) {setBoolean(isLinkTarget, v, null);}
  // When true, getValidDatabaseTypes offers no writable types.
  public static final Property isLinkTarget = newProperty(0, false, SfUtil.incl(SfUtil.MGR_UNSEEN));
  
////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAcePointDiscoveryLeaf.class);
  // Logger for the warnings from the constructor and updateTarget.
  protected static final Logger LOG = Logger.getLogger("ace.comp");
  
}
