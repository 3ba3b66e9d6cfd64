// Stand-in for the framework's ffmpeg wrapper module: the codec ids (ffmpeg's own numbers).
package org.baja.ffmpeg.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BCodecIdEnum
  extends BFrozenEnum
{
  public static final int FFMPEG_CODEC_ID_MPEG4 = 12;
  public static final int FFMPEG_CODEC_ID_H264 = 27;

  public static final BCodecIdEnum ffmpeg_CODEC_ID_MPEG4 = new BCodecIdEnum(FFMPEG_CODEC_ID_MPEG4);
  public static final BCodecIdEnum ffmpeg_CODEC_ID_H264 = new BCodecIdEnum(FFMPEG_CODEC_ID_H264);

  public static BCodecIdEnum make(int ordinal) { return (BCodecIdEnum)ffmpeg_CODEC_ID_MPEG4.getRange().get(ordinal, false); }

  private BCodecIdEnum(int ordinal) { super(ordinal); }

  public static final BCodecIdEnum DEFAULT = ffmpeg_CODEC_ID_MPEG4;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCodecIdEnum.class);
}
