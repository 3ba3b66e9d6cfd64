package com.tridium.seriestransform.graph.ui;

import com.tridium.ui.BRoundedPopup;
import com.tridium.ui.UiEnv;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.propsheet.BPropertySheet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Stream;

import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.gx.IRectGeom;
import javax.baja.gx.Insets;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BRoundedDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/**
 * BConfigEditor is the base class to be used for a Filter's or a Transform's config editors.
 */
@NiagaraType

@NiagaraActions(
  { 
    @NiagaraAction(name = "setModified"),
    @NiagaraAction(name = "enableSave", parameterType = "BBoolean", defaultValue = "BBoolean.make(true)"),
    @NiagaraAction(name = "validateConfig")
  }
)

@NiagaraTopic(name = "validateEvent", eventType = "BBoolean")

public abstract class BConfigEditor extends BEdgePane {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "setModified"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code setModified} action.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#setModified()
   */
  @Generated
  public static final Action setModified = newAction(0, null);
  
  /**
   * Invoke the {@code setModified} action.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#setModified
   */
  @Generated
  public void setModified() { invoke(setModified, null, null); }

////////////////////////////////////////////////////////////////
// Action "enableSave"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code enableSave} action.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#enableSave(BBoolean parameter)
   */
  @Generated
  public static final Action enableSave = newAction(0, BBoolean.make(true), null);
  
  /**
   * Invoke the {@code enableSave} action.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#enableSave
   */
  @Generated
  public void enableSave(BBoolean parameter) { invoke(enableSave, parameter, null); }

////////////////////////////////////////////////////////////////
// Action "validateConfig"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code validateConfig} action.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#validateConfig()
   */
  @Generated
  public static final Action validateConfig = newAction(0, null);
  
  /**
   * Invoke the {@code validateConfig} action.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#validateConfig
   */
  @Generated
  public void validateConfig() { invoke(validateConfig, null, null); }

