/*
 * Feeds small hand-written XML elements to each bog migration converter, always with version 1.0,
 * and checks the rewritten types, names and values. Child p elements are read by position, so each
 * check also shows that the order is kept. The name-change converter maps ords that name renamed
 * slots, too, and returns null for an ord it leaves unchanged.
 */
package com.tridium.propMigration.converters;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.naming.BOrd;
import javax.baja.util.Version;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

import org.junit.jupiter.api.Test;

import com.tridium.propMigration.BNewType;
import com.tridium.propMigration.BSimpleEncodingChange;

/** The bog migration converters on elements of an older bog, and the ords that name renamed slots. */
class ConvertersTest
{
  /**
   * Parses one XML string and returns its root element.
   */
  static XElem elem(String xml) throws Exception { return XParser.make(xml).parse(); }

  /**
   * Every conversion here uses the same from-version.
   */
  static final Version V = new Version("1.0");

  @Test
  void anOldTypeBecomesTheNewTypeWithItsRenamedPropertyAndInstance() throws Exception
  {
    BNewTypeConverter c = new BNewTypeConverter();
    // The type attribute and the oldBoolProp child are renamed, while remainProp keeps its name
    // and its place.
    XElem x = c.convertXElem(elem("<p n='a' t='oldMig:OrigType'><p n='oldBoolProp' v='true'/><p n='remainProp' v='true'/></p>"),
                             "oldMig:OrigType", V);
    assertEquals("propMigration:NewType", x.get("t"));
    assertEquals("newBoolProp", x.elems("p")[0].get("n"));
    assertEquals("remainProp", x.elems("p")[1].get("n"));
    assertTrue(c.newInstance("propMigration", "NewType") instanceof BNewType);
    assertEquals("propMigration:NewType", c.newTypeSpec("oldMig:OrigType"));
    // an element of the new type is left alone
    assertEquals("propMigration:NewType", c.convertXElem(elem("<p n='b' t='propMigration:NewType'/>"), "propMigration:NewType", V).get("t"));
  }

  @Test
  void renamesRemovalsAndValueChanges() throws Exception
  {
    XElem names = new BPropNameChangeConverter().convertXElem(elem("<p n='x'><p n='oldBoolProp' v='true'/><p n='valOld' v='1'/></p>"), "propMigration:PropNameChange", V);
    assertEquals("newBoolProp", names.elems("p")[0].get("n"));
    assertEquals("valNew", names.elems("p")[1].get("n"));
    // Only the last path name oldAction is rewritten, to newAction. An ord naming no renamed slot
    // gives null rather than the same ord back.
    assertEquals(BOrd.make("station:|slot:/a/newAction"), new BPropNameChangeConverter().fixOrd(BOrd.make("station:|slot:/a/oldAction")));
    assertNull(new BPropNameChangeConverter().fixOrd(BOrd.make("station:|slot:/a/other")));

    XElem removed = new BPropRemoveConverter().convertXElem(elem("<p n='x'><p n='removeProp' v='1'/><p n='keep' v='2'/></p>"), "propMigration:PropRemoved", V);
    // removeProp is dropped and keep stays as the only child.
    assertEquals(1, removed.elems("p").length);
    assertEquals("keep", removed.elems("p")[0].get("n"));

    XElem values = new BPropValueChangeConverter().convertXElem(elem("<p n='x'><p n='propValueChange' v='1.0'/><p n='propValueChange2' v='5.0'/></p>"), "propMigration:PropValueChange", V);
    // Values equal to the old defaults are replaced: 1.0 becomes 3.0 and 5.0 becomes 8.0.
    assertEquals("3.0", values.elems("p")[0].get("v"));
    assertEquals("8.0", values.elems("p")[1].get("v"));
    XElem kept = new BPropValueChangeConverter().convertXElem(elem("<p n='x'><p n='propValueChange2' v='6.0'/></p>"), "propMigration:PropValueChange", V);
    assertEquals("6.0", kept.elems("p")[0].get("v"), "a changed value is not the old default and stays");
  }

  @Test
  void theOldSimpleEncodingIsRewrittenAndDecodes() throws Exception
  {
    XElem x = new BSimpleEncodingChangeConverter().convertXElem(elem("<p n='s' t='propMigration:SimpleEncodingChange' v='true 2.5 two words'/>"), "propMigration:SimpleEncodingChange", V);
    // Only the leading boolean word is rewritten, with true becoming 1. The number and the words
    // after it are kept as they are, spaces included, and the result must decode with the current
    // type.
    assertEquals("1 2.5 two words", x.get("v"));
    assertNotNull(BSimpleEncodingChange.DEFAULT.decodeFromString(x.get("v")));
  }
}
