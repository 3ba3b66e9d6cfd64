// Stand-in for the host's wire sheet: the user's wire-sheet options (the largest sheet, in wixels).
package com.tridium.wiresheet;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWsOptions
  extends BComponent
{
  public static final Property maxWidth = newProperty(0, 500, null);
  public int getMaxWidth() { return getInt(maxWidth); }

  public static final Property maxHeight = newProperty(0, 500, null);
  public int getMaxHeight() { return getInt(maxHeight); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWsOptions.class);

  public static BWsOptions make() { return OPTIONS; }
  private static final BWsOptions OPTIONS = new BWsOptions();
}
