package com.tridium.rdb.mysql.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * JavaScript Ux manager for MySQL history exports.
 */
@NiagaraType(
  agent = @AgentOn(types = { "rdbMySQL:MySQLHistoryDeviceExt", "rdbMySQL:MySQLHistoryExportManager" })
)
@NiagaraSingleton
public final class BMySQLHistoryExportUxManager
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  /**
   * Singleton instance.
   */
  @Generated
  public static final BMySQLHistoryExportUxManager INSTANCE = new BMySQLHistoryExportUxManager();

  /**
   * Returns the Type of this object.
   */
  @Generated
  public Type getType() { return TYPE; }

  /**
   * Type for this object.
   */
  @Generated
  public static final Type TYPE =
    Sys.loadType(BMySQLHistoryExportUxManager.class);

  private BMySQLHistoryExportUxManager() {}

  public JsInfo getJsInfo( Context cx ) { return jsInfo; }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  /**
   * JS information for this Ux.
   */
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://rdbMySQL/" + "rc/history/MySQLHistoryExportUxManager.js"),
    BMySQLJsBuild.TYPE
  );
}
