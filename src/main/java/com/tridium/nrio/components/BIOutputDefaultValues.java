package com.tridium.nrio.components;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInterface;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

@NiagaraType
public interface BIOutputDefaultValues
  extends BInterface
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Generated
Type TYPE = Sys.loadType(BIOutputDefaultValues.class);
    
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    
  @SuppressWarnings("JavaDoc")
  int MAX_DO = 4;
  @SuppressWarnings("JavaDoc")
  int MAX_AO = 4;
  @SuppressWarnings("JavaDoc")
  int ARRAY_SIZE = MAX_AO + MAX_AO - 1;
  
  boolean getEnableCommLossDefaults();
  boolean getEnableStartupDefaults();
  void setCommLossTimeout(int value);
  void setStartupTimeout(int value);
  boolean isDualModule();
  byte[] toMessageBytes(final boolean resetVals);
  Property[] getDoProperties();
  Property[] getAoProperties();
  BFacets aoFacets = BFacets.makeNumeric(UnitDatabase.getUnit("volt"), 1, 0, 10);

  /**
   * Clamps the value to 0..10 and scales it to a 12-bit raw value.
   */
  default int getRawValue(float fltValue)
  {
    float max = 10f;
    float min = 0f;
    if(fltValue > max)
      fltValue = max;
    else if(fltValue < min)
      fltValue = min;
    
    final int ivalue = (int) ((fltValue / 10f) * 4095) & 0xfff;
    return ivalue;
  }
}
