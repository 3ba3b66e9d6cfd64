package com.tridium.seriestransform;

/**
 * Names of the columns every series table has.
 */
public final class SeriesColumn
{
  /** The column of a row's timestamp: the key of a history series. */
  public static final String COL_TIMESTAMP = "timestamp";

  /**
   * No instances: the class only holds column names.
   */
  private SeriesColumn() {}
}
