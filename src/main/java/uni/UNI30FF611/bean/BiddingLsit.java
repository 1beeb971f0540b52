/*
 * Response carrying a serializable list of DataDTO entries with Integer ids and times and String
 * detail fields.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class BiddingLsit extends BaseBean implements Serializable {


    public List<DataDTO> data;

    /**
     * It is static, so it can be created without an outer instance, and Serializable, so the
     * enclosing list can be serialized with it.
     */
    public static class DataDTO implements Serializable{

        public Integer id;
        public Integer created;
        public String hangye;
        public String bian;
        public String title;
        public String fangshi;
        public String jigou;
        public String diqu;
        public String fatime;
        public String chanpin;
        public String jietime;
    }

}
