package com.tridium.ace.ui;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.datatypes.BAceDownloadParams;
import com.tridium.ace.datatypes.BAcePrimitive;
import com.tridium.ace.datatypes.BAceReadFileParams;
import com.tridium.ace.datatypes.BAceReadParams;
import com.tridium.ace.program.BAceAppDownloadJob;
import com.tridium.ace.program.BAceReadFileJob;
import com.tridium.ace.program.BAceViewApp;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ace.sys.BAceAppFile;
import com.tridium.driver.util.DrUtil;
import com.tridium.driver.util.StringUtil;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.io.File;
import java.io.OutputStream;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSeparator;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

@NiagaraType(agent = @AgentOn(
    types = { "ace:AceDevice" }))
@NiagaraSingleton
public class BAceDeviceMenuAgent extends  BComponentMenuAgent
{

/*-
 class BAceDeviceMenuAgent
 {
 properties
 {
 }
 }
 +*/

  @Generated
  public static final BAceDeviceMenuAgent INSTANCE = new BAceDeviceMenuAgent();

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BAceDeviceMenuAgent.class);

  ////////////////////////////////////////////////////////////////
  // BComponentMenuAgent overrides
  ////////////////////////////////////////////////////////////////

  /**
   * Overridden makeMenu to add an "App" sub menu.
   */
  public BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    BMenu menu = super.doMakeMenu(owner, target, cx);

    // check that target is mounted; bail if not
    if ( !((BComponent) target).isMounted())
      return menu;

    // add in the App sub menu
    menu.add(null, new BSeparator());
    menu.add("aceApplication", new BSubMenuItem(getApplicationMenu(owner, (BAceDevice) target)));

    // the separator and the App sub menu were added last;
    // move them to the position right after "actions"

    Property[] props = menu.getDynamicPropertiesArray();
    for (int i = 1; i < props.length - 2; i++)
    {
      if (props[i-1].getName().equals("actions"))
      {
        Property prop1  = props[props.length - 2];
        Property prop2  = props[props.length - 1];

        System.arraycopy(props, i, props, i + 2, props.length - i - 2);
        props[i] = prop1;
        props[i+1] = prop2;

        break;
      }

    }

    menu.reorder(props);

    return menu;
  }

  public int hashCode()
  {
    return toString(null).hashCode();
  }
  /**
   * get App sub menu with items to view, download, upload and save the app
   * @param owner
   * @param tgt   - Ace device
   * @return the App sub menu
   */
  private static BMenu getApplicationMenu(BWidget owner, BAceDevice tgt)
  {
    BMenu appMenu = new BMenu(LEX.getText("aceDevice.command.app"));

    appMenu.add(null, new ViewApp(owner, tgt));
    appMenu.add(null, new DownLoadApp(owner, tgt));
    appMenu.add(null, new UpLoadApp(owner, tgt));
    appMenu.add(null, new SaveApp(owner, tgt));

    return appMenu;

  }

