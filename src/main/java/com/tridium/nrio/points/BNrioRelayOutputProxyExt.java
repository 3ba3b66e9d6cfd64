package com.tridium.nrio.points;

import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.BNrioNetwork;

import javax.baja.control.BBooleanWritable;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy extension for a boolean writable point. 
 */
@NiagaraType
public class BNrioRelayOutputProxyExt
  extends BNrio16WriteProxyExt
{

/*+ ---------- BEGIN BAJA AUTO GENERATED CODE ---------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /**
   * This type.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioRelayOutputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public boolean isParentLegal(BComponent c)
  {
    return (super.isParentLegal(c) && c instanceof BBooleanWritable);
  }

  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readWrite; }
  
  @Override
  public void writeData(BStatusValue out)
  {
    BNrioNetwork network = (BNrioNetwork)getNetwork();

    if (network == null)
    {
    	return;
    }
    
    if (!(device() instanceof BNrio16Module))
    {
    	return;
    }

    int wrStatus = 1; // value != 0 is an error
    wrStatus = device().setDoValue(((BStatusBoolean)out).getValue(), getInstance());
    
    if (wrStatus == 0)
    	writeOk(out);
    else
    	writeFail("writeError: "+wrStatus);
  }
  
  /**
   * getVoltageValue accepts a BStatusNumeric out with facets set 
   * for unit "volt". It converts the value passed in into a 
   * twelve bit value for the analog output.
   * 
   * @param out
   * @return integer value with only the first 12 bits set;
   * 		values outside 0 to 10 are clamped to that range
   */
  protected int getVoltageValue(BStatusNumeric out)
  {
	  float max = 10.0f;
	  float min = 0.0f;
	  float value = (float)out.getValue();	  
	  
	  // Check for value in range.
	  if (value > max)
		  value = max;
	  else if (value < min)
		  value = min;
	  
	  // Convert from voltage to int value.
	  int ivalue = ((int)(((value / max) * 4095)) & 0xfff);
	  return ivalue;
	  
  }
  
 
  
  
}
