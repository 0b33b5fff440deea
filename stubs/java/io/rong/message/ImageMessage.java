// Stand-in for RongCloud IM (io.rong.message.ImageMessage): a picture, shown from its remote address.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private Uri remoteUri;

    /** The stand-in keeps no local copy: the picture is shown from its remote address. */
    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage();
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }
}
