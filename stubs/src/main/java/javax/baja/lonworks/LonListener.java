// Stand-in for the host framework's listener for LON messages the local adapter receives.
package javax.baja.lonworks;

public interface LonListener
{
  void receiveLonMessage(LonMessage msg);
}
