package com.tridium.aceEdge.ui.conversion;

import com.tridium.ace.component.BAceComponent;
import com.tridium.driver.file.util.CsvParser;
import com.tridium.ui.theme.Theme;
import com.tridium.workbench.ord.BFileOrdChooser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

import javax.baja.file.BIFile;
import javax.baja.file.types.text.BCsvFile;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScrollBarPolicy;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.file.ExtFileFilter;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraActions(
        {
                @NiagaraAction(
                             name="buttonPressed",
                             parameterType="BWidgetEvent",
                             defaultValue="new BWidgetEvent()",
                             flags = Flags.HIDDEN
               ),
                @NiagaraAction(
                         name="setModified",
                         parameterType="BWidgetEvent",
                         defaultValue="new BWidgetEvent()",
                         flags = Flags.HIDDEN
         )
        }
)
public class BAceGenTblConvDialog
      extends BDialog
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.aceEdge.ui.conversion.BAceGenTblConvDialog(1240313479)1.0$ @*/

  //region Action "buttonPressed"

  /**
   * Slot for the {@code buttonPressed} action.
   * @see #buttonPressed(BWidgetEvent parameter)
   */
  @Generated
  public static final Action buttonPressed = newAction(Flags.HIDDEN, new BWidgetEvent(), null);

  /**
   * Invoke the {@code buttonPressed} action.
   * @see #buttonPressed
   */
  @Generated
  public void buttonPressed(BWidgetEvent parameter) { invoke(buttonPressed, parameter, null); }
  //endregion Action "buttonPressed"

  //region Action "setModified"

  /**
   * Slot for the {@code setModified} action.
   * @see #setModified(BWidgetEvent parameter)
   */
  @Generated
  public static final Action setModified = newAction(Flags.HIDDEN, new BWidgetEvent(), null);

  /**
   * Invoke the {@code setModified} action.
   * @see #setModified
   */
  @Generated
  public void setModified(BWidgetEvent parameter) { invoke(setModified, parameter, null); }
  //endregion Action "setModified"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceGenTblConvDialog.class);

  //endregion Type

