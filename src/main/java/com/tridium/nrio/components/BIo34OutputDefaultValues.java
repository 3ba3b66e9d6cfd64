package com.tridium.nrio.components;

import com.tridium.nrio.BNrio34Module;
import com.tridium.nrio.BNrioDevice;
import com.tridium.nrio.BNrioNetwork;
import com.tridium.nrio.messages.NrioInputStream;
import com.tridium.nrio.util.DualModuleUtils;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
{  
   @NiagaraProperty(
         name = "enableCommLossDefaults",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "enableStartupDefaults",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "commLossTimeout",
         type = "int",
         defaultValue = "0",
         flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
         name = "startupTimeout",
         type = "int",
         defaultValue = "0",
         flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
         name = "do1",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do2",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do3",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do4",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do5",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do6",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do7",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do8",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do9",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "do10",
         type = "boolean",
         defaultValue = "false"
   ),
   @NiagaraProperty(
         name = "ao1",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao2",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao3",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao4",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao5",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao6",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao7",
         type = "float",
         defaultValue = "0.0f"
   ),
   @NiagaraProperty(
         name = "ao8",
         type = "float",
         defaultValue = "0.0f"
   )
})
/**
 * An BIo34OutputDefaultValues is used to configure the output default
 * values for an IO34 module. 
 *
 */
