package javax.baja.report;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BReport is the document a BReportSource generates and a BReportRecipient routes:
 * a name, the file name and mime type to deliver it under, and its content.
 */
@NiagaraType
@NiagaraProperty(name = "reportName", type = "String", defaultValue = "")
@NiagaraProperty(name = "fileName", type = "String", defaultValue = "")
@NiagaraProperty(name = "mimeType", type = "String", defaultValue = "")
@NiagaraProperty(name = "contentBlob", type = "BBlob", defaultValue = "BBlob.DEFAULT")
public class BReport
  extends BStruct
{
  @Generated
  public static final Property reportName = newProperty(0, "", null);
  @Generated
  public String getReportName() { return getString(reportName); }
  @Generated
  public void setReportName(String v) { setString(reportName, v, null); }

  @Generated
  public static final Property fileName = newProperty(0, "", null);
  @Generated
  public String getFileName() { return getString(fileName); }
  @Generated
  public void setFileName(String v) { setString(fileName, v, null); }

  @Generated
  public static final Property mimeType = newProperty(0, "", null);
  @Generated
  public String getMimeType() { return getString(mimeType); }
  @Generated
  public void setMimeType(String v) { setString(mimeType, v, null); }

  @Generated
  public static final Property contentBlob = newProperty(0, BBlob.DEFAULT, null);
  @Generated
  public BBlob getContentBlob() { return (BBlob)get(contentBlob); }
  @Generated
  public void setContentBlob(BBlob v) { set(contentBlob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BReport.class);

  public BReport() {}

  public BReport(String reportName, String fileName, String mimeType, byte[] content)
  {
    setReportName(reportName);
    setFileName(fileName);
    setMimeType(mimeType);
    setContentBlob(BBlob.make(content));
  }

  /** The document's bytes. */
  public byte[] getContent() { return getContentBlob().copyBytes(); }
}
