package com.tridium.program.module;

import com.tridium.program.BProgram;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.platform.RuntimeProfile;
import javax.baja.nre.util.TextUtil;
import javax.baja.registry.ModuleInfo;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.util.BNameMap;

/**
 * BProgramModule describes a module built from a folder of programs,
 * along with its vendor information, dependencies and permissions.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "moduleName",
    type = "String",
    flags = 8,
    defaultValue = "",
    facets = @Facet("BFacets.make(\"mustBeSlotName\", true)")
  ),
  @NiagaraProperty(
    name = "description",
    type = "String",
    defaultValue = "",
    facets = @Facet(name="BFacets.MAX", value="100")
  ),
  @NiagaraProperty(
    name = "vendor",
    type = "String",
    defaultValue = ""
  ),
  @NiagaraProperty(
    name = "vendorVersion",
    type = "String",
    defaultValue = "BProgramModule.DEFAULT_VENDOR_VERSION",
    facets = @Facet(name="BIValidator.VALIDATOR_FACET", value="\"baja:VersionValidator\"")
  ),
  @NiagaraProperty(
    name = "dependencies",
    type = "BNameMap",
    flags = 4,
    defaultValue = "BNameMap.DEFAULT"
  ),
  @NiagaraProperty(
    name = "programs",
    type = "BFolder",
    flags = 4,
    defaultValue = "new BFolder()"
  ),
  @NiagaraProperty(
    name = "permissions",
    type = "BFolder",
    flags = 4,
    defaultValue = "new BFolder()"
  )
})
public final class BProgramModule
  extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "moduleName"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code moduleName} property.
   * @see #getModuleName
   * @see #setModuleName
   */
  @Generated
  public static final Property moduleName = newProperty(8, "", BFacets.make("mustBeSlotName", true));
  
  /**
   * Get the {@code moduleName} property.
   * @see #moduleName
   */
  @Generated
  public String getModuleName() { return getString(moduleName); }
  
  /**
   * Set the {@code moduleName} property.
   * @see #moduleName
   */
  @Generated
  public void setModuleName(String v) { setString(moduleName, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "description"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code description} property.
   * @see #getDescription
   * @see #setDescription
   */
  @Generated
  public static final Property description = newProperty(0, "", BFacets.make("max", 100));
  
  /**
   * Get the {@code description} property.
   * @see #description
   */
  @Generated
  public String getDescription() { return getString(description); }
  
  /**
   * Set the {@code description} property.
   * @see #description
   */
  @Generated
  public void setDescription(String v) { setString(description, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "vendor"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code vendor} property.
   * @see #getVendor
   * @see #setVendor
   */
  @Generated
  public static final Property vendor = newProperty(0, "", null);
  
  /**
   * Get the {@code vendor} property.
   * @see #vendor
   */
  @Generated
  public String getVendor() { return getString(vendor); }
  
  /**
   * Set the {@code vendor} property.
   * @see #vendor
   */
  @Generated
  public void setVendor(String v) { setString(vendor, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "vendorVersion"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code vendorVersion} property.
   * @see #getVendorVersion
   * @see #setVendorVersion
   */
  @Generated
  public static final Property vendorVersion = newProperty(0, "0", BFacets.make("validator", "baja:VersionValidator"));
  
  /**
   * Get the {@code vendorVersion} property.
   * @see #vendorVersion
   */
  @Generated
  public String getVendorVersion() { return getString(vendorVersion); }
  
  /**
   * Set the {@code vendorVersion} property.
   * @see #vendorVersion
   */
  @Generated
  public void setVendorVersion(String v) { setString(vendorVersion, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "dependencies"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code dependencies} property.
   * @see #getDependencies
   * @see #setDependencies
   */
  @Generated
  public static final Property dependencies = newProperty(4, BNameMap.DEFAULT, null);
  
  /**
   * Get the {@code dependencies} property.
   * @see #dependencies
   */
  @Generated
  public BNameMap getDependencies() { return (BNameMap)get(dependencies); }
  
  /**
   * Set the {@code dependencies} property.
   * @see #dependencies
   */
  @Generated
  public void setDependencies(BNameMap v) { set(dependencies, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "programs"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code programs} property.
   * @see #getPrograms
   * @see #setPrograms
   */
  @Generated
  public static final Property programs = newProperty(4, new BFolder(), null);
  
  /**
   * Get the {@code programs} property.
   * @see #programs
   */
  @Generated
  public BFolder getPrograms() { return (BFolder)get(programs); }
  
  /**
   * Set the {@code programs} property.
   * @see #programs
   */
  @Generated
  public void setPrograms(BFolder v) { set(programs, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "permissions"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code permissions} property.
   * @see #getPermissions
   * @see #setPermissions
   */
  @Generated
  public static final Property permissions = newProperty(4, new BFolder(), null);
  
  /**
   * Get the {@code permissions} property.
   * @see #permissions
   */
  @Generated
  public BFolder getPermissions() { return (BFolder)get(permissions); }
  
  /**
   * Set the {@code permissions} property.
   * @see #permissions
   */
  @Generated
  public void setPermissions(BFolder v) { set(permissions, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BProgramModule.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  private static final String DEFAULT_VENDOR_VERSION = "0";

  public static BNameMap rationalizeDependencies(BProgramModule module)
  {
    Set<String> set = new HashSet<String>();
    BNameMap depends = module.getDependencies();
    String[] currentNames = depends.list();
    Collections.addAll(set, currentNames);
    BProgram[] programs = module.listPrograms();
    for (BProgram program : programs)
    {
      String[] progDepends = TextUtil.split(program.getCode().getDependencies(), ';');
      for (String moduleName : progDepends)
      {
        if (depends.get(moduleName) == null)
        {
          if (!BProgram.isSpecialModule(moduleName))
          {
            try
            {
              ModuleInfo mInfo = Sys.getRegistry().moduleForDependency(moduleName);
              depends = BNameMap.make(depends, moduleName, mInfo.getVendorVersion().toString(2));
            }
            catch (ModuleNotFoundException e)
            {
            }
          }
          else
            // special modules take the version of the baja module
            depends = BNameMap.make(depends, moduleName, Sys.getRegistry().getModule("baja", RuntimeProfile.rt).getVendorVersion().toString(2));
        }
        set.remove(moduleName);
      }
    }
    String[] gone = set.toArray(new String[0]);
    for (String aGone : gone)
    {
      depends = BNameMap.remove(depends, aGone);
    }
    return depends;
  }
  
  public RuntimeProfile getRuntimeProfile()
  {
    BNameMap depends = getDependencies();
    RuntimeProfile moduleProfile = RuntimeProfile.rt;
    String[] names = depends.list();
    for (String name : names)
    {
      try
      {
        ModuleInfo mInfo = Sys.getRegistry().moduleForDependency(name);
        RuntimeProfile runtime = mInfo.getRuntimeProfile();

        if (runtime.compareTo(moduleProfile) > 0)
          moduleProfile = runtime;
      }
      catch (ModuleNotFoundException mnfe)
      {
      }
    }
    return moduleProfile;
  }

  public BProgram[] listPrograms()
  { 
    return (BProgram[])getPrograms().getChildren( BProgram.class );    
  }

  public String getPreferredSymbol()
  {
    return getModuleName();
  }

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.make(BIcon.std("module.png"), BIcon.std("badges/script.png"));
}
