package com.tridium.oncall.ui;

import com.tridium.oncall.BOnCallContact;
import com.tridium.oncall.BOnCallService;
import com.tridium.oncall.export.BOnCallUserReportPdfExporter;
import com.tridium.oncall.util.BOnCallContactUserEventInfo;
import com.tridium.oncall.util.OnCallToolkit;
import com.tridium.ui.UiEnv;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.util.BTitlePane;
import javax.baja.util.BAbsTimeRange;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbPlugin;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbComponentView;

/**
 *  BOnCallUserReportView displays events that relate directly to the contact
 *  to which it is bound.
 */

@NiagaraAction (
  name = "refresh",
  flags = 16
)

@NiagaraType (
  agent = @AgentOn (
    types = { "onCall:OnCallContact" },
    requiredPermissions = "r"
  )
)

public final class BOnCallUserReportView extends BWbComponentView
{
//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "refresh"
////////////////////////////////////////////////////////////////
  
  /**
  * Slot for the <code>refresh</code> action.
  * @see #refresh()
  */
  @Generated
  public static final Action refresh = newAction(16, null);
  
  /**
  * Invoke the <code>refresh</code> action.
  * @see #refresh
  */
  @Generated
  public void refresh() { invoke(refresh, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOnCallUserReportView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
//endregion

  public BOnCallUserReportView()
  {
    // Setup the field editors to invoke refresh
    // when the value changes
    linkTo(startFe, BWbPlugin.setModified, refresh);
    linkTo(endFe, BWbPlugin.setModified, refresh);
    
    // Build the parameters panel
    BGridPane grid = new BGridPane(4);
    grid.setHalign(BHalign.left);
    grid.add(null,new BBorderPane(new BLabel(BAbsTimeRange.startTime.getDefaultDisplayName(null)), 
             0, 0, 0, 10));
    grid.add(null,new BBorderPane(startFe, 10, 10, 10, 0));
    grid.add(null,new BBorderPane(new BLabel(BAbsTimeRange.endTime.getDefaultDisplayName(null)), 
             0, 0, 0, 10));
    grid.add(null,new BBorderPane(endFe, 10, 10, 10, 0));

    pane.setTop(grid);
    // Finally set the view's content
    setContent(pane);
  }
  
  @Override
  protected void doLoadValue(BObject arg, Context cx) throws Exception
  {
    super.doLoadValue(arg, cx);
    lastCx = cx;
    startFe.loadValue(lastStart, new BasicContext(cx, DATE_TIME_FACETS));
    endFe.loadValue(lastEnd, new BasicContext(cx, DATE_TIME_FACETS));    
    // always call refresh to ensure a report gets created when the view
    // first loads
    refresh();
  }
  
  
  @Override
  public void deactivated()
  {
    try
    {
      lastStart = (BAbsTime)startFe.saveValue();
      lastEnd = (BAbsTime)endFe.saveValue();
    }
    catch (Exception ex)
    {
      OnCallToolkit.log.error("Saving dates for User Report View", ex);
    }
  }
  
  public void doRefresh() throws Exception
  {
    Runnable refresh = new Runnable() 
    {
      public void run() 
      {
        try
        {
          enterBusy();
          BOnCallContact contact = (BOnCallContact)getCurrentValue();
          BOnCallService srv = (BOnCallService)BOrd.make("service:onCall:OnCallService").get(contact);
          BAbsTime start = (BAbsTime)startFe.saveValue();
          BAbsTime end = (BAbsTime)endFe.saveValue();
          if (end.isBefore(start))
          {
            pane.setCenter(new BLabel(LEX.getText("userReport.startEndTimeError")));
            return;
          }
            
          // Make the info object and load the values
          BComponent info = new BComponent();
          info.add("ord", contact.getHandleOrd());
          info.add("start", start);
          info.add("end", end);
          BComponent result = srv.createUserReport(info);
          
          BOnCallContactUserEventInfo[] evs = (BOnCallContactUserEventInfo[])result.getChildren(BOnCallContactUserEventInfo.class);
          BTable table = new BTable(new BOnCallUserReportPdfExporter.Model(evs, lastCx));
          pane.setCenter(BTitlePane.makePane(LEX.getText("userReport.report"), table));
        }
        catch (Exception ex)
        {
          OnCallToolkit.log.error("Loading On Call Contact User Report", ex);
          try
          {
            pane.setCenter(new BNullWidget());
            BDialog.error(BOnCallUserReportView.this, LEX.getText("userReport.reportError"),
              LEX.getText("userReport.errorCouldNotLoad"), ex);
          }
          catch (Exception ex2)
          {
            OnCallToolkit.log.error("Fatal error loading report", ex2);
          }
        }
        finally
        {
          exitBusy();
        }
      }
    };
    UiEnv.get().invokeLater(refresh);
  }  
  
  public BAbsTime getStart() { try { return (BAbsTime)startFe.saveValue();} catch(Exception ex) { return BAbsTime.NULL; }}
  public BAbsTime getEnd() { try { return (BAbsTime)endFe.saveValue();} catch(Exception ex) { return BAbsTime.NULL; }}
  
  private BEdgePane pane = new BEdgePane();
    
  private BWbFieldEditor startFe = BWbFieldEditor.makeFor(BAbsTime.NULL);
  private BWbFieldEditor endFe = BWbFieldEditor.makeFor(BAbsTime.NULL);  
  
  private Context lastCx = null;
  private static BAbsTime lastStart = BAbsTime.now();
  private static BAbsTime lastEnd = BAbsTime.now().nextMonth();
  
  private static final Lexicon LEX = Lexicon.make(BOnCallUserReportView.class); 
  private static final BFacets DATE_TIME_FACETS = 
    BFacets.make(BFacets.SHOW_DATE, BBoolean.TRUE, 
      BFacets.SHOW_TIME, BBoolean.FALSE, "showTimeZone", BBoolean.FALSE);
}
