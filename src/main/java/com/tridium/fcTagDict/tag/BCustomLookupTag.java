package com.tridium.fcTagDict.tag;

import com.tridium.fcTagDict.common.BLookupAttributeType;
import com.tridium.fcTagDict.common.BLookupType;

import javax.baja.data.BIDataValue;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMarker;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Tag;
import javax.baja.tagdictionary.BTagInfo;
import javax.baja.util.BTypeSpec;

@NiagaraType
@NiagaraProperties({ @NiagaraProperty(name = "entityLookupAttribute",
                                      type = "BLookupAttributeType",
                                      defaultValue = "BLookupAttributeType.entityObject"),
                     @NiagaraProperty(name = "lookupType",
                                      type = "BLookupType",
                                      defaultValue = "BLookupType.equalityCheck"),
                     @NiagaraProperty(name = "lookupTable",
                                      type = "BFacets",
                                      defaultValue = "BFacets.DEFAULT"),
                     @NiagaraProperty(name = "subPropertyPath",
                                      type = "String",
                                      defaultValue = "") })
public class BCustomLookupTag extends BTagInfo {

//region Property "entityLookupAttribute"

  /**
   * The lookup attribute to be used to check the entity for a subproperty or the entity itself
   *
   * @see #getEntityLookupAttribute
   * @see #setEntityLookupAttribute
   */
  public static final Property entityLookupAttribute = newProperty(0, BLookupAttributeType.entityObject, null);

  /**
   * Get the {@code entityLookupAttribute} property.
   *
   * @see #entityLookupAttribute
   */
  public BLookupAttributeType getEntityLookupAttribute() {
    return (BLookupAttributeType) get(entityLookupAttribute);
  }

  /**
   * Set the {@code entityLookupAttribute} property.
   *
   * @see #entityLookupAttribute
   */
  public void setEntityLookupAttribute(BLookupAttributeType v) {
    set(entityLookupAttribute, v, null);
  }

//endregion Property "entityLookupAttribute"

//region Property "lookupType"

  /**
   * The lookup type which decides how the tag value used for lookup should be compared to the given value
   *
   * @see #getLookupType
   * @see #setLookupType
   */
  public static final Property lookupType = newProperty(0, BLookupType.equalityCheck, null);

  /**
   * Get the {@code lookupType} property.
   *
   * @see #lookupType
   */
  public BLookupType getLookupType() {
    return (BLookupType) get(lookupType);
  }

  /**
   * Set the {@code lookupType} property.
   *
   * @see #lookupType
   */
  public void setLookupType(BLookupType v) {
    set(lookupType, v, null);
  }

//endregion Property "lookupType"

//region Property "lookupTable"

  /**
   * The lookup table
   *
   * @see #getLookupTable
   * @see #setLookupTable
   */
  public static final Property lookupTable = newProperty(0, BFacets.DEFAULT, null);

  /**
   * Get the {@code lookupTable} property.
   *
   * @see #lookupTable
   */
  public BFacets getLookupTable() {
    return (BFacets) get(lookupTable);
  }

  /**
   * Set the {@code lookupTable} property.
   *
   * @see #lookupTable
   */
  public void setLookupTable(BFacets v) {
    set(lookupTable, v, null);
  }

//endregion Property "lookupTable"

//region Property "subPropertyPath"

  /**
   * For use with entityLookupAttribute = entitySubProperty
   * Path of slots separated by '.'
   * For example: path = 'device.points.yes'
   * retrieves the 'yes' value
   *
   * @see #getSubPropertyPath
   * @see #setSubPropertyPath
   */
  public static final Property subPropertyPath = newProperty(0, "", null);

  /**
   * Get the {@code subPropertyPath} property.
   *
   * @see #subPropertyPath
   */
  public String getSubPropertyPath() {
    return getString(subPropertyPath);
  }

  /**
   * Set the {@code subPropertyPath} property.
   *
   * @see #subPropertyPath
   */
  public void setSubPropertyPath(String v) {
    setString(subPropertyPath, v, null);
  }

//endregion

//region Type

  @Override
  public Type getType() {return TYPE;}

  public static final Type TYPE = Sys.loadType(BCustomLookupTag.class);

//endregion

