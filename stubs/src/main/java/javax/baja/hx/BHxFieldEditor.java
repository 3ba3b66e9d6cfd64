// Stand-in for the host's hx toolkit: a field editor that writes its value's form fields and reads the value back from the submitted form.
package javax.baja.hx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxFieldEditor
  extends BHxView
{
  public BObject save(HxOp op) throws Exception { return op.get(); }

  /** The editor of the value: an agent on its type, or on its workbench field editor's type; a text field of its encoding where there is none. */
  public static BHxFieldEditor makeFor(BObject value, HxOp op)
  {
    BHxFieldEditor fe = find(value, op);
    return fe != null ? fe : TEXT;
  }

  private static BHxFieldEditor find(BObject value, HxOp op)
  {
    javax.baja.agent.AgentList agents = javax.baja.agent.AgentList.on(value.getType()).filter(javax.baja.agent.AgentFilter.is(TYPE));
    if (agents.size() == 0)
      agents = javax.baja.agent.AgentList.on(javax.baja.workbench.fieldeditor.BWbFieldEditor.makeFor(value, op).getType()).filter(javax.baja.agent.AgentFilter.is(TYPE));
    for (javax.baja.agent.AgentInfo a : agents.list())
      if (!a.getAgentType().isAbstract()) return (BHxFieldEditor)a.getInstance();
    return null;
  }

  /**
   * The editor of the value on a page that hosts bajaux widgets: the bajaux editor where the op's facets
   * name a ux field editor; else the value's hx editor (as makeFor); else the bajaux editor where the value
   * has a bajaux one; else a text field.
   */
  public static BHxFieldEditor makeForUx(BObject value, HxOp op)
  {
    BHxFieldEditor bajaux = (BHxFieldEditor)Sys.getType("hx:HxBajauxFE").getInstance();
    if (op.getFacets().gets("uxFieldEditor", null) != null) return bajaux;
    BHxFieldEditor fe = find(value, op);
    if (fe != null) return fe;
    return value.getAgents(op).filter(javax.baja.agent.AgentFilter.is(javax.baja.web.BIFormFactorMini.TYPE)).size() > 0 ? bajaux : TEXT;
  }

  /** The framework's save: the value the editor reads back from the form. */
  public final BObject fwSave(HxOp op) throws Exception { return save(op); }

  private static final BHxFieldEditor TEXT = new BHxFieldEditor()
  {
    public void write(HxOp op) throws Exception { op.getHtmlWriter().w("<input type='text'").attr("name", op.scope("value")).attr("value", ((javax.baja.sys.BSimple)op.get()).encodeToString()).w("/>"); }

    public BObject save(HxOp op) throws Exception
    {
      String v = op.getFormValue("value");
      return v == null ? op.get() : (BObject)((javax.baja.sys.BSimple)op.get()).decodeFromString(v);
    }
  };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxFieldEditor.class);
}
