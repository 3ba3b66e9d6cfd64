package com.tridium.nmilestone.event;

import com.tridium.ndriver.util.SfUtil;
import com.tridium.nvideo.event.BVideoEventProxyExt;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "pointId",
  type = "BMilestoneEventPointId",
  defaultValue = "new BMilestoneEventPointId()",
  facets = @Facet ("SfUtil.incl(SfUtil.MGR_EDIT)")
)
@NiagaraActions(
  {
    @NiagaraAction(
      name = "enableDetection",
      flags = 4,
      override = true
    ),
    @NiagaraAction(
      name = "disableDetection",
      flags = 4,
      override = true
    )
  }
)
public class BMilestoneEventProxyExt extends BVideoEventProxyExt
{

//region X_DIV AutoGeneration
  public BMilestoneEventPointId getPointId() { return (BMilestoneEventPointId)get(pointId); }
  public void setPointId(BMilestoneEventPointId v) { set(pointId, v, null); }

  @Generated
  public static final Property pointId = newProperty(0, new BMilestoneEventPointId(), SfUtil.incl("ed"));
  @Generated
  public static final Action enableDetection = newAction(4, null);
  @Generated
  public static final Action disableDetection = newAction(4, null);
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventProxyExt.class);

//endregion X_DIV AutoGeneration

  @Override
  public Type getDeviceExtType()
  {
    return BMilestoneEventCameraExt.TYPE;
  }

  @Override
  public void readSubscribed(Context cx) throws Exception
  {

  }

  @Override
  public void readUnsubscribed(Context cx) throws Exception
  {

  }

  @Override
  public boolean write(Context cx) throws Exception
  {
    throw new BajaRuntimeException("BMilestoneEventProxyExt " + getDisplayName(cx) + " is not writeable");
  }

  @Override
  protected void implEnableDetection(boolean on) throws Exception
  {
  }

  @Override
  public void doEnableDetection()
  {

  }

  @Override
  public void doDisableDetection()
  {

  }

  @Override
  public BVideoEventTypesEnum getEventTypeEnum()
  {
    BMilestoneEventPointId milestoneEventPointId = getPointId();
    BMilestoneEventTypeEnum milestoneEventType = milestoneEventPointId.getMilestoneEventType();

    if (milestoneEventType == BMilestoneEventTypeEnum.motionDetected)
    {
      return BVideoEventTypesEnum.motionStarted;

    }
    return BVideoEventTypesEnum.customEvent;
  }

}
