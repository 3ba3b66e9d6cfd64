/*
 * Station service that holds the station's AWS IoT settings as one BAwsIoT struct in its awsIoT
 * property, and provides a shared logger named "awsUtils".
 */
package com.tridium.awsUtils;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The station's AWS service: it holds the station's AWS IoT settings.
 */
@NiagaraType
@NiagaraProperty(
  name = "awsIoT",
  type = "BAwsIoT",
  defaultValue = "new BAwsIoT()"
)
public class BAwsService
  extends BAbstractService
{
  /**
   * The default is a new BAwsIoT, whose endpoint starts as an empty string.
   */
  public static final Property awsIoT = newProperty(0, new BAwsIoT(), null);
  public BAwsIoT getAwsIoT() { return (BAwsIoT)get(awsIoT); }
  public void setAwsIoT(BAwsIoT v) { set(awsIoT, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAwsService.class);

  /**
   * Because this logger is static, code can log under "awsUtils" without holding the service.
   */
  public static final Logger AWS_LOG = Logger.getLogger("awsUtils");
}
