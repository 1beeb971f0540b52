/*
 * Models a response whose top-level status and message keys are read into code and msg. data holds
 * the last result, with its company, number, state and a list of entries.
 */
package uni.UNI30FF611.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WuliuBean extends BaseBean {

    public DataDTO data;
    /**
     * code reads the top-level status key and stays 1 when that key is absent; msg stays an empty
     * string when message is absent.
     */
    @SerializedName("status")
    public Integer code = 1;
    @SerializedName("message")
    public String msg = "";

    /**
     * getCode returns this class's own code field, so callers get the value read from the status
     * key.
     */
    @Override
    public Integer getCode() {
        return code;
    }

    public static class DataDTO {

        public LastResultDTO last_result;
        public String bill_status;
        public String status;
        public String message;
        public static class LastResultDTO {

            public String message;
            public String state;
            public String status;
            public String condition;
            public String is_check;
            public String kuaidi_num;
            public String com_name;
            public String company_code;
            /**
             * As Object, route_info takes whatever JSON shape arrives, so readers must check its
             * runtime type before using it.
             */
            public Object route_info;
            public static class DTO {
                public String time;
                public String status;
                public String area_code;
                public String area_name;
                public String context;
                public String f_time;
            }
            public List<DTO> data;
        }
    }

}
