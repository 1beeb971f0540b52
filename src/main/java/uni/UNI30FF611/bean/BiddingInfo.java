/*
 * Response whose data payload is a single string, extending BaseBean.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class BiddingInfo extends BaseBean {


    @SerializedName("data")
    public String data;

}
