/*
 * Response with a single record shaped like HomeQuaBean's entries, plus an info list whose element
 * type is left open.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

    public class HomeQuaInfo extends BaseBean implements Serializable {


        public DataDTO data;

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
            /**
             * List<?> lets elements of any type be read, but typed elements cannot be added
             * through it.
             */
            public List<?> info;
        }
    }
