/*
 * A Serializable pair of a title and a choosePos flag, both set by the constructor and exposed
 * through getters and setters.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;

public class PopBiddingTypeItemBean implements Serializable {

    private String title;
    private boolean choosePos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoosePos() {
        return choosePos;
    }

    /**
     * Setters change the instance in place, so every holder of a shared item sees the new flag.
     */
    public void setChoosePos(boolean choosePos) {
        this.choosePos = choosePos;
    }

    public PopBiddingTypeItemBean(String title, boolean choosePos) {
        this.title = title;
        this.choosePos = choosePos;
    }
}
