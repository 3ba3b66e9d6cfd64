package com.tridium.smartTableHx.tab;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.sys.BObject;

/**
 * Tab is one part of a smart table page: a view, its title and the op it
 * writes, saves and processes on.
 */
public class Tab
{
  public Tab(BHxView view, String title, HxOp op)
  {
    this.view = view;
    this.title = title;
    this.op = op;
  }

  /** A tab titled by the last name of its op's path. */
  public Tab(BHxView view, HxOp op)
  {
    // Path "a.b.c" gives the title "c"; a path with no dot gives the whole path, since lastIndexOf
    // returns -1.
    this(view, op.getPath().substring(op.getPath().lastIndexOf('.') + 1), op);
  }

  public void write() throws Exception
  {
    view.write(op);
  }

  public BObject save() throws Exception
  {
    return view.save(op);
  }

  public boolean process() throws Exception
  {
    return view.process(op);
  }

  public BHxView view;
  public String title;
  public HxOp op;
}
