package com.tridium.export;

import javax.baja.sys.Context;

/**
 * ExportContext is the context of an export that knows what owns the exported object.
 */
public interface ExportContext<T>
  extends Context
{
  /**
   * The details of what owns the exported object.
   */
  BIOwnerDetails<T> getOwnerDetails();
}