public class BIo34OutputDefaultValues 
    extends BComponent
    implements BIOutputDefaultValues {

//region Property "enableCommLossDefaults"

    /**
     * Slot for the <code>enableCommLossDefaults</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getEnableCommLossDefaults
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setEnableCommLossDefaults
     */
    @Generated   
    public static final Property enableCommLossDefaults = newProperty(0, false, null);
    
    /**
     * Get the <code>enableCommLossDefaults</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#enableCommLossDefaults
     */
    @Override
	@Generated
    public boolean getEnableCommLossDefaults() { return getBoolean(enableCommLossDefaults); }
    
    /**
     * Set the <code>enableCommLossDefaults</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#enableCommLossDefaults
     */
    @Generated
    public void setEnableCommLossDefaults(boolean v) { setBoolean(enableCommLossDefaults, v, null); }
    
//endregion Property "enableCommLossDefaults"
//region Property "enableStartupDefaults"

    /**
     * Slot for the <code>enableStartupDefaults</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getEnableStartupDefaults
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setEnableStartupDefaults
     */
    @Generated   
    public static final Property enableStartupDefaults = newProperty(0, false, null);
    
    /**
     * Get the <code>enableStartupDefaults</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#enableStartupDefaults
     */
    @Override
	@Generated
    public boolean getEnableStartupDefaults() { return getBoolean(enableStartupDefaults); }
    
    /**
     * Set the <code>enableStartupDefaults</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#enableStartupDefaults
     */
    @Generated
    public void setEnableStartupDefaults(boolean v) { setBoolean(enableStartupDefaults, v, null); }
    
//endregion Property "enableStartupDefaults"
//region Property "commLossTimeout"

    /**
     * Slot for the <code>commLossTimeout</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getCommLossTimeout
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setCommLossTimeout
     */
    @Generated   
    public static final Property commLossTimeout = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
    
    /**
     * Get the <code>commLossTimeout</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#commLossTimeout
     */
    @Generated
    public int getCommLossTimeout() { return getInt(commLossTimeout); }
    
    /**
     * Set the <code>commLossTimeout</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#commLossTimeout
     */
    @Override
	@Generated
    public void setCommLossTimeout(int v) { setInt(commLossTimeout, v, null); }
    
//endregion Property "commLossTimeout"
//region Property "startupTimeout"

    /**
     * Slot for the <code>startupTimeout</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getStartupTimeout
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setStartupTimeout
     */
    @Generated   
    public static final Property startupTimeout = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
    
    /**
     * Get the <code>startupTimeout</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#startupTimeout
     */
    @Generated
    public int getStartupTimeout() { return getInt(startupTimeout); }
    
    /**
     * Set the <code>startupTimeout</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#startupTimeout
     */
    @Override
	@Generated
    public void setStartupTimeout(int v) { setInt(startupTimeout, v, null); }
    
//endregion Property "startupTimeout"    
    
//region Property "do1"
    
    /**
     * Slot for the <code>do1</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo1
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo1
     */
    @Generated   
    public static final Property do1 = newProperty(0, false, null);
    
    /**
     * Get the <code>do1</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do1
     */
    @Generated
    public boolean getDo1() { return getBoolean(do1); }
    
    /**
     * Set the <code>do1</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do1
     */
    @Generated
    public void setDo1(boolean v) { setBoolean(do1, v, null); }
    
//endregion Property "do1"
//region Property "do2"

    /**
     * Slot for the <code>do2</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo2
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo2
     */
    @Generated   
    public static final Property do2 = newProperty(0, false, null);
    
    /**
     * Get the <code>do2</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do2
     */
    @Generated
    public boolean getDo2() { return getBoolean(do2); }
    
    /**
     * Set the <code>do2</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do2
     */
    @Generated
    public void setDo2(boolean v) { setBoolean(do2, v, null); }
    
//endregion Property "do2"
//region Property "do3"

    /**
     * Slot for the <code>do3</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo3
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo3
     */
    @Generated   
    public static final Property do3 = newProperty(0, false, null);
    
    /**
     * Get the <code>do3</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do3
     */
    @Generated
    public boolean getDo3() { return getBoolean(do3); }
    
    /**
     * Set the <code>do3</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do3
     */
    @Generated
    public void setDo3(boolean v) { setBoolean(do3, v, null); }
    
//endregion Property "do3"
//region Property "do4"

    /**
     * Slot for the <code>do4</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo4
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo4
     */
    @Generated   
    public static final Property do4 = newProperty(0, false, null);
    
    /**
     * Get the <code>do4</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do4
     */
    @Generated
    public boolean getDo4() { return getBoolean(do4); }
    
    /**
     * Set the <code>do4</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do4
     */
    @Generated
    public void setDo4(boolean v) { setBoolean(do4, v, null); }
    
//endregion Property "do4"
//region Property "do5"

    /**
     * Slot for the <code>do5</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo5
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo5
     */
    @Generated   
    public static final Property do5 = newProperty(0, false, null);
    
    /**
     * Get the <code>do5</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do5
     */
    @Generated
    public boolean getDo5() { return getBoolean(do5); }
    
    /**
     * Set the <code>do5</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do5
     */
    @Generated
    public void setDo5(boolean v) { setBoolean(do5, v, null); }
    
//endregion Property "do5"
//region Property "do6"
    
    /**
     * Slot for the <code>do6</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo6
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo6
     */
    @Generated   
    public static final Property do6 = newProperty(0, false, null);
    
    /**
     * Get the <code>do6</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do6
     */
    @Generated
    public boolean getDo6() { return getBoolean(do6); }
    
    /**
     * Set the <code>do6</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do6
     */
    @Generated
    public void setDo6(boolean v) { setBoolean(do6, v, null); }
    
//endregion Property "do6"
//region Property "do7"

    /**
     * Slot for the <code>do7</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo7
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo7
     */
    @Generated   
    public static final Property do7 = newProperty(0, false, null);
    
    /**
     * Get the <code>do7</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do7
     */
    @Generated
    public boolean getDo7() { return getBoolean(do7); }
    
    /**
     * Set the <code>do7</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do7
     */
    @Generated
    public void setDo7(boolean v) { setBoolean(do7, v, null); }
    
//endregion Property "do7"
//region Property "do8"

    /**
     * Slot for the <code>do8</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo8
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo8
     */
    @Generated   
    public static final Property do8 = newProperty(0, false, null);
    
    /**
     * Get the <code>do8</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do8
     */
    @Generated
    public boolean getDo8() { return getBoolean(do8); }
    
    /**
     * Set the <code>do8</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do8
     */
    @Generated
    public void setDo8(boolean v) { setBoolean(do8, v, null); }
    
//endregion Property "do8"
//region Property "do9"

    /**
     * Slot for the <code>do9</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo9
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo9
     */
    @Generated   
    public static final Property do9 = newProperty(0, false, null);
    
    /**
     * Get the <code>do9</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do9
     */
    @Generated
    public boolean getDo9() { return getBoolean(do9); }
    
    /**
     * Set the <code>do9</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do9
     */
    @Generated
    public void setDo9(boolean v) { setBoolean(do9, v, null); }
    
//endregion Property "do9"
//region Property "do10"

    /**
     * Slot for the <code>do10</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getDo10
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setDo10
     */
    @Generated   
    public static final Property do10 = newProperty(0, false, null);
    
    /**
     * Get the <code>do10</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do10
     */
    @Generated
    public boolean getDo10() { return getBoolean(do10); }
    
    /**
     * Set the <code>do10</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#do10
     */
    @Generated
    public void setDo10(boolean v) { setBoolean(do10, v, null); }
    
//endregion Property "do10"
//region Property "ao1"
    
    /**
     * Slot for the <code>ao1</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo1
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo1
     */
    @Generated   
    public static final Property ao1 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao1</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao1
     */
    @Generated
    public float getAo1() { return getFloat(ao1); }
    
    /**
     * Set the <code>ao1</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao1
     */
    @Generated
    public void setAo1(float v) { setFloat(ao1, v, null); }
    
//endregion Property "ao1"
//region Property "ao2"

    /**
     * Slot for the <code>ao2</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo2
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo2
     */
    @Generated   
    public static final Property ao2 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao2</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao2
     */
    @Generated
    public float getAo2() { return getFloat(ao2); }
    
    /**
     * Set the <code>ao2</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao2
     */
    @Generated
    public void setAo2(float v) { setFloat(ao2, v, null); }
    
//endregion Property "ao2"
//region Property "ao3"

    /**
     * Slot for the <code>ao3</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo3
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo3
     */
    @Generated   
    public static final Property ao3 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao3</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao3
     */
    @Generated
    public float getAo3() { return getFloat(ao3); }
    
    /**
     * Set the <code>ao3</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao3
     */
    @Generated
    public void setAo3(float v) { setFloat(ao3, v, null); }
    
//endregion Property "ao3"
//region Property "ao4"

    /**
     * Slot for the <code>ao4</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo4
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo4
     */
    @Generated   
    public static final Property ao4 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao4</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao4
     */
    @Generated
    public float getAo4() { return getFloat(ao4); }
    
    /**
     * Set the <code>ao4</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao4
     */
    @Generated
    public void setAo4(float v) { setFloat(ao4, v, null); }
    
//endregion Property "ao4"
//region Property "ao5"

    /**
     * Slot for the <code>ao5</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo5
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo5
     */
    @Generated   
    public static final Property ao5 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao5</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao5
     */
    @Generated
    public float getAo5() { return getFloat(ao5); }
    
    /**
     * Set the <code>ao5</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao5
     */
    @Generated
    public void setAo5(float v) { setFloat(ao5, v, null); }
    
//endregion Property "ao5"
//region Property "ao6"

    /**
     * Slot for the <code>ao6</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo6
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo6
     */
    @Generated   
    public static final Property ao6 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao6</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao6
     */
    @Generated
    public float getAo6() { return getFloat(ao6); }
    
    /**
     * Set the <code>ao6</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao6
     */
    @Generated
    public void setAo6(float v) { setFloat(ao6, v, null); }
    
//endregion Property "ao6"
//region Property "ao7"

    /**
     * Slot for the <code>ao7</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo7
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo7
     */
    @Generated   
    public static final Property ao7 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao7</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao7
     */
    @Generated
    public float getAo7() { return getFloat(ao7); }
    
    /**
     * Set the <code>ao7</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao7
     */
    @Generated
    public void setAo7(float v) { setFloat(ao7, v, null); }
    
//endregion Property "ao7"
//region Property "ao8"

    /**
     * Slot for the <code>ao8</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#getAo8
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#setAo8
     */
    @Generated   
    public static final Property ao8 = newProperty(0, 0.0F, null);
    
    /**
     * Get the <code>ao8</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao8
     */
    @Generated
    public float getAo8() { return getFloat(ao8); }
    
    /**
     * Set the <code>ao8</code> property.
     * @see com.tridium.nrio.components.BIo34OutputDefaultValues#ao8
     */
    @Generated
    public void setAo8(float v) { setFloat(ao8, v, null); }
    
//endregion Property "ao8"
//region Type

    @Override
	@Generated
    public Type getType() { return TYPE; }
    /** Type for BIo34OutputDefaultValues. */
    @Generated
    public static final Type TYPE = Sys.loadType(BIo34OutputDefaultValues.class);
//endregion Type

//region Writing defaultValues
    
    /**
     * Default constructor
     */
    public BIo34OutputDefaultValues()
    {
    }
    
    /**
     * The default values may be read from the device after enroll.
     * The enable properties are set based whether the timeout values are 0.
     * @param priDefaults - the output default values of the primary module
     * @param secDefaults - the output default values of the secondary module
     */
    public BIo34OutputDefaultValues(byte[] priDefaults, byte[] secDefaults)
    {
        NrioInputStream priIn = new NrioInputStream(priDefaults);
        NrioInputStream secIn = new NrioInputStream(secDefaults);

        setStartupTimeout(priIn.readInt());
        setCommLossTimeout(priIn.readInt());
        setEnableCommLossDefaults(getCommLossTimeout() != 0);
        setEnableStartupDefaults(getStartupTimeout() != 0);
        // The timeout values of the secondary module are skipped
        secIn.readInt(); 
        secIn.readInt();
        
        int doValues = priIn.read();
        doValues |= (( (int) secIn.read() & 0xFF) << MAX_DO);
        for(int i = 0; i < (MAX_DO * 2); i++)
        {
            int mask = 1 << i;          
            switch(i)
            {
                case 0: setDo1((doValues & mask) != 0);
                        break;
                case 1: setDo2((doValues & mask) != 0);
                        break;
                case 2: setDo3((doValues & mask) != 0);
                        break;
                case 3: setDo4((doValues & mask) != 0);
                        break;
                case 4: setDo5((doValues & mask) != 0);
                        break;
                case 5: setDo6((doValues & mask) != 0);
                        break;
                case 6: setDo7((doValues & mask) != 0);
                        break;
                case 7: setDo8((doValues & mask) != 0);
                        break;
                case 8: setDo9((doValues & mask) != 0);
                        break;
                case 9: setDo10((doValues & mask) != 0);
                        break;
            }
        }
        float[] priAoValues = DualModuleUtils.bytesToValues(priIn);
        float[] secAoValues = DualModuleUtils.bytesToValues(secIn);
        for(int i = 0; i < (MAX_AO * 2); i++)
        {
            switch(i)
            {
                case 0: setAo1(priAoValues[i]);
                        break;
                case 1: setAo2(priAoValues[i]);
                        break;
                case 2: setAo3(priAoValues[i]);
                        break;
                case 3: setAo4(priAoValues[i]);
                        break;
                case 4: setAo5(secAoValues[i - 4]);
                        break;
                case 5: setAo6(secAoValues[i - 4]);
                        break;
                case 6: setAo7(secAoValues[i - 4]);
                        break;
                case 7: setAo8(secAoValues[i - 4]);
                        break;
            }
        }
    }

    /**
     * Do we need to override configuration for both 
     * modules on this output board?
     * @return true, default values are woven from 2 modules
     */
    @Override
    public boolean isDualModule()
    {
        return true;
    }

    /**
     * When the component is started the timeouts are copied from
     * the network's output failsafe configuration.
     */
    @Override
    public void started() throws Exception
    {
        super.started();
        BComplex parent = getParent();
        if(parent instanceof BNrioDevice)
        {
           BNrioNetwork network = (BNrioNetwork)((BNrioDevice)parent).getNetwork();
           setCommLossTimeout(network.getOutputFailsafeConfig().getCommLossTimeout()); 
           setStartupTimeout(network.getOutputFailsafeConfig().getStartupTimeout()); 
        }
    }
    
    /**
     * Overridden to post a write of the output defaults to the parent
     * module when a non-transient property changes.
     */
    @Override
    public void changed(Property property, Context cx)
    {
        super.changed(property, cx);
        if(!isRunning()) return;

        if((property.isFrozen()) && ((getFlags(property) & Flags.TRANSIENT) == 0))
        {
            BComplex parent = getParent();
            if(parent instanceof BNrio34Module)
            {
                ((BNrio34Module)parent).postWriteOutputDefaults();
            }
        }        
    }

    /**
     * Refreshes the timeouts from the network's output failsafe
     * configuration when subscribed.
     */
    public void subscribed()
    {
        if(!isRunning()) return;

        BComplex parent = getParent();
        if(parent instanceof BNrioDevice)
        {
           BDeviceNetwork net = ((BNrioDevice)parent).getNetwork();
           if((net != null) && (net instanceof BNrioNetwork))
           {
              BNrioNetwork network = (BNrioNetwork)net;
              setCommLossTimeout(network.getOutputFailsafeConfig().getCommLossTimeout()); 
              setStartupTimeout(network.getOutputFailsafeConfig().getStartupTimeout()); 
           }
        }
   } 
    
    /**
     * The analog output properties use the analog output facets.
     */
    @Override
    public BFacets getSlotFacets(Slot pSlot)
    {
       if(pSlot.isProperty())
       {
    	   get(pSlot.asProperty());
           if((pSlot.asProperty().getDefaultValue() instanceof BFloat))
           {
               return aoFacets;
           }           
       }
       return super.getSlotFacets(pSlot);
    }
    
    /**
     * Builds the default values frame for the primary or the secondary module:
     * one byte of digital output bits followed by the 12 bit analog output values.
     */
    @Override
    public byte[] toMessageBytes(boolean isPrimary)
    {
        int          doDefaults = 0;
        int[]        aoDefaults = new int[MAX_AO];

        byte[] rtnBytes = new byte[ARRAY_SIZE];
        
        if(isPrimary)
        {
           if(getDo1()) doDefaults |= 1;
           if(getDo2()) doDefaults |= 2;
           if(getDo3()) doDefaults |= 4;
           if(getDo4()) doDefaults |= 8;
           if(getDo5()) doDefaults |= 16; 
           
           aoDefaults[0] = getRawValue(getAo1());
           aoDefaults[1] = getRawValue(getAo2());
           aoDefaults[2] = getRawValue(getAo3());
           aoDefaults[3] = getRawValue(getAo4());
        }
        else
        {
           if(getDo6()) doDefaults |= 1;
           if(getDo7()) doDefaults |= 2;
           if(getDo8()) doDefaults |= 4;
           if(getDo9()) doDefaults |= 8;
           if(getDo10()) doDefaults |= 16;
           
           aoDefaults[0] = getRawValue(getAo5());
           aoDefaults[1] = getRawValue(getAo6());
           aoDefaults[2] = getRawValue(getAo7());
           aoDefaults[3] = getRawValue(getAo8());
        }
        rtnBytes[0] = (byte)((doDefaults & 0xFF));
        
        int byteIndex = 1;
        int nibbleIndex = 0;
        for(int i = 0; i < MAX_AO; i++)
        {
            if((i % 2) == 0)
            {
               rtnBytes[byteIndex++] = (byte)((aoDefaults[i] >> 4)  & 0xFF);
               rtnBytes[byteIndex] = (byte)((aoDefaults[i] & 0x0F) << 4);
            }
            else
            {
               rtnBytes[byteIndex++] |= (byte)((aoDefaults[i] >> 8) & 0x0F);
               rtnBytes[byteIndex++] = (byte)((aoDefaults[i]) & 0xFF);
            }
        }
        return rtnBytes;
    }

//endregion Writing defaultValues
//region Slot sets

    @Override
	public Property[] getDoProperties() { return doProps; }

    @Override
	public Property[] getAoProperties() { return aoProps; }
    
    private static Property[] doProps =
    {
      BIo34OutputDefaultValues.do1,
      BIo34OutputDefaultValues.do2,
      BIo34OutputDefaultValues.do3,
      BIo34OutputDefaultValues.do4,
      BIo34OutputDefaultValues.do5,
      BIo34OutputDefaultValues.do6,
      BIo34OutputDefaultValues.do7,
      BIo34OutputDefaultValues.do8,
      BIo34OutputDefaultValues.do9,
      BIo34OutputDefaultValues.do10 
    };
    
    private static Property[] aoProps =
    {
      BIo34OutputDefaultValues.ao1,
      BIo34OutputDefaultValues.ao2,
      BIo34OutputDefaultValues.ao3,
      BIo34OutputDefaultValues.ao4,
      BIo34OutputDefaultValues.ao5,
      BIo34OutputDefaultValues.ao6,
      BIo34OutputDefaultValues.ao7,
      BIo34OutputDefaultValues.ao8
    };
    
//endregion Slot sets
//region Private instance and static data fields
    
    private static int MAX_DO = 5;
    private static int MAX_AO = 4;
    private static int ARRAY_SIZE = 1 + ((BIo34OutputDefaultValues.MAX_AO * 12) / 8);
}
