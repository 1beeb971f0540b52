/*
 * Response whose data is one nullable Integer, bound to the key data.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class MsgNoSeeCount extends BaseBean {

    @SerializedName("data")
    public Integer data;
}
