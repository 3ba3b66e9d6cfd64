package com.tridium.nrio.components;

import com.tridium.nrio.messages.NrioInputStream;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
   @NiagaraProperty(
      name = "ioStatus",
      type = "BBlob",
       defaultValue = "BBlob.DEFAULT",
       flags = Flags.READONLY | Flags.TRANSIENT,
       facets =
       {
           @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"nrio:FlexBlobFE\"))"),
           @Facet("BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"webEditors:FlexBlobEditor\"))"),
       }
   ),
   @NiagaraProperty(
      name = "sdi1",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi2",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi3",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi4",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi5",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi6",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi7",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "sdi8",
      type = "int",
      defaultValue = "0",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "di1",
      type = "boolean",
      defaultValue = "false",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "di2",
      type = "boolean",
      defaultValue = "false",
      flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
      name = "di3",
      type = "boolean",
      defaultValue = "false",
      flags = Flags.READONLY | Flags.TRANSIENT
   )
})
/**
 * The IO Status data model for the IO34 datablock format:
 * a four byte header (address, size, type, status) followed by
 * the Sdi input readings and the digital input bits.
 */
public class BIoStatus extends BStruct
{

//region Property "ioStatus"

    /**
     * [Read Only]  Slot for the <code>ioStatus</code> property.
     * Raw byte image of the IO status from the last message completed to the IO34 module.
     * @see com.tridium.nrio.components.BIoStatus#getIoStatus
     */
    @Generated
    public static final Property ioStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, BBlob.DEFAULT, BFacets.make(BFacets.make("fieldEditor", BString.make("nrio:FlexBlobFE")), BFacets.make("uxFieldEditor", BString.make("webEditors:FlexBlobEditor"))));

    /**
     * [Read Only]  Get the <code>ioStatus</code> property.
     * Raw byte image of the IO status from the last message completed to the IO34 module.
     * @see com.tridium.nrio.components.BIoStatus#ioStatus
     */
    public BBlob getIoStatus()
    {
        return (BBlob)get(ioStatus);
    }

    /** [Read Only]  Set the <code>ioStatus</code> property. */
    public void setIoStatus(BBlob val)
    {
        set(ioStatus, val, null);
    }
//endregion Property "ioStatus"

//region Property "sdi1"

    /**
     * [Read Only]  Slot for the <code>sdi1</code> property.
     * Reading on the first Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi1
     */
    @Generated
    public static final Property sdi1 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi1</code> property.
     * Reading on the first Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi1
     */
    public int getSdi1()
    {
        return getInt(sdi1);
    }

    /** [Read Only]  Set the <code>sdi1</code> property. */
    public void setSdi1(int val)
    {
        setInt(sdi1, val, null);
    }
//endregion Property "sdi1"

//region Property "sdi2"

    /**
     * [Read Only]  Slot for the <code>sdi2</code> property.
     * Reading on the Second Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi2
     */
    @Generated
    public static final Property sdi2 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi2</code> property.
     * Reading on the Second Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi2
     */
    public int getSdi2()
    {
        return getInt(sdi2);
    }

    /** [Read Only]  Set the <code>sdi2</code> property. */
    public void setSdi2(int val)
    {
        setInt(sdi2, val, null);
    }
//endregion Property "sdi2"

//region Property "sdi3"

    /**
     * [Read Only]  Slot for the <code>sdi3</code> property.
     * Reading on the Third Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi3
     */
    @Generated
    public static final Property sdi3 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi3</code> property.
     * Reading on the Third Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi3
     */
    public int getSdi3()
    {
        return getInt(sdi3);
    }

    /** [Read Only]  Set the <code>sdi3</code> property. */
    public void setSdi3(int val)
    {
        setInt(sdi3, val, null);
    }
//endregion Property "sdi3"

//region Property "sdi4"

    /**
     * [Read Only]  Slot for the <code>sdi4</code> property.
     * Reading on the Fourth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi4
     */
    @Generated
    public static final Property sdi4 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi4</code> property.
     * Reading on the Fourth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi4
     */
    public int getSdi4()
    {
        return getInt(sdi4);
    }

    /** [Read Only]  Set the <code>sdi4</code> property. */
    public void setSdi4(int val)
    {
        setInt(sdi4, val, null);
    }
//endregion Property "sdi4"

//region Property "sdi5"

    /**
     * [Read Only]  Slot for the <code>sdi5</code> property.
     * Reading on the Fifth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi5
     */
    @Generated
    public static final Property sdi5 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi5</code> property.
     * Reading on the Fifth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi5
     */
    public int getSdi5()
    {
        return getInt(sdi5);
    }

    /** [Read Only]  Set the <code>sdi5</code> property. */
    public void setSdi5(int val)
    {
        setInt(sdi5, val, null);
    }
//endregion Property "sdi5"

//region Property "sdi6"

    /**
     * [Read Only]  Slot for the <code>sdi6</code> property.
     * Reading on the Sixth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi6
     */
    @Generated
    public static final Property sdi6 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi6</code> property.
     * Reading on the Sixth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi6
     */
    public int getSdi6()
    {
        return getInt(sdi6);
    }

    /** [Read Only]  Set the <code>sdi6</code> property. */
    public void setSdi6(int val)
    {
        setInt(sdi6, val, null);
    }
