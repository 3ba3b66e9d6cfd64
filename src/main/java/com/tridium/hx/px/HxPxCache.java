/*
 * Caches decoded Px widget trees so that hx requests can reuse a live component space and its
 * bindings instead of decoding the Px document again. A request calls get, which builds a key
 * entry and hands it to the single static Monitor. The monitor either reuses a matching entry,
 * refreshing or unresolving its bindings, or decodes a new tree from a Px file or generated XML,
 * wires it to a shell and binder, starts it and adds it to the shared cache. A daemon thread polls
 * the bindings of recently used entries and stops and drops entries idle past the cache timeout,
 * waiting for a notify while the cache is empty. The static cache array is changed under the
 * monitor's lock, and a spy page lists the entries and can clear them.
 */
package com.tridium.hx.px;

import com.tridium.agent.BILoadablePxView;
import com.tridium.hx.stub.StubHxOp;
import com.tridium.nre.diagnostics.DiagnosticUtil;
import com.tridium.sys.spy.CacheSpy;
import com.tridium.ui.Binder;
import com.tridium.util.ObjectUtil;
import com.tridium.util.warmup.BWarmupConfig;

import java.io.ByteArrayInputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.BAbstractPxView;
import javax.baja.agent.BDynamicPxView;
import javax.baja.agent.BPxView;
import javax.baja.file.BDataFile;
import javax.baja.file.BIFile;
import javax.baja.file.types.text.BPxFile;
import javax.baja.gx.BImage;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.OrdUtil;
import javax.baja.nre.util.Array;
import javax.baja.nre.util.SortUtil;
import javax.baja.space.BComponentSpace;
import javax.baja.spy.Spy;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.ui.px.BPxInclude;
import javax.baja.ui.px.PxDecoder;

public class HxPxCache
{
  /**
   * Builds a lookup key for one request; only the uid of a dynamic view is computed here, while
   * the px file, space and binder are filled in only if the monitor caches this instance.
   */
  private HxPxCache(OrdTarget target, BAbstractPxView view, String id, boolean warmup)
  {
    this.target = HxUtil.getMinimalOrdTarget(target);
    this.ord = getMinimalOrd(target);
    this.view = view;
    this.id = id;
    this.warmup = warmup;
    if (view instanceof BDynamicPxView)
      this.uid = ((BDynamicPxView)view).getUniqueId(target);
    this.facets = target.getFacets();
  }

  /**
   * Return the minimized ord for PX view caching.
   * This involves removing some "view query parameters",
   * such as "fullScreen" or "previewMedia".
   */
  static private String getMinimalOrd(OrdTarget target)
  {
    return OrdUtil.getOrdWithoutViewQueryParameters(target, IGNORED_VIEW_QUERY_PARAMS, true).toString();
  }

  /**
   * The session id keeps ordinary entries per session, while a StubHxOp marks the entry as warmup,
   * which matches across sessions. With checkReloadRequire false, a found entry skips the
   * requiresReload checks, though a GET with a no-cache header still forces a rebuild.
   */
  public static BComponentSpace get(OrdTarget target, BAbstractPxView view, boolean checkReloadRequire, HxOp op)
    throws Exception
  {
    String id = op.getRequest().getSession().getId();
    HxPxCache cacheEntry = new HxPxCache(target, view, id, op instanceof StubHxOp);
    return monitor.get(cacheEntry, checkReloadRequire, op).space;
  }

  /**
   * Labels the entry with the uid for dynamic views, else the view name, else "unknown", then the
   * target in brackets and a trailing "warmup" flag.
   */
  public String toString()
  {
    StringBuilder buf = new StringBuilder();
    
    if (this.uid != null)
    {
      buf.append(uid);
    }
    else if (this.view != null)
    {
      buf.append(this.view.getName());
    }
    else
    {
      buf.append("unknown");
    }
    buf.append(" [").append(this.target).append("]");
    if (warmup) buf.append(" warmup");

    return buf.toString();
  }

