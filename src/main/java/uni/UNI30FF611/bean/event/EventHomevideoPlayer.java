/*
 * Wraps a reference to one ImageView, passed in at construction and returned unchanged by the
 * getter, so whoever receives the event acts on that same view object.
 */
package uni.UNI30FF611.bean.event;

import android.widget.ImageView;

/**
 * 点击视频展开时和关闭时的事件标识。
 */
public class EventHomevideoPlayer {
    private ImageView bt_isshowvideo;

    public EventHomevideoPlayer(ImageView bt_isshowvideo) {
        this.bt_isshowvideo = bt_isshowvideo;
    }

    public ImageView getBt_isshowvideo() {
        return bt_isshowvideo;
    }
}
