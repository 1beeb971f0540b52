/*
 * Response listing records with keyword, mobile, picture, name, address, company and person
 * strings; the ids and both timestamps are nullable Integers.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class HomeQuaBean extends BaseBean implements Serializable {


    public List<DataDTO> data;

    public static class DataDTO implements Serializable{

        public Integer id;
        public String keyword;
        public Integer created;
        public Integer updated;
        public String mobile;
        public String pic;
        public String name;
        public String address;
        public String company;
        public String person;
    }
}
