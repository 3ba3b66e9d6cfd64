/*
 * Workbench command that sends a file to the first selected device. doInvoke enables learn mode
 * and shows a dialog seeded with a copy of the network's last send parameters. It then checks the
 * destination ord and source, builds a job parameter holding a parameter copy plus the file bytes
 * loaded from the source, submits it and sets the learn pane's job. Unlike the receive command,
 * accepted parameters are not stored back on the network.
 */
package com.tridium.aaphp.ui;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.datatypes.BAaPhpSendFileJobParam;
import com.tridium.aaphp.datatypes.BAaPhpSendFileParam;
import com.tridium.aaphp.util.AaPhpFileSupport;
import com.tridium.aaphp.util.AaPhpOrdParser;

import javax.baja.naming.BOrd;
import javax.baja.sys.BBlob;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrController;

public class AaPhpSendFileCommand  extends MgrController.MgrCommand
{
  public AaPhpSendFileCommand(BAaPhpDeviceManager aaphpDeviceManager)
  {
    super(aaphpDeviceManager, BAaPhpDevice.LEXICON, "sendFile");
    this.aaphpDeviceManager = aaphpDeviceManager;
  }

  private boolean validateSyntax(BAaPhpSendFileParam aaphpSendFileParam)
  {
    if (aaphpSendFileParam==null)
    {
      return false;
    }
    try
    {
      // Here the destination is the device-side ord that must parse; a failure shows an error
      // dialog and rejects the parameters.
      new AaPhpOrdParser(aaphpSendFileParam.getDestination());
    }
    catch(Exception e)
    {
      BDialog.error(aaphpDeviceManager,"sendFile","Unrecognized AaPhp File Ord",e);
      return false;
    }
    // A null or BOrd.NULL source is rejected silently, with no dialog.
    if (aaphpSendFileParam.getSource()==null || aaphpSendFileParam.getSource()==BOrd.NULL)
    {
      return false;
    }
    return true;
  }

  private BBlob readFileIfLocal(BAaPhpSendFileParam param)
  {
    // Loading is delegated to AaPhpFileSupport.getFirmwareBlob with the source ord; the blob
    // becomes the job's file bytes.
    return AaPhpFileSupport.getFirmwareBlob(param.getSource());
  }

  public CommandArtifact doInvoke()
    throws Exception
  {
    aaphpDeviceManager.getController().learnMode.setSelected(true);

    BAaPhpDevice[] devices = aaphpDeviceManager.getSelectedDevices();
    if (devices!=null && devices.length>0)
    {
      BAaPhpSendFileParam aaphpSendFileParam =(BAaPhpSendFileParam)BWbFieldEditor.dialog(aaphpDeviceManager,"sendFile",aaphpDeviceManager.getAaPhpNetwork().getLastSendFileParam().newCopy());
      if (validateSyntax( aaphpSendFileParam) )
      {
        BAaPhpSendFileJobParam param = new BAaPhpSendFileJobParam();
        param.setSendFileParam( (BAaPhpSendFileParam) aaphpSendFileParam.newCopy());
        // The file contents are read at invoke time and travel inside the job parameter.
        param.setFileBytes(readFileIfLocal(aaphpSendFileParam));
        // Only the first selected device gets the job.
        BOrd sendFileJobOrd = devices[0].submitSendFileJob(param);
        aaphpDeviceManager.getLearn().setJob(sendFileJobOrd);
        aaphpDeviceManager.getController().doLearnMode(true);
      }
    }
    return null;
  }

  final BAaPhpDeviceManager aaphpDeviceManager;

}
