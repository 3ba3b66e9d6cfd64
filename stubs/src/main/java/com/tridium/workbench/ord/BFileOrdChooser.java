// Stand-in for the host's workbench: the chooser of a file ord (open, or save where its facets say so); it asks the file chooser, which a test answers.
package com.tridium.workbench.ord;

import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.ui.BWidget;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;

public class BFileOrdChooser
{
  public void addFilter(ExtFileFilter filter) { filters.add(filter); }

  /** The ord of the file picked, or null where the chooser was cancelled. */
  public BOrd openChooser(BWidget owner, BWidget parent, BOrd dir, BFacets facets)
  {
    boolean save = facets != null && facets.getb("save", false);
    BFileChooser c = save ? BFileChooser.makeSave(owner) : BFileChooser.makeOpen(owner);
    c.setCurrentDirectory(dir);
    for (ExtFileFilter f : filters) c.addFilter(f);
    return c.show();
  }

  private final java.util.List<ExtFileFilter> filters = new java.util.ArrayList<>();
}
