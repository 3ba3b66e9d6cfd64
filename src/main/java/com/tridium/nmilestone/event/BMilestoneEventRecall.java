package com.tridium.nmilestone.event;

import com.tridium.driver.util.DrUtil;
import com.tridium.nmilestone.BMilestoneDvr;
import com.tridium.nmilestone.messages.MilestoneEventRefreshAroundReq;
import com.tridium.nmilestone.messages.MilestoneEventRefreshAroundRsp;
import com.tridium.videoDriver.event.BRetrieveActionParam;
import com.tridium.videoDriver.event.BVideoEvent;
import com.tridium.videoDriver.event.BVideoEventRecall;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType()
public class BMilestoneEventRecall extends BVideoEventRecall
{

//region X_DIV AutoGeneration
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventRecall.class);

//endregion X_DIV AutoGeneration


  public void doRetrieveEvents(BRetrieveActionParam param)
  {
    BMilestoneDvr dvr = (BMilestoneDvr) DrUtil.getParent(this, BMilestoneDvr.TYPE);
    try
    {
      MilestoneEventRefreshAroundReq reqst = new MilestoneEventRefreshAroundReq();

      reqst.setAddress(dvr.httpAddress());
      reqst.setRetrieveActionParam(param);
      reqst.setResponseTimeOut(20000);
      reqst.setRetryCount(2);

      MilestoneEventRefreshAroundRsp rsp = (MilestoneEventRefreshAroundRsp) dvr.getTcpIsSession().sendRequest(reqst);

      rsp.fromInputStream( param.getNumEvents() );

      BVideoEvent[] ves = rsp.getVideoEvents();
      eventListRetrieved( ves, param );
    }
    catch (Exception e)
    {
      e.printStackTrace();
      fireRetrieveFailed( param );
    }
  }
}
