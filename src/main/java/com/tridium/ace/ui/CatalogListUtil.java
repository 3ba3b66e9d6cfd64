package com.tridium.ace.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.ui.BListDropDown;

/**
 * Utility class to list the ACE catalogs found in the registry defs
 */
public class CatalogListUtil
{
  class Item
  {
    public Item(String display, String name)
    {
      this.displayName = display;
      this.name = name;
    }
    
    public String toString() { return displayName; }
    public String displayName;
    public String name;
    /**
     * Equality goes by name only, while the hash is by identity.
     */
    public boolean equals(Object obj) { return name.equals(((Item)obj).name); }
    public int hashCode()             { return System.identityHashCode(this); }
  }

  /**
   * Add all registered ACE catalogs into the specified list
   *
   * @param list BListDropDown object to add all available catalogs
   *             into
   */
  public void addItemToCatalogList(BListDropDown list)
  {
    // Cleared on each load so that indexes stay aligned with a freshly emptied drop-down.
    catalogArray.clear();
    String[] dfs = Sys.getRegistry().getDefs();
    for(String defName : dfs)
    {
      if(defName.startsWith("aceCatalog"))
      {
        // Def names are stored in the same order as the drop-down items, so a list index maps
        // straight to its def name.
        catalogArray.add(defName);
        // Strips the "aceCatalog" prefix plus the one character after it. For example,
        // "aceCatalog.foo" becomes "foo". A def name exactly equal to "aceCatalog" would throw
        // here.
        String name = defName.substring("aceCatalog".length() + 1);

        list.getList().addItem(moduleIcon, new Item(name, name));
      }
    }
  }

  /**
   * Get the item at the specified index of the catalogArray
   *
   * @param index the index of the catalogArray
   * @return the catalogArray's item at the specified index
   */
  public String getItem(int index)
  {
    return catalogArray.get(index);
  }

  private final List<String> catalogArray = new ArrayList<>();
  private static BImage moduleIcon = BImage.make("module://icons/x16/module.png");
}
