package com.tridium.exporttags.tags;

import com.tridium.nd.history.BNiagaraSystemHistoryImport;
import com.tridium.nv.NiagaraVirtualUtil;

import javax.baja.category.BCategoryMask;
import javax.baja.driver.history.BArchiveFolder;
import javax.baja.job.BJob;
import javax.baja.naming.SlotPath;
import javax.baja.nd.BINiagaraStation;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "systemTagPatterns",
  type = "String",
  defaultValue = ""
)
public final class BSystemHistoryImportTag
  extends BHistoryImportTag
{

/*
  <property name="systemTagPatterns" type="String" default=""/>
*/

////////////////////////////////////////////////////////////////
// Property "systemTagPatterns"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code systemTagPatterns} property.
   * @see #getSystemTagPatterns
   * @see #setSystemTagPatterns
   */
  @Generated
  public static final Property systemTagPatterns = newProperty(0, "", null);

  /**
   * Get the {@code systemTagPatterns} property.
   * @see #systemTagPatterns
   */
  @Generated
  public String getSystemTagPatterns() { return getString(systemTagPatterns); }

  /**
   * Set the {@code systemTagPatterns} property.
   * @see #systemTagPatterns
   */
  @Generated
  public void setSystemTagPatterns(String v) { setString(systemTagPatterns, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BSystemHistoryImportTag.class);

  @Override
  protected Type getFolderType()
  {
    return BArchiveFolder.TYPE;
  }

  @Override
  protected void doJoin(BINiagaraStation station, final BJob job, Subscriber sub, BCategoryMask mask, Context cx)
    throws Exception
  {
    String importName = getHistoryImportName().format(this);
    if (!SlotPath.isValidName(importName))
    {
      importName = SlotPath.escape(importName);
    }   

    BNiagaraSystemHistoryImport imp = (BNiagaraSystemHistoryImport)NiagaraVirtualUtil.findInstance(getTargetParent(), importName, BNiagaraSystemHistoryImport.TYPE);
    imp.setString(BNiagaraSystemHistoryImport.systemTagPatterns, getSystemTagPatterns(), cx);    

    sub.subscribe(getConfigOverrides());
    configImport(imp, cx); 
    
    addTarget(importName, imp, cx);
    imp.invoke(BNiagaraSystemHistoryImport.execute, null, cx);
  }

  @Override
  public String getDefaultHistoryImportName()
  {
    return getName();
  }  
}
