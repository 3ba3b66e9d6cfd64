package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.comm.req.BInfinityPointAutoRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityWritePointRequest;
import com.tridium.andoverInfinity.enums.BInfinitySendDisableEnum;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.identify.BDdfIdParams;
import com.tridium.ddf.identify.BIDdfAutoParams;
import com.tridium.ddf.identify.BIDdfWriteParams;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BInfinityWritePointParams defines common parameters used to identify an Infinity point to write.
 */
@NiagaraType

@NiagaraProperty(
         name = "sendDisableCommand",
         type = "BInfinitySendDisableEnum",
         defaultValue = "BInfinitySendDisableEnum.onlyOnFirstWrite",
         facets = @Facet("DdfFacets.combine(MGR_INCLUDE, MGR_OPTIONAL_IN_TABLE)")
      )

public class BInfinityWritePointParams
  extends BDdfIdParams
  implements BIDdfWriteParams, BIDdfAutoParams
{
  /*
  This type  has no actions.
   */

  //region Properties
  /**
   *   Indicates when to send a disable command to the point on a write.
   *
   *   The default behavior is to send a disable command only on the first write.
   *   Once a disable command has been sent, no further disable commands will be sent.
   */
  @Generated
  public static final Property sendDisableCommand = newProperty(0, BInfinitySendDisableEnum.onlyOnFirstWrite,
    DdfFacets.combine( MGR_INCLUDE, MGR_OPTIONAL_IN_TABLE ));
  /**
   Get the {@code sendDisableCommand} property.
   *   Indicates when to send a disable command to the point on a write.
   *
   *   The default behavior is to send a disable command only on the first write.
   *   Once a disable command has been sent, no further disable commands will be sent.
   * @see #sendDisableCommand
   */
  @Generated
  public BInfinitySendDisableEnum getSendDisableCommand() { return (BInfinitySendDisableEnum)get(sendDisableCommand); }
  /**
   Set the {@code sendDisableCommand} property.
   *   Indicates when to send a disable command to the point on a write.
   *
   *   The default behavior is to send a disable command only on the first write.
   *   Once a disable command has been sent, no further disable commands will be sent.
   * @see #sendDisableCommand
   */
  @Generated
  public void setSendDisableCommand(BInfinitySendDisableEnum v) { set(sendDisableCommand, v, null); }
  //endregion

  //region Type
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityWritePointParams.class);
  //endregion

  //region BIDdfWriteParams, BIDdfAutoParams Implementation
  public boolean needToSendDisableCommand()
  {
    if (getSendDisableCommand() == BInfinitySendDisableEnum.never)
      return false;
    else if (getSendDisableCommand() == BInfinitySendDisableEnum.onEveryWrite)
    {
      return true;
    }
    else if (getSendDisableCommand() == BInfinitySendDisableEnum.onlyOnFirstWrite)
    {
      return !disableCommandHasBeenSent;
    }
    else
      return true;
  }



  /**
   * Get the write request type that this parameter instance can be used with.
   * This is used when the auto framework is used.
   */
  public Type getWriteRequestType() {return BInfinityWritePointRequest.TYPE;}

  /**
   * Get the auto request type that this parameter instance can be used with.
   * This is used when the auto framework is used.
   */
  public Type getAutoRequestType()
  {
    return BInfinityPointAutoRequest.TYPE;
  }

  public boolean disableCommandHasBeenSent = false;

  //endregion
}
