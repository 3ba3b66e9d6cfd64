/*
 * Runs a gather-setup-info job on the first selected device: the user picks an XML file of
 * terminal commands and a place for the results, and both go into a job parameter that the device
 * submits. The commands file is read and parsed as XML first, so a malformed file throws before
 * any job starts. After submission the network remembers the commands file for the next prompt,
 * and the device moves its recent results ord to earlier before recording the new one. Each step
 * that reaches the devices takes element zero, so at least one device must be selected.
 */
package com.tridium.aaphp.ui;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.BAaPhpNetwork;
import com.tridium.aaphp.datatypes.BAaPhpGatherSetupInfoJobParam;
import com.tridium.aaphp.util.AaPhpFileSupport;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.ui.file.BNFileChooser;
import com.tridium.util.TimeFormat;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.IFileFilter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBlob;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.xml.XParser;

public class AaPhpExamineSetupCommand
    extends MgrController.MgrCommand
{
  final BAaPhpNetwork aaPhpNet;
  final BAaPhpDeviceManager aaphpDeviceManager;
  final String aaPhpStationHostName;

  public AaPhpExamineSetupCommand(BAaPhpDeviceManager aaphpDeviceManager )
  {
    super(aaphpDeviceManager, BAaPhpDevice.LEXICON, "examineSetup");
    this.aaphpDeviceManager = aaphpDeviceManager;
    aaPhpNet = aaphpDeviceManager.getAaPhpNetwork();
    aaPhpStationHostName = aaPhpNet.getHost().getNavName();
  }

  @Override
  public CommandArtifact doInvoke()
      throws Exception
  {
    // Learn mode is switched on before any prompt, so it stays on even if the user cancels.
    aaphpDeviceManager.getController().learnMode.setSelected( true );

    BOrd userTerminalCommandsFile = promptForTerminalCommandsFileOrd();
    if (userTerminalCommandsFile != null)
    {
      BBlob userTerminalCommandsFileBytes = getTerminalCommandsFileBytes(
          userTerminalCommandsFile );
      // Cancelling either prompt ends the command with no job submitted and no stored ords
      // changed.
      BOrd resultsFileOrd = promptForResultsFileOrd();
      if (resultsFileOrd != null)
      {
        BAaPhpGatherSetupInfoJobParam gatherSetupInfoParam = makeGatherChangesJobParam(
            userTerminalCommandsFile, userTerminalCommandsFileBytes, resultsFileOrd );

        aaphpDeviceManager.getLearn().setJob( aaphpDeviceManager.getSelectedDevices()[0]
            .submitGatherSetupInfoJob(gatherSetupInfoParam) );
        aaPhpNet.setLastTerminalCommandsFileOrd(userTerminalCommandsFile);

        BAaPhpDevice selectedDevice = aaphpDeviceManager.getSelectedDevices()[0];
        // The old recent ord must move to earlier before it is overwritten, so the last two
        // results files are kept: runs A then B leave earlier A and recent B.
        selectedDevice.setEarlierSetupInfoFileOrd(selectedDevice.getRecentSetupInfoFileOrd());
        selectedDevice.setRecentSetupInfoFileOrd(resultsFileOrd);
      }
    }
    return null;
  }

  private BOrd promptForResultsFileOrd() throws Exception
  {
    // The default name joins the capitalized module, station host and device names, then
    // SetupInfo, a 14-digit stamp in RESULTS_FILE_TIME_FORMAT and .txt; the dialog opens in the
    // system home with no filter.
    String deviceName = aaphpDeviceManager.getSelectedDevices()[0].getName();

    StringBuilder defaultFileNameBuffer = new StringBuilder();
    defaultFileNameBuffer.append(TextUtil.capitalize(MODULE_NAME));
    defaultFileNameBuffer.append(TextUtil.capitalize(aaPhpStationHostName));
    defaultFileNameBuffer.append(TextUtil.capitalize(deviceName));
    defaultFileNameBuffer.append("SetupInfo");
    defaultFileNameBuffer.append(TimeFormat.format(BAbsTime.now(),  RESULTS_FILE_TIME_FORMAT)).append(".txt");
    BNFileChooser saveDialog = (BNFileChooser)BNFileChooser.makeSave(aaphpDeviceManager );
    saveDialog.setTitle(aaphpDeviceManager.getLexicon().getText("examineSetup.results.prompt"));
    saveDialog.setDefaultFileName(defaultFileNameBuffer.toString());
    saveDialog.setCurrentNavDirectory(BFileSystem.INSTANCE.getSysHome());
    BOrd userOrd = saveDialog.show();
    return userOrd;
  }

  public boolean ifIsOnClient(BOrd saveOrd)
  {
    // A results file counts as on the client when its ord does not pass through a fox session;
    // the file need not exist yet. Any failure to parse the ord means it cannot.
    try
    {
      OrdQuery[] queries = saveOrd.parse();
      for (int i = 0; i < queries.length; i++)
        if (queries[i].getScheme() != null && queries[i].getScheme().startsWith("fox"))
          return false;
      return true;
    }
    catch(Exception e)
    {
      return false;
    }
  }

  String getFoxSession(BOrd clientSaveOrd)
  {
    // Returns the remote id of the connection session behind the network's fox session.
    BFoxSession session = (BFoxSession) BOrd.toSession(aaPhpNet);
    return session.getConnection().session().getRemoteId();
  }

  private BAaPhpGatherSetupInfoJobParam makeGatherChangesJobParam(BOrd userTerminalCommandsFile,
                                                                 BBlob userTerminalCommandsFileBytes,
                                                                 BOrd resultsFileOrd)
  {
    BAaPhpGatherSetupInfoJobParam gatherChangesParam = new BAaPhpGatherSetupInfoJobParam();
    // Only one of blob and ord carries the commands: with no readable bytes the job gets the
    // default blob and the file ord, otherwise the bytes and a null ord.
    if (userTerminalCommandsFileBytes == null)
    {
      gatherChangesParam.setTerminalCommandsfileBlob(BBlob.DEFAULT);
      gatherChangesParam.setTerminalCommandsFileOrd(userTerminalCommandsFile);
    }
    else
    {
      gatherChangesParam.setTerminalCommandsfileBlob(userTerminalCommandsFileBytes);
      gatherChangesParam.setTerminalCommandsFileOrd(BOrd.NULL);
    }

    gatherChangesParam.setResultsFileOrd( resultsFileOrd );

    // The fox id is set only for a results file on the client; a station-side file leaves it
    // unset.
    if (ifIsOnClient(resultsFileOrd))
      gatherChangesParam.setResultsFileFoxId(getFoxSession(resultsFileOrd));
    return gatherChangesParam;
  }

  private BBlob getTerminalCommandsFileBytes(BOrd userTerminalCommandsFile) throws Exception
  {
    BBlob userTerminalCommandsFileContents =
        AaPhpFileSupport.getFirmwareBlob(userTerminalCommandsFile);
    // A null or default blob yields null, which makes the parameter fall back to the commands file
    // ord.
    if ((userTerminalCommandsFileContents == null)
        || (userTerminalCommandsFileContents == BBlob.DEFAULT))
      return null;
    // Parsing only validates: the bytes are decoded with the platform default charset, and a parse
    // error propagates out of doInvoke before any job is built.
    XParser validater = XParser.make(new String(userTerminalCommandsFileContents.copyBytes()));
    validater.parse();
    return userTerminalCommandsFileContents;
  }

  private BOrd promptForTerminalCommandsFileOrd() throws Exception
  {
    BOrd def = aaPhpNet.getLastTerminalCommandsFileOrd();
    BNFileChooser openDialog = (BNFileChooser)BNFileChooser.makeOpen(aaphpDeviceManager );
    openDialog.setTitle(aaphpDeviceManager.getLexicon().getText("examineSetup.terminalCommands.prompt"));
    // Opens where the commands file used last on this network was.
    openDialog.setCurrentDirectory(def);
    openDialog.setCurrentFilter(XML_FILE_FILTER);
    return   openDialog.show();
  }

  static final IFileFilter XML_FILE_FILTER = new IFileFilter()
  {
    public boolean accept(BIFile file)
    {
      // Null files and files without an extension are rejected rather than causing a failure.
      if (file == null || file.getExtension() == null)
        return false;
      else
        return file.getExtension().equalsIgnoreCase("xml");
    }

    public String getDescription(Context cx)
    { return "Xml Files (*.xml)"; }
  };

  public static final String RESULTS_FILE_TIME_FORMAT = "YYYYMMDDHHmmss";
  public static final String MODULE_NAME = BAaPhpNetwork.TYPE.getModule().getModuleName();

}
