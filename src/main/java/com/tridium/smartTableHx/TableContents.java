package com.tridium.smartTableHx;

import java.util.ArrayList;
import java.util.List;

/**
 * TableContents is what a smart table shows: its column headers and its rows of cells, by
 * the table's id.
 */
public class TableContents
{
  public TableContents(String id)
  {
    this.id = id;
  }

  /** A row of cells. */
  public static class Tr
  {
    /** The row's id: what a selection of the row names. */
    public String id;
    /** Icons shown in the row's first cell; none where null. */
    public javax.baja.gx.BImage[] icons;
    /**
     * Cells are in column order, matching the header's cells.
     */
    public final List<Td> td = new ArrayList<>();
  }

  /** A cell and its text. */
  public static class Td
  {
    public Td(String value)
    {
      this.value = value;
    }

    /**
     * The exporters write a null value as empty text.
     */
    public final String value;
    /** A class of the cell beside its own, such as the row's status; none where null. */
    public String additionalClassName;
  }

  public final String id;
  /**
   * The header row: its cells are the column headers.
   */
  public final Tr columns = new Tr();
  /**
   * Rows are in display order; the exporters write them in this order.
   */
  public final List<Tr> tr = new ArrayList<>();
}
