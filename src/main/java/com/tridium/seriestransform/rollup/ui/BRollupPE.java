package com.tridium.seriestransform.rollup.ui;

import com.tridium.seriestransform.functions.BFunctionMap;
import com.tridium.seriestransform.functions.ui.BFunctionMapBuilder;
import com.tridium.seriestransform.graph.ui.BConfigEditor;
import com.tridium.seriestransform.rollup.BRollupInterval;
import com.tridium.seriestransform.rollup.BRollupNode;

import javax.baja.gx.BInsets;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.popup.BIPopupEditor;

/**
 * A popup editor for rollup (aggregation) nodes.
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "seriesTransform:RollupNode" })
)
public class BRollupPE
extends BWbEditor
implements BIPopupEditor
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType() { return TYPE; }

   @Generated
   public static final Type TYPE = Sys.loadType(BRollupPE.class);

//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BIPopupEditor
////////////////////////////////////////////////////////////////

   @Override public BWbEditor getEditor() { return this; }

////////////////////////////////////////////////////////////////
// BWbEditor
////////////////////////////////////////////////////////////////

   @Override
   protected void doLoadValue(BObject value, Context context)
      throws Exception
   {
      BRollupNode rollup = (BRollupNode)value;

      BFunctionMap functionMap = rollup.getFunctionMap();
      functionMap.lease();

      fdb = new BFunctionMapBuilder(functionMap);
      linkTo(fdb, BConfigEditor.setModified, setModified);

      rollup.lease(3);

      BRollupInterval interval = rollup.getInterval();
      intervalFE.loadValue(interval);
      linkTo(intervalFE, setModified, setModified);

      BGridPane intervalDisplay = new BGridPane(2);
      intervalDisplay.add(null, new BLabel(lex.getText("rollupIPE.intervalFE")));
      intervalDisplay.add(null, intervalFE);

      BEdgePane display = new BEdgePane();
      display.setCenter(fdb);
      display.setBottom(new BBorderPane(intervalDisplay, BInsets.make(5, 0, 3, 0)));

      setContent(display);
   }

   @Override
   protected BObject doSaveValue(BObject value, Context cx)
      throws Exception
   {
      BRollupNode rollup = (BRollupNode)value;
      rollup.lease(3);

      BFunctionMap map = fdb.saveMappings();
      rollup.setFunctionMap(map);

      BRollupInterval interval = (BRollupInterval)intervalFE.saveValue(cx);
      rollup.setInterval(interval);

      return rollup;
   }

   @Override
   protected void doSetReadonly(boolean readonly)
   {
      fdb.doSetReadonly(readonly);
      intervalFE.setEnabled(!readonly);
   }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

   private static final Lexicon lex = Lexicon.make(BRollupPE.class);
   protected BRollupIntervalFE intervalFE = new BRollupIntervalFE();

   private BFunctionMapBuilder fdb;
}
