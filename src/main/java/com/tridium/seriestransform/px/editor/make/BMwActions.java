package com.tridium.seriestransform.px.editor.make;

import com.tridium.px.editor.make.BMwActionBatch;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * Batch MwAction for transform graph
 *
 **/
@NiagaraType(agent = @AgentOn(types = { "seriesTransform:TransformGraph" }))
public class BMwActions
  extends BMwActionBatch
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMwActions.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   @Override
   public BTypeSpec getSuperceedingType()
   {
      return BMwActionBatch.TYPE.getTypeSpec();
   }

  public void load()
  {
    command.setEnabled(false);
  }
}
