package com.tridium.ace.sys;

import com.tridium.ace.app.App;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.json.JAppReader;
import com.tridium.ace.kit.Catalog;

import java.io.IOException;
import java.util.HashMap;

import javax.baja.file.BDataFile;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFileStore;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.FileExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAceAppFile is an ACE app file (.ace). Opened, it holds the app as a component tree to edit;
 * a change to the tree marks the file modified until it is saved or closed.
 */
@NiagaraType(ext = @FileExt(name = "ace"))
public class BAceAppFile
  extends BDataFile
{
  public BAceAppFile(BIFileStore store) { super(store); }

  public BAceAppFile() {}

  /**
   * Make the file at the path: the given app (an empty one named after the file where null),
   * written and opened.
   */
  public void initialize(String appName, FilePath path, BAceApp app, Context cx, Catalog catalog) throws IOException
  {
    // The store points at the path's local file, so the write below creates or replaces it.
    setStore(new BLocalFileStore(BFileSystem.INSTANCE, path, BFileSystem.INSTANCE.pathToLocalFile(path)));
    if (app == null)
    {
      app = new BAceApp();
      app.setAppName(appName);
    }
    // Written before opening, so the file and the open app start out equal and unmodified.
    write(new JAppReader().writeApp(app).write());
    this.catalog = catalog;
    open(app);
  }

  /** The app, read from the file where it is not open yet. */
  public BAceApp getApp() throws IOException
  {
    // Parses with the catalog given to initialize.
    if (app == null) open(new JAppReader().buildComponentTree(App.read(read()), new HashMap<Integer, BAceComponent>(), catalog));
    return app;
  }

  public boolean isOpen() { return app != null; }

  public boolean isModified() { return modified; }

  public void setModified() { modified = true; }

  /** Write the open app to the file. */
  public void save() throws IOException
  {
    // With no app open there is nothing to write, and modified is left as it is.
    if (app == null) return;
    write(new JAppReader().writeApp(app).write());
    modified = false;
  }

  /** Drop the open app, unsaved changes too. */
  public void close()
  {
    if (app == null) return;
    // Unsubscribe before dropping the app, so later edits to the dropped tree no longer mark the
    // file.
    watcher.unsubscribeAll();
    app = null;
    modified = false;
  }

  public BOrd getAbsoluteOrd() { return getNavOrd(); }

  /**
   * Resets modified and watches the whole tree; any event after this marks the file modified.
   */
  private void open(BAceApp app)
  {
    this.app = app;
    modified = false;
    watch(app);
  }

  private void watch(BComponent c)
  {
    watcher.subscribe(c);
    for (BComponent kid : c.getChildComponents()) watch(kid);
  }

  /**
   * Every event from a watched component counts as a modification.
   */
  private final Subscriber watcher = new Subscriber()
  {
    public void event(BComponentEvent e)
    {
      modified = true;
      // Components added later are watched too, so edits inside them are seen.
      if (e.getId() == BComponentEvent.PROPERTY_ADDED && e.getValue() instanceof BComponent) watch((BComponent)e.getValue());
    }
  };

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceAppFile.class);

  private BAceApp app;
  private Catalog catalog;
  private boolean modified;
}
