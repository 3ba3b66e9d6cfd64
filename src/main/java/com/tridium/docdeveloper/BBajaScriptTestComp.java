package com.tridium.docdeveloper;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraTopic(name = "message", eventType = "BString")
public final class BBajaScriptTestComp extends BComponent {

//region Topics
  /*+ ------------ BEGIN GENERATED TOPIC CODE ------------ +*/
    @Generated
    public static final Topic message = newTopic(0, null);

    @Generated
    public void fireMessage(BString event) { fire(message, event, null); }
  /*+ ------------ END GENERATED TOPIC CODE ------------ +*/
//endregion Topics

/*+ ------------ BEGIN NON-TRANSLATABLE CODE ------------ +*/
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBajaScriptTestComp.class);

  
  ////////////////////////////////////////////////////////////////
  // Method
  ////////////////////////////////////////////////////////////////

  @NiagaraRpc(transports = @Transport(type=TransportType.box))
  public String hello(String name, Context cx) throws Exception
  {
    return "Hi " + name + "! BajaScript rocks!!!";
  }

}
/*+ ------------ END NON-TRANSLATABLE CODE ------------ +*/
