// Stand-in for the host's station-to-station driver: a manager's learn of a remote station's components by a BQL query run there.
package com.tridium.nd.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrLearn;

import com.tridium.fox.sys.BFoxSession;
import com.tridium.nd.BNiagaraStation;

public abstract class NiagaraLearn
  extends MgrLearn
{
  public NiagaraLearn(BAbstractManager manager) { super(manager); }

  /** A node of the learn; makeNode makes the learn's own kind. */
  protected Node makeNode() { return new Node(); }

  /** The BQL projection: the query names of the learn's columns. */
  public String getBqlProjection()
  {
    StringBuilder s = new StringBuilder();
    for (MgrColumn c : getColumns())
      if (c instanceof Column) s.append(s.length() == 0 ? "" : ", ").append(((Column)c).name);
    return s.toString();
  }

  /** The query run on the remote station for the components of the type. */
  protected Optional<BOrd> getDiscoveryQuery(BNiagaraStation station, BTypeSpec filterType, Context cx)
    throws Exception
  {
    return Optional.of(BOrd.make("station:|slot:/|bql:select " + getBqlProjection() + " from " + filterType));
  }

  /** Run the discovery query on the remote station (through the station's session) and show what it found. */
  public void bqlDiscover(BNiagaraStation station, BTypeSpec filterType, Context cx)
    throws Exception
  {
    Optional<BOrd> query = getDiscoveryQuery(station, filterType, cx);
    if (!query.isPresent()) return;
    updateTable(((BFoxSession)station.getSession()).query(query.get()));
  }

  /** A node for each row of the table, its cells in the table's column order. */
  public void updateTable(BITable<?> table)
  {
    List<Node> nodes = new ArrayList<>();
    javax.baja.collection.Column[] cols = table.getColumns().list();
    try (TableCursor<?> c = table.cursor())
    {
      while (c.next())
      {
        Node n = makeNode();
        n.learn = this;
        n.cells = new BObject[cols.length];
        for (int i = 0; i < cols.length; i++) n.cells[i] = c.cell(cols[i]);
        nodes.add(n);
      }
    }
    updateRoots(nodes.toArray());
  }

  public boolean hasChildren(Object discovered) { return discovered instanceof Node && ((Node)discovered).hasChildren(); }
  public Object[] getChildren(Object discovered) { return discovered instanceof Node ? ((Node)discovered).getChildren() : new Object[0]; }
  public BImage getIcon(Object discovered) { return discovered instanceof Node ? ((Node)discovered).icon : null; }

  /** A discovered component: its cells, one a learn column. */
  public static class Node
  {
    public boolean hasChildren() { return false; }
    public Node[] getChildren() { return new Node[0]; }

    /** The cell of the learn's column. */
    public BObject get(MgrColumn col)
    {
      MgrColumn[] cols = learn == null ? new MgrColumn[0] : learn.getColumns();
      for (int i = 0; i < cols.length && i < cells.length; i++) if (cols[i] == col) return cells[i];
      return null;
    }

    public String toString() { return cells.length == 0 ? "" : String.valueOf(cells[0]); }

    protected BObject[] cells = new BObject[0];
    protected BImage icon;
    NiagaraLearn learn;
  }

  /** A learn column: the cell of the BQL column of the name. */
  public static class Column
    extends MgrColumn
  {
    public Column(String displayName, String name, int flags) { super(displayName, flags); this.name = name; }
    public Column(String displayName, String name) { this(displayName, name, 0); }

    public Object get(Object row) { return row instanceof Node ? ((Node)row).get(this) : null; }

    final String name;
  }
}
