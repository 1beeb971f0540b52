/*
 * Response holding one account record; every field is pinned by @SerializedName to its same-named
 * key, and the record serializes along with its outer bean.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBean extends BaseBean implements Serializable {

    @SerializedName("data")
    public DataDTO data;

    /**
     * It is static, so it can be built without a LoginBean instance, and Serializable, because
     * serializing the outer bean also serializes this field.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("token")
        public String token;
        @SerializedName("password")
        public String password;
        @SerializedName("created")
        public Integer created;
        @SerializedName("updated")
        public Integer updated;
        @SerializedName("nick")
        public String nick;
        @SerializedName("headerurl")
        public String headerurl;
        @SerializedName("qrcode")
        public String qrcode;
        /**
         * money and shouyi are Strings, so amounts keep their exact text; the numeric ids, type
         * and times are nullable Integers.
         */
        @SerializedName("money")
        public String money;
        @SerializedName("rule")
        public String rule;
        @SerializedName("type")
        public Integer type;
        @SerializedName("fid")
        public Integer fid;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("bid")
        public Integer bid;
        @SerializedName("shouyi")
        public String shouyi;
    }
}
