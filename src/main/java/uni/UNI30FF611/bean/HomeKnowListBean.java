/*
 * Response listing entries with an id, a name, created as an Integer and ftime as a separate
 * String.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class HomeKnowListBean extends BaseBean implements Serializable {

    public List<DataDTO> data;

    public static class DataDTO implements Serializable{

        public Integer id;
        public String name;
        public Integer created;
        public String ftime;
    }
}