//endregion Property "sdi6"

//region Property "sdi7"

    /**
     * [Read Only]  Slot for the <code>sdi7</code> property.
     * Reading on the Seventh Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi7
     */
    @Generated
    public static final Property sdi7 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi7</code> property.
     * Reading on the Seventh Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi7
     */
    public int getSdi7()
    {
        return getInt(sdi7);
    }

    /** [Read Only]  Set the <code>sdi7</code> property. */
    public void setSdi7(int val)
    {
        setInt(sdi7, val, null);
    }
//endregion Property "sdi7"

//region Property "sdi8"

    /**
     * [Read Only]  Slot for the <code>sdi8</code> property.
     * Reading on the Eighth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#getSdi8
     */
    @Generated
    public static final Property sdi8 = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);

    /**
     * [Read Only]  Get the <code>sdi8</code> property.
     * Reading on the Eighth Sdi input.
     * @see com.tridium.nrio.components.BIoStatus#sdi8
     */
    public int getSdi8()
    {
        return getInt(sdi8);
    }

    /** [Read Only]  Set the <code>sdi8</code> property. */
    public void setSdi8(int val)
    {
        setInt(sdi8, val, null);
    }
//endregion Property "sdi8"

//region Property "di1"

    /**
     * [Read Only]  Slot for the <code>di1</code> property.
     * State of digital input one.
     * @see com.tridium.nrio.components.BIoStatus#getDi1
     */
    @Generated
    public static final Property di1 = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

    /**
     * [Read Only]  Get the <code>di1</code> property.
     * State of digital input one.
     * @see com.tridium.nrio.components.BIoStatus#di1
     */
    public boolean getDi1()
    {
        return getBoolean(di1);
    }

    /** [Read Only]  Set the <code>di1</code> property. */
    public void setDi1(boolean val)
    {
        setBoolean(di1, val, null);
    }
//endregion Property "di1"

//region Property "di2"

    /**
     * [Read Only]  Slot for the <code>di2</code> property.
     * State of digital input two.
     * @see com.tridium.nrio.components.BIoStatus#getDi2
     */
    @Generated
    public static final Property di2 = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

    /**
     * [Read Only]  Get the <code>di2</code> property.
     * State of digital input two.
     * @see com.tridium.nrio.components.BIoStatus#di2
     */
    public boolean getDi2()
    {
        return getBoolean(di2);
    }

    /** [Read Only]  Set the <code>di2</code> property. */
    public void setDi2(boolean val)
    {
        setBoolean(di2, val, null);
    }
//endregion Property "di2"

//region Property "di3"

    /**
     * [Read Only]  Slot for the <code>di3</code> property.
     * State of digital input three.
     * @see com.tridium.nrio.components.BIoStatus#getDi3
     */
    @Generated
    public static final Property di3 = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

    /**
     * [Read Only]  Get the <code>di3</code> property.
     * State of digital input three.
     * @see com.tridium.nrio.components.BIoStatus#di3
     */
    public boolean getDi3()
    {
        return getBoolean(di3);
    }

    /** [Read Only]  Set the <code>di3</code> property. */
    public void setDi3(boolean val)
    {
        setBoolean(di3, val, null);
    }
//endregion Property "di3"

//region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BIoStatus.class);

//endregion Type

//region Constructors
    /**
     * Default Constructor.
     */
    public BIoStatus()
    {
    }
    
    /**
     * Constructor that parses the IO34 datablock status bytes.
     * @param data
     * @param start
     * @param len
     */
    public BIoStatus(byte[] data, int start, int len)
    {
       readIoStatus(data, start, len);
    }

//endregion Constructors  

//region Console Callbacks
   public byte[] copyBytes()
   {
       BBlob blob = getIoStatus();
       return blob.copyBytes();
   }
   
//endregion Console Callbacks  

//region Block Parsing
    /**
     * Read the integers from the databuffer and set the properties.
     * 
     */
    public boolean readIoStatus(byte[] data, int start, int len)
    {
        setIoStatus(BBlob.make(data, start, len));
        int ciData = 0;
        NrioInputStream in = new NrioInputStream(data, start, len);

        int address = in.read() & 0xFF;
        int msgLength = in.read() & 0xFF;
        int type = in.read() & 0xFF;
        int status = in.read() & 0xFF;
        setSdi1(in.readSdi());
        setSdi2(in.readSdi());
        setSdi3(in.readSdi());
        setSdi4(in.readSdi());
        setSdi5(in.readSdi());
        setSdi6(in.readSdi());
        setSdi7(in.readSdi());
        setSdi8(in.readSdi());
        ciData = in.readSdi();
        setDi1((ciData & 0x01) == 0);
        setDi2((ciData & 0x02) == 0);
        setDi3((ciData & 0x04) == 0);
        return true;
    }
    
//endregion Block Parsing  
}
