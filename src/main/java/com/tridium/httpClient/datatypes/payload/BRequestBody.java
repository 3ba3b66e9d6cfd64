package com.tridium.httpClient.datatypes.payload;

import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.datatypes.options.autoheaders.BContentTypeHeader;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.ndriver.util.SfUtil;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;

/**
 * BRequestBody holds the payload source of an outbound HTTP request and keeps it in line with the
 * configured source type.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "sourceType",
    type = "BTypeSpec",
    defaultValue = "BTypeSpec.make(\"httpClient:SlotSource\")",
    facets = {
      @Facet(name = "BFacets.TARGET_TYPE",
             value = "BString.make(\"httpClient:AbstractPayloadSource\")"),
      @Facet("SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)")
    }
  ),
  @NiagaraProperty(
    name = "source",
    type = "BAbstractPayloadSource",
    defaultValue = "new BSlotSource()"
  ),
  @NiagaraProperty(
    name = "sendOnSourceCov",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "writeBufferSize",
    type = "int",
    defaultValue = "8192",
    facets = {
      @Facet(name = "BFacets.UNITS", value = "BUnit.getUnit(\"byte\")"),
      @Facet(name = "BFacets.MIN",   value = "1")
    }
  ),
  @NiagaraProperty(
    name = "ContentTypeHeader",
    type = "BContentTypeHeader",
    defaultValue = "new BContentTypeHeader()"
  )
})
public class BRequestBody extends BComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "sourceType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code sourceType} property.
   * @see #getSourceType
   * @see #setSourceType
   */
  @Generated
  public static final Property sourceType = newProperty(0, BTypeSpec.make("httpClient:SlotSource"),
    BFacets.make(BFacets.make(BFacets.TARGET_TYPE, BString.make("httpClient:AbstractPayloadSource")), SfUtil.incl(SfUtil.MGR_EDIT_UNSEEN)));
  
  /**
   * Get the {@code sourceType} property.
   * @see #sourceType
   */
  @Generated
  public BTypeSpec getSourceType() { return (BTypeSpec)get(sourceType); }
  
  /**
   * Set the {@code sourceType} property.
   * @see #sourceType
   */
  @Generated
  public void setSourceType(BTypeSpec v) { set(sourceType, v, null); }

////////////////////////////////////////////////////////////////
// Property "source"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code source} property.
   * @see #getSource
   * @see #setSource
   */
  @Generated
  public static final Property source = newProperty(0, new BSlotSource(), null);
  
  /**
   * Get the {@code source} property.
   * @see #source
   */
  @Generated
  public BAbstractPayloadSource getSource() { return (BAbstractPayloadSource)get(source); }
  
  /**
   * Set the {@code source} property.
   * @see #source
   */
  @Generated
  public void setSource(BAbstractPayloadSource v) { set(source, v, null); }

////////////////////////////////////////////////////////////////
// Property "sendOnSourceCov"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code sendOnSourceCov} property.
   * @see #getSendOnSourceCov
   * @see #setSendOnSourceCov
   */
  @Generated
  public static final Property sendOnSourceCov = newProperty(0, true, null);
  
  /**
   * Get the {@code sendOnSourceCov} property.
   * @see #sendOnSourceCov
   */
  @Generated
  public boolean getSendOnSourceCov() { return getBoolean(sendOnSourceCov); }
  
  /**
   * Set the {@code sendOnSourceCov} property.
   * @see #sendOnSourceCov
   */
  @Generated
  public void setSendOnSourceCov(boolean v) { setBoolean(sendOnSourceCov, v, null); }

////////////////////////////////////////////////////////////////
// Property "writeBufferSize"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code writeBufferSize} property.
   * @see #getWriteBufferSize
   * @see #setWriteBufferSize
   */
  @Generated
  public static final Property writeBufferSize = newProperty(0, 8192, 
    BFacets.make(BFacets.make(BFacets.UNITS, BUnit.getUnit("byte")), BFacets.make(BFacets.MIN, 1)));
  
  /**
   * Get the {@code writeBufferSize} property.
   * @see #writeBufferSize
   */
  @Generated
  public int getWriteBufferSize() { return getInt(writeBufferSize); }
  
  /**
   * Set the {@code writeBufferSize} property.
   * @see #writeBufferSize
   */
  @Generated
  public void setWriteBufferSize(int v) { setInt(writeBufferSize, v, null); }

////////////////////////////////////////////////////////////////
// Property "ContentTypeHeader"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code ContentTypeHeader} property.
   * @see #getContentTypeHeader
   * @see #setContentTypeHeader
   */
  @Generated
  public static final Property ContentTypeHeader = newProperty(0, new BContentTypeHeader(), null);
  
  /**
   * Get the {@code ContentTypeHeader} property.
   * @see #ContentTypeHeader
   */
  @Generated
  public BContentTypeHeader getContentTypeHeader() { return (BContentTypeHeader)get(ContentTypeHeader); }
  
  /**
   * Set the {@code ContentTypeHeader} property.
   * @see #ContentTypeHeader
   */
  @Generated
  public void setContentTypeHeader(BContentTypeHeader v) { set(ContentTypeHeader, v, null); }

//region /*+ ------------ BEGIN BAJA TYPE INFO DECLARATIONS ------------ +*/

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BRequestBody.class);

//endregion /*+ ------------ END BAJA TYPE INFO DECLARATIONS ------------ +*/

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  
  @Override
  public void started()
  {
    if (isRunning())
    {
      checkConfig();
    }
  }
  
  @Override
  public void changed(Property property, Context context)
  {
    if (!isRunning())
    {
      return;
    }
    
    if (property.equals(sourceType) || property.equals(source))
    {
      checkConfig();
    }
  }
  
  public void checkConfig()
  {
    if (!getSourceType().getResolvedType().equals(getSource().getType()))
    {
      setSource((BAbstractPayloadSource) getSourceType().getInstance());
    }
  }
  
  @Override
  public boolean isParentLegal(BComponent parent)
  {
    return ParentLegal.is(this, parent, BIHttpCommClient.TYPE);
  }
  
  public String getLatestContentType()
  {
    return getContentTypeHeader().getValue();
  }
  
  @Override
  public BIcon getIcon()
  {
    return BIcon.std("upload.png");
  }
}
