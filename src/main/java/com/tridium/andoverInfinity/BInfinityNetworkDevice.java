package com.tridium.andoverInfinity;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(
    name = "userName",
    type = "String",
    defaultValue = "acc"
  ),
  @NiagaraProperty(
    name = "password",
    type = "BPassword",
    defaultValue = "BPassword.make(\"acc\")"
  )
})
/**
 * BInfinityNetworkDevice represents the root Controller on the serial port.
 *
 */
public class BInfinityNetworkDevice
  extends BInfinetDevice
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "userName"

  /**
   * Slot for the <code>userName</code> property.
   * @see #getUserName
   * @see #setUserName
   */
  @Generated
  public static final Property userName = newProperty(0, "acc", null);
  
  /**
   * Get the <code>userName</code> property.
   * @see #userName
   */
  @Generated
  public String getUserName() { return getString(userName); }
  
  /**
   * Set the <code>userName</code> property.
   * @see #userName
   */
  @Generated
  public void setUserName(String v) { setString(userName, v, null); }
  
  //endregion Property "userName"

  //region Property "password"

  /**
   * Slot for the <code>password</code> property.
   * @see #getPassword
   * @see #setPassword
   */
  @Generated
  public static final Property password = newProperty(0, BPassword.make("acc"), null);
  
  /**
   * Get the <code>password</code> property.
   * @see #password
   */
  @Generated
  public BPassword getPassword() { return (BPassword)get(password); }
  
  /**
   * Set the <code>password</code> property.
   * @see #password
   */
  @Generated
  public void setPassword(BPassword v) { set(password, v, null); }
  
  //endregion Property "password"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityNetworkDevice.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void pingOk()
  {
    if (isDown())
    {  // bring network back online
      BInfinityNetwork net = (BInfinityNetwork)getNetwork();
      net.pingOk();
      net.syncTime();
    }
    consecutiveFails = 0;
    super.pingOk();
  }

  public void pingFail(String reason)
  {
    BInfinityNetwork net = (BInfinityNetwork)getNetwork();

    if (consecutiveFails == 3)
    {
      net.getScreen().clearScreenBuffer();  
      consecutiveFails = 0;
    }
    if (isDown()) consecutiveFails++;
    else net.pingFail(reason);
    super.pingFail(reason);
  }
  
  int consecutiveFails = 0;
}
