// Stand-in for the framework's ffmpeg wrapper module: a video decoder on native ffmpeg; here it reads the codec's frames, and no pixels are decoded or painted.
package org.baja.ffmpeg.videoDriver;

import com.tridium.videoDriver.videoStream.decoder.IVideoDecoder;
import com.tridium.videoDriver.videoStream.decoder.VidFrame;
import java.io.InputStream;
import javax.baja.gx.Graphics;
import javax.baja.ui.BWidget;
import org.baja.ffmpeg.enums.BCodecIdEnum;

public abstract class FfmpegVideoDecoder
  implements IVideoDecoder
{
  protected FfmpegVideoDecoder(BCodecIdEnum codec) { decoderCodecToUse = codec; }

  public void setVideoInputStream(InputStream in) { videoIn = in; }

  public VidFrame readFrame() throws Exception
  {
    VidFrame vf = new VidFrame();
    readFrameData(vf);
    return vf;
  }

  /** Reads the encoded bytes of the next frame into the frame's raw data. */
  public abstract void readFrameData(VidFrame vf) throws Exception;

  public void paintImage(Graphics g, BWidget vp) {}

  protected InputStream videoIn;
  protected BCodecIdEnum decoderCodecToUse;
}