  /**
   * Drives cache lookup through indexOf. Session ids are compared only when neither entry is
   * warmup, so a warmup entry matches a request from any session for the same minimal ord and
   * view. View types must match; dynamic views then match on uid and other views on equivalent.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof HxPxCache)) return false;
    HxPxCache other = (HxPxCache)obj;

    if (!warmup && !other.warmup)
      if (!other.id.equals(id)) return false;
    if (!ord.equals(other.ord)) return false;
    if (view == null && other.view != null) return false;
    if (view != null && other.view == null) return false;
    if (view != null)
    {
      if (!view.getType().is(other.view.getType())) return false;
      if (view instanceof BDynamicPxView)
      {
        // True when both uids are null or when this uid equals the other's; a null uid never
        // matches a non-null one.
        return (uid == null || uid.equals(other.uid)) && (uid != null || other.uid == null);
      }
      else
      {
        return view.equivalent(other.view);
      }
    }
    return true;
  }

  public int hashCode()
  {
    return this.target.getOrd().hashCode();
  }

  /**
   * Sync the dimensions of all images in the widget tree,
   * including the widgets of included px views.
   */
  private void syncImages(BComplex object)
  {
    // Walks child components depth first; for each widget, every non-null BImage property has its
    // dimensions synced before the walk recurses into that child.
    SlotCursor<Property> cursor = object.getProperties();
    while(cursor.nextComponent())
    {
      BComplex kid = (BComplex)cursor.get();
      if (kid instanceof BWidget)
      {
        BWidget widget = (BWidget)kid;
        SlotCursor<Property> imageCursor = widget.getProperties();
        while(imageCursor.next(BImage.class))
        {
          BImage image = (BImage)imageCursor.get();
          if (image != null && !image.isNull())
          {
            image.syncDimensions();
          }
        }
      }
      syncImages(kid);
    }
    // An include's root is visited only when it has no parent, since a parented root is not
    // reached by this walk and a parentless one would otherwise be missed.
    if (object instanceof BPxInclude)
    {
      // check the children of the included px view
      BWidget root = ((BPxInclude)object).getRootWidget();
      if (root != null && root.getParent() == null)
      {
        syncImages(root);
      }
    }
  }

  /**
   * Check if the view requires reloading.
   */
  private boolean requiresReload(HxOp op)
  {
    // Any one condition forces a rebuild: the px file changed or was repointed, the request facets
    // differ, the binder is no longer alive, a widget or binding in the tree asks for reload, or a
    // loadable view reports a change since the last decode. The facets check runs before the
    // warmup test, so a warmup entry still stores new facets without reloading.
    return hasFileBeenModified() ||
           (hasFacetsBeenModified(op) && !warmup) ||
           !binder.isAlive() ||
           space != null && requiresReload((BWidget)space.getRootComponent(), op) ||
           view instanceof BILoadablePxView && pxFileLastModified != null && ((BILoadablePxView)view).isPxViewModified(pxFileLastModified);
  }

  private boolean hasFileBeenModified()
  {
    // Entries decoded from generated XML have no pxFile and never report a file change here.
    if (pxFile == null) return false;
    // A BPxView whose configured px file ord differs from the decoded one counts as changed.
    if (view instanceof BPxView && !((BPxView)view).getPxFile().equals(pxFileOrd))
    {
      if (log.isLoggable(Level.FINE))
      {
        log.fine("File have been changed: " + ((BPxView)view).getPxFile().getOrd() + "!=" + pxFileOrd);
      }
      return true;
    }
    
    // Resolves the file again through its nav ord so a fresh last-modified time is compared with
    // the one recorded at decode.
    BIFile file = (BIFile)pxFile.getNavOrd().get();
    return !file.getLastModified().equals(pxFileLastModified);
  }

