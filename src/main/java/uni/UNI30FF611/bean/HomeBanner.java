/*
 * Response listing banner entries; each DataDTO inherits JumpBean's type, web, sid, tid, tab
 * callback and shopName beside its own fields.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBanner extends BaseBean implements Serializable {

    public List<DataDTO> data;

  public static class DataDTO extends JumpBean implements Serializable{

        public int id;
        public int types;
        public String pic;
        public int mid;
        public int sort;
        public int created;
        public int updated;
    }
}
