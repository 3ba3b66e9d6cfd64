package com.tridium.report;

import java.io.ByteArrayOutputStream;
import java.util.logging.Level;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.file.BExporter;
import javax.baja.file.BIFile;
import javax.baja.file.ExportOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.report.BReportService;
import javax.baja.report.BReportSource;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BReportSource that generates its report by exporting the source object.
 */
@NiagaraType
@NiagaraProperty(
  name = "source",
  type = "BExportSourceInfo",
  defaultValue = "BExportSourceInfo.NULL"
)
public class BExportSource
  extends BReportSource
{

  ////////////////////////////////////////////////////////////////
  // Property "source"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code source} property.
   * This may have an agent ID as well as an ORD, in which case the result is simply the
   * output using the appropriate exporter.
   * @see #getSource
   * @see #setSource
   */
  @Generated
  public static final Property source = newProperty(0, BExportSourceInfo.NULL, null);
  
  /**
   * Get the {@code source} property.
   * This may have an agent ID as well as an ORD, in which case the result is simply the
   * output using the appropriate exporter.
   * @see #source
   */
  @Generated
  public BExportSourceInfo getSource() { return (BExportSourceInfo)get(source); }

  /**
   * Set the {@code source} property.
   * This may have an agent ID as well as an ORD, in which case the result is simply the
   * output using the appropriate exporter.
   * @see #source
   */
  @Generated
  public void setSource(BExportSourceInfo v) { set(source, v, null); }




  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BExportSource.class);

  /**
   * Send an ExportOp to the export source
   */
  @Override
  public BReport handleGenerate() throws Exception
  {
    BExportSourceInfo sourceInfo = getSource(); 
    BOrd ord = sourceInfo.getSource();
    OrdTarget source = ord.resolve();
    
    if (BReportService.log.isLoggable(Level.FINE))
        BReportService.log.fine("BExportSource generating report: " + source);
    
    BObject obj = source.get();
    
    String agentId = getSource().getAgentId();
    BExporter exporter = getSource().getExporter();
    
    // look up the exporter among the object's agents by agent id
    if(null == exporter)
    {
      AgentList agents = obj.getAgents().filter(ExportFilter);
  
      for(int i = 0; i < agents.size(); i++)
      {
        if (agentId.equals(agents.get(i).getAgentId()))
        {
          exporter = (BExporter)agents.get(i).getInstance();
          break;
        }
      }
    }
    String rname = "Report";
    if(obj instanceof BIFile)
    {
    rname = getBaseFileName( (BIFile)obj );
    }
    else if(obj instanceof BINavNode)
    {
      rname = ((BINavNode)obj).getNavDisplayName(null);
    }
    
    String fname = rname + "." + exporter.getFileExtension();
    String mime = exporter.getFileMimeType();
    
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    if (BReportService.log.isLoggable(Level.FINE))
        BReportService.log.fine("exporting report to PDF for source: " + source.toString());
    exporter.export( ExportOp.make(source, out) );
  
    return new BReport(rname, fname, mime, out.toByteArray());
  }
  
  private String getBaseFileName(BIFile file)
  {
    String s = file.getFileName();
    int index = s.lastIndexOf(".");
    if (index != -1)
      s = s.substring(0, index);
    return s;
  }
  
  static AgentFilter ExportFilter = AgentFilter.is(BExporter.TYPE);

}