  private boolean hasFacetsBeenModified(HxOp op)
  {
    // A null op, or null facets on either side, counts as unchanged.
    BFacets newFacets = op == null ? null : op.getFacets();
    if (this.facets != null && newFacets != null)
    {
      if (!this.facets.equals(newFacets))
      {
        if (log.isLoggable(Level.FINE))
        {
          log.fine("Facets have been modified: " + newFacets);
        }
        // Stores the new facets so one change triggers only one reload.
        this.facets = newFacets;
        return true;
      }
    }
    return false;
  }

  /**
   * Binder whose item polling is driven by the monitor thread and by get instead of its own
   * worker, and which stays bound while the cached tree is reused.
   */
  private static class HxPxBinder
    extends Binder
  {
    public HxPxBinder(BWidget owner)
    {
      super(owner);
    }

    /**
     * Called from Monitor.get and the monitor thread to resolve and poll items.
     */
    public void checkItems()
    {
      super.checkItems();
    }

    /**
     * Does nothing, since the Monitor periodically calls checkItems.
     */
    protected synchronized void checkWorker()
    {
    }

    /**
     * Override that verifies the read permission of the target.
     */
    protected void postResolve(Item item, HashMap<BComponent, BComponent> toSubscribe)
    {
      // Items whose target the user can't read lose their target before the base postResolve
      // handles subscription.
      OrdTarget target = item.getTarget();
      if (target != null && !target.canRead())
      {
        item.removeTarget();
        log.warning("no read permission: " + target.getOrd());
      }
      super.postResolve(item, toSubscribe);
    }

    /**
     * Does nothing once stopped; otherwise unresolving drops the items' resolution, so checkItems
     * runs at once to resolve them again, which is how get refreshes a reused entry.
     */
    public void unresolve()
    {
      if (!isAlive()) return;
      super.unresolve();
      // restart unsubscribed items
      checkItems();
    }

    /**
     * Override that makes sure the modified flag is not set on bindings after the value is copied.
     */
    protected void updateBindings(List<BBinding> bindings, OrdTarget target)
    {
      // Clears each widget's modified flag on its shell after the base copies values, so values
      // written by the binder are not flagged as modified.
      super.updateBindings(bindings, target);

      for (BBinding binding : bindings)
      {
        BWidget widget = binding.getWidget();
        ((BHxWidgetShell)widget.getShell()).setModified(widget, false);
      }
    }

    public synchronized void unbind(BBinding binding)
    {
      //NOOP - we don't allow the binding to be unbound because we reuse the binder so items have to stick around
    }

    /**
     * Reports the inherited isAlive field, which unresolve, requiresReload and the monitor thread
     * consult.
     */
    public boolean isAlive()
    {
      return isAlive;
    }
  }

