package com.tridium.rdb.hsqldb;

import com.tridium.nre.security.SecretChars;
import com.tridium.rdb.aes.AesSysKeyEncoder;
import com.tridium.rdb.jdbc.RdbmsDialect;
import com.tridium.rdb.jdbc.RdbmsPreparedStatement;
import com.tridium.sys.station.BStationSaveJob;
import com.tridium.sys.station.Station;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.trigger.BIntervalTriggerMode;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.file.BDirectory;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.rdb.BRdbms;
import javax.baja.rdb.BRdbmsTimestampStorage;
import javax.baja.rdb.RdbmsContext;
import javax.baja.rdb.ddl.Constraint;
import javax.baja.security.BPassword;
import javax.baja.security.PasswordEncodingContext;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BDaysOfWeekBits;
import javax.baja.util.LexiconModule;
import javax.baja.util.Version;

import org.hsqldb.DatabaseURL;
import org.hsqldb.jdbc.JDBCConnection;
import org.hsqldb.persist.HsqlProperties;

/**
 * Relational database backed by an embedded HSQLDB file database stored
 * under the station's file system.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "hostAddress",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    facets = {
    },
    flags = Flags.READONLY | Flags.HIDDEN,
    override = true
  ),
  @NiagaraProperty(
    name = "baseDirectory",
    type = "BOrd",
    defaultValue = "BOrd.make(\"file:^^hsqldb\")",
    facets = {
      @Facet(name = "BFacets.TARGET_TYPE", value = "\"baja:IDirectory\"")
    }
  ),
  @NiagaraProperty(
    name = "databaseName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "useEncryptedConnection",
    type = "boolean",
    defaultValue = "false",
    facets = {
      @Facet("BFacets.make(BFacets.SECURITY, BBoolean.TRUE)")
    },
    flags = Flags.READONLY | Flags.HIDDEN,
    override = true
  ),
  @NiagaraProperty(
    name = "password",
    type = "BPassword",
    defaultValue = "BPassword.DEFAULT",
    flags = Flags.READONLY | Flags.HIDDEN,
    override = true
  ),
  @NiagaraProperty(
    name = "defragOnSave",
    type = "boolean",
    defaultValue = "false"
  ),
  @NiagaraProperty(
    name = "defragAndSavePeriodicSchedule",
    type = "BTimeTrigger",
    defaultValue = "new BTimeTrigger(BIntervalTriggerMode.make(true, BTime.make(2,0,0), BTime.make(23,29,29), BRelTime.makeDays(30), BDaysOfWeekBits.make(BDaysOfWeekBits.SUNDAY)))"
  ),
  @NiagaraProperty(
    name = "checkpointDefragSize",
    type = "int",
    defaultValue = "2",
    flags = Flags.HIDDEN
  ),
  @NiagaraProperty(
    name = "removedManualPassword",
    type = "boolean",
    defaultValue = "false",
    flags = Flags.READONLY | Flags.HIDDEN | Flags.DEFAULT_ON_CLONE
  )
})
@NiagaraAction(name = "defragAndSave")
public class BHsqlDatabase extends BRdbms
{
  @Generated
  public static final Property hostAddress = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.NULL, null);

  @Generated
  public static final Property baseDirectory = newProperty(0, BOrd.make("file:^^hsqldb"), BFacets.make(BFacets.TARGET_TYPE, "baja:IDirectory"));

  @Generated
  public static final Property databaseName = newProperty(0, "", null);

  @Generated
  public static final Property useEncryptedConnection = newProperty(Flags.READONLY | Flags.HIDDEN, false, BFacets.make(BFacets.SECURITY, BBoolean.TRUE));

  @Generated
  public static final Property password = newProperty(Flags.READONLY | Flags.HIDDEN, BPassword.DEFAULT, null);

  @Generated
  public static final Property defragOnSave = newProperty(0, false, null);

  @Generated
  public static final Property defragAndSavePeriodicSchedule = newProperty(0, new BTimeTrigger(BIntervalTriggerMode.make(true, BTime.make(2,0,0), BTime.make(23,29,29), BRelTime.makeDays(30), BDaysOfWeekBits.make(BDaysOfWeekBits.SUNDAY))), null);

  @Generated
  public static final Property checkpointDefragSize = newProperty(Flags.HIDDEN, 2, null);

  @Generated
  public static final Property removedManualPassword = newProperty(Flags.READONLY | Flags.HIDDEN | Flags.DEFAULT_ON_CLONE, false, null);

  @Generated
  public static final Action defragAndSave = newAction(0, null);

  private Properties oldPropertiesFile;

  private boolean checkedForHsqlUpgrade = false;

  // Dialect *********************************************************************

  public RdbmsContext getRdbmsContext()
  {
    return dialect;
  }

  private final RdbmsDialect dialect = new RdbmsDialect()
  {
    public String getValidationQuery() { return "CALL USER()"; }

    public void issueCheckpoint(Connection conn) throws SQLException
    {
      if (logger.isLoggable(Level.FINE)) logger.fine("**********ISSUE  CHECKPOINT DEFRAG ********** ->" + getDefragOnSave() );
      if ( getDefragOnSave() )
      {
        executeSql(conn, "SET FILES DEFRAG " + getCheckpointDefragSize());
        executeSql(conn, "CHECKPOINT DEFRAG");
      }
      else
      {
        executeSql(conn, "SET FILES DEFRAG 0");
        executeSql(conn, "CHECKPOINT");
      }
    }

    private void executeSql(Connection conn, String sql) throws SQLException
    {
      if (logger.isLoggable(Level.FINE)) logger.fine(sql);
      try(Statement statement = conn.createStatement())
      {
        statement.execute(sql);
      }
    }

    public boolean supportsBatchInsert() { return false; }
    public boolean supportsBatchUpdate() { return false; }
    public boolean supportsBatchDelete() { return true; }

    public int getInsertionMode() { return 2; }
    public String getIdentityCreation() { return "GENERATED BY DEFAULT AS IDENTITY"; }
    public String getIdentityLookup() { return "CALL IDENTITY()"; }
    public String getSequenceName(String fullTableName) { throw new UnsupportedOperationException(); }
    public String getSequenceLookup(String sequenceName) { throw new UnsupportedOperationException(); }
    public String getAlterColumn() { return "ALTER COLUMN"; }
    public String getAlterColumnSuffix() { return null; }
    public boolean getAlterColumnSupportsNotNull() { return false; }

    // strings

    public String getStringLengthFunctionName() { return "CHAR_LENGTH"; }

    // identifier lengths

    public int getMaxTableName() { return 128; }
    public int getMaxIndexName() { return 128; }
    public int getMaxConstraintName() { return 128; }
    public int getMaxColumnName() { return 128; }
    public boolean allowsUnicodeNames() { return false; }

    // identifiers

    public String getColumnIdentifier( String schemaName, String tableName, String columnName )
    {
      if( schemaName != null && schemaName.length() > 0 )
        return schemaName + "." + tableName + ".\"" + columnName + "\"";
      else
        return tableName + ".\"" + columnName + "\"";
    }
    
    public String getTableIdentifier( String schemaName, String tableName ) 
    {
      if( schemaName != null && schemaName.length() > 0 )
        return schemaName + "." + tableName;
      else
        return tableName;
    }
    
    // drop support

    public String getDropIndex(String tableName,String indexName) { return "DROP INDEX " + indexName; }
    public String getDropConstraint(String tableName,Constraint constraint)  { return "ALTER TABLE " + tableName + " DROP CONSTRAINT " + constraint.getName(); }

    // JDBC type names for use during table creation

    public String getIntType()       { return "INTEGER";          }
    public String getLongType()      { return "BIGINT";           }
    public String getFloatType()     { return "REAL";          }
    public String getDoubleType()    { return "DOUBLE PRECISION"; }
    public String getCharType()      { return getUseUnicodeEncodingScheme() ? "CHAR" : "CHAR"; }
    public String getVarCharType()   { return getUseUnicodeEncodingScheme() ? "NVARCHAR" : "VARCHAR"; }
    public String getUuidType() { return "BINARY(16)"; }
    public String getDateType() { return "DATE"; }
    public String getBooleanType () { return "BOOLEAN"; }
    public String getTimestampType() { return "TIMESTAMP";}

    public boolean supportsBooleanType () { return true; }
    public boolean supportsDateType() { return true; }
    public boolean supportsMillisecondTimestamp() {
      return getTimestampStorage().equals(BRdbmsTimestampStorage.localTimestamp)
          || getTimestampStorage().equals(BRdbmsTimestampStorage.utcTimestamp);
    }

    public boolean useUtcTimestamps() {
      return getTimestampStorage().equals(BRdbmsTimestampStorage.utcTimestamp);
    }

    // blobs
    public String  getBlobType() { return "LONGVARBINARY"; }
    public boolean usesDefaultBlobTranslator() { return true;  }
    public void    setBlobValue(RdbmsPreparedStatement stmt, int index, byte[] val)
    {
      throw new UnsupportedOperationException();
    }

    // clobs
    public String  getClobType() { return "LONGVARCHAR"; }
    public boolean usesDefaultClobTranslator() { return true;  }
    public void    setClobValue(RdbmsPreparedStatement stmt, int index, String val)
    {
      throw new UnsupportedOperationException();
    }
    
    // encoders

    public AesSysKeyEncoder getSysEncoder() { return getEncoder(); }

    // foreign keys
    
    public String getOnDelete(int onDelete) 
    {
      switch( onDelete )
      {
        case 0: return "NO ACTION";
        case 1: return "CASCADE";
        default: throw new IllegalStateException();
      }
    }

    // misc

    public boolean supportsDropColumn() { return true; }
    public boolean supportsRenameTable() { return false; }
    public boolean supportsClusteredIndex() { return false; }

    // JDBC type encodings

    public int getJdbcTypeBlob()      { return Types.LONGVARBINARY; }
    public int getJdbcTypeBoolean()   { return Types.BOOLEAN; }
    public int getJdbcTypeChar()      { return Types.CHAR;    }
    public int getJdbcTypeClob()      { return Types.LONGVARCHAR; }
    public int getJdbcTypeDouble()    { return Types.DOUBLE; }
    public int getJdbcTypeFloat()     { return Types.REAL; }
    public int getJdbcTypeInt()       { return Types.INTEGER; }
    public int getJdbcTypeLong()      { return Types.BIGINT;  }
    public int getJdbcTypeTimestamp() { return Types.BIGINT;  }
    public int getJdbcTypeUuid()      { return Types.BINARY; }
    public int getJdbcTypeVarchar()   { return Types.VARCHAR; }
    public int getJdbcTypeDate()      { return Types.DATE; }

  };

  public static final Logger logger = Logger.getLogger("rdb");
  
  private static final LexiconModule lex = LexiconModule.make(BHsqlDatabase.class);
  private ExecutorService defragAndSaveExecutor = Executors.newSingleThreadExecutor();
  
////////////////////////////////////////////////////////////////
// Property "baseDirectory"
////////////////////////////////////////////////////////////////

  /**
   * Directory for the database files
   */
  @Generated
  public BOrd getBaseDirectory() { return (BOrd)get(baseDirectory); }

  /**
   * Directory for the database files
   */
  @Generated
  public void setBaseDirectory(BOrd v) { set(baseDirectory, v, null); }

