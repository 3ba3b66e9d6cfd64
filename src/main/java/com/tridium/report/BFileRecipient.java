package com.tridium.report;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.report.BReport;
import javax.baja.report.BReportRecipient;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "ord",
    type = "BOrd",
    defaultValue = "BOrd.make(\"file:^\")",
    facets = {
      @Facet(
          name = "BFacets.FIELD_EDITOR",
          value = "BString.make(\"workbench:DirectoryOrdFE\")"
      )
    }      

  ),
  @NiagaraProperty(
    name = "appendTimestamp",
    type = "boolean",
    defaultValue = "false"
  ),  

})
public class BFileRecipient
  extends BReportRecipient
{


  ////////////////////////////////////////////////////////////////
  // Property "ord"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code ord} property.
   * The ord of the directory in which to save the report.
   * @see #getOrd
   * @see #setOrd
   */
  @Generated
  public static final Property ord = newProperty(0, BOrd.make("file:^"), BFacets.make(BFacets.FIELD_EDITOR, BString.make("workbench:DirectoryOrdFE")));
  
  /**
   * Get the {@code ord} property.
   * The ord of the directory in which to save the report.
   * @see #ord
   */
  @Generated
  public BOrd getOrd() { return (BOrd)get(ord); }

  /**
   * Set the {@code ord} property.
   * The ord of the directory in which to save the report.
   * @see #ord
   */
  @Generated
  public void setOrd(BOrd v) { set(ord, v, null); }  

  ////////////////////////////////////////////////////////////////
  // Property "appendTimestamp"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code appendTimestamp} property.
   * @see #getAppendTimestamp
   * @see #setAppendTimestamp
   */
  @Generated
  public static final Property appendTimestamp = newProperty(0, false, null);
  
  /**
   * Get the {@code appendTimestamp} property.
   * @see #appendTimestamp
   */
  @Generated
  public boolean getAppendTimestamp() { return getBoolean(appendTimestamp); }

  /**
   * Set the {@code appendTimestamp} property.
   * @see #appendTimestamp
   */
  @Generated
  public void setAppendTimestamp(boolean v) { setBoolean(appendTimestamp, v, null); }  

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFileRecipient.class);
  
  @Override
  public void handleRoute(BReport report) throws Exception
  {

    String filename = report.getFileName();
    
    if(getAppendTimestamp()) {
      int i = filename.lastIndexOf(".");
      filename = filename.substring(0, i) + new SimpleDateFormat("-yyyyMMdd-HHmm").format(new Date()) + filename.substring(i);
    }
      
    BIFile file = (BIFile)getOrd().resolve().get();
    BDirectory dir = file.getFileSpace().makeDir(file.getFilePath(), null);
    FilePath path = dir.getFilePath().merge(filename);
    
    BIFile target = file.getFileSpace().makeFile(path, null);
    try(OutputStream out = target.getOutputStream()) {
      byte[] buf = report.getContent();
      out.write(buf, 0, buf.length);
      out.flush();
    }
    
  }
  
  
  ////////////////////////////////////////////////////////////////
  // Lifecycle
  ////////////////////////////////////////////////////////////////
  
  @Override
  public void changed(Property property, Context context)
  {
    // Empty ORD maintenance
    if (isRunning())
    {
      if (property == ord)
      {
        BOrd o = (BOrd)get(property);
        if (o.equals(BOrd.NULL) || o.equals(BOrd.DEFAULT))
          return;
  
        // invalid ords if folder not chosen
        BObject obj = o.get();
        if (!(obj instanceof BIFile))
        {
          setOrd(BOrd.DEFAULT);
          throw new BajaRuntimeException("Invalid ORD: " + o.encodeToString() + ". ORD must resolve to a File Directory.");
        }
        
        BIFile file = (BIFile)obj;
        if (!file.isDirectory())
        {
          setOrd(BOrd.DEFAULT);
          throw new BajaRuntimeException("Invalid ORD: " + o.encodeToString() + ". ORD must resolve to a File Directory.");
        }
        
      }
    }

    super.changed(property, context);
  }


  ////////////////////////////////////////////////////////////////
  // BIcon
  ////////////////////////////////////////////////////////////////

  @Override
  public BIcon getIcon()
  {
    return icon;
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////
  
  private static final BIcon icon = BIcon.std("file.png");

}
