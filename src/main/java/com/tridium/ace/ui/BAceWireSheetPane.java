package com.tridium.ace.ui;

import com.tridium.ace.util.Meta;
import com.tridium.wiresheet.BWireSheetPane;
import com.tridium.wiresheet.BWsOptions;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Pane for the Ace wiresheet view.
 */
@NiagaraType
public class BAceWireSheetPane
  extends BWireSheetPane
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceWireSheetPane.class);

  //endregion Type

  public BAceWireSheetPane()
  {
    setController(new AceWsController(this));
  }

  /**
   * Return the maximum deck width, we limit this too.
   */
  @Override
  protected int getMaxWidth()
  {
    return Math.min(BWsOptions.make().getMaxWidth(), Meta.MAX_X);
  }

  /**
   * Return the maximum deck height, we limit this too.
   */
  @Override
  protected int getMaxHeight()
  {
    return Math.min(BWsOptions.make().getMaxHeight(), Meta.MAX_Y);
  }

}
