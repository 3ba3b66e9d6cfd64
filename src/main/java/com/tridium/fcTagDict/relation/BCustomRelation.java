package com.tridium.fcTagDict.relation;

import com.tridium.fcTagDict.common.BSourceLocationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;

import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMarker;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.BasicRelation;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.Relation;
import javax.baja.tagdictionary.BRelationInfo;
import javax.baja.util.BTypeSpec;

/**
 * Relates an entity to the components of a configured type, found by a BQL
 * query under the entity or the station root.
 */

@NiagaraType
@NiagaraProperties({
    // Facets in the relation properties list relation ids as keys; only keys whose value is a
    // marker are used.
    @NiagaraProperty(name = "findObjectRelationFrom",
        type = "BSourceLocationType",
        defaultValue = "BSourceLocationType.entity"
    ),
    @NiagaraProperty(name = "relatedObjectType",
        type = "BTypeSpec",
        defaultValue = "BTypeSpec.NULL",
        facets = { @Facet(name = "\"showAbstract\"", value = "BBoolean.TRUE"),
                   @Facet(name = "\"showInterface\"", value = "BBoolean.TRUE")
        }
    ),
    @NiagaraProperty(name = "outboundRelations",
            type = "BFacets",
            defaultValue = "BFacets.DEFAULT"
        ),
    @NiagaraProperty(name = "inboundRelations",
            type = "BFacets",
            defaultValue = "BFacets.DEFAULT"
    )
})

public class BCustomRelation extends BRelationInfo {

