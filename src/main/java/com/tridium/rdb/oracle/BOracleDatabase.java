package com.tridium.rdb.oracle;

import com.tridium.nre.security.SecretBytes;
import com.tridium.nre.security.SecretChars;
import com.tridium.rdb.BEncryptableTransportRdbms;
import com.tridium.rdb.aes.AesSysKeyEncoder;
import com.tridium.rdb.jdbc.RdbmsDialect;
import com.tridium.rdb.jdbc.RdbmsPreparedStatement;
import com.tridium.rdb.oracle.history.BOracleHistoryDeviceExt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.AccessController;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.X509Certificate;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.BRdbmsTimestampStorage;
import javax.baja.rdb.RdbmsContext;
import javax.baja.rdb.ddl.Constraint;
import javax.baja.security.BPassword;
import javax.baja.status.BStatus;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

import org.apache.commons.dbcp2.DelegatingConnection;

/**
 * An agent class representing an Oracle relational database.
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "port",
    type = "int",
    defaultValue = "1521"
  ),
  @NiagaraProperty(
    name = "serviceName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "histories",
    type = "BOracleHistoryDeviceExt",
    defaultValue = "new BOracleHistoryDeviceExt()"
  ),
  @NiagaraProperty(
    name = "connectionPool",
    type = "BOracleConnectionPool",
    defaultValue = "new BOracleConnectionPool()",
    flags = 4
  ),
  @NiagaraProperty(
    name = "serverCertificate",
    type = "String",
    defaultValue = "",
    facets = {
      @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"workbench:UserTrustCertificateAliasFE\"))"),
      @Facet("BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"webEditors:CertificateAliasEditor\"))"),
      @Facet("BFacets.make(\"storeId\", BString.make(\"USER_TRUST_STORE\"))"),
      @Facet("BFacets.make(\"purposeId\", BString.make(\"\"))")
    }
  )
})
public class BOracleDatabase
  extends BEncryptableTransportRdbms
{
/*-  Meta -*/

  public static final Property port = newProperty(0, 1521, null);
  public static final Property serviceName = newProperty(0, "", null);
  public static final Property histories = newProperty(0, new BOracleHistoryDeviceExt(), null);
  public static final Property connectionPool = newProperty(4, new BOracleConnectionPool(), null);
  public static final Property serverCertificate = newProperty(0, "",
    BFacets.make(BFacets.make(BFacets.make(BFacets.make("fieldEditor",
      BString.make("workbench:UserTrustCertificateAliasFE")),
      BFacets.make("uxFieldEditor", BString.make("webEditors:CertificateAliasEditor"))),
      BFacets.make("storeId", BString.make("USER_TRUST_STORE"))), BFacets.make("purposeId", BString.make(""))));

  //region Property "port"

  /**
   * Get the {@code port} property.
   * @see #port
   */
  public int getPort() { return getInt(port); }

  /**
   * Set the {@code port} property.
   * @see #port
   */
  public void setPort(int v) { setInt(port, v, null); }

  //endregion Property "port"

  //region Property "serviceName"

  /**
   * Get the {@code serviceName} property.
   * @see #serviceName
   */
  public String getServiceName() { return getString(serviceName); }

  /**
   * Set the {@code serviceName} property.
   * @see #serviceName
   */
  public void setServiceName(String v) { setString(serviceName, v, null); }

  //endregion Property "serviceName"

  //region Property "histories"

  /**
   * Get the {@code histories} property.
   * @see #histories
   */
  public BOracleHistoryDeviceExt getHistories() { return (BOracleHistoryDeviceExt)get(histories); }

  /**
   * Set the {@code histories} property.
   * @see #histories
   */
  public void setHistories(BOracleHistoryDeviceExt v) { set(histories, v, null); }

  //endregion Property "histories"

  //region Property "connectionPool"

  /**
   * Get the {@code connectionPool} property.
   * @see #connectionPool
   */
  public BOracleConnectionPool getConnectionPool() { return (BOracleConnectionPool)get(connectionPool); }

  /**
   * Set the {@code connectionPool} property.
   * @see #connectionPool
   */
  public void setConnectionPool(BOracleConnectionPool v) { set(connectionPool, v, null); }

  //endregion Property "connectionPool"

  //region Property "serverCertificate"

  /**
   * Get the {@code serverCertificate} property.
   * @see #serverCertificate
   */
  public String getServerCertificate() { return getString(serverCertificate); }

  /**
   * Set the {@code serverCertificate} property.
   * @see #serverCertificate
   */
  public void setServerCertificate(String v) { setString(serverCertificate, v, null); }

  //endregion Property "serverCertificate"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOracleDatabase.class);

  //endregion Type

