/*
 * Holds one user record with ids, type, contact, token and profile fields. money, tixian and
 * shouyi are strings, while tixianCount is an Integer. Both classes are Serializable, so the
 * record can be written whole with Java serialization.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable {

    public DataDTO data;

    public static class DataDTO implements Serializable{

        public Integer id;
        public Integer type;
        public Integer bid;
        public Integer fid;
        public String mobile;
        public String qrcode;
        public String password;
        public String money;
        public String tixian;
        public String shouyi;
        public String rule;
        public String name;
        public String nick;
        public String headerurl;
        public String token;
        public String yaoqing;
        public Integer tixianCount;
        public String domainName;
        public Integer created;
        public Integer updated;
    }
}
