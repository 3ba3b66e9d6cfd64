// Stand-in for the host framework's relational database: a device reached through JDBC connections.
package javax.baja.rdb;

import java.sql.Connection;
import java.sql.SQLException;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.security.BPassword;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.rdb.aes.AesSysKeyEncoder;

@NiagaraProperty(name = "hostAddress", type = "BOrd", defaultValue = "BOrd.NULL")
@NiagaraProperty(name = "userName", type = "String", defaultValue = "")
@NiagaraProperty(name = "password", type = "BPassword", defaultValue = "BPassword.DEFAULT")
@NiagaraProperty(name = "useEncryptedConnection", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "useUnicodeEncodingScheme", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "timestampStorage", type = "BRdbmsTimestampStorage", defaultValue = "BRdbmsTimestampStorage.DEFAULT")
@NiagaraProperty(name = "exportMode", type = "BRdbmsExportMode", defaultValue = "BRdbmsExportMode.DEFAULT")
public abstract class BRdbms
  extends BDevice
{
  public static final Property hostAddress = newProperty(0, BOrd.NULL, null);
  public static final Property userName = newProperty(0, "", null);
  public static final Property password = newProperty(0, BPassword.DEFAULT, null);
  public static final Property useEncryptedConnection = newProperty(0, false, null);
  public static final Property useUnicodeEncodingScheme = newProperty(0, false, null);
  public static final Property timestampStorage = newProperty(0, BRdbmsTimestampStorage.DEFAULT, null);
  public static final Property exportMode = newProperty(0, BRdbmsExportMode.DEFAULT, null);

  public BOrd getHostAddress() { return (BOrd)get(hostAddress); }
  public void setHostAddress(BOrd v) { set(hostAddress, v, null); }
  public String getUserName() { return getString(userName); }
  public void setUserName(String v) { setString(userName, v, null); }
  public BPassword getPassword() { return (BPassword)get(password); }
  public void setPassword(BPassword v) { set(password, v, null); }
  public boolean getUseEncryptedConnection() { return getBoolean(useEncryptedConnection); }
  public void setUseEncryptedConnection(boolean v) { setBoolean(useEncryptedConnection, v, null); }
  public boolean getUseUnicodeEncodingScheme() { return getBoolean(useUnicodeEncodingScheme); }
  public void setUseUnicodeEncodingScheme(boolean v) { setBoolean(useUnicodeEncodingScheme, v, null); }
  public BRdbmsTimestampStorage getTimestampStorage() { return (BRdbmsTimestampStorage)get(timestampStorage); }
  public void setTimestampStorage(BRdbmsTimestampStorage v) { set(timestampStorage, v, null); }
  public BRdbmsExportMode getExportMode() { return (BRdbmsExportMode)get(exportMode); }
  public void setExportMode(BRdbmsExportMode v) { set(exportMode, v, null); }

  public Type getNetworkType() { return BRdbmsNetwork.TYPE; }

  /** A connection as the configured user. */
  public Connection getConnection() throws SQLException { return getConnection(getUserName(), getPassword()); }

  public abstract Connection getConnection(String userName, BPassword password) throws SQLException;

  public abstract RdbmsContext getRdbmsContext();

  /** The encoder of values this database stores encrypted. */
  public AesSysKeyEncoder getEncoder() { return encoder; }

  /** Open a connection and run the dialect's validation query: the database is up when it succeeds. */
  public void doPing()
  {
    try (Connection conn = getConnection(); java.sql.Statement s = conn.createStatement())
    {
      s.execute(getRdbmsContext().getValidationQuery());
      pingOk();
    }
    catch (Throwable e)
    {
      pingFail(String.valueOf(e.getMessage()));
    }
  }

  /** Called once the database has started. */
  public void rdbmsStarted() throws Exception {}

  public void started() throws Exception
  {
    super.started();
    com.tridium.sys.station.Station.addSaveListener(checkpoint);
    rdbmsStarted();
  }

  public void stopped() throws Exception
  {
    com.tridium.sys.station.Station.removeSaveListener(checkpoint);
    super.stopped();
  }

  private final com.tridium.sys.station.Station.SaveListener checkpoint = () -> {
    try (Connection conn = getConnection()) { getRdbmsContext().issueCheckpoint(conn); }
  };

  public static final Type TYPE = Sys.loadType(BRdbms.class);

  private final AesSysKeyEncoder encoder = new AesSysKeyEncoder();
}