/*-  Attributes -*/

  /**
   * The default fetch size for query operations.
   */
  private static final int ORACLE_FETCH_SIZE = 1000;

/*-  Constructors -*/

  public BOracleDatabase()
  {
  }

  public BOracleDatabase(BOrd address, int port, String serviceName)
  {
    setHostAddress(address);
    setPort(port);
    setServiceName(serviceName);
  }

/*-  Methods -*/

  /**
   * The license feature for the database implementation.
   */
  @Override
  public final Feature getLicenseFeature()
  {
    // This feature must be licensed before the database can be used.
    return Sys.getLicenseManager().getFeature("tridium", "rdbOracle");
  }

  /**
   * Retrieves a connection to the database using the specified username and password.
   * This method uses the connection pool of the database.
   *
   * @param userName The username for the database connection.
   * @param password The password for the database connection.
   * @return A connection to the database, or null if the database is in fault.
   * @throws SQLException
   */
  public Connection getConnection(String userName, BPassword password)
    throws SQLException
  {
    BStatus status = getStatus();
    // A faulted database returns null instead of throwing, so callers must check the result before
    // using it.
    if(!status.isFault())
    {
      // Reading the password value needs privileges, so it is read inside doPrivileged and only
      // the plain string is handed to the pool.
      return getConnectionPool().getConnection(userName, AccessController.doPrivileged((PrivilegedAction<String>)password::getValue));
    }

    return null;
  }

  /**
  * Returns the RDBMS context of this component.
  */
  public RdbmsContext getRdbmsContext()
  {
    return DIALECT;
  }

  /**
  * Returns the Oracle fetch size.
  */
  public int getResultSetFetchSize()
  {
    return ORACLE_FETCH_SIZE;
  }

  private final RdbmsDialect DIALECT = new RdbmsDialect()
  {

    /**
    *  Returns the Oracle "select 1" query pull from dual.
    */
    public String getValidationQuery()
    {
      // The pool runs this query to check that a connection still works; Oracle requires a FROM
      // clause, so the one-row dual table is used.
      return "select 1 from dual";
    }

    public void issueCheckpoint(Connection conn)
    {
      // Nothing to do
    }

    public boolean supportsBatchInsert()
    {
      return true;
    }

    public boolean supportsBatchUpdate()
    {
      return true;
    }

    public boolean supportsBatchDelete()
    {
      return true;
    }

    public int getInsertionMode()
    {
      return 0;
    }

    public String getIdentityCreation()
    {
      throw new UnsupportedOperationException();
    }

    public String getIdentityLookup()
    {
      throw new UnsupportedOperationException();
    }

    public String getSequenceName(String tableName)
    {
      return makeSuffixName(tableName, SEQUENCE_SUFFIX, MAX_SEQUENCE_LEN);
    }

    // Names are cut from the table name, never from the suffix. With max 128 and suffix "SQ", a
    // 130-character table name keeps its first 126 characters plus "SQ". Two long table names that
    // share their first 126 characters map to the same sequence.
    private String makeSuffixName(String tableName, String suffix, int max)
    {
      int tlen = tableName.length();
      int slen = suffix.length();
      if (tlen+slen <= max)
        return tableName + suffix;
      else
        return tableName.substring(0, max-slen) + suffix;
    }

    public String getSequenceLookup(String tableName)
    {
      // Oracle has no identity lookup here, so new keys are drawn from the per-table sequence
      // through the dual table.
      return "SELECT " + getSequenceName(tableName) + ".NEXTVAL FROM DUAL";
    }

    public String getAlterColumn()
    {
      return "MODIFY";
    }

    public String getAlterColumnSuffix()
    {
      return null;
    }

    public boolean getAlterColumnSupportsNotNull()
    {
      return true;
    }

    public String getStringLengthFunctionName()
    {
      return "LENGTH";
    }

    public int getMaxTableName()
    {
      return MAX_SEQUENCE_LEN;
    }

    public int getMaxIndexName()
    {
      return MAX_SEQUENCE_LEN;
    }

    public int getMaxConstraintName()
    {
      return MAX_SEQUENCE_LEN;
    }

    public int getMaxColumnName()
    {
      return MAX_SEQUENCE_LEN;
    }

    public boolean allowsUnicodeNames()
    {
      return false;
    }

    public String getColumnIdentifier(String schemaName, String tableName, String columnName)
    {
      // Always quote column names.
      if (schemaName != null && schemaName.length() > 0) {
        // Only the column name is quoted, so it keeps its exact case; schema and table names stay
        // unquoted and are folded to upper case by Oracle.
        return schemaName + "." + tableName + ".\"" + columnName + "\"";
      }
      else {
        return tableName + ".\"" + columnName + "\"";
      }
    }

    public String getTableIdentifier(String schemaName, String tableName)
    {
      if (schemaName != null && schemaName.length() > 0) {
        return schemaName + "." + tableName;
      }
      else {
        return tableName;
      }
    }

    public String getDropIndex(String tableName, String indexName)
    {
      return "DROP INDEX " + indexName;
    }

    public String getDropConstraint(String tableName, Constraint constraint)
    {
      return "ALTER TABLE " + tableName + " DROP CONSTRAINT " + constraint.getName();
    }

    public String getIntType()
    {
      return "INT";
    }

    // INT is NUMBER(38) in Oracle, wide enough to hold every Java long, so int and long share one
    // column type.
    public String getLongType()
    {
      return "INT";
    }

    public String getFloatType()
    {
      return "REAL";
    }

    public String getDoubleType()
    {
      return "FLOAT";
    }

    public String getCharType()
    {
        return getUseUnicodeEncodingScheme() ? "NCHAR" : "CHAR";
    }

    public String getVarCharType()
    {
        return getUseUnicodeEncodingScheme() ? "NVARCHAR2" : "VARCHAR2";
    }

    public String getUuidType()
    {
      return "RAW(16)";  // Treat UUIDs as raw data
    }

    /**
    *  Returns the Oracle type used to store timestamps.
    */
    public String getTimestampType()
    {
      return "TIMESTAMP";
    }

    /**
    *  Returns the Oracle type used to store dates.
    */
    public String getDateType()
    {
      return "DATE";
    }

    public String getBooleanType()
    {
      // unsupported
      throw new UnsupportedOperationException();
    }

    public boolean supportsBooleanType()
    {
      return false;
    }

    public boolean supportsDateType()
    {
      return true;
    }

    public boolean supportsMillisecondTimestamp()
    {
      // Millisecond precision is reported for every timestamp storage mode except utcMillis, which
      // keeps times as plain numbers rather than TIMESTAMP values.
      return !getTimestampStorage().equals(BRdbmsTimestampStorage.utcMillis);
    }

    /**
    * Returns `true` if UTC timestamps should be used.
    */
    public boolean useUtcTimestamps()
    {
      return getTimestampStorage().equals(BRdbmsTimestampStorage.utcTimestamp);
    }

    public String getBlobType()
    {
      return "BLOB";
    }

    public boolean usesDefaultBlobTranslator()
    {
      return false;
    }

    public void setBlobValue(RdbmsPreparedStatement rdbPrep, int index, byte[] bytes)
    {
      try
      {
        Connection conn = rdbPrep.getConnection();
        PreparedStatement prep = rdbPrep.getStatement();
        // The pool wraps connections, so the blob is created on the innermost driver connection;
        // the Oracle driver may reject a LOB it did not create itself.
        Connection oracleConnection = conn instanceof DelegatingConnection ? ((DelegatingConnection<?>) conn).getInnermostDelegate() : conn;

        Blob blob = oracleConnection.createBlob();
        // JDBC LOB positions start at 1. The statement is bound inside the try, after the data is
        // flushed, so it never refers to a half-written blob.
        try( OutputStream out = new BufferedOutputStream(blob.setBinaryStream(1)))
        {
          out.write(bytes);
          out.flush();
          prep.setBlob(index, blob);
        }
      }
      catch (IOException | SQLException ex)
      {
        throw new BajaRuntimeException(ex);
      }
    }

    public String getClobType()
    {
      // Return NCLOB if unicode is used
      return getUseUnicodeEncodingScheme() ? "NCLOB" : "CLOB";
    }

    public boolean usesDefaultClobTranslator()
    {
      return false;
    }

    public void setClobValue(RdbmsPreparedStatement rdbPrep, int index, String str)
    {
      try
      {
        Connection conn = rdbPrep.getConnection();
        PreparedStatement prep = rdbPrep.getStatement();
        Connection oracleConnection = conn instanceof DelegatingConnection ? ((DelegatingConnection<?>)conn).getInnermostDelegate() : conn;

        Clob clob = oracleConnection.createClob();
        // As on the blob path, writing starts at position 1, since JDBC LOB positions start at 1.
        try (Writer writer = clob.setCharacterStream(1))
        {
          writer.write(str.toCharArray());
          writer.flush();
          prep.setClob(index, clob);
        }
      }
      catch (IOException | SQLException ex)
      {
        throw new BajaRuntimeException(ex);
      }
    }

    public AesSysKeyEncoder getSysEncoder()
    {
      return getEncoder();
    }

    public String getOnDelete(int onDelete)
    {
      switch(onDelete)
      {
        // Only codes 0 and 1 are mapped; any other on-delete code throws.
        case 0: return "SET NULL";
        case 1: return "CASCADE";
        default: throw new IllegalStateException();
      }
    }

    public boolean supportsDropColumn()
    {
      return true;
    }

    public boolean supportsRenameTable()
    {
      return false;
    }

    public boolean supportsClusteredIndex()
    {
      // Oracle does not support clustered indices.
      return false;
    }

    public int getJdbcTypeBlob()
    {
      return Types.BLOB;
    }

    // Booleans have no native column type in this dialect and are sent as CHAR values.
    public int getJdbcTypeBoolean()
    {
      return Types.CHAR;
    }

    public int getJdbcTypeChar()
    {
      return Types.CHAR;
    }

    public int getJdbcTypeClob()
    {
      return Types.CLOB;
    }

    public int getJdbcTypeDouble()
    {
      return Types.NUMERIC;
    }

    public int getJdbcTypeFloat()
    {
      return Types.NUMERIC;
    }

    public int getJdbcTypeInt()
    {
      return Types.NUMERIC;
    }

    public int getJdbcTypeLong()
    {
      return Types.NUMERIC;
    }

    public int getJdbcTypeTimestamp()
    {
      return Types.TIMESTAMP;
    }

    public int getJdbcTypeUuid()
    {
      // UUIDs go over JDBC as VARBINARY to match the RAW(16) column, which holds the 16 raw bytes.
      return Types.VARBINARY;
    }

    public int getJdbcTypeVarchar()
    {
      return Types.VARCHAR;
    }

    public int getJdbcTypeDate()
    {
      return Types.DATE;
    }

    private static final String SEQUENCE_SUFFIX = "SQ";

    // 128 is used as the limit for table, index, constraint, column and sequence names alike.
    private static final int MAX_SEQUENCE_LEN = 128;

  };

  /**
   * Initializes the trust store.
   * The method deletes the trust store file upon system exit and, when an encrypted
   * connection is used, updates the server certificate.
   *
   * @throws IOException If an I/O error occurs.
   * @throws SecurityException If a security error occurs.
   */
  @Override
  protected void initializeTrustStore() throws IOException
  {
    try
    {
      AccessController.doPrivileged((PrivilegedExceptionAction<Void>)() -> {
        if (!trustStore.getParentFile().exists() && !trustStore.getParentFile().mkdirs())
        {
          throw new IOException("Unable to create rdbOracle directory for Oracle Database: " + getDisplayName(Context.NULL));
        }
        // The file is removed when the JVM exits; it only ever holds a copy rebuilt from the
        // serverCertificate alias, so nothing is lost by deleting it.
        trustStore.deleteOnExit();
        if (getUseEncryptedConnection())
        {
          // The certificate is copied in only when encryption is on; with encryption off the trust
          // store may stay absent, which loadTrustStore tolerates.
          updateCertificateInTrustStore(getServerCertificate(), Context.NULL);
        }
        return null;
      });
    }
    catch(PrivilegedActionException e)
    {
      // Only I/O and security causes are rethrown; any other checked cause from the privileged
      // block is dropped and initialization returns normally.
      if (e.getCause() instanceof IOException)
      {
        throw (IOException)e.getException();
      }
      if (e.getCause() instanceof SecurityException)
      {
        throw (SecurityException)e.getCause();
      }
    }
  }

  /**
   * Loads the specified KeyStore.
   *
   * @param keyStore the KeyStore to be loaded
   * @param context the context of the load
   * @throws IOException if an I/O error occurs
   */
  @Override
  protected void loadTrustStore(KeyStore keyStore, Context context) throws IOException
  {
    try
    {
      AccessController.doPrivileged((PrivilegedExceptionAction<Void>)() -> {
        // When the file does not exist yet, a null stream is passed so that KeyStore.load creates
        // an empty store instead of failing; try-with-resources skips closing a null resource.
        try (InputStream is = trustStore.exists() ? Files.newInputStream(getTrustStorePath()) : null)
        {
          // The password is closed right after the load so its characters are cleared from memory
          // as soon as they are no longer needed.
          try (SecretChars trustStorePassword = getTrustStorePassword())
          {
            keyStore.load(is, trustStorePassword.get());
          }
        }
        return null;
      });
    }
    catch(PrivilegedActionException e)
    {
      // IOExceptions keep their type for callers; every other failure, including a bad password or
      // unknown store type, is wrapped in an unchecked exception naming this database.
      if (e.getCause() instanceof IOException)
      {
        throw (IOException)e.getCause();
      }
      throw new BajaRuntimeException(String.format("Unable to load KeyStore for Oracle database: %s", getDisplayName(context)), e);
    }
  }

  /**
   * Saves the keystore to a file.
   *
   * @param keyStore The keystore to be saved.
   * @param context The context of the database object.
   * @throws IOException If there is an error saving the keystore.
   */
  @Override
  protected void saveTrustStore(KeyStore keyStore, Context context) throws IOException
  {
    try
    {
      AccessController.doPrivileged((PrivilegedExceptionAction<Void>)() -> {
        // Files.newOutputStream truncates any existing file, so every save writes the whole store
        // again from the in-memory KeyStore.
        try(OutputStream os = Files.newOutputStream(getTrustStorePath()))
        {
          try (SecretChars trustStorePassword = getTrustStorePassword())
          {
            keyStore.store(os, trustStorePassword.get());
          }
        }
        return null;
      });
    }
    catch(PrivilegedActionException e)
    {
      if (e.getCause() instanceof IOException)
      {
        throw (IOException)e.getCause();
      }
      throw new BajaRuntimeException(String.format("Unable to store KeyStore for Oracle database: %s", getDisplayName(context)), e);
    }
  }

  /**
   * Retrieves the Certificate Subject Identifier for the server associated with this database.
   * If subject verification is enabled and no server certificate is configured, a subject
   * built from the host name is returned. Otherwise the configured certificate is looked up
   * and its Subject X500Principal name is returned.
   *
   * @return The subject identifier, or an empty string if no certificate is found.
   * @throws BajaRuntimeException If there is an issue retrieving the certificate.
   */
  @Override
  public String getServerCertificateSubjectIdentifier()
  {
    // With subject verification on and no certificate alias set, the expected subject falls back
    // to "CN=" plus the host name, for example "CN=db1.example" for host db1.example.
    if(getVerifySubjectInCertificate() && getServerCertificate().isEmpty())
    {
      return String.format("CN=%s", getHostname());
    }

    try
    {
      X509Certificate serverCertificate = getServerCertificateFromSource(getServerCertificate());
      // A missing certificate yields an empty subject instead of null.
      return serverCertificate == null ? "" : serverCertificate.getSubjectX500Principal().getName();
    }
    catch(GeneralSecurityException e)
    {
      throw new BajaRuntimeException(e);
    }
  }

  /**
   * Provides Property for the server certificate.
   * @return the server certificate.
   */
  @Override
  protected Property getServerCertificateProperty()
  {
    return serverCertificate;
  }

  /**
   * Gets the path of the trust store.
   * @return the trust store path
   */
  @Override
  public Path getTrustStorePath()
  {
    return trustStore.toPath();
  }

  /**
   * This method gets the trust store password for the Oracle database.
   *
   * @return The trust store password as a SecretChars object.
   * @throws SecurityException If the trust store password could not be acquired.
   */
  SecretChars getTrustStorePassword()
  {
    try
    {
      return AccessController.doPrivileged((PrivilegedExceptionAction<SecretChars>)() -> {
        // The password bytes come from the key ring under a fixed alias shared by all Oracle
        // databases; only the store files differ per instance.
        byte[] trustStorePassword = getTrustStorePasswordFromKeyRing(TRUST_STORE_PASSWORD_KEYRING_ALIAS);
        // The second argument lets SecretBytes take over the array, so closing it after conversion
        // clears the raw bytes and leaves only the returned SecretChars.
        try (SecretBytes passwordBytes = new SecretBytes(trustStorePassword, true))
        {
          return SecretChars.fromSecretBytes(passwordBytes);
        }
      });
    }
    catch(PrivilegedActionException e)
    {
      String exceptionMessageFormat = "Could not acquire Trust Store password from Key Ring for Oracle Database: %s";
      String exceptionMessage = String.format(exceptionMessageFormat, getDisplayName(Context.NULL));
      if (Logger.getLogger("rdb").isLoggable(Level.WARNING))
      {
        Logger.getLogger("rdb").log(Level.WARNING, exceptionMessage, e);
      }
      // The cause is logged with the database name before being rethrown as an unchecked
      // SecurityException, so callers of load and save see it as a runtime failure.
      throw new SecurityException(e.getException());
    }
  }

  // Trust stores live under the protected station home, in a directory named after this type's
  // module; a null module name fails class initialization here rather than producing a path with
  // "null" in it.
  private static final File ORACLE_RDB_DIR = new File(Sys.getProtectedStationHome(), Objects.requireNonNull(BOracleDatabase.TYPE.getModule().getModuleName()));

  private static final String TRUST_STORE_PASSWORD_KEYRING_ALIAS = "rdbOracle.trustStore";
  // Each instance gets its own file named by a fresh UUID plus the trust store type, so two Oracle
  // databases in one station never share or overwrite a trust store. The name is not persisted, so
  // after a restart a new file is used and the certificate must be written again.
  private final File trustStore = new File(ORACLE_RDB_DIR, BUuid.make() + "." + getTrustStoreType());
}
