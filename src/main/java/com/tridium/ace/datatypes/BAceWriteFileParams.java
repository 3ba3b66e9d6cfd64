package com.tridium.ace.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name="fileNameInDevice", type="String", defaultValue=""),
  @NiagaraProperty(name="fileToWrite", type="BOrd", defaultValue="BOrd.DEFAULT")
})
public class BAceWriteFileParams
  extends BStruct
{

//region Property "fileNameInDevice"

  /**
   * Slot for the {@code fileNameInDevice} property.
   * @see #getFileNameInDevice
   * @see #setFileNameInDevice
   */
  @Generated
  public static final Property fileNameInDevice = newProperty(0, "", null);

  /**
   * Get the {@code fileNameInDevice} property.
   * @see #fileNameInDevice
   */
  @Generated
  public String getFileNameInDevice() { return getString(fileNameInDevice); }

  /**
   * Set the {@code fileNameInDevice} property.
   * @see #fileNameInDevice
   */
  @Generated
  public void setFileNameInDevice(String v) { setString(fileNameInDevice, v, null); }

//endregion

//region Property "fileToWrite"

  /**
   * Slot for the {@code fileToWrite} property.
   * @see #getFileToWrite
   * @see #setFileToWrite
   */
  @Generated
  public static final Property fileToWrite = newProperty(0, BOrd.DEFAULT, null);

  /**
   * Get the {@code fileToWrite} property.
   * @see #fileToWrite
   */
  @Generated
  public BOrd getFileToWrite() { return (BOrd)get(fileToWrite); }

  /**
   * Set the {@code fileToWrite} property.
   * @see #fileToWrite
   */
  @Generated
  public void setFileToWrite(BOrd v) { set(fileToWrite, v, null); }

//endregion

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceWriteFileParams.class);

//endregion

}
