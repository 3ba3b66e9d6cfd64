// Stand-in for the host's workbench file chooser over the station's and this machine's files.
package com.tridium.ui.file;

import javax.baja.file.BIFile;
import javax.baja.file.IFileFilter;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.file.BFileChooser;

/**
 * makeSave gives the same chooser as makeOpen and ignores the owner, unlike the host's chooser,
 * which opens in save mode.
 */
public class BNFileChooser
  extends BFileChooser
{
  public static BFileChooser makeOpen(BWidget owner) { return new BNFileChooser(); }
  public static BFileChooser makeSave(BWidget owner) { return new BNFileChooser(); }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getDefaultFileName() { return defaultFileName; }
  public void setDefaultFileName(String name) { defaultFileName = name; }
  public void setCurrentNavDirectory(BIFile dir) { if (dir != null) setCurrentDirectory(dir.getNavOrd()); }
  public IFileFilter getCurrentFilter() { return filter; }
  public void setCurrentFilter(IFileFilter filter) { this.filter = filter; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNFileChooser.class);

  private String title;
  private String defaultFileName;
  private IFileFilter filter;
}
