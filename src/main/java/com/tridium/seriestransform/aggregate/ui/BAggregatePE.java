package com.tridium.seriestransform.aggregate.ui;

import com.tridium.seriestransform.aggregate.BAggregateNode;
import com.tridium.seriestransform.functions.BFunctionMap;
import com.tridium.seriestransform.functions.ui.BFunctionMapBuilder;
import com.tridium.seriestransform.graph.ui.BConfigEditor;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbEditor;
import javax.baja.workbench.popup.BIPopupEditor;

@NiagaraType(agent = @AgentOn(types = { "seriesTransform:AggregateNode" }))
public class BAggregatePE extends BWbEditor implements BIPopupEditor {

   ////////////////////////////////////////////////////////////////
   // Type
   ////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType()
   {
      return TYPE;
   }

   @Generated
   public static final Type TYPE = Sys.loadType(BAggregatePE.class);

   ////////////////////////////////////////////////////////////////
   // Attributes
   ////////////////////////////////////////////////////////////////

   public BWbEditor getEditor()
   {
      return this;
   }

   protected void doLoadValue(BObject value, Context context) throws Exception
   {
      BAggregateNode agg = (BAggregateNode)value;
      BFunctionMap map = agg.getFunctionMap();
      builder = new BFunctionMapBuilder(map);

      linkTo( builder, BConfigEditor.setModified, setModified);
      setContent(builder);
   }

   protected BObject doSaveValue(BObject value, Context cx) throws Exception
   {
      BAggregateNode agg = (BAggregateNode)value;
      BFunctionMap map = builder.saveMappings();
      agg.setFunctionMap(map);

      return agg;
   }

   protected void doSetReadonly(boolean readonly)
   {
      builder.doSetReadonly(readonly);
   }

   ////////////////////////////////////////////////////////////////
   // Fields
   ////////////////////////////////////////////////////////////////

   private BFunctionMapBuilder builder;
}
