/*
 * Job that runs the context discovery model extractor for the site named in its siteName property.
 * The extractor is supplied through the constructor, and run passes it the current siteName.
 */
package com.tridium.fcModelSync.job;

import com.tridium.fcModelSync.extractor.BContextDiscoveryModelExtractor;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that runs the context discovery model extractor for a site.
 *
 */
@NiagaraType
@SuppressWarnings("unused")
@NiagaraProperty(
        name = "siteName",
        type = "String",
        defaultValue = "BString.DEFAULT"
          )

public class BModelExtractJob
	extends BSimpleJob
{

////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

  public static final Property siteName = newProperty(0, BString.DEFAULT, null);

 /**
   * Site name
   *
   */
  public String getSiteName() { return getString(siteName); }
  /**
   * Must be set before the job runs, because run reads it then.
   */
  public void setSiteName(String v) { setString(siteName, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() {return TYPE;}

  public static final Type TYPE = Sys.loadType(BModelExtractJob.class);

////////////////////////////////////////////////////////////////
// Instance Fields
////////////////////////////////////////////////////////////////

  private BContextDiscoveryModelExtractor extractor;

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public BModelExtractJob()
  {
  }

  /**
   * run dereferences extractor, so a job that will run must be built through this constructor.
   */
  public BModelExtractJob(BContextDiscoveryModelExtractor extractor)
  {
    this.extractor = extractor;
  }

  @Override
  public void run(Context cx) throws Exception
  {
    // The property's value at run time is used, so a later setSiteName changes which site gets
    // extracted.
    extractor.modelExtract(getSiteName());
  }
}
