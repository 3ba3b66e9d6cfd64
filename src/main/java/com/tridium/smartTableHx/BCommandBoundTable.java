/*
 * Table built from a model and a controller, so a selection controller such as
 * CommandBindings.TableController can be attached at creation.
 */
package com.tridium.smartTableHx;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableController;
import javax.baja.ui.table.TableModel;

/**
 * BCommandBoundTable is a table whose controller binds the view's
 * commands to its selection.
 */
@NiagaraType
public class BCommandBoundTable
  extends BTable
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCommandBoundTable.class);

  public BCommandBoundTable()
  {
  }

  public BCommandBoundTable(TableModel model, TableController controller)
  {
    super(model);
    // Set after super(model) because the superclass constructor takes only the model.
    setController(controller);
  }
}
