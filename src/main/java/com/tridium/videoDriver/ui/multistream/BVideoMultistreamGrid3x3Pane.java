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
 * BVideoMultistreamGrid3x3Pane is a pane which arranges its 9 child widgets in a 3x3 grid.
 */
@NiagaraType
// properties are the 9 slots which represents the declaration order of the camera panes
@NiagaraProperties({
  @NiagaraProperty(name = "row1Col1", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row1Col2", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row1Col3", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row2Col1", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row2Col2", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row2Col3", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row3Col1", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row3Col2", type = "BWidget", defaultValue = "new BNullWidget()"),
  @NiagaraProperty(name = "row3Col3", type = "BWidget", defaultValue = "new BNullWidget()")
})
public class BVideoMultistreamGrid3x3Pane extends BPane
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

  /** row 1 column 3 pane */
  /* Generated Property: row1Col3 */
  @Generated
  public static final Property row1Col3 = newProperty(0, new BNullWidget(), null);
  /** row 1 column 3 pane */
  @Generated
  public BWidget getRow1Col3() { return (BWidget)get(row1Col3); }
  /** row 1 column 3 pane */
  @Generated
  public void setRow1Col3(BWidget v) { set(row1Col3, v, null); }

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

  /** row 2 column 3 pane */
  /* Generated Property: row2Col3 */
  @Generated
  public static final Property row2Col3 = newProperty(0, new BNullWidget(), null);
  /** row 2 column 3 pane */
  @Generated
  public BWidget getRow2Col3() { return (BWidget)get(row2Col3); }
  /** row 2 column 3 pane */
  @Generated
  public void setRow2Col3(BWidget v) { set(row2Col3, v, null); }

  /** row 3 column 1 pane */
  /* Generated Property: row3Col1 */
  @Generated
  public static final Property row3Col1 = newProperty(0, new BNullWidget(), null);
  /** row 3 column 1 pane */
  @Generated
  public BWidget getRow3Col1() { return (BWidget)get(row3Col1); }
  /** row 3 column 1 pane */
  @Generated
  public void setRow3Col1(BWidget v) { set(row3Col1, v, null); }

  /** row 3 column 2 pane */
  /* Generated Property: row3Col2 */
  @Generated
  public static final Property row3Col2 = newProperty(0, new BNullWidget(), null);
  /** row 3 column 2 pane */
  @Generated
  public BWidget getRow3Col2() { return (BWidget)get(row3Col2); }
  /** row 3 column 2 pane */
  @Generated
  public void setRow3Col2(BWidget v) { set(row3Col2, v, null); }

  /** row 3 column 3 pane */
  /* Generated Property: row3Col3 */
  @Generated
  public static final Property row3Col3 = newProperty(0, new BNullWidget(), null);
  /** row 3 column 3 pane */
  @Generated
  public BWidget getRow3Col3() { return (BWidget)get(row3Col3); }
  /** row 3 column 3 pane */
  @Generated
  public void setRow3Col3(BWidget v) { set(row3Col3, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
@Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BVideoMultistreamGrid3x3Pane.class);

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
    getRow1Col1().setBounds(0, 0, w / 3, h / 3);
    getRow1Col2().setBounds(w / 3, 0, w / 3, h / 3);
    getRow1Col3().setBounds(2 * w / 3, 0, w / 3, h / 3);
    getRow2Col1().setBounds(0, h / 3, w / 3, h / 3);
    getRow2Col2().setBounds(w / 3, h / 3, w / 3, h / 3);
    getRow2Col3().setBounds(2 * w / 3, h / 3, w / 3, h / 3);
    getRow3Col1().setBounds(0, 2 * h / 3, w / 3, h / 3);
    getRow3Col2().setBounds(w / 3, 2 * h / 3, w / 3, h / 3);
    getRow3Col3().setBounds(2 * w / 3, 2 * h / 3, w / 3, h / 3);
  }
}
