/*
 * Response whose responseData holds a notify_url and an app_response of parameter strings and an
 * int timestamp.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

public class PayBean extends BaseBean{

    public ResponseDataDTO responseData;

    public static class ResponseDataDTO {

        public String notify_url;
        public AppResponseDTO app_response;

        public static class AppResponseDTO {

            public String appid;
            public String noncestr;
            public String packagestr;
            public String partnerid;
            public String prepayid;
            public String sign;
            @SerializedName("package")
            public String packageX;
            public int timestamp;
        }
    }
}
