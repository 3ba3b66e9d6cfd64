/*
 * Draws a BAceTextBlock as a resizable text box on the wiresheet. mapConfig copies the text lines,
 * border flag, colors and font from the component into fields; it runs at construction and again
 * on every changed notification, which also repaints. paint, print and the nothing-to-show test
 * all read those cached fields, never the component directly. A block with a transparent
 * background, no visible text and no border is drawn as a hatched outline so it stays findable,
 * and a block that is not selectable claims no grid cells.
 */
package com.tridium.ace.ui;

import com.tridium.ace.component.BAceTextBlock;
import com.tridium.ui.PaintUtil;
import com.tridium.ui.theme.Theme;
import com.tridium.ui.theme.WiresheetTheme;
import com.tridium.wiresheet.BWireSheetPane;
import com.tridium.wiresheet.ComponentGlyph;
import com.tridium.wiresheet.Glyph;
import com.tridium.wiresheet.ResizeZone;
import com.tridium.wiresheet.WsController;
import com.tridium.wiresheet.WsPrinting;

import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.Graphics;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.util.BWsAnnotation;

/**
 * AceTextBlockGlyph is a basic text box on the wiresheet.
 *
 */
public class AceTextBlockGlyph
    extends ComponentGlyph
{

    public AceTextBlockGlyph(BWireSheetPane ws, BComponent component, BWsAnnotation a)
    {
        super(ws, component, a);
        mapConfig();
    }
    
    public boolean isSelectable()
    {
    	// Selectability comes straight from the component's own property.
    	return ((BAceTextBlock)component).getSelectable();        
    }
    
    // only occupy grid cells when the block is selectable
    protected void fillGrid()
    {
    	// A non-selectable block leaves its cells free, so other glyphs can be placed over it.
    	if(isSelectable()) super.fillGrid();
    }

    /**
     * We don't support child glyphs; just keep our own wixel bounds.
     */
    protected void doLayout(Glyph[] children)
    {
        // Child glyphs are ignored; the bounds come only from the p, q, ww and wh fields.
        setWixelBounds(p, q, ww, wh);
    }
	public void paint(Graphics g)
    {
    	// Without this hatched fallback, an empty transparent borderless block would paint nothing
    	// at all.
    	if( (bg.getAlpha() == 0) && (!hasText) && (!border) )
    	{    		
			g.setBrush(hatchFg);
			g.strokeRect(0, 0, pw-1, ph-1);
			PaintUtil.fillHatched(g, 0, 0, pw, ph);
			return;
		}

    	g.setBrush(bg);
    	g.fillRect(0, 0, pw, ph);

    	g.setBrush(fg);
    	if(border) g.strokeRect(0, 0, pw-1, ph-1);

        // The font size scales with the grid zoom as size*wixel/12; a 12-point font at wixel 6
        // becomes 12 - 12*(6/12) = 6.
        double fontSize = font.getSize() - font.getSize()*((12.0-ws.grid.wixel)/12.0);
        BFont ft = WsController.getFont(font, (int)fontSize);
        g.setFont(ft);
        double th = ft.getHeight();
        // The lines are centered vertically and ty is the first baseline; with ph=100, th=20 and
        // three lines, the top offset is (100-60)/2 = 20 and the baseline is 40 minus the descent.
        // If the text is taller than the glyph, the offset clamps to 0.
        double ty = Math.max(0, (ph - th * text.length)/2) + th - ft.getDescent();
        for (int i = 0; i < text.length; i++)
        {
            // Each line starts 5 pixels from the left edge.
            g.drawString(text[i], 5, ty);
            ty += th;
		}

    }

    /**
     * Paint this glyph with the selection box.
     */
    public void paintSelection(Graphics g)
    {
        // The selection frame sits one pixel outside the glyph, with a filled 5x5 handle at each
        // corner outlined in the selection background color.
        double w = pw;
        double h = ph;

        WiresheetTheme theme = Theme.wiresheet();
        g.setBrush(theme.glyph().getSelectionForeground(this));
        g.strokeRect(-1, -1, w+1, h+1);
        g.fillRect(-3, -3, 5, 5);
        g.fillRect(w-2, -3, 5, 5);
        g.fillRect(-3, h-2, 5, 5);
        g.fillRect(w-2, h-2, 5, 5);
        g.setBrush(theme.glyph().getSelectionBackground(this));
        g.strokeRect(-4, -4, 6, 6);
        g.strokeRect(w-3, -4, 6, 6);
        g.strokeRect(-4, h-3, 6, 6);
        g.strokeRect(w-3, h-3, 6, 6);
    }

    public ResizeZone getResizeAt(double x, double y)
    {
        return ResizeZone.make(this, x, y);
    }

    public void print(WsPrinting p)
    {
        Graphics g = p.graphics;
        // The print size comes from wixel units times the printer's wixel scale, not from the
        // screen pixel size.
        double w = ww * p.wixel;
        double h = wh * p.wixel;

        p.graphics.push();
        try
        {
            // Text is clipped to the block so long lines do not spill onto neighbouring glyphs.
            p.graphics.clip(0, 0, w-1, h-1);
            if(border) g.strokeRect(0, 0, w-1, h-1);
            // The early return still passes through the finally block, so the graphics state is
            // always popped.
            if (!hasText) return;
            
            double th = font.getHeight();
            double ty = Math.max(0, (h - th * text.length)/2) + th - font.getDescent();
            for (int i = 0; i < text.length; i++)
            {
            	// A null foreground color prints as black.
            	g.setBrush(fg.isNull()?BColor.black:fg);
            	g.setFont(font);
                g.drawString(text[i], 5, ty - th + font.getAscent());
                ty += th;
    		}


        }
        finally
        {
            p.graphics.pop();
        }
    }

    public void changed(String propName)
    {
        // Every change re-reads the whole configuration rather than only the named property.
        super.changed(propName);
        mapConfig();
        repaint();
    }

    private void mapConfig()
    {
        try
        {
        	BAceTextBlock c = (BAceTextBlock)component;

            // Lines are trimmed, so a line that holds only whitespace does not count as text.
            text = TextUtil.splitAndTrim(c.getText(), '\n');
            hasText = false;
            for (int i = 0; i < text.length; i++)
            {
            	if (text[i].length() > 0)
            	{ 
            		hasText = true;
            		break;
            	}
			}
            border = c.getBorder();
            fg = BColor.make(c.getForeground());
            bg = BColor.make(c.getBackground());
            // Any decode failure is logged, and the fields set before it keep their new
            // values; a font never decoded falls back to the default.
            font = (BFont)BFont.DEFAULT.decodeFromString(c.getFont());
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if (font == null) font = BFont.DEFAULT;
        }
    }

    public BWsAnnotation toAnnotation()
    {
        // The annotation reflects the current bounds, so moves and resizes persist.
        return BWsAnnotation.make(p, q, ww, wh);
    }

    /**
     * Cached copies of the component's configuration, written only by mapConfig.
     */
    String[] text;
    BColor fg;
    BColor bg;
    BFont font;
    boolean border;
    boolean hasText;
}
