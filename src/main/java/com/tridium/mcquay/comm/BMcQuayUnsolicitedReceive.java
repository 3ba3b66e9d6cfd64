package com.tridium.mcquay.comm;

import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.basicdriver.util.BBasicUnsolicitedReceive;
import com.tridium.mcquay.BMcQuayNetwork;
import com.tridium.mcquay.messages.McQuayMessageConst;
import com.tridium.mcquay.messages.McQuayReceivedMessage;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BMcQuayUnsolicitedReceive extends BBasicUnsolicitedReceive implements McQuayMessageConst
{
/*-
class BMcQuayUnsolicitedReceive
{
properties
{
}
}
-*/

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMcQuayUnsolicitedReceive.class);

  //endregion Type

//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  BMcQuayNetwork getNetwork()
  {
    return (BMcQuayNetwork)getParent();
  }

  protected void processUnsolicitedMessage(ReceivedMessage unsolicitedMsg)
  {
    getNetwork();
    McQuayReceivedMessage rcvMsg = (McQuayReceivedMessage) unsolicitedMsg;
  }
}
