/*
 * Each test builds the same station by script. It has a "hon" tag dictionary whose one rule gives
 * three tags to points with a cloud proxy extension, and a cloud device with two numeric points,
 * only one of which gets that extension. The tests read the implied tags and register relation
 * definitions in the dictionary at run time. They check tags and relations both through the
 * component API and through NEQL queries on station ords.
 */
package com.tridium.fcTagDict;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.query.BQueryResult;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMarker;
import javax.baja.sys.BString;
import javax.baja.sys.Launcher;
import javax.baja.tag.BasicRelation;
import javax.baja.tag.Id;
import javax.baja.tag.Relation;
import javax.baja.tag.Relations;
import javax.baja.util.BTypeSpec;

import org.junit.jupiter.api.Test;

import com.tridium.brick.BBrickInverseRelation;
import com.tridium.fcTagDict.relation.BCustomRelation;
import com.tridium.sys.tag.ComponentRelations;

/** The "hon" smart dictionary implies tags on proxy points; NEQL finds entities by them. */
class TagDictionaryTest
{
  /**
   * Slot path of the rule, reused for the rule's condition and its three tag children.
   */
  static final String RULE = "/Services/TagDictionaryService/hon/tagRules/proxyRule";

  /**
   * Starts the station and returns its launcher. run must report 0, so a failed script line fails
   * the test here instead of in a later lookup.
   */
  static Launcher station() throws Exception
  {
    Launcher l = new Launcher(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    int errors = l.run(new StringReader(String.join("\n",
      "add /Services javax.baja.util.BFolder",
      "add /Drivers javax.baja.driver.BDriverContainer",
      "add /Services/TagDictionaryService javax.baja.tagdictionary.BTagDictionaryService",
      "add /Services/TagDictionaryService/hon com.tridium.fcTagDict.dictionary.BFcTagDictionary",
      "add " + RULE + " com.tridium.fcTagDict.rule.BIsPointProxyTypeRule",
      "set " + RULE + ".condition.proxyExtType nc:CloudProxyExt",
      "add " + RULE + "/tags/pointLabel com.tridium.fcTagDict.tag.BPointLabelTag",
      "add " + RULE + "/tags/controllerName com.tridium.fcTagDict.tag.BControllerNameTag",
      "add " + RULE + "/tags/protocol com.tridium.fcTagDict.tag.BProtocolTag",
      "add /Drivers/Cloud com.tridium.nc.BNiagaraCloudNetwork",
      "add /Drivers/Cloud/Sentience com.tridium.nc.devices.sentience.BCloudSentienceDevice",
      "add /Drivers/Cloud/Sentience/points/Sat javax.baja.control.BNumericPoint",
      "set /Drivers/Cloud/Sentience/points/Sat.proxyExt com.tridium.nc.point.BCloudProxyExt",
      "add /Drivers/Cloud/Sentience/points/Spare javax.baja.control.BNumericPoint",
      "start")));
    assertEquals(0, errors);
    return l;
  }

  /**
   * Resolves a slot path through a station ord and casts the result to a component.
   */
  static BComponent at(Launcher l, String ord) { return (BComponent)BOrd.make("station:|slot:" + ord).get(); }

  @Test
  void ruleImpliesTagsOnProxyPointsOnly() throws Exception
  {
    Launcher l = station();
    BComponent sat = at(l, "/Drivers/Cloud/Sentience/points/Sat");
    // The label joins the device and point names with an underscore: Sentience and Sat give
    // Sentience_Sat.
    assertEquals(BString.make("Sentience_Sat"), sat.tags().get(Id.newId("hon:pointLabel")).get());
    assertEquals(BString.make("Sentience"), sat.tags().get(Id.newId("hon:controllerName")).get());
    assertEquals(BString.make("nc"), sat.tags().get(Id.newId("hon:protocol")).get());
    // Spare has no cloud proxy extension set, so the rule's condition fails and no tag at all is
    // added.
    assertTrue(at(l, "/Drivers/Cloud/Sentience/points/Spare").tags().getAll().isEmpty());

    // The query starts at /Drivers. No entity has hon:nothing, so the not term keeps every match
    // and only the controllerName test decides, leaving Sat alone.
    Object found = BOrd.make("station:|slot:/Drivers|neql:hon:controllerName = 'Sentience' and not hon:nothing").get();
    assertEquals(List.of(sat), ((BQueryResult)found).getResults());
  }

  @Test
  void brickInverseRelationMirrorsTheDirectOne() throws Exception
  {
    Launcher l = station();
    BComponent dev = at(l, "/Drivers/Cloud/Sentience"), sat = at(l, "/Drivers/Cloud/Sentience/points/Sat");
    BBrickInverseRelation isPointOf = new BBrickInverseRelation("hasPoint");
    // Registering the inverse definition in relationDefinitions is what lets the dictionary imply
    // isPointOf on sat below.
    at(l, "/Services/TagDictionaryService/hon/relationDefinitions").add("isPointOf", isPointOf);
    // The direct relation is stored on dev, pointing to sat.
    new ComponentRelations(dev).add(new BasicRelation(Id.newId("hon:hasPoint"), sat));

    // sat has the inbound hasPoint from dev: the inverse gives sat an outbound isPointOf to dev
    List<Relation> implied = new ArrayList<>();
    isPointOf.addRelations(sat, implied);
    assertEquals(List.of(new BasicRelation(Id.newId("hon:isPointOf"), dev, false)), implied);
    // The implied relation is also visible through sat's own relations, not only through
    // addRelations.
    assertTrue(sat.relations().get(Id.newId("hon:isPointOf"), dev).isPresent());

    // where the mirrored relation exists already it is not implied again
    new ComponentRelations(sat).add(new BasicRelation(Id.newId("hon:isPointOf"), dev));
    implied.clear();
    isPointOf.addRelations(sat, implied);
    assertTrue(implied.isEmpty());

    // Traversing outbound isPointOf from Sat reaches the device, so NEQL sees the implied relation
    // as well.
    Object up = BOrd.make("station:|slot:/Drivers/Cloud/Sentience/points/Sat|neql:traverse hon:isPointOf outbound").get();
    assertEquals(List.of(dev), ((BQueryResult)up).getResults());
  }

  @Test
  void customRelationRelatesTheObjectsItsBqlFinds() throws Exception
  {
    Launcher l = station();
    BCustomRelation hasPoint = new BCustomRelation();
    hasPoint.setRelatedObjectType(BTypeSpec.make("control:NumericPoint"));
    // The facet key is the escaped form of hon:hasPoint and names the outbound relation to create.
    hasPoint.setOutboundRelations(BFacets.make("hon$3ahasPoint", BMarker.MARKER));
    at(l, "/Services/TagDictionaryService/hon/relationDefinitions").add("hasPoint", hasPoint);

    BComponent dev = at(l, "/Drivers/Cloud/Sentience");
    List<Object> ends = new ArrayList<>();
    for (Relation r : dev.relations().getAll(Id.newId("hon:hasPoint"), Relations.OUT)) ends.add(r.getEndpoint());
    // Both numeric points under the device become endpoints, in slot order, whether or not they
    // carry a proxy.
    assertEquals(List.of(at(l, "/Drivers/Cloud/Sentience/points/Sat"), at(l, "/Drivers/Cloud/Sentience/points/Spare")), ends);
    // The network, which is not a numeric point, receives no inbound hasPoint.
    assertTrue(at(l, "/Drivers/Cloud").relations().getAll(Id.newId("hon:hasPoint"), Relations.IN).isEmpty());
  }
}