  /**
   * Owns the shared cache array and the polling thread; its own lock guards the array, lookups and
   * the timeout checks.
   */
  private static class Monitor
    implements Runnable
  {
    /**
     * Runs when the static monitor field is initialized, so the thread and spy exist from class
     * load on.
     */
    public Monitor()
    {
      this.thread = new Thread(this, "HxPxCache");
      this.thread.setDaemon(true);
      this.thread.start();
      Spy.ROOT.add("hxPxCache", new HxPxCacheSpy());
    }

    /**
     * Looks up the key under the lock and settles on reuse as is, reuse after unresolving
     * bindings, or dropping the entry and building a new one. Stopping an old tree and decoding a
     * new one happen outside the lock.
     */
    public HxPxCache get(HxPxCache hxPxCache, boolean checkReloadRequire, HxOp op)
      throws Exception
    {
      // Keeps the caller's fresh key; if a found entry is dropped, this key becomes the new entry.
      HxPxCache cacheFallback = hxPxCache;
      HxPxCache previousCache = null;
      boolean remove = false;
      boolean reload = false;
      boolean found = false;
      boolean switchFromWarmupToUser = false;

      synchronized(this)
      {
        int i = cache.indexOf(hxPxCache);
        found = (i >= 0);
        if (foundLog.isLoggable(Level.FINE) && op.getRequest().getMethod().equals("GET"))
        {
          if (found)
          {
            foundLog.fine("found:     " + hxPxCache.toString());
          }
          else
          {
            foundLog.fine("not found: " + hxPxCache.toString());
          }
        }
        
        if (found)
        {
          hxPxCache = (HxPxCache)cache.get(i);
          previousCache = hxPxCache;

          // switch from warmup to active handling; requires
          // refresh of cache entry and a partial reload if
          // cache still matches
          if (hxPxCache.warmup && !cacheFallback.warmup)
          {
            switchFromWarmupToUser = true;
            reload = true;
            // Adopts the user's target, facets and session so later lookups from this session
            // match the same entry.
            hxPxCache.target = cacheFallback.target;
            hxPxCache.facets = cacheFallback.facets;
            hxPxCache.warmup = false;
            hxPxCache.id = op.getRequest().getSession().getId();
          }

          // An entry not requested within BINDING_TIMEOUT is no longer polled by the monitor
          // thread, so its bindings may be stale and are re-resolved.
          if (hxPxCache.lastInterest.isBefore(Clock.time().subtract(BINDING_TIMEOUT)))
          {
            if (log.isLoggable(Level.FINER))
            {
              BRelTime difference = hxPxCache.lastInterest.delta(Clock.time());
              log.finer("Last interest is too old for " + getViewName(hxPxCache) + " : " + difference.toString() + " > " + BINDING_TIMEOUT);
            }

            reload = true;
          }
          else if (log.isLoggable(Level.FINER))
          {
            BRelTime difference = hxPxCache.lastInterest.delta(Clock.time());
            log.finer("Last interest is close enough " + getViewName(hxPxCache) + " : " + difference.toString() + " < " + BINDING_TIMEOUT);
          }

          // Updated under the lock so the monitor thread sees the entry as in use.
          hxPxCache.lastInterest = BAbsTime.now();

          // Removed from the array under the lock; its tree is stopped after the lock is released.
          if (checkReloadRequire && hxPxCache.requiresReload(op))
          {
            cache.remove(hxPxCache);
            remove = true;
            if (log.isLoggable(Level.FINE))
            {
              log.fine("HxPxCache requires reload for " + getViewName(hxPxCache));
            }
          }

          // Only GET requests count as page loads: a no-cache header drops the entry for a full
          // rebuild, otherwise bindings are refreshed. Other methods reuse the entry with reload
          // set only by the earlier checks.
          if (!remove && op.getRequest().getMethod().equals("GET"))
          {
            if ("no-cache".equals(op.getRequest().getHeader("Pragma")) || "no-cache".equals(op.getRequest().getHeader("Cache-Control")))
            {
              cache.remove(hxPxCache);
              remove = true;
              if (log.isLoggable(Level.FINE))
              {
                log.fine("Forced reload for " + hxPxCache.toString());
              }
            }
            else
            {
              reload = true;
            }
          }
        }
      }

      // hxPxCache still points at the removed entry here; after its widgets and binder stop, the
      // fresh key replaces it and falls through to the creation path.
      if (remove)
      {
        // shutdown bindings and unload widgets
        try
        {
          if (log.isLoggable(Level.FINE))
          {
            log.fine("Bindings for " + hxPxCache.toString() + " have been removed.");
          }
          hxPxCache.space.getRootComponent().stop();
          hxPxCache.binder.stop();
          hxPxCache = cacheFallback;
          hxPxCache.lastInterest = BAbsTime.now();
        }
        catch (Exception e)
        {
          log.log(Level.SEVERE, "Unable to stop px view " + hxPxCache.toString(), e);
        }
      }
      else if (found)
      {
        // unresolve re-resolves items itself; checkItems then polls values in both cases.
        if (reload)
        {
          if (log.isLoggable(Level.FINE))
          {
            log.fine("Reloading bindings for " + hxPxCache.toString());
          }
          hxPxCache.binder.unresolve();
        }
        hxPxCache.binder.checkItems();
        if (switchFromWarmupToUser)
        {
          if (log.isLoggable(Level.FINE))
          {
            log.fine("warmup px switched to active user " + hxPxCache.toString());
          }
        }
        return hxPxCache;
      }

      // create new cache entry

      BObject targetObject = hxPxCache.target.get();

      // A data file target is itself the Px document, so its own ord is the file ord.
      if (targetObject instanceof BDataFile)
      {
        hxPxCache.pxFileOrd = hxPxCache.target.getOrd();
      }
      else
      {
        // Any other target needs a view naming the document: a BPxView gives a px file ord, a
        // BDynamicPxView a uid and generated XML.
        if (hxPxCache.view == null)
        {
          throw new IllegalArgumentException("pxView cannot be null when using " + targetObject.getType());
        }

        if (hxPxCache.view instanceof BPxView)
        {
          hxPxCache.pxFileOrd = ((BPxView)hxPxCache.view).getPxFile();
        }
        else if (hxPxCache.view instanceof BDynamicPxView)
        {        
          hxPxCache.uid = ((BDynamicPxView)hxPxCache.view).getUniqueId(hxPxCache.target);
        }
        else
        {
          throw new IllegalArgumentException("Don't know how to handle " + hxPxCache.view.getType());
        }
      }

      // If the px file ord is set, decode from the BIFile object,
      // otherwise the view is dynamic and its generated xml is decoded
      BWidget widget;
      Context cx = new BasicContext(op.getUser(), op.getLanguage());

      // pxFileOrd stays BOrd.NULL only for dynamic views.
      if(!hxPxCache.pxFileOrd.isNull()) {
        // Read permission on the file is checked for the requesting user before decoding.
        OrdTarget target =  ObjectUtil.resolveAndCheckRead(hxPxCache.pxFileOrd, targetObject, op);
        hxPxCache.pxFile = (BIFile)target.get();
        widget = new PxDecoder(hxPxCache.pxFile, cx).decodeDocument();
        // Recording the file's last-modified time lets hasFileBeenModified detect later edits.
        hxPxCache.pxFileLastModified = hxPxCache.pxFile.getLastModified();
      }
      else {
        String xml = ((BDynamicPxView)hxPxCache.view).generateXml(hxPxCache.target.get(), hxPxCache.target);
        widget = new PxDecoder(hxPxCache.target.getOrd(), new ByteArrayInputStream(xml.getBytes()), cx).decodeDocument();
        // Generated XML has no file time, so the decode time is stored for BILoadablePxView to
        // compare against in requiresReload.
        hxPxCache.pxFileLastModified = BAbsTime.now();
      }

      // Warmup decoding checks for interruption so a cancelled warmup stops before the tree is
      // wired and cached.
      if (op instanceof StubHxOp)
      {
        BWarmupConfig.checkInterrupted();
      }

      // force all includes to be expanded
      visitWidgets(widget, w ->
      {
        if (w instanceof BPxInclude)
        {
          DiagnosticUtil.diagnoseIfLoggable("BHxPxView.pxIncludeSync", () -> ((BPxInclude) w).sync());
        }
      });

      // Agent id for the shell: the view's own, the hx Px view for a bare px file, else empty.
      String agentId = "";
      if (hxPxCache.view != null)
      {
        agentId = hxPxCache.view.getAgentId();
      }
      else if (targetObject instanceof BPxFile)
      {
        agentId = "hx:HxPxView";
      }
      
      BHxWidgetShell shell = new BHxWidgetShell();
      HxShellManager shellMgr = new HxShellManager(shell);
      shell.widgetSupport(shellMgr);
      shell.init(widget, hxPxCache.target, agentId);

      // create binder
      hxPxCache.binder = new HxPxBinder(widget);
      hxPxCache.binder.start(hxPxCache.target, hxPxCache.target);
      shell.setBinder(hxPxCache.binder);

      // create component space
      hxPxCache.space = new BComponentSpace("hxpx", null, BOrd.make("hxpx:"));
      hxPxCache.space.setRootComponent(widget);

      // start widget
      try
      {
        // A start failure is only logged; the entry is still cached and returned.
        widget.start();
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "Unable to start px view " + hxPxCache.toString(), e);
      }

      // resolve bindings
      hxPxCache.binder.checkItems();

      // set correct widget dimensions
      hxPxCache.syncImages(widget);

      if (log.isLoggable(Level.FINE))
      {
        log.fine("Caching " + hxPxCache.toString());
      }

      hxPxCache.lastInterest = BAbsTime.now();

      // Added inside the synchronized block, which also wakes the monitor thread if it is waiting
      // because the cache was empty.
      synchronized(this)
      {
        cache.add(hxPxCache);
        notify();
      }
      
      return hxPxCache;
    }
    
