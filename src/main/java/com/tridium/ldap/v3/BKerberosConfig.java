/*
 * Keeps the Kerberos settings of the LDAP authentication as a component whose keytab child is a
 * BKeytabFile, and offers a hidden action that lists the keytab files found in the protected
 * station home.
 */
package com.tridium.ldap.v3;

import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Kerberos settings of the LDAP authentication: the keytab file, chosen among the station's keytabs.
 */
@NiagaraType
@NiagaraProperty(name = "keytab", type = "BKeytabFile", defaultValue = "new BKeytabFile()")
@NiagaraAction(name = "getKeytabsAction", returnType = "BOrdList", flags = Flags.HIDDEN)
public class BKerberosConfig
  extends BComponent
{
  /**
   * Each config starts with its own fresh BKeytabFile child, whose location is empty until one is
   * set.
   */
  public static final Property keytab = newProperty(0, new BKeytabFile(), null);
  public BKeytabFile getKeytab() { return (BKeytabFile)get(keytab); }
  public void setKeytab(BKeytabFile v) { set(keytab, v, null); }

  /**
   * The action is hidden, so it is not shown as a menu item; callers invoke it to fill a choice of
   * keytabs.
   */
  public static final Action getKeytabsAction = newAction(Flags.HIDDEN, null);
  public BOrdList getKeytabsAction() { return (BOrdList)invoke(getKeytabsAction, null, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKerberosConfig.class);

  /** The ords of the keytab files (".keytab") in the station home. */
  public BOrdList doGetKeytabsAction()
  {
    List<BOrd> ords = new ArrayList<>();
    // Only the protected station home is searched, and only its top level: files inside
    // subdirectories are not listed.
    BIFile home = BFileSystem.INSTANCE.getProtectedStationHome();
    // When the home does not resolve to a directory, nothing is searched and an empty list is
    // returned.
    if (home instanceof BDirectory)
    {
      // The extension match ignores case, so "host.KEYTAB" is listed like "host.keytab".
      for (BIFile f : ((BDirectory)home).listFiles())
        if (!f.isDirectory() && f.getExtension().equalsIgnoreCase("keytab")) ords.add(f.getNavOrd());
    }
    // The list is empty, not null, when no keytab is found.
    return BOrdList.make(ords.toArray(new BOrd[0]));
  }
}
