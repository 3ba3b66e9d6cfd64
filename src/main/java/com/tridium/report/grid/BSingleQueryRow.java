package com.tridium.report.grid;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
public class BSingleQueryRow extends BSingleRow
{
//region Context
   public String toString(Context cx) { return lex.getText(ROW_TEXT); }
//endregion Context

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSingleQueryRow.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static Lexicon lex = Lexicon.make("report");
  /**
   * Lexicon key in the report module used as this row's display text.
   */
  private static final String ROW_TEXT = "compGridEditor.queryResultRow";
}