  private static final CharSequence DELIMIER = ".";
  private static final String REGEX_DELIMIER = "\\.";
  public static final String[] STRINGS = new String[0];

  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }

  // Maps the chosen attribute through lookupTable: the first key that matches names a value, and
  // that value becomes the tag id with a marker value. The entity is cast to BComponent
  // unconditionally, so a non-component entity throws here; an unmatched attribute gives no tag.
  @Override
  public Tag getTag(Entity entity) {
    // With entitySubProperty and a path naming a missing slot, the walk can end on null, which
    // gives no tag.
    BValue attribute = getKeyAttribute((BComponent) entity);
    if (attribute == null) {
      return null;
    }
    String lookupValue = getLookupValue(attribute);
    return lookupValue != null ? new Tag(Id.newId(lookupValue), BMarker.MARKER) : null;
  }


  // Keys are stored escaped as facet names and unescaped before comparing, so a key such as
  // "a$20b" compares as "a b". Iteration order of the facets decides which key wins when several
  // match.
  private String getLookupValue(BValue attribute) {
    for (String key : getLookupTable().list()) {
      String unescapedKey = SlotPath.unescape(key);
      if (isMappingMatch(attribute, unescapedKey)) {
        return getLookupTable().gets(key, null);
      }
    }
    return null;
  }

  /**
   * Decides whether the given attribute matches the lookup key or not based on the lookupType
   */
  private boolean isMappingMatch(BValue attribute, String unescapedKey) {
    // Dispatches on the ordinal of lookupType: 0 is exact string equality, 1 is a type check
    // against a type spec key, 2 is a string prefix check; any other ordinal never matches.
    switch (getLookupType().getOrdinal()) {
      case 0:
        return doEqualityCheck(attribute, unescapedKey);
      case 1:
        return doTypeCheck(attribute, unescapedKey);
      case 2:
        return doStringStartsWithCheck(attribute, unescapedKey);
    }

    return false;
  }

  private static boolean doStringStartsWithCheck(BValue attribute, String unescapedKey) {
    return getStringValue(attribute).startsWith(unescapedKey);
  }

  private static boolean doTypeCheck(BValue attribute, String unescapedKey) {
    // The key must be a resolvable type spec such as "control:NumericPoint"; the attribute matches
    // its own type or any subtype.
    return attribute.getType().is(BTypeSpec.make(unescapedKey).getTypeInfo());
  }

  private static String getStringValue(BValue attribute) {
    // Enums compare by their tag rather than toString, so keys name the enum tag, for example
    // "active".
    return attribute instanceof BEnum ? (((BEnum)attribute).getTag()) : attribute.toString();
  }


  private static boolean doEqualityCheck(BValue attribute, String unescapedKey) {
    return getStringValue(attribute).equals(unescapedKey);
  }


  /**
   * Gets the bvalue straight from the entity or sub prop path based on the lookupType attribute
   */
  private BValue getKeyAttribute(BComponent entity) {
    // Walks subPropertyPath one slot at a time from the entity, each step requiring the current
    // value to be complex. An empty path returns null rather than the entity.
    if (getEntityLookupAttribute() == BLookupAttributeType.entitySubProperty) {
      String[] subProps = getSubPropertyArray();
      BValue parent = entity;
      BValue property = null;
      // Leases the entity deep enough for the path: a path "device.points.yes" has 3 segments, so
      // depth 4, for 3000 ms.
      entity.lease(subProps.length + 1, 3000);
      for (String propertyName : subProps) {
        if (parent == null) {
          return null;
        }
        boolean predicate = parent.isComplex();
        if (predicate) {
          property = (((BComplex) parent).get(propertyName));
          parent = property;
        } else {
          // can't drill further into properties
          throw new IllegalArgumentException(
            "Cant find property on entity " + entity.getSlotPathOrd() + " as per sub path " + getSubPropertyPath());
        }
      }
      return property;
    }
    return entity;
  }


  /**
   * @return array representation of subPropertyPath. Splits on .
   *
   */
  private String[] getSubPropertyArray() {
    String path = getSubPropertyPath();
    // Blank or whitespace-only paths give no segments; otherwise the path is split on literal
    // dots, since split takes a regex and an unescaped "." would match every character.
    if (path.trim().isEmpty()) {
      return STRINGS;
    } else {
      if (path.contains(DELIMIER)) {
        return path.split(REGEX_DELIMIER);
      }
      return new String[]{path};
    }
  }

}
