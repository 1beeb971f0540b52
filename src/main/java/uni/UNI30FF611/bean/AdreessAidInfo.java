/*
 * Response that wraps one AdressItemBean beside its inherited fields.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class AdreessAidInfo extends BaseBean {

    @SerializedName("data")
    public AdressItemBean data;
}
