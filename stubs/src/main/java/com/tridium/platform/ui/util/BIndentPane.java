// Stand-in for the host's platform tools: a pane of text lines, each at the indent in force when it was added.
package com.tridium.platform.ui.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.pane.BPane;

public class BIndentPane
  extends BPane
{
  /** A line of text (lines of it, where it has new lines) at the current indent. */
  public void add(String text)
  {
    for (String line : text.split("\n", -1))
      if (!line.isEmpty()) add(null, new BLabel("  ".repeat(level) + line));
  }

  /** One level further in. */
  public void indent() { indent(1); }

  public void indent(int levels) { level = Math.max(0, level + levels); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIndentPane.class);

  private int level;
}
