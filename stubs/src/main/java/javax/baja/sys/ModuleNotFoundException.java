// Stand-in for the host framework's error raised for a module that is not installed.
package javax.baja.sys;

public class ModuleNotFoundException
  extends BajaRuntimeException
{
  public ModuleNotFoundException(String name) { super(name); }
}
