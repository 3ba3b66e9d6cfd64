/*
 * Runs a one-step Workbench wizard that creates a new ACE application file from a chosen kit
 * catalog. The constructor builds the step's form (target directory, app name, catalog drop-down
 * and overwrite toggle) and makes sure the target directory exists. init shows that form. finish
 * turns the selection into a catalog ord, validates it, builds the file and opens it in the shell.
 * Each edit of the name re-checks it and looks for a same-named .ace file, which toggles the
 * overwrite prompt and the Finish button. The shell, directory ord, app name and catalog ord are
 * static, so every instance shares them and the chosen directory carries over to the next open.
 */
package com.tridium.ace.ui;

import com.tridium.ace.BAceNetwork;
import com.tridium.ace.app.App;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.json.JAppReader;
import com.tridium.ace.kit.ACE;
import com.tridium.ace.kit.Catalog;
import com.tridium.ace.kit.CatalogKit;
import com.tridium.ace.kit.KitRegistry;
import com.tridium.ace.sys.BAceApp;
import com.tridium.ace.sys.BAceAppFile;
import com.tridium.ui.theme.custom.nss.StyleUtils;
import com.tridium.ui.util.ValidatingTextController;
import com.tridium.workbench.fieldeditors.BBooleanFE;
import com.tridium.workbench.shell.BNiagaraWbShell;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.gx.BImage;
import javax.baja.gx.Size;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.file.BDirectoryChooser;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.TextModel;
import javax.baja.ui.wizard.BWizard;
import javax.baja.ui.wizard.BWizardHeader;
import javax.baja.ui.wizard.WizardModel;
import javax.baja.util.Lexicon;
import javax.baja.workbench.util.BNotifyPane;

