package com.tridium.aaphp.ui.editors;

import com.tridium.aaphp.util.AaPhpOrdParser;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRadioButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.ToggleCommandGroup;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * This is a field editor for an aaphp file ord string, given
 * either by drive or by path
 *
 */
@NiagaraType
@NiagaraActions(
    {
      @NiagaraAction( name = "byPathChanged" ), @NiagaraAction( name = "byDriveChanged" )
    }
)
public class BAaPhpFileOrdEditor
  extends BWbFieldEditor
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.aaphp.ui.editors.BAaPhpFileOrdEditor(2293799248)1.0$ @*/

  ////////////////////////////////////////////////////////////////
  // Action "byPathChanged"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>byPathChanged</code> action.
   * @see com.tridium.aaphp.ui.editors.BAaPhpFileOrdEditor#byPathChanged()
   */
  @Generated
  public static final Action byPathChanged = newAction(0,null);
  
  /** Invoke the <code>byPathChanged</code> action. */
  @Generated
  public void byPathChanged() { invoke(byPathChanged, null, null); }

  ////////////////////////////////////////////////////////////////
  // Action "byDriveChanged"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>byDriveChanged</code> action.
   * @see com.tridium.aaphp.ui.editors.BAaPhpFileOrdEditor#byDriveChanged()
   */
  @Generated
  public static final Action byDriveChanged = newAction(0,null);
  
  /** Invoke the <code>byDriveChanged</code> action. */
  @Generated
  public void byDriveChanged() { invoke(byDriveChanged, null, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** The Type of this object. */
  @Generated
  public static final Type TYPE = Sys.loadType(BAaPhpFileOrdEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private boolean init = false;
  
///////////////////////////////////////////////////////////////
// Methods to build the display
///////////////////////////////////////////////////////////////

  /** Add a graphic and a label to a grid with the specified name */
  void addGraphic(BGridPane p, String label, String cname, BComponent c)
  {
    p.add(cname + "Label", new BLabel(label));
    p.add(cname, c);
  }

  /** add a blank label and the radio button to a grid pane with the specified name */
  void addRadioButton(BGridPane p, String cname, BRadioButton rb)
  {
    p.add(cname, rb);
    p.add(cname + "Label", new BLabel());

    // pad the row with 7 blank labels
    p.add(cname + "Blank", new BLabel(""));
    p.add(cname + "Blank", new BLabel(""));
    p.add(cname + "Blank", new BLabel(""));
    p.add(cname + "Blank", new BLabel(""));
    p.add(cname + "Blank", new BLabel(""));
    p.add(cname + "Blank", new BLabel(""));
    p.add(cname + "Blank", new BLabel(""));
  }

  /**
   * doLoadValue() must call initFullGui() if not read-only.
   */
  public void initFullGui()
  {
    BGridPane outerPane = new BGridPane(2);


    outerPane.add("byDrive", byDrive);

    BFlowPane byDrivePane = new BFlowPane();

    byDrivePane.add("drive", drive);
    byDrivePane.add("fnameLabel", new BLabel(":"));
    byDrivePane.add("fileName", fileName);
    byDrivePane.add("extLabel", new BLabel("."));
    byDrivePane.add("ext", ext);
    byDrivePane.add("dnumLable", new BLabel("#"));
    byDrivePane.add("dnum", dnum);

    outerPane.add("r1c2", byDrivePane);
    outerPane.add("byPath", byPath);

    BFlowPane byPathPane = new BFlowPane();

    byPathPane.add("filePath", filePath);
    byPathPane.add("pnumLabel", new BLabel("#"));
    byPathPane.add("pnum", pnum);

    outerPane.add("r2c2", byPathPane);

    setContent(outerPane);

    linkTo("l0", byDrive, BRadioButton.actionPerformed, setModified);
    linkTo("l1", byDrive, BRadioButton.actionPerformed, byDriveChanged);
    linkTo("l2", drive, BTextField.textModified, setModified);
    linkTo("l3", fileName, BTextField.textModified, setModified);
    linkTo("l4", ext, BTextField.textModified, setModified);
    linkTo("l5", dnum, BTextField.textModified, setModified);
    linkTo("l6", byPath, BRadioButton.actionPerformed, setModified);
    linkTo("l7", byPath, BRadioButton.actionPerformed, byPathChanged);
    linkTo("l8", filePath, BTextField.textModified, setModified);
    linkTo("l9", pnum, BTextField.textModified, setModified);

    // note that we are initialized, so that if doLoadValue() is called
    // again, it can skip this initialization
    init = true;

  }

  protected void doSetReadonly(boolean readonly)
  {
    // once built, the full display is shown again when no longer read only

    // if read only, just show the raw value.
    if (readonly)
      setContent(new BTextField("", 45, false));
    else if (init)
      setContent((BWidget) byDrive.getParent());
  }

  protected void doLoadValue(BObject value, Context cx)
  {
    String aaphpOrd = ((BString) value).toString();

    if (isReadonly())
      ((BTextField) getContent()).setText(value.toString());
    else
    {
      // initialize the display if necessary
      if (!init) initFullGui();

      try
      {
        AaPhpOrdParser p = new AaPhpOrdParser(aaphpOrd);
      
        
        if (p.isFileDrive())
        {
          byDrive.setSelected(true);
          drive.setText(""+p.getDrive());
          fileName.setText(p.getFName());
          ext.setText(p.getExt());
          dnum.setText(""+p.getFileNum());
          byPath.setSelected(false);
          enableDrive();
        }
        else if (p.isFilePath())
        {
          byPath.setSelected(true);
          filePath.setText(p.getFilePath());
          pnum.setText(""+p.getFileNum());
          byDrive.setSelected(false);
          enablePath();
        }
        else { // The ORD doesn't match any known format
          byDrive.setSelected(true);
         
          enableDrive();
        }
      
      } catch (BajaRuntimeException bre)
      {
        byDrive.setSelected(true);
       
        enableDrive();
      }

    }
  }
  
  public static String COLON_PIPE = ":|";
  
  protected BObject doSaveValue(BObject value, Context cx)
  {
    StringBuilder aaphpOrdBuf = new StringBuilder("aaphp").append(COLON_PIPE).append("file").append(COLON_PIPE);
    if (byDrive.isSelected())
    {
      aaphpOrdBuf.append("drv").append(':').append(drive.getText()).append('|');
      aaphpOrdBuf.append("fname").append(':').append(fileName.getText()).append('|');
      aaphpOrdBuf.append("ext").append(':').append(ext.getText()).append('|');
      aaphpOrdBuf.append("n").append(':').append(dnum.getText());
    } else if (byPath.isSelected())
    {
      aaphpOrdBuf.append("path").append(':').append(filePath.getText()).append('|');
      aaphpOrdBuf.append("n").append(':').append(pnum.getText());
    }
    
    return BString.make(aaphpOrdBuf.toString());
  }

///////////////////////////////////////////////////////////////
// Actions
///////////////////////////////////////////////////////////////

  public void doByPathChanged()
  {
    if (byPath.isSelected()) {
      enablePath();
    }
  }

  /** make the drive text fields editable, and disable the path field */
  void enableDrive()
  {
    drive.setEditable(true);
    fileName.setEditable(true);
    ext.setEditable(true);
    dnum.setEditable(true);
    filePath.setEditable(false);
    pnum.setEditable(false);
    if (byPath.isSelected()) byPath.setSelected(false);
  }

  /** make the path text fields editable, and disable the drive fields */
  void enablePath()
  {
    drive.setEditable(false);
    fileName.setEditable(false);
    ext.setEditable(false);
    dnum.setEditable(false);
    filePath.setEditable(true);
    pnum.setEditable(true);
    if (byDrive.isSelected()) byDrive.setSelected(false);
  }

  public void doByDriveChanged()
  {
    if (byDrive.isSelected()) enableDrive();
  }

///////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////

  // create the radio button group and the actual radio buttons for
  // the initial state of the property
  ToggleCommandGroup<ToggleCommand> byDrivePathGroup = new ToggleCommandGroup();
  BRadioButton byDrive = new BRadioButton(byDrivePathGroup, "By Drive", true);
  BTextField drive = new BTextField("", 2);
  BTextField fileName = new BTextField("", 9);
  BTextField ext = new BTextField("", 4);
  BTextField dnum = new BTextField("0", 2);
  BRadioButton byPath = new BRadioButton(byDrivePathGroup, "By Path", false);
  BTextField filePath = new BTextField("", 20);
  BTextField pnum = new BTextField("0", 2);

}
