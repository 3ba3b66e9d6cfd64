package com.tridium.seriestransform;

import java.io.IOException;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.seriestransform.graph.BTransformGraph;

/**
 * The "transform:" part of an ord: the graph to run and the values its parameters take
 * ("transform:slot:/Graph?/Graph/Node/prop=value&..."), each value escaped as a slot name.
 */
public class BTransformQuery
  extends BComponent
  implements OrdQuery
{
  /**
   * The ord scheme that toString puts in front of the body.
   */
  public static final String SCHEME = "transform";

  public static final Property graphOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getGraphOrd() { return (BOrd)get(graphOrd); }
  public void setGraphOrd(BOrd v) { set(graphOrd, v, null); }

  /** The encoded parameters: "path=value" pairs joined by '&'. */
  public static final Property queryParams = newProperty(0, "", null);
  public String getQueryParams() { return getString(queryParams); }
  public void setQueryParams(String v) { setString(queryParams, v, null); }

  /** Give the property at the path the value, in place of an earlier one. */
  public void encodeParameter(SlotPath path, BValue value)
    throws IOException
  {
    StringBuilder sb = new StringBuilder();
    // Pairs for the same path are dropped first, so each path appears once and the new value comes
    // last. "a=1&b=2" given a=3 becomes "b=2&a=3".
    for (String pair : pairs())
      if (!pair.substring(0, pair.indexOf('=')).equals(path.getBody())) sb.append(sb.length() == 0 ? "" : "&").append(pair);
    // The value must be a BSimple. Escaping it as a slot name keeps '&' and '=' in the text from
    // splitting the pairs.
    sb.append(sb.length() == 0 ? "" : "&").append(path.getBody()).append('=').append(SlotPath.escape(((BSimple)value).encodeToString()));
    setQueryParams(sb.toString());
  }

  /** The parameter values, each decoded as the type of the graph's property at its path; others are skipped. */
  public NQueryParameters decodeQueryParameters(BTransformGraph graph)
    throws IOException
  {
    NQueryParameters params = new NQueryParameters();
    for (String pair : pairs())
    {
      int eq = pair.indexOf('=');
      SlotPath path = new SlotPath(pair.substring(0, eq));
      BObject current;
      // A path the graph does not have is skipped, not reported.
      try { current = path.get(graph); }
      catch (RuntimeException e) { continue; }
      // Only simple values decode; anything else at the path is skipped.
      if (!(current instanceof BSimple)) continue;
      // The property's current value decodes the text, so a BDouble property turns "5.0" into a
      // BDouble.
      params.put(path, (BValue)((BSimple)current).decodeFromString(SlotPath.unescape(pair.substring(eq + 1))));
    }
    return params;
  }

  private String[] pairs()
  {
    String s = getQueryParams();
    // An empty string gives no pairs. "".split("&") would give one empty pair.
    return s.isEmpty() ? new String[0] : s.split("&");
  }

////////////////////////////////////////////////////////////////
// OrdQuery
////////////////////////////////////////////////////////////////

  public String getScheme() { return SCHEME; }

  public String getBody()
  {
    String params = getQueryParams();
    // Graph ord "slot:/Graph" with params "a=1" gives "slot:/Graph?a=1", with no '?' when there
    // are no params.
    return getGraphOrd().encodeToString() + (params.isEmpty() ? "" : "?" + params);
  }

  public String toString() { return SCHEME + ":" + getBody(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTransformQuery.class);
}
