/*
 * Response listing entries, each with an id, a name, a url, an Integer created and a String ftime.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class HomeLiveList extends BaseBean implements Serializable {

    public List<DataDTO> data;

    public static class DataDTO implements Serializable{

        public Integer id;
        public String name;
        public String url;
        public Integer created;
        public String ftime;
    }
}
