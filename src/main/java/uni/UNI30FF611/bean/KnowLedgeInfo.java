/*
 * Response with one serializable entry holding a name, content, an Integer sort, and Integer
 * created and updated values.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;

public class KnowLedgeInfo extends BaseBean implements Serializable {


    public DataDTO data;

    public static class DataDTO implements Serializable {

        public Integer id;
        public String name;
        public Integer sort;
        public String content;
        public Integer created;
        public Integer updated;
    }
}
