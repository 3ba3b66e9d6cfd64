package com.tridium.nrio.components;

import com.tridium.nrio.messages.NrioInputStream;

import javax.baja.log.Log;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
@NiagaraProperty(
        name = "ioStatus",
        type = "BBlob",
        defaultValue = "BBlob.DEFAULT",
        flags = 3,
        facets = {
                @Facet(value = "BFacets.make(blobFeFacets, \"reverse\", BBoolean.make(true))"),
                @Facet(value = "BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"webEditors:FlexBlobEditor\"))")
        }
),
@NiagaraProperty(
        name = "activeAiMap",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI1",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI2",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI3",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI4",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI5",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI6",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI7",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueAI8",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "activeDiMap",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueHighSpeedDIs",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI1",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI2",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI3",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI4",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI5",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI6",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI7",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "countHighSpeedDI8",
        type = "long",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "valueOverrides",
        type = "int",
        defaultValue = "0",
        flags = 3,
        facets = @Facet(value = "BFacets.make(BFacets.RADIX, BInteger.make(16))")
),
@NiagaraProperty(
        name = "totalCount1",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount2",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount3",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount4",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount5",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount6",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount7",
        type = "long",
        defaultValue = "0",
        flags = 1
),
@NiagaraProperty(
        name = "totalCount8",
        type = "long",
        defaultValue = "0",
        flags = 1
)
})
public class BNrio16Status
        extends BStruct
        implements BINrioIoStatus
{
    private static BFacets blobFeFacets = BFacets.make("fieldEditor", BString.make("nrio:FlexBlobFE"));

    @Override
    public void doClearTotals()
    {
        setTotalCount1(0);
        setTotalCount2(0);
        setTotalCount3(0);
        setTotalCount4(0);
        setTotalCount5(0);
        setTotalCount6(0);
        setTotalCount7(0);
        setTotalCount8(0);
    }

    @Override
    public boolean readIoStatus(byte[] data, int start, int length)
    {
        // verify received message is correct
        if (((0xff & data[(start + 56)]) == 255) && ((0xff & data[(start + 57)]) == 255))
        {
            setIoStatus(BBlob.make(data, start, length));

            NrioInputStream in = new NrioInputStream(data, start, length);

            int address = in.read() & 0xFF;
            int msgLength = in.read() & 0xFF;
            int type = in.read() & 0xFF;
            int status = in.read() & 0xFF;

            setActiveAiMap(in.readInt());
            setValueAI1(in.readInt());
            setValueAI2(in.readInt());
            setValueAI3(in.readInt());
            setValueAI4(in.readInt());
            setValueAI5(in.readInt());
            setValueAI6(in.readInt());
            setValueAI7(in.readInt());
            setValueAI8(in.readInt());
            setActiveDiMap(in.read() & 0xFF);
            setValueHighSpeedDIs(in.read() & 0xFF);

            long newCount;
            for (int i = 1; i < 9; i++)
            {
                newCount = in.readLong();
                updateCounts(i, newCount);
            }


            firstUpdate = true;
        }
        else
        {
            counterLog.message("dropped byte detected, throwing away message");

            return false;
        }
        return true;
    }

    @Override
    public void updateCounts(int index, long newCount)
    {
        long currentCount = getDiCounts(index);
        long deltaCount;
        if (newCount < currentCount)
        {
            deltaCount = newCount;
            if (counterLog.isTraceOn())
                counterLog.trace(index + ": Rollover; newCount=" + newCount + ", currentCount= " + currentCount + ", countDelta = " + deltaCount);
        }
        else
        {
            deltaCount = newCount - currentCount;
        }

        if (deltaCount > 0 && counterLog.isTraceOn())
        {
            if (deltaCount > 25) // That's a lot of tics!
                counterLog.trace("Input: " + index + ", new Count = " + newCount + ", countDelta = " + deltaCount);
        }

        if (hasFirstUpdate())
            addTotalCount(index, deltaCount);
        else
        if (counterLog.isTraceOn())
            counterLog.trace("Frist count update, initialize counts.");

        setCountHighSpeedDi(index, newCount);
    }

    @Override
    public void addTotalCount(int index, long deltaCount)
    {
        long newCount = 0;
        switch (index)
        {
            case 1:
                newCount = deltaCount + getTotalCount1();
                break;
            case 2:
                newCount = deltaCount + getTotalCount2();
                break;
            case 3:
                newCount = deltaCount + getTotalCount3();
                break;
            case 4:
                newCount = deltaCount + getTotalCount4();
                break;
            case 5:
                newCount = deltaCount + getTotalCount5();
                break;
            case 6:
                newCount = deltaCount + getTotalCount6();
                break;
            case 7:
                newCount = deltaCount + getTotalCount7();
                break;
            case 8:
                newCount = deltaCount + getTotalCount8();
                break;
        }

        switch (index)
        {
            case 1:
                setTotalCount1(newCount);
                break;
            case 2:
                setTotalCount2(newCount);
                break;
            case 3:
                setTotalCount3(newCount);
                break;
            case 4:
                setTotalCount4(newCount);
                break;
            case 5:
                setTotalCount5(newCount);
                break;
            case 6:
                setTotalCount6(newCount);
                break;
            case 7:
                setTotalCount7(newCount);
                break;
            case 8:
                setTotalCount8(newCount);
                break;
        }
    }

    @Override
    public void setCountHighSpeedDi(int index, long newCount)
    {
        switch (index)
        {
            case 1:
                setCountHighSpeedDI1(newCount);
                break;
            case 2:
                setCountHighSpeedDI2(newCount);
                break;
            case 3:
                setCountHighSpeedDI3(newCount);
                break;
            case 4:
                setCountHighSpeedDI4(newCount);
                break;
            case 5:
                setCountHighSpeedDI5(newCount);
                break;
            case 6:
                setCountHighSpeedDI6(newCount);
                break;
            case 7:
                setCountHighSpeedDI7(newCount);
                break;
            case 8:
                setCountHighSpeedDI8(newCount);
                break;
        }
    }

    @Override
    public boolean getDi(int instance)
    {
        int index = instance - 1;
        if (index < 0) index = 0;
        if (index > 7) index = 7;
        // Inputs come in low active, so use not
        int mask = 1 << index;
        return (getValueHighSpeedDIs() & mask) == 0;
    }

    @Override
    public int getAi(int instance)
    {
        switch (instance)
        {
            case 1:
                return getValueAI1();
            case 2:
                return getValueAI2();
            case 3:
                return getValueAI3();
            case 4:
                return getValueAI4();
            case 5:
                return getValueAI5();
            case 6:
                return getValueAI6();
            case 7:
                return getValueAI7();
            case 8:
                return getValueAI8();
            default:
                return (-1);
        }
    }

    @Override
    public void setTotalCounts(int instance, long value)
    {
        switch (instance)
        {
            case 1:
                setTotalCount1(value);
                break;
            case 2:
                setTotalCount2(value);
                break;
            case 3:
                setTotalCount3(value);
                break;
            case 4:
                setTotalCount4(value);
                break;
            case 5:
                setTotalCount5(value);
                break;
            case 6:
                setTotalCount6(value);
                break;
            case 7:
                setTotalCount7(value);
                break;
            case 8:
                setTotalCount8(value);
                break;
        }
    }

    @Override
    public long getTotalCounts(int instance)
    {
        switch (instance)
        {
            case 1:
                return getTotalCount1();
            case 2:
                return getTotalCount2();
            case 3:
                return getTotalCount3();
            case 4:
                return getTotalCount4();
            case 5:
                return getTotalCount5();
            case 6:
                return getTotalCount6();
            case 7:
                return getTotalCount7();
            case 8:
                return getTotalCount8();
            default:
                return (-1);
        }
    }

    @Override
    public long getDiCounts(int instance)
    {
        switch (instance)
        {
            case 1:
                return getCountHighSpeedDI1();
            case 2:
                return getCountHighSpeedDI2();
            case 3:
                return getCountHighSpeedDI3();
            case 4:
                return getCountHighSpeedDI4();
            case 5:
                return getCountHighSpeedDI5();
            case 6:
                return getCountHighSpeedDI6();
            case 7:
                return getCountHighSpeedDI7();
            case 8:
                return getCountHighSpeedDI8();
            default:
                return (-1);
        }
    }

    @Override
    public byte[] copyBytes()
    {
        return getIoStatus().copyBytes();
    }

    @Override
    public boolean hasFirstUpdate()
    {
        return firstUpdate;
    }

    //   Properties
//   ------------------------------------------------------------

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
// @fold on

    /**
     * Slot for the {@code ioStatus} property.
     *
     * @see #getIoStatus
     * @see #setIoStatus
     */
    @Generated
    public static final Property ioStatus = newProperty(3, BBlob.DEFAULT, BFacets.make(BFacets.make(blobFeFacets, "reverse", BBoolean.make(true)), BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make("webEditors:FlexBlobEditor"))));

    @Override
    @Generated
    public BBlob getIoStatus() { return (BBlob)get(ioStatus); }

    /**
     * @see #getIoStatus
     */
    @Override
    @Generated
    public void setIoStatus(BBlob v) { set(ioStatus, v, null); }

    /**
     * Slot for the {@code activeAiMap} property.
     *
     * @see #getActiveAiMap
     * @see #setActiveAiMap
     */
    @Generated
    public static final Property activeAiMap = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getActiveAiMap() { return getInt(activeAiMap); }

    /**
     * @see #getActiveAiMap
     */
    @Generated
    public void setActiveAiMap(int v) { setInt(activeAiMap, v, null); }

    /**
     * Slot for the {@code valueAI1} property.
     *
     * @see #getValueAI1
     * @see #setValueAI1
     */
    @Generated
    public static final Property valueAI1 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI1() { return getInt(valueAI1); }

    /**
     * @see #getValueAI1
     */
    @Generated
    public void setValueAI1(int v) { setInt(valueAI1, v, null); }

    /**
     * Slot for the {@code valueAI2} property.
     *
     * @see #getValueAI2
     * @see #setValueAI2
     */
    @Generated
    public static final Property valueAI2 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI2() { return getInt(valueAI2); }

    /**
     * @see #getValueAI2
     */
    @Generated
    public void setValueAI2(int v) { setInt(valueAI2, v, null); }

    /**
     * Slot for the {@code valueAI3} property.
     *
     * @see #getValueAI3
     * @see #setValueAI3
     */
    @Generated
    public static final Property valueAI3 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI3() { return getInt(valueAI3); }

    /**
     * @see #getValueAI3
     */
    @Generated
    public void setValueAI3(int v) { setInt(valueAI3, v, null); }

    /**
     * Slot for the {@code valueAI4} property.
     *
     * @see #getValueAI4
     * @see #setValueAI4
     */
    @Generated
    public static final Property valueAI4 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI4() { return getInt(valueAI4); }

    /**
     * @see #getValueAI4
     */
    @Generated
    public void setValueAI4(int v) { setInt(valueAI4, v, null); }

    /**
     * Slot for the {@code valueAI5} property.
     *
     * @see #getValueAI5
     * @see #setValueAI5
     */
    @Generated
    public static final Property valueAI5 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI5() { return getInt(valueAI5); }

    /**
     * @see #getValueAI5
     */
    @Generated
    public void setValueAI5(int v) { setInt(valueAI5, v, null); }

    /**
     * Slot for the {@code valueAI6} property.
     *
     * @see #getValueAI6
     * @see #setValueAI6
     */
    @Generated
    public static final Property valueAI6 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI6() { return getInt(valueAI6); }

    /**
     * @see #getValueAI6
     */
    @Generated
    public void setValueAI6(int v) { setInt(valueAI6, v, null); }

    /**
     * Slot for the {@code valueAI7} property.
     *
     * @see #getValueAI7
     * @see #setValueAI7
     */
    @Generated
    public static final Property valueAI7 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI7() { return getInt(valueAI7); }

    /**
     * @see #getValueAI7
     */
    @Generated
    public void setValueAI7(int v) { setInt(valueAI7, v, null); }

    /**
     * Slot for the {@code valueAI8} property.
     *
     * @see #getValueAI8
     * @see #setValueAI8
     */
    @Generated
    public static final Property valueAI8 = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueAI8() { return getInt(valueAI8); }

    /**
     * @see #getValueAI8
     */
    @Generated
    public void setValueAI8(int v) { setInt(valueAI8, v, null); }

    /**
     * Slot for the {@code activeDiMap} property.
     *
     * @see #getActiveDiMap
     * @see #setActiveDiMap
     */
    @Generated
    public static final Property activeDiMap = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getActiveDiMap() { return getInt(activeDiMap); }

    /**
     * @see #getActiveDiMap
     */
    @Generated
    public void setActiveDiMap(int v) { setInt(activeDiMap, v, null); }

    /**
     * Slot for the {@code valueHighSpeedDIs} property.
     *
     * @see #getValueHighSpeedDIs
     * @see #setValueHighSpeedDIs
     */
    @Generated
    public static final Property valueHighSpeedDIs = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getValueHighSpeedDIs() { return getLong(valueHighSpeedDIs); }

    /**
     * @see #getValueHighSpeedDIs
     */
    @Generated
    public void setValueHighSpeedDIs(long v) { setLong(valueHighSpeedDIs, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI1} property.
     *
     * @see #getCountHighSpeedDI1
     * @see #setCountHighSpeedDI1
     */
    @Generated
    public static final Property countHighSpeedDI1 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI1() { return getLong(countHighSpeedDI1); }

    /**
     * @see #getCountHighSpeedDI1
     */
    @Generated
    public void setCountHighSpeedDI1(long v) { setLong(countHighSpeedDI1, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI2} property.
     *
     * @see #getCountHighSpeedDI2
     * @see #setCountHighSpeedDI2
     */
    @Generated
    public static final Property countHighSpeedDI2 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI2() { return getLong(countHighSpeedDI2); }

    /**
     * @see #getCountHighSpeedDI2
     */
    @Generated
    public void setCountHighSpeedDI2(long v) { setLong(countHighSpeedDI2, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI3} property.
     *
     * @see #getCountHighSpeedDI3
     * @see #setCountHighSpeedDI3
     */
    @Generated
    public static final Property countHighSpeedDI3 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI3() { return getLong(countHighSpeedDI3); }

    /**
     * @see #getCountHighSpeedDI3
     */
    @Generated
    public void setCountHighSpeedDI3(long v) { setLong(countHighSpeedDI3, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI4} property.
     *
     * @see #getCountHighSpeedDI4
     * @see #setCountHighSpeedDI4
     */
    @Generated
    public static final Property countHighSpeedDI4 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI4() { return getLong(countHighSpeedDI4); }

    /**
     * @see #getCountHighSpeedDI4
     */
    @Generated
    public void setCountHighSpeedDI4(long v) { setLong(countHighSpeedDI4, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI5} property.
     *
     * @see #getCountHighSpeedDI5
     * @see #setCountHighSpeedDI5
     */
    @Generated
    public static final Property countHighSpeedDI5 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI5() { return getLong(countHighSpeedDI5); }

    /**
     * @see #getCountHighSpeedDI5
     */
    @Generated
    public void setCountHighSpeedDI5(long v) { setLong(countHighSpeedDI5, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI6} property.
     *
     * @see #getCountHighSpeedDI6
     * @see #setCountHighSpeedDI6
     */
    @Generated
    public static final Property countHighSpeedDI6 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI6() { return getLong(countHighSpeedDI6); }

    /**
     * @see #getCountHighSpeedDI6
     */
    @Generated
    public void setCountHighSpeedDI6(long v) { setLong(countHighSpeedDI6, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI7} property.
     *
     * @see #getCountHighSpeedDI7
     * @see #setCountHighSpeedDI7
     */
    @Generated
    public static final Property countHighSpeedDI7 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI7() { return getLong(countHighSpeedDI7); }

    /**
     * @see #getCountHighSpeedDI7
     */
    @Generated
    public void setCountHighSpeedDI7(long v) { setLong(countHighSpeedDI7, v, null); }

    /**
     * Slot for the {@code countHighSpeedDI8} property.
     *
     * @see #getCountHighSpeedDI8
     * @see #setCountHighSpeedDI8
     */
    @Generated
    public static final Property countHighSpeedDI8 = newProperty(3, 0L, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public long getCountHighSpeedDI8() { return getLong(countHighSpeedDI8); }

    /**
     * @see #getCountHighSpeedDI8
     */
    @Generated
    public void setCountHighSpeedDI8(long v) { setLong(countHighSpeedDI8, v, null); }

    /**
     * Slot for the {@code valueOverrides} property.
     *
     * @see #getValueOverrides
     * @see #setValueOverrides
     */
    @Generated
    public static final Property valueOverrides = newProperty(3, 0, BFacets.make(BFacets.RADIX, BInteger.make(16)));

    @Generated
    public int getValueOverrides() { return getInt(valueOverrides); }

    /**
     * @see #getValueOverrides
     */
    @Generated
    public void setValueOverrides(int v) { setInt(valueOverrides, v, null); }

    /**
     * Slot for the {@code totalCount1} property.
     *
     * @see #getTotalCount1
     * @see #setTotalCount1
     */
    @Generated
    public static final Property totalCount1 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount1() { return getLong(totalCount1); }

    /**
     * @see #getTotalCount1
     */
    @Generated
    public void setTotalCount1(long v) { setLong(totalCount1, v, null); }

    /**
     * Slot for the {@code totalCount2} property.
     *
     * @see #getTotalCount2
     * @see #setTotalCount2
     */
    @Generated
    public static final Property totalCount2 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount2() { return getLong(totalCount2); }

    /**
     * @see #getTotalCount2
     */
    @Generated
    public void setTotalCount2(long v) { setLong(totalCount2, v, null); }

    /**
     * Slot for the {@code totalCount3} property.
     *
     * @see #getTotalCount3
     * @see #setTotalCount3
     */
    @Generated
    public static final Property totalCount3 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount3() { return getLong(totalCount3); }

    /**
     * @see #getTotalCount3
     */
    @Generated
    public void setTotalCount3(long v) { setLong(totalCount3, v, null); }

    /**
     * Slot for the {@code totalCount4} property.
     *
     * @see #getTotalCount4
     * @see #setTotalCount4
     */
    @Generated
    public static final Property totalCount4 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount4() { return getLong(totalCount4); }

    /**
     * @see #getTotalCount4
     */
    @Generated
    public void setTotalCount4(long v) { setLong(totalCount4, v, null); }

    /**
     * Slot for the {@code totalCount5} property.
     *
     * @see #getTotalCount5
     * @see #setTotalCount5
     */
    @Generated
    public static final Property totalCount5 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount5() { return getLong(totalCount5); }

    /**
     * @see #getTotalCount5
     */
    @Generated
    public void setTotalCount5(long v) { setLong(totalCount5, v, null); }

    /**
     * Slot for the {@code totalCount6} property.
     *
     * @see #getTotalCount6
     * @see #setTotalCount6
     */
    @Generated
    public static final Property totalCount6 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount6() { return getLong(totalCount6); }

    /**
     * @see #getTotalCount6
     */
    @Generated
    public void setTotalCount6(long v) { setLong(totalCount6, v, null); }

    /**
     * Slot for the {@code totalCount7} property.
     *
     * @see #getTotalCount7
     * @see #setTotalCount7
     */
    @Generated
    public static final Property totalCount7 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount7() { return getLong(totalCount7); }

    /**
     * @see #getTotalCount7
     */
    @Generated
    public void setTotalCount7(long v) { setLong(totalCount7, v, null); }

    /**
     * Slot for the {@code totalCount8} property.
     *
     * @see #getTotalCount8
     * @see #setTotalCount8
     */
    @Generated
    public static final Property totalCount8 = newProperty(1, 0L, null);

    @Generated
    public long getTotalCount8() { return getLong(totalCount8); }

    /**
     * @see #getTotalCount8
     */
    @Generated
    public void setTotalCount8(long v) { setLong(totalCount8, v, null); }

    @Override
    @Generated
    public Type getType()
    {
        return TYPE;
    }

    @Generated
    public static final Type TYPE = Sys.loadType(BNrio16Status.class);

// @fold off
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private boolean firstUpdate = false;
    public static Log counterLog = Log.getLog("nrio.counter");
}