//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//@formatter:on

  public BAceGenTblConvDialog()
  {
    
  }
  
  public BAceGenTblConvDialog(BWidget parent, String title, BAceComponent target)
  {
    super(parent, title, true);
    
    generalTblConv = target;
    
    tablePane = new BGridPane(3);
    tablePane.setColumnAlign(BHalign.center);
    tablePane.setRowAlign(BValign.fill);
    tablePane.setValign(BValign.top);
    
    
    String[][] xy = getTableFromConv();
    
    buildTablePane(xy);
    
    
    BButton importButton = new BButton(new ImportCmd());
    BButton exportButton = new BButton(new ExportCmd());
    BButton resortButton = new BButton(new ResortCmd());
    BButton addButton = new BButton(new AddCmd()); 
    
    
    linkTo(null, importButton, BButton.actionPerformed, setModified);
    linkTo(null, exportButton, BButton.actionPerformed, setModified);
    linkTo(null, addButton,    BButton.actionPerformed, setModified);
    linkTo(null, resortButton,    BButton.actionPerformed, setModified);
    
    BGridPane addbuttonPane = new BGridPane(1);
    addbuttonPane.setUniformColumnWidth(true);
    addbuttonPane.setColumnAlign(BHalign.fill);
    addbuttonPane.setValign(BValign.top);
    addbuttonPane.add(null, importButton);
    addbuttonPane.add(null, exportButton);
    addbuttonPane.add(null, resortButton);
    addbuttonPane.add(null, addButton);
    
    
    BGridPane okbuttonPane = new BGridPane(2);
    okbuttonPane.setColumnAlign(BHalign.fill);
    okbuttonPane.setUniformColumnWidth(true);
    
    okButton = new BButton("OK");
    okbuttonPane.add(null, okButton);
    linkTo("linkA", okButton, BButton.actionPerformed, buttonPressed);
    okButton.setEnabled(false);
    
    BButton cancelButton = new BButton("Cancel");
    okbuttonPane.add(null, cancelButton);
    linkTo("linkB", cancelButton, BButton.actionPerformed, buttonPressed);
    
    BEdgePane outerPane = new BEdgePane();
    BScrollPane scrollPane = new BScrollPane(new BBorderPane(tablePane));
    scrollPane.setVpolicy(BScrollBarPolicy.always);
    scrollPane.setHpolicy(BScrollBarPolicy.never);
    scrollPane.setViewportBackground(Theme.widget().getControlBackground());
    
    BConstrainedPane constrainedPane = new BConstrainedPane(new BBorderPane(scrollPane, BBorder.inset, BInsets.DEFAULT));
    constrainedPane.setFixedSize(250, 250);
    

    outerPane.setCenter(new BBorderPane(constrainedPane));
    outerPane.setRight(new BBorderPane(addbuttonPane));
    outerPane.setBottom(new BBorderPane(okbuttonPane));
    
    setContent(outerPane);
    
    setDefaultButton(okButton);
    
  }
  
  private String[][] getTableFromConv()
  {

    // Extract inputs and outputs from generalTblConv
    BDouble[] x = new BDouble[MAX_ARRAY_SIZE];
    int i;
    int tableSize = ((BInteger)generalTblConv.get(TABLE_SIZE)).getInt();
    for (i = 0; i < tableSize; i++)
    {
      x[i] = (BDouble)generalTblConv.get(INPUT_SLOT_NAME + (i + 1));
      if(i >= 1 && x[i - 1].compareTo(x[i]) >= 0)
        break;
    }
    int len = i;

    String[][] xy = new String[len][2];

    for (i = 0; i < len; i++)
    {
      xy[i][0] = x[i].toString();
      xy[i][1] = generalTblConv.get(OUTPUT_SLOT_NAME + (i + 1)).toString();
    }

    return xy;
  }

  private void initTablePane()
  {
    tablePane.removeAll();
    map.clear();
    nextIndex = 0;
    tablePane.add("xh", new BLabel(LEX.get("aceEdge.conversion.dialog.inputLabel")));
    tablePane.add("yh", new BLabel(LEX.get("aceEdge.conversion.dialog.outputLabel")));
    tablePane.add("dh", new BNullWidget());
  }
  
  private void buildTablePane(String[][] xy)
  {
    initTablePane();
    
    int size = xy.length;
    if(size == 0)
      return;
    
    if(size > MAX_ARRAY_SIZE)
    {
      int ret = BDialog.confirm(this, LEX.get("aceEdge.conversion.dialog.csvfileTooLong"));
      if (ret == BDialog.NO)
      {
        return;
      }
      size = MAX_ARRAY_SIZE;
    }
    
    for(int i = 0; i < size; i++)
    {
      if(xy[i].length != 2)
      {
        initTablePane();
        BDialog.error(this, LEX.get("aceEdge.conversion.dialog.csvfileError"));
        return;
      }
      addOneRow(i, xy[i][0], xy[i][1]);
    }
    nextIndex = size;
  }
  
  @SuppressWarnings("unused")
  public void doButtonPressed(BWidgetEvent event)
  {
    int ret = BDialog.YES;
    if (event.getWidget().equals(okButton))
    {
      
      BDouble[] x = new BDouble[MAX_ARRAY_SIZE];
      BDouble[] y = new BDouble[MAX_ARRAY_SIZE];
      BDouble lastX = null;
      int i = 0;
      for(i = 0; i < map.size(); i++)
      {
        String[] row = getOneRow(i);
        try
        {
          x[i] = BDouble.make(row[0]);
          y[i] = BDouble.make(row[1]);
          if(isAscending(x[i], lastX))
          {
            lastX = x[i];
            continue;
          }
          ret = BDialog.confirm(this, LEX.getText("aceEdge.conversion.dialog.invalidValue", new Object[] {i}));
        }
        catch(NumberFormatException n)
        {
          BDialog.error(this, LEX.get("aceEdge.conversion.dialog.invalidFormatError"));
          return;
        }
        // If value is not valid and confirm from the user
        break;
      }
      if (ret == BDialog.NO)
      {
        return;
      }
      
      int j;
      for(j = 0; j < i; j++)
      {
        generalTblConv.set(INPUT_SLOT_NAME + (j + 1), x[j]);
        generalTblConv.set(OUTPUT_SLOT_NAME + (j + 1), y[j]);
      }
      
      // Intitialize the remaining slots
      for(j = i; j < MAX_ARRAY_SIZE; j++)
      {
        BDouble val = BDouble.make(0.0);
        generalTblConv.set(INPUT_SLOT_NAME + (j + 1), val);
        generalTblConv.set(OUTPUT_SLOT_NAME + (j + 1), val);
      }
      generalTblConv.set(TABLE_SIZE, BInteger.make(i));
    }
    close();
  }
  
  private boolean isAscending(BDouble x, BDouble lastX)
  {
    if(lastX == null)
      return true;
    
    if(x.compareTo(lastX) > 0)
      return true;
    
    return false;
  }

  public void windowClosing(BWindowEvent event)
  {
    close();
  }
  
  public void doSetModified(BWidgetEvent event)
  {
    okButton.setEnabled(true);
  }
  
  private void addOneRow(int index, String x, String y)
  {
    BTextField xfield = new BTextField(x + "", 10);
    BTextField yfield = new BTextField(y + "", 10);
    xfield.setExpandHeight(true);
    yfield.setExpandHeight(true);
    DeleteCmd deleteCmd = new DeleteCmd(index);
    BButton dfield = new BButton(deleteCmd);
    dfield.setButtonStyle(BButtonStyle.toolBar);
    tablePane.add("x" + index, xfield);
    tablePane.add("y" + index, yfield);
    tablePane.add("d" + index, dfield);
    
    linkTo(null, xfield, BTextField.textModified, setModified);
    linkTo(null, yfield, BTextField.textModified, setModified);
    linkTo(null, dfield, BButton.actionPerformed, setModified);
    
    map.add(index);
  }
  
  private String[] getOneRow(int index)
  {
    String xname = "x" + map.get(index);
    String yname = "y" + map.get(index);
    
    BTextField xfield = (BTextField)tablePane.get(xname);
    BTextField yfield = (BTextField)tablePane.get(yname);
    
    String[] row = new String[2];
    row[0] = xfield.getText();
    row[1] = yfield.getText();
    
    return row;
  }
  
  class ImportCmd
    extends Command
  {
  
    public ImportCmd()
    {
      super(BAceGenTblConvDialog.this, LEX, "aceEdge.conversion.dialog.importButton");
    }
    
    public CommandArtifact doInvoke()
    {
      BFileOrdChooser chooser = new BFileOrdChooser();
      chooser.addFilter(new ExtFileFilter("csv Files (*.csv)", "csv"));
      BOrd ord = chooser.openChooser(BAceGenTblConvDialog.this, BAceGenTblConvDialog.this, BOrd.make("local:|file:"), null);
      
      if(ord == null)
      {
        return null;
      }
      
      try
      {
        loadFile(ord);
      }
      catch(Exception e)
      {
        BDialog.error(BAceGenTblConvDialog.this, BDialog.TITLE_ERROR, LEX.get("aceEdge.conversion.dialog.importError"), e);
      }
      return null;
    }
    
    private void loadFile(BOrd fileOrd)
      throws Exception
    {
      BIFile file = (BIFile)fileOrd.get();
      if(file == null)
      {
        throw new Exception("File not defined.");
      }
      InputStream in = file.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      CsvParser parser = new CsvParser(reader);
      String[][] table = parser.parseAll();
      buildTablePane(table);
      
    }
  }

  class ExportCmd
    extends Command
  {
    
    public ExportCmd()
    {
      super(BAceGenTblConvDialog.this, LEX, "aceEdge.conversion.dialog.exportButton");
    }
    
    public CommandArtifact doInvoke()
    {
      BFacets facets = BFacets.make("save", BBoolean.TRUE);
      String defaultName = "conversion_table.csv";
      facets = BFacets.make(facets, "defaultFileName", BString.make(defaultName));
      BFileOrdChooser chooser = new BFileOrdChooser();
      chooser.addFilter(new ExtFileFilter("csv Files (*.csv)", "csv"));
      BOrd ord = chooser.openChooser(BAceGenTblConvDialog.this, BAceGenTblConvDialog.this, BOrd.make("local:|file:"), facets);
      
      if(ord == null)
      {
        return null;
      }
      
      try
      {
        saveFile(ord);
      }
      catch(Exception e)
      {
        BDialog.error(BAceGenTblConvDialog.this, BDialog.TITLE_ERROR, LEX.get("aceEdge.conversion.dialog.exportError"), e);
      }
      return null;
    }
    
    private void saveFile(BOrd fileOrd)
      throws Exception
    {
      if(map.size() < 1)
      {
        BDialog.error(BAceGenTblConvDialog.this, LEX.get("aceEdge.conversion.dialog.noArrayError"));
        return;
      }
      
      String[][] xy = new String[map.size()][];
      for(int i = 0; i < map.size(); i++)
      {
        xy[i] = getOneRow(i);
        
        // Check format
        try
        {
          BDouble.make(xy[i][0]);
          BDouble.make(xy[i][1]);
        }
        catch(NumberFormatException n)
        {
          BDialog.error(BAceGenTblConvDialog.this, LEX.get("aceEdge.conversion.dialog.invalidFormatError"));
          return;
        }
      }
      
      OutputStream out = null;
      try
      {
        BIFile file = (BIFile)fileOrd.get();
        BCsvFile csvFile = (BCsvFile)file;
        out = csvFile.getOutputStream();
        for (int i = 0; i < map.size(); i++)
        {
          writeRow(xy[i], out);
        }
      }
      catch(Exception e)
      {
        BDialog.error(BAceGenTblConvDialog.this, LEX.get("aceEdge.conversion.dialog.writingError"), e);
      }
      finally
      {
        if(out != null)
        {
          try
          {
            out.close();
          }
          catch(IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    
    void writeRow(String[] row, OutputStream out)
      throws Exception
    {
      for(int i = 0; i < row.length; i++)
      {
        out.write(row[i].getBytes());
        if(i < (row.length - 1))
        {
          out.write(',');
        }
      }
      out.write("\r\n".getBytes());
    }
  }
 
 
  class ResortCmd
      extends Command
  {
    
    public ResortCmd()
    {
      super(BAceGenTblConvDialog.this, LEX, "aceEdge.conversion.dialog.resortButton");
    }
    
    public CommandArtifact doInvoke()
    {
      SortTable();
      return null;
    }
    
    private void SortTable()
    {
      String[][] xy = new String[map.size()][];
      for (int i = 0; i < map.size(); i++)
      {
        xy[i] = getOneRow(i);
      }
      
      try
      {
        Arrays.sort(xy, new Comparator<String[]>()
            {
              @Override public int compare(String[] o1, String[] o2)
              {
                return BDouble.make(o1[0]).compareTo(BDouble.make(o2[0]));
              }
            }
        );
      }
      catch(NumberFormatException n)
      {
        BDialog.error(BAceGenTblConvDialog.this, LEX.get("aceEdge.conversion.dialog.invalidFormatError"));
        return;
      }
      buildTablePane(xy);
    }
  }
  
  class DeleteCmd
    extends Command
  {
    private int index;
    
    public DeleteCmd(int index)
    {
      super(BAceGenTblConvDialog.this, LEX, "aceEdge.conversion.dialog.deleteButton");
      this.index = index;
    }
    
    public CommandArtifact doInvoke()
    {
      tablePane.remove("x" + index);
      tablePane.remove("y" + index);
      tablePane.remove("d" + index);
      
      // map holds row ids, so find the position of this row's id
      for(int i = 0; i < map.size(); i++)
      {
        if(map.get(i) == index)
        {
          map.remove(i);
          break;
        }
      }
      return null;
    }
  }
  
  class AddCmd
    extends Command
  {
  
    public AddCmd()
    {
      super(BAceGenTblConvDialog.this, LEX, "aceEdge.conversion.dialog.addButton");
    }
    
    public CommandArtifact doInvoke()
    {
      {
        if(map.size() >= MAX_ARRAY_SIZE)
        {
          BDialog.error(BAceGenTblConvDialog.this , LEX.get("aceEdge.conversion.dialog.tooMuchArrayError"));
          return null;
        }
        
        addOneRow(nextIndex, "", "");
        nextIndex++;
      }
      return null;
    }
  }
  
  private int nextIndex;
  private Array<Integer> map = new Array<> (Integer.class);
  private BButton okButton;
  private BButton cancelButton;
  private BAceComponent generalTblConv;
  private BGridPane tablePane;
  private final static int MAX_ARRAY_SIZE = 20;
  private static Lexicon LEX = Lexicon.make(BAceGenTblConvDialog.class);
  private final static String INPUT_SLOT_NAME = "input";
  private final static String OUTPUT_SLOT_NAME = "output";
  private final static String TABLE_SIZE = "tableSize";
  
}
