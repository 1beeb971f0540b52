package uni.UNI30FF611.bean;

/**
 * A home tile: icon url, title, and type (the tile index as text).
 */
public class HomeCategoryBean {

    public String pic;
    public String title;
    public String type;

    public HomeCategoryBean(String pic, String title, String type) {
        this.pic = pic;
        this.title = title;
        this.type = type;
    }
}
