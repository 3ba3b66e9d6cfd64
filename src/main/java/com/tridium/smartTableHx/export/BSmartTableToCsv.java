package com.tridium.smartTableHx.export;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.baja.file.BExporter;
import javax.baja.file.ExportOp;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.smartTableHx.TableContents;

/**
 * BSmartTableToCsv writes the contents of a smart table export (BExportData) as delimited
 * text: the column headers, then a line a row.
 */
@NiagaraType
@NiagaraProperty(name = "includeHeaders", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "includeBOM", type = "boolean", defaultValue = "true")
@NiagaraProperty(name = "useCRLF", type = "boolean", defaultValue = "false")
@NiagaraProperty(name = "delimiter", type = "String", defaultValue = ",")
public class BSmartTableToCsv
  extends BExporter
{
  @Generated
  public static final Property includeHeaders = newProperty(0, true, null);
  @Generated
  public boolean getIncludeHeaders() { return getBoolean(includeHeaders); }
  @Generated
  public void setIncludeHeaders(boolean v) { setBoolean(includeHeaders, v, null); }

  @Generated
  public static final Property includeBOM = newProperty(0, true, null);
  @Generated
  public boolean getIncludeBOM() { return getBoolean(includeBOM); }
  @Generated
  public void setIncludeBOM(boolean v) { setBoolean(includeBOM, v, null); }

  @Generated
  public static final Property useCRLF = newProperty(0, false, null);
  @Generated
  public boolean getUseCRLF() { return getBoolean(useCRLF); }
  @Generated
  public void setUseCRLF(boolean v) { setBoolean(useCRLF, v, null); }

  @Generated
  public static final Property delimiter = newProperty(0, ",", null);
  @Generated
  public String getDelimiter() { return getString(delimiter); }
  @Generated
  public void setDelimiter(String v) { setString(delimiter, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSmartTableToCsv.class);

  @Override
  public String getFileExtension() { return "csv"; }

  @Override
  public void export(ExportOp op) throws Exception
  {
    TableContents contents = ((BExportData)op.get()).getTableContents();
    PrintWriter out = new PrintWriter(new OutputStreamWriter(op.getOutputStream(), StandardCharsets.UTF_8));
    String eol = getUseCRLF() ? "\r\n" : "\n";
    if (getIncludeBOM()) out.write('\uFEFF');
    if (getIncludeHeaders()) out.print(line(contents.columns.td) + eol);
    for (TableContents.Tr tr : contents.tr) out.print(line(tr.td) + eol);
    out.flush();
  }

  private String line(List<TableContents.Td> cells)
  {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < cells.size(); i++)
    {
      if (i > 0) s.append(getDelimiter());
      String v = cells.get(i).value == null ? "" : cells.get(i).value;
      boolean quote = v.contains(getDelimiter()) || v.contains("\"") || v.contains("\n") || v.contains("\r");
      s.append(quote ? '"' + v.replace("\"", "\"\"") + '"' : v);
    }
    return s.toString();
  }
}
