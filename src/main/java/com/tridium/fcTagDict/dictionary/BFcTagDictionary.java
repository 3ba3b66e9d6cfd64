package com.tridium.fcTagDict.dictionary;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tagdictionary.BSmartTagDictionary;

/**
 * BFcTagDictionary is a smart tag dictionary with a read-only "hon" namespace.
 */
@NiagaraType
@NiagaraProperties({
  // Both slots are overridden as read-only so users cannot change the namespace or freeze the
  // dictionary from the property sheet.
  @NiagaraProperty(
      name = "namespace",
      type = "String",
      defaultValue = "hon",
      flags = Flags.READONLY,
      override = true
  ),
  @NiagaraProperty(
      name = "frozen",
      type = "boolean",
      defaultValue = "false",
      flags = Flags.READONLY,
      override = true
  )
})
public class BFcTagDictionary extends BSmartTagDictionary {
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "namespace"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code namespace} property.
   * @see #getNamespace
   * @see #setNamespace
   */
  public static final Property namespace = newProperty(Flags.READONLY, "hon", null);

  ////////////////////////////////////////////////////////////////
  // Property "frozen"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code frozen} property.
   * @see #isFrozen
   * @see #setFrozen
   */
  public static final Property frozen = newProperty(Flags.READONLY, false, null);

  //endregion Property "frozen"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  // Type registration must stay static and final so the framework can find this dictionary type by
  // class.
  public static final Type TYPE = Sys.loadType(BFcTagDictionary.class);

  //endregion Type

  //region Lifecycle

  @Override
  public void started() throws Exception {
    // Startup is left wholly to the base smart dictionary; this class adds no work of its own.
    super.started();
    return;
  }

  //endregion Lifecycle

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
