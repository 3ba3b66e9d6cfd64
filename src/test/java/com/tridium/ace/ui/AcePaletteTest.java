/*
 * Starts the palette side bar and reads its catalog list and tree through a widget dump. It also
 * makes components from a catalog's first type with and without defaults.
 */
package com.tridium.ace.ui;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.kit.LocalKitRegistry;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFloat;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;

import org.junit.jupiter.api.Test;

/** The kit palette: catalogs from the module defs, their kits and types as a tree. */
class AcePaletteTest
{
  @Test
  void paletteListsTheCatalogsAndShowsTheChosenOnesKitsSortedWithoutTheAppType()
  {
    BAcePaletteSideBar bar = new BAcePaletteSideBar();
    bar.start();
    BListDropDown pals = find(bar, BListDropDown.class);
    assertEquals("[edge, test]", java.util.Arrays.toString(pals.getList().getItems()));
    // Until a catalog is chosen, the tree is empty.
    assertTrue(BWidget.dump(bar).contains("NavTree \"\""), BWidget.dump(bar));
    pals.select(1);
    // The test catalog's kits show sorted by name, each with its type, and the app type is left
    // out.
    assertTrue(BWidget.dump(bar).contains("NavTree \"Core System [Folder], Math [Add]\""), BWidget.dump(bar));
  }

  @Test
  void aTypeMakesAComponentWithItsSlotsAtTheirDefaults() throws Exception
  {
    LocalKitRegistry reg = new LocalKitRegistry((BIFile)BOrd.make("module://aceTest/catalog.json").get());
    // true makes a component whose slots are set to their defaults. With false, as checked below,
    // the in1 slot is absent.
    BAceComponent add = reg.kits().get(0).types().get(0).newInstance(true);
    assertEquals(2.5f, ((BFloat)add.get("in1")).getFloat());
    // A missing property maps to -1, so the check fails rather than throwing.
    assertEquals(2, add.getPropertyById(2) == null ? -1 : add.getPropertyById(2).getFacets().geti("pId", -1));
    assertNull(reg.kits().get(0).types().get(0).newInstance(false).get("in1"));
  }

  /**
   * Searches depth-first and returns the first widget of the class, or null if none matches.
   */
  private static <T> T find(BWidget w, Class<T> cls)
  {
    if (cls.isInstance(w)) return cls.cast(w);
    for (BWidget kid : w.getChildWidgets()) { T t = find(kid, cls); if (t != null) return t; }
    return null;
  }
}
