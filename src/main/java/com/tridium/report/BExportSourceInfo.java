/*
 * Holds an immutable triple of a source ORD, an optional agent id and an optional exporter, and
 * round-trips it through a single string. encodeToString writes the agent id, the ORD and, when an
 * exporter is present, its ValueDoc form, joined by semicolons; make(String) splits that text back
 * apart. The binary encode/decode methods carry the same string via UTF. equals and checkExporter
 * compare all three parts, with null matching only null.
 */
package com.tridium.report;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import javax.baja.file.BExporter;
import javax.baja.io.ValueDocDecoder;
import javax.baja.io.ValueDocEncoder;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public final class BExportSourceInfo extends BSimple {

  public static BExportSourceInfo make(BOrd source, String agentId, BExporter exporter) {
    return new BExportSourceInfo(source, agentId, exporter);
  }

  // takes an encoded string and returns a BExportSourceInfo.
  // Syntax will be
  // agentId;<ord>;<p>(<BExporter ValueDoc>)
  public static BExportSourceInfo make(String s) {
    // The lookahead keeps the "<p" text with the second piece, and the limit of 2 leaves any later
    // "<p" inside the ValueDoc intact.
    String[] splitOnPTag = s.split("(?=<p)", 2);
    BExporter exporter = null;
    boolean hasValueDocEncoding = 2 == splitOnPTag.length;
    if (hasValueDocEncoding) {
      try {
        exporter = (BExporter) ValueDocDecoder.unmarshal(splitOnPTag[1]);
      } catch(Exception e) {
        throw new BajaRuntimeException(e.getMessage(), e);
      }
    }
  
    String[] splitAgentAndSourceOnFirstSemicolon = splitOnPTag[0].split(";", 2);
    String agentId = splitAgentAndSourceOnFirstSemicolon[0];
    // encodeToString concatenates a null agent id as the text "null", so that text is read back as
    // null here.
    if("null".equals(agentId)) {
      agentId = null;
    }

    String source = null;
    boolean hasOrdEncoded = 2 <= splitAgentAndSourceOnFirstSemicolon.length;
    if(hasOrdEncoded) {
      // Splitting with limit 2 keeps semicolons inside the ORD; the trailing one is the separator
      // written before the ValueDoc. For example, "a1;file:^x.txt;<p…" gives agent "a1" and ORD
      // "file:^x.txt".
      source = splitAgentAndSourceOnFirstSemicolon[1].replaceAll(";$", "");
    }
  
    return new BExportSourceInfo(BOrd.make(source), agentId, exporter);
  }

  private BExportSourceInfo(BOrd source, String agentId, BExporter exporter) {
    this.source = source;
    this.agentId = agentId;
    this.exporter = exporter;
  }

  public BOrd getSource() {
    return source;
  }

  public String getAgentId() {
    return agentId;
  }

  public BExporter getExporter() {
    return exporter;
  }

  public int hashCode() {
    // Only the ORD and agent id feed the hash; objects equal under equals still hash alike because
    // both parts must match there.
    int hash = 23 + source.hashCode();
    int agentHash = null != agentId ? agentId.hashCode() : 0;
    hash = hash * 37 + agentHash;
    return hash;
  }

  public boolean equals(Object obj) {
    if(obj instanceof BExportSourceInfo) {
      BExportSourceInfo info = (BExportSourceInfo) obj;
      if(info.getSource().equals(source)) {
        if(null == agentId && null == info.getAgentId()) {
          return checkExporter(info);
        } else if(null != agentId && null != info.getAgentId() && agentId.equals(info.getAgentId())) {
          return checkExporter(info);
        }
      }
    }
    return false;
  }

  private boolean checkExporter(BExportSourceInfo info) {
    if(null == exporter && null == info.getExporter()) {
      return true;
    } else if(null != exporter && null != info.getExporter()) {
      // Exporters are compared with equivalent rather than by identity, since decoding builds a
      // new instance.
      return exporter.equivalent(info.getExporter());
    } else {
      return false;
    }
  }

  public void encode(DataOutput out) throws IOException {
    out.writeUTF(encodeToString());
  }

  public BObject decode(DataInput in) throws IOException {
    return decodeFromString(in.readUTF());
  }

  public String encodeToString() throws IOException {
    String encode = agentId + ";" + source.encodeToString();
    if(null != exporter) {
      encode += ";" + ValueDocEncoder.marshal(exporter);
    }
    return encode;
  }

  public BObject decodeFromString(String s) throws IOException {
    return make(s);
  }

  /**
   * NULL and DEFAULT are the same instance: a null ORD with no agent id and no exporter.
   */
  public static final BExportSourceInfo NULL = make(BOrd.NULL, null, null);
  public static final BExportSourceInfo DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExportSourceInfo.class);

  private BOrd source;
  private String agentId;
  private BExporter exporter;
}