////////////////////////////////////////////////////////////////
// Property "databaseName"
////////////////////////////////////////////////////////////////
    
    /**
     * Name of the database
     */
    @Generated
    public String getDatabaseName() { return getString(databaseName); }
    
    /**
     * Name of the database
     */
    @Generated
    public void setDatabaseName(String v) { setString(databaseName, v, null); }   
  
////////////////////////////////////////////////////////////////
// Property "defragOnSave"
////////////////////////////////////////////////////////////////
  
  /**
   * Whether CHECKPOINT DEFRAG is issued on each checkpoint
   */
  @Generated
  public boolean getDefragOnSave() { return getBoolean(defragOnSave); }
  
  /**
   * Whether CHECKPOINT DEFRAG is issued on each checkpoint
   */
  @Generated
  public void setDefragOnSave(boolean v) { setBoolean(defragOnSave, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "defragAndSavePeriodicSchedule"
////////////////////////////////////////////////////////////////
  
  /**
   * Schedule used to run defrag periodically 
   */
  @Generated
  public BTimeTrigger getDefragAndSavePeriodicSchedule() { return (BTimeTrigger)get(defragAndSavePeriodicSchedule); }
  
  /**
   * Schedule used to run defrag periodically 
   */
  @Generated
  public void setDefragAndSavePeriodicSchedule(BTimeTrigger v) { set(defragAndSavePeriodicSchedule, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "checkpointDefragSize"
////////////////////////////////////////////////////////////////
  
  /**
   * Value used for SET FILES DEFRAG
   */
  @Generated
  public int getCheckpointDefragSize() { return getInt(checkpointDefragSize); }
  
  /**
   * Value used for SET FILES DEFRAG
   */
  @Generated
  public void setCheckpointDefragSize(int v) { setInt(checkpointDefragSize, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "removedManualPassword"
////////////////////////////////////////////////////////////////

  /**
   * Indicates whether manually entered password removed from the property
  */
  @Generated
  public boolean getRemovedManualPassword() { return getBoolean(removedManualPassword); }

  /**
   * Indicates whether manually entered password removed from the property
  */
  @Generated
  public void setRemovedManualPassword(boolean v) { setBoolean(removedManualPassword, v, null); }  

////////////////////////////////////////////////////////////////
// Action "defragAndSave"
////////////////////////////////////////////////////////////////
  
  /**
   * Issue CHECKPOINT DEFRAG on the database and save the station
   */
  @Generated
  public void defragAndSave() { invoke(defragAndSave, null, null); }

  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHsqlDatabase.class);
  
  
  public void rdbmsStarted() throws Exception 
  {
    // link the periodic schedule's trigger to the defragAndSave action
    this.add(
        "defragAndSavePeriodicSchedulePeriodicScheduleLink",
        new BLink(
            this.getDefragAndSavePeriodicSchedule().getOrdInSession(),
            "fireTrigger",
            "defragAndSave",
            true
        ),
        Flags.TRANSIENT | Flags.HIDDEN
    );
    
    updateDefragAndSaveFlags();
    
  } 
  
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if(property.equals(defragOnSave) || property.equals(defragAndSavePeriodicSchedule) )
    {
      updateDefragAndSaveFlags();
    }
    
  }

  private void updateDefragAndSaveFlags()
  {
    int defragAndSaveFlag = this.getFlags(defragAndSave);
    int periodicScheduleFlag = this.getFlags(defragAndSavePeriodicSchedule);
    if (getDefragOnSave())
    {
      defragAndSaveFlag |= Flags.READONLY;
      defragAndSaveFlag |= Flags.HIDDEN;
      periodicScheduleFlag |= Flags.READONLY;
      periodicScheduleFlag |= Flags.HIDDEN;
    }
    else
    {
      defragAndSaveFlag &= ~Flags.READONLY;
      defragAndSaveFlag &= ~Flags.HIDDEN;
      periodicScheduleFlag &= ~Flags.READONLY;
      periodicScheduleFlag &= ~Flags.HIDDEN;
    }
    setFlags(defragAndSave, defragAndSaveFlag);
    setFlags(defragAndSavePeriodicSchedule, periodicScheduleFlag);
  }

  public void stopped() throws Exception
  {
      
      try (Connection connection = getConnection();
           Statement statement = connection.createStatement())
      {
        if (logger.isLoggable(Level.FINE)) logger.fine("SHUTDOWN");
        statement.execute("SHUTDOWN");
        defragAndSaveExecutor.shutdown();
      }
      catch (Exception e)
      {
        throw new BajaRuntimeException(e);
      }
  }

  public void updateToKeyRingPassword() throws Exception
  {
    setHsqlPassword(createKeyRingEncryptedPassword());
  }

  private void setHsqlPassword(BPassword newPassword)
  {
    try (SecretChars newHsqlPasswordValue = new SecretChars(AccessController.doPrivileged((PrivilegedAction<String>) newPassword::getValue).toCharArray(), false))
    {
      try (Connection connection = getConnection();
           Statement statement = connection.createStatement())
      {
        String sql = "SET PASSWORD '" +  newHsqlPasswordValue.asString(false) + "'";
        if (logger.isLoggable(Level.FINE)) logger.fine("SET PASSWORD *****");
        statement.execute(sql);
        setPassword(newPassword); // Only set if setting password in hsql db succeeded
        setRemovedManualPassword(true);
      }
      catch (Exception ex)
      {
        logger.log(Level.SEVERE, "Cannot change hsql password", ex);
      }
    }
  }

  public void doDefragAndSave() throws Exception
  {
    if ( getDefragOnSave() )
    {
      if (logger.isLoggable(Level.FINE)) logger.fine("Cannot issue CHECKPOINT DEFRAG on " + getName() +  " (" + getType() + ") as redundant where on each save sation alreading issuing CHECKPOINT DEFRAG");
    }
    else
    {
      defragAndSaveExecutor.submit( ()->
        {
          try (Connection connection = getConnection())
          {
            try (Statement statement = connection.createStatement())
            {
              String sql = "SET FILES DEFRAG " + getCheckpointDefragSize();
              if (logger.isLoggable(Level.FINE)) logger.fine(sql);
              statement.execute(sql);
            }
            
            try (Statement statement = connection.createStatement())
            {
              String sql = "CHECKPOINT DEFRAG";
              if (logger.isLoggable(Level.FINE)) logger.fine(sql);
              statement.execute(sql);
            }
          }
          catch (Exception e)
          {
            logger.log(Level.SEVERE, "Cannot issue checkpoint on " + getName() +  " (" + getType() + ")" , e);
            return;
          }
          // Do a station save after issuing checkpoint defrag
          try
          {
            BStationSaveJob job = new BStationSaveJob();
            Station.saveSync(job);
          }
          catch (Exception e)
          {
            logger.log(Level.SEVERE, "Cannot save sation after issuing \"CHECKPOINT DEFRAG\"", e);
          }
        }
      );
      
    }
  }
  
  public final Feature getLicenseFeature()  { return Sys.getLicenseManager().getFeature("tridium", "rdbHsqlDb"); }

  private BPassword createKeyRingEncryptedPassword()
  {
    byte[] keyBytes = new byte[32];
    new SecureRandom().nextBytes(keyBytes);

    try (PasswordEncodingContext pContext = PasswordEncodingContext.makeKeyring())
    {
      return BPassword.make(ByteArrayUtil.toHexString(keyBytes), pContext);
    }
  }

  public void doPing() 
  {
    try 
    { 
      if (!getRemovedManualPassword())
      {
        updateToKeyRingPassword();
        setFlags(password, (getFlags(password) | Flags.READONLY | Flags.HIDDEN));
      }

      try (Connection conn = getConnection();
           Statement statement = conn.createStatement())
      {
        RdbmsDialect dialect = (RdbmsDialect) getRdbmsContext();
        statement.execute(dialect.getValidationQuery());
        setStatus(BStatus.makeDown(getStatus(), false));
        pingOk();
      }
    }
    catch(Throwable e)
    {
      setStatus(BStatus.makeDown(getStatus(), true));
      pingFail(e.getMessage()); 
    }
    
  }  
  
  //////////////////////////////////////////////////////////
  // jdbc overrides
  //////////////////////////////////////////////////////////
  
  public Connection getConnection(String userName, BPassword password) throws SQLException 
  {
    if ( getDatabaseName().isEmpty() )
    {
      throw new BajaRuntimeException("Database Name cannot be empty");
    }
    
    if ( getUserName().isEmpty() )
    {
      throw new BajaRuntimeException("Username cannot be empty");
    }

    try 
    {
      boolean firstCheck = checkForHsqlUpgrade();

      FilePath path = (FilePath) getBaseDirectory().parse()[0];
      BDirectory dir = AccessController.doPrivileged((PrivilegedExceptionAction<BDirectory>) () -> (BDirectory) BFileSystem.INSTANCE.makeDir(path));
      final File home = ((BLocalFileStore) dir.getStore()).getLocalFile();
      String url = "jdbc:hsqldb:file:" + home.getAbsolutePath() + File.separator + getDatabaseName();
      
      Properties info = new Properties();
      
      if( firstCheck ) addProps(info);

      if (Flags.isUserDefined1(this, BHsqlDatabase.password))
      {
        setFlags( BHsqlDatabase.password, getFlags( BHsqlDatabase.password ) & ~Flags.USER_DEFINED_1 | Flags.READONLY | Flags.HIDDEN );
        updateToKeyRingPassword(); // replaces the manually entered password
        password = getPassword();
      }

      info.put("user", userName);

      if( password.isDefault() )
      {
        password = createKeyRingEncryptedPassword();

        setPassword(password);
        setRemovedManualPassword(true);
      }
      
      info.put("password", AccessController.doPrivileged((PrivilegedAction<String>) password::getValue) );

      HsqlProperties hprops = AccessController.doPrivileged((PrivilegedExceptionAction<HsqlProperties>) () -> DatabaseURL.parseURL(url, true, true));
      hprops.addProperties(info);

      JDBCConnection conn = AccessController.doPrivileged((PrivilegedExceptionAction<JDBCConnection>) () -> new JDBCConnection(hprops));
      return new HsqlConnection(conn);
    } 
    catch (Exception e) 
    {
      throw new BajaRuntimeException(e);
    }
  }  
  
  // HSQLDB properties applied on the first connection and when upgrading an older database
  public static void addProps(Properties info)
  {
    info.put("check_props", "true");
    info.put("hsqldb.log_data", "false");
    info.put("hsqldb.default_table_type", "cached");
    info.put("hsqldb.applog", "0");
    info.put("hsqldb.lock_file","false");
  }

  
  private synchronized boolean checkForHsqlUpgrade() throws Exception
  {
    if (checkedForHsqlUpgrade) return false;
    else checkedForHsqlUpgrade = true;

    AccessController.doPrivileged((PrivilegedExceptionAction<Void>) () -> { System.setProperty("hsqldb.reconfig_logging","false"); return null; });

    BIFile propsFile = null;
    try
    {
      propsFile = (BIFile) BOrd.make(getBaseDirectory() + "/" + getDatabaseName() + ".properties").get();
    } 
    catch (Exception ex)
    {
      //properties file not found
      return true;
    }
    
    Properties props = new Properties();
    try (InputStream inputStream = propsFile.getInputStream())
    {
      props.load(inputStream);
    }
    
    String versionProp = props.getProperty("version");
    Version version = new Version(versionProp);
    Version version20 = new Version("2.0");
    Version version25 = new Version("2.5");
    
    if( version.compareTo(version25) < 0 )
    {
      logger.info("Upgrading HSQL Database from " + version + " to 2.X");
      
      String stringModified = props.getProperty("modified");
      if(stringModified!=null && stringModified.equals("yes"))
      {
        final String warningText = "***This HSQL "+version+" Database was being modified while the HSQL backup occured; if you plan on safely upgrading a backup of a Hsql database to HSQL 2.X, you may need to shutdown the station using Hsql old version before backing it up.";
        logger.warning(warningText);
      }
      
      addProps(props);
      
      try (OutputStream outputStream = propsFile.getOutputStream()) 
      {
        props.store(outputStream, "none");
      }
      catch (IOException ex)
      {
        logger.log(Level.SEVERE, "Cannot write to properties file", ex);
      }
      
      oldPropertiesFile = props;

      //update script file
      BIFile scriptFile = (BIFile) BOrd.make(getBaseDirectory() + "/" + getDatabaseName() + ".script").get();
      
      String bigString = BajaFileUtil.readString(scriptFile);
      
      if( version.compareTo(version20) < 0 )
      {
        //for versions < 2.0
        bigString = TextUtil.replace(bigString, " BINARY", " BINARY(16)");
      }  
      bigString = TextUtil.replace(bigString, " DEADLOCK", " CONFLICT");
      
      scriptFile.write(bigString.getBytes());
      
      return true;
    }
    
    return true;

    
  }

  
}
