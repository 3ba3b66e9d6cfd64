package com.tridium.smartTableHx.export;

import com.tridium.bql.cursor.BogCursor;
import com.tridium.smartTableHx.TableContents;

import javax.baja.file.BExporter;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "tableTitle",
    type = "String",
    defaultValue = "",
    flags = 8,
    facets = {
      @Facet(name = "BFacets.ALLOW_NULL", value = "false")
    }
  ),
  @NiagaraProperty(
    name = "exportRange",
    type = "BDynamicEnum",
    defaultValue = "BDynamicEnum.make(0, BExportData.exportRangeRange)",
    facets = {
      @Facet(name = "BFacets.RANGE", value = "BExportData.exportRangeRange"),
      @Facet(name = "BHxEnumFE.PREFER_FROZEN_EDITOR_KEY", value = "true")
    }
  ),
  @NiagaraProperty(
    name = "fileType",
    type = "BDynamicEnum",
    defaultValue = "BDynamicEnum.make(0, BExportData.fileTypeRange)",
    facets = {
      @Facet(name = "BFacets.RANGE", value = "BExportData.fileTypeRange"),
      @Facet(name = "BHxEnumFE.PREFER_FROZEN_EDITOR_KEY", value = "true")
    }
  ),
  @NiagaraProperty(
    name = "alignment",
    type = "BDynamicEnum",
    defaultValue = "BDynamicEnum.make(0, BExportData.alignmentRange)",
    flags = 8,
    facets = {
      @Facet(name = "BFacets.RANGE", value = "BExportData.alignmentRange"),
      @Facet(name = "BHxEnumFE.PREFER_FROZEN_EDITOR_KEY", value = "true")
    }
  ),
  @NiagaraProperty(
    name = "style",
    type = "String",
    defaultValue = "",
    flags = 8,
    facets = {
      @Facet(
        name = "BFacets.FIELD_EDITOR",
        value = "BPdfStylePickerFE.TYPE.toString()"
      )
    }
  ),
  @NiagaraProperty(
    name = "includeHeaders",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "includeBOM",
    type = "boolean",
    defaultValue = "true"
  ),
  @NiagaraProperty(
    name = "useCRLF",
    type = "boolean",
    defaultValue = "false",
    facets = {
      @Facet(name = "BFacets.TRUE_TEXT", value = "\"%lexicon(file:useCRLF.trueText)%\""),
      @Facet(name = "BFacets.FALSE_TEXT", value = "\"%lexicon(file:useCRLF.falseText)%\"")
    }
  ),
  @NiagaraProperty(
    name = "delimiter",
    type = "String",
    defaultValue = ","
  )
})
public class BExportData
  extends BComponent
{
  private static BFacets options = BFacets.make("lexicon", Sys.getModuleForClass(BExportData.class).getModuleName());
  public static BEnumRange alignmentRange = BEnumRange.make(null, new int[]{0, 1}, new String[]{"landscape", "portrait"}, 2, options);
  public static BEnumRange fileTypeRange = BEnumRange.make(null, new int[]{0, 1}, new String[]{"pdf", "csv"}, 2, options);
  public static BEnumRange exportRangeRange = BEnumRange.make(null, new int[]{0, 1, 2},
    new String[]{"all", "currentPage", "currentSelection"}, 3, options);

  public BExportData()
  {
  }

  public BExportData(String tableTitle)
  {
    setTableTitle(tableTitle);
  }

  public BExportData(String tableTitle, String style)
  {
    this(tableTitle);
    setStyle(style);
  }

  public BPdfStyle getResolvedStyle()
  {
    BogCursor c = new BogCursor(Sys.getStation(), 10, new Type[]{BPdfStyle.TYPE}, true, null);
    while (c.next())
    {
      BPdfStyle style = (BPdfStyle) c.get();
      if (style.getName().equals(getStyle()))
      {
        return style;
      }
    }
    return new BPdfStyle();
  }

  public boolean getLandscape()
  {
    return getAlignment().getOrdinal() == 0;
  }

  public String getTableTitleDisplay()
  {
    if (tableContents != null && tableContents.tr.size() == maxResultsSize)
    {
      return getTableTitle() + " (Top " + maxResultsSize + ")";
    }
    else
    {
      return getTableTitle();
    }
  }

  public String getFileName()
  {
    return TextUtil.replace(getTableTitleDisplay(), " ", "_") + "." + getExporter().getFileExtension();
  }

  public String getMimeType()
  {
    if (isPdf())
    {
      return "application/pdf";
    }
    return "text/csv";
  }

  public boolean isPdf()
  {
    return getFileType().getOrdinal() == 0;
  }

  public boolean isSinglePage()
  {
    return getExportRange().getOrdinal() == 1;
  }

  public boolean isCurrentSelection()
  {
    return getExportRange().getOrdinal() == 2;
  }

  public BExporter getExporter()
  {
    if (isPdf())
    {
      return new BSmartTableToPdf();
    }
    else
    {
      BSmartTableToCsv csv = new BSmartTableToCsv();
      csv.setIncludeHeaders(getIncludeHeaders());
      csv.setIncludeBOM(getIncludeBOM());
      csv.setUseCRLF(getUseCRLF());
      csv.setDelimiter(getDelimiter());
      return csv;
    }
  }

  public void setTableContents(TableContents tableContents, int maxResultsSize)
  {
    this.tableContents = tableContents;
    this.maxResultsSize = maxResultsSize;
  }

  public TableContents getTableContents() {
    return tableContents;
  }

  public int getMaxResultSize() {
    return maxResultsSize;
  }

  public void removeTableContents()
  {
    tableContents = null;
    maxResultsSize = -1;
  }

//region Property "tableTitle"

  /**
   * Slot for the {@code tableTitle} property.
   * @see #getTableTitle
   * @see #setTableTitle
   */
  @Generated
  public static final Property tableTitle = newProperty(8, "", BFacets.make("allowNull", false));

  /**
   * Get the {@code tableTitle} property.
   * @see #tableTitle
   */
  @Generated
  public String getTableTitle() { return getString(tableTitle); }

  /**
   * Set the {@code tableTitle} property.
   * @see #tableTitle
   */
  @Generated
  public void setTableTitle(String v) { setString(tableTitle, v, null); }

//endregion Property "tableTitle"

//region Property "exportRange"

  /**
   * Slot for the {@code exportRange} property.
   * @see #getExportRange
   * @see #setExportRange
   */
  @Generated
  public static final Property exportRange = newProperty(0, BDynamicEnum.make(0, exportRangeRange), BFacets.make(BFacets.make("range", exportRangeRange), BFacets.make("preferFrozenEditor", true)));

  /**
   * Get the {@code exportRange} property.
   * @see #exportRange
   */
  @Generated
  public BDynamicEnum getExportRange() { return (BDynamicEnum)get(exportRange); }

  /**
   * Set the {@code exportRange} property.
   * @see #exportRange
   */
  @Generated
  public void setExportRange(BDynamicEnum v) { set(exportRange, v, null); }

//endregion Property "exportRange"

//region Property "fileType"

  /**
   * Slot for the {@code fileType} property.
   * @see #getFileType
   * @see #setFileType
   */
  @Generated
  public static final Property fileType = newProperty(0, BDynamicEnum.make(0, fileTypeRange), BFacets.make(BFacets.make("range", fileTypeRange), BFacets.make("preferFrozenEditor", true)));

  /**
   * Get the {@code fileType} property.
   * @see #fileType
   */
  @Generated
  public BDynamicEnum getFileType() { return (BDynamicEnum)get(fileType); }

  /**
   * Set the {@code fileType} property.
   * @see #fileType
   */
  @Generated
  public void setFileType(BDynamicEnum v) { set(fileType, v, null); }

//endregion Property "fileType"

//region Property "alignment"

  /**
   * Slot for the {@code alignment} property.
   * @see #getAlignment
   * @see #setAlignment
   */
  @Generated
  public static final Property alignment = newProperty(8, BDynamicEnum.make(0, alignmentRange), BFacets.make(BFacets.make("range", alignmentRange), BFacets.make("preferFrozenEditor", true)));

  /**
   * Get the {@code alignment} property.
   * @see #alignment
   */
  @Generated
  public BDynamicEnum getAlignment() { return (BDynamicEnum)get(alignment); }

  /**
   * Set the {@code alignment} property.
   * @see #alignment
   */
  @Generated
  public void setAlignment(BDynamicEnum v) { set(alignment, v, null); }

//endregion Property "alignment"

//region Property "style"

  /**
   * Slot for the {@code style} property.
   * @see #getStyle
   * @see #setStyle
   */
  @Generated
  public static final Property style = newProperty(8, "", BFacets.make("fieldEditor", BPdfStylePickerFE.TYPE.toString()));

  /**
   * Get the {@code style} property.
   * @see #style
   */
  @Generated
  public String getStyle() { return getString(style); }

  /**
   * Set the {@code style} property.
   * @see #style
   */
  @Generated
  public void setStyle(String v) { setString(style, v, null); }

//endregion Property "style"

//region Property "includeHeaders"

  /**
   * Slot for the {@code includeHeaders} property.
   * @see #getIncludeHeaders
   * @see #setIncludeHeaders
   */
  @Generated
  public static final Property includeHeaders = newProperty(0, true, null);

  /**
   * Get the {@code includeHeaders} property.
   * @see #includeHeaders
   */
  @Generated
  public boolean getIncludeHeaders() { return getBoolean(includeHeaders); }

  /**
   * Set the {@code includeHeaders} property.
   * @see #includeHeaders
   */
  @Generated
  public void setIncludeHeaders(boolean v) { setBoolean(includeHeaders, v, null); }

//endregion Property "includeHeaders"

//region Property "includeBOM"

  /**
   * Slot for the {@code includeBOM} property.
   * @see #getIncludeBOM
   * @see #setIncludeBOM
   */
  @Generated
  public static final Property includeBOM = newProperty(0, true, null);

  /**
   * Get the {@code includeBOM} property.
   * @see #includeBOM
   */
  @Generated
  public boolean getIncludeBOM() { return getBoolean(includeBOM); }

  /**
   * Set the {@code includeBOM} property.
   * @see #includeBOM
   */
  @Generated
  public void setIncludeBOM(boolean v) { setBoolean(includeBOM, v, null); }

//endregion Property "includeBOM"

//region Property "useCRLF"

  /**
   * Slot for the {@code useCRLF} property.
   * @see #getUseCRLF
   * @see #setUseCRLF
   */
  @Generated
  public static final Property useCRLF = newProperty(0, false, BFacets.make(BFacets.make("trueText", "%lexicon(file:useCRLF.trueText)%"), BFacets.make("falseText", "%lexicon(file:useCRLF.falseText)%")));

  /**
   * Get the {@code useCRLF} property.
   * @see #useCRLF
   */
  @Generated
  public boolean getUseCRLF() { return getBoolean(useCRLF); }

  /**
   * Set the {@code useCRLF} property.
   * @see #useCRLF
   */
  @Generated
  public void setUseCRLF(boolean v) { setBoolean(useCRLF, v, null); }

//endregion Property "useCRLF"

//region Property "delimiter"

  /**
   * Slot for the {@code delimiter} property.
   * @see #getDelimiter
   * @see #setDelimiter
   */
  @Generated
  public static final Property delimiter = newProperty(0, ",", null);

  /**
   * Get the {@code delimiter} property.
   * @see #delimiter
   */
  @Generated
  public String getDelimiter() { return getString(delimiter); }

  /**
   * Set the {@code delimiter} property.
   * @see #delimiter
   */
  @Generated
  public void setDelimiter(String v) { setString(delimiter, v, null); }

//endregion Property "delimiter"

//region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BExportData.class);

//endregion Type

 private TableContents tableContents;
 private int maxResultsSize;
}
