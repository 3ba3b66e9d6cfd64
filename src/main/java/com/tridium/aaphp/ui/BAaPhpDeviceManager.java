package com.tridium.aaphp.ui;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.BAaPhpDeviceFolder;
import com.tridium.aaphp.BAaPhpNetwork;
import com.tridium.aaphp.BAaPhpStarDevice;
import com.tridium.aaphp.datatypes.BAaPhpLearnDeviceEntry;
import com.tridium.aaphp.datatypes.BAaPhpLearnDevicesParameter;
import com.tridium.aaphp.job.BAaPhpGatherSetupInfoJob;
import com.tridium.aaphp.job.BAaPhpLearnDevicesJob;
import com.tridium.util.ArrayUtil;
import com.tridium.util.TimeFormat;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceController;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.file.BIFile;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrState;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * The <code>BAaPhpDeviceManager</code> is a custom device manager for AaPhp.
 * 
 */

@NiagaraType(agent = @AgentOn(types = {"aaphp:AaPhpNetwork",
                                       "aaphp:AaPhpDeviceFolder",
                                       "aaphp:AaPhpStarNetwork",
                                       "aaphp:AaPhpStarDeviceFolder"}))

public class BAaPhpDeviceManager extends BDeviceManager
{
  //region Platform
  /*+ ------------------------------------------------------------
      BEGIN BAJA AUTO GENERATED CODE
      ------------------------------------------------------------
    +*/
//@formatter:off


  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpDeviceManager.class);


