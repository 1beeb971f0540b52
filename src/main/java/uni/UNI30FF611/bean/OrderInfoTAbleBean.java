package uni.UNI30FF611.bean;

public class OrderInfoTAbleBean {


    public String key;
    public String value;

    /**
     * Stores both values as given; null is kept unchanged.
     */
    public OrderInfoTAbleBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
