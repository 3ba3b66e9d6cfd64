// Stand-in for the host framework's registry entry of a module part's dependency.
package javax.baja.registry;

public class DependencyInfo
{
  public DependencyInfo(String modulePartName, javax.baja.util.Version vendorVersion) { this.name = modulePartName; this.version = vendorVersion; }

  public String getModulePartName() { return name; }
  public javax.baja.util.Version getVendorVersion() { return version; }

  private final String name;
  private final javax.baja.util.Version version;
}
