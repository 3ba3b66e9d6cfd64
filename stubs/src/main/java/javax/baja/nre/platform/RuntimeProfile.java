// Stand-in for the host runtime's module profiles, from the runtime part up to the workbench and docs.
package javax.baja.nre.platform;

public enum RuntimeProfile
{
  rt, ux, wb, se, doc
}
