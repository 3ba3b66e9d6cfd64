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
 * BVideoMultistreamGrid4x4Pane
 * <p>A pane that lays out its sixteen widgets in a 4x4 grid.</p>
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "row1Col1",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row1Col2",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row1Col3",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row1Col4",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row2Col1",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row2Col2",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row2Col3",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row2Col4",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row3Col1",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row3Col2",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row3Col3",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row3Col4",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row4Col1",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row4Col2",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row4Col3",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  ),
  @NiagaraProperty(
    name = "row4Col4",
    type = "BWidget",
    defaultValue = "new BNullWidget()"
  )
})
public class BVideoMultistreamGrid4x4Pane
  extends BPane
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code row1Col1} property.
   * @see #getRow1Col1
   * @see #setRow1Col1
   */
  @Generated
  public static final Property row1Col1 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row1Col1} property.
   * @see #row1Col1
   */
  @Generated
  public BWidget getRow1Col1() { return (BWidget)get(row1Col1); }

  /**
   * Set the {@code row1Col1} property.
   * @see #row1Col1
   */
  @Generated
  public void setRow1Col1(BWidget v) { set(row1Col1, v, null); }

  /**
   * Slot for the {@code row1Col2} property.
   * @see #getRow1Col2
   * @see #setRow1Col2
   */
  @Generated
  public static final Property row1Col2 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row1Col2} property.
   * @see #row1Col2
   */
  @Generated
  public BWidget getRow1Col2() { return (BWidget)get(row1Col2); }

  /**
   * Set the {@code row1Col2} property.
   * @see #row1Col2
   */
  @Generated
  public void setRow1Col2(BWidget v) { set(row1Col2, v, null); }

  /**
   * Slot for the {@code row1Col3} property.
   * @see #getRow1Col3
   * @see #setRow1Col3
   */
  @Generated
  public static final Property row1Col3 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row1Col3} property.
   * @see #row1Col3
   */
  @Generated
  public BWidget getRow1Col3() { return (BWidget)get(row1Col3); }

  /**
   * Set the {@code row1Col3} property.
   * @see #row1Col3
   */
  @Generated
  public void setRow1Col3(BWidget v) { set(row1Col3, v, null); }

  /**
   * Slot for the {@code row1Col4} property.
   * @see #getRow1Col4
   * @see #setRow1Col4
   */
  @Generated
  public static final Property row1Col4 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row1Col4} property.
   * @see #row1Col4
   */
  @Generated
  public BWidget getRow1Col4() { return (BWidget)get(row1Col4); }

  /**
   * Set the {@code row1Col4} property.
   * @see #row1Col4
   */
  @Generated
  public void setRow1Col4(BWidget v) { set(row1Col4, v, null); }

  /**
   * Slot for the {@code row2Col1} property.
   * @see #getRow2Col1
   * @see #setRow2Col1
   */
  @Generated
  public static final Property row2Col1 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row2Col1} property.
   * @see #row2Col1
   */
  @Generated
  public BWidget getRow2Col1() { return (BWidget)get(row2Col1); }

  /**
   * Set the {@code row2Col1} property.
   * @see #row2Col1
   */
  @Generated
  public void setRow2Col1(BWidget v) { set(row2Col1, v, null); }

  /**
   * Slot for the {@code row2Col2} property.
   * @see #getRow2Col2
   * @see #setRow2Col2
   */
  @Generated
  public static final Property row2Col2 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row2Col2} property.
   * @see #row2Col2
   */
  @Generated
  public BWidget getRow2Col2() { return (BWidget)get(row2Col2); }

  /**
   * Set the {@code row2Col2} property.
   * @see #row2Col2
   */
  @Generated
  public void setRow2Col2(BWidget v) { set(row2Col2, v, null); }

  /**
   * Slot for the {@code row2Col3} property.
   * @see #getRow2Col3
   * @see #setRow2Col3
   */
  @Generated
  public static final Property row2Col3 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row2Col3} property.
   * @see #row2Col3
   */
  @Generated
  public BWidget getRow2Col3() { return (BWidget)get(row2Col3); }

  /**
   * Set the {@code row2Col3} property.
   * @see #row2Col3
   */
  @Generated
  public void setRow2Col3(BWidget v) { set(row2Col3, v, null); }

  /**
   * Slot for the {@code row2Col4} property.
   * @see #getRow2Col4
   * @see #setRow2Col4
   */
  @Generated
  public static final Property row2Col4 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row2Col4} property.
   * @see #row2Col4
   */
  @Generated
  public BWidget getRow2Col4() { return (BWidget)get(row2Col4); }

  /**
   * Set the {@code row2Col4} property.
   * @see #row2Col4
   */
  @Generated
  public void setRow2Col4(BWidget v) { set(row2Col4, v, null); }

  /**
   * Slot for the {@code row3Col1} property.
   * @see #getRow3Col1
   * @see #setRow3Col1
   */
  @Generated
  public static final Property row3Col1 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row3Col1} property.
   * @see #row3Col1
   */
  @Generated
  public BWidget getRow3Col1() { return (BWidget)get(row3Col1); }

  /**
   * Set the {@code row3Col1} property.
   * @see #row3Col1
   */
  @Generated
  public void setRow3Col1(BWidget v) { set(row3Col1, v, null); }

  /**
   * Slot for the {@code row3Col2} property.
   * @see #getRow3Col2
   * @see #setRow3Col2
   */
  @Generated
  public static final Property row3Col2 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row3Col2} property.
   * @see #row3Col2
   */
  @Generated
  public BWidget getRow3Col2() { return (BWidget)get(row3Col2); }

  /**
   * Set the {@code row3Col2} property.
   * @see #row3Col2
   */
  @Generated
  public void setRow3Col2(BWidget v) { set(row3Col2, v, null); }

  /**
   * Slot for the {@code row3Col3} property.
   * @see #getRow3Col3
   * @see #setRow3Col3
   */
  @Generated
  public static final Property row3Col3 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row3Col3} property.
   * @see #row3Col3
   */
  @Generated
  public BWidget getRow3Col3() { return (BWidget)get(row3Col3); }

  /**
   * Set the {@code row3Col3} property.
   * @see #row3Col3
   */
  @Generated
  public void setRow3Col3(BWidget v) { set(row3Col3, v, null); }

  /**
   * Slot for the {@code row3Col4} property.
   * @see #getRow3Col4
   * @see #setRow3Col4
   */
  @Generated
  public static final Property row3Col4 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row3Col4} property.
   * @see #row3Col4
   */
  @Generated
  public BWidget getRow3Col4() { return (BWidget)get(row3Col4); }

  /**
   * Set the {@code row3Col4} property.
   * @see #row3Col4
   */
  @Generated
  public void setRow3Col4(BWidget v) { set(row3Col4, v, null); }

  /**
   * Slot for the {@code row4Col1} property.
   * @see #getRow4Col1
   * @see #setRow4Col1
   */
  @Generated
  public static final Property row4Col1 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row4Col1} property.
   * @see #row4Col1
   */
  @Generated
  public BWidget getRow4Col1() { return (BWidget)get(row4Col1); }

  /**
   * Set the {@code row4Col1} property.
   * @see #row4Col1
   */
  @Generated
  public void setRow4Col1(BWidget v) { set(row4Col1, v, null); }

  /**
   * Slot for the {@code row4Col2} property.
   * @see #getRow4Col2
   * @see #setRow4Col2
   */
  @Generated
  public static final Property row4Col2 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row4Col2} property.
   * @see #row4Col2
   */
  @Generated
  public BWidget getRow4Col2() { return (BWidget)get(row4Col2); }

  /**
   * Set the {@code row4Col2} property.
   * @see #row4Col2
   */
  @Generated
  public void setRow4Col2(BWidget v) { set(row4Col2, v, null); }

  /**
   * Slot for the {@code row4Col3} property.
   * @see #getRow4Col3
   * @see #setRow4Col3
   */
  @Generated
  public static final Property row4Col3 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row4Col3} property.
   * @see #row4Col3
   */
  @Generated
  public BWidget getRow4Col3() { return (BWidget)get(row4Col3); }

  /**
   * Set the {@code row4Col3} property.
   * @see #row4Col3
   */
  @Generated
  public void setRow4Col3(BWidget v) { set(row4Col3, v, null); }

  /**
   * Slot for the {@code row4Col4} property.
   * @see #getRow4Col4
   * @see #setRow4Col4
   */
  @Generated
  public static final Property row4Col4 = newProperty(0, new BNullWidget(), null);

  /**
   * Get the {@code row4Col4} property.
   * @see #row4Col4
   */
  @Generated
  public BWidget getRow4Col4() { return (BWidget)get(row4Col4); }

  /**
   * Set the {@code row4Col4} property.
   * @see #row4Col4
   */
  @Generated
  public void setRow4Col4(BWidget v) { set(row4Col4, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoMultistreamGrid4x4Pane.class);

////////////////////////////////////////////////////////////////
// Overrides
////////////////////////////////////////////////////////////////

  @Override
  public void doLayout(BWidget[] children)
  {
    super.doLayout(children);
    double width = getWidth();
    double height = getHeight();

    double w = width / 4.0;
    double h = height / 4.0;
    
    getRow1Col1().setBounds(0, 0, w, h);
    getRow1Col2().setBounds(w, 0, w, h);
    getRow1Col3().setBounds(2.0 * w, 0, w, h);
    getRow1Col4().setBounds(3.0 * w, 0, w, h);
    getRow2Col1().setBounds(0, h, w, h);
    getRow2Col2().setBounds(w, h, w, h);
    getRow2Col3().setBounds(2.0 * w, h, w, h);
    getRow2Col4().setBounds(3.0 * w, h, w, h);
    getRow3Col1().setBounds(0, 2.0 * h, w, h);
    getRow3Col2().setBounds(w, 2.0 * h, w, h);
    getRow3Col3().setBounds(2.0 * w, 2.0 * h, w, h);
    getRow3Col4().setBounds(3.0 * w, 2 * h, w, h);
    getRow4Col1().setBounds(0, 3.0 * h, w, h);
    getRow4Col2().setBounds(w, 3.0 * h, w, h);
    getRow4Col3().setBounds(2.0 * w, 3.0 * h, w, h);
    getRow4Col4().setBounds(3.0 * w, 3.0 * h, w, h);

  }
}