    /**
     * Depth-first visit that ignores null; an include's root is visited only when it has no parent
     * widget, the same rule requiresReload uses.
     */
    private static void visitWidgets(BComplex c, Consumer<BWidget> widgetConsumer)
    {
      if (c == null)
      {
        return;
      }
      if (c instanceof BWidget)
      {
        widgetConsumer.accept((BWidget) c);
        if (c instanceof BPxInclude)
        {
          BWidget root = ((BPxInclude)c).getRootWidget();
          if (root != null && root.getParentWidget() == null)
          {
            visitWidgets(root, widgetConsumer);
          }
        }
      }
      SlotCursor<Property> cursor = c.getProperties();
      while(cursor.nextComponent())
      {
        visitWidgets((BComplex)cursor.get(), widgetConsumer);
      }
    }
    
    private static String getViewName(HxPxCache hxPxCache)
    {
      if (hxPxCache!=null && hxPxCache.view!=null)
      {
        return hxPxCache.view.getName();
      }
      else
      {
        return "unknown";
      }
    }
    
    /**
     * Periodically check the bindings of cached entries and remove expired ones.
     */
    public void run()
    {
      // Each pass copies the array under the lock, then works on entries holding the lock only for
      // the timeout check. Entries idle past CACHE_TIMEOUT are removed and stopped; entries whose
      // binder is dead are stopped but stay in the array for requiresReload to catch; entries used
      // within BINDING_TIMEOUT are polled.
      while(true)
      {
        try
        {
          HxPxCache[] cacheItems;
          synchronized(this)
          {
            // Working on a copy lets get and trimAll change the array while this pass runs.
            cacheItems = (HxPxCache[])cache.copy().trim();
          }

          int len = (cacheItems != null ? cacheItems.length : 0);

          BAbsTime now = BAbsTime.now();
          // Both cutoffs come from one now per pass, so every entry is judged against the same
          // instant.
          BAbsTime timeoutCutoff = now.subtract(CACHE_TIMEOUT);
          BAbsTime bindingCutoff = now.subtract(BINDING_TIMEOUT);
          for(int i = 0; i < len; i++)
          {
            HxPxCache hxPxCache = cacheItems[i];

            try
            {
              boolean removed = false;
              synchronized(this)
              {
                // Avoid negative age if clock roll back
                if (hxPxCache.lastInterest.isAfter(now)) hxPxCache.lastInterest = now;
                // check timeout
                if (hxPxCache.lastInterest.isBefore(timeoutCutoff))
                {
                  if (log.isLoggable(Level.FINE))
                  {
                    log.fine("Removing " + hxPxCache.toString());
                  }
                  cache.remove(hxPxCache);
                  removed = true;
                }
              }
              // Stops the binder before the widgets, the reverse of the order used in get.
              if (removed || !hxPxCache.binder.isAlive())
              {
                try
                {
                  if (log.isLoggable(Level.FINER))
                  {
                    BRelTime difference = hxPxCache.lastInterest.delta(now);
                    log.fine("Bindings for " + hxPxCache.toString() + " have been stopped: " + difference + " >= " + BINDING_TIMEOUT);
                  }
                  hxPxCache.binder.stop();
                  hxPxCache.space.getRootComponent().stop();
                }
                catch (Exception e)
                {
                  log.log(Level.SEVERE, "Unable to stop px view " + hxPxCache.toString(), e);
                }
              }
              else
              {
                // Entries idle past BINDING_TIMEOUT but not yet timed out keep their tree but are
                // not polled until a get touches them again.
                if (hxPxCache.lastInterest.isAfter(bindingCutoff))
                {
                  if (log.isLoggable(Level.FINER))
                  {
                    BRelTime difference = hxPxCache.lastInterest.delta(now);
                    log.finer("Checking bindings for " + hxPxCache.toString() + ": " + difference + " < " + BINDING_TIMEOUT);
                  }
                  hxPxCache.binder.checkItems();
                }
              }
            }
            catch (Exception e)
            {
              log.log(Level.SEVERE, "Unable to update bindings for " + hxPxCache.toString(), e);
            }
          }
          
          if (len>0)
          {
            try
            {
              // Sleeps half the poll frequency minus the time this pass took, at least 100 ms;
              // e.g. a 2000 ms poll frequency and a 300 ms pass give 700 ms.
              int sleepTime = (int) (HxUtil.getPollFreq() / 2 - BAbsTime.now().delta(now).abs().getMillis());
              Thread.sleep(Math.max(sleepTime, 100));
            }
            catch(InterruptedException ie)
            {
              if (log.isLoggable(Level.FINE))
              {
                log.log(Level.FINE, "Monitoring interrupted", ie);
              }
              // Don't care.
            }
          }
          else
          {
            if (log.isLoggable(Level.FINE))
            {
              log.fine("Monitoring paused");
            }
            // With no entries, waits for the notify in get; each wait lasts at most the larger of
            // the poll frequency and one second before the loop rechecks.
            synchronized(this)
            {
              while(cache.isEmpty())
              {
                wait(Math.max(HxUtil.getPollFreq(), 1000));
              }
            }
            if (log.isLoggable(Level.FINE))
            {
              log.fine("Monitoring resumed");
            }
          }
        }
        catch(Throwable t)
        {
          log.log(Level.SEVERE, "Error in HxPxCacheMonitor", t);
        }
      }
    }

