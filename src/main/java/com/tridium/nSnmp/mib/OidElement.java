package com.tridium.nSnmp.mib;

import java.util.ArrayList;
import java.util.List;

/**
 * The OIDs of a set of loaded MIBs, in the order the modules assign them.
 */
public class OidElement
{
  /**
   * Entries keep the order they are added in; duplicates are not removed.
   */
  public void add(OidEntry entry) { entries.add(entry); }

  /** The entries, or null where the MIBs assign no OID. */
  public OidEntry[] getOidEntries() { return entries.isEmpty() ? null : entries.toArray(new OidEntry[0]); }

  private final List<OidEntry> entries = new ArrayList<>();
}
