package com.tridium.fcModelSync.extractor;

import java.io.File;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An interface for implementations used to extract field controller models.
 *
 */
@NiagaraType
public interface BIModelExtractor
    extends BInterface
{

 /**
   * Sets the job that runs the model extraction.
   *
   */
  void setModelJob(BJob job);

  /**
   * Extracts the model for the given site.
   *
   * @return Output model file.
   *
   */
  File getModelFile(String siteName) throws Exception;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  Type TYPE = Sys.loadType(BIModelExtractor.class);
}
