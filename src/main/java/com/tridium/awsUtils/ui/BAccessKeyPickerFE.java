package com.tridium.awsUtils.ui;

import com.tridium.awsUtils.BAwsService;
import com.tridium.awsUtils.auth.BAwsAuthRpc;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.workbench.fieldeditors.BDropDownFE;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BAccessKeyPickerFE
  extends BDropDownFE
{
  @Override
  protected List<String> getItemList(BObject selected, Context cx)
  {
    OrdTarget target = getWbShell().getActiveOrdTarget();
    BFoxSession session = (BFoxSession) BOrd.toSession(target.get());
    try
    {
      Optional<List<String>> result = session.rpc(BOrd.make("type:" + BAwsAuthRpc.TYPE.getTypeInfo().toString()), "getAccessKeyIds", new Object[0]);
      return result.orElse(Collections.emptyList());
    }
    catch(Exception e)
    {
      BAwsService.AWS_LOG.log(Level.WARNING, "Failed to retrieve access keys list", e);
      return Collections.emptyList();
    }
  }

////////////////////////////////////////////////////////////////
//  TYPE
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BAccessKeyPickerFE.class);

}
