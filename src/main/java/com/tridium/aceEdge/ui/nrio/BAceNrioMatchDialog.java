package com.tridium.aceEdge.ui.nrio;

import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAcePrimitive;

import java.util.ArrayList;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BComponentEventMask;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableHeaderRenderer;
import javax.baja.ui.table.TableModel;

@NiagaraType
@NiagaraAction(name = "buttonPressed", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()", flags = 4)
public class BAceNrioMatchDialog
  extends BDialog
{

////////////////////////////////////////////////////////////////////////////
// TYPE
////////////////////////////////////////////////////////////////////////////
/*+ ------------ BEGIN TYPE BLOCK - DO NOT EDIT ------------ +*/
  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  /**      
   * The type        
   */
  @Generated
  public static final Type TYPE =
    Sys.loadType(BAceNrioMatchDialog.class);

////////////////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////////////////
  /**      
   * Slot for the buttonPressed action.        
   * @see  com.tridium.aceEdge.ui.nrio.BAceNrioMatchDialog#buttonPressed   
   */
  @Generated
  public static final Action buttonPressed =          
    newAction(4, new BWidgetEvent(), null);  

  /**
   * Invoke buttonPressed action
   * @see com.tridium.aceEdge.ui.nrio.BAceNrioMatchDialog#buttonPressed
   */
  @Generated
  public void buttonPressed(BWidgetEvent parameter)
  {
    invoke(buttonPressed, parameter, null);
  }
/*+ ------------ END TYPE BLOCK - DO NOT EDIT ------------ +*/

  private static final int ADDRESS_COL = 0;
  private static final int SEC_ADDRESS_COL = 1;
  private static final int UID_COL = 2;
  private static final int VERSION_COL = 3;
  
  public static final int MATCH_INFO_SIZE = 12;
  
  public static final byte WINK = (byte)1;
  public static final byte MATCH = (byte)2;
  public static final byte CANCEL = (byte)3;
  public static final byte DISCOVER = (byte)4;
  
////////////////////////////////////////////////////////////////////////////
// Table Class
////////////////////////////////////////////////////////////////////////////
    
  class NrioMatchTable
      extends BTable
  {
    public NrioMatchTable()
    {
      this.setModel(tableModel);
      this.setMultipleSelection(false);
      this.setHeaderRenderer(new MatchHeaderRenderer());
    }
    
    public void addRow(byte[] data)
    {
      tableModel.addRow(data);
    }
    
    public void clear()
    {
        tableModel.clearTable();
    }
    
    MatchTableModel tableModel = new MatchTableModel();
  }

////////////////////////////////////////////////////////////////////////////
// TableModel Class
//////////////////////////////////////////////////////////////////////////// 
  class MatchTableModel
      extends TableModel
  {
    protected MatchTableModel()
    {
    }
    
    public void addRow(byte[] data)
    {
      rows.add(new MatchRow(data));
    }
    
    public byte[] getRow(int row)
    {
      return rows.get(row).data;
    }
    
    public void clearTable()
    {
      rows.clear();
    }

    public int getRowCount()
    {
      return rows.size();
    }

    public int getColumnCount()
    {
      return 4;
    }
    
    public Object getValueAt(int row, int col)
    {
      switch (col)
      {
        case ADDRESS_COL:
          return rows.get(row).getAddress();
        case SEC_ADDRESS_COL:
          return rows.get(row).getSecAddress();
        case UID_COL:
          return rows.get(row).getUid();
        case VERSION_COL:
          return rows.get(row).getVersion();
        default:
          return null;
      }
    }

    public String getColumnName(int col)
    {
      switch (col)
      {
        case ADDRESS_COL:
          return "Address";
        case SEC_ADDRESS_COL:
          return "Sec Addr";
        case UID_COL:
          return "Uid";
        case VERSION_COL:
          return "Version";
        default:
          return "?";
      }
    }

    ArrayList<MatchRow> rows = new ArrayList<MatchRow>();
  }
  
  class MatchHeaderRenderer
      extends TableHeaderRenderer
  {
    @Override
    public double getPreferredHeaderWidth(TableHeaderRenderer.Header header)
    {
      if (header.column == VERSION_COL)
        return 120;
      return super.getPreferredHeaderWidth(header);
    }
  }
  
  class MatchRow
  {
    MatchRow(byte[] d)
    {
      data = d;
    }
    
    String getAddress()
    {
      return Integer.toString(data[0]);
    }
    
    String getSecAddress()
    {
      return Integer.toString(data[1]);
    }
    
    String getUid()
    {
      StringBuilder sb = new StringBuilder();
      for (int i = 2; i <= 7; ++i)
      {
        String hex = Integer.toHexString(data[i] & 0xFF);
        if (hex.length() == 1)
          sb.append('0');
        sb.append(hex);
      }
      return sb.toString();
    }
    
    String getVersion()
    {
      String primaryModuleVer = new String(Integer.toString(data[8]) + ":" + Integer.toString(data[9]));
      String secondaryModuleVer = new String(Integer.toString(data[10]) + ":" + Integer.toString(data[11]));
      if(secondaryModuleVer.equals("0:0"))
        return primaryModuleVer;
      else
        return primaryModuleVer + ";" + secondaryModuleVer; 
    }
    
    byte[] data;
  }

////////////////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////////////////
    public BAceNrioMatchDialog()
    {
    }
    
    public BAceNrioMatchDialog(BWidget parent, String title, BAceComponent target)
    //**********************************************************************
    {
        super(parent, title, true);

        nrioDev = target;
        subscriber = new MatchSubscriber();
        subscriber.subscribe(target);
        
        // Build cancel button
        cancelButton = new BButton("Cancel");
        linkTo(cancelButton, BButton.actionPerformed, BAceNrioMatchDialog.buttonPressed);
        
        // Build match button
        matchButton = new BButton("Match");
        linkTo(matchButton, BButton.actionPerformed, BAceNrioMatchDialog.buttonPressed);

        winkButton = new BButton("Wink");
        linkTo(winkButton, BButton.actionPerformed, BAceNrioMatchDialog.buttonPressed);
        
        discoverButton = new BButton("Discover");
        linkTo(discoverButton, BButton.actionPerformed, BAceNrioMatchDialog.buttonPressed);
        
        //Make table
        matchTab = new NrioMatchTable();
        
        // Arrange the match table and the buttons in a new pane
        BFlowPane center = new BFlowPane();
        center.setAlign(BHalign.center);
        center.add("matchTab", matchTab);
        
        BFlowPane bottom = new BFlowPane();
        bottom.setAlign(BHalign.center);
        bottom.add("discoverButton", discoverButton);
        bottom.add("winkButton", winkButton);
        bottom.add("matchButton", matchButton);
        bottom.add("cancelButton", cancelButton);

        BEdgePane pane = new BEdgePane();
        pane.setCenter(new BBorderPane(center));
        pane.setBottom(new BBorderPane(bottom));
        setContent(pane);

        BBlob blob = (BBlob)nrioDev.get("matchList");
        populateTable(blob);
     }
    
    public byte[] getSelected()
    //**********************************
    {
      if(matchTab.getSelection().isEmpty())
      {
        byte[] empty = {};
        return empty;
      }
      int seleted = matchTab.getSelection().getRow(); 
      return ((MatchTableModel)matchTab.getModel()).getRow(seleted);
    }
    
    public byte getResult()
    //**********************************
    {
        return result;
    }
    
    public void doButtonPressed(BWidgetEvent event)
    //************************************************
    {
        if (event.getWidget().equals(winkButton))
        {
            result = WINK;
            BAceNrioMatch match = new BAceNrioMatch();
            BAceNrioMatch.AceMatchCommand cmd = (BAceNrioMatch.AceMatchCommand)match.makeCommand(event.getWidget(), nrioDev);
            cmd.updateMatchInfo(this, result);
            return;  //Keep dialog open
        }
        else if(event.getWidget().equals(discoverButton))
        {
            result = DISCOVER;
            matchTab.clear();
            setScreenSizeToPreferredSize();
            
            Property p = nrioDev.getProperty("discoverReq");
            int pId = p.getFacets().geti("pId", -1);
              
            BAcePrimitive pv = BAcePrimitive.makeS32(++discoverReq);
            nrioDev.updateValue(pId, pv);
            return; // Keep dialog open
        }
        close();
        subscriber.unsubscribeAll();
        if (event.getWidget().equals(matchButton))
        {
            result = MATCH;
        }
        else if (event.getWidget().equals(cancelButton))
        {
            result = CANCEL;
        }
    }

    public void windowClosing(BWindowEvent event)
    //***************************************************
    {
        result = CANCEL;
        close();
        subscriber.unsubscribeAll();
    }
    
    class MatchSubscriber
    extends Subscriber
    {
        MatchSubscriber()
        //******************
        {
           setMask(BComponentEventMask.make(1 << BComponentEvent.PROPERTY_CHANGED));
        }

       public void event(final BComponentEvent event)
       //*************************************************
        {
            switch (event.getId())
            {
                case BComponentEvent.PROPERTY_CHANGED:
                    if(!event.getSlot().getName().equals("matchList"))
                        break;
                    populateTable((BBlob)event.getValue());
                    matchTab.tableModel.updateTable(true);
                    setScreenSizeToPreferredSize();
            }
        }
    }
    
    void populateTable(BBlob v)
    //************************************
    {
        int row = 1;
        
        matchTab.clear();
        
        for(int i = 1 ; i < v.length() ; i += 12)
        {
            byte[] devData = new byte[12];
            v.copyBytes(i, devData, 0, 12);
            matchTab.addRow(devData);            
        }
        if(matchTab.tableModel.getRowCount()>0)
          matchTab.getSelection().select(0);
    }
    
    byte result = 0;
    private static int discoverReq = 0;
    BAceComponent nrioDev;
    MatchSubscriber subscriber;
    NrioMatchTable matchTab;
    BButton cancelButton, matchButton, winkButton, discoverButton;
}
