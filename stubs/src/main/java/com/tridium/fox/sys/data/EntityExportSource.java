// Stand-in for the host's source of the entities this station exports to a remote one.
package com.tridium.fox.sys.data;

public interface EntityExportSource
{
  boolean isEntityExportEnabled();
}
