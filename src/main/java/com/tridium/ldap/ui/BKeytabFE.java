package com.tridium.ldap.ui;

import com.tridium.ldap.v3.BKerberosConfig;
import com.tridium.ldap.v3.BKeytabFile;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.list.BList;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
/**
 * Chooser for selecting Keytab File
 *
 */
public class BKeytabFE
  extends BWbFieldEditor
{
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BKeytabFE.class);

  public BKeytabFE() {
    setContent(configList);
    linkTo("linkA", configList, BListDropDown.listActionPerformed, setModified);
  }
  protected void doSetReadonly(boolean readonly)
  {
    configList.setEnabled(!readonly);
  }

  protected void doLoadValue(BObject obj, Context cx)
  {
    BList configsList = configList.getList();
    configsList.removeAllItems();
    BKerberosConfig config = (BKerberosConfig) obj.asComplex().getParent();
    BOrd curOrd = ((BKeytabFile)obj).getKeyTabLocation();
    BOrdList fileOrds = (BOrdList) config.invoke(BKerberosConfig.getKeytabsAction, null);
    for (BOrd ord : fileOrds.toArray())
    {
      configsList.addItem(ord);
    }
    configList.getList().setSelectedItem(curOrd);
    if (configsList.getSelectedItem() == null)
    {
      configsList.setSelectedIndex(0);
    }

  }

  protected BObject doSaveValue(BObject obj, Context cx)
  {
    BList configsList = configList.getList();
    BOrd newVal = (BOrd)configsList.getSelectedItem();
    ((BKeytabFile)obj).setKeyTabLocation(newVal);
    return obj;
  }


  BListDropDown configList = new BListDropDown();

}
