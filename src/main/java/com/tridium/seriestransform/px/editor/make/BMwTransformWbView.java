package com.tridium.seriestransform.px.editor.make;

import com.tridium.data.BDataTable;
import com.tridium.px.editor.make.BMwBoundLabel;
import com.tridium.px.editor.make.BMwConfig;
import com.tridium.px.editor.make.BMwWorkbenchView;
import com.tridium.px.editor.make.WidgetCopier;
import com.tridium.seriestransform.graph.BTransformGraph;
import com.tridium.util.ClassUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentInfo;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.view.BWbView;

/**
 * Variant of {@link BMwWorkbenchView} for transform graphs.
 *
 */
@NiagaraType(
  agent = @AgentOn(types = "seriesTransform:TransformGraph")
)
public class BMwTransformWbView
   extends BMwWorkbenchView
{
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

   @Override
   @Generated
   public Type getType()
   {
      return TYPE;
   }

   @Generated
   public static final Type TYPE = Sys.loadType(BMwTransformWbView.class);

////////////////////////////////////////////////////////////////
// MwSuperceder
////////////////////////////////////////////////////////////////

   public BTypeSpec getSuperceedingType()
   {
      return BMwWorkbenchView.TYPE.getTypeSpec();
   }

////////////////////////////////////////////////////////////////
// Load
////////////////////////////////////////////////////////////////

   public void load()
   {
      BObject[] objects = mw.getDrawingObjects();

      if (ClassUtil.anyNull(objects))
      {
         command.setEnabled(false);
      }
      else
      {
         command.setEnabled(true);

         try
         {
            Set<AgentInfo> agentInfos = new HashSet<>();
            for (BObject object : objects)
            {
               agentInfos.addAll(getAgents(object));
            }

            viewAgents = agentInfos.toArray(new AgentInfo[0]);

            view.removeAllItems();
            for (AgentInfo viewAgent : viewAgents)
            {
               view.addItem(viewAgent.getDisplayName(null));
            }

            if (viewAgents.length == 0)
            {
               command.setEnabled(false);
               if (command.isSelected())
               {
                  BMwConfig config = mw.getConfig(BMwBoundLabel.TYPE);
                  if (null != config)
                  {
                     config.getCommand().setSelected(true);
                  }
               }
            }
            else
            {
               view.setSelectedIndex(0);
            }
         }
         catch (Exception e)
         {
            throw new BajaRuntimeException(e);
         }
      }
   }

   private static List<AgentInfo> getAgents(BObject obj)
   {
      // special handling for a transform, which offers the views of a data table
      if (obj instanceof BTransformGraph)
      {
         obj = new BDataTable();
      }

      return Arrays.asList(obj.getAgents().filter(AgentFilter.is(BWbView.TYPE)).list())
                   .stream()
                   .filter(agentInfo -> !"pxEditor".equals(agentInfo.getAgentType().getModuleName()))
                   .collect(Collectors.toList());
   }

////////////////////////////////////////////////////////////////
// MwConfig
////////////////////////////////////////////////////////////////

   @Override
   public BWidget[] makePxWidgets(WidgetCopier wc)
   {
      BWidget[] createdWidgets = super.makePxWidgets(wc);

      for (BWidget widget : createdWidgets)
      {
         BBinding[] bindings = widget.getBindings();
         if (bindings.length > 0)
         {
            BBinding binding = bindings[0];
            BOrd targetOrd = bindings[0].getOrd();
            targetOrd = BOrd.make(targetOrd, "transform:");

            binding.setOrd(targetOrd);
         }
      }

      return createdWidgets;
   }
}
