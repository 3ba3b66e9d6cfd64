// Stand-in for the host's workbench pane editing a start and an end time: the times as text in two fields.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.ui.pane.BGridPane;

public class BTimeEditors
  extends BGridPane
{
  public BTimeEditors(BAbsTime start, BAbsTime end, Context cx)
  {
    super(2);
    this.start.setText(start.encodeToString());
    this.end.setText(end.encodeToString());
    add(null, this.start);
    add(null, this.end);
  }

  public BAbsTime getStartTime() { return decode(start.getText()); }

  public BAbsTime getEndTime() { return decode(end.getText()); }

  private static BAbsTime decode(String s)
  {
    try { return (BAbsTime)BAbsTime.NULL.decodeFromString(s); }
    catch (Exception e) { return BAbsTime.NULL; }
  }

  private final BTextField start = new BTextField();
  private final BTextField end = new BTextField();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTimeEditors.class);
}