////////////////////////////////////////////////////////////////
// Topic "validateEvent"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code validateEvent} topic.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#fireValidateEvent(BBoolean event)
   */
  @Generated
  public static final Topic validateEvent = newTopic(0, null);
  
  /**
   * Fire an event for the {@code validateEvent} topic.
   * @see com.tridium.seriestransform.graph.ui.BConfigEditor#validateEvent
   */
  @Generated
  public void fireValidateEvent(BBoolean event) { fire(validateEvent, event, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** The {@code Type} for the {@code com.tridium.seriestransform.graph.ui.BConfigEditor} class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BConfigEditor.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  private static final Lexicon lex = Lexicon.make(BConfigEditor.class);
  
  public static final Logger log = Logger.getLogger("seriesTransformUI");
  
  private static final String ICON_REMOVE_CMD = "cmd.remove.icon";
  private static final String ICON_ADD_CMD ="cmd.add.icon";
  private static final String ICON_EDIT_CMD = "cmd.edit.icon";
  private static final String ICON_KEY_CMD = "cmd.setKey.icon";
  private static final String ICON_AUTO_CMD = "cmd.auto.icon";
  private static final String ICON_UP_CMD = "cmd.moveup.icon";
  private static final String ICON_DOWN_CMD = "cmd.movedown.icon";
  
  protected static final BImage addIcon = BImage.make(lex.getText(ICON_ADD_CMD));
  protected static final BImage keyIcon = BImage.make(lex.getText(ICON_KEY_CMD));
  protected static final BImage minusIcon = BImage.make(lex.getText(ICON_REMOVE_CMD));
  public static final BImage populateDefaults = BImage.make(lex.getText(ICON_AUTO_CMD));
  public static final BImage editIcon = BImage.make(lex.getText(ICON_EDIT_CMD));
  public static final BImage moveUpIcon = BImage.make(lex.getText(ICON_UP_CMD));
  public static final BImage moveDownIcon = BImage.make(lex.getText(ICON_DOWN_CMD));
  
  protected static final BInsets insets = BInsets.make(3.0, 6.0, 3.0, 6.0);
  
  /**
   * Background color for the filter subtables titles.
   */
  private static final int DISPLAY_TITLE_BG_COLOR = 0x666666;
  
  public static final BImage IMG_BLANK = BImage.make(BIcon.std("blank.png"));
  public static final BImage IMG_WARNING = BImage.make(BIcon.std("warning.png"));
  
  protected BGridPane configDisplayPane;
  private final BGridPane msgDisplayPane = new BGridPane(1);
  
  protected Map<BConfigItem, Property> configRows = new HashMap<>();
  
  private Command[] cmds;


  protected BConfigEditor() 
  { 
    linkTo(this, validateEvent, enableSave);
    
    setBottom(msgDisplayPane);
  }
  
  public void doSetReadonly(boolean readonly) {

    if ( null != cmds && cmds.length > 0 )
      for ( Command cmd : cmds )
        cmd.setEnabled(!readonly);
    
    Set<BConfigItem> configs = configRows.keySet();
    for (BConfigItem config : configs)
    {
      config.setEnabled(!readonly);
    }
  }
  
  protected BWidget buildTableDisplay(String title, Command[] commands)
  {
    if ( null == title )
    {
      title = "";
    }
    BPane subTitle = makeSubTitle(title, commands);

    BGridPane grid = new BGridPane(1);
    grid.setStretchColumn(0);
    grid.setColumnAlign(BHalign.fill);
    grid.setRowGap(0.0);

    grid.add(null, subTitle);
    
    configDisplayPane = grid;

    BScrollPane scroll = new BScrollPane(grid);
    scroll.setViewportBackground(Theme.pane().getControlBackground());
    return  makeInset(scroll);
  }
  
  public static BPane makeSubTitle(String title, Command[] commands)
  {
    BLabel label = new BLabel(title);
    label.setForeground(BColor.white.toBrush());
    label.setFont(Theme.widget().getBoldText());
    label.setHalign(BHalign.left);

    BGridPane g = new BGridPane(2);
    g.setColumnGap(5.0);
    g.add(null, label);

    BEdgePane a = new BEdgePane();
    a.setLeft(g);

    if ( null != commands  &&  commands.length > 0 )
    {
      BGridPane buttons = new BGridPane(commands.length); 
      for ( Command command : commands )
        buttons.add(null, makeButton(command, BColor.make(DISPLAY_TITLE_BG_COLOR)));
      a.setRight(buttons);
    }

    BBorderPane top = new BBorderPane(a, BInsets.make(3.0, 6.0, 3.0, 6.0));
    top.setFill(BColor.make(DISPLAY_TITLE_BG_COLOR).toBrush());
    
    return top;
  }
  
  public static BLabel makeNoteLabel(String text)
  {
    BFont facetFont = Theme.label().getBoldText();
    facetFont = BFont.make(facetFont, 2);
    BLabel label = new BLabel();  
    label.setFont(facetFont);
    label.setStyleClasses("trace");
    label.setText(text);
    
    return label;
  }

  public void addConfig(BConfigItem conf, Command[] commands)
  {
    if ( null == conf )
      return;
    
    linkTo(conf, BConfigItem.modified, validateConfig);

    BGridPane grid = new BGridPane(1);
    grid.add(null, conf);

    BEdgePane edge = new BEdgePane();
    edge.setLeft(grid);
    
    BBorderPane pane = new BBorderPane(edge, insets);
    pane.setBorder(BBorder.make("top(groove)"));

    if ( null != commands  &&  commands.length > 0 )
    {
      cmds = ( null == cmds ) ? commands
        : Stream.concat(Arrays.stream(cmds), Arrays.stream(commands)).toArray(Command[]::new);
      BGridPane buttons = new BGridPane(commands.length); 
      for ( Command command : commands )
        buttons.add(null, makeButton(command, null));
      edge.setRight(buttons);
    }

    Property p = configDisplayPane.add(null, pane);
    configRows.put(conf, p);

    resize();
  }
  
  public void removeAllConfigs()
  {
    Set<BConfigItem> configs = configRows.keySet();
    for (BConfigItem configItem : configs)
    {
      BComponent parent = (BComponent)configItem.getParent();
      if ( null != parent)
        parent.remove(configItem);
    }
    
    BBorderPane[] confs = configDisplayPane.getChildren(BBorderPane.class);
    for (BBorderPane conf : confs)
    {
      if ( configRows.containsValue(conf.getPropertyInParent()) )
        configDisplayPane.remove(conf);
    }
      
    configRows.clear();
  }
  
  public void removeConfig(BWidget conf)
  {
    Property p = configRows.get(conf); 
    if ( null != p )
    {
      configDisplayPane.remove(p);
      resize();
    }
  }
  
  @Override
  public void computePreferredSize()
  {
    getCenter().computePreferredSize();
    double pw = getCenter().getPreferredWidth();
    double ph = getCenter().getPreferredHeight();
    
    setPreferredSize(pw, Math.min(ph, 450.0));
  }
  
  protected void resize()
  {
    if ( getShell() instanceof BRoundedDialog )
    {
      BRoundedDialog dlg = (BRoundedDialog)getShell();
      Insets insets = UiEnv.get().getWindowInsets(dlg);
      dlg.computePreferredSize();
      double h = dlg.getPreferredHeight() + insets.top + insets.bottom;
      double w = dlg.getPreferredWidth() + insets.left + insets.right;
      IRectGeom cur = dlg.getScreenBounds();
      dlg.setScreenBounds(cur.x(),cur.y(),w,h);
    }
  }
  
  /**
   * Only the message pane may be placed at the bottom.
   */
  @Override
  public void setBottom(BWidget v)
  {
    if ( v == msgDisplayPane )
      super.setBottom(v);
  }

  protected static BButton makeButton(Command cmd, BColor fill)
  {
    BButton b = new BButton(cmd);
    b.setButtonStyle(BButtonStyle.toolBar);
    if ( fill != null )
      b.setBackground(fill.toBrush());
    return b;
  }
  
  protected BWidget makeInset(BWidget content)
  {
    BBorderPane pane = new BBorderPane(content, 
                                       BBorder.make("1px solid black"), 
                                       BInsets.make(0, 0, 0, 0));
    return new BBorderPane(pane, BBorder.inset, BInsets.make(0, 0, 0, 0)); 
  }

  public void doSetModified() 
  {
  }

  public void doEnableSave(BBoolean status)
  {
    if ( null == status )
      return;
    
    BComponent parent = (BComponent)getParent();
    while ( null != parent )
    {
      if ( parent instanceof BPropertySheet )
      {
        BWbShell wbShell = BWbShell.getWbShell(this);
        wbShell.getSaveCommand().setEnabled(status.getBoolean());
        break;
      }
      else if ( parent instanceof BRoundedPopup )
      {
        BRoundedPopup d = (BRoundedPopup)parent;
        d.getOkButton().setEnabled(status.getBoolean());
        break;
      }
      parent = (BComponent)parent.getParent();
    }
  }
  
  
  public final void doValidateConfig()
  {
    boolean isValid = doValidate();
    resize();
    fireValidateEvent(BBoolean.make(isValid));
  }
  
  public boolean doValidate() 
  { 
    return true;
  }  
}
