package com.tridium.nmilestone.event;

import com.tridium.ndriver.util.SfUtil;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "milestoneEventType",
      type = "BMilestoneEventTypeEnum",
      defaultValue = "BMilestoneEventTypeEnum.motionDetected",
      facets = @Facet ("SfUtil.incl(SfUtil.MGR_EDIT)")
    ),
    @NiagaraProperty(
      name = "milestoneEventId",
      type = "String",
      defaultValue = "",
      facets = @Facet ("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    ),
    @NiagaraProperty(
      name = "milestoneEventName",
      type = "String",
      defaultValue = "",
      facets = @Facet ("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    ),
    @NiagaraProperty(
      name = "milestoneEventStatus",
      type = "String",
      defaultValue = "",
      facets = @Facet ("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    )
}
)
public class BMilestoneEventPointId extends BStruct
{

//region X_DIV AutoGeneration
  public BMilestoneEventTypeEnum getMilestoneEventType() { return (BMilestoneEventTypeEnum)get(milestoneEventType); }
  public void setMilestoneEventType(BMilestoneEventTypeEnum v) { set(milestoneEventType, v, null); }

  public String getMilestoneEventId() { return getString(milestoneEventId); }
  public void setMilestoneEventId(String v) { setString(milestoneEventId, v, null); }

  public String getMilestoneEventName() { return getString(milestoneEventName); }
  public void setMilestoneEventName(String v) { setString(milestoneEventName, v, null); }

  public String getMilestoneEventStatus() { return getString(milestoneEventStatus); }
  public void setMilestoneEventStatus(String v) { setString(milestoneEventStatus, v, null); }

  @Generated
  public static final Property milestoneEventType = newProperty(0, BMilestoneEventTypeEnum.motionDetected, SfUtil.incl("ed"));
  @Generated
  public static final Property milestoneEventId = newProperty(0, "", SfUtil.incl("ed.un"));
  @Generated
  public static final Property milestoneEventName = newProperty(0, "", SfUtil.incl("ed.un"));
  @Generated
  public static final Property milestoneEventStatus = newProperty(0, "", SfUtil.incl("ed.un"));
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventPointId.class);

//endregion X_DIV AutoGeneration

  public static final Lexicon LEX = Lexicon.make(BMilestoneEventPointId.class);

  public  String toString(Context cx)
  {
    BMilestoneEventTypeEnum milestoneEventType = getMilestoneEventType();
    if (milestoneEventType == BMilestoneEventTypeEnum.motionDetected)
    {
      return milestoneEventType.getDisplayTag(cx);
    }

    String id = getMilestoneEventId();
    if (id.equals("GenericEvent"))
    {
      return LEX.getText("GenericEvent");
    }

    String retVal = milestoneEventType.getDisplayTag(cx);

    if (id.length() > 0)
    {
      retVal = retVal + " - " + TextUtil.toFriendly(id);
    }
    String name = getMilestoneEventName();
    if (name.length() > 0)
    {
      retVal = retVal + '-' + TextUtil.toFriendly(name);
    }
    String status = getMilestoneEventStatus();
    if (status.length() > 0 && !status.equals("External Event"))
    {
      retVal = retVal + " - " + TextUtil.toFriendly(status);
    }

    return retVal;
  }
}