//@formatter:on
    /*+ ------------------------------------------------------------
        END AUTO GENERATED CODE
        ------------------------------------------------------------
      +*/
  //endregion Platform

  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  public BAaPhpDeviceManager()
  {
    discoveryListSubscriber = new DiscoveryListSubscriber();
  }

  ////////////////////////////////////////////////////////////////
  // BDeviceManager
  ////////////////////////////////////////////////////////////////

  @Override
  protected MgrModel makeModel()
  {
    return new AaPhpDeviceModel(this);
  }


  @Override
  protected MgrLearn makeLearn()
  {
    return new AaPhpDeviceLearn();
  }

  @Override
  protected MgrController makeController()
  {
    return new AaPhpDeviceController(this);
  }

  @Override
  protected MgrState makeState()
  {
    return new AaPhpDeviceState();
  }

  ////////////////////////////////////////////////////////////////
  // API Methods
  ////////////////////////////////////////////////////////////////

  /**
   * Get the network.
   */
  public BAaPhpNetwork getAaPhpNetwork()
  {
    BObject owner = getCurrentValue();
    if (owner instanceof BAaPhpDeviceFolder)
    {
      return (BAaPhpNetwork) ((BAaPhpDeviceFolder) owner).getNetwork();
    }
    else if (owner instanceof BAaPhpNetwork)
    {
      return (BAaPhpNetwork) owner;
    }

    return null;
  }

  @Override
  public void doLoadValue(BObject value, Context cx)
  {
    super.doLoadValue(value, cx);
    updateLearnData();
  }

  /**
   * Get the selected devices in the table.
   *
   * @return array of selected devices.
   */

  public BAaPhpDevice[] getSelectedDevices()
  {
    //Guard against the model or its table not being available yet.
    if (getModel() == null || getModel().getTable() == null)
    {
      return new BAaPhpDevice[0];
    }

    BComponent[] selection = getModel().getTable().getSelectedComponents();
    BAaPhpDevice[] devices = new BAaPhpDevice[0];

    for (int i = 0; i < selection.length; i++)
    {
      if (selection[i].getType().is(BAaPhpDevice.TYPE))
      {
        devices = (BAaPhpDevice[]) ArrayUtil.addOne(devices, selection[i]);
      }
    }

    return devices;
  }

  void gatherSetupInfoJobComplete(BAaPhpGatherSetupInfoJob job)
  {
    //This job is not technically a learn job, so I check for it here
    BJobState status = job.getJobState();
    if (status != BJobState.success || job.getCompareComplete())
    {
      //Only offer the compare after a successful run that has not been compared yet
      return;
    }
    try
    {
      int reply;

      //Since the job is complete, find out if a user wants to compare the file to
      //another file.
      reply = BDialog.confirm(this,
        getLexicon().getText("examineSetup.compare.prompt1.title"),
        getLexicon().getText("examineSetup.compare.prompt1.question"));

      if (reply == 4)
      {
        //Now present a file chooser to choose file...
        //Default name is concat of module type, network host name, device name, constant, currentdate/time
        StringBuilder defSaveCompareFileName = new StringBuilder();
        defSaveCompareFileName.append(TextUtil.capitalize(TYPE.getModule().getModuleName()));
        defSaveCompareFileName.append(TextUtil.capitalize(getAaPhpNetwork().getHost().getNavName()));
        defSaveCompareFileName.append(TextUtil.capitalize(job.getDeviceName()));
        defSaveCompareFileName.append("SetupComp");
        defSaveCompareFileName.append(TimeFormat.format(BAbsTime.now(), "YYYYMMDDHHmmss")).append(".txt");
        //The Job saves its results to it own file...get reference and start diff compare window to visualize differences in both
        BOrd file1 = job.getResultsFileOrd();

        BOrd file2 = AaPhpTextFileCompare.promptForFile(this,
          getLexicon().getText("examineSetup.compare.prompt2.title"),
          //Default the compare to the earlier results file for this device....
          job.getEarlierResultsFileOrd(),
          null);

        if (file2 != null)
        {
          BAaPhpVisualDiffPane visualDiffPane = new BAaPhpVisualDiffPane();
          visualDiffPane.computeDiff((BIFile) file2.get(), (BIFile) file1.get());

          BAaPhpVisualDiffDialog compareWindow = new BAaPhpVisualDiffDialog(this,
            getLexicon().getText("examineSetup.comparing"), visualDiffPane, defSaveCompareFileName.toString());
          compareWindow.open();
        }
      }
    }
    catch (Exception e)
    {
      BDialog.error(this, "Bug in Program", "Please have my program fixed.", e);
    }
    finally
    {
      job.setCompareComplete(true);
    }
  }

  /**
   * The subscriber instance.
   */
  DiscoveryListSubscriber discoveryListSubscriber;

  ////////////////////////////////////////////////////////////////
  // Inner Classes
  ////////////////////////////////////////////////////////////////

  void updateLearnData()
  {
    BJob mgrJob = getLearn().getJob();

    if ( (mgrJob == null) || !(mgrJob instanceof BAaPhpLearnDevicesJob))
    {
      return;
    }

    BAaPhpLearnDevicesJob learnJob = (BAaPhpLearnDevicesJob) mgrJob;
    getLearn().updateRoots(learnJob.getLearnedDevices().getChildren(BAaPhpLearnDeviceEntry.class));
  }

  /**
   * A specialization of DeviceModel that is AaPhp specific.
   */
  class AaPhpDeviceModel
    extends DeviceModel
  {
    /**
     * Constructor.
     */
    AaPhpDeviceModel(BDeviceManager manager)
    {
      super(manager);
    }

    //Use the manager's column set
    @Override
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }
  }


  /**
   * A specialization of MgrLearn that is AaPhp specific.
   */
  class AaPhpDeviceLearn
    extends MgrLearn
  {
    AaPhpDeviceLearn()
    {
      super(BAaPhpDeviceManager.this);
    }

    @Override
    protected MgrColumn[] makeColumns()
    {
      return new MgrColumn[] {
        new MgrColumn.Prop(BAaPhpLearnDeviceEntry.deviceName, 1),
        new MgrColumn.Prop(BAaPhpLearnDeviceEntry.unitNumberAddress, 1)
      };
    }

    @Override
    public MgrTypeInfo[] toTypes(Object dis)
    {
      return MgrTypeInfo.makeArray(getAaPhpNetwork().getDeviceType());
    }

    @Override
    public void toRow(Object obj, MgrEditRow row)
    {
      BAaPhpLearnDeviceEntry learnEntry = (BAaPhpLearnDeviceEntry) obj;
      row.setCell(colAddress, BInteger.make(learnEntry.getUnitNumberAddress()));
      row.setDefaultName(learnEntry.getDeviceName());
    }

    @Override
    public boolean isExisting(Object dis, BComponent comp)
    {
      BAaPhpLearnDeviceEntry learnEntry = (BAaPhpLearnDeviceEntry) dis;
      BAaPhpDevice d = (BAaPhpDevice) comp;

      //When comparing, translate the stored address to the unit number address
      //as that is what the discovery entries use!
      return (getAaPhpNetwork().translateAddress(d.getAddress()) == learnEntry.getUnitNumberAddress());
    }


    @Override
    public void jobComplete(BJob job)
    {
      super.jobComplete(job);

      if (job instanceof BAaPhpLearnDevicesJob)
      {
        updateLearnData();
      }
      else if (job instanceof BAaPhpGatherSetupInfoJob)
      {
        gatherSetupInfoJobComplete((BAaPhpGatherSetupInfoJob) job);
      }


    }
  }


  /**
   * A specialization of DeviceController that is AaPhp specific.
   */
  class AaPhpDeviceController
    extends DeviceController
  {
    AaPhpDeviceController(BDeviceManager mgr)
    {
      super(mgr);
      sendFileCommand = new AaPhpSendFileCommand((BAaPhpDeviceManager) mgr);
      sendFileCommand.setFlags(7);

      recvFileCommand = new AaPhpRecvFileCommand((BAaPhpDeviceManager) mgr);
      recvFileCommand.setFlags(7);

      examineSetupCommand = new AaPhpExamineSetupCommand((BAaPhpDeviceManager) mgr);
      examineSetupCommand.setFlags(7);
    }

    @Override
    protected MgrController.IMgrCommand[] makeCommands()
    {
      return append(super.makeCommands(),
        new IMgrCommand[]{sendFileCommand, recvFileCommand, examineSetupCommand});
    }

    public void updateAaPhpSpecialCommands()
    {
      boolean newEnableState = false;

      //Options that are more complex than enabling if one device is selected
      BAaPhpDevice[] selection = getSelectedDevices();
      BJob j = getLearn().getJob();

      if (selection != null && selection.length == 1 && (j == null || !j.isAlive()))
      {
        //They are disabled if more than one device is selected OR a job is running
        newEnableState = true;
      }

      sendFileCommand.setEnabled(newEnableState);
      recvFileCommand.setEnabled(newEnableState);
      examineSetupCommand.setEnabled(newEnableState);
    }

    @Override
    public void updateCommands()
    {
      super.updateCommands();
      updateAaPhpSpecialCommands();
    }

    @Override
    public CommandArtifact doDiscover(Context cx)
      throws Exception
    {
      super.doDiscover(cx);

      BAaPhpNetwork aaphpNet = getAaPhpNetwork();

      BAaPhpLearnDevicesParameter learnParam =
          (BAaPhpLearnDevicesParameter) BWbFieldEditor.dialog(getManager(),
        lex.getText("discoverDevices.prompt.title"),
        aaphpNet.getLastLearnParam().newCopy());


      //If canceled, stop now....
      if (learnParam == null)
      {
        return null;
      }

      //Remember a copy of the parameters as the network's last used discovery parameters
      aaphpNet.setLastLearnParam((BAaPhpLearnDevicesParameter) learnParam.newCopy());

      //Submit the device discovery job
      BOrd ordToDiscoveryJob = aaphpNet.submitDeviceDiscoveryJob(learnParam);

      //Let the learn pane track the discovery job
      getLearn().setJob(ordToDiscoveryJob);

      return null;
    }

    final AaPhpSendFileCommand sendFileCommand;
    final AaPhpRecvFileCommand recvFileCommand;
    final AaPhpExamineSetupCommand examineSetupCommand;
  }

  /**
   * A Subscriber that refreshes the learn data when an event arrives.
   */
  class DiscoveryListSubscriber
    extends Subscriber
  {
    @Override
    public void event(BComponentEvent event)
    {
      updateLearnData();
    }
  }

  /**
   * Helps with lexicon.
   */
  static Lexicon lex = Lexicon.make(BAaPhpDeviceManager.class);

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  MgrColumn colName = new MgrColumn.Name();
  MgrColumn colType = new MgrColumn.Type();
  MgrColumn colDeviceExts = new DeviceExtsColumn(new BAaPhpStarDevice());
  MgrColumn colStatus = new MgrColumn.Prop(BDevice.status);
  MgrColumn colEnabled = new MgrColumn.Prop(BDevice.enabled, 3);
  MgrColumn colHealth = new MgrColumn.Prop(BDevice.health, 0);
  MgrColumn colAddress = new MgrColumn.Prop(BAaPhpDevice.address, 1);

  MgrColumn[] cols = {colName, colType, colDeviceExts, colAddress, colStatus, colEnabled, colHealth};

}