    private Thread thread;

    /**
     * Static array of all cached entries; get, run and trimAll change it only while holding the
     * monitor's lock.
     */
    private static Array<HxPxCache> cache = new Array<>(HxPxCache.class);
  }

  /**
   * Check if a px view requires a reload.
   */
  private static boolean requiresReload(BWidget widget, Context cx)
  {
    // Depth-first check of the widget, its child widgets, its bindings, then a parentless include
    // root; the first true wins and a null widget gives false.
    if (widget != null)
    {
      // Asks the widget through fw with this code and the context; only BBoolean.TRUE counts as a
      // reload request.
      if (BBoolean.TRUE.equals(widget.fw(308, cx, null, null, null)))
      {
        return true;
      }

      for(BWidget kid: widget.getChildWidgets())
      {
        if (requiresReload(kid, cx))
        {
          return true;
        }
      }

      for(BBinding kid: widget.getBindings())
      {
        if (BBoolean.TRUE.equals(kid.fw(308, cx, null, null, null)))
        {
          return true;
        }
      }
      if (widget instanceof BPxInclude)
      {
        BWidget root = ((BPxInclude)widget).getRootWidget();
        if (root != null && root.getParentWidget() == null)
        {
          return requiresReload(root, cx);
        }
      }
    }

    return false;
  }

  private static void trimAll()
  {
    // Entries are dropped, then their binders and widgets are stopped.
    HxPxCache[] items;
    // Locks the same monitor as get and run, so the array is copied and emptied in one step;
    // stopping happens after the lock is released.
    synchronized(monitor)
    {
      items = (HxPxCache[])Monitor.cache.copy().trim();
      Monitor.cache.clear();
    }
    for (HxPxCache item : items)
    {
      try
      {
        item.binder.stop();
        item.space.getRootComponent().stop();
      }
      catch (Exception e)
      {
        log.log(Level.SEVERE, "Unable to stop px view " + item.toString(), e);
      }
    }
    log.info("Entire cache cleared");
  }

  /**
   * HxPxCacheSpy handles displaying and trimming the HxPx cache.
   */
  private static class HxPxCacheSpy
    extends CacheSpy
  {
    HxPxCacheSpy()
    {
      super("HxPx Cache", "/hxPxCache");
    }

    /**
     * Clear all contents of the HxPx cache.
     */
    public void clearCache()
    {
      trimAll();
    }

    public void write(SpyWriter out)
      throws Exception
    {
      super.write(out);

      HxPxCache[] items = (HxPxCache[])Monitor.cache.filterNull().trim();
      BAbsTime now = BAbsTime.now();

      Long[] ages = new Long[items.length];
      for(int i = 0; i < items.length; i++)
      {
        HxPxCache item = items[i];
        // Age is the time since last interest; the ages are the sort keys for the items.
        ages[i] = Long.valueOf(item.lastInterest.delta(now).getMillis());
      }
      SortUtil.sort(ages, items);

      out.startTable(true);
      out.trTitle("HxPx Cache [" + items.length + ']', 3);
      out.w("<tr>").th("Ord").th("User").th("Age").w("</tr>\n");
      for(HxPxCache item: items)
      {
        String username = "";
        // The User column stays empty when the target carries no user.
        if (item.target != null && item.target.getUser() != null)
        {
          username = item.target.getUser().getUsername();
        }

        String age = item.lastInterest.delta(now).toString();
        out.tr(item.ord, username, age);
      }
      out.endTable();
    }
  }

  /**
   * Idle time after which a reused entry's bindings are refreshed and the monitor stops polling
   * it; defaults to six poll periods, can be set by system property and is read in a privileged
   * block.
   */
  private static final BRelTime BINDING_TIMEOUT = BRelTime.make(AccessController.doPrivileged((PrivilegedAction<Integer>)() ->
    Integer.getInteger("niagara.ui.pxCache.binding.timeout", HxUtil.getPollFreq() * 6)));

  /**
   * Idle time after which the monitor drops and stops an entry; defaults to two minutes (120000
   * ms).
   */
  private static final BRelTime CACHE_TIMEOUT = BRelTime.make(AccessController.doPrivileged((PrivilegedAction<Integer>)() ->
    Integer.getInteger("niagara.ui.pxCache.timeout", 2 * 60 * 1000)));

  /**
   * Minimal ord string compared by equals and shown on the spy page.
   */
  private String ord;
  /**
   * Replaced when a user request takes over a warmup entry.
   */
  private OrdTarget target;
  private final BAbstractPxView view;
  private BComponentSpace space;
  private HxPxBinder binder;
  /**
   * Time of the last request for this entry; drives both timeouts.
   */
  private BAbsTime lastInterest = BAbsTime.now();

  /**
   * Session id; ignored by equals whenever either entry is warmup.
   */
  private String id;
  private boolean warmup;
  /**
   * Set when the entry is created; stays NULL for dynamic views.
   */
  private BOrd pxFileOrd = BOrd.NULL;
  private BIFile pxFile;
  /**
   * For generated XML this holds the decode time instead of a file time.
   */
  private BAbsTime pxFileLastModified;
  private BFacets facets;
  private String uid = null;

  /**
   * Created at class load, which starts the monitor thread.
   */
  private static Monitor monitor = new Monitor();

  private static final Logger log = Logger.getLogger("hx.px.cache");
  private static final Logger foundLog = Logger.getLogger("hx.px.cache.found");

  /**
   * Stripped by getMinimalOrd so requests differing only in these parameters share one entry.
   */
  private static final List<String> IGNORED_VIEW_QUERY_PARAMS = Arrays.asList("fullScreen", "previewMedia");
}
