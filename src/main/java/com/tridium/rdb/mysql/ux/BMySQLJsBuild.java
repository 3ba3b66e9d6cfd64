package com.tridium.rdb.mysql.ux;

import com.tridium.rdb.ux.BRdbJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
public class BMySQLJsBuild
  extends BJsBuild
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  /**
   * Singleton instance.
   */
  @Generated
  public static final BMySQLJsBuild INSTANCE = new BMySQLJsBuild();

  /**
   * Returns the Type of this object.
   */
  @Generated
  public Type getType() { return TYPE; }

  /**
   * Type for this object.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BMySQLJsBuild.class);

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  protected BMySQLJsBuild()
  {
    super( "rdbMySQL",
           BOrd.make("module://rdbMySQL/" + "rc/rdbMySQL.built.min.js"),
           new Type[] {
             BRdbJsBuild.TYPE
           } );
  }
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
