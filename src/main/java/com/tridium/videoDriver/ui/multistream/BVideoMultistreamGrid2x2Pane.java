package com.tridium.videoDriver.ui.multistream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BPane;

/**
 * BVideoMultistreamGrid2x2Pane is a pane which arranges its 4 child widgets in a 2x2 grid.
 */
@NiagaraType
// properties are the 4 slots which represents the declaration order of the camera panes
@NiagaraProperties({
  @NiagaraProperty(name = "row1Col1", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row1Col2", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row2Col1", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row2Col2", type = "BWidget", defaultValue = "new BNullWidget()")
})
public class BVideoMultistreamGrid2x2Pane extends BPane
{

  /** row 1 column 1 pane */
  /* Generated Property: row1Col1 */
  @Generated
  public static final Property row1Col1 = newProperty(0, new BNullWidget(), null);
  /** row 1 column 1 pane */
  @Generated
  public BWidget getRow1Col1() { return (BWidget)get(row1Col1); }
  /** row 1 column 1 pane */
  @Generated
  public void setRow1Col1(BWidget v) { set(row1Col1, v, null); }

  /** row 1 column 2 pane */
  /* Generated Property: row1Col2 */
  @Generated
  public static final Property row1Col2 = newProperty(0, new BNullWidget(), null);
  /** row 1 column 2 pane */
  @Generated
  public BWidget getRow1Col2() { return (BWidget)get(row1Col2); }
  /** row 1 column 2 pane */
  @Generated
  public void setRow1Col2(BWidget v) { set(row1Col2, v, null); }

  /** row 2 column 1 pane */
  /* Generated Property: row2Col1 */
  @Generated
  public static final Property row2Col1 = newProperty(0, new BNullWidget(), null);
  /** row 2 column 1 pane */
  @Generated
  public BWidget getRow2Col1() { return (BWidget)get(row2Col1); }
  /** row 2 column 1 pane */
  @Generated
  public void setRow2Col1(BWidget v) { set(row2Col1, v, null); }

  /** row 2 column 2 pane */
  /* Generated Property: row2Col2 */
  @Generated
  public static final Property row2Col2 = newProperty(0, new BNullWidget(), null);
  /** row 2 column 2 pane */
  @Generated
  public BWidget getRow2Col2() { return (BWidget)get(row2Col2); }
  /** row 2 column 2 pane */
  @Generated
  public void setRow2Col2(BWidget v) { set(row2Col2, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
@Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoMultistreamGrid2x2Pane.class);

/*+ ------------------------------------------------------------
    END GENERATED CODE
   ------------------------------------------------------------ */

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

  @Override
  public void doLayout(BWidget[] children)
  {
    super.doLayout(children);
    double w = getWidth();
    double h = getHeight();
    getRow1Col1().setBounds(0, 0, w / 2, h / 2);
    getRow1Col2().setBounds(w / 2, 0, w / 2, h / 2);
    getRow2Col1().setBounds(0, h / 2, w / 2, h / 2);
    getRow2Col2().setBounds(w / 2, h / 2, w / 2, h / 2);
  }
}
