package com.tridium.smartTableHx.export;

import java.util.HashSet;
import java.util.Set;

import javax.baja.file.BIDirectory;
import javax.baja.file.BIFile;
import javax.baja.gx.BFont;
import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BHxFontFE is responsible for rendering all the appropriate select frames to achieve the desired
 * font, along with a preview of the selected font.
 *
 * @see com.tridium.smartTableHx.BHxSmartTableView
 */
@NiagaraType(
    agent = @AgentOn(
        types = "workbench:FontFE",
        requiredPermissions = "r"
    ))
@NiagaraSingleton
public class BHxFontFE extends BHxFieldEditor
{

    protected BHxFontFE()
    {
    }

/*
 ----------------------------------------------------------------
 Methods
 ----------------------------------------------------------------
*/

    /**
     * Returns the edited font, decoding it first when the value is a BString.
     *
     * @param op the HxOp for this operation
     * @return font the font of the edited value
     * @see #write(HxOp)
     */
    public BFont getFont(HxOp op)
        throws Exception
    {
        BValue value = (BValue)(op.get());
        if (value instanceof BString)
        {
            return (BFont)(BFont.DEFAULT.decodeFromString(((BString)value).getString()));
        }
        return ((BFont)value);
    }


    /**
     * The write method for this object, it renders the font name and size selects, the style
     * checkboxes and a preview cell that is updated as the selection changes.
     *
     * @param op         the HxOp for this operation
     * @throws Exception
     * @see #save(HxOp)
     */
    @Override
    public void write(HxOp op)
        throws Exception
    {

        BFont value = getFont(op);

        HtmlWriter out = op.getHtmlWriter();

        out.w("<table style='border: 1px solid black'><tr><td>");
        out.w("<select ");
        scope("name", out, op);

        if (!op.canWrite())
        {
            out.attr(" disabled", "disabled");
        }

        out.w(" onmouseover='document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontFamily=")
            .w("this.value;'");
        out.w("onkeypress='document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontFamily=")
            .w("this.value;'");
        out.w("onchange='document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontFamily=")
            .w("this.value;'");
        out.w(">");


        String[] fontNames = getFontNames();
        for (int i = 0; i < fontNames.length; i++)
        {
            out.w("<option style='font-family: ").safe(fontNames[i])
                .w("'");
            if (fontNames[i].equals(value.getName()))
            {
                out.w(" selected='selected'");
            }
            out.w("value='").safe(fontNames[i])
                .w("'");
            out.w(">")
                .safe(fontNames[i])
                .w("</option>");
        }
        out.w("</select>");

        out.w("<select ");
        scope("size", out, op);

        if (!op.canWrite())
        {
            out.attr(" disabled", "disabled");
        }

        out.w("onmouseover='document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontSize=")
            .w("this.value+&quot;px&quot;;'");
        out.w("onkeypress='document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontSize=")
            .w("this.value+&quot;px&quot;;'");
        out.w("onchange='document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontSize=")
            .w("this.value+&quot;px&quot;;'");
        out.w(">");

        for (int i = 0; i < fontSizes.length; i++)
        {
            out.w("<option ");
            if (fontSizes[i] == value.getSize())
            {
                out.w(" selected='selected'");
            }
            out.w("value='").w(fontSizes[i])
                .w("'");
            out.w(">")
                .w(fontSizes[i])
                .w("</option>");
        }
        out.w("</select>");
        out.w("</td><td ");
        scope("preview", out, op);
        out.w("rowspan='2'")
            .w("style='");
        if (value.isUnderline())
        {
            out.w("text-decoration: underline ;");
        }
        out.w("font: ");
        if (value.isBold())
        {
            out.w("bold ");
        }
        if (value.isItalic())
        {
            out.w("italic ");
        }
        out.w(value.getSize())
            .w("px ")
            .w(value.getName())
            .w(" '>");
        out.w(lex.getHtmlSafeText("aaBbYyZz", op));
        out.w("</td></tr>");


        out.w("<tr><td valign='top'>");
        out.w("&nbsp;")
            .w("<b>B</b>")
            .w("<input type='checkbox' ");
        scope("bold", out, op);
        if (!op.canWrite())
        {
            out.attr(" disabled", "disabled");
        }
        if (value.isBold())
        {
            out.w("checked");
        }
        out.w(" onclick='var x=&quot;&quot;;if (this.checked) x=&quot;bold&quot;;")
            .w("document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontWeight=");
        out.w("x;'");
        out.w("/>");

        out.w("&nbsp;")
            .w("<i>I</i>")
            .w("<input type='checkbox' ");
        scope("italic", out, op);
        if (!op.canWrite())
        {
            out.attr(" disabled", "disabled");
        }
        if (value.isItalic())
        {
            out.w("checked");
        }
        out.w(" onclick='var x=&quot;&quot;; if (this.checked) x=&quot;italic&quot;;")
            .w("document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.fontStyle=");
        out.w("x;'");
        out.w("/>");

        out.w("&nbsp;")
            .w("<u>U</u>")
            .w("<input type='checkbox' ");
        scope("underline", out, op);
        if (!op.canWrite())
        {
            out.attr(" disabled", "disabled");
        }
        if (value.isUnderline())
        {
            out.w("checked");
        }
        out.w(" onclick='var x=&quot;&quot;;if (this.checked) x=&quot;underline&quot;;")
            .w("document.getElementById(")
            .w("&quot;")
            .w(op.scope("preview"))
            .w("&quot;")
            .w(")")
            .w(".style.textDecoration=");
        out.w("x;'");
        out.w("/>");

        out.w("</td></tr></table>");

    }


