package com.tridium.queryTable.hx;

import com.tridium.hx.fieldeditors.BHxEnumFE;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.SmartCommand;
import com.tridium.smartTableHx.tab.HxTabUtil;
import com.tridium.smartTableHx.tab.Tab;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.ModuleInfo;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BHxTypeSpecFE renders the BTypeSpec in two dropdowns, one for module and another for type.
 */
@NiagaraType
@NiagaraSingleton
public class BHxTypeSpecFE
  extends BHxFieldEditor
{

  protected BHxTypeSpecFE()
  {
    registerEvent(moduleChange = new ModuleChange(this));
  }

  public Tab[] getTabs(HxOp op)
  {
    BTypeSpec v = (BTypeSpec)op.get();
    if (v == BTypeSpec.DEFAULT) v = BComponent.TYPE.getTypeSpec();

    int moduleIndex = 0;
    int typeIndex = 0;
    String[] typeTags = null;

    Set<String> allModuleTags = new TreeSet<String>();
    Set<String> availableModuleTags = new TreeSet<String>();
    for(ModuleInfo mi: Sys.getRegistry().getModules())
      if (mi.getTypes().length > 0)
        allModuleTags.add(SlotPath.escape(mi.getModuleName()));
    String[] allModuleTagsArray = allModuleTags.toArray(new String[0]);
    for(String moduleName : allModuleTagsArray)
    {
      String[] typeNames = loadTypes(SlotPath.unescape(moduleName), op);
      if (typeNames.length > 0)
      {
        // need to track which module contains which types
        if (moduleName.equals(SlotPath.escape(v.getModuleName())))
          typeTags = typeNames;

        // need to know which modules contain available types
        availableModuleTags.add(moduleName);
      }
    }

    if (typeTags != null)
    {
      // find the current type in the list of types in the selected module
      for (int i = 0; i < typeTags.length; i++)
        if (typeTags[i].equals(v.getTypeName()))
          typeIndex = i;
    }
    else  // module is invalid, so fall back to the types of the baja module
    {
      typeTags = loadTypes("baja", op);
    }

    String[] moduleTagsArray = availableModuleTags.toArray(new String[0]);
    for (int i = 0; i < moduleTagsArray.length; i++)
      if ( SlotPath.unescape(moduleTagsArray[i]).equals(v.getModuleName()))
        moduleIndex = i;

    BEnumRange range = BEnumRange.make(moduleTagsArray);
    BDynamicEnum dynamicEnum = BDynamicEnum.make(moduleIndex, range);
    HxOp fieldOp = op.make("module", dynamicEnum, BFacets.make("range", range));
    fieldOp.mergeFacets(BHxEnumFE.PREFER_FROZEN_EDITOR);
    if (!op.canWrite())
      fieldOp.setReadonly(true);

    Tab[] tabs = new Tab[2];
    tabs[0] = new Tab(BHxEnumFE.INSTANCE, "module", fieldOp);

    range = BEnumRange.make(typeTags);
    dynamicEnum = BDynamicEnum.make(typeIndex, range);
    fieldOp = op.make("type", dynamicEnum, BFacets.make("range", range));
    fieldOp.mergeFacets(BHxEnumFE.PREFER_FROZEN_EDITOR);
    if (!op.canWrite())
      fieldOp.setReadonly(true);

    tabs[1] = new Tab(BHxEnumFE.INSTANCE, "type", fieldOp);
    return tabs;
  }

  private String[] loadTypes(String moduleName, HxOp op)
  {
    boolean showAbstract = false;
    boolean complexOnly = false;
    TypeInfo baseType = BObject.TYPE.getTypeInfo();

    if (op.getFacets() != null)
    {
      showAbstract = op.getFacets().getb("showAbstract", showAbstract);
      baseType = Sys.getRegistry().getType(op.getFacets().gets("targetType", baseType.toString()));
      complexOnly = op.getFacets().getb(COMPLEX_ONLY, complexOnly);
    }

    List<String> names = new ArrayList<String>();
    for(ModuleInfo mi : Sys.getRegistry().getModules(moduleName))
      for (TypeInfo type : mi.getTypes())
        if ((!type.isAbstract() || showAbstract)
          && (type.isInterface() || type.is(baseType))
          && (type.is(BComplex.TYPE) || !complexOnly))
          names.add(type.getTypeName());
    names.sort(Comparator.naturalOrder());
    return names.toArray(new String[0]);
  }

  @Override public void write(HxOp op) throws Exception
  {
    op.addJavaScript(BOrd.make("module://queryTable/rc/select.js"));
    HtmlWriter out = op.getHtmlWriter();
    Tab[] tabs = getTabs(op);
    tabs[0].write();
    out.w("&nbsp;");
    tabs[1].write();
    HxTabUtil.addEvent("change", HxTabUtil.FIRE_EVENT, !HxTabUtil.CALL_NOW,
      tabs[0].op.scope("value"), op.getPath(), moduleChange.getId(), op);
  }

  @Override public BObject save(HxOp op)
    throws Exception
  {
    Tab[] tabs = getTabs(op);
    BDynamicEnum newModuleName =
      (BDynamicEnum)tabs[0].save();
    BDynamicEnum newTypeName =
      (BDynamicEnum)tabs[1].save();
    BTypeSpec typeSpec = BTypeSpec.make(newModuleName.getTag() + ":" + newTypeName.getTag());
    try
    {
      typeSpec.getResolvedType();
    }
    catch (Exception e)  // type not found in the module, so take the module's first available type
    {
      Tab[] newTabs = getTabs(op.make("test", BTypeSpec.make(SlotPath.unescape(newModuleName.getTag()) + ":"), op.getFacets()));
      newTypeName = (BDynamicEnum)newTabs[1].save();
      typeSpec = BTypeSpec.make(SlotPath.unescape(newModuleName.getTag()) + ":" + newTypeName.getTag());
    }
    return typeSpec;
  }

  public class ModuleChange extends SmartCommand
  {
    public ModuleChange(BHxView view) {super(view);}
    public String getName(HxOp op) {return "moduleChange";}
    public BCommandEnablePolicy getEnablePolicy() {return BCommandEnablePolicy.always;}

    public void handle(HxOp op) throws Exception
    {
      Tab[] tabs = BHxTypeSpecFE.this.getTabs(op);
      BDynamicEnum newModuleName =
        (BDynamicEnum)tabs[0].save();
      Tab[] newTabs = BHxTypeSpecFE.this.getTabs(op.make("test", BTypeSpec.make(SlotPath.unescape(newModuleName.getTag()) + ":"), op.getFacets()));

      BDynamicEnum newTypes = (BDynamicEnum)newTabs[1].op.get();
      BEnumRange range = newTypes.getRange();
      HtmlWriter out = op.getHtmlWriter();
      out.w("select.clearSelect('").w(op.scope("type.value")).w("');");
      int[] ordinals = range.getOrdinals();
      for (int i = 0; i < ordinals.length; i++)
      {
        out.w("select.addToSelect('").w(op.scope("type.value")).w("','").w(ordinals[i]);
        out.w("','").w(range.getTag(ordinals[i])).w("');");
        if (i == 0)
          SmartCommand.setFormValue(op.scope("type.value"), ""+ ordinals[i], op);
      }
    }
  }

  @Generated
  public static final BHxTypeSpecFE INSTANCE = new BHxTypeSpecFE();

  private SmartCommand moduleChange;

  public static final String COMPLEX_ONLY = "complexOnly";
  public static final BFacets complexOnlyFacets = BFacets.make(COMPLEX_ONLY, true);

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxTypeSpecFE.class);

}
