package com.tridium.rdb;

import com.tridium.rdb.jdbc.trans.BSqlType;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.BRdbms;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The SQL a database type speaks to the history export, as an agent on the database type:
 * column names and types, the range of the numbers its columns hold, and the history queries.
 */
@NiagaraType
public abstract class BRdbmsDeprecatedDialect
  extends BObject
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRdbmsDeprecatedDialect.class);

  /** The database this dialect builds SQL for. */
  public void setDatabase(BRdbms database) { this.database = database; }

  protected abstract float getMaxFloat();
  protected abstract float getMinFloat();
  protected abstract double getMaxDouble();
  protected abstract double getMinDouble();

  /** The accuracy of the database's timestamps in milliseconds. */
  public abstract long getTimestampAccuracy();

  /** The longest column name the database takes. */
  public abstract int getMaxColumnName();

  /** The column name cut to the longest the database takes. */
  public String makeColumnName(String name)
  {
    int max = getMaxColumnName();
    // With a max of 30, a 40-character name keeps its first 30. Names sharing those characters
    // come out equal.
    return name.length() <= max ? name : name.substring(0, max);
  }

  /** The name of the column type, without its size. */
  public String getDataType(BSqlType type)
  {
    // Every type but NVARCHAR maps to "VARCHAR".
    return type.getOrdinal() == BSqlType.NVARCHAR ? "NVARCHAR" : "VARCHAR";
  }

  /** The width of a text column: the facets' field width, else DEFAULT_VARCHAR_SIZE. */
  public int getVarcharSize(BFacets facets)
  {
    // Null facets, or facets without a field width, give 255.
    return facets == null ? DEFAULT_VARCHAR_SIZE : facets.geti(BFacets.FIELD_WIDTH, DEFAULT_VARCHAR_SIZE);
  }

  /** The query of a history's records between two times (bound as parameters), newest first or oldest first, at most limit. */
  public abstract String makeTimeQuerySql(String columns, String tableName, boolean isDescendingQuery, int limit);

  /** The query of the one record just after (newestOrOldest) or just before a time bound as a parameter. */
  public abstract String makeBoundaryRecordQuerySql(String columns, String tableName, boolean newestOrOldest);

  /**
   * Text column width used where the facets give no field width.
   */
  public static final int DEFAULT_VARCHAR_SIZE = 255;

  protected BRdbms database;
}
