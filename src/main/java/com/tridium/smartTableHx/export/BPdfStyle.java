package com.tridium.smartTableHx.export;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * BPdfStyle encapsulates all of the main components that can be associated to the exported pdf
 * file.
 */

@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "image",
        type = "BImage",
        defaultValue = "BImage.make(\"module://icons/x16/blank.png\")",
        flags = 8
    ),
    @NiagaraProperty(
        name = "title",
        type = "BColoredFont",
        defaultValue = "BColoredFont.make(BFont.make(\"bold 20pt Arial\"))",
        flags = 8
    ),
    @NiagaraProperty(
        name = "clock",
        type = "BColoredFont",
        defaultValue = "BColoredFont.make(BFont.make(\"12pt Arial\"))"
    ),
    @NiagaraProperty(
        name = "pageWidth",
        type = "double",
        defaultValue = "8.5",
        facets = {
            @Facet(
                name = "BFacets.UNITS",
                value = "UnitDatabase.getUnit(\"inch\")")}
    ),
    @NiagaraProperty(
        name = "pageHeight",
        type = "double",
        defaultValue = "11.0",
        facets = {
            @Facet(
                name = "BFacets.UNITS",
                value = "UnitDatabase.getUnit(\"inch\")")}
    )

})
public class BPdfStyle extends BComponent
{
/*
 ----------------------------------------------------------------
 Properties
 ----------------------------------------------------------------
*/

    @Generated
    public BImage getImage()
    {
        return (BImage)get(image);
    }

    @Generated
    public void setImage(BImage v)
    {
        set(image, v, null);
    }

    @Generated
    public static final Property image = newProperty(8, BImage.make("module://icons/x16/blank.png"), null);

    /**
     * This is the font of the pdf title
     */
    @Generated
    public BColoredFont getTitle()
    {
        return (BColoredFont)get(title);
    }

    @Generated
    public void setTitle(BColoredFont v)
    {
        set(title, v, null);
    }

    @Generated
    public static final Property title = newProperty(8, BColoredFont.make(BFont.make("bold 20pt Arial")), null);

    /**
     * This is the font of the pdf clock
     */
    @Generated
    public BColoredFont getClock()
    {
        return (BColoredFont)get(clock);
    }

    @Generated
    public void setClock(BColoredFont v)
    {
        set(clock, v, null);
    }

    @Generated
    public static final Property clock = newProperty(0, BColoredFont.make(BFont.make("12pt Arial")), null);

    /**
     * This is the width of the pdf in inches
     */
    @Generated
    public double getPageWidth()
    {
        return getDouble(pageWidth);
    }

    @Generated
    public void setPageWidth(double v)
    {
        setDouble(pageWidth, v, null);
    }

    @Generated
    public static final Property pageWidth = newProperty(0, 8.5, BFacets.make("units", UnitDatabase.getUnit("inch")));

    /**
     * This is the height of the pdf in inches
     */
    @Generated
    public double getPageHeight()
    {
        return getDouble(pageHeight);
    }

    @Generated
    public void setPageHeight(double v)
    {
        setDouble(pageHeight, v, null);
    }

    @Generated
    public static final Property pageHeight = newProperty(0, 11.0, BFacets.make("units", UnitDatabase.getUnit("inch")));

/*
 ----------------------------------------------------------------
 Methods
 ----------------------------------------------------------------
*/
    /**
     * Removes the tableHeader slot if one has been added.
     */
    public void started()
    {
        if (get("tableHeader") != null)
        {
            remove("tableHeader");
        }
    }

    /**
     * Provides an icon for this pdfStyle.
     */
    @Override
    public BIcon getIcon()
    {
        return ICON;
    }

/*
 ----------------------------------------------------------------
 Attributes
 ----------------------------------------------------------------
*/

    public static BIcon ICON = BIcon.std("files/pdf.png");

/*
 ----------------------------------------------------------------
 Fields
 ----------------------------------------------------------------
*/

    @Generated
    public static final Type TYPE = Sys.loadType(BPdfStyle.class);

    @Override
    @Generated
    public Type getType()
    {
        return TYPE;
    }
}
