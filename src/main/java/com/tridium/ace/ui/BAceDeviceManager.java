package com.tridium.ace.ui;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceDeviceFolder;
import com.tridium.ace.BAceNetwork;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

@NiagaraType
public class BAceDeviceManager
  extends BDeviceManager
{

/*-
 class BAceDeviceManager
 {
 }
 -*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:off
  /** @generated code -- DO NOT MODIFY */
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** @generated code -- DO NOT MODIFY */
  @Generated
  public static final Type TYPE = Sys.loadType(BAceDeviceManager.class); 
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BAceNetwork getNetwork()
  {
    BObject owner = getCurrentValue();
    if (owner instanceof BAceDeviceFolder) return (BAceNetwork)((BAceDeviceFolder)owner).getNetwork();
    if (owner instanceof BAceNetwork) return (BAceNetwork)owner;
    return null;
  }
  
  
  
  /////////////////////////////////////////////
  // Model
  /////////////////////////////////////////////
  class Model extends DeviceModel
  {
    Model(BDeviceManager manager)
    {
      super(manager);
    }

    protected MgrColumn[] makeColumns()
    {
      return cols;
    }
  }

  protected MgrModel makeModel()
  { return new Model(this); }

  protected MgrController makeController()
  { return new AceDeviceController(this); }
  
  
  static Lexicon lex = Lexicon.make(BAceDeviceManager.class);
  static BImage deviceIcon = BImage.make("module://icons/x16/device.png");

  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colDeviceExts = new DeviceExtsColumn(new BAceDevice());
  MgrColumn colStatus = new MgrColumn.Prop(BDevice.status);
  MgrColumn colEnabled = new MgrColumn.Prop(BDevice.enabled, 3);
  MgrColumn colHealth = new MgrColumn.Prop(BDevice.health, 0);
  MgrColumn[] cols = { colName, colDeviceExts, colStatus, colEnabled, colHealth };
  
}
