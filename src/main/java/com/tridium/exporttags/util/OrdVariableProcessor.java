package com.tridium.exporttags.util;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

/**
 * OrdVariableProcessor substitutes the variables written "$(name)" in an
 * ord with the values its handlers give for them. A variable no handler
 * accepts stays as written.
 */
public class OrdVariableProcessor
{
  /**
   * A source of values for variables.
   */
  public interface IVarHandler
  {
    /** Whether the handler gives a value for the variable. */
    boolean accept(String var);

    /** The accepted variable's value, as facets of the variable's name. */
    BFacets get();
  }

  /**
   * A handler of one variable with a fixed value.
   */
  public static class Replace implements IVarHandler
  {
    public Replace(String var, String value)
    {
      this.var = var;
      this.value = value;
    }

    @Override
    public boolean accept(String var)
    {
      return this.var.equals(var);
    }

    @Override
    public BFacets get()
    {
      return BFacets.make(var, BString.make(value));
    }

    private final String var;
    private final String value;
  }

  public OrdVariableProcessor(IVarHandler... handlers)
  {
    for (IVarHandler h : handlers)
      add(h);
  }

  public void add(IVarHandler handler)
  {
    handlers.add(handler);
  }

  /**
   * The ord with each variable a handler accepts replaced by its value.
   */
  public BOrd process(BOrd ord)
  {
    String s = ord.toString();
    StringBuilder out = new StringBuilder();
    int i = 0;
    while (true)
    {
      // An "$(" with no ")" after it ends the scan, and the rest is copied as written.
      int start = s.indexOf("$(", i);
      int end = start < 0 ? -1 : s.indexOf(')', start);
      if (end < 0)
      {
        out.append(s.substring(i));
        break;
      }
      // The name is everything between "$(" and the first ")" after it, so "$()" gives an empty
      // name. Example: "slot:/$(site)/a" with site = north gives "slot:/north/a".
      String var = s.substring(start + 2, end);
      out.append(s, i, start).append(valueOf(var, s.substring(start, end + 1)));
      // Scanning resumes after the ")", so a value that itself contains "$(" is not substituted
      // again.
      i = end + 1;
    }
    return BOrd.make(out.toString());
  }

  private String valueOf(String var, String asWritten)
  {
    // Handlers are asked in the order they were added, and the first that accepts wins.
    for (IVarHandler h : handlers)
    {
      if (h.accept(var))
      {
        Object v = h.get().get(var);
        // An accepted variable missing from the handler's facets becomes empty, not left as
        // written.
        return v == null ? "" : v.toString();
      }
    }
    return asWritten;
  }

  private final List<IVarHandler> handlers = new ArrayList<>();
}
