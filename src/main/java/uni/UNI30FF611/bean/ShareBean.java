/*
 * A Gson model whose data holds one account record: ids, type, mobile, qrcode, password, a token,
 * name, nick and avatar fields, timestamps, and money and shouyi as strings. Every field here also
 * appears with the same type in UserInfoBean.DataDTO, which adds tixian, yaoqing, tixianCount and
 * domainName.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class ShareBean extends BaseBean  {

    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {

        @SerializedName("id")
        public Integer id;
        @SerializedName("type")
        public Integer type;
        @SerializedName("bid")
        public Integer bid;
        @SerializedName("fid")
        public Integer fid;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("qrcode")
        public String qrcode;
        @SerializedName("password")
        public String password;
        @SerializedName("money")
        public String money;
        @SerializedName("shouyi")
        public String shouyi;
        @SerializedName("rule")
        public String rule;
        @SerializedName("name")
        public String name;
        @SerializedName("nick")
        public String nick;
        @SerializedName("headerurl")
        public String headerurl;
        @SerializedName("token")
        public String token;
        @SerializedName("created")
        public Integer created;
        @SerializedName("updated")
        public Integer updated;
    }
}
