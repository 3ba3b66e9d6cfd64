package com.tridium.docdeveloper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.types.text.BJavascriptFile;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

@NiagaraType
/*
Provides an environment for running or saving snippets of JavaScript.
*/
@NiagaraProperties(
{
  @NiagaraProperty(
    name = "help",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    flags = 260
  ),
  @NiagaraProperty(
    name = "defaultJsFile",
    type = "BOrd",
    defaultValue = "BOrd.NULL",
    flags = 4
  ),
  @NiagaraProperty(
      name = "enableSave",
      type = "boolean",
      defaultValue = "false",
      flags = 260
  ),
})
@NiagaraActions(
{
  @NiagaraAction(
    name = "save",
    parameterType = "BString",
    defaultValue = "BString.DEFAULT",
    returnType = "BString",
    flags = 260
  ),
  @NiagaraAction(
    name = "load",
    parameterType = "BString",
    defaultValue = "BString.DEFAULT",
    returnType = "BString",
    flags = 260
  ),
})
public final class BJsPlayground extends BComponent
{

/*+ ------------ BEGIN NON-TRANSLATABLE CODE ------------ +*/
//region Property "help"

  /**
   * Slot for the {@code help} property.
   * @see #getHelp
   * @see #setHelp
   */
  @Generated
  public static final Property help = newProperty(260, BOrd.NULL, null);

  /**
   * Get the {@code help} property.
   * @see #help
   */
  @Generated
  public BOrd getHelp() { return (BOrd)get(help); }

  /**
   * Set the {@code help} property.
   * @see #help
   */
  @Generated
  public void setHelp(BOrd v) { set(help, v, null); }

//endregion Property "help"

  /**
   * Slot for the {@code defaultJsFile} property.
   * @see #getDefaultJsFile
   * @see #setDefaultJsFile
   */
  @Generated
  public static final Property defaultJsFile = newProperty(4, BOrd.NULL, null);

  /**
   * Get the {@code defaultJsFile} property.
   * @see #defaultJsFile
   */
  @Generated
  public BOrd getDefaultJsFile() { return (BOrd)get(defaultJsFile); }

  /**
   * Set the {@code defaultJsFile} property.
   * @see #defaultJsFile
   */
  @Generated
  public void setDefaultJsFile(BOrd v) { set(defaultJsFile, v, null); }

  //region Property "enableSave"

  /**
   * Slot for the {@code enableSave} property.
   * @see #getEnableSave
   * @see #setEnableSave
   */
  @Generated
  public static final Property enableSave = newProperty(260, false, null);

  /**
   * Get the {@code enableSave} property.
   * @see #enableSave
   */
  @Generated
  public boolean getEnableSave() { return getBoolean(enableSave); }

  /**
   * Set the {@code enableSave} property.
   * @see #enableSave
   */
  @Generated
  public void setEnableSave(boolean v) { setBoolean(enableSave, v, null); }

  //endregion Property "enableSave"

//region Action "save"

  /**
   * Slot for the {@code save} action.
   * @see #save(BString parameter)
   */
  @Generated
  public static final Action save = newAction(260, BString.DEFAULT, null);

  /**
   * Invoke the {@code save} action.
   * @see #save
   */
  @Generated
  public BString save(BString parameter) { return (BString)invoke(save, parameter, null); }

//endregion Action "save"

//region Action "load"

  /**
   * Slot for the {@code load} action.
   * @see #load(BString parameter)
   */
  @Generated
  public static final Action load = newAction(260, BString.DEFAULT, null);

  /**
   * Invoke the {@code load} action.
   * @see #load
   */
  @Generated
  public BString load(BString parameter) { return (BString)invoke(load, parameter, null); }

//endregion Action "load"

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BJsPlayground.class);
/*+ ------------ END NON-TRANSLATABLE CODE ------------ +*/

  public BString doLoad(BString id,
                        Context cx) throws Exception {
    if (id.getString().isEmpty()) {
      if (!getDefaultJsFile().isNull()) {
        BIFile file = (BIFile) getDefaultJsFile().get(BLocalHost.INSTANCE, cx);
        // make sure the file is JS or a subtype of JS
        if (file instanceof BJavascriptFile) {
          return BString.make(BajaFileUtil.readString(file));
        }
      }
    }
    else {
      File userCodeDir = new File(Sys.getStationHome(), userDirName);
      if (userCodeDir.exists()) {
        File userFile = new File(userCodeDir, id + ".js");
        // only files directly inside the user code directory may be read
        if (userFile.exists() && userCodeDir.equals(userFile.getParentFile())) {
          return BString.make(FileUtil.readString(userFile));
        }
      }
    }
    return BString.DEFAULT;
  }

  public BString doSave(BString jsCode) throws Exception {
    String code = jsCode.toString();
    String id = BUuid.make().toCompactString().replace('*', '0').replace('$', '1');
    File userCodeDir = new File(Sys.getStationHome(), userDirName);
    if (!userCodeDir.exists()) {
      if (!userCodeDir.mkdir()) {
        throw new IOException("Could not create User Code Directory");
      }
    }
    File codeFile = new File(userCodeDir, id + ".js");
    try (FileOutputStream out = new FileOutputStream(codeFile)) {
      out.write(code.getBytes("UTF-8"));
    }

    return BString.make(id);
  }

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("script.png");

  private static final String userDirName = "jsPlaygroundCode";
}
