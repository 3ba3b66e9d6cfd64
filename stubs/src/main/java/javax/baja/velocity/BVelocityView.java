// Stand-in for the host's Velocity web toolkit: a web view that merges its Velocity template with the context it and its profile build.
package javax.baja.velocity;

import java.io.Reader;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Launcher;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIWebProfile;
import javax.baja.web.WebOp;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public abstract class BVelocityView
  extends BSingleton
{
  /** The template the view merges (a module ord). */
  public abstract BOrd getTemplateFileOrd(WebOp op);

  /** Whether the profile frames the view; a profile the view can't use is refused. */
  protected boolean useProfile(BIWebProfile profile, WebOp op) throws InvalidProfileException { return false; }

  public VelocityContext makeVelocityContext(WebOp op, BIWebProfile profile) throws Exception
  {
    VelocityContext cx = new VelocityContext();
    cx.put("op", op);
    initVelocityContext(cx, op, profile);
    return cx;
  }

  protected void initVelocityContext(VelocityContext cx, WebOp op, BIWebProfile profile) throws Exception {}

  /** The context the page is merged with: the profile's where the view uses it, else the view's own. */
  public VelocityContext makePageContext(WebOp op) throws Exception
  {
    BIWebProfile profile = op.getProfileConfig().make();
    boolean use;
    try
    {
      use = useProfile(profile, op);
    }
    catch (InvalidProfileException e)
    {
      // the view asks for its own profile: the user's config switches to it
      profile = (BIWebProfile)e.getProfileType().getInstance();
      op.getProfileConfig().use(profile);
      use = true;
    }
    if (profile instanceof BIVelocityWebProfile && use)
      return ((BIVelocityWebProfile)profile).makeVelocityContext(this, op);
    return makeVelocityContext(op, profile);
  }

  public void doGet(WebOp op) throws Exception
  {
    VelocityContext vc = makePageContext(op);
    BIWebProfile profile = op.getProfileConfig().make();
    if (profile instanceof BIVelocityWebProfile && useProfile(profile, op))
      ((BIVelocityWebProfile)profile).write(this, vc, op);
    else
      getVelocityEngine().getTemplate(getTemplateFileOrd(op).toString()).merge(vc, op.getWriter());
  }

  public void doPost(WebOp op) throws Exception { doGet(op); }

  public VelocityEngine getVelocityEngine() { return getVelocityEngineInstance(); }

  public static synchronized VelocityEngine getVelocityEngineInstance()
  {
    if (engine == null)
    {
      // a template's name is its module ord ("module://name/path"), shipped on the class path as name/path
      engine = new VelocityEngine();
      engine.setProperty("resource.loaders", "module");
      engine.setProperty("resource.loader.module.instance", new ClasspathResourceLoader() {
        public Reader getResourceReader(String name, String encoding) throws ResourceNotFoundException
        {
          return super.getResourceReader(name.startsWith("module://") ? name.substring(9) : name, encoding);
        }
      });
      engine.init();
    }
    return engine;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVelocityView.class);

  public static class InvalidProfileException
    extends Exception
  {
    public InvalidProfileException(Type profileType) { super("view needs the profile " + profileType); this.profileType = profileType; }
    public Type getProfileType() { return profileType; }
    private final Type profileType;
  }

  private static VelocityEngine engine;

  static
  {
    // the page a browser's GET of the view gets
    Launcher.registerViewer(BVelocityView.class, (view, c) -> {
      try
      {
        WebOp op = new WebOp(new OrdTarget(c.getNavOrd(), c));
        ((BVelocityView)view).doGet(op);
        return op.getOutput();
      }
      catch (Exception e)
      {
        // the web server answers a view that fails with an error page
        return "500 " + e;
      }
    });
  }
}
