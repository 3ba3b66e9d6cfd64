/*
 * Checks that three PHP field editors hand back what they were loaded with: the star attribute and
 * file ord editors return the same ord text, and the enum filter editor returns a filter still
 * holding its one chosen enum value after its dialog has run.
 */
package com.tridium.aaphp.ui.editors;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.sys.BString;
import javax.baja.sys.BVector;

import org.junit.jupiter.api.Test;

import com.tridium.aaphp.datatypes.BAaPhpEnumFilter;
import com.tridium.aaphp.enums.BAaPhpDataTypesEnum;

/** The PHP field editors give back the ords and filters they were loaded with. */
class AaPhpEditorsTest
{
  @Test
  void ordEditorsSaveTheOrdsTheyLoad() throws Exception
  {
    BAaPhpStarAttrOrdEditor star = new BAaPhpStarAttrOrdEditor();
    star.loadValue(BString.make("aaphp:|point:|channel:0A00030C|attr:SP"), null);
    assertEquals("aaphp:|point:|channel:0A00030C|attr:SP", star.saveValue().toString());
    star.loadValue(BString.make("not an ord"), null);
    // Text that is not an ord does not leave the earlier SP ord in place; the editor then saves
    // the default ord checked here.
    assertEquals("aaphp:|point:|channel:00000000|attr:CV", star.saveValue().toString());

    BAaPhpFileOrdEditor file = new BAaPhpFileOrdEditor();
    // One editor is reused for both file ord forms, one with drv, fname and ext and one with path,
    // and each must come back unchanged.
    for (String ord : new String[] { "aaphp:|file:|drv:A|fname:PROG|ext:SPL|n:1", "aaphp:|file:|path:/cfg/setup.txt|n:2" })
    {
      file.loadValue(BString.make(ord), null);
      assertEquals(ord, file.saveValue().toString());
    }
  }

  @Test
  void enumFilterKeepsTheChosenValues() throws Exception
  {
    BAaPhpEnumFilter filter = new BAaPhpEnumFilter();
    BVector chosen = new BVector();
    chosen.add("e?", BAaPhpDataTypesEnum.sy);
    filter.setEnumValues(chosen);
    BAaPhpEnumFilterFE fe = new BAaPhpEnumFilterFE();
    fe.loadValue(filter, null);
    fe.doDialog();
    BAaPhpEnumFilter saved = (BAaPhpEnumFilter)fe.saveValue();
    // Only BAaPhpDataTypesEnum children are counted, so the filter must still hold exactly the one
    // value added under e?.
    assertEquals(1, saved.getEnumValues().getChildren(BAaPhpDataTypesEnum.class).length);
  }
}
