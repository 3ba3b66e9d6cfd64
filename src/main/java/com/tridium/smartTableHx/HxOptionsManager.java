package com.tridium.smartTableHx;

import java.util.HashMap;
import java.util.Map;

import javax.baja.hx.HxOp;
import javax.baja.sys.Type;
import javax.baja.ui.options.BOptions;
import javax.servlet.http.HttpSession;

/**
 * HxOptionsManager loads and saves a browser user's options (column choices,
 * sort order, filters) in the user's session, by options type.
 */
public class HxOptionsManager
{
  public HxOptionsManager(HxOp op)
  {
    this.op = op;
  }

  /**
   * Load the options of the type: a copy of those last saved, else the defaults.
   */
  public BOptions load(Type type)
  {
    // Keyed by the type's string, so each session keeps one entry per options type.
    BOptions options = saved().get(type.toString());
    // A copy, so the caller's edits stay out of the saved entry until save is called.
    return options != null ? (BOptions)options.newCopy(true) : BOptions.load(type);
  }

  /**
   * Save a copy of the options for later loads.
   */
  public void save(BOptions options)
  {
    // A copy, so later changes to the caller's object are not kept.
    saved().put(options.getType().toString(), (BOptions)options.newCopy(true));
  }

  @SuppressWarnings("unchecked")
  private Map<String, BOptions> saved()
  {
    // Creates the session where there is none yet.
    HttpSession session = op.getRequest().getSession(true);
    // Where no session is given, loads and saves use the static map instead.
    if (session == null)
      return noSession;
    Map<String, BOptions> map = (Map<String, BOptions>)session.getAttribute(KEY);
    // The first use in a session creates the map and stores it; later calls get the same map.
    if (map == null)
    {
      map = new HashMap<>();
      session.setAttribute(KEY, map);
    }
    return map;
  }

  private static final String KEY = "smartTableHx.options";
  private static final Map<String, BOptions> noSession = new HashMap<>();

  private final HxOp op;
}
