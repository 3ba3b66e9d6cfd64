/*
 * Sets up a supervisor-side proxy point that mirrors the control point carrying this tag. When the
 * tag joins, doJoin picks a point type from the source point's kind and looks under the target
 * parent for a point whose Niagara proxy already holds the source's point id. It then gives that
 * point a fresh Niagara proxy extension built from the source's slot path and facets and from this
 * tag's conversion and tuning policy name. The point is registered as a target under its own name,
 * or under a unique name derived from the source point's name.
 */
package com.tridium.exporttags.tags;

import com.tridium.exporttags.BNiagaraExportTag;
import com.tridium.nd.point.BNiagaraPointFolder;
import com.tridium.nd.point.BNiagaraProxyExt;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.driver.point.BDefaultProxyConversion;
import javax.baja.driver.point.BProxyConversion;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.IFilter;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPointTag is used to export a point from a local station.
 *
 *
 */
@NiagaraType
@NiagaraProperty(
  name = "stationSlotPath",
  type = "BOrd",
  override = true,
  defaultValue = "BOrd.make(\"slot:points\")",
  facets = @Facet("makeStationSlotPathFacets()")
)
@NiagaraProperty(
  name = "conversion",
  type = "BProxyConversion",
  defaultValue = "BDefaultProxyConversion.DEFAULT",
  facets = @Facet(name = "BFacets.FIELD_EDITOR", value = "\"driver:ProxyConversionFE\"")
)
@NiagaraProperty(
  name = "tuningPolicyName",
  type = "String",
  defaultValue = "defaultPolicy"
)
public final class BPointTag
  extends BNiagaraExportTag
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/**
 * Slot: stationSlotPath
 */
public static final Property stationSlotPath = newProperty(0, BOrd.make("slot:points"), makeStationSlotPathFacets());

/**
 * Slot: conversion
 */
public static final Property conversion = newProperty(0, BDefaultProxyConversion.DEFAULT, BFacets.make(BFacets.FIELD_EDITOR, "driver:ProxyConversionFE"));

/**
 * Get the {@code conversion} property.
 */
public BProxyConversion getConversion() { return (BProxyConversion)get(conversion); }

/**
 * Set the {@code conversion} property.
 */
public void setConversion(BProxyConversion v) { set(conversion, v, null); }

/**
 * Slot: tuningPolicyName
 */
public static final Property tuningPolicyName = newProperty(0, "defaultPolicy", null);

/**
 * Get the {@code tuningPolicyName} property.
 */
public String getTuningPolicyName() { return getString(tuningPolicyName); }

/**
 * Set the {@code tuningPolicyName} property.
 */
public void setTuningPolicyName(String v) { setString(tuningPolicyName, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BPointTag.class);
////////////////////////////////////////////////////////////////
// Export Tag
////////////////////////////////////////////////////////////////

@Override
public boolean isParentLegal(BComponent parent)
{
  // doJoin relies on this check, because it casts getParent() to a control point without testing
  // it.
  return parent instanceof BControlPoint;
}

@Override
protected Type getFolderType() {
  return BNiagaraPointFolder.TYPE;
}

@Override
protected void doJoin(BINiagaraStation station,
                      BJob job,
                      Subscriber sub,
                      BCategoryMask mask, Context cx)
  throws Exception
{
  BControlPoint sourcePoint = (BControlPoint)getParent();
  sub.subscribe(sourcePoint);
  // The source point's parent must be non-null here, since asComponent is called on it directly.
  sub.subscribe(sourcePoint.getParent().asComponent());

  Type pointType;
  BStatusValue readValue;
  // Type.is also matches subtypes, so a subclass of a numeric point still maps to a numeric point.
  // Any control point that is not numeric, boolean or enum falls through to a string point with a
  // string status value.
  if (sourcePoint.getType().is(BNumericPoint.TYPE))
  {
    pointType = BNumericPoint.TYPE;
    readValue = new BStatusNumeric();
  }
  else if (sourcePoint.getType().is(BBooleanPoint.TYPE))
  {
    pointType = BBooleanPoint.TYPE;
    readValue = new BStatusBoolean();
  }
  else if (sourcePoint.getType().is(BEnumPoint.TYPE))
  {
    pointType = BEnumPoint.TYPE;
    readValue = new BStatusEnum();
  }
  else
  {
    pointType = BStringPoint.TYPE;
    readValue = new BStatusString();
  }

  // The source's slot path ord string is the key that ties a proxy to its source: the filter
  // compares against it and the new proxy extension stores it.
  final String pointId = sourcePoint.getSlotPathOrd().toString();

  // Only control points whose proxy extension is a Niagara proxy with an equal point id are
  // accepted; points with any other extension are never reused.
  IFilter filter = new IFilter()
  {
    public boolean accept(Object obj)
    {
      if (obj instanceof BControlPoint)
      {
        BControlPoint pnt = (BControlPoint)obj;

        if (pnt.getProxyExt() instanceof BNiagaraProxyExt)
        {
          BNiagaraProxyExt proxy = (BNiagaraProxyExt)pnt.getProxyExt();
          return proxy.getPointId().equals(pointId);
        }
      }
      return false;
    }
  };

  BControlPoint point = (BControlPoint)
    NiagaraVirtualUtil.findInstance(getTargetParent(), filter, pointType);

  // The point's extension is first replaced by a null proxy and its facets updated; only then is
  // the configured Niagara proxy set.
  point.setProxyExt(new BNullProxyExt());

  // The same source facets go onto the point itself and, as device facets, onto its proxy
  // extension.
  point.set(BControlPoint.facets, sourcePoint.getFacets(), cx);

  BNiagaraProxyExt proxyExt = new BNiagaraProxyExt();
  proxyExt.setPointId(pointId);
  proxyExt.setDeviceFacets(sourcePoint.getFacets());
  proxyExt.setConversion(getConversion());
  proxyExt.setTuningPolicyName(getTuningPolicyName());
  // readValue is the empty status value chosen together with pointType above, so the proxy's read
  // value always matches the point kind.
  proxyExt.setReadValue(readValue);

  point.set(BControlPoint.proxyExt, proxyExt, cx);

  // A null name means the returned point has no parent yet. It then gets a unique name under the
  // target parent based on the source point's name, while an existing point keeps its name.
  String name = point.getName();
  if (name == null)
  {
    name = getUniqueName(getTargetParent(), sourcePoint.getName());
  }
  updateTargetDisplayName(getTargetParent(), name, sourcePoint);
  addTarget(name, point, cx);
}
}
