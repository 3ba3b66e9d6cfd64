// Stand-in for the host framework's hardware scan service (its lexicon names unknown option cards).
package com.tridium.platHwScan;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BHardwareScanService
  extends BAbstractService
{
  public static final Lexicon lex = Lexicon.make("platHwScan");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHardwareScanService.class);
}
