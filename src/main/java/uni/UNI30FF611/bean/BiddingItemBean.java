/*
 * Data holder for one tender notice with getters only, so its fields are filled by Gson reflection
 * through BiddingListBean.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;

/**
 * One tender notice of the bidding service (bid/list).
 */
public class BiddingItemBean implements Serializable {

    private String contentId;
    private String title;
    private String biddingBidType;
    /**
     * Empty defaults survive when the reply omits these keys; an explicit JSON null still
     * overwrites them with null.
     */
    private String province = "";
    private String city = "";
    private String publishDate;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getBiddingBidType() {
        return biddingBidType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
