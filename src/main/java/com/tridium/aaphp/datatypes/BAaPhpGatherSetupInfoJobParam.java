package com.tridium.aaphp.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a gather-setup-info job is given: the terminal commands (the XML file as bytes, or its ord when it could not be read), the results file and, where that file is on the client, the id of the client session.
 */
@NiagaraType
public class BAaPhpGatherSetupInfoJobParam
  extends BStruct
{
  /**
   * The terminal commands file as bytes, empty by default. The ord below names the file when its
   * bytes could not be read.
   */
  public static final Property terminalCommandsfileBlob = newProperty(0, BBlob.DEFAULT, null);
  public BBlob getTerminalCommandsfileBlob() { return (BBlob)get(terminalCommandsfileBlob); }
  public void setTerminalCommandsfileBlob(BBlob v) { set(terminalCommandsfileBlob, v, null); }

  public static final Property terminalCommandsFileOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getTerminalCommandsFileOrd() { return (BOrd)get(terminalCommandsFileOrd); }
  public void setTerminalCommandsFileOrd(BOrd v) { set(terminalCommandsFileOrd, v, null); }

  public static final Property resultsFileOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getResultsFileOrd() { return (BOrd)get(resultsFileOrd); }
  public void setResultsFileOrd(BOrd v) { set(resultsFileOrd, v, null); }

  /**
   * Empty by default. The client session id applies where the results file is on the client.
   */
  public static final Property resultsFileFoxId = newProperty(0, "", null);
  public String getResultsFileFoxId() { return getString(resultsFileFoxId); }
  public void setResultsFileFoxId(String v) { setString(resultsFileFoxId, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpGatherSetupInfoJobParam.class);
}