public final class NewAceAppWizard
  extends WizardModel
{
  /// Open a wizard to create a new ACE application
  //////////////////////////////////////////////////////////////////////////

  /**
   * Open the wizard.  A shell is required as the wizard is parented to
   * this shell and we exist for the lifetime of the shell for busy/exitBusy
   * updates.
   */
  public static void open(BNiagaraWbShell shell)
  {
    NewAceAppWizard model = new NewAceAppWizard(shell);
    BWizard.open(shell, model);
  }

  /**
   * Constructor.
   */
  private NewAceAppWizard(BNiagaraWbShell shell)
  {
    // This must run before CatalogStep is built, because DeleteExistingApp, created inside it,
    // reads the static shell for its lexicon context.
    this.shell = shell;
    this.catalogStep = new CatalogStep();
  }

  @Override
  public String getTitle()
  {
    return LEX.getText("ace.newAceApp.title");
  }

  @Override
  public Size getPreferredSizeOfSteps()
  {
    return new Size(420, 400);
  }

  @Override
  public void init()
  {
    // Installs the catalog step's prebuilt form as the wizard page.
    catalogStep.enter();
  }

  /**
   * The wizard has a single step, so there is nowhere to navigate.
   */
  @Override
  public void back()
  {
  }

  @Override
  public void next()
  {
  }

  /**
   * Open a new file view for the newly created application
   */
  @Override
  public boolean finish()
  {
    shell.enterBusy();
    try
    {
      // The drop-down index maps back through listUtil to a registry def key, whose value is the
      // catalog's ord string. catalogOrd is stored first because validate reads it.
      int selectedIndex = catalogStep.catalogList.getList().getSelectedIndex();
      String selectedDef = catalogStep.listUtil.getItem(selectedIndex);

      String value = Sys.getRegistry().getDef(selectedDef);

      catalogOrd  = BOrd.make(value);

      if (!catalogStep.validate()) return false;

      if(!isAppNameValid())return false;

      // A prompt is needed only when a same-named file exists and the overwrite toggle is hidden
      // or unticked. Any dialog result other than 4 abandons finish.
      if (!canOverwriteAppFile() && doesAppFileExist())
      {
        int res = BDialog.confirm(getWizard(), LEX.getText("ace.newAceApp.deleteExisting",  new Object[]{appName}));
        if (res != 4) return false;
      }

      // The file name is the app name plus ".ace"; for example, directory ~ace and name Pump1 give
      // Pump1.ace under ~ace.
      FilePath appDir = new FilePath(catalogStep.appDirTextField.getText());
      FilePath appFilePath = appDir.merge(appName+appFileExtension);
      BAceAppFile aceAppFile = new BAceAppFile();

      try
      {
        BAceApp defaultAceApp = null;
        Catalog catalog = ACE.getKitRegistry(value);
        App defaultApp = catalog.getDefaultApp();

        // A catalog with a default app seeds the new file with a component tree built from it,
        // renamed to the new app and versioned 1.0.0. Otherwise initialize receives null.
        if(defaultApp != null)
        {
          Map<Integer,BAceComponent> componentsMap = new HashMap<>();
          JAppReader jappReader = new JAppReader();
          defaultAceApp = jappReader.buildComponentTree(defaultApp, componentsMap, catalog );
          defaultAceApp.setAppName(appName);
          defaultAceApp.setAppVersion("1.0.0");
        }

        aceAppFile.initialize(appName, appFilePath, defaultAceApp, shell.getContext(), catalog);
      }
      catch (Exception e)
      {
        // A creation failure is reported both in the notification pane and in the log, and finish
        // returns false.
        notifyFinish(LEX.getText("ace.newAceApp.appFileFailure", new Object[]{e.getLocalizedMessage()}), false);
        LOG.warning(LEX.getText("ace.newAceApp.appFileFailure", new Object[]{e.getLocalizedMessage()}));
        return false;
      }

      // Navigates the shell to the new file so that it opens in a view.
      shell.hyperlink(aceAppFile.getNavOrd());
      notifyFinish(LEX.getText("ace.newAceApp.openAceAppFile"), true);
      return true;
    }
    catch (Throwable err)
    {
      // Any other failure, such as from the catalog lookup or validation, shows an error dialog
      // naming the app.
      BDialog.error(shell, "Error", LEX.getText("ace.newAceApp.appFileFailure", new Object[]{appName}), err);
      return false;
    }
    finally
    {
      // Pairs with enterBusy on every return path.
      shell.exitBusy();
    }
  }

  @Override
  public boolean cancel()
  {
    return true;
  }

  /**
   * Pops up a notification whose bold header reports success or failure for the name in the field,
   * followed by detailText.
   */
  private void notifyFinish(String detailText, boolean result)
  {
    BNotifyPane pane = new BNotifyPane();
    BGridPane notifyGrid = new BGridPane(1);
    BLabel label = new BLabel(BImage.make(BIcon.make(LEX.getText("NewAceAppTool.icon"))), LEX.getText("ace.newAceApp."+(result ? "success" : "failure"), new Object[]{catalogStep.appNameTextField.getText()}));
    StyleUtils.addStyleClass(label, "strong");
    notifyGrid.add(null, label);
    if (detailText != null) label = new BLabel(detailText);
    notifyGrid.add(null, label);
    pane.setCenter(notifyGrid);
    pane.open(7000);
  }


  /// Catalog Step
  ////////////////////////////////////////////////////////////////

  /**
   * AppStep.
   */
  private abstract class AppStep
  {
    /**
     * enter shows the step's form; validate is checked by finish before anything is created.
     */
    public abstract void enter();
    public abstract boolean validate();
  }

  /**
   * Catalog Step.
   */
  public class CatalogStep
    extends AppStep
  {
    public CatalogStep()
    {

      //appDirOrd is ~ace by default
      if(appDirOrd == null)
        appDirOrd = ACE_APP_DEFAULT_DIR_ORD;

      try
      {
        // Resolving only tests that the directory exists; the result itself is discarded.
        BIFile file = (BIFile)appDirOrd.resolve().get();
      } catch (UnresolvedException e)
      {
        // On failure the ord is split and its last query, the directory path (for example ~ace
        // from file:~ace), is swapped for an empty path. Resolving that yields the file space,
        // which then creates the directory. An IOException leaves it uncreated without any report.
        OrdQuery[] q = appDirOrd.parse();
        FilePath filepath = (FilePath)q[q.length - 1];
        q[q.length - 1] = new FilePath("");
        BFileSpace space = (BFileSpace)BOrd.make(q).resolve().get();
        try
        {
          space.makeDir(filepath);
        }
        catch (IOException e1)
        {
           //ignore
        }
      }


      catalogList = new BListDropDown();
      listUtil.addItemToCatalogList(catalogList);
      // The first catalog is preselected whenever any exist, so finish has an index to read.
      if(catalogList.getList().getItemCount()>0)
      {
        int selectedIndex = 0;
        catalogList.getList().setSelectedIndex(selectedIndex);
      }
      BFlowPane catalogFlow = new BFlowPane(BHalign.left);
      catalogFlow.add(null, catalogList);

      deleteExistingApp = new DeleteExistingApp();
      appNameTextField = new BTextField("", 30);
      // Every text change runs appNameUpdated, which keeps the static appName, the overwrite
      // toggle and the Finish button in step with the field.
      appNameTextField.setModel(new TextModel()
      {
        protected void textModified() { appNameUpdated(); }
      });

      // An edit is accepted only if the result is empty or a valid slot name of at most 32
      // characters. Empty is allowed so the field can be cleared, and isAppNameValid then decides
      // whether Finish is enabled.
      appNameTextField.setController(ValidatingTextController.make(updatedText -> (
        (updatedText == null || updatedText.length() == 0) ||
          (updatedText.length() <= 32 &&
            SlotPath.isValidName(updatedText)))));

      OrdQuery[] q = appDirOrd.parse();
      // Shows the path body of the directory ord, for example ~ace. The text is replaced whenever
      // the chooser returns a directory.
      appDirTextField = new BTextField(q[q.length - 1].getBody(), 50, false);
      appDirButton = new BButton(new SelectAppDir(shell, appDirTextField));
      appDirButton.setButtonStyle(BButtonStyle.toolBar);
      BFlowPane appDirFlow = new BFlowPane(BHalign.left);
      appDirFlow.add(null, appDirTextField);
      appDirFlow.add(null, new BLabel("   "));
      appDirFlow.add(null, appDirButton);

      // Syncs the static appName with the still-empty field, so a name left by an earlier wizard
      // is not reused.
      appName = appNameTextField.getText();

      BGridPane fieldEditorsGrid = new BGridPane(1);
      fieldEditorsGrid.setValign(BValign.top);
      fieldEditorsGrid.add(null, new BLabel(LEX.getText("ace.newAceApp.appPath")));
      fieldEditorsGrid.add(null,appDirFlow);
      fieldEditorsGrid.add(null, new BLabel(LEX.getText("ace.newAceApp.appName")));
      fieldEditorsGrid.add(null, appNameTextField);


      fieldEditorsGrid.add(null, new BLabel(LEX.getText("ace.newAceApp.catalog")));
      fieldEditorsGrid.add(null, catalogFlow);

      fieldEditorsGrid.add(null, deleteExistingApp.content());


      BEdgePane outerEdge = new BEdgePane();
      outerEdge.setTop(new BWizardHeader(BANNER, getTitle()));
      outerEdge.setCenter(new BBorderPane(fieldEditorsGrid, 10, 10, 10, 10));
      content = outerEdge;
    }

    //app name update
    public void appNameUpdated()
    {
      appName = appNameTextField.getText();
      appFilePathUpdated();
    }

    private void appFilePathUpdated()
    {
      BWizard wiz = getWizard();

      boolean isNameValid = isAppNameValid();
      // The file lookup runs only for a valid name. When a match exists, the toggle is shown reset
      // to unticked, so overwrite must be chosen again after each change.
      boolean appFileExists = isNameValid && doesAppFileExist();

      if (appFileExists)
      {
        deleteExistingApp.setAppName(appName);
        deleteExistingApp.setVisible(true);
        deleteExistingApp.setSelected(false);
      }
      else
      {
        deleteExistingApp.setVisible(false);
      }

      // The guard skips the Finish update when no wizard is attached.
      if (wiz != null)
        NewAceAppWizard.this.getWizard().setFinishEnabled(isNameValid);
    }

    @Override
    public void enter()
    {
      update(this.content, 0);
    }

    @Override
    public boolean validate()
    {
      try
      {
        // Fails when the catalog lacks the core.sys kit, when the directory field is empty, or
        // when its text cannot form a FilePath. Any exception, including one from loading the
        // catalog, yields false.
        if(!catalogContainsCoreSys(catalogOrd)) return false;

        if (appDirTextField.getText().length() == 0) return false;
        new FilePath(appDirTextField.getText());    // validity check
        return true;
      }
      catch (Exception e)
      {
        return false;
      }
    }

    public BWidget content;
    public BTextField catalogField;
    BListDropDown catalogList;
    CatalogListUtil listUtil = new CatalogListUtil();
    public BTextField appDirTextField;
    BButton appDirButton;
    public BTextField appNameTextField;
    public DeleteExistingApp deleteExistingApp;
  }

  private boolean isAppNameValid()
  {
    // For example, Pump1 passes, while a 33-character name fails on length even if every character
    // is valid.
    return SlotPath.isValidName(appName) && appName.length() <= 32;
  }

  private boolean doesAppFileExist()
  {
    boolean result = false;
    // Checks the directory ord, not the field text. Matching is case-insensitive, so an existing
    // pump1.ACE counts as a match for Pump1.
    BDirectory appDir = ((BDirectory)appDirOrd.resolve().get());
    if(appDir !=null)
    {
      BIFile[] children = appDir.listFiles();
      for (BIFile appFile:children)
      {
        if(appFile.getFileName().equalsIgnoreCase(appName+appFileExtension))
        {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  private boolean canOverwriteAppFile()
  {
    // Overwrite counts as approved only while the toggle is both shown and ticked; a hidden toggle
    // never approves it.
    return  catalogStep.deleteExistingApp.isVisible() && catalogStep.deleteExistingApp.isSelected();
  }

  // SelectAppDir
  //////////////////////////////////////////////////////////////////////////

  public class SelectAppDir extends Command
  {

    public SelectAppDir(BWidget owner, BTextField appDirTextField)
    {
      super(owner, "");
      appDir = appDirTextField;
    }

    @Override
    public CommandArtifact doInvoke()
    {
      // Opens at the current directory, and cancelling returns null with nothing changed. A chosen
      // ord replaces the shared appDirOrd, its last query body fills the field, and the existence
      // check reruns for the new directory.
      BDirectoryChooser chooser = BDirectoryChooser.make(getOwner());
      chooser.setCurrentDirectory(appDirOrd);
      BOrd ord = chooser.show();
      if (ord == null) return null;
      appDirOrd = ord;
      OrdQuery[] q = ord.parse();
      appDir.setText(q[q.length - 1].getBody());
      catalogStep.appFilePathUpdated();
      return null;
    }

    @Override
    public BImage getIcon()
    {
      return openIcon;
    }

    BImage openIcon = BImage.make("module://icons/x16/open.png");
    BTextField appDir = null;
  }

  /**
   * A warning label plus a Yes/No boolean editor asking whether to replace an existing app file.
   * It starts hidden and unticked.
   */
  public static class DeleteExistingApp
  {
    public DeleteExistingApp()
    {
      content.add(null, label = new BLabel(""));
      StyleUtils.addStyleClass(label, "warning");

      content.add(null, fieldEditor = new BBooleanFE());

      Lexicon bajaui = Lexicon.make("bajaui", shell.getContext());

      // These facets label the boolean editor's two states with the bajaui lexicon's Yes and No
      // texts.
      BFacets facets = BFacets.make(new String[]{"trueText", "falseText"},
        new BIDataValue[]{BString.make(bajaui.getText("dialog.yes")), BString.make(bajaui.getText("dialog.no"))});
      facetsContext = new BasicContext(shell.getContext(), facets);

      setVisible(false);
      setSelected(false);
    }

    public void setVisible(boolean value)
    {
      content.setVisible(value);
      // Lays out at once so the form reflows as the row appears or disappears.
      content.relayoutSync();
    }

    public boolean isVisible()
    {
      return content.isVisible();
    }

    public void setSelected(boolean value)
    {
      fieldEditor.loadValue(BBoolean.make(value), facetsContext);
    }

    public void setAppName(String stationName)
    {
      setText(LEX.getText("ace.newAceApp.deleteExisting",  new Object[]{stationName}));
    }

    public void setText(String value)
    {
      label.setText(value);
    }

    public boolean isSelected()
    {
      try
      {
        // Reads the editor's current value. Runtime exceptions pass through unchanged, and checked
        // ones are wrapped in BajaRuntimeException.
        return ((BBoolean)(fieldEditor.saveValue(shell.getContext()))).getBoolean();
      }
      catch (RuntimeException re)
      {
        throw re;
      }
      catch (Exception e)
      {
        throw new BajaRuntimeException(e);
      }
    }

    public BWidget content()
    {
      return content;
    }

    public BFlowPane content = new BFlowPane(BHalign.left);
    public Context facetsContext;
    public BBooleanFE fieldEditor;
    public BLabel label;
  }

  private FilePath getAppPath(String appName)
  {
    FilePath appDir = new FilePath(ACE_APP_DEFAULT_DIR);
    if (appName == null || appName.trim().length() == 0) return appDir;
    return appDir.merge(appName);
  }

  private static String toLocal(FilePath path)
  {
    return BFileSystem.INSTANCE.pathToLocalFile(path).getAbsolutePath();
  }

  private boolean catalogContainsCoreSys(BOrd catalogFileOrd)
  {
    KitRegistry catalog = (KitRegistry)ACE.getKitRegistry(catalogFileOrd);
    if(catalog == null)
    {
      LOG.warning(LEX.getText("ace.catalogError", new Object[]{"catalog", "File not exist"}) );
    }
    // Returns true at the first kit named core.sys; otherwise it logs the missing kit and returns
    // false.
    for (CatalogKit kit : catalog.kits())
    {
      if (kit.name().equals(coreSysKitName))
        return true;
    }
    LOG.warning(LEX.getText("ace.catalogError", new Object[]{"catalog", "core.sys kit not found"}));
    return false;
  }


  /// Private
  ////////////////////////////////////////////////////////////////

  private static Lexicon LEX = BAceNetwork.LEX;
  private static final Logger LOG = Logger.getLogger("AceNetwork");
  private static final BImage BANNER = BImage.make("module://icons/x32/page.png");
  private static final String ACE_APP_DEFAULT_DIR ="~ace";
  private static final BOrd ACE_APP_DEFAULT_DIR_ORD = BOrd.make("file:~ace");
  private static final String appFileExtension ="." + "ace";
  private static final String jsonExtension ="json";
  private static final String coreSysKitName = "core.sys";

  /**
   * These are static, so every wizard instance shares them and they persist between opens;
   * appDirOrd is set to file:~ace only while it is still null.
   */
  private static BOrd catalogOrd;
  private static BOrd appDirOrd;
  private static String  appName;
  private static BNiagaraWbShell  shell;

  private CatalogStep catalogStep;
}
