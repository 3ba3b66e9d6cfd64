// Stand-in for the host framework's implementation behind a picture widget: the peer of its image.
package com.tridium.pdf;

import com.tridium.gx.ImagePeer;

public interface IPictureImpl
{
  ImagePeer ensurePeer();
}
