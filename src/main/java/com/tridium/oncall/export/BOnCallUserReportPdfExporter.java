package com.tridium.oncall.export;

import com.tridium.oncall.BOnCallService;
import com.tridium.oncall.util.BOnCallContactUserEventInfo;
import com.tridium.oncall.util.OnCallToolkit;
import com.tridium.pdf.BPdfFlowPane;
import com.tridium.pdf.BWidgetToPdf;
import com.tridium.pdf.gx.PdfDocument;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.pdf.BPdfExporter;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;

/**
 *  User Report PDF Export
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "baja:User", "onCall:OnCallContact" }
  )
)

@NiagaraProperties(
  {
    @NiagaraProperty(
      name    = "start",
      type    = "BAbsTime",
      facets  = @Facet("BFacets.make(BFacets.SHOW_DATE, BBoolean.TRUE, " +
                       "BFacets.SHOW_TIME, BBoolean.FALSE)"),
      defaultValue = "BAbsTime.now()"
    ),
    @NiagaraProperty(
      name    = "end",
      type    = "BAbsTime",
      facets  = @Facet("BFacets.make(BFacets.SHOW_DATE, BBoolean.TRUE, " +
                       "BFacets.SHOW_TIME, BBoolean.FALSE)"),
      defaultValue = "BAbsTime.now().nextMonth()"
    )
  }
)


public final class BOnCallUserReportPdfExporter extends BPdfExporter {  
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "start"
////////////////////////////////////////////////////////////////
  
  /**
  * Slot for the <code>start</code> property.
  * @see #getStart
  * @see #setStart
  */
  @Generated
  public static final Property start = newProperty(0, BAbsTime.now(), BFacets.make("showDate", BBoolean.TRUE, "showTime", BBoolean.FALSE));
  
  /**
  * Get the <code>start</code> property.
  * @see #start
  */
  @Generated
  public BAbsTime getStart() { return (BAbsTime)get(start); }
  
  /**
  * Set the <code>start</code> property.
  * @see #start
  */
  @Generated
  public void setStart(BAbsTime v) { set(start, v, null); }

////////////////////////////////////////////////////////////////
// Property "end"
////////////////////////////////////////////////////////////////
  
  /**
  * Slot for the <code>end</code> property.
  * @see #getEnd
  * @see #setEnd
  */
  @Generated
  public static final Property end = newProperty(0, BAbsTime.now().nextMonth(), BFacets.make("showDate", BBoolean.TRUE, "showTime", BBoolean.FALSE));
  
  /**
  * Get the <code>end</code> property.
  * @see #end
  */
  @Generated
  public BAbsTime getEnd() { return (BAbsTime)get(end); }
  
  /**
  * Set the <code>end</code> property.
  * @see #end
  */
  @Generated
  public void setEnd(BAbsTime v) { set(end, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOnCallUserReportPdfExporter.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override  
  public void export(PdfOp op) throws Exception
  {
    export(op, op.getComponent());
  }
  
  void export(PdfOp op, BComponent comp) throws Exception
  {
    BOnCallService srv = (BOnCallService)BOrd.make("service:onCall:OnCallService").get(comp);
    BComponent info = new BComponent();
    info.add("ord", comp.getHandleOrd());
    info.add("start", getStart());
    info.add("end", getEnd());
    BComponent result = srv.createUserReport(info);    
    BOnCallContactUserEventInfo[] evs = (BOnCallContactUserEventInfo[])result.getChildren(BOnCallContactUserEventInfo.class);
    if (OnCallToolkit.log.isTraceOn())
    {
      for(int i=0; i<evs.length; i++)
      {
        OnCallToolkit.log.trace(evs[i].toDebugString());
      }
    }
    PdfDocument doc = new PdfDocument(op.getOutputStream(), op.getWidth(), op.getHeight());
    BTable table = new BTable(new Model(evs, op));    
    BLabel date = new BLabel(BAbsTime.now().toString(op));
    BLabel name = new BLabel(result.get("userName").toString());
    date.setHalign(BHalign.left);
    name.setHalign(BHalign.left);
    BPdfFlowPane flow = new BPdfFlowPane();
    flow.add(null, date);
    flow.add(null, name);
    flow.add(null, new BLabel(""));
    flow.add(null, table);
    flow.setupPane();    
    BWidgetToPdf exporter = new BWidgetToPdf();
    exporter.renderDocument(flow, doc, op);
  }
  
  public static class Model extends TableModel
  {
    public Model(BOnCallContactUserEventInfo[] infos, Context cx)
    {      
      this.infos = infos;      
      this.cx = cx;      
    }
    
    public int getColumnCount()
    {
      return SAMPLE_INFO.getPropertiesArray().length;
    }   
    
    public int getRowCount()
    {
      return infos.length;
    }    
    
    public String getColumnName(int col)
    {
      Property[] props = SAMPLE_INFO.getPropertiesArray();
      return props[col].getDefaultDisplayName(cx);
    }

    public Object getValueAt(int row, int col)
    {
      Property p = SAMPLE_INFO.getPropertiesArray()[col];
      return infos[row].get(p);
    }    
    
    private final BOnCallContactUserEventInfo[] infos;
    private final static BOnCallContactUserEventInfo SAMPLE_INFO = new BOnCallContactUserEventInfo();    
    private final Context cx;
    
  }
}
