package com.tridium.oncall.export;

import com.tridium.oncall.ui.BOnCallUserReportView;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.pdf.BPdfExporter;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BIWbViewExporter;

/**
 *  BOnCallUserReportViewPdfExporter is used to export the user report view
 *  into a PDF file.
 *
 */
@NiagaraType (
  agent = @AgentOn (types = { "onCall:OnCallUserReportView" } )
) 
public final class BOnCallUserReportViewPdfExporter extends BPdfExporter implements BIWbViewExporter  
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOnCallUserReportViewPdfExporter.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override  
  public void export(PdfOp op) throws Exception
  {
    BOnCallUserReportView view = (BOnCallUserReportView)op.get();    
    BOnCallUserReportPdfExporter exp = new BOnCallUserReportPdfExporter();
    exp.setStart(view.getStart());
    exp.setEnd(view.getEnd());
    exp.export(op, (BComponent)view.getCurrentValue());
  }
}
