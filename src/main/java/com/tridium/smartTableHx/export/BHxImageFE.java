package com.tridium.smartTableHx.export;

import com.tridium.smartTableHx.BHxSmartTableView;

import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.gx.BImage;
import javax.baja.hx.BHxFieldEditor;
import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BHxImage is responsible for rendering all the appropriate data that is inherent in creating alternate
 * view such as changing the image source property for the sample window as well as the
 * location of the open picture command.
 *
 * @see com.tridium.smartTableHx.BHxSmartTableView
 */
@NiagaraType(
    agent = @AgentOn(
        types = "workbench:ImageFE",
        requiredPermissions = "r"
    ))
@NiagaraSingleton
public class BHxImageFE extends BHxFieldEditor
{

    protected BHxImageFE()
    {
        registerEvent(browse = new Browse(this));
    }

/*
 ----------------------------------------------------------------
 Methods
 ----------------------------------------------------------------
*/

    /**
     * The preview method for this object, if we currently have an image set then this image will be
     * used to display a sample of what the image will look like when rendered.
     *
     * @param op the HxOp for this operation
     * @return buff the appended representation of the preview frame
     * @see #write(HxOp)
     */
    public String preview(HxOp op)
        throws Exception
    {

        BImage value = (BImage)(op.get());
        StringBuilder out = new StringBuilder();
        out.append("<img height='16'");
        if (value != null)
        {
            out.append("src='").append(htmlAttr(value.toString()))
                .append("' ");
        }
        out.append(" />");
        return out.toString();

    }


    /**
     * The write method for this object, it writes the image and image location form values, the
     * current image and, when writable, the button that opens the browse dialog.
     *
     * @param op         the HxOp for this operation
     * @throws Exception
     * @see #save(HxOp)
     */
    @Override
    public void write(HxOp op)
        throws Exception
    {
        op.addJavaScript(BOrd.make("module://smartTableHx/rc/smartTable.js"));
        op.addJavaScript(BOrd.make("module://smartTableHx/rc/save.js"));
        BImage value = (BImage)op.get();
        HtmlWriter out = op.getHtmlWriter();
        BHxSmartTableView.writeFormValue("image", String.valueOf(value), op);
        BHxSmartTableView.writeFormValue("imageLocation", op.getFacets().get("imageLocation") + "", op);
        out.w("<img");
        scope("pdfImage", out, op);

        if (value != null)
        {
            out.w("src='")
                .safe(value.toString())
                .w("' ");
        }
        out.w("/>&nbsp;&nbsp;");

        if (op.canWrite())
        {
            out.w("<span style=' cursor: pointer; vertical-align: bottom;'>");
            out.w("<img src='").w(browseIcon.toString()).w("' ");
            out.w("onclick='")
                .w(browse.getInvokeCode(op));
            out.w("' />");
            out.w("</span>");
        }

    }


    /**
     * The save method of this hxView makes the image from the submitted image form value.
     *
     * @param op the HxOp for this operation
     * @return obj the BImage made from the submitted image ord
     * @throws Exception
     * @see #write(HxOp)
     */
    @Override
    public BObject save(HxOp op)
        throws Exception
    {

        String image = op.getUnsafeFormValue("image");

        return BImage.make(image);
    }

