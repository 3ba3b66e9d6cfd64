// Stand-in for the host's Velocity web toolkit: a web profile that builds the Velocity context of a view it frames.
package javax.baja.velocity;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;

public interface BIVelocityWebProfile
  extends BIWebProfile
{
  VelocityContext makeVelocityContext(BVelocityView view, WebOp op) throws Exception;

  /** Writes the view's page, framed by the profile. */
  void write(BVelocityView view, VelocityContext vContext, WebOp op) throws Exception;

  Type TYPE = Sys.loadType(BIVelocityWebProfile.class);
}
