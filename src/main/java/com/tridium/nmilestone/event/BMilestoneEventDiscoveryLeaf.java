package com.tridium.nmilestone.event;

import com.tridium.ndriver.discover.BNPointDiscoveryLeaf;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComponent;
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
public class BMilestoneEventDiscoveryLeaf extends BNPointDiscoveryLeaf
{

//region X_DIV AutoGeneration
  public BMilestoneEventPointId getPointId() { return (BMilestoneEventPointId)get(pointId); }
  public void setPointId(BMilestoneEventPointId v) { set(pointId, v, null); }

  @Generated
  public static final Property pointId = newProperty(0, new BMilestoneEventPointId(), SfUtil.incl("ed"));
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventDiscoveryLeaf.class);

//endregion X_DIV AutoGeneration

  public static BMilestoneEventDiscoveryLeaf makeForGenericEvent()
  {
    BMilestoneEventDiscoveryLeaf leaf = new BMilestoneEventDiscoveryLeaf();
    BMilestoneEventPointId eventPointId = new BMilestoneEventPointId();
    eventPointId.setMilestoneEventType(BMilestoneEventTypeEnum.external);
    eventPointId.setMilestoneEventId("GenericEvent");
    eventPointId.setMilestoneEventStatus("External Event");
    leaf.setPointId(eventPointId);

    return leaf;
  }

  public static BMilestoneEventDiscoveryLeaf makeForMotionDetection()
  {
    BMilestoneEventDiscoveryLeaf leaf = new BMilestoneEventDiscoveryLeaf();
    BMilestoneEventPointId eventPointId = new BMilestoneEventPointId();
    eventPointId.setMilestoneEventType(BMilestoneEventTypeEnum.motionDetected);
    eventPointId.setMilestoneEventId("MotionDetection");
    eventPointId.setMilestoneEventStatus("MotionDetection Event");
    leaf.setPointId(eventPointId);

    return leaf;
  }

  public static BMilestoneEventDiscoveryLeaf makeForExternalEvent()
  {
    BMilestoneEventDiscoveryLeaf leaf = new BMilestoneEventDiscoveryLeaf();
    BMilestoneEventPointId eventPointId = new BMilestoneEventPointId();
    eventPointId.setMilestoneEventType(BMilestoneEventTypeEnum.external);
    eventPointId.setMilestoneEventStatus("External Event");
    leaf.setPointId(eventPointId);

    return leaf;
  }

/*
 The types of database points which are valid to be created from a discovered
 point.  Used by Discovery view to only show valid database points in the db
 choices when targeting a database point to a discovered point.
 */
  public TypeInfo[] getValidDatabaseTypes()
  {
    return VALID_DB_TYPES;
  }

/*
 The name of this discovered object.  Used by discovery view.  Will be turned
 to friendly name and added to discovery folder.
 */
  public String  getDiscoveryName()
  {
    BMilestoneEventPointId pointId = getPointId();

    if (pointId.getMilestoneEventType() == BMilestoneEventTypeEnum.motionDetected)
    {
      return SlotPath.escape(getPointId().getMilestoneEventType().toString());
    }

    if (pointId.getMilestoneEventName().isEmpty())
    {
      return SlotPath.escape( pointId.getMilestoneEventId() );
    }

    return SlotPath.escape( pointId.getMilestoneEventName() );
  }

/*
 Called to apply contents of this discovered object to the target.  This should
 only be called when the point id's are of the same type.
 */
  public void updateTarget(BComponent target)
  {
    BAbstractProxyExt pe = ((BControlPoint)target).getProxyExt();
    if (!(pe instanceof BMilestoneEventProxyExt))
    {
      return;
    }

    BMilestoneEventProxyExt dpe = (BMilestoneEventProxyExt)pe;
    dpe.setPointId( (BMilestoneEventPointId) getPointId().newCopy() );
  }

/*
 Point types that may be created from a discovered event
 */
  public static final TypeInfo[] VALID_DB_TYPES =
  { BBooleanPoint.TYPE.getTypeInfo(),
    BStringPoint.TYPE.getTypeInfo(),
    BNumericPoint.TYPE.getTypeInfo()
  };
}
