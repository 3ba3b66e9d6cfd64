package com.tridium.ldap.ui;

import com.tridium.workbench.auth.BDigestWbDialogHandler;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
  agent = @AgentOn(types = { "ldap:LdapAuthenticationScheme",
                             "ldap:KerberosAuthenticationScheme" })
)
public class BLdapWbDialogHandler extends BDigestWbDialogHandler
{

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BLdapWbDialogHandler.class);

}
