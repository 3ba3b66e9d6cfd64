package com.tridium.nrio.points;

import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.components.BINrioIoStatus;
import com.tridium.nrio.enums.BUniversalInputTypeEnum;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * BNrioVoltageInputProxyExt handles reading raw 0-4095 values from
 * analog input points and converting them to 0-10 volts.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "deviceFacets",
    type = "BFacets",
    defaultValue = "BFacets.makeInt(UnitDatabase.getUnit(\"volt\"))",
    flags = 1,
    override = true
  ),
  @NiagaraProperty(
    name = "uiType",
    type = "BEnum",
    defaultValue = "BUniversalInputTypeEnum.ai_0to10_vdc",
    flags = 1,
    override = true
  )
})
public class BNrioVoltageInputProxyExt extends BUiProxyExt
{

/*+ ---------- BEGIN BAJA AUTO GENERATED CODE ---------- +*/

////////////////////////////////////////////////////////////////
// Property "deviceFacets"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code deviceFacets} property.
   * @see #getDeviceFacets
   * @see #setDeviceFacets
   */
  @Generated
  public static final Property deviceFacets = newProperty(1, BFacets.makeInt(UnitDatabase.getUnit("volt")), null);

////////////////////////////////////////////////////////////////
// Property "uiType"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code uiType} property.
   * @see #getUiType
   * @see #setUiType
   */
  @Generated
  public static final Property uiType = newProperty(1, BUniversalInputTypeEnum.ai_0to10_vdc, null);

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
  public static final Type TYPE = Sys.loadType(BNrioVoltageInputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public boolean isParentLegal(BComponent c)
  {
    return (super.isParentLegal(c) && c instanceof BNumericPoint);
  }

  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  @Override
  public void ioValueChanged()
  {
    BNrio16Module device = (BNrio16Module)getDevice();
    BINrioIoStatus ioStatus = (BINrioIoStatus)device.getIoStatus();
    int maxUiInstance = ioStatus.getMaxUiInstance();

    
    // if instance is out of range or invalid data return 
    if ((getUiType().getOrdinal() != 5) ||
		(getInstance() < 1) ||
		(getInstance() > maxUiInstance))
    {
      readFail("readFail.invalidInstanceOrData");
      return;
    }
    else
    {
    	try
    	{
    		
        	// call status of the device to determine the value of the instance.
			float value = ioStatus.getAi(getInstance()); 

			// Values from the processor come as a twelve bit value and must be converted to volts.
			// the precision of the value given is 12 bits or 0 to 4095
			// 4095 = 10 volts.
			// all values less than zero will be forced to zero.
			value = (value * 10) / 4095;
			if (value < 0)
				value = 0;
			
        	BStatusNumeric svalue = new BStatusNumeric(value);
	
			readOk(svalue);
    	}
    	catch (Exception e)
    	{
    		readFail(e.getMessage());
    	}
    }
  }
}
