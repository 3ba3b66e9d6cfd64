package com.tridium.nmilestone.util;

import com.tridium.ndriver.util.SfUtil;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.security.BUsernameAndPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "username",
    type = "String",
    defaultValue = "Name",
    facets = {
      @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    },
    override = true
  ),
  @NiagaraProperty(
    name = "password",
    type = "BPassword",
    defaultValue = "BPassword.make(\"Pass\")",
    facets = {
      @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    },
    override = true
  )
})
public class BMilestoneImageServerUserNameAndPassword
  extends BUsernameAndPassword
{

  /*+ ------------------------------------------------------------ BEGIN BAJA AUTO-GENERATED CODE -------------------------------------------------------+*/

////////////////////////////////////////////////////////////////
// Property "username"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code username} property.
   */
  @Generated
  public static final Property username = newProperty(0, "Name", SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

////////////////////////////////////////////////////////////////
// Property "password"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code password} property.
   */
  @Generated
  public static final Property password = newProperty(0, BPassword.make("Pass"), SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN));

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** Type for this class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneImageServerUserNameAndPassword.class);

/*+ ------------------------------------------------------------ END BAJA AUTO-GENERATED CODE -------------------------------------------------------+*/
}
