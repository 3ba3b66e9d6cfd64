package com.tridium.httpClient.datatypes.payload;

import java.io.IOException;
import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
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
@NiagaraProperty(
  name = "fileOrd",
  type = "BOrd",
  defaultValue = "BOrd.DEFAULT",
  facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"httpClient:FileOrdFE\"))")
)
public class BFileSource extends BAbstractPayloadSource
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.httpClient.datatypes.payload.BFileSource(3195664566)1.0$ @*/

  //region Property "fileOrd"

  /**
   * Slot for the {@code fileOrd} property.
   * @see #getFileOrd
   * @see #setFileOrd
   */
  @Generated
  public static final Property fileOrd = newProperty(0, BOrd.DEFAULT, BFacets.make("fieldEditor", BString.make("httpClient:FileOrdFE" )));
  
  /**
   * Get the {@code fileOrd} property.
   * @see #fileOrd
   */
  @Generated
  public BOrd getFileOrd() { return (BOrd)get(fileOrd); }
  
  /**
   * Set the {@code fileOrd} property.
   * @see #fileOrd
   */
  @Generated
  public void setFileOrd(BOrd v) { set(fileOrd, v, null); }
  
  //endregion Property "fileOrd"

  //region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BFileSource.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static BFileSource make(BOrd fileOrd)
  {
    BFileSource fileSource = new BFileSource();
    fileSource.setFileOrd(fileOrd);
    return fileSource;
  }

  @Override
  public void changed(Property property, Context context)
  {
    if (isRunning() && property.equals(fileOrd))
    {
      file = null;
    }
  }

  @Override
  public void prepareToSend()
  {
    this.resolveFile();
  }

  @Override
  public InputStream getStream() throws IOException
  {
    return this.resolveFile().getInputStream();
  }

  @Override
  public long length()
  {
    return resolveFile().getSize();
  }

  @Override
  public String identifierForLogs()
  {
    return getFileOrd().encodeToString();
  }

  private BIFile resolveFile()
  {
    if (file == null)
    {
      BObject value = getFileOrd().get(Sys.getStation());
      if (value instanceof BIFile)
      {
        file = (BIFile) value.as(BIFile.class);
      }
      else
      {
        throw new BajaRuntimeException(this.getClass().getSimpleName() + " only supports file ords");
      }
    }
    return file;
  }

  private BIFile file;

  @Override
  public BIcon getIcon() {
    return BIcon.std("files/xml.png");
  }

}
