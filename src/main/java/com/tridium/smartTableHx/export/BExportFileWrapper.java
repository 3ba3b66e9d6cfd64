package com.tridium.smartTableHx.export;

import com.tridium.sys.Nre;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.file.BDataFile;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "uuid",
    type = "BUuid",
    defaultValue = "BUuid.DEFAULT"
  ),
  @NiagaraProperty(
    name = "fileName",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "contentType",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "timestamp",
    type = "BAbsTime",
    defaultValue = "BAbsTime.DEFAULT"
  )
})
public class BExportFileWrapper
        extends BStruct
        implements BINavNode
{
  public BExportFileWrapper()
  {
    setUuid(BUuid.make());
  }

  public BExportFileWrapper(String fileName)
  {
    this();
    setFileName(fileName);
    try
    {
      String fileExt = FileUtil.getExtension(fileName);
      TypeInfo info = Sys.getRegistry().getFileTypeForExtension(fileExt);
      BIFile file = (BIFile)info.getTypeSpec().getInstance();
      setContentType(file.getMimeType());
    }
    catch (Exception e)
    {
      setContentType(new BDataFile().getMimeType());
    }
  }

  public OutputStream getOutputStream() throws Exception
  {
    if (outputStream != null)
      return outputStream;

    if (tempFile != null)
    {
      outputStream = new FileOutputStream(tempFile);
      return outputStream;
    }
    outputStream = new ByteArrayOutputStream();
    return outputStream;
  }
  public byte[] getBytes() throws Exception
  {
    byte[] bytes = new byte[length];
    getInputStream().read(bytes);
    return bytes;
  }
  public File getFile()
  {
    return tempFile;
  }
  public void closeOutput() throws Exception
  {
    if (outputStream != null)
    {
      outputStream.flush();
      outputStream.close();
      if (outputStream instanceof ByteArrayOutputStream)
      {
        length = ((ByteArrayOutputStream)outputStream).size();
      }
    }

    if (tempFile != null)
    {
      length = (int)tempFile.length();
    }

  }

  public void closeInput() throws Exception
  {
    if (inputStream != null)
    {
      inputStream.close();
    }

    if (tempFile != null)
    {
      boolean canDelete = tempFile.delete();
      if (!canDelete)
      {
        tempFile.deleteOnExit();
      }
    }


  }

  public InputStream getInputStream() throws Exception
  {
    if (inputStream != null)
    {
      return inputStream;
    }
    if (tempFile != null)
    {
      inputStream = new FileInputStream(tempFile);
      return inputStream;
    }
    byte[] bytes = ((ByteArrayOutputStream)outputStream).toByteArray();
    length = bytes.length;
    inputStream = new ByteArrayInputStream(bytes);
    return inputStream;
  }

  public void init() throws Exception
  {
    String hostModel = Nre.getHostModel();
    if (hostModel.equals("Workstation"))
    {
      initTempFile();
    }
    else
    {
      initBuffer();
    }
  }

  public void initBuffer() throws Exception
  {
    if (outputStream == null)
    {
      outputStream = new ByteArrayOutputStream();
    }
  }
  public void initTempFile() throws Exception
  {
    if (tempFile == null)
    {
      tempFile = File.createTempFile(getUuid() + "", ".tempExport");
    }
  }
  @Override
  public String getNavName()
  {
    return getFileName();
  }
  @Override
  public String getNavDisplayName(Context context)
  {
    return getNavName();
  }
  @Override
  public BINavNode getNavParent()
  {
    BComponent parent = (BComponent)getParent();
    if (parent != null)
    {
      return parent;
    }
    return null;
  }
  @Override
  public boolean hasNavChildren()
  {
    return false;
  }
  @Override
  public BINavNode getNavChild(String name)
  {
    return null;
  }
  @Override
  public BINavNode resolveNavChild(String name)
  {
    throw new UnresolvedException(name);
  }
  @Override
  public BINavNode[] getNavChildren()
  {
    return new BINavNode[0];
  }
  @Override
  public boolean isNavChild()
  {
    return true;
  }
  @Override
  public String getNavDescription(Context context)
  {
    return getType().toString();
  }
  @Override
  public BOrd getNavOrd()
  {
    return BOrd.make("exportFile:/" + getUuid() + "|view:?fullScreen=true;");
  }
  @Override
  public BIcon getNavIcon()
  {
    return getIcon();
  }

  private OutputStream outputStream;
  private InputStream inputStream;
  private File tempFile;
  private int length;




////////////////////////////////////////////////////////////////
//  Fields and Initialization
////////////////////////////////////////////////////////////////

//region Property "uuid"

  /**
   * Slot for the {@code uuid} property.
   * @see #getUuid
   * @see #setUuid
   */
  @Generated
  public static final Property uuid = newProperty(0, BUuid.DEFAULT, null);

  /**
   * Get the {@code uuid} property.
   * @see #uuid
   */
  @Generated
  public BUuid getUuid() { return (BUuid)get(uuid); }

  /**
   * Set the {@code uuid} property.
   * @see #uuid
   */
  @Generated
  public void setUuid(BUuid v) { set(uuid, v, null); }

//endregion Property "uuid"

//region Property "fileName"

  /**
   * Slot for the {@code fileName} property.
   * @see #getFileName
   * @see #setFileName
   */
  @Generated
  public static final Property fileName = newProperty(0, "", null);

  /**
   * Get the {@code fileName} property.
   * @see #fileName
   */
  @Generated
  public String getFileName() { return getString(fileName); }

  /**
   * Set the {@code fileName} property.
   * @see #fileName
   */
  @Generated
  public void setFileName(String v) { setString(fileName, v, null); }

//endregion Property "fileName"

//region Property "contentType"

  /**
   * Slot for the {@code contentType} property.
   * @see #getContentType
   * @see #setContentType
   */
  @Generated
  public static final Property contentType = newProperty(0, "", null);

  /**
   * Get the {@code contentType} property.
   * @see #contentType
   */
  @Generated
  public String getContentType() { return getString(contentType); }

  /**
   * Set the {@code contentType} property.
   * @see #contentType
   */
  @Generated
  public void setContentType(String v) { setString(contentType, v, null); }

//endregion Property "contentType"

//region Property "timestamp"

  /**
   * Slot for the {@code timestamp} property.
   * @see #getTimestamp
   * @see #setTimestamp
   */
  @Generated
  public static final Property timestamp = newProperty(0, BAbsTime.DEFAULT, null);

  /**
   * Get the {@code timestamp} property.
   * @see #timestamp
   */
  @Generated
  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }

  /**
   * Set the {@code timestamp} property.
   * @see #timestamp
   */
  @Generated
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

//endregion Property "timestamp"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BExportFileWrapper.class);

//endregion Type

}
