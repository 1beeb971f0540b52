/*
 * Effect subclass carrying one text value, set when constructed and read back through getContent.
 */
package uni.UNI30FF611.module;

import com.qmuiteam.qmui.arch.effect.Effect;

public class CustomEffect extends Effect {

    private final String mContent;

    public CustomEffect(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
