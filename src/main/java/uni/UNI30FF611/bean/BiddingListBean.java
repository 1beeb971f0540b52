/*
 * Parses the bidding list reply with Gson into a status code, a total count and the page of
 * notices, each typed as DataDTO.
 */
package uni.UNI30FF611.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of the bidding service list: {code: 200, total: n, data: [...]}.
 */
public class BiddingListBean {

    private int code;
    private int total;
    private List<DataDTO> data;

    /**
     * Builds a new Gson per call; malformed JSON makes Gson throw.
     */
    public static BiddingListBean objectFromData(String str) {
        return new Gson().fromJson(str, BiddingListBean.class);
    }

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Empty subclass that names the list element type while reusing every field of
     * BiddingItemBean.
     */
    public static class DataDTO extends BiddingItemBean {
    }
}
