package com.tridium.ace.ui;

import com.tridium.ace.point.BAcePointDeviceExt;
import com.tridium.ace.point.BAceProxyExt;
import com.tridium.driver.util.DrUtil;
import com.tridium.ndriver.ui.point.BNPointManager;
import com.tridium.ndriver.ui.point.NPointController;
import com.tridium.ndriver.ui.point.NPointModel;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Point manager for ACE point device extensions and point folders.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "ace:AcePointDeviceExt", "ace:AcePointFolder" }
           )
)
public class BAcePointManager
  extends BNPointManager
{

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAcePointManager.class);

  //endregion Type

////////////////////////////////////////////////////////////////
// BWbEditor
////////////////////////////////////////////////////////////////

  public void doLoadValue(BObject value, Context context)
  {
    super.doLoadValue(value, context);

    // listen for modules
    if (value instanceof BAcePointDeviceExt)
    {
      registerForComponentEvents(value.asComponent());
    }
    else
    {
      registerForComponentEvents((BAcePointDeviceExt) DrUtil.getParent(value.asComplex(), BAcePointDeviceExt.TYPE));
    }
  }

  @Override
  public void handleComponentEvent(BComponentEvent event)
  {
    // warn when the device ext reports missing modules
    if (event.getId() == 5 && event.getSlot().equals(BAcePointDeviceExt.missingModules))
    {
      BString missingModules = (BString) event.getValue();
      String moduleList = missingModules.getString();
      AceDialog.warningMissingModules(this, moduleList);
    }
    else
    {
      super.handleComponentEvent(event);
    }
  }

  /**
   * Creates the mgr controller for the BNPointManager
   */
  protected MgrController makeController()
  {
    return new Controller(this);
  }

  /**
   * Creates the mgr model for the BNPointManager
   */
  protected Model makeModel()
  {
    return new Model(this);
  }

////////////////////////////////////////////////////////////////
// Controller
////////////////////////////////////////////////////////////////

  static class Controller extends NPointController
  {
    Controller(BNPointManager mgr)
    {
      super(mgr);
    }

    /**
     * make the commands for the generic point mgr
     */
    protected IMgrCommand[] makeCommands()
    {
      IMgrCommand[] commands =
      {
          newFolder, allDescendants, edit, learnMode, discover, add, quickAdd, templateMode };
      return commands;
    }
  }

////////////////////////////////////////////////////////////////
// Model
////////////////////////////////////////////////////////////////

  static class Model extends NPointModel
  {
    Model(BNPointManager mgr)
    {
      super(mgr);
    }

    public BComponent newInstance(MgrTypeInfo type)
      throws Exception
    {
      BControlPoint pt = (BControlPoint) type.newInstance();

      BAceProxyExt ext = new BAceProxyExt();
      // assign read/write status values based on the type

      if(pt instanceof BBooleanPoint)
      {
        ext.setReadValue(new BStatusBoolean());
        ext.setWriteValue(new BStatusBoolean());
      }
      else if(pt instanceof BNumericPoint)
      {
        ext.setReadValue(new BStatusNumeric());
        ext.setWriteValue(new BStatusNumeric());
      }
      else if(pt instanceof BEnumPoint)
      {
        ext.setReadValue(new BStatusEnum());
        ext.setWriteValue(new BStatusEnum());
      }
      else
      {
        // other point types get no ACE proxy
        pt.setProxyExt(new BNullProxyExt());
        return pt;
      }

      pt.setProxyExt(ext);
      return pt;
    }
  }
}
