package com.tridium.videoDriver.ui.playback;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BPen;
import javax.baja.gx.BTransform;
import javax.baja.gx.Graphics;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;

/**
 * Special trick to get the original Edgy, TV ish look...
 * 
 */
@NiagaraType
public class BVideoOverlayLabel
	extends BLabel
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//region Type

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BVideoOverlayLabel.class);

//endregion Type

    @Override
    protected void paintIcon(Graphics g, BImage image, double x, double y)
    {
    	try
    	{
	    	double w = image.getWidth();
	    	double h = image.getHeight();
	    	g.push();
	        g.setPen(BPen.make(2));
	        // Draw outer, black stroke...
			g.setBrush(BBrush.makeSolid(BColor.black));
			g.strokeRect(x - 4, y - 4, w + 8, h + 8);
			// Draw inner, white stroke...
			g.setBrush(BBrush.makeSolid(BColor.white));
			g.strokeRect(x - 2, y - 2, w + 4, h + 4);
			// Draw inner, translucent, white fill
			g.setBrush(BBrush.makeSolid(BColor.make(255, 255, 255, 90))); 
			g.fillRect(x, y, w, h);
	    }
        finally
    	{
	        g.pop();
        	super.paintIcon(g, image, x, y);	        	
    	}
    }

    @Override
    protected void paintText(Graphics g, String text, double x, double y)
    {
        BFont f = g.getFont();

        try
        {
        	// Paint the stroke... an extra bit wider and a bit taller
        	g.push();
	    	double w = f.width(text.toCharArray(), 0, text.length());
	    	double h = f.getAscent()+f.getDescent();
			g.transform(BTransform.makeTranslate(-3, 0 - f.getAscent()));
			g.setPen(BPen.make(1));
			// Draw outter, black stroke...
			g.setBrush(BBrush.makeSolid(BColor.black));
			g.strokeRect(x, y, w + 5, h - 1);
							
			// Draw inner, white stroke...
			g.setBrush(BBrush.makeSolid(BColor.white ));
			g.strokeRect(x + 1, y + 1, w + 3, h - 3);
			
			// Draw inner, translucent, white fill
			g.setBrush(BBrush.makeSolid(BColor.make(255, 255, 255, 90))); 
			g.fillRect(x + 2, y + 2, w + 2, h - 4);
        }
        finally
        {
        	g.pop();
        }

        // Paint the text inside push/pop so the brush/pen etc. are restored
        try
        {
        	g.push();
        	super.paintText(g, text, x, y);
        }
        finally
        {
        	g.pop();
        }	        
    }
}
