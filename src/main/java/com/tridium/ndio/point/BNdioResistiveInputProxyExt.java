package com.tridium.ndio.point;

import com.tridium.ndio.enums.BNdioPointTypeEnum;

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
 * Read-only universal input reading a resistance in ohms.
 */
@NiagaraType
@NiagaraProperties
({
  @NiagaraProperty(
    name = "pointType",
    type = "BNdioPointTypeEnum",
    defaultValue = "BNdioPointTypeEnum.resistiveInput",
    flags = 1,
    override = true
  ),
  @NiagaraProperty(
    name = "deviceFacets",
    type = "BFacets",
    defaultValue = "BFacets.makeInt(UnitDatabase.getUnit(\"ohm\"))",
    flags = 1,
    override = true
  )
})
public class BNdioResistiveInputProxyExt
  extends BNdioUniversalInputProxyExt
{

/////////////////////////////////////////////////////////////////
// Management
/////////////////////////////////////////////////////////////////

    public boolean isParentLegal(BComponent component)
    {
        if (super.isParentLegal(component) && (component instanceof BNumericPoint))
            return true;
        else
            return false;
    }

/////////////////////////////////////////////////////////////////
// Overrides
/////////////////////////////////////////////////////////////////

    public BReadWriteMode getMode()
    {
        return BReadWriteMode.readonly;
    }

/////////////////////////////////////////////////////////////////
// Read
/////////////////////////////////////////////////////////////////

    @Override
    public void read()
    {      
        if (!pointSynchronized()) return;
        try
        {            
            BStatusNumeric value = readNumericValue();
            readOk(value);
        }
        catch (Exception e)
        {
            readFail(e.getMessage());
        }
    }

    protected BStatusNumeric readNumericValue() throws Exception
    {
        float value = getBoard().readValue(0, getAddress());
        setRaw((long)value);

        // Resistive: scale the raw reading to ohms, clamped to 0..100000
        if (value < 4095.0f)
        {
            value = ((value * 10000.0f) / (4095.0f - value));

            if (value < 0.0f) value = 0.0f;
            if (value > 100000.0f) value = 100000.0f;
        }
        else  value = 100000.0f;

        BStatusNumeric svalue = new BStatusNumeric(value);
        return svalue;
    }

///////////////////////////////////////////////////////////////////
// Properties
///////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>pointType</code> property.
     * The Type of the point to be added to the UI
     *
     */
    @Generated public static final Property pointType = newProperty(1, BNdioPointTypeEnum.resistiveInput, null);

    /**
     * Slot for the <code>deviceFacets</code> property.
     * Device units and precision. The units will be Ohms
     * and the precision will be "int".
     *
     */
    @Generated public static final Property deviceFacets = newProperty(1, BFacets.makeInt(UnitDatabase.getUnit("ohm")), null);

///////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated public static final Type TYPE = Sys.loadType(BNdioResistiveInputProxyExt.class);
}
