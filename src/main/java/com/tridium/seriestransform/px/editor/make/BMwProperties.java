package com.tridium.seriestransform.px.editor.make;

import com.tridium.px.editor.make.BMwPropertyBatch;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

@NiagaraType(agent = @AgentOn(types= {"seriesTransform:TransformGraph"}))
public class BMwProperties 
  extends BMwPropertyBatch
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMwProperties.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   @Override
   public BTypeSpec getSuperceedingType()
   {
      return BMwPropertyBatch.TYPE.getTypeSpec();
   }

  public void load()
  {
    command.setEnabled(false);
  }


}
