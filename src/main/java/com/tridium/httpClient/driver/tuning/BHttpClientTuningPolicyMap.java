package com.tridium.httpClient.driver.tuning;

import com.tridium.httpClient.datatypes.BHttpTuningPolicy;

import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "defaultPolicy",
  type = "BHttpTuningPolicy",
  defaultValue = "new BHttpTuningPolicy()",
  override = true
)
public class BHttpClientTuningPolicyMap
  extends BTuningPolicyMap
{
  @Generated
  public static final Property defaultPolicy = newProperty(0, new BHttpTuningPolicy(), null);

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHttpClientTuningPolicyMap.class);

  @Override
  public boolean isChildLegal(BComponent component)
  {
    return component instanceof BHttpTuningPolicy;
  }
}