    /**
     * Escapes a value for use inside a quoted HTML attribute.
     */
    private static String htmlAttr(String value)
    {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("'", "&#39;").replace("\"", "&quot;");
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string.
     */
    private static String jsString(String value)
    {
        if (value == null)
        {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

/*
 ----------------------------------------------------------------
 Browse
 ----------------------------------------------------------------
*/

    public class Browse
        extends Command
    {

        public Browse(BHxView view)
        {
            super(view);
            dialog = new BrowseDialog(lex, "browse", this);
        }

        public void handle(HxOp op)
            throws Exception
        {
            if (!(dialog.isSubmit(op)))
            {
                dialog.open(op);
                return;
            }


            HtmlWriter out = op.getHtmlWriter();
            String picture = jsString(op.getUnsafeFormValue("picture"));

            out.w("save.modified();");
            out.w("if('")
                .w(picture)
                .w("'");
            out.w(" == '")
                .w(blank.toString())
                .w("')");
            out.w("document.getElementById('")
                .w(op.scope("pdfImage"));
            out.w("').style.visibility='hidden' ; ");
            out.w("else ");
            out.w("document.getElementById('")
                .w(op.scope("pdfImage"));
            out.w("').style.visibility='visible' ; ");
            out.w("document.getElementById('")
                .w(op.scope("pdfImage"))
                .w("').setAttribute(");
            out.w("'src','")
                .w("ord?").w(picture)
                .w("');");
            out.w("hx.setFormValue('")
                .w(op.scope("image"))
                .w("','");
            out.w(picture)
                .w("');");


        }

        private BrowseDialog dialog;
    }

/*
 ----------------------------------------------------------------
 Browse Dialog
 ----------------------------------------------------------------
*/

    /**
     * BrowseDialog is responsible for preparing the frame that is used to create the dialog in use
     * by Browse. This class provides the supporting methods to render an appropriate frame for the
     * command to render.
     *
     * @see Browse
     */
    class BrowseDialog
        extends Dialog
    {

        public BrowseDialog(LexiconModule lex, String key, Command handler)
        {
            super(lex, key, handler);
        }

        /**
         * This is a helper method that lists the images found in the image location, it returns
         * an empty array when the location can not be resolved.
         *
         * @return images - an array of all the images located in the specified ord location.
         * @see BHxImageFE
         */
        public BImage[] getImages(HxOp op)
        {
            List<BImage> images = new ArrayList<BImage>();
            BOrd imageOrd = imageLocation;
            BDirectory dir;
            try
            {
                dir = (BDirectory)imageOrd.resolve()
                    .get();
                BIFile[] oldFiles = dir.listFiles();
                for (int i = 0; i < oldFiles.length; i++)
                {
                    images.add(BImage.make(imageLocation + "/" + oldFiles[i].getFileName()));
                }
            }
            catch (UnresolvedException e)
            {
                return (new BImage[0]);
            }
            return images.toArray(new BImage[0]);
        }

        /**
         * the write method for this dialog, we retrieve the old image value if one exists in the
         * current form frame and then build a sample of the existing image as well as a select
         * value if no initial selection has been made.
         *
         * @param op the HxOp for this operation
         * @throws Exception throws exception if it fails to render dialog
         */
        protected void writeContent(HxOp op)
            throws Exception
        {


            HtmlWriter out = op.getHtmlWriter();
            String oldImage = op.getUnsafeFormValue("image");

            if(oldImage.equals("null"))
            {
                oldImage = blank.toString();
            }

            double maxWidth = 350.0;
            double maxHeight = 128.0;

            BImage[] images = getImages(op);

            out.w("<div style='width: ").w(maxWidth + 4.0).w("px; ");
            out.w(" width: ").w(maxWidth + 4.0).w("px;");
            out.w(" height: ").w(maxHeight + 4.0).w("px;'>");

            out.w("<img style='");
            if (oldImage.equals(blank.toString()))
            {
                out.w(" visibility: hidden; ");
            }
            out.w("max-height: ").w(maxHeight).w("px; ");
            out.w("max-width: ").w(maxWidth).w("px; '");
            scope("preview", out, op);
            out.w("src='");
            out.safe(oldImage)
                .w("' ");
            out.w("/></div><br/>");

            out.w("<select style='width: 300px' ");
            scope("picture", out, op)
                .w("' size='5' ");
            out.w("onchange='");
            out.w("if(this.value == &quot;")
                .w(blank.toString())
                .w("&quot;)");
            out.w("document.getElementById(")
                .w("&quot;").w(op.scope("preview")).w("&quot;")
                .w(").style.visibility=")
                .w("&quot;hidden&quot;")
                .w(" ; ");
            out.w("else ");
            out.w("document.getElementById(")
                .w("&quot;").w(op.scope("preview")).w("&quot;")
                .w(").style.visibility=")
                .w("&quot;visible&quot;")
                .w(" ; ");
            out.w("document.getElementById(")
                .w("&quot;").w(op.scope("preview")).w("&quot;")
                .w(")")
                .w(".setAttribute(");
            out.w("&quot;src&quot;,&quot;ord?&quot; + this.value);");
            out.w("'>");

            for (int i = 0; i < images.length; i++)
            {
                BImage image = images[i];
                out.w("<option value='").safe(image.toString())
                    .w("' ");
                if ((oldImage.equals(image.toString())))
                {
                    out.w("selected");

                }
                out.w(">");
                String[] split = TextUtil.split(image.toString(), '/');
                out.safe(split[split.length - 1])
                    .w("</option>");
            }

            out.w("<option value='").w(blank.toString())
                .w("' ");
            if (oldImage.equals(blank.toString()))
            {
                out.w("selected");
            }
            out.w(">")
                .safe(lex.getText("noImage", op))
                .w("</option>");

            out.w("</select>");
        }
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

/*
 ----------------------------------------------------------------
 Attributes
 ----------------------------------------------------------------
*/
    /**
     * this is where images that are able to be selected will be pulled from.
     */
    public BOrd imageLocation = BOrd.make("file:^images");
    static BImage blank = BImage.make("module://icons/x16/blank.png");
    static BImage browseIcon = BImage.make("module://icons/x16/open.png");
    private static Browse browse;
    private static final LexiconModule lex = LexiconModule.make(BHxImageFE.class);

/*
 ----------------------------------------------------------------
 Fields
 ----------------------------------------------------------------
*/
    @Generated
    public static final BHxImageFE INSTANCE = new BHxImageFE();

    @Generated
    public static final Type TYPE = Sys.loadType(BHxImageFE.class);

    @Override
    @Generated
    public Type getType() { return TYPE; }

}
