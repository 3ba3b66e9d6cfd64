/*
 * After a successful star-point learn, asks where to save, writes a name-sorted text summary of
 * the discovered attributes there, and can then open a diff against an earlier summary. Control
 * runs from the public doInvoke, which checks the manager's current job, into the private
 * doInvoke, which chains the save prompt, the text writer and the comparison. The device's last
 * discovery save ord is the default for the comparison prompt and is overwritten with each new
 * save, so the next run offers this file as the earlier one.
 */
package com.tridium.aaphp.ui;

import com.tridium.aaphp.BAaPhpStarDevice;
import com.tridium.aaphp.datatypes.BAaPhpLearnStarPointsParam;
import com.tridium.aaphp.datatypes.BAaPhpStarAttribute;
import com.tridium.aaphp.job.BAaPhpLearnStarPointsJob;
import com.tridium.ui.file.BNFileChooser;
import com.tridium.util.TimeFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.IFileFilter;
import javax.baja.io.ValueDocEncoder;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.SortUtil;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.ui.BDialog;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.BFolder;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 * Verbose results of a point discovery operation
 */
public class AaPhpExaminePointDiscoveryCommand
    extends MgrController.MgrCommand
{
  /**
   * Captured once at construction from the manager's star device; the two names feed the default
   * file names.
   */
  final BAaPhpStarPointManager pointMgr;
  final BAaPhpStarDevice starDevice;
  final String starDeviceName;
  final String aaPhpStationHostName;

  public AaPhpExaminePointDiscoveryCommand(BAaPhpStarPointManager mgr)
  {
    super(mgr, BAaPhpPointManager.TYPE.getModule().getLexicon(), "examinePointDiscovery");
    pointMgr = mgr;
    starDevice = mgr.getAaPhpStarDevice();
    starDeviceName = starDevice.getName();
    aaPhpStationHostName = starDevice.getHost().getNavName();
  }

  public CommandArtifact doInvoke()
      throws Exception
  {
    BJob learnJob = pointMgr.getLearn().getJob();
    // Acts only when the current job finished with success and is a star-points learn; a running,
    // failed or other job makes the command do nothing.
    if (learnJob != null
        && learnJob.getJobState() == BJobState.success
        && (learnJob instanceof BAaPhpLearnStarPointsJob))
    {
      doInvoke( (BAaPhpLearnStarPointsJob)learnJob );
    }
    return null;
  }

  private BOrd promptForSaveDisOrd()
      throws Exception
  {
    // The default name joins the module, station host and device names, each with its first letter
    // capitalized, then Dis, a 14-digit timestamp and .txt; for host hostA and device star1 the
    // middle reads HostAStar1Dis, and the stamp keeps repeated saves apart.
    StringBuilder defaultFileNameBuffer = new StringBuilder();
    defaultFileNameBuffer.append(TextUtil.capitalize(MODULE_NAME));
    defaultFileNameBuffer.append(TextUtil.capitalize(aaPhpStationHostName));
    defaultFileNameBuffer.append(TextUtil.capitalize(starDeviceName));
    defaultFileNameBuffer.append("Dis");
    defaultFileNameBuffer.append(TimeFormat.format(BAbsTime.now(),"YYYYMMDDHHmmss")).append(".txt");
    BNFileChooser saveDialog = (BNFileChooser)BNFileChooser.makeSave(pointMgr);
    saveDialog.setTitle(starDevice.getLexicon().getText("examinePointDiscovery.save.prompt"));
    saveDialog.setDefaultFileName(defaultFileNameBuffer.toString());
    saveDialog.setCurrentNavDirectory(BFileSystem.INSTANCE.getSysHome());
    saveDialog.setCurrentFilter(TXT_FILE_FILTER);

    // Null here means the user cancelled, and the caller then does nothing further.
    BOrd userOrd = saveDialog.show();
    return userOrd;
  }

  private static void getSummary(String name, BComponent root, PrintWriter pw)
  {
    // Walks the tree depth-first and prints only attribute nodes, each as its slot name and string
    // value; other components contribute only their children, which is why the root can be passed
    // with a null name.
    if (root instanceof BAaPhpStarAttribute)
    {
      pw.println(name + " " + root.toString(null));
    }

    BComponent[] childComponents = root.getChildComponents();
    for(int i = 0; i< childComponents.length; i++)
    {
      getSummary(childComponents[i].getPropertyInParent().getName(),childComponents[i], pw);
    }

  }

  static private void reorderByName(BComponent root)
  {
    // Sorts the dynamic slots by name, applies that order with reorder, then recurses into child
    // components so every level lists alphabetically; a component with no dynamic slots ends the
    // descent there.
    Property[] props = root.getDynamicPropertiesArray();

    if (props != null && props.length > 0)
    {
      String[] keys = new String[props.length];
      for (int i = 0; i < keys.length; i++)
        keys[i] = props[i].getName();
      // keys and props are parallel arrays, so sorting the names carries each property to the
      // matching position.
      SortUtil.sort(keys, props, true);
      root.reorder(props);

      for (int i = 0; i < props.length; i++)
      {
        BValue valueI = root.get(props[i]);
        if (valueI instanceof BComponent)
          reorderByName( (BComponent)valueI );
      }
    }
  }
  
  private static BComponent cloneDynamically(BAaPhpLearnStarPointsParam c)
  {
    BComponent output = new BComponent();
    Property[] props = c.getPropertiesArray();
    for(int i=0; i<props.length; i++)
      output.add(props[i].getName(),c.get(props[i]).newCopy());
    return output;
  }

  private void saveToTextFile(BAaPhpLearnStarPointsJob starDisJob, BOrd saveDisOrd) throws Exception
  {
    // Works on a copy so the job's own learned-points folder keeps its order.
    BFolder learnedPoints = (BFolder)starDisJob.getLearnedPoints().newCopy();

    reorderByName(learnedPoints);

    BIFile saveDisFile = (BIFile)saveDisOrd.get();
    OutputStream saveDisOut = saveDisFile.getOutputStream();
    PrintWriter pw = new PrintWriter(saveDisOut);
    // Output is the discovery parameters, an 80-dash rule, then one line per attribute in sorted
    // order; this is the text the diff pane later reads.
    pw.println("Discovery List: " +  starDisJob.getDiscoveryParameters().toString(null));
    pw.println("--------------------------------------------------------------------------------");
    getSummary(null,learnedPoints,pw);
    pw.flush();
    pw.close();
  }

  private void saveToBog(BAaPhpLearnStarPointsJob starDisJob, BOrd saveDisOrd) throws Exception
  {
    BFolder learnedPoints = (BFolder)starDisJob.getLearnedPoints().newCopy();
    reorderByName(learnedPoints);
    BComponent saveMe = new BFolder();
    saveMe.add("Discovered",learnedPoints);
    saveMe.add("Parameters",cloneDynamically(starDisJob.getDiscoveryParameters()));
    ByteArrayOutputStream starDisBogInMemory = new ByteArrayOutputStream();
    ValueDocEncoder job2bog = new ValueDocEncoder(starDisBogInMemory);
    job2bog.setZipped(false);
    job2bog.setEncodeComments(false);
    job2bog.encodeDocument(saveMe);
    job2bog.flush();
    job2bog.close();
    XElem root = XParser.make(new ByteArrayInputStream(starDisBogInMemory.toByteArray())).parse();
    removeHandles(root);
    BIFile saveDisFile = (BIFile)saveDisOrd.get();
    OutputStream saveDisOut = saveDisFile.getOutputStream();
    XWriter w = new XWriter(saveDisOut);
    root.write(w);
    w.flush();
    w.close();
    saveDisOut.flush();
    saveDisOut.close();
  }

  private static void removeHandles(XElem root)
  {
    root.removeAttr("h");
    XElem[] children = root.elems();
    for(int i=0; i<children.length; i++)
      removeHandles(children[i]);
  }

  ///////////////////////////////////////////////////////
  // Compare the current discovery with an earlier one
  ///////////////////////////////////////////////////////

  static final String TITLE1 = BAaPhpStarPointManager.TYPE.getModule().getLexicon().getText("examinePointDiscovery.label");
  /**
   * Titles and question text are looked up in the module lexicon once, when the class loads.
   */
  static final String QUESTION1 = BAaPhpStarPointManager.TYPE.getModule().getLexicon().getText("examinePointDiscovery.question1");

  private void doInvoke(BAaPhpLearnStarPointsJob starDisJob) throws Exception
  {
    // The text file must be written before any comparison, because the diff reads the new summary
    // from disk.
    BOrd saveDisOrd = promptForSaveDisOrd();
    if (saveDisOrd != null)
    {
      saveToTextFile( starDisJob, saveDisOrd );
      if (BDialog.confirm( pointMgr, TITLE1, QUESTION1 ) == BDialog.YES)
      {
        // The device's previous save ord is the starting point for picking the earlier file;
        // cancelling skips the comparison, but the new ord is still recorded below.
        BOrd earlierDisOrd = AaPhpTextFileCompare.promptForFile( pointMgr, TITLE3, starDevice.getLastDiscoverySaveOrd(), TXT_FILE_FILTER );
        if (earlierDisOrd != null)
        {
          showComparison( saveDisOrd, earlierDisOrd );
        }
      }
      // Recorded whether or not a comparison ran.
      starDevice.setLastDiscoverySaveOrd( saveDisOrd );
    }
  }

  static final String TITLE2 = BAaPhpStarPointManager.TYPE.getModule().getLexicon().getText("examinePointDiscovery.comparing");
  static final String TITLE3 = BAaPhpStarPointManager.TYPE.getModule().getLexicon().getText("examinePointDiscovery.compare.prompt");

  private void showComparison(BOrd saveDisOrd, BOrd earlierDisOrd)
      throws IOException
  {
    // The suggested name for the comparison follows the summary pattern with DisComp in place of
    // Dis.
    StringBuilder defSaveCompareFileName = new StringBuilder();
    defSaveCompareFileName.append(TextUtil.capitalize(MODULE_NAME));
    defSaveCompareFileName.append(TextUtil.capitalize(aaPhpStationHostName));
    defSaveCompareFileName.append(TextUtil.capitalize(starDeviceName));
    defSaveCompareFileName.append("DisComp");
    defSaveCompareFileName.append(TimeFormat.format(BAbsTime.now(),"YYYYMMDDHHmmss")).append(".txt");

    BAaPhpVisualDiffPane visualDiffPane = new BAaPhpVisualDiffPane();
    // Both ords are resolved to files; the earlier file is passed first and the new save second.
    visualDiffPane.computeDiff( (BIFile)earlierDisOrd.resolve().get(),
                                (BIFile)saveDisOrd.resolve().get() );
    BAaPhpVisualDiffDialog compareWindow = new BAaPhpVisualDiffDialog( pointMgr, TITLE2, visualDiffPane,
                                                                    defSaveCompareFileName.toString() );
    compareWindow.open();
    starDevice.setLastDiscoverySaveOrd( saveDisOrd );
  }

  static final IFileFilter BOG_FILE_FILTER = new IFileFilter()
  {
    public boolean accept(BIFile file) { return file.getExtension().equalsIgnoreCase("bog"); }
    public String getDescription(Context cx) { return "Bog Files (*.bog)"; }
  };

  static final IFileFilter TXT_FILE_FILTER = new IFileFilter()
  {
    // Extension match ignores case, so .txt and .TXT both pass; this filter serves both the save
    // dialog and the earlier-file prompt.
    public boolean accept(BIFile file) { return file.getExtension().equalsIgnoreCase("txt"); }
    public String getDescription(Context cx) { return "Text Files(*.txt)"; }
  };

  /**
   * Module name of the star device type, the first part of every default file name built here.
   */
  public static final String MODULE_NAME = BAaPhpStarDevice.TYPE.getModule().getModuleName();
}
