/*
 * Builds a string tag from the display names of an entity's component ancestry.
 * getFullHierarchyList collects the entity and its parents in root-first order, getSubHierarchy
 * drops every entry before the first component whose type is startFromType, and getTag joins the
 * remaining names with the separator. If any step throws, or the joined label is empty, no tag is
 * produced.
 */
package com.tridium.fcTagDict.tag;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Tag;
import javax.baja.tagdictionary.BTagInfo;
import javax.baja.util.BTypeSpec;

/**
 * BPathLabelTag
 */
@NiagaraType
@NiagaraProperties({
                     @NiagaraProperty(
                       name = "separator",
                       type = "String",
                       defaultValue = "/"
                     ),
                     @NiagaraProperty(
                       name = "startFromType",
                       type = "BTypeSpec",
                       defaultValue = "BStation.TYPE.getTypeSpec()",
                       facets = { @Facet(name = "\"showAbstract\"", value = "BBoolean.TRUE"),
                                  @Facet(name = "\"showInterface\"", value = "BBoolean.TRUE") }
                     )
                   })
public class BPathLabelTag
  extends BTagInfo {
  ///region Property "separator"

  /**
   * Slot for the {@code separator} property.
   *
   * @see #getSeparator
   * @see #setSeparator
   */
  public static final Property separator = newProperty(0, "/", null);

  /**
   * Get the {@code separator} property.
   *
   * @see #separator
   */
  public String getSeparator() {
    return getString(separator);
  }

  /**
   * Set the {@code separator} property.
   *
   * @see #separator
   */
  public void setSeparator(String v) {
    setString(separator, v, null);
  }

  //endregion Property "separator"

//region Property "startFromType"

  /**
   * Slot for the {@code startFromType} property.
   *
   * @see #getStartFromType
   * @see #setStartFromType
   */
  public static final Property startFromType = newProperty(0,
                                                           BStation.TYPE.getTypeSpec(),
                                                           BFacets.make(BFacets.make("showAbstract", BBoolean.TRUE),
                                                                        BFacets.make("showInterface", BBoolean.TRUE)));

  /**
   * Get the {@code startFromType} property.
   *
   * @see #startFromType
   */
  public BTypeSpec getStartFromType() {
    return (BTypeSpec) get(startFromType);
  }

  /**
   * Set the {@code startFromType} property.
   *
   * @see #startFromType
   */
  public void setStartFromType(BTypeSpec v) {
    set(startFromType, v, null);
  }

//endregion Property "startFromType"

//region Type

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BPathLabelTag.class);

//endregion Type

  @Override
  public BIDataValue getDefaultValue() {
    return BString.DEFAULT;
  }

  @Override
  public Tag getTag(Entity entity) {
    // Stays null for an entity that is not a BComponent, so such entities get no tag.
    String pathLabel = null;
    try {
      if (entity instanceof BComponent) {
        BComplex node = (BComponent) entity;
        List<BComponent> fullHierarchyList = getFullHierarchyList(node);
        List<BComponent> newHierarchyList = getSubHierarchy(fullHierarchyList);
        // Example: with a chain whose display names are Station, Drivers, Dev1 and Temp, the
        // default start type matching Station, and the default separator, the label is
        // "Station/Drivers/Dev1/Temp".
        pathLabel = newHierarchyList.stream()
                                    .map(comp -> comp.getDisplayName(null))
                                    .collect(Collectors.joining(getSeparator()));
      }
    } catch (Exception e) {
      // no label can be built, no tag is returned
    }
    // An empty label yields no tag rather than a tag with an empty string.
    return pathLabel != null && !pathLabel.isEmpty() ? new Tag(getTagId(), BString.make(pathLabel)) : null;
  }

  private List<BComponent> getSubHierarchy(List<BComponent> fullHierarchyList) {
    // Any exception raised while resolving the type spec propagates to getTag, which catches it
    // and returns no tag.
    Type startFromType = getStartFromType().getResolvedType();
    int subListStartIndex = 0;
    for (int index = 0; index < fullHierarchyList.size(); index++) {
      BComponent component = fullHierarchyList.get(index);
      // is() also accepts subtypes and interfaces, and the scan runs root-first, so the match
      // closest to the root wins.
      if (component.getType().is(startFromType)) {
        // When no component matches, this stays 0 and the whole chain is kept.
        subListStartIndex = index;
        break;
      }
    }
    // Returns a view backed by the full list rather than a new list.
    return fullHierarchyList.subList(subListStartIndex, fullHierarchyList.size());
  }

  private static List<BComponent> getFullHierarchyList(BComplex node) {
    LinkedList<BComponent> componentHierarchyList = new LinkedList<>();
    // The walk stops at the first ancestor that is not a BComponent or at a null parent, so
    // anything above a non-component parent never appears in the label.
    while (node instanceof BComponent) {
      // Adding at the front while climbing puts the root first and the entity last, which matches
      // the order the label is read in.
      componentHierarchyList.addFirst((BComponent) node);
      node = node.getParent();
    }
    return componentHierarchyList;
  }
}
