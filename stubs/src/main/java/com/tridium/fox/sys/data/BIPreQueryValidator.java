// Stand-in for the host's check of a remote query before the remote station runs it.
package com.tridium.fox.sys.data;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIPreQueryValidator
  extends BInterface
{
  Type TYPE = Sys.loadType(BIPreQueryValidator.class);
}
