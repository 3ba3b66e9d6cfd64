package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.comm.InfinityUtil;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.rsp.BInfinitySuccessResponse;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddf.comm.req.BDdfRequest;
import com.tridium.ddf.comm.rsp.BIDdfResponse;
import com.tridium.ddf.comm.rsp.DdfResponseException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "remainingRetryCount",
  type = "int",
  defaultValue = "0",
  override = true
)
public class BInfinitySetTimeRequest extends BDdfRequest implements Vt100Const, RequiresNetworkAccess
{


  /**
   * Default constructor.
   */
  public BInfinitySetTimeRequest()
  {}

  /**
   * BIDdfRequest interface implementation.
   */
  public BIDdfResponse processReceive(IDdfDataFrame iDevDataFrame) throws DdfResponseException
  {
    int mode = network.getScreen().getMode();
    network.getLogger().fine("BInfinitySetTimeRequest:processReceive(), mode=" + cursorModes[mode]);

    switch(mode)
    {
      case 2 :
        return new BInfinitySuccessResponse();
      case 4 :
      case 95 :
      case 134 :
      case 135 :
        network.getLogger().severe("error on sync time " + jaceDateTimeString + ",mode=" + cursorModes[mode] );
        throw new DdfResponseException("error setting time:" + cursorModes[mode]);

      default:
        network.getLogger().severe("illegal mode on sync time " + jaceDateTimeString + ",mode=" + cursorModes[mode] );
        throw new DdfResponseException("illegal mode to set time:" + cursorModes[mode]);
    }
  }

  /**
    *  BIDdfRequest interface implementation.
    */
  public byte[] toByteArray()
  {
    int mode = network.getScreen().getMode();
    StringBuffer sb = new StringBuffer();
    network.getLogger().fine("BInfinitySetTimeRequest:toByteArray(), mode=" + cursorModes[mode]);

    switch(mode)
    {
      case 0 :
      case 1 :
        if(network.isConnected())
            return "\u001a".getBytes();
        else
        {
          return ("window" + network.getNetworkDevice().getUserName() + '\t').getBytes();
        }
      case 3 :
      case 62 :
      case 63 :
      case 64 :
      case 65 :
      case 66 :
      case 67 :
      case 68 :
      case 69 :
      case 70 :
      case 71 :
      case 72 :
      case 73 :
      case 74 :
      case 75 :
      case 76 :
      case 77 :
      case 78 :
      case 79 :
      case 80 :
      case 81 :
      case 82 :
      case 83 :
      case 84 :
      case 85 :
      case 86 :
      case 87 :
      case 88 :
      case 89 :
      case 90 :
      case 91 :
      case 132 :
        return network.getScreen().getRecovery(mode).getBytes();

      case 4 :
        if(network.getScreen().isInsertMode())
        {
          sb.append("\u001bi");
          network.getScreen().resetInsertMode();
        }
        InfinityUtil.addMoveCursorCommands(network.getScreen(), sb);
        InfinityUtil.addChangeDeviceCommands(network.getScreen(), sb);
        break;

      default :
        String recovery = network.getScreen().getRecovery(mode);
        sb.append(recovery);
        break;
    }
    sb.append("\u001bOSED");
    jaceDateTimeString = getJaceDateTimeString();
    System.out.println("jaceDateTimeString:" + jaceDateTimeString );
    sb.append(jaceDateTimeString);
    sb.append('\r');
    return sb.toString().getBytes();
  }

  private String getJaceDateTimeString()
  {
    String answer="";
    BAbsTime jDate = BAbsTime.now();
    int jMinute = jDate.getMinute();
    int jSecond = jDate.getSecond();

    String  jYearString ="" + jDate.getYear() ;

    String jMonthString =  jDate.getMonth().getTag().toUpperCase().substring(0,3);
    String jDayString = "" + jDate.getDay();
    String jHourString = ""+ jDate.getHour();
    String jMinuteString = "" + jDate.getMinute(); ;
    String jSecondString = "" + jDate.getSecond(); ;

    if(jMinute<10)
      jMinuteString = "0" +jMinuteString;
    if(jSecond<10)
      jSecondString = "0" +jSecondString;

    answer = jMonthString + ' ' +jDayString + ',' + jYearString + ' '+ jHourString + ':' +jMinuteString + ':' +jSecondString;
    //pad it out to 32 characters
    while(answer.length()<32)
      answer +=' ';
    return answer;
  }

  ///////////////////////////////////////////////////////////////
 // Attributes
 ///////////////////////////////////////////////////////////////

  BInfinityNetwork network;
  ///////////////////////////////////////////////////////////////
 // Properties
 ///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code remainingRetryCount} property.
 */
 @Generated
 public static final Property remainingRetryCount = newProperty(0, 0, null);

///////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

 @Generated
 @Override
 public Type getType() { return TYPE; }

/**
 * {@code BInfinitySetTimeRequest.TYPE}.
 */
 @Generated
 public static final Type TYPE = Sys.loadType(BInfinitySetTimeRequest.class);

  @Override
  public void setNetwork(BInfinityNetwork network)
  {
    this.network = network;
  }

  String jaceDateTimeString = "";

}
