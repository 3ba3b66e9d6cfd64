// Stand-in for the host's workbench: what a paste or drop put into the target component.
package com.tridium.workbench.transfer;

public class TransferArtifact
{
  public TransferArtifact(String[] insertNames) { this.insertNames = insertNames; }

  /** The names of the slots the transfer added to the target. */
  public String[] getInsertNames() { return insertNames; }

  private final String[] insertNames;
}
