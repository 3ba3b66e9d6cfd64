/*
 * Workbench command that asks for receive-file parameters, checks them and submits a receive-file
 * job on the first selected device. doInvoke turns on learn mode and shows a dialog seeded with a
 * copy of the network's last receive parameters. It validates the result with validateSyntax,
 * saves a copy back on the network, then calls receiveFile. receiveFile builds the job parameter,
 * adds the client's fox session id when ifIsOnClient finds the destination client-side, and hands
 * the returned job ord to the manager's learn pane.
 */
package com.tridium.aaphp.ui;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.datatypes.BAaPhpRecvFileJobParam;
import com.tridium.aaphp.datatypes.BAaPhpRecvFileParam;
import com.tridium.aaphp.util.AaPhpOrdParser;
import com.tridium.fox.sys.BFoxSession;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrController;

public class AaPhpRecvFileCommand extends MgrController.MgrCommand
{
  public AaPhpRecvFileCommand(BAaPhpDeviceManager aaphpDeviceManager)
  {
    super(aaphpDeviceManager, BAaPhpDevice.LEXICON, "recvFile");
    this.aaphpDeviceManager = aaphpDeviceManager;
  }
  /**
   * Treats the ord as client-side when it does not pass through a fox session; the file need not
   * exist yet. Any failure to parse the ord means false.
   */
  public boolean ifIsOnClient(BOrd saveOrd)
  {
    try {
      // Any query whose scheme starts with "fox" marks the destination as station-side, so
      // "local:|file:..." gives true while "local:|fox:|file:..." gives false.
      OrdQuery[] queries = saveOrd.parse();
      for (int i = 0; i < queries.length; i++)
        if (queries[i].getScheme() != null && queries[i].getScheme().startsWith("fox"))
          return false;
      return true;
    }
    catch(Exception e) {
      //ignore
    }

    return false;
  }

  public boolean validateSyntax(BAaPhpRecvFileParam aaphpRecvFileParam)
  {
    if (aaphpRecvFileParam==null)
    {
      return false;
    }
    try
    {
      // The parser is built only to check the source ord and is then dropped; a parse failure
      // shows an error dialog and rejects the parameters.
      new AaPhpOrdParser(aaphpRecvFileParam.getSource());
    }
    catch(Exception e)
    {
      BDialog.error(aaphpDeviceManager,"recvFile","Unrecognized AaPhp File Ord",e);
      return false;
    }
    // A null or BOrd.NULL destination is rejected silently, with no dialog, unlike a bad source.
    if (aaphpRecvFileParam.getDestination()==null || aaphpRecvFileParam.getDestination()==BOrd.NULL)
    {
      return false;
    }
    return true;
  }


  String getFoxSession(BOrd clientSaveOrd)
  {
  // The session holding the manager's network must be a BFoxSession; the remote id of its
  // connection is returned.
  BFoxSession session = (BFoxSession) BOrd.toSession(aaphpDeviceManager.getAaPhpNetwork());
  return session.getConnection().session().getRemoteId();
  }

  void receiveFile(BAaPhpRecvFileParam aaphpRecvFileParam, BAaPhpDevice aaphpDevice)
    throws Exception
  {
    BOrd saveTo = aaphpRecvFileParam.getDestination();
    BAaPhpRecvFileJobParam jobParam = new BAaPhpRecvFileJobParam();
    // The job gets its own copy of the parameters rather than the object the dialog returned.
    jobParam.setRecvFileParam( (BAaPhpRecvFileParam) aaphpRecvFileParam.newCopy());

    // Only client-side destinations tag the job with the client's fox session id; station-side
    // destinations leave it unset.
    if (ifIsOnClient(saveTo))
    {
      jobParam.setClientSessionId(getFoxSession(saveTo));
    }
    BOrd recvFileJobOrd = aaphpDevice.submitRecvFileJob(jobParam);
    // The submitted job's ord is set on the learn pane before learn mode is enabled.
    aaphpDeviceManager.getLearn().setJob(recvFileJobOrd);
    aaphpDeviceManager.getController().doLearnMode(true);
  }


  public CommandArtifact doInvoke()
    throws Exception
  {
    // Learn mode is selected before any checks, so it stays on even when no device is selected or
    // the parameters are rejected.
    aaphpDeviceManager.getController().learnMode.setSelected(true);

    BAaPhpDevice[] devices = aaphpDeviceManager.getSelectedDevices();
    if (devices!=null && devices.length>0)
    {
      // The dialog edits a copy of the network's last parameters, so rejected input leaves the
      // stored value unchanged; a null result is rejected by validateSyntax.
      BAaPhpRecvFileParam aaphpRecvFileParam =(BAaPhpRecvFileParam)BWbFieldEditor.dialog(aaphpDeviceManager,"recvFile",aaphpDeviceManager.getAaPhpNetwork().getLastRecvFileParam().newCopy());
      if (validateSyntax( aaphpRecvFileParam) )
      {
        // The accepted parameters are stored before submission, so the next dialog starts from
        // them even if receiveFile throws.
        aaphpDeviceManager.getAaPhpNetwork().setLastRecvFileParam((BAaPhpRecvFileParam)aaphpRecvFileParam.newCopy());
        // Only the first selected device gets the job.
        receiveFile(aaphpRecvFileParam, devices[0]);
      }
    }
    return null;
  }

  final BAaPhpDeviceManager aaphpDeviceManager;
}
