package com.tridium.aapup.comm;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupDevice;
import com.tridium.aapup.BPupNetwork;
import com.tridium.aapup.messages.PupReceivedMessage;
import com.tridium.aapup.messages.PupReportExceptionResponse;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.basicdriver.message.ReceivedMessage;
import com.tridium.basicdriver.util.BBasicUnsolicitedReceive;

import java.util.Arrays;
import java.util.logging.Level;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupUnsolicitedReceive
 *
 */
@NiagaraType
public class BPupUnsolicitedReceive extends BBasicUnsolicitedReceive implements AaPupConst
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupUnsolicitedReceive.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


  BPupNetwork getNetwork()
  {
    return (BPupNetwork) getParent();
  }

  protected void processUnsolicitedMessage(ReceivedMessage unsolicitedMsg)
  {
    BPupNetwork    network  = getNetwork();
    PupReceivedMessage msg = (PupReceivedMessage) unsolicitedMsg;
    PupResponse rsp = new PupResponse(msg);


    network.getPupLog().fine("UNSOLIC:"+ByteArrayUtil.toHexString(msg.getData()));

    if (rsp.getIn().isChecksumOK())
    {
      if (!getNetwork().getTokenPassConfig().getTokenRecoveryType())
        getNetwork().initializeTokenRecoveryTimer();

      if (rsp.getIn().getUnitNumber() == getNetwork().getUnitNumber())
      {
        // command 3: token pass
        if (rsp.getIn().getCommand() == 3)
        {
          int fromWho = rsp.getIn().readInt();

          if (getNetwork().hasToken())
          {
            getNetwork().getTokenPassConfig().appendTokenSnoop("[!"+fromWho+">"+rsp.getIn().getUnitNumber()+"!]\n");
          }
          else
          {
            getNetwork().getTokenPassConfig().appendTokenSnoop("["+fromWho+">"+rsp.getIn().getUnitNumber()+"]\n");
          }

          getNetwork().receivedToken(fromWho);
        }
        else
        {
          getNetwork().getTokenPassConfig().appendTokenSnoop("<!"+rsp.getIn().getUnitNumber()+"!>");
        }
      }
      else
      {
        if (rsp.getIn().getCommand() == 3)
        {
          int fromWhom = rsp.getIn().readInt();

          if (getNetwork().hasToken())
          {
            getNetwork().getTokenPassConfig().appendTokenSnoop("[!"+fromWhom+">"+rsp.getIn().getUnitNumber()+"!]");
          }
          else
          {
            getNetwork().getTokenPassConfig().appendTokenSnoop("["+fromWhom+">"+rsp.getIn().getUnitNumber()+"]");
          }

          getNetwork().initializeTokenRecoveryTimer();
        }
        else
        {
          // 65535: broadcast unit number, command 15: exception report
          if ((rsp.getIn().getUnitNumber() == 65535 ||
               rsp.getIn().getUnitNumber() == network.getUnitNumber()) &&
               rsp.getIn().getCommand()   == 15)
          {
            PupReportExceptionResponse exceptionRsp
              = new PupReportExceptionResponse(msg);

            handleUnsolicitedExceptionResponse(exceptionRsp, network);
          }

          if (getNetwork().hasToken())
          {
            getNetwork().getTokenPassConfig().appendTokenSnoop("<!"+rsp.getIn().getUnitNumber()+"!>");
          }
          else
          {
            getNetwork().getTokenPassConfig().appendTokenSnoop("<"+rsp.getIn().getUnitNumber()+">");
          }

          getNetwork().initializeTokenRecoveryTimer();
        }

      }
    }
    else if (network.getPupLog().isLoggable(Level.FINE))
    {
      network.getPupLog().fine("unsolicited message with bad checksum: " + Arrays.toString(msg.getData()));
    }
  }

  /**
   * Handle an unsolicited exception response from a controller by
   * generating an alarm on every device whose unit number matches the
   * exception source.
   */
  protected void handleUnsolicitedExceptionResponse(PupReportExceptionResponse rsp, BPupNetwork network)
  {
    int source = rsp.getExceptionSource();

    network.getPupLog().fine("received unsolicited exception broadcast message from device "+source);

    BDevice[] devices = network.getDevices();

    for (int i =0; i<devices.length; i++) {
      BPupDevice dev = (BPupDevice) devices[i];
      if (dev.getUnitNumber() == source)
        dev.generateAlarm(rsp);
    }
  }
}