    /**
     * The save method of this hxView builds the font from the submitted form values. When no size
     * was submitted the current value is returned unchanged.
     *
     * @param op the HxOp for this operation
     * @return obj either a BFont or a BString whose string is an encoded completed font set
     * @throws Exception
     * @see #write(HxOp)
     */
    @Override
    public BObject save(HxOp op)
        throws Exception
    {

        String name = op.getFormValue("name");
        String sizeForm = op.getFormValue("size");
        if (sizeForm == null)
        {
            return op.get();
        }
        int size = Integer.parseInt(sizeForm);
        int style = 0;
        String bold = (op.getFormValue("bold"));
        if (bold != null)
        {
            style |= 1;
        }
        String italic = (op.getFormValue("italic"));
        if (italic != null)
        {
            style |= 2;
        }
        String underline = (op.getFormValue("underline"));
        if (underline != null)
        {
            style |= 4;
        }
        BFont font = BFont.make(name, size, style);

        if (op.get() instanceof BFont)
        {
            return font;
        }
        return BString.make(font.encodeToString());
    }

    public HtmlWriter scope(String name, HtmlWriter out, HxOp op)
    {

        out.w(" name='")
            .w(op.scope(name))
            .w("'");
        out.w(" id='")
            .w(op.scope(name))
            .w("' ");
        return out;
    }

    /**
     * A helper method used to retrieve the font names that exist in the font location set in this
     * program.
     *
     * @return fontNames - an array of all the fonts located in this particular font location.
     * @see #fontsLocation
     */
    private String[] getFontNames()
    {

        Set<String> fonts = new HashSet<String>();
        BOrd fontsOrd = BOrd.make(fontsLocation);
        BIDirectory dir = ((BIDirectory)fontsOrd.resolve()
            .get());
        BIFile[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            String name = files[i].getFileName();
            int index = name.indexOf("pt ");
            name = name.substring(index + 3);
            index = name.indexOf(".");
            name = name.substring(0, index);
            fonts.add(name);
        }
        return fonts.toArray(new String[0]);
    }

/*
 ----------------------------------------------------------------
 Attributes
 ----------------------------------------------------------------
*/

    /**
     * This is the location of all of our fonts.
     */
    public String fontsLocation = "module://fonts/microFont";
    private static int[] fontSizes = {8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72};

    private static final LexiconModule lex = LexiconModule.make(BHxFontFE.class);
    @Generated
    public static final BHxFontFE INSTANCE = new BHxFontFE();
/*
 ----------------------------------------------------------------
 Fields
 ----------------------------------------------------------------
*/

    @Generated
    public static final Type TYPE = Sys.loadType(BHxFontFE.class);

    @Override
    @Generated
    public Type getType() { return TYPE; }

}
