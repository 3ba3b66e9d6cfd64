package com.tridium.ace.datatypes;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIAceInteger
  extends BInterface
{

  @Generated
  Type TYPE = Sys.loadType(BIAceInteger.class);

  BIAceInteger make(int index);
  int getValue();
  BValue asValue();
}
