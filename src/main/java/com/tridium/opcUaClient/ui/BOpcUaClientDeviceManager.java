package com.tridium.opcUaClient.ui;

import com.tridium.opcUaClient.BOpcUaDevice;
import com.tridium.opcUaClient.BOpcUaDeviceFolder;
import com.tridium.opcUaClient.BOpcUaNetwork;
import com.tridium.opcUaClient.learn.BOpcUaClientLearnDeviceEntry;
import com.tridium.opcUaClient.learn.BOpcUaClientLearnDevicesJob;
import com.tridium.util.ArrayUtil;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceController;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BCertificateAliasAndPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(
        agent = @AgentOn(types = {"opcUaClient:OpcUaDevice","opcUaClient:OpcUaDeviceFolder"})
)
public class BOpcUaClientDeviceManager
   extends BDeviceManager
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    @Generated
    public javax.baja.sys.Type getType() { return TYPE; }
    @Generated
    public static final javax.baja.sys.Type TYPE = Sys.loadType(BOpcUaClientDeviceManager.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BOpcUaNetwork getNetwork()
  {
    BObject owner = getCurrentValue();
    if (owner instanceof BOpcUaDeviceFolder) {
      return ((BOpcUaDeviceFolder)owner).getOpcUaNetwork();
    }
    if (owner instanceof BOpcUaNetwork) {
      return (BOpcUaNetwork)owner;
    }
    return null;
  }

  @Override
  public void doLoadValue(BObject obj, Context cx) {
    super.doLoadValue(obj, cx);
    updateLearnData();
  }

  void updateLearnData() {
    // Update the learnedDevices given the current LearnJob
    BOpcUaClientLearnDevicesJob learnJob = (BOpcUaClientLearnDevicesJob)getLearn().getJob();
    if (learnJob != null) {
      getLearn().updateRoots(learnJob.getLearnedDevices().getChildren(BOpcUaClientLearnDeviceEntry.class));
    }
  }

  public BOpcUaDevice[] getSelectedDevices() {
    if (getModel() != null && getModel().getTable() != null) {
      BComponent[] selection = getModel().getTable().getSelectedComponents();
      BOpcUaDevice[] devices = new BOpcUaDevice[0];

      for (int i = 0; i < selection.length; i++) {
        if (selection[i].getType().is(BOpcUaDevice.TYPE)) {
          devices = (BOpcUaDevice[])ArrayUtil.addOne(devices, (BOpcUaDevice)selection[i]);
        }
      }

      return devices;
    }
    else {
      return new BOpcUaDevice[0];
    }
  }
  /////////////////////////////////////////////////////////////////
  // Custom Model
  /////////////////////////////////////////////////////////////////

  /**
   * Create the Device Manager base Model
   */
  protected MgrModel makeModel()
  {
    return new Model(this)
    {
      public BComponent newInstance(MgrTypeInfo info) throws Exception {
        BOpcUaDevice device = (BOpcUaDevice)info.newInstance();
        device.setFlags(BOpcUaDevice.certificate, 268435461);
        device.getCertAliasAndPassword().setAlias("tridium");
        return device;
      }
    };
  }

  /*
    Create the Device Manager base Controller
  */
  protected MgrController makeController()
  {
    return new Controller(this);
  }

    /////////////////////////////////////////////////////////////////
    // Custom Learn
    /////////////////////////////////////////////////////////////////

    protected MgrLearn makeLearn()
    {
        return new Learn(this);
    }
    /**
     * Custom model for the BOpcUaClientDeviceManager. We perform the same behaviour as BDeviceManager,
     * but override so that we may provide static column definitions.
     */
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

    /**
     * Custom learn for the BOpcUaClientDeviceManager, used to discover devices on the OPC UA Server.
     */
    class Learn extends MgrLearn
    {
        Learn(BDeviceManager manager) {
            super(manager);
        }

      @Override
      public BImage getIcon(Object dis) { return stationIcon; }

      @Override
      public MgrTypeInfo[] toTypes(Object discovery) {
        return MgrTypeInfo.makeArray(getNetwork().getDeviceType());
      }

      @Override
      public void toRow(Object discovery, MgrEditRow row)
      {
        BOpcUaClientLearnDeviceEntry learnEntry = (BOpcUaClientLearnDeviceEntry) discovery;

      }

        public boolean isExisting(Object dis, BComponent comp)
        {
            BOpcUaClientLearnDeviceEntry learnEntry = (BOpcUaClientLearnDeviceEntry) dis;
            BOpcUaDevice d = (BOpcUaDevice) comp;

            return false;
        }

      @Override
      protected MgrColumn[] makeColumns() {
        return new MgrColumn[0];
      }

      @Override
      public void jobComplete(BJob job) {
        super.jobComplete(job);
        if (job instanceof BOpcUaClientLearnDevicesJob) {
          // Update the node roots with the learned devices.
          updateLearnData();
        }
      }
    }

    /**
     * Controller for the BOpcUaClientDeviceManager. Inherits the base functionality of BDeviceManager.
     */
    class Controller extends DeviceController
    {
        Controller(BDeviceManager mgr)
        {
            super(mgr);
        }

      @Override
      public void updateCommands()
      {
        super.updateCommands();
        // Learn Devices command is disabled.
        discover.setEnabled(false);
      }
    }

    //////////////////////////////////////////////////////////////////////////
    // Attributes
    //////////////////////////////////////////////////////////////////////////

    class OpcuaDeviceMgrColumn extends MgrColumn.Prop {
      public OpcuaDeviceMgrColumn(String name, Property prop, int flags) {
        super(name, prop, flags);
      }

      public OpcuaDeviceMgrColumn(Property prop, int flags) {
        super(prop, flags);
      }

      public OpcuaDeviceMgrColumn(Property prop) {
        super(prop);
      }

      @Override
      public void save(MgrEditRow row, BValue value, Context cx) {
        if (!((BString)row.getCell(colServerUrl)).getString().isEmpty() &&
                    !((BString)row.getCell(colServerUrl)).getString().startsWith(OPC_TCP) &&
                    !BOpcUaDevice.OPCUA_IPV4_PATTERN.matcher(((BString)row.getCell(colServerUrl)).getString()).matches()) {
                BDialog.error(BOpcUaClientDeviceManager.this,
                        LEX.getText("opcUaClient.endPoint", new Object[]{((BString)row.getCell(colServerUrl)).getString(),
                                ((BString)row.getCell(colName)).getString()}));
                return;
        }
        super.save(row, value, cx);
      }
    }

  static Lexicon lex = Lexicon.make(BOpcUaClientDeviceManager.class);
  static BImage stationIcon = BImage.make("module://icons/x16/device.png");

  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colType = new MgrColumn.Type();
  MgrColumn colDeviceExts = new DeviceExtsColumn(new BOpcUaDevice());
  MgrColumn colStatus = new MgrColumn.Prop(BDevice.status);
  MgrColumn colServerUrl = new OpcuaDeviceMgrColumn(BOpcUaDevice.serverEndpointUrl,1);
  MgrColumn colSecurityMode = new MgrColumn.Prop(BOpcUaDevice.securityMode,1);
  MgrColumn colCertificateAlias = new MgrColumn.PropPath(LEX.get("opcUaDevice.manager.securityCertificateAlias"),new Property[]{BOpcUaDevice.certAliasAndPassword,BCertificateAliasAndPassword.alias},1);
  MgrColumn colCertificatePassword = new MgrColumn.PropPath(LEX.get("opcUaDevice.manager.securityCertificatePassword"),new Property[]{BOpcUaDevice.certAliasAndPassword,BCertificateAliasAndPassword.password}, 3);
  MgrColumn colUserAuthenticationMode = new MgrColumn.Prop(BOpcUaDevice.userAuthenticationMode,1);
  MgrColumn colUserAuthCertificateAlias = new MgrColumn.PropPath(LEX.get("opcUaDevice.manager.userAuthCertificateAlias"),new Property[]{BOpcUaDevice.userAuthenticationCertificate,BCertificateAliasAndPassword.alias},1);
  MgrColumn colUserAuthCertificatePassword = new MgrColumn.PropPath(LEX.get("opcUaDevice.manager.userAuthCertificatePassword"),new Property[]{BOpcUaDevice.userAuthenticationCertificate,BCertificateAliasAndPassword.password}, 3);
  MgrColumn colUsername = new MgrColumn.Prop(BOpcUaDevice.userName,1);
  MgrColumn colPassword = new MgrColumn.Prop(BOpcUaDevice.password,1);
  MgrColumn colEnabled = new MgrColumn.Prop(BDevice.enabled,3);
  MgrColumn colHealth = new MgrColumn.Prop(BDevice.health, 0);

  MgrColumn[] cols = new MgrColumn[]
    {
      colName,
      colType,
      colDeviceExts,
      colStatus,
      colServerUrl,
      colSecurityMode,
      colCertificateAlias,
	  colCertificatePassword,
        colUserAuthenticationMode,
        colUserAuthCertificateAlias,
        colUserAuthCertificatePassword,
        colUsername,
        colPassword,
      colEnabled,
      colHealth,
  };

  private static final String OPC_TCP = "opc.tcp";

  private static final Lexicon LEX = Lexicon.make(BOpcUaClientDeviceManager.class);

}
