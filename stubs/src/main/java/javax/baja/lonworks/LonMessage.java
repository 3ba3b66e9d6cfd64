// Stand-in for the host framework's base of LON messages.
package javax.baja.lonworks;

public abstract class LonMessage
{
}