  //region Type
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCustomRelation.class);

  //endregion Type
  private final String STATION_PATH = "slot:/";
  // With the fragments below this builds for example "station:|slot:/|bql:select * from
  // control:NumericPoint".
  private final String BQL_PREFIX = "station:|";
  private final String BQL_QUERY_FRAGMENT = "|bql:select * from ";

  @Override
  public void addRelations(Entity source, Collection<Relation> relations) {
    // Unmounted components have no slot path to query from, so they yield no relations.
    boolean isCompMounted = source instanceof BComponent && ((BComponent) source).isMounted();
    if (!isCompMounted) {
      return;
    }
    // Any failure in the query or lookup leaves the relations collected so far and discards the
    // rest.
    try {
      // Runs the query once per call, so each call scans the chosen subtree again.
      BComponent[] predicateList = getAllObjectList((BComponent) source);
      for (BComponent predicate : predicateList) {
        // Add Inbound Relations
        for (Id relationId : getInboundRelationArray()) {
          // Every matched component gets every inbound id; with 3 matches and 2 ids this adds 6
          // relations.
          relations.add(new BasicRelation(relationId, predicate, true ));
        }
        // Add Outbound Relations
        for (Id relationId : getOutboundRelationArray()) {
          relations.add(new BasicRelation(relationId, predicate, false));
        }

      }
    } catch (Exception e) {
      // ignore
    }

  }

  @Override
  public Optional<Relation> getRelation(Entity source) {
    boolean isCompMounted = source instanceof BComponent && ((BComponent) source).isMounted();
    if (!isCompMounted) {
      return Optional.empty();
    }
    // Failure here results in an empty Optional.
    try {
      BComponent[] predicateList = getAllObjectList((BComponent) source);
      for (BComponent predicate : predicateList) {
        // Get Inbound Relations
        for (Id relationId : getInboundRelationArray()) {
          // Returns the first match with the first inbound id; outbound ids are used only when no
          // inbound ids are set.
          return Optional.of( new BasicRelation(relationId, predicate, true));
        }
        // Get Outbound Relations
        for (Id relationId : getOutboundRelationArray()) {
          return Optional.of(new BasicRelation(relationId, predicate, false));
        }
      }
    } catch (Exception e) {
      // ignore
    }
    // Also reached when the query finds nothing or neither facet lists a marker key.
    return Optional.empty();
  }


  // Collects every row of the query result into an array; an empty result yields an empty array.
  private BComponent[] getAllObjectList(BComponent entityComp) {
    String bqlQuery = createBqlQuery(entityComp);
    ArrayList<BComponent> components = new ArrayList<>();
    BOrd networksQuery = BOrd.make(bqlQuery);
    // The cast assumes a BQL select returns a table of components.
    BITable<BComponent> result = (BITable<BComponent>) networksQuery.get();
    // The cursor is closed by try-with-resources even if reading a row throws.
    try (TableCursor<BComponent> c = result.cursor()) {
      while (c.next()) {
        BComponent bComponent = c.get();
        components.add(bComponent);
      }
    }

    return components.toArray(new BComponent[components.size()]);
  }

  private String createBqlQuery(BComponent entityComp) {
    // Stays empty if the source setting is neither value, which starts the query at "station:|"
    // with no slot path.
    String queryPath = "";
    if (getFindObjectRelationFrom() == BSourceLocationType.entity) {
      // Uses the entity's own slot path, so the query covers only that component and its
      // descendants.
      queryPath = entityComp.getSlotPathOrd().toString(null);
    } else if (getFindObjectRelationFrom() == BSourceLocationType.station) {
      queryPath = STATION_PATH; // search entire station root
    }
    // A null type spec still ends up in the query text; the resulting failure is swallowed by the
    // callers.
    return BQL_PREFIX + queryPath + BQL_QUERY_FRAGMENT + getRelatedObjectType().toString(null);
  }

  // Facet keys are slot-escaped, so they are unescaped before being parsed as relation ids.
  private Id[] getRelations(BFacets facets){
    String[] keyList = facets.list();
    ArrayList<Id> relIdList = new ArrayList<>();

    for (String key : keyList) {
      // Compares by string form, so only values whose text equals the marker's count as selected.
      if (BMarker.MARKER.toString().equals(facets.gets(key, null))) {
        String strRelation = SlotPath.unescape(key);
        // Keys that do not form a valid id are skipped one by one without affecting the others.
        try {
          relIdList.add(Id.newId(strRelation));
        } catch (Exception e) {
          // Invalid object relation , ignore
        }
      }
    }
    return relIdList.toArray(new Id[relIdList.size()]);
  }

  private Id[] getInboundRelationArray() {
    return getRelations(getInboundRelations());
  }

  private Id[] getOutboundRelationArray() {
    return getRelations(getOutboundRelations());

  }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "findObjectRelationFrom"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code findObjectRelationFrom} property.
   * @see #getFindObjectRelationFrom
   * @see #setFindObjectRelationFrom
   */
  public static final Property findObjectRelationFrom = newProperty(0, BSourceLocationType.entity, null);

  /**
   * Get the {@code findObjectRelationFrom} property.
   * @see #findObjectRelationFrom
   */
  public BSourceLocationType getFindObjectRelationFrom() { return (BSourceLocationType)get(findObjectRelationFrom); }

  /**
   * Set the {@code findObjectRelationFrom} property.
   * @see #findObjectRelationFrom
   */
  public void setFindObjectRelationFrom(BSourceLocationType v) { set(findObjectRelationFrom, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "relatedObjectType"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code relatedObjectType} property.
   * @see #getRelatedObjectType
   * @see #setRelatedObjectType
   */
  public static final Property relatedObjectType = newProperty(0, BTypeSpec.NULL, BFacets.make(BFacets.make("showAbstract", BBoolean.TRUE), BFacets.make("showInterface", BBoolean.TRUE)));

  /**
   * Get the {@code relatedObjectType} property.
   * @see #relatedObjectType
   */
  public BTypeSpec getRelatedObjectType() { return (BTypeSpec)get(relatedObjectType); }

  /**
   * Set the {@code relatedObjectType} property.
   * @see #relatedObjectType
   */
  public void setRelatedObjectType(BTypeSpec v) { set(relatedObjectType, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "outboundRelations"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code outboundRelations} property.
   * @see #getOutboundRelations
   * @see #setOutboundRelations
   */
  public static final Property outboundRelations = newProperty(0, BFacets.DEFAULT, null);

  /**
   * Get the {@code outboundRelations} property.
   * @see #outboundRelations
   */
  public BFacets getOutboundRelations() { return (BFacets)get(outboundRelations); }

  /**
   * Set the {@code outboundRelations} property.
   * @see #outboundRelations
   */
  public void setOutboundRelations(BFacets v) { set(outboundRelations, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "inboundRelations"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code inboundRelations} property.
   * @see #getInboundRelations
   * @see #setInboundRelations
   */
  public static final Property inboundRelations = newProperty(0, BFacets.DEFAULT, null);

  /**
   * Get the {@code inboundRelations} property.
   * @see #inboundRelations
   */
  public BFacets getInboundRelations() { return (BFacets)get(inboundRelations); }

  /**
   * Set the {@code inboundRelations} property.
   * @see #inboundRelations
   */
  public void setInboundRelations(BFacets v) { set(inboundRelations, v, null); }

  //endregion Property "inboundRelations"
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
