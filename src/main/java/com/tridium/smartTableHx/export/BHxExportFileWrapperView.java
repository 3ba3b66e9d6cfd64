package com.tridium.smartTableHx.export;

import javax.baja.gx.BImage;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * BHxExportFileWrapperView is responsible for rendering the fileWrapper. When the wrapper is the
 * error wrapper of the export file scheme a warning view is rendered instead. Otherwise the
 * content type and Content-Disposition headers are set so the browser prompts a download, and the
 * file is piped to the client's browser.
 *
 * @see com.tridium.smartTableHx.export.BExportFileWrapper
 * @see com.tridium.smartTableHx.export.BExportFileScheme
 */
@NiagaraType(
    agent = @AgentOn(
        types = "smartTableHx:ExportFileWrapper",
        requiredPermissions = "r"
    )
)
@NiagaraSingleton
public class BHxExportFileWrapperView
    extends BHxView
{

    protected BHxExportFileWrapperView()
    { }


/*
 ----------------------------------------------------------------
 Write
 ----------------------------------------------------------------
*/
    /**
     * The write method for this view, if the ExportFileWrapper is the same as the errorWrapper
     * then a warning icon and label are rendered. Otherwise the file name of the wrapper is used
     * for the Content-Disposition header, the content type is set when the wrapper has one, and
     * the file is piped to the client.
     *
     * @param op         the current HxOp for this operation
     * @throws Exception
     * @see BExportFileWrapper
     */
    @Override
    public void write(HxOp op)
        throws Exception
    {

        BExportFileWrapper exportFileWrapper = (BExportFileWrapper)(op.get());

        if (exportFileWrapper == BExportFileScheme.errorWrapper)
        {
            HtmlWriter out = op.getHtmlWriter();
            out.w("<table>");
            out.w("<tr>");
            out.w("<td valign='top' >");
            HxUtil.makeImageJS(BImage.make(BIcon.make(lex.getText("exportFileWarning.icon", op))), null, null, null, op);
            out.w("</td>");
            out.w("<td valign='top' >");
            out.safe(lex.getText("exportFileWarning.label", op));
            out.w("</td>");
            out.w("</tr>");
            return;
        }
        String fileName = exportFileWrapper.getFileName();

        op.setRaw();
        if (exportFileWrapper.getContentType().length() > 0)
        {
            op.setContentType(exportFileWrapper.getContentType());
        }

        String headerVal = "attachment;filename=" + fileName;

        op.getResponse().setHeader("Content-Disposition", headerVal);

        exportFileWrapper.closeOutput();

        FileUtil.pipe(exportFileWrapper.getInputStream(), op.getOutputStream());
        exportFileWrapper.closeInput();

        op.getOutputStream().flush();
        op.getOutputStream().close();
    }
/*
 ----------------------------------------------------------------
 Attributes
 ----------------------------------------------------------------
*/

    @Generated
    public static final BHxExportFileWrapperView INSTANCE = new BHxExportFileWrapperView();

    private static final LexiconModule lex = LexiconModule.make(BHxExportFileWrapperView.class);
/*
 ----------------------------------------------------------------
 Fields
 ----------------------------------------------------------------
*/

    @Generated
    public static final Type TYPE = Sys.loadType(BHxExportFileWrapperView.class);

    @Override
    @Generated
    public Type getType() { return TYPE; }


}