////////////////////////////////////////////////////////////////
// Commands
////////////////////////////////////////////////////////////////

  public static class AceDeviceCommand
    extends Command
  {
    BAceDevice dev;
    public AceDeviceCommand(BWidget owner, BAceDevice target, String key)
    {
      super(owner, LEX.get(key));
      dev = target;
    }
    boolean verifyDev()
    {
      if (dev.getStatus().isDisabled())
      {
        BDialog.error(getOwner(), LEX.get("aceDevice.error.deviceDisabled"));
        return false;
      }
      if (dev.getStatus().isFault())
      {
        BDialog.error(getOwner(), LEX.get("aceDevice.error.deviceFault"));
        return false;
      }
      return true;
    }
  }

  /**
   * Command class used to view App. Resolves to a BAceViewApp job.
   */
  public static class ViewApp
    extends AceDeviceCommand
  {
    public ViewApp(BWidget owner, BAceDevice target)
    {
      super(owner, target, "aceDevice.command.viewApp");
    }

    public CommandArtifact doInvoke()
    {
      if (!verifyDev()) return null;

      return implViewApp(getOwner(), dev, true);
    }

    /**
     * This method implements invoking the viewApp action defined on the
     * device object. If the job does not complete successfully or the app
     * cannot be found, an error dialog is shown.
     * 
     * @param owner
     *          The parent BWidget for a dialog box.
     * @param dev
     *          The object on which to invoke viewApp method.
     * @param checkMissingModules
     *          If true, warn the user about modules missing for the app.
     * @return always null.
     */
    public static CommandArtifact implViewApp(BWidget owner, BAceDevice dev, boolean checkMissingModules)
    {
      BOrd ord = dev.viewApp();
      BAceViewApp job = (BAceViewApp) getJob(ord, dev);
      if (job == null)
      {
        BDialog.error(owner, LEX.get("aceDevice.error.viewApp.job"));
        return null;
      }

      // poll job every 0.5 seconds and bail if not complete within 300 secs
      for(int cnt = 0; !job.getJobState().isComplete() && cnt < 600; ++cnt)
        DrUtil.wait(500);

      if (job.getJobState() == BJobState.success)
      {
        if (checkMissingModules)
        {
          BString missingModules = job.getMissingModules();
          if (missingModules != null)
          {
            AceDialog.warningMissingModules(owner, missingModules.getString());
          }
        }
        dev.getComponentSpace().update(dev, 1);
        BAceApp app = (BAceApp) dev.get("App");
        if(app!=null)
        {
          BWbShell shell = (BWbShell) owner.getShell();
          shell.hyperlink(app.getNavOrd());
        }
        else
          BDialog.error(owner, LEX.get("aceDevice.error.viewApp"));
      }
      else
      {
        // inform the user that the job failed
        BDialog.error(owner, LEX.get("aceDevice.error.viewApp.job"));
      }
      return null;
      
    }
      
  }

  /**
   * Command class used to upload the application from the device into a
   * local file. Resolves to a BAceReadFileJob.
   */
  public static class UpLoadApp
    extends AceDeviceCommand
  {
    public UpLoadApp(BWidget owner, BAceDevice target)
    {
      super(owner, target, "aceDevice.command.uploadApp");
    }
    
    public CommandArtifact doInvoke()
    {
      try
      {
        if (!verifyDev()) return null;
        // make sure the ~ace folder is created in the user_home
        if (!verifyAceFolder(getOwner().getShell()))
          return null;
        // save current app
        dev.saveApp();

        BAcePrimitive prim = (BAcePrimitive)dev.readProp(BAceReadParams.make(0, 2));
        String appName = prim.getString();

        String def = "~ace";
        if (appName.length() > 0)
          def = "~ace/" + appName + ".ace";
        BTextField tf = new BTextField(def, 60);
        tf.setEditable(false);
        BButton appFileBtn = new BButton(new SaveAceFile(getOwner().getShell(), tf));
        appFileBtn.setButtonStyle(BButtonStyle.toolBar);
        BGridPane appFilePn = new BGridPane(2);
        appFilePn.add(null, tf);
        appFilePn.add(null, appFileBtn);
        int retVal =
            BDialog.open(
                getOwner(),
                LEX.getText("ace.appUpload.enterFile"),
                appFilePn,
                3);
        if (retVal == 2)
          return null;
        FilePath fp = new FilePath(tf.getText());
        BOrd dirOrd = BOrd.make(fp.getParent());
        BDirectory dir = (BDirectory)dirOrd.resolve().get();
        boolean appFileExisted = dir.getFileSpace().findFile(fp) != null;
        BIFile appFile = dir.getFileSpace().makeFile(fp);
        if (appFile instanceof BAceAppFile)
        {
          if (((BAceAppFile)appFile).isModified())
          {
            BDialog.error(getOwner(), LEX.getText("ace.appUpload.error.modified"));
            return null;
          }
        }

        BAceReadFileParams params = new BAceReadFileParams(dev.getHandleOrd(), "app.ace");
        BOrd ord = dev.getAceNetwork().uploadApp(params);
        BJob job = getJob(ord, dev);

        // poll job every 0.5 seconds and bail if not complete within 300 secs
        for(int cnt = 0; !job.getJobState().isComplete() && cnt < 600; ++cnt)
          DrUtil.wait(500);
        if (job.getJobState() != BJobState.success)
        {
          if (!appFileExisted)
            appFile.delete();
          BDialog.error(getOwner(), LEX.getText("ace.appUpload.error"));
          return null;
        }
        BAceReadFileJob readJob = (BAceReadFileJob)job;
        try (OutputStream out = appFile.getOutputStream())
        {
          out.write((readJob.getData().copyBytes()));
        }

        return null;
      }
      catch (Exception e)
      {
        BDialog.error(getOwner(), LEX.getText("ace.appUpload.error"), e);
        return null;
      }
    }
  }

  /**
   * Command class used to download a local application file to the device.
   * Resolves to a BAceAppDownloadJob.
   */
  public static class DownLoadApp
    extends AceDeviceCommand
  {
    public DownLoadApp(BWidget owner, BAceDevice target)
    {
      super(owner, target, "aceDevice.command.downloadApp");
    }
    
    public CommandArtifact doInvoke()
    {
      try
      {
        if (!verifyDev()) return null;

        if (!verifyAceFolder(getOwner().getShell()))
          return null;

        BTextField tf = new BTextField("~ace", 60);
        tf.setEditable(false);
        BButton appFileBtn = new BButton(new BrowseAceFile(getOwner().getShell(), tf));
        appFileBtn.setButtonStyle(BButtonStyle.toolBar);
        BGridPane appFilePn = new BGridPane(2);
        appFilePn.add(null, tf);
        appFilePn.add(null, appFileBtn);
        int retVal = BDialog.open(getOwner(), LEX.getText("ace.appDownload.enterFile"), appFilePn,
            3);
        if (retVal == 2)
          return null;

        if (tf.getText().equals("~ace"))
        {
          BDialog.error(getOwner(), LEX.getText("ace.appDownload.error"),
              LEX.getText("ace.appDownload.error.nofile"));
          return null;
        }
        BOrd appOrd = BOrd.make("file:" + tf.getText());
        BIFile appFile = (BIFile)appOrd.resolve().get();
        if (appFile instanceof BAceAppFile)
        {
          if (((BAceAppFile)appFile).isModified())
          {
            BDialog.error(getOwner(), LEX.getText("ace.appDownload.error.modified"));
            return null;
          }
        }

        byte[] data = appFile.read();
        BBlob blob = BBlob.make(data);

        BOrd[] ords = new BOrd[] {dev.getHandleOrd()};
        String szOrds = StringUtil.toString(ords);
        BAceAppDownloadJob job = startDownloadJob(szOrds, blob, true);

        waitForJobComplete(job);
        if (job.getJobState() != BJobState.success)
        {
          BString missingModules = job.getMissingModules();
          if (missingModules != null)
          {
            boolean confirmYes = getConfirmResult(missingModules);
            if (!confirmYes) return null;

            job = startDownloadJob(szOrds, blob, false);
            waitForJobComplete(job);
          }
        }
        if (job.getJobState() != BJobState.success) return null;

        // prompt for viewApp
        String title = LEX.getText("ace.appDownload.viewApp.title");
        String msg = LEX.getText("ace.appDownload.viewApp");
        if (BDialog.confirm(getOwner(), title, msg) != 4)
          return null;

        return ViewApp.implViewApp(getOwner(), dev, false);
      }
      catch (Exception e)
      {
        BDialog.error(getOwner(), LEX.getText("ace.appDownload.error"), e);
        return null;
      }
    }

    private boolean getConfirmResult(BString missingModules)
    {
      int ret = AceDialog.confirmMissingModules(getOwner(), missingModules.getString());
      
      boolean confirm = false;
      
      if (ret == 4)
      {
        confirm = true;
      }
      
      return confirm;
    }

    private BAceAppDownloadJob startDownloadJob(String szOrds, BBlob blob,
        boolean checkMissModules)
    {
      BAceDownloadParams params = new BAceDownloadParams(szOrds, "app.ace", blob, checkMissModules);
      BOrd ord = dev.getAceNetwork().downloadApp(params);
      BAceAppDownloadJob job = (BAceAppDownloadJob)getJob(ord, dev);
      return job;
    }

    private void waitForJobComplete(BAceAppDownloadJob job)
    {
      //poll job every 0.5 seconds and bail if not complete within 300 secs
      for(int cnt = 0; !job.getJobState().isComplete() && cnt < 600; ++cnt)
        DrUtil.wait(500);
    }
  }

  /**
   * SaveApp Command class used to save the application of an Ace device.
   */
  public static class SaveApp
    extends AceDeviceCommand
  {
    public SaveApp(BWidget owner, BAceDevice target)
    {
      super(owner, target, "aceDevice.command.saveApp");
    }
    
    public CommandArtifact doInvoke()
    {
      
      if (!verifyDev()) return null;

      BOrd ord = dev.saveAppJob();
      BJob job = getJob(ord, dev);

      if (job == null)
        BDialog.error(getOwner(), LEX.get("aceDevice.error.saveApp.job"));

      return null;
    }
  }

  private static final Lexicon LEX = Lexicon.make("ace");

  /** 16x16 icon used for the file chooser buttons. */
  static BImage    openIcon       = BImage.make("module://icons/x16/open.png");

  /* ************************************************************************
  *                          Browse Property command
  * ************************************************************************/

  /**
   * The Command instance used to browse for a local application file
   */
  public static class BrowseAceFile
    extends Command
  {

    BTextField txt;

    BrowseAceFile(BWidget owner, BTextField t)
    {
      super(owner, "");
      txt = t;
    }

    public BImage getIcon() { return openIcon; }

    public CommandArtifact doInvoke()
    {
      BOrd file = null;
      try
      {
        // create a new FileChooser
        BFileChooser chooser = BFileChooser.makeOpen(getShell());

        // set current directory
        chooser.setCurrentDirectory(BOrd.make("local:|file:" + txt.getText()));

        // setup filters
        chooser.clearFilters();
        chooser.addFilter(new ExtFileFilter(LEX.getText("ace.appFileDescription"), "ace"));

        file = (BOrd)chooser.show();
      }
      catch (Throwable e) {}

      if( file != null )
      {
        OrdQuery[] q = file.parse();
        txt.setText( q[q.length-1].getBody() );
        txt.repaint();
      }
      return null;
    }
  }

  /* ************************************************************************
   *                          Save Property command
   * ************************************************************************/

   /**
    * A Command instance used to save an application file.
    */
   public static class SaveAceFile
     extends Command
   {

     BTextField txt;

     SaveAceFile(BWidget owner, BTextField t)
     {
       super(owner, "");
       txt = t;
     }

     public BImage getIcon() { return openIcon; }
     public CommandArtifact doInvoke()
     {
       BOrd file = null;
       try
       {
         // create a new FileChooser
         BFileChooser chooser = BFileChooser.makeSave(getShell());

         // set current directory
         String fname = txt.getText();
         int ndx = fname.lastIndexOf('/');
         if (ndx > 0)
           fname = fname.substring(0, ndx);
         chooser.setCurrentDirectory(BOrd.make("local:|file:" + fname));
         // setup filters
         chooser.clearFilters();
         chooser.addFilter(new ExtFileFilter(LEX.getText("ace.appFileDescription"), "ace"));
         chooser.setUpdateFilenameExtensionFromFilter( true );
         file = (BOrd)chooser.show();
       }
       catch (Throwable e) {}

       if( file != null )
       {
         OrdQuery[] q = file.parse();
         txt.setText( q[q.length-1].getBody() );
         txt.repaint();
       }
       return null;
     }
   }

   static boolean verifyAceFolder(BWidget owner)
   {
     File folder = new File(Sys.getNiagaraUserHome().getAbsolutePath() + File.separator + "ace");
     if (!folder.exists())
     {
       try
       {
         folder.mkdir();
       }
       catch (Exception e)
       {
         BDialog.error(owner, LEX.get("aceDevice.error.createAce"));
         return false;
       }
     }
     return true;
   }

  /**
   * Given an Ord and the device, resolve/get a BJob
   *
   * @param jobOrd The ord used to resolve to a BJob
   * @param dev The device the ord is resolved against
   * @return The BJob resolved from the given ord, or null if it cannot be resolved
   */
  static BJob getJob(BOrd jobOrd, BAceDevice dev)
  {
    try
    {
      dev.getComponentSpace().sync();
      BJob job = (BJob) jobOrd.get(dev);
     return job;
    }
    catch(Exception e)
    {
      // don't need to do anything here
      return null;
    }
  }
}
