/*
 * Keeps wiresheet glyphs in step with the child components of the loaded container.
 * addComponentGlyph makes at most one glyph per component name; it clamps the glyph's position
 * into the sheet, picks the glyph class by component type, and caches the glyph by name and by
 * handle. toComponentGlyph maps handle, station and slot ords back to cached glyphs.
 * handleComponentEvent turns component events into reloads, grid clearing or glyph change notices.
 * completeTransfer adds glyphs for pasted names and then loads their links, relations and knobs.
 */
package com.tridium.ace.ui;

import com.tridium.ace.component.BAceTextBlock;
import com.tridium.wiresheet.BWireSheetPane;
import com.tridium.wiresheet.BWsOptions;
import com.tridium.wiresheet.ComponentGlyph;
import com.tridium.wiresheet.Glyph;
import com.tridium.wiresheet.StdComponentGlyph;
import com.tridium.wiresheet.TextBlockGlyph;
import com.tridium.wiresheet.WsController;
import com.tridium.workbench.transfer.TransferArtifact;

import java.util.HashMap;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.BVector;
import javax.baja.util.BWsAnnotation;
import javax.baja.util.BWsTextBlock;
import javax.baja.workbench.BWbShell;

/**
 * AceWsController handles ComponentSpace document events.
 */
public class AceWsController
    extends WsController
{
    public AceWsController(BWireSheetPane ws)
    {
        super(ws);
    }

    /**
     * Load the component space.
     */
    public void load(BComponent c)
    {
        // Both caches are cleared before the base load, so the rebuilt glyphs are not served from
        // stale entries.
        byHandle.clear();
        byName.clear();
        auto = -2;
        super.load(c);
    }

    public ComponentGlyph addComponentGlyph(BComponent comp)
    {
        // Vectors never get a glyph; completeTransfer filters them out before calling here.
        if(comp instanceof BVector)
        	throw new IllegalStateException();

        ComponentGlyph glyph = null;
        // completeTransfer also holds this lock while calling in; Java monitors are reentrant, so
        // that nested call does not block.
        synchronized(byName)
        {
            // check names
            glyph = byName.get(comp.getName());
            // A second request for the same name returns the cached glyph instead of adding a
            // duplicate to the canvas.
            if (glyph != null) return glyph;

            // anno
            BWsAnnotation anno = null;
            // A stored wsAnnotation supplies the position; a component without one gets an
            // automatic placement.
            BObject annoRaw = comp.get("wsAnnotation");
            if (annoRaw instanceof BWsAnnotation)
            {
                anno = (BWsAnnotation)annoRaw;
            }
            else
            {
                anno = nextAutoAnnotation();
            }

            // enforce a minimum size and keep the glyph inside the sheet
            int p, q, w, h;
            p = anno.p;
            q = anno.q;
            w = anno.wixelWidth;
            h = anno.wixelHeight;
            // Size is forced to at least 2x2 first, then the right and bottom edges are pulled
            // inside the sheet, then negative positions are clamped to 0. With a max width of 100,
            // p=95 and w=10 gives p=90; a glyph wider than the sheet ends at p=0.
            if(h < 2) h=2;
            if(w < 2) w=2;
            if((p+w) > BWsOptions.make().getMaxWidth()) {
            	p = (BWsOptions.make().getMaxWidth() - w);
            }
            if((q+h) > BWsOptions.make().getMaxHeight()) {
            	q = (BWsOptions.make().getMaxHeight() - h);
            }
            if(p < 0) p=0;
            if(q < 0) q=0;
            anno = BWsAnnotation.make(p, q, w, h);

            // create glyph
            if (comp instanceof BWsTextBlock)
                glyph = new TextBlockGlyph(ws, comp, anno);
            else if (comp instanceof BAceTextBlock)
                glyph = new AceTextBlockGlyph(ws, comp, anno);
            else
                glyph = new StdComponentGlyph(ws, comp, anno);

            // cache and add to canvas
            byName.put(comp.getName(), glyph);
            // The handle key is what toComponentGlyph and handleComponentEvent use to find the
            // glyph.
            byHandle.put(glyph.handle, glyph);
            (ws.getCanvas().getRootGlyph()).componentLayer.addToTop(glyph);
            return glyph;
        }
    }

    public ComponentGlyph toComponentGlyph(BOrd ord)
    {
        String s = String.valueOf(ord);

        // handle ord
        if (s.startsWith("h:"))
        {
            // "h:1a" yields the key "1a".
            String handle = s.substring(2).trim();
            return (ComponentGlyph)byHandle.get(handle);
        }

        // station or slot ord
        if (s.startsWith("station:") || s.startsWith("slot:"))
        {
            try
            {
                // The ord is resolved against the container; results that are not components, and
                // any resolution failure, give null.
                BObject obj = ord.get(ws.controller.container);
                if (!obj.isComponent()) return null;
                return (ComponentGlyph)byHandle.get(obj.asComponent().getHandle());
            }
            catch(Exception e)
            {
                return null;
            }
        }

        // no idea
        return null;
    }

    /**
     * Handle when a component event occurs within the component space.
     */
    public void handleComponentEvent(BComponentEvent event)
    {
        // Events that arrive before a container is loaded are ignored.
        if (container == null) return;

        // pull out info from the event and look up the glyph
        int id = event.getId();
        BComponent src = event.getSourceComponent();
        Object h = src.getHandle();
        String slotName = event.getSlotName();

        // if root component
        
        if (container.getHandle().equals(h))
        {
            switch(id)
            {
            case 1:
            case 3:
                reload();
                break;
            case 2:
                ComponentGlyph glyph = byName.get(slotName);
                if (glyph != null)
                {
                    ws.grid.set(glyph.p, glyph.q, glyph.ww, glyph.wh, 0);
                    ws.grid.clearLinks();
                }
                reload();
                break;
            }
            return;
        }

        // named kid component
        ComponentGlyph glyph = (ComponentGlyph)byHandle.get(h);
        if (glyph != null)
        {
            switch(id)
            {
            case 0:
                // A wsAnnotation change moves or resizes the glyph, so it needs a full reload;
                // other slot changes go to the glyph itself.
                if(slotName.equals("wsAnnotation"))
				{
                	reload();
				}
				else
				{
					glyph.changed(slotName);
				}
                break;
            case 1:
            case 3:
            case 4:
            case 8:
            case 9:
            case 17:
            case 18:
                reload();
                break;
            case 2:
            case 6:
                // The removed glyph's grid footprint is zeroed and the links are cleared first, so
                // the reload does not keep its old cells occupied.
                ws.grid.set(glyph.p, glyph.q, glyph.ww, glyph.wh, 0);
                ws.grid.clearLinks();
                reload();
                break;
            }
            return;
        }

        // kid component kid
        BComponent parent = (BComponent)src.getParent();
        if (parent != null) glyph = (ComponentGlyph)byHandle.get(parent.getHandle());
        if (glyph != null)
        {
            switch(id)
            {
            case 0:
                glyph.changed(src.getPropertyInParent().getName());
                break;
            }
            return;
        }
    }

	public void completeTransfer(TransferArtifact artifact)
	{
		if(artifact == null)
        	return;
            
    	// The shell is put into its busy state for the whole transfer and released in finally,
    	// even after an exception.
    	BWbShell shell = ws.getWbShell();
    	if(shell != null)
    		shell.enterBusy();

    	try
        {
            String[] names = artifact.getInsertNames();
            // Only the newly pasted glyphs end up selected.
            selection.unselectAll();
            ComponentGlyph[] glyphs = new ComponentGlyph[names.length];

            // resolve by name and add glyph in naive placement
            synchronized(byName)
            {
                for(int i = 0; i < names.length; ++i)
                {
                    // only components that are not vectors get a glyph
                    BObject value = container.get(names[i]);
                    // Missing names and non-component values are skipped, which leaves null
                    // entries in glyphs.
                    if (value == null) continue;
                    if (!value.isComponent()) continue;
                    if (!((value instanceof BVector)))
                    {
                    	glyphs[i] = addComponentGlyph(value.asComponent());
                    	selection.select(glyphs[i]);
                    }
                }
            }

            // load links, relations and knobs
            for(int i = 0; i < glyphs.length; ++i)
            {
                if (glyphs[i] == null) continue;
                glyphs[i].loadLinks();
                glyphs[i].loadRelations();
                glyphs[i].loadKnobs();
                glyphs[i].loadRelationKnobs();
            }
        }
        catch(Exception e)
        {
           // Errors are printed rather than shown, and the busy state is still released.
           e.printStackTrace();
        }
        finally
        {
            if(shell != null)
                shell.exitBusy();
        }
	}    

//////////////////////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////////////////////

    private HashMap<String, ComponentGlyph> byName = new HashMap<String, ComponentGlyph>();
    private HashMap<Object, ComponentGlyph> byHandle = new HashMap<Object, ComponentGlyph>();
    private int auto = -2;
}
