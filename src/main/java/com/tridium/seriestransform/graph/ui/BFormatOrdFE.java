package com.tridium.seriestransform.graph.ui;

import com.tridium.history.ui.BHistoryOrdChooser;

import javax.baja.gx.BBrush;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.BTextField;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.text.BTextEditor;
import javax.baja.ui.text.BTextEditorOptions;
import javax.baja.ui.text.Segment;
import javax.baja.ui.text.TextParser;
import javax.baja.ui.text.TextRenderer;
import javax.baja.util.BFormat;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.ord.BIOrdChooser;

/**
 * BFormatOrdFE is a field editor for BFormat values which offers a
 * history ord chooser to pick the ord used in the format text.
 */
@NiagaraType
public class BFormatOrdFE
  extends BWbFieldEditor
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** The {@code Type} for the {@code com.tridium.seriestransform.graph.ui.BFormatOrdFE} class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BFormatOrdFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ///////////////////////////////////////////////////////////
// Construction
///////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public BFormatOrdFE()
  {
    field.setRenderer(new Renderer());
    field.setParser(new Parser());
     
    
    menu = new BMenu();
    defaultBrowse = new Browse(BHistoryOrdChooser.TYPE.getTypeInfo(), true);
    menu.add(null, new Browse(BHistoryOrdChooser.TYPE.getTypeInfo(), false));
    
    button = new BButton(defaultBrowse);
    button.setMenuController(new MenuController());
    button.setButtonStyle(BButtonStyle.toolBar);
    if (button != null) button.setVisible(menu.getMenuItems().length > 0);

    // layout
    BGridPane grid = new BGridPane(2);
    grid.setStretchColumn(0);
    grid.add(null, field);
    grid.add(null, button);
    setContent(grid);
    
    linkTo("lk0", field, BTextEditor.textModified, setModified);
    linkTo("lk1", field, BTextField.actionPerformed, actionPerformed);
    
  }
  
  @Override
  public void started() throws Exception
  {
    shell = getWbShell();
  }


///////////////////////////////////////////////////////////
// BWbFieldEditor overrides
///////////////////////////////////////////////////////////  

  protected void doSetReadonly(boolean readonly)
  {
    field.setEditable(!readonly);
    button.setEnabled(!readonly);
  }

  protected void doLoadValue(BObject v, Context cx)
  {
    BFormat format = (BFormat)v;
    field.setText(format.getFormat());
  }

  protected BObject doSaveValue(BObject v, Context cx)
    throws Exception
  {
    return BFormat.make(field.getText());
  }

  /**
   * Provides the menu of choosers shown by the browse button.
   */
  class MenuController implements BAbstractButton.MenuController
  {
    public boolean isMenuDistinct() { return true; }
    public BMenu getMenu(BAbstractButton b) { return menu; }
  }

  /**
   * This is a command that opens an ord chooser.
   */
  protected class Browse extends Command
  {
    public Browse(TypeInfo info, boolean def)
    {
      super(BFormatOrdFE.this, info.getDisplayName(null));
      this.def = def;
    }

    public CommandArtifact doInvoke()
    {
      // get proper context
      BObject base = null;
      if (shell != null) base = shell.getActiveOrdTarget().get();

      // if there is a current ord, then use that as
      // starting point for local nav searches (otherwise
      // local navigation wouldn't work relative to a site)
      String text = field.getText();
      if (text.isEmpty())
        text="null";
      BOrd temp = BOrd.make(text);

      // open the chooser
      BIOrdChooser chooser = (BIOrdChooser)BHistoryOrdChooser.TYPE.getInstance();
      BOrd ord = chooser.openChooser(BFormatOrdFE.this, base, temp, getCurrentContext());
      if (ord != null)
      {
        if (isRelativize(ord)) ord = ord.relativizeToSession();
        field.setText(ord.toString());
      }
      
      return null;
    }
    
    @Override
    public String getLabel() 
    {
      return def ? null : super.getLabel();
    }
    
    public BImage getIcon()
    {
      return def ? browseIcon : null;
    }

    public boolean def;
  }

////////////////////////////////////////////////////////////////
// Ord Utils
////////////////////////////////////////////////////////////////
  
  /** 
   * Should we relativize the current ord to a session.  A context
   * facet of ordRelativize=true/false overrides the defaults to
   * always relativize except when the current ord specifies a 
   * different agent instance then the current one.
   */
  public boolean isRelativize(BOrd currentOrd)
  {
    return isRelativize(currentOrd, getCurrentContext(), shell);
  }
  
  /** Static helper version of is relativize context check. */
  public static boolean isRelativize(BOrd currentOrd, Context cx, BWbShell shell)
  {
    // check if ordRelativize is specified explicitly in the context 
    if (cx != null)
    {
      BFacets facets = cx.getFacets();
      if (facets != null)
      {
        BObject val = facets.get("ordRelativize");
        if (val instanceof BBoolean)
        {
          return ((BBoolean)val).getBoolean();
        }
      }
    }
    
    // if shell is unknown, relativize
    if (shell == null)
      return true;
    
    // parse ords
    BOrd activeOrd = shell.getActiveOrd();
    OrdQuery[] active = activeOrd.parse();
    OrdQuery[] current = currentOrd.parse();
    
    // if either ord has no station part, always relativize
    if (active.length <= 1 || current.length <= 1)
      return true;
    
    // host
    if (!active[0].toString().equals(current[0].toString()))
      return false;

    // station
    if (!active[1].toString().equals(current[1].toString()))
      return false;
    
    return true; 
  }
  
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private static final BImage browseIcon = BImage.make("module://icons/x16/open.png");  
  private final BTextField field = new BTextField("", 30);
  private final Browse defaultBrowse;
  private final BButton button;
  private final BMenu menu;
  private BWbShell shell;

////////////////////////////////////////////////////////////////
// Resolvers
///////////////////////////////////////////////////////////////  
  
  private static class Renderer extends TextRenderer
  {
    public BBrush getForeground(Segment seg)
    {
      return BTextEditorOptions.make().getColorCoding().getColor(seg).toBrush();
    }
  }

  private static class Parser extends TextParser
  {
    protected Segment nextSegment()
    {
      Segment whitespace = parseWhitespace();
      if (whitespace != null) return whitespace;

      if (current == '%' && (next != '%' || next == -1)) // a single % starts a format segment, %% does not
      {
        while (advance())
        {
          if (current == '%')
          {
            advance();
            return newSegment(6); // format segment
          }
        }
        
        return newSegment(6); // format segment
      }
      
      while (advance())
      {
        if (current == '%' && (next != '%' || next == -1)) // a single % ends the plain text
          return newSegment(0); // plain text
      }
      return newSegment(0); // plain text
    }    
  }  
}
